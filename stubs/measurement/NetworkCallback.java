// Stand-in for the GMS measurement network-callback interface (not served): only the members MultiPurposeAdapter overrides.
package measurement;

import java.util.Map;

public interface NetworkCallback {
    void reportError(String name, int status, Throwable error, byte[] body, Map<?, ?> headers);
}
