package com.rg.nomadvpn.controller;

/** When the current connection session started. */
public final class SessionClock {
    /** The session's start time in ms, or 0 while no session runs. */
    public static long startTime;

    private SessionClock() {
    }
}
