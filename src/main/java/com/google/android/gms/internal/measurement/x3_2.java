package com.google.android.gms.internal.measurement;

/**
 * The connection screen's speed meter: the app's uid, the received byte count of the last
 * sample and the sampling period in seconds.
 */
public class x3_2 {
    public static long c;
    public static int d;
    public static long e;
}
