// Stand-in for the GMS measurement session manager (obfuscated, not served): only the members MultiTypeWrapper uses.
package d5;

import android.os.Bundle;
import android.util.Log;

public class l1_2 {
    /** Session timeout: 30 minutes. */
    public static final long SESSION_TIMEOUT_MILLIS = 30L * 60L * 1000L;

    public final Prefs f = new Prefs();
    public final Logger g = new Logger();
    public final Events n = new Events();
    private final Session session = new Session();
    private final boolean enabled = true;

    /** Throws if a component is missing. */
    public static void j(Object component) {
        check(component);
    }

    public static void k(Object component) {
        check(component);
    }

    public static void l(Object component) {
        check(component);
    }

    private static void check(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public Session q() {
        return session;
    }

    /** Whether measurement is enabled. */
    public boolean d() {
        return enabled;
    }

    public static class BoolPref {
        private boolean value;

        public boolean a() {
            return value;
        }

        public void b(boolean value) {
            this.value = value;
        }
    }

    public static class LongPref {
        private long value;

        public long a() {
            return value;
        }

        public void b(long value) {
            this.value = value;
        }
    }

    public static class StringPref {
        private String value;

        public String c() {
            return value;
        }

        public void b(String value) {
            this.value = value;
        }
    }

    public static class Prefs {
        /** Whether a new session is due. */
        public final BoolPref m = new BoolPref();
        /** The last activity time. */
        public final LongPref q = new LongPref();
        /** The session id. */
        public final LongPref r = new LongPref();
        /** The first-open source. */
        public final StringPref w = new StringPref();

        /** Whether the session has timed out at now. */
        public boolean s(long now) {
            return now - q.a() > SESSION_TIMEOUT_MILLIS;
        }
    }

    public static class Logger {
        public final LogLine o = new LogLine();

        /** The log tag. */
        public String s() {
            return "FA";
        }
    }

    public static class LogLine {
        public void b(String message) {
            Log.d("FA", message);
        }

        public void c(long value, String message) {
            Log.d("FA", message + ": " + value);
        }
    }

    public static class Events {
        /** Sets a user property. */
        public void t(long timestampMillis, long value, String origin, String name) {
            Log.d("FA", "Setting user property " + name + " (" + origin + ") to " + value + " at " + timestampMillis);
        }

        /** Logs an event. */
        public void q(long timestampMillis, Bundle params, String origin, String name) {
            Log.d("FA", "Logging event " + name + " (" + origin + ") at " + timestampMillis + ": " + params);
        }
    }

    public static class Session {
        private long lastTimeoutCheck;

        /** Restarts the session timeout. */
        public void n() {
            lastTimeoutCheck = System.currentTimeMillis();
        }
    }
}
