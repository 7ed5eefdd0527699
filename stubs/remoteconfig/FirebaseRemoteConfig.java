// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served): only the members this app calls.
package remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The remote config instance: fetched values wait in the fetch handler's cache until activate()
 * makes them the activated values that the parameter reader returns.
 */
public final class FirebaseRemoteConfig extends RemoteConfigClient {
    /** The executor the remote config's own work runs on. */
    public final Executor executor;
    public final ConfigFetchHandler fetchHandler;

    FirebaseRemoteConfig(Context context) {
        this(Executors.newCachedThreadPool(), context);
    }

    private FirebaseRemoteConfig(Executor executor, Context context) {
        super(new ParameterReader(new ConfigCache(), new ConfigCache(), executor));
        this.executor = executor;
        this.fetchHandler = new ConfigFetchHandler(context, executor, new ConfigCache());
    }

    /**
     * Makes the fetched values the activated ones. The task's result is false when there is
     * nothing newer than the activated values to activate.
     */
    public Task<Boolean> activate() {
        ConfigSnapshot fetched = fetchHandler.fetchedCache.peek();
        ConfigSnapshot activated = parameterReader.activatedCache.peek();
        if (fetched == null || (activated != null && fetched.fetchTime <= activated.fetchTime)) {
            return Tasks.forResult(false);
        }
        parameterReader.activatedCache.put(fetched);
        return Tasks.forResult(true);
    }
}
