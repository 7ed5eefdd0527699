// Stand-in for the GMS measurement session tracker (not served): only the members MultiTypeWrapper uses.
package measurement;

public class SessionTracker {
    /** The session manager (a SessionManager). */
    public final Object sessionManager;

    public SessionTracker(Object sessionManager) {
        this.sessionManager = sessionManager;
    }

    /** Checks the caller may run measurement work; this stand-in has no worker thread to check. */
    public void checkOnWorkerThread() {
    }

    /** Checks the tracker is initialised; it is from construction. */
    public void checkInitialized() {
    }
}
