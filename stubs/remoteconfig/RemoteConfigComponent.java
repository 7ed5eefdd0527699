// Stand-in for Firebase Remote Config's RemoteConfigComponent (obfuscated h7.n_2, not served): only the members this app calls.
package h7;

import android.content.Context;

public final class n_2 {
    private final Context context;
    private d_2 remoteConfig;

    public n_2(Context context) {
        this.context = context;
    }

    /** The default remote config instance, made on first use. */
    public synchronized d_2 c() {
        if (remoteConfig == null) {
            remoteConfig = new d_2(context);
        }
        return remoteConfig;
    }
}
