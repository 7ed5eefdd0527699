package com.rg.nomadvpn.controller;

import java.util.Locale;

/**
 * The app's traffic counters for the running session: the app's uid and the received and sent
 * byte counts taken when the session started.
 */
public final class TrafficCounter {
    public static int uid;
    public static long startRxBytes;
    public static long startTxBytes;

    private TrafficCounter() {
    }

    /**
     * Formats a byte count for display, e.g. "0 B", "512 B", "1.5 KB", "2.0 MB".
     */
    public static String formatBytes(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
