package com.rg.nomadvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.rg.nomadvpn.db.MyApplicationDatabase;
import com.rg.nomadvpn.db.ServerSettingsAction;
import com.rg.nomadvpn.service.FilterRunnable;
import com.rg.nomadvpn.service.PingRunnable;
import com.rg.nomadvpn.service.ServerService;
import com.rg.nomadvpn.service.StartupTask;
import com.yandex.mobile.ads.common.MobileAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import database.DatabaseRunner;

/** The start-up work of H-BG run directly: pings (J9), the apps table (J8), ads (J10), remote config (J11). */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    @Before
    public void setUp() throws Exception {
        DatabaseReads.reset();
        System.setProperty(PingRunnable.HOST_PROPERTY, "127.0.0.1");
        new ServerService();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("nomadvpn.remoteconfig.file");
        DatabaseReads.reset();
    }

    @Test
    public void pingsStoreAMeasuredValueForEveryPoolAndDns() {
        new PingRunnable().run();
        assertEquals(0, DatabaseReads.longOf("SELECT COUNT(*) FROM pools WHERE ping <= 0"));
        assertEquals(0, DatabaseReads.longOf("SELECT COUNT(*) FROM dns WHERE ping <= 0"));
    }

    @Test
    public void anUnreachableHostStores999() {
        assertEquals(999, PingRunnable.pingHost(null));
    }

    @Test
    public void filterRunnableStoresLaunchableAppsOnceKeepingStatus() {
        ShadowPackageManager pm = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        addLauncherApp(pm, "org.example.user", "User App", 0);
        addLauncherApp(pm, "org.example.system", "System App", ApplicationInfo.FLAG_SYSTEM);

        new FilterRunnable().run();
        assertEquals(0, DatabaseReads.longOf("SELECT type FROM apps WHERE packageName = 'org.example.user'"));
        assertEquals(1, DatabaseReads.longOf("SELECT type FROM apps WHERE packageName = 'org.example.system'"));
        assertEquals(1, DatabaseReads.longOf("SELECT status FROM apps WHERE packageName = 'org.example.user'"));

        DatabaseRunner.perform(MyApplicationDatabase.getInstance(), false, true,
                new com.rg.nomadvpn.db.UpdateAppStatus(false, "org.example.user"));
        new FilterRunnable().run();
        assertEquals(1, DatabaseReads.longOf("SELECT COUNT(*) FROM apps WHERE packageName = 'org.example.user'"));
        assertEquals(0, DatabaseReads.longOf("SELECT status FROM apps WHERE packageName = 'org.example.user'"));
    }

    @Test
    public void adIsShownAndTimeStoredWhenTheLastAdIsOld() {
        new StartupTask(0).run();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MobileAds.isInitialized());
        assertTrue(DatabaseReads.longOf("SELECT adTime FROM settings") > 0);
    }

    @Test
    public void remoteConfigWritesTheBalancerUrl() throws Exception {
        File file = File.createTempFile("remoteconfig", ".json");
        Files.write(file.toPath(), "{\"balancertwoUrl\":\"https://balancer.example/two\"}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("nomadvpn.remoteconfig.file", file.getPath());

        new StartupTask(2).run();
        for (int i = 0; i < 50 && !"https://balancer.example/two".equals(DatabaseReads.textOf("SELECT balancerUrl FROM settings")); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("https://balancer.example/two", DatabaseReads.textOf("SELECT balancerUrl FROM settings"));
    }

    private static void addLauncherApp(ShadowPackageManager pm, String packageName, String label, int flags) {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = packageName;
        info.name = label;
        info.nonLocalizedLabel = label;
        info.flags = flags;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = info;
        pm.installPackage(packageInfo);
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
    }
}
