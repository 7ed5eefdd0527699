// Stand-in for the GMS measurement upload handler (not served): only the members MultiPurposeAdapter calls.
package measurement;

import android.util.Log;

import java.util.Map;

public class UploadHandler {
    /** Records the outcome of an upload. */
    public void onUploadResult(String name, int status, Throwable error, byte[] body, Map<?, ?> headers) {
        Log.d("Measurement", "Upload " + name + " status " + status, error);
    }
}
