package com.rg.nomadvpn.service;

import com.rg.nomadvpn.db.PreferenceStore;
import com.rg.nomadvpn.model.ApplicationEntity;

import java.util.List;

/**
 * Fills the apps table at start-up: AppsRunnable saves the installed launchable apps, and each one
 * not stored yet is added switched on.
 */
public final class FilterRunnable implements Runnable {

    @Override
    public void run() {
        new AppsRunnable().run();
        List<ApplicationEntity> apps = PreferenceStore.loadAppList();
        new ApplicationService().updateApps(apps);
    }
}
