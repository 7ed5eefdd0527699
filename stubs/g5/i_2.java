// Stand-in for the tasks library's task completion source (obfuscated, not served): only the members MultiPurposeAdapter uses.
package g5;

public class i_2 {
    /** The task it completes. */
    public final Task a = new Task();

    public static class Task {
        /** Completes the task with result; nothing in this app reads it. */
        public synchronized void l(Object result) {
        }
    }
}
