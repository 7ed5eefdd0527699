// Stand-in for the GMS measurement session manager (not served): only the members MultiTypeWrapper uses.
package measurement;

import android.os.Bundle;
import android.util.Log;

public class SessionManager {
    /** Session timeout: 30 minutes. */
    public static final long SESSION_TIMEOUT_MILLIS = 30L * 60L * 1000L;

    public final Prefs prefs = new Prefs();
    public final Logger logger = new Logger();
    public final Events events = new Events();
    private final Session session = new Session();
    /**
     * Fixed to true, so this stub never reports measurement as disabled, whereas the analytics
     * SDK's enabled state follows the app's collection settings.
     */
    private final boolean enabled = true;

    /** Each check throws if its component is missing. */
    public static void checkPrefs(Object component) {
        check(component);
    }

    public static void checkEvents(Object component) {
        check(component);
    }

    public static void checkLogger(Object component) {
        check(component);
    }

    private static void check(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public Session session() {
        return session;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static class BoolPref {
        private boolean value;

        public boolean get() {
            return value;
        }

        public void set(boolean value) {
            this.value = value;
        }
    }

    public static class LongPref {
        private long value;

        public long get() {
            return value;
        }

        public void set(long value) {
            this.value = value;
        }
    }

    public static class StringPref {
        private String value;

        public String get() {
            return value;
        }

        public void set(String value) {
            this.value = value;
        }
    }

    public static class Prefs {
        public final BoolPref newSessionDue = new BoolPref();
        public final LongPref lastActivityTime = new LongPref();
        public final LongPref sessionId = new LongPref();
        public final StringPref firstOpenSource = new StringPref();

        public boolean hasTimedOut(long now) {
            return now - lastActivityTime.get() > SESSION_TIMEOUT_MILLIS;
        }
    }

    public static class Logger {
        public final LogLine verbose = new LogLine();

        public String tag() {
            return "FA";
        }
    }

    public static class LogLine {
        public void log(String message) {
            Log.d("FA", message);
        }

        public void log(long value, String message) {
            Log.d("FA", message + ": " + value);
        }
    }

    public static class Events {
        /**
         * Only writes a debug line to Logcat and stores or sends nothing, whereas the analytics
         * SDK records the user property.
         */
        public void setUserProperty(long timestampMillis, long value, String origin, String name) {
            Log.d("FA", "Setting user property " + name + " (" + origin + ") to " + value + " at " + timestampMillis);
        }

        /**
         * Likewise only logged here, whereas the analytics SDK records the event for upload.
         */
        public void logEvent(long timestampMillis, Bundle params, String origin, String name) {
            Log.d("FA", "Logging event " + name + " (" + origin + ") at " + timestampMillis + ": " + params);
        }
    }

    public static class Session {
        private long lastTimeoutCheck;

        /** Restarts the session timeout. */
        public void restartTimeout() {
            lastTimeoutCheck = System.currentTimeMillis();
        }
    }
}
