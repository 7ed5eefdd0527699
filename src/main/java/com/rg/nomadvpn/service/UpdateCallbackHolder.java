package com.rg.nomadvpn.service;

/**
 * Pairs the service with its update manager so both travel as one object; both fields are set
 * once.
 */
public final class UpdateCallbackHolder {
    public final UpdateService service;
    public final com.google.android.play.core.appupdate.d_2 appUpdateManager;

    public UpdateCallbackHolder(UpdateService service, com.google.android.play.core.appupdate.d_2 appUpdateManager) {
        this.service = service;
        this.appUpdateManager = appUpdateManager;
    }
}
