/*
 * Runs one of several app start-up jobs, chosen by the integer passed to the constructor. Type 0
 * initialises Yandex Mobile Ads once enough time has passed since the stored ad time, and type 1
 * runs FilterRunnable on a background thread. Type 2 configures, fetches and activates Firebase
 * Remote Config, type 3 bumps a shared counter, and any other value loads EmojiCompat inside a
 * trace section. Each run is independent and keeps no state beyond taskType.
 */
package com.rg.nomadvpn.service;

import android.os.Trace;

import app.dispatch.Dispatcher;

import com.google.android.gms.tasks.Tasks;
import com.rg.nomadvpn.App;
import com.rg.nomadvpn.db.MultiPurposeAdapter;
import com.rg.nomadvpn.db.MyApplicationDatabase;
import com.yandex.mobile.ads.common.MobileAds;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import emoji.EmojiCompat;
import firebase.FirebaseApp;
import measurement.TaskCounter;
import remoteconfig.ActivateContinuation;
import remoteconfig.ConfigFetchHandler;
import remoteconfig.DropFetchResponse;
import remoteconfig.FetchContinuation;
import remoteconfig.FirebaseRemoteConfig;
import remoteconfig.RemoteConfigComponent;
import remoteconfig.RemoteConfigSettings;
import remoteconfig.SetSettingsTask;
import tasks.DirectExecutor;

public final class StartupTask implements Runnable {
    /**
     * The shared instance has type 3, so running it only increments TaskCounter.count.
     */
    public static final StartupTask instance = new StartupTask(3);
    public final int taskType;

    public StartupTask(int i) {
        this.taskType = i;
    }

    @Override
    public final void run() {
        // i is still 0 when it is passed to SetSettingsTask in the type 2 branch.
        int i = 0;
        if (taskType == 0) {
            Interstitial interstitial = new Interstitial();
            interstitial.adInterstitialYa = new AdInterstitialYa();

            long adTime = MyApplicationDatabase.getInstance().settingDao().getSettings().getAdTime();

            Date currentDateTime = new Date();

            long msCurrentTime = currentDateTime.getTime();

            // Both values are compared as milliseconds. An adTime 12 minutes before now gives a
            // diff of 720000, which is above 600000, so initialisation runs. One 5 minutes before
            // gives 300000, and it is skipped.
            long diff = msCurrentTime - adTime;
            long minutesInMilli = 60000;

            // Initialize ads only when the last ad was more than ten minutes ago
            if (diff > minutesInMilli * 10) {
                AdInterstitialYa adInterstitialYa = interstitial.adInterstitialYa;
                // The adapter, built with code 12 and the interstitial, is handed to
                // MobileAds.initialize as its initialisation listener.
                MultiPurposeAdapter multiPurposeAdapter = new MultiPurposeAdapter(12, adInterstitialYa);
                MobileAds.initialize(App.context, multiPurposeAdapter);
            }
        } else if (taskType == 1) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(new FilterRunnable());
            // shutdown() accepts no new work but lets the submitted FilterRunnable finish, and the
            // thread then exits.
            executor.shutdown();
        } else if (taskType == 2) {
            MultiPurposeAdapter multiPurposeAdapter2 = new MultiPurposeAdapter(13, false);
            FirebaseApp instance = FirebaseApp.getInstance();
            instance.checkNotDeleted();
            // Gets the default Remote Config instance from the app's registered components and
            // keeps it in the adapter's target, where the Dispatcher below can reach it through
            // the adapter.
            FirebaseRemoteConfig remoteConfig = ((RemoteConfigComponent) instance.components.get(RemoteConfigComponent.class)).getDefault();
            multiPurposeAdapter2.target = remoteConfig;
            RemoteConfigSettings builder = new RemoteConfigSettings();
            builder.minimumFetchIntervalInSeconds = 60L;
            RemoteConfigSettings build = new RemoteConfigSettings();
            build.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
            // Tasks.call schedules the settings write, with its 60 s minimum fetch interval, on
            // the Remote Config executor and returns without waiting for it.
            Tasks.call(remoteConfig.executor, new SetSettingsTask(i, remoteConfig, build));
            FirebaseRemoteConfig remoteConfig2 = (FirebaseRemoteConfig) multiPurposeAdapter2.target;
            ConfigFetchHandler fetch = remoteConfig2.fetchHandler;
            // Reads the stored minimum fetch interval, falls back to the default when none is
            // saved, and passes it to FetchContinuation.
            long fetchTtl = fetch.metadata.preferences.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);

            // The header goes into a copy, so fetch.customHeaders itself is left unchanged.
            HashMap hashMap2 = new HashMap(fetch.customHeaders);
            hashMap2.put("X-Firebase-RC-Fetch-Type", "BASE/1");

            Dispatcher dispatcher = new Dispatcher(7, multiPurposeAdapter2);
            // The chain reads the fetched cache, fetches with the copied headers, passes the
            // result through DropFetchResponse, activates through ActivateContinuation and then
            // reports completion to the dispatcher. Each onSuccessTask step runs only if the step
            // before it succeeded.
            fetch.fetchedCache.get().continueWithTask(fetch.executor, new FetchContinuation(fetch, fetchTtl, hashMap2)).onSuccessTask(DirectExecutor.INSTANCE, new DropFetchResponse(3)).onSuccessTask(remoteConfig2.executor, new ActivateContinuation(remoteConfig2))
                    .addOnCompleteListener(dispatcher);
        } else if (taskType != 3) {
            try {
                Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                // i starts at 0 and becomes 1 only when EmojiCompat is set up; the call below runs
                // only then.
                if (EmojiCompat.instance != null) {
                    i = 1;
                }
                if (i != 0) {
                    EmojiCompat.get().load();
                }
            } finally {
                // endSection sits in finally, so the trace section stays paired with beginSection
                // even if load() throws.
                Trace.endSection();
            }
        } else {
            TaskCounter.count.incrementAndGet();
        }
    }
}
