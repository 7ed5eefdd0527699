// Stand-in for obfuscated GMS remote-call and play-core provider interfaces (not served): only the members MultiPurposeAdapter overrides.
package h4;

public interface h {
    void accept(Object client, Object completionSource);

    Object getAppUpdateManager();
}
