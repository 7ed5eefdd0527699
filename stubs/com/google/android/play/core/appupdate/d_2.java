// Stand-in for Play Core's obfuscated app-update manager d_2 (not served): only the members this app calls.
package com.google.android.play.core.appupdate;

public class d_2 {
}
