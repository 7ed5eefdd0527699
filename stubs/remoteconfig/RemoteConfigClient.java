// Stand-in for Firebase Remote Config's client (not served): only the members this app calls.
package remoteconfig;

/** The remote config instance; the fetch-and-activate side extends it. */
public class RemoteConfigClient {
    public final ParameterReader parameterReader;

    public RemoteConfigClient(ParameterReader parameterReader) {
        this.parameterReader = parameterReader;
    }
}
