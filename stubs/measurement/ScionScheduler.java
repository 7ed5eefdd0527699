// Stand-in for the analytics SDK's worker scheduler (not served): only the members this app calls.
package measurement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs posted work on one worker thread. */
public class ScionScheduler {
    private volatile Thread worker;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        worker = new Thread(runnable, "Measurement Worker");
        return worker;
    });

    public void post(Runnable runnable) {
        executor.execute(runnable);
    }

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
