// Stand-in for the play-core app-update manager (obfuscated, not served): only the members MultiPurposeAdapter uses.
package com.google.android.play.core.appupdate;

public class c_2 {
    public final Object source;

    public c_2(Object source) {
        this.source = source;
    }
}
