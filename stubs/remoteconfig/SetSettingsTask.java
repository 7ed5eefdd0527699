// Stand-in for Firebase Remote Config's set-settings call (not served): only the members this app calls.
package remoteconfig;

import java.util.concurrent.Callable;

/** Kind 0 stores the settings' minimum fetch interval in the remote config's metadata. */
public final class SetSettingsTask implements Callable<Void> {
    public final int kind;
    public final FirebaseRemoteConfig remoteConfig;
    public final RemoteConfigSettings settings;

    public SetSettingsTask(int kind, FirebaseRemoteConfig remoteConfig, RemoteConfigSettings settings) {
        this.kind = kind;
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.fetchHandler.metadata.preferences.edit()
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds).commit();
        return null;
    }
}
