// Stand-in for the GMS measurement upload handler (obfuscated, not served): only the members MultiPurposeAdapter calls.
package d5;

import android.util.Log;

import java.util.Map;

public class e4_2 {
    /** Records the outcome of an upload. */
    public void A(String name, int status, Throwable error, byte[] body, Map<?, ?> headers) {
        Log.d("Measurement", "Upload " + name + " status " + status, error);
    }
}
