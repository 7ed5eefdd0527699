// Stand-in for the analytics SDK's stored preferences (not served): only the members this app calls.
package measurement;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class ScionPrefs {
    public final AtomicReference<String> pendingUri = new AtomicReference<>();
    public final AtomicLong pendingUriTime = new AtomicLong();
}
