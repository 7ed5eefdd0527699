/*
 * Hosts the app's main screen: a toolbar, a navigation drawer and one container in which the
 * connection and server fragments replace each other. onCreate publishes the activity in a static
 * field, attaches a lifecycle observer, wires the drawer toggle and item listener, shows the
 * connection fragment on first launch and colors the system bars. onBackPressed does not use a
 * fragment back stack. It picks the next fragment itself, from the checked drawer item and from
 * whether the fragment tagged "TagCountry" is visible.
 */
package com.rg.nomadvpn;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.rg.nomadvpn.service.MainLifecycleService;
import com.rg.nomadvpn.ui.connection.ConnectionFragment;
import com.rg.nomadvpn.ui.server.ServerFragment;

public class MainActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate, so it is null before the first onCreate and afterwards refers to the
     * most recently created activity.
     */
    public static MainActivity instance;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public final Handler handler;
    /**
     * Registered in the constructor because the Activity Result API requires registration before
     * the activity reaches STARTED; the callback ignores whether the permission was granted.
     */
    public final ActivityResultLauncher<String> resultLauncher;

    public MainActivity() {
        // AppCompat's saved-state provider and delegate are set up by the super constructor
        // With no looper argument the handler binds to the looper of the constructing thread,
        // which is the main thread for an activity.
        handler = new Handler();
        resultLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> { });
    }

    @Override
    public final void onBackPressed() {
        navigationView = findViewById(R.id.navigation_view);
        MenuItem item = navigationView.getCheckedItem();
        Fragment top = getSupportFragmentManager().findFragmentByTag("TagCountry");
        // On the connection item the default back handling runs; from any other item back
        // navigation is emulated by replacing fragments.
        if (item.getItemId() == R.id.nav_connection) {
            super.onBackPressed();
        } else {
            // From the visible tagged fragment, back returns to the server list; from anything
            // else it returns to the connection screen.
            if (top != null && top.isVisible()) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                // Only enter and exit animations are set; pop animations are 0 because these
                // transactions are never added to the back stack.
                transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, 0, 0);
                transaction.replace(R.id.nav_host_fragment, ServerFragment.class, null);
                transaction.commit();
            } else {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, 0, 0);
                transaction.replace(R.id.nav_host_fragment, ConnectionFragment.class, null);
                transaction.commit();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = MainActivity.this;

        getLifecycle().addObserver(new MainLifecycleService());

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Installs the toolbar as the support action bar
        // A window-decor action bar and a toolbar cannot both act as the action bar, so this
        // theme combination is rejected.
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigation_view);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Syncs the toggle indicator with the state of the start drawer
        toggle.syncState();
        navigationView.bringToFront();
        navigationView.setNavigationItemSelectedListener(new viewcompat.ViewCallbacks(3, this));

        // After recreation the FragmentManager restores the fragment that was shown, so replacing
        // it only on a fresh start keeps the user's screen.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.nav_host_fragment, ConnectionFragment.class, null);
            transaction.commit();
        }

        Window window = getWindow();
        // setStatusBarColor takes effect only while the window draws system bar backgrounds and
        // the status bar is not translucent, so both flags are adjusted first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(App.context.getResources().getColor(R.color.status_background));
        window.setNavigationBarColor(App.context.getResources().getColor(R.color.main_background));
    }
}
