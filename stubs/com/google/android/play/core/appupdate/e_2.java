// Stand-in for the play-core app-update module (obfuscated, not served): only the members MultiPurposeAdapter/MultiTypeWrapper use.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class e_2 {
    /** The application context. */
    public final Context c;

    public e_2(Context c) {
        this.c = c;
    }
}
