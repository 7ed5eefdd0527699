// Stand-in for the GMS remote-call interface, with the play-core provider's call merged in (not served): only the members MultiPurposeAdapter overrides.
package telemetry;

public interface RemoteCall {
    void accept(Object client, Object completionSource);

    Object getAppUpdateManager();
}
