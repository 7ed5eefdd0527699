// Stand-in for a Play services counter (not served): only the members this app calls.
package measurement;

import java.util.concurrent.atomic.AtomicInteger;

public final class TaskCounter {
    public static final AtomicInteger count = new AtomicInteger();

    private TaskCounter() {
    }
}
