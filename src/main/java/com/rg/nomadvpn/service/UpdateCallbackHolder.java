/*
 * Holds an UpdateService together with the AppUpdateManager it goes with, both fixed once by the
 * constructor.
 */
package com.rg.nomadvpn.service;

import com.google.android.play.core.appupdate.AppUpdateManager;

public final class UpdateCallbackHolder {
    public final UpdateService service;
    public final AppUpdateManager appUpdateManager;

    public UpdateCallbackHolder(UpdateService service, AppUpdateManager appUpdateManager) {
        this.service = service;
        this.appUpdateManager = appUpdateManager;
    }
}
