package com.rg.nomadvpn.service;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.rg.nomadvpn.db.PreferenceStore;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * MainActivity's lifecycle observer. On create it stores the server catalogue when the stored
 * server-list version is not the current one (before the connection screen reads the settings
 * row), then runs the start-up work off the main thread: ads (StartupTask 0), the app list (1),
 * the remote config (2) and the pings.
 */
public class MainLifecycleService implements DefaultLifecycleObserver {
    public static final String VERSION_KEY = "versionserver";
    public static final int SERVER_LIST_VERSION = 470;

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        SharedPreferences versionPrefs = PreferenceStore.getVersionPrefs();
        if (versionPrefs.getInt(VERSION_KEY, 0) != SERVER_LIST_VERSION) {
            new ServerService();
            versionPrefs.edit().putInt(VERSION_KEY, SERVER_LIST_VERSION).apply();
        }

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new StartupTask(0));
        executor.execute(new StartupTask(1));
        executor.execute(new StartupTask(2));
        executor.execute(new PingRunnable());
        executor.shutdown();
    }
}
