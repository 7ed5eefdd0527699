/*
 * Checks the app filter screen against the apps table while four fake packages sit in
 * Robolectric's package manager: two user apps, two system apps, with two having launcher entries
 * in every case. Each test resets the database singleton and the connection statics first, so
 * UiHost.start opens a fresh database for the current application. The tests then wait with
 * StartupWork.waitUntil for the asynchronous startup scan to fill the table. Next they drive the
 * UI through UiHost, read the results back with DatabaseReads or packageSet, and compare them with
 * what the rows, switches, preferences and VPN profile show.
 */
package com.rg.nomadvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;

import com.google.android.material.tabs.TabLayout;
import com.rg.nomadvpn.controller.OpenController;
import com.rg.nomadvpn.db.MyApplicationDatabase;
import com.rg.nomadvpn.db.UpdateAppStatus;
import com.rg.nomadvpn.service.ConfigurationRunnable;
import com.rg.nomadvpn.service.FilterRunnable;
import com.rg.nomadvpn.ui.filter.FilterAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import de.blinkt.openvpn.core.OpenVPNService;
import locator.ServiceLocator;
import state.ConnectionState;

/** The app filter, with two user apps and two system apps installed. */
@RunWith(RobolectricTestRunner.class)
public class FilterJobTest {
    /**
     * These names go into the package manager and are also spliced between quotes into the SQL
     * literals below, which works because none of them contains a quote character.
     */
    private static final String USER_NOTES = "org.example.notes";
    private static final String USER_MAPS = "org.example.maps";
    private static final String SYSTEM_DIALER = "android.example.dialer";
    private static final String SYSTEM_CAMERA = "android.example.camera";

    /**
     * The default locale is saved here and put back in tearDown, so the Russian default set for
     * these tests does not leak into later tests in the same JVM.
     */
    private Locale locale;

    @Before
    public void setUp() throws Exception {
        // This must come before UiHost.start, or the test would reuse a database opened for an
        // earlier test's application.
        DatabaseReads.reset();
        // The reset runs in both setUp and tearDown, so connection state cleared here cannot carry
        // over from or into another test.
        ConnectionJobTest.resetConnectionStatics();
        locale = Locale.getDefault();
        // The connection is only started for the device countries of OpenController.startClick.
        Locale.setDefault(new Locale("ru", "RU"));
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Flags 0 make a user app and FLAG_SYSTEM a system app; the scan stores these as type 0
        // and type 1, which the third test checks.
        install(pm, USER_NOTES, "Notes", 0);
        install(pm, USER_MAPS, "Maps", 0);
        install(pm, SYSTEM_DIALER, "Dialer", ApplicationInfo.FLAG_SYSTEM);
        install(pm, SYSTEM_CAMERA, "Camera", ApplicationInfo.FLAG_SYSTEM);
    }

    @After
    public void tearDown() throws Exception {
        Locale.setDefault(locale);
        ConnectionJobTest.resetConnectionStatics();
        DatabaseReads.reset();
    }

