// Stand-in for the tasks library's task completion source (obfuscated, not served): only the members MultiPurposeAdapter uses.
package g5;

public class i_2 {
    /** The task it completes. */
    public final Task a = new Task();

    public static class Task {
        private boolean complete;
        private Object result;

        /** Completes the task with result. */
        public synchronized void l(Object result) {
            this.result = result;
            this.complete = true;
        }

        public synchronized boolean isComplete() {
            return complete;
        }

        public synchronized Object getResult() {
            return result;
        }
    }
}
