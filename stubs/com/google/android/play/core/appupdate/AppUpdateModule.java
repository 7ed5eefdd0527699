// Stand-in for the play-core app-update module (not served): only the members MultiPurposeAdapter/MultiTypeWrapper use.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateModule {
    /** The application context. */
    public final Context context;

    public AppUpdateModule(Context context) {
        this.context = context;
    }
}