    @Test
    public void switchingAnAppOffStoresItRebuildsTheProfileAndDisconnects() throws Exception {
        MainActivity activity = UiHost.start();
        // The tab lists are built from the apps table, so the test waits until the scan has stored
        // all four installed packages before it connects and opens the filter.
        StartupWork.waitUntil(() -> DatabaseReads.longOf("SELECT COUNT(*) FROM apps WHERE packageName IN ('"
                + USER_NOTES + "','" + USER_MAPS + "','" + SYSTEM_DIALER + "','" + SYSTEM_CAMERA + "')") == 4);
        connect(activity);

        UiHost.tapDrawerItem(activity, R.id.nav_filter);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(R.string.filter_user), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.filter_system), tabs.getTabAt(1).getText().toString());
        RecyclerView userList = tab(activity, 0);
        // Other user packages may be in the table, so the user tab is compared with every type 0
        // row and separately checked for the two installed apps. The system tab must hold exactly
        // the two system apps.
        assertEquals(appsOfType(0), packages(userList));
        assertTrue(packages(userList).contains(USER_NOTES) && packages(userList).contains(USER_MAPS));
        assertEquals(setOf(SYSTEM_DIALER, SYSTEM_CAMERA), packages(tab(activity, 1)));

        FilterAdapter.ViewHolder notes = rowOf(userList, USER_NOTES);
        assertEquals("Notes", notes.mTitle.getText().toString());
        // Polls until the row's image has a drawable before the assert, because the icon may be
        // set after the row is bound.
        StartupWork.waitUntil(() -> notes.mImage.getDrawable() != null);
        assertTrue(notes.mImage.getDrawable() != null);
        // A scanned app starts switched on, with status 1, so this click turns Notes off.
        assertTrue(notes.mSwitch.isChecked());
        notes.mSwitch.performClick();
        UiHost.idle();

        assertEquals(0, DatabaseReads.longOf("SELECT status FROM apps WHERE packageName = '" + USER_NOTES + "'"));
        // No other app may have status 0, which proves the click changed one row only.
        assertEquals(0, DatabaseReads.longOf("SELECT COUNT(*) FROM apps WHERE status = 0 AND packageName <> '" + USER_NOTES + "'"));
        ConfigurationRunnable configuration = ServiceLocator.get(ConfigurationRunnable.class);
        // Waits until the rebuilt profile's allowed apps equal the packages still at status 1,
        // which here means every stored app except Notes.
        StartupWork.waitUntil(() -> configuration.vpnProfile != null && configuration.vpnProfile.allowedApps.equals(switchedOnApps()));
        assertEquals(switchedOnApps(), configuration.vpnProfile.allowedApps);
        assertEquals(ConnectionState.DISCONNECTED, OpenController.Companion.getCurrentStatus());
        assertTrue(shadowOf(OpenVPNService.instance).isStoppedBySelf());
    }

    /** Select-all sets every app of its tab, not the other tab, and the switch is remembered. */
    @Test
    public void selectAllSetsEveryAppOfItsTabAndIsRemembered() throws Exception {
        MainActivity activity = UiHost.start();
        StartupWork.waitUntil(() -> DatabaseReads.longOf("SELECT COUNT(*) FROM apps WHERE type = 1") == 2);
        UiHost.tapDrawerItem(activity, R.id.nav_filter);

        RecyclerView systemList = tab(activity, 1);
        ((FilterAdapter.ViewHolderSelect) systemList.findViewHolderForAdapterPosition(1)).mSwitch.performClick();
        UiHost.idle();

        assertEquals(0, DatabaseReads.longOf("SELECT COUNT(*) FROM apps WHERE type = 1 AND status = 1"));
        // Turning off the system select-all sets every type 1 row to status 0 and leaves all type
        // 0 rows at status 1.
        assertEquals(0, DatabaseReads.longOf("SELECT COUNT(*) FROM apps WHERE type = 0 AND status = 0"));
        assertFalse(activity.getSharedPreferences("select_name", Context.MODE_PRIVATE).getBoolean("select_system", true));
        // The default is true, so this passes both when select_user was stored as true and when it
        // was never written.
        assertTrue(activity.getSharedPreferences("select_name", Context.MODE_PRIVATE).getBoolean("select_user", true));
        for (int i = 2; i < systemList.getAdapter().getItemCount(); i++) {
            assertFalse(((FilterAdapter.ViewHolder) systemList.findViewHolderForAdapterPosition(i)).mSwitch.isChecked());
        }

        // Leaving the screen and opening it again rebuilds both tabs, so the select-all states
        // checked next come from what was stored, not from the old views.
        UiHost.tapDrawerItem(activity, R.id.nav_connection);
        UiHost.tapDrawerItem(activity, R.id.nav_filter);
        assertFalse(((FilterAdapter.ViewHolderSelect) tab(activity, 1).findViewHolderForAdapterPosition(1)).mSwitch.isChecked());
        assertTrue(((FilterAdapter.ViewHolderSelect) tab(activity, 0).findViewHolderForAdapterPosition(1)).mSwitch.isChecked());
    }

    /** The scan stores each launchable app once, by its flags; a known app keeps its status. */
    @Test
    public void aRescanStoresLaunchableAppsOnceAndKeepsKnownStatus() {
        // Flags -1 install a user app with no launcher activity, which the scan must skip.
        install(shadowOf(RuntimeEnvironment.getApplication().getPackageManager()), "org.example.service", "Service", -1);
        // The scan runs synchronously on the test thread, with no UI started, against the
        // singleton database.
        new FilterRunnable().run();
        // Switches Maps off between the two scans, so the second scan must keep that status rather
        // than reset it to 1.
        DBUtil.performBlocking(MyApplicationDatabase.getInstance(), false, true, new UpdateAppStatus(false, USER_MAPS));

        new FilterRunnable().run();

        // After two scans Maps still has exactly one row, so a rescan updates known apps instead
        // of inserting duplicates.
        assertEquals(1, DatabaseReads.longOf("SELECT COUNT(*) FROM apps WHERE packageName = '" + USER_MAPS + "'"));
        assertEquals(0, DatabaseReads.longOf("SELECT status FROM apps WHERE packageName = '" + USER_MAPS + "'"));
        assertEquals(1, DatabaseReads.longOf("SELECT status FROM apps WHERE packageName = '" + USER_NOTES + "'"));
        assertEquals(0, DatabaseReads.longOf("SELECT type FROM apps WHERE packageName = '" + USER_NOTES + "'"));
        assertEquals(1, DatabaseReads.longOf("SELECT type FROM apps WHERE packageName = '" + SYSTEM_CAMERA + "'"));
        assertEquals(0, DatabaseReads.longOf("SELECT COUNT(*) FROM apps WHERE packageName = 'org.example.service'"));
    }

    /** Installs a package; flags -1 installs a user app without a launcher entry. */
    private static void install(ShadowPackageManager pm, String packageName, String label, int flags) {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = packageName;
        info.nonLocalizedLabel = label;
        // The -1 marker is clamped to 0 here, so that package is stored as a plain user app.
        info.flags = Math.max(flags, 0);
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = info;
        pm.installPackage(packageInfo);
        // Robolectric's package manager hands out only the icons set on it.
        pm.setApplicationIcon(packageName, new ColorDrawable(Color.BLUE));
        // A launcher activity named package + ".Main", with a MAIN/LAUNCHER filter, is added only
        // for flags 0 and up.
        if (flags >= 0) {
            ComponentName component = new ComponentName(packageName, packageName + ".Main");
            pm.addActivityIfNotPresent(component);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(component, filter);
        }
    }

    /** The list of the filter screen's tab (0 user, 1 system). */
    private static RecyclerView tab(MainActivity activity, int mode) {
        // Idles the main looper 100 ms first, so the tab pages have been created before the child
        // fragments are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (Fragment page : UiHost.screen(activity).getChildFragmentManager().getFragments()) {
            // The page's "bundle_mode" argument tells user (0) from system (1). If no page
            // matches, the AssertionError below fails the test.
            if (page.requireArguments().getInt("bundle_mode") == mode) {
                return (RecyclerView) page.getView();
            }
        }
        throw new AssertionError("no tab " + mode);
    }

    private static Set<String> packages(RecyclerView list) {
        Set<String> result = new HashSet<>();
        for (int i = 2; i < list.getAdapter().getItemCount(); i++) {
            result.add(((FilterAdapter.ViewHolder) list.findViewHolderForAdapterPosition(i)).mItem.getPackageName());
        }
        return result;
    }

    private static FilterAdapter.ViewHolder rowOf(RecyclerView list, String packageName) {
        for (int i = 2; i < list.getAdapter().getItemCount(); i++) {
            FilterAdapter.ViewHolder row = (FilterAdapter.ViewHolder) list.findViewHolderForAdapterPosition(i);
            if (row.mItem.getPackageName().equals(packageName)) {
                return row;
            }
        }
        throw new AssertionError("no row " + packageName);
    }

    private static Set<String> appsOfType(int type) {
        return packageSet("SELECT packageName FROM apps WHERE type = " + type);
    }

    private static Set<String> switchedOnApps() {
        return packageSet("SELECT packageName FROM apps WHERE status = 1");
    }

    private static Set<String> packageSet(String sql) {
        // Unlike DatabaseReads, this reads every row of the query into a set, so order and
        // duplicates do not matter in the comparisons.
        return (Set<String>) DBUtil.performBlocking(MyApplicationDatabase.getInstance(), true, false, connection -> {
            androidx.sqlite.SQLiteStatement statement = ((androidx.sqlite.SQLiteConnection) connection).prepare(sql);
            Set<String> result = new HashSet<>();
            try {
                while (statement.step()) {
                    result.add(statement.getText(0));
                }
            } finally {
                statement.close();
            }
            return result;
        });
    }

    private static Set<String> setOf(String... names) {
        return new HashSet<>(java.util.Arrays.asList(names));
    }

    /** Taps connect on the connection screen and lets the engine stand-in reach CONNECTED. */
    private static void connect(MainActivity activity) {
        View button = activity.findViewById(R.id.button_connect);
        long now = SystemClock.uptimeMillis();
        // Uses raw touch events rather than a click: the press is held 200 ms of looper time
        // before the up event is sent with the matching event time.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 1f, 1f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Robolectric records started services without running them, so the VPN start intent is
        // taken here and the service is created and started by hand.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(OpenVPNService.class, start).create().startCommand(0, 1);
        // Six seconds of looper time pass before the status is required to be CONNECTED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(ConnectionState.CONNECTED, OpenController.Companion.getCurrentStatus());
    }
}
