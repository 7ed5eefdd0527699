// Stand-in for the GMS telemetry logging service proxy (obfuscated, not served): only the members MultiPurposeAdapter uses.
package l4;

import android.os.IBinder;

public class a_2 extends com.google.android.gms.internal.measurement.x_2 {
    public a_2(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
