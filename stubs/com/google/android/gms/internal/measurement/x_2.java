// Stand-in for the GMS base binder proxy (obfuscated, not served): only the members MultiPurposeAdapter uses.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

public class x_2 {
    /** The remote binder. */
    public final IBinder c;
    /** The interface descriptor. */
    public final String d;

    public x_2(IBinder c, String d) {
        this.c = c;
        this.d = d;
    }
}
