// Stand-in for the GMS measurement network-callback interface (obfuscated, not served): only the members MultiPurposeAdapter overrides.
package d5;

import java.util.Map;

public interface s0_2 {
    void reportError(String name, int status, Throwable error, byte[] body, Map<?, ?> headers);
}
