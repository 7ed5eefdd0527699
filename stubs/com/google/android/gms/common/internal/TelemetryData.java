// Stand-in for play-services-base's TelemetryData (not served): only the members MultiPurposeAdapter uses.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class TelemetryData implements Parcelable {
    public final int telemetryConfigVersion;

    public TelemetryData(int telemetryConfigVersion) {
        this.telemetryConfigVersion = telemetryConfigVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the version; the library also parcels method invocations.
        dest.writeInt(telemetryConfigVersion);
    }
}
