// Stand-in for a library's work runner (not served): only the members this app calls.
package runner;

import java.util.concurrent.Executor;

/** Runs work on the calling thread. */
public class WorkRunner implements Executor {
    public static final WorkRunner DEFAULT = new WorkRunner();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
