// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (obfuscated h7.d_2, not served): only the members this app calls.
package h7;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import remoteconfig.ConfigCache;
import remoteconfig.ConfigSnapshot;
import remoteconfig.ParameterReader;
import remoteconfig.RemoteConfigClient;

/**
 * The remote config instance: fetched values wait in the fetch handler's cache until activate()
 * makes them the activated values that the parameter reader returns.
 */
public final class d_2 extends RemoteConfigClient {
    /** The executor the remote config's own work runs on. */
    public final Executor b;
    /** The fetch handler. */
    public final i7.i_2 e;

    d_2(Context context) {
        this(Executors.newCachedThreadPool(), context);
    }

    private d_2(Executor executor, Context context) {
        super(new ParameterReader(new ConfigCache(), new ConfigCache(), executor));
        this.b = executor;
        this.e = new i7.i_2(context, executor, new ConfigCache());
    }

    /**
     * Makes the fetched values the activated ones. The task's result is false when there is
     * nothing newer than the activated values to activate.
     */
    public Task<Boolean> activate() {
        ConfigSnapshot fetched = e.e.peek();
        ConfigSnapshot activated = parameterReader.activatedCache.peek();
        if (fetched == null || (activated != null && fetched.fetchTime <= activated.fetchTime)) {
            return Tasks.forResult(false);
        }
        parameterReader.activatedCache.put(fetched);
        return Tasks.forResult(true);
    }
}
