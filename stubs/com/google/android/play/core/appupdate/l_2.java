// Stand-in for the play-core app-update service (obfuscated, not served): only the members MultiTypeWrapper uses.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class l_2 {
    public final Context context;

    public l_2(Context context) {
        this.context = context;
    }
}
