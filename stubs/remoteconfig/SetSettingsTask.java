// Stand-in for Firebase Remote Config's set-settings call (obfuscated h7.a_2, not served): only the members this app calls.
package h7;

import java.util.concurrent.Callable;

/** Kind 0 stores the settings' minimum fetch interval in the remote config's metadata. */
public final class a_2 implements Callable<Void> {
    public final int kind;
    public final d_2 remoteConfig;
    public final i_2 settings;

    public a_2(int kind, d_2 remoteConfig, i_2 settings) {
        this.kind = kind;
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.e.g.a.edit().putLong("minimum_fetch_interval_in_seconds", settings.a).commit();
        return null;
    }
}
