/*
 * Collects the installed apps that expose a launcher activity, one ApplicationEntity per package,
 * and writes them as JSON under the "preference_applist" key. The package manager is asked for
 * every activity matching MAIN plus LAUNCHER. A set of seen packages drops repeats, and each kept
 * app gets its label, a type from the system flag and status true.
 */
package com.rg.nomadvpn.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.google.gson.Gson;
import com.rg.nomadvpn.App;
import com.rg.nomadvpn.model.ApplicationEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads the installed apps that have a launcher entry and saves them, once each, as the app list
 * that PreferenceStore.loadAppList reads: type 1 for a system app, 0 for a user app.
 */
public final class AppsRunnable implements Runnable {

    @Override
    public void run() {
        Context context = App.context;
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ApplicationEntity> apps = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
            ApplicationInfo info = resolveInfo.activityInfo.applicationInfo;
            // A package with several launcher activities is returned once per activity, so only
            // its first match is kept.
            if (!names.add(info.packageName)) {
                continue;
            }
            ApplicationEntity app = new ApplicationEntity();
            app.setPackageName(info.packageName);
            app.setAppName(info.loadLabel(packageManager).toString());
            app.setType((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? 1 : 0);
            app.setStatus(true);
            apps.add(app);
        }

        // commit() finishes the write before run() returns, so the load that FilterRunnable runs
        // right after sees the new list.
        context.getSharedPreferences("preference_app", Context.MODE_PRIVATE).edit()
                .putString("preference_applist", new Gson().toJson(apps))
                .commit();
    }
}
