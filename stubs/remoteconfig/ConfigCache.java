// Stand-in for Firebase Remote Config's config cache client (not served): only the members this app calls.
package remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Holds the latest snapshot of one kind (fetched, activated or defaults) in memory. */
public class ConfigCache {
    private ConfigSnapshot snapshot;

    /** The held snapshot, or null when none was stored. */
    public synchronized ConfigSnapshot peek() {
        return snapshot;
    }

    public synchronized void put(ConfigSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    /** A task completed with the held snapshot (null when none was stored). */
    public Task<ConfigSnapshot> get() {
        return Tasks.forResult(peek());
    }
}
