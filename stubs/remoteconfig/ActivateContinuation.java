// Stand-in for Firebase Remote Config's activate step (obfuscated h7.b_2, not served): only the members this app calls.
package h7;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public final class b_2 implements SuccessContinuation<Object, Boolean> {
    public final d_2 remoteConfig;

    public b_2(d_2 remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task<Boolean> then(Object unused) {
        return remoteConfig.activate();
    }
}
