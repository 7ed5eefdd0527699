// Stand-in for Firebase Remote Config's fetch continuation (not served): only the members this app calls.
package remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Map;

/** Given the cached fetch, fetches again once the interval has passed. */
public final class FetchContinuation implements Continuation<ConfigSnapshot, Task<ConfigSnapshot>> {
    public final ConfigFetchHandler fetchHandler;
    public final long minimumFetchIntervalSeconds;
    public final Map<String, String> headers;

    public FetchContinuation(ConfigFetchHandler fetchHandler, long minimumFetchIntervalSeconds, Map<String, String> headers) {
        this.fetchHandler = fetchHandler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
        this.headers = headers;
    }

    @Override
    public Task<ConfigSnapshot> then(Task<ConfigSnapshot> cachedTask) {
        return fetchHandler.fetchIfCacheExpired(cachedTask, minimumFetchIntervalSeconds, headers);
    }
}
