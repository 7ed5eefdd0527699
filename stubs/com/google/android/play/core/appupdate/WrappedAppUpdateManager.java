// Stand-in for the play-core app-update manager built from a module (not served): only the members MultiPurposeAdapter uses.
package com.google.android.play.core.appupdate;

public class WrappedAppUpdateManager {
    public final Object source;

    public WrappedAppUpdateManager(Object source) {
        this.source = source;
    }
}
