// Stand-in for the GMS base binder proxy (not served): only the members MultiPurposeAdapter uses.
package telemetry;

import android.os.IBinder;

public class BinderProxy {
    public final IBinder remote;
    /** The interface descriptor. */
    public final String descriptor;

    public BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }
}
