/*
 * Tests two pieces of start-up work: the interstitial ad, which is shown only when the stored
 * adTime is at least ten minutes old, and the remote config, whose balancertwoUrl value ends up in
 * settings.balancerUrl. A Robolectric shadow records which activity the ad was shown on. Ad tests
 * start the whole activity and poll with StartupWork.waitUntil. Config tests call
 * StartupWork.earlierStart so the stored rows survive, choose the config file with useConfig, and
 * then run StartupTask 2 directly.
 */
package com.rg.nomadvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rg.nomadvpn.service.StartupTask;
import com.yandex.mobile.ads.interstitial.InterstitialAd;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import firebase.FirebaseApp;
import remoteconfig.ConfigFetchHandler;
import remoteconfig.ConfigSnapshot;
import remoteconfig.ParameterReader;
import remoteconfig.RemoteConfigComponent;

/** The start-up services: the interstitial ad and the remote config. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartupServicesTest.ShadowInterstitialAd.class)
public class StartupServicesTest {
    /** Records the activity each ad is shown on, then shows it as the stand-in does. */
    @Implements(InterstitialAd.class)
    public static class ShadowInterstitialAd {
        /**
         * Static, so it is shared by all ad instances; setUp clears it so an earlier test's
         * activity cannot satisfy a later assertion.
         */
        static Activity shownOn;
        @RealObject
        private InterstitialAd realAd;

        @Implementation
        protected void show(Activity activity) {
            shownOn = activity;
            // Forwards to InterstitialAd's own show, so its listener calls still run after the
            // activity has been recorded.
            Shadow.directlyOn(realAd, InterstitialAd.class, "show", ReflectionHelpers.ClassParameter.from(Activity.class, activity));
        }
    }

    @Before
    public void setUp() throws Exception {
        DatabaseReads.reset();
        ShadowInterstitialAd.shownOn = null;
    }

    @After
    public void tearDown() throws Exception {
        DatabaseReads.reset();
    }

    // Interstitial ad

    @Test
    public void startShowsTheAdWhenTheLastOneIsOld() throws Exception {
        MainActivity activity = UiHost.start();
        // waitUntil also returns on timeout; a nonzero adTime is the sign that the ad path has
        // finished.
        StartupWork.waitUntil(() -> DatabaseReads.longOf("SELECT adTime FROM settings") > 0);

        assertSame(activity, ShadowInterstitialAd.shownOn);
        // The recorded adTime must lie within 60 s of now, in either direction.
        assertTrue(Math.abs(System.currentTimeMillis() - DatabaseReads.longOf("SELECT adTime FROM settings")) < 60000);
    }

    @Test
    public void noAdWithinTenMinutesOfTheLast() throws Exception {
        StartupWork.earlierStart();
        // Nine minutes ago, one minute short of the ten-minute gap, so no ad is due.
        long adTime = System.currentTimeMillis() - 9 * 60000;
        StartupWork.exec("UPDATE settings SET adTime = " + adTime);

        UiHost.start();
        // The pings run after the ad's start-up task on the same thread.
        StartupWork.waitUntil(StartupWork::pingsDone);

        assertEquals(null, ShadowInterstitialAd.shownOn);
        // adTime is still the planted value, so nothing rewrote it while skipping the ad.
        assertEquals(adTime, DatabaseReads.longOf("SELECT adTime FROM settings"));
    }

    // Remote config

    @Test
    public void startWritesAChangedBalancerUrl() throws Exception {
        StartupWork.earlierStart();
        // Any URL other than BALANCER_URL works here, because start's config holds BALANCER_URL
        // and must overwrite this one.
        StartupWork.exec("UPDATE settings SET balancerUrl = 'https://old.example/'");

        UiHost.start();
        StartupWork.waitUntil(() -> UiHost.BALANCER_URL.equals(DatabaseReads.textOf("SELECT balancerUrl FROM settings")));

        assertEquals(UiHost.BALANCER_URL, DatabaseReads.textOf("SELECT balancerUrl FROM settings"));
    }

    /** The value already stored is not written again (a trigger counts the writes). */
    @Test
    public void theSameBalancerUrlIsNotWritten() throws Exception {
        StartupWork.earlierStart();
        useConfig("{\"balancertwoUrl\": \"" + UiHost.BALANCER_URL + "\"}");
        StartupWork.exec("CREATE TABLE url_writes (n INTEGER)");
        // SQLite fires AFTER UPDATE OF on every UPDATE that names balancerUrl, even when the value
        // is unchanged, so this counts write statements rather than changes.
        StartupWork.exec("CREATE TRIGGER count_url_writes AFTER UPDATE OF balancerUrl ON settings "
                + "BEGIN INSERT INTO url_writes VALUES (1); END");
        // Listeners hear of the activated value from the completion step, before it compares.
        AtomicBoolean completed = new AtomicBoolean();
        parameters().listeners.add(snapshot -> completed.set(true));

        // Runs only the remote-config task, synchronously on this thread, rather than the whole
        // start-up.
        new StartupTask(2).run();
        StartupWork.waitUntil(completed::get);

        // If the wait timed out, the test fails here, so the zero count below cannot pass just
        // because the task never finished.
        assertTrue(completed.get());
        assertEquals(UiHost.BALANCER_URL, DatabaseReads.textOf("SELECT balancerUrl FROM settings"));
        assertEquals(0, DatabaseReads.longOf("SELECT COUNT(*) FROM url_writes"));
    }

    /** Without a value in the fetched config, the default applies, and without a default "". */
    @Test
    public void noFetchedValueWritesTheDefaultElseEmpty() throws Exception {
        StartupWork.earlierStart();
        // An empty object has no balancertwoUrl key, and at this point no default has been
        // registered.
        useConfig("{}");

        new StartupTask(2).run();
        StartupWork.waitUntil(() -> "".equals(DatabaseReads.textOf("SELECT balancerUrl FROM settings")));
        assertEquals("", DatabaseReads.textOf("SELECT balancerUrl FROM settings"));

        parameters().defaultsCache.put(new ConfigSnapshot(new JSONObject().put("balancertwoUrl", "https://default.example/")));
        new StartupTask(2).run();
        StartupWork.waitUntil(() -> "https://default.example/".equals(DatabaseReads.textOf("SELECT balancerUrl FROM settings")));
        assertEquals("https://default.example/", DatabaseReads.textOf("SELECT balancerUrl FROM settings"));
    }

    /**
     * This replaces whatever config file an earlier UiHost.start pointed the property at, so it
     * must be called before the task runs.
     */
    private static void useConfig(String json) throws Exception {
        File config = File.createTempFile("remoteconfig", ".json");
        config.deleteOnExit();
        Files.write(config.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty(ConfigFetchHandler.FILE_PROPERTY, config.getPath());
    }

    /** The app's remote config instance, as StartupTask 2 finds it. */
    private static ParameterReader parameters() {
        // Reaches the default remote-config instance through FirebaseApp's component map, the same
        // lookup the task performs, so the listeners and defaults added here are the ones it
        // reads.
        return ((RemoteConfigComponent) FirebaseApp.getInstance().components.get(RemoteConfigComponent.class)).getDefault().parameterReader;
    }
}
