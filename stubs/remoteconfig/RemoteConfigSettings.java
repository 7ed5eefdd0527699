// Stand-in for Firebase Remote Config's settings and their builder (not served): only the members this app calls.
package remoteconfig;

public final class RemoteConfigSettings {
    public long minimumFetchIntervalInSeconds = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
}
