// Stand-in for the play-core app-update service (not served): only the members MultiTypeWrapper uses.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateService {
    public final Context context;

    public AppUpdateService(Context context) {
        this.context = context;
    }
}
