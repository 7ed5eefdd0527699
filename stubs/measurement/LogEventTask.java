// Stand-in for the analytics SDK's log-event work item (not served): only the members this app calls.
package measurement;

import android.os.Bundle;
import android.util.Log;

/** Logs one event when run. */
public class LogEventTask implements Runnable {
    public final Object owner;
    public final String appId;
    public final String name;
    public final Bundle params;

    public LogEventTask(Object owner, String appId, String name, Bundle params) {
        this.owner = owner;
        this.appId = appId;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        Log.d("FA", "Logging event " + name + " for " + appId + ": " + params);
    }
}
