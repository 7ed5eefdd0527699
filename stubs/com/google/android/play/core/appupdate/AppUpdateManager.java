// Stand-in for Play Core's app-update manager (not served): only the members this app calls.
package com.google.android.play.core.appupdate;

public class AppUpdateManager {
}
