// Stand-in for the analytics SDK's scheduled pool (not served): only the members this app calls.
package measurement;

import runner.WorkRunner;

/** Work that is handed to a runner. */
public class ScheduledPool {
    public final WorkRunner runner;

    public ScheduledPool(WorkRunner runner) {
        this.runner = runner;
    }
}
