// Stand-in for the analytics SDK's event recorder (not served): only the members this app calls.
package measurement;

import android.os.Bundle;
import android.util.Log;

public class EventRecorder {
    public void recordEvent(String origin, String name, Bundle params, boolean immediate, boolean checkOrigin, long timestamp) {
        Log.d("FA", "Recording event " + origin + "/" + name + " at " + timestamp + ": " + params);
    }
}
