// Stand-in for the GMS telemetry logging service proxy (not served): only the members MultiPurposeAdapter uses.
package telemetry;

import android.os.IBinder;

public class TelemetryServiceProxy extends BinderProxy {
    public TelemetryServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
