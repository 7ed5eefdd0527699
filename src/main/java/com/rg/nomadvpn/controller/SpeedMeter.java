package com.rg.nomadvpn.controller;

/**
 * The connection screen's speed meter: the received byte count of the last sample, the app's uid
 * and the sampling period in seconds.
 */
public final class SpeedMeter {
    public static long lastRxBytes;
    public static int uid;
    public static long periodSeconds;

    private SpeedMeter() {
    }
}
