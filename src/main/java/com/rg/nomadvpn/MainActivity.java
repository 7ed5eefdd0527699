package com.rg.nomadvpn;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.app.ToolbarActionBar;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.app.c_2;
import androidx.appcompat.app.l_2;
import androidx.appcompat.app.m_2;
import androidx.appcompat.app.n_2;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.y0_2;

import com.google.android.material.navigation.NavigationView;
import com.rg.nomadvpn.service.MainLifecycleService;
import com.rg.nomadvpn.ui.connection.ConnectionFragment;
import com.rg.nomadvpn.ui.server.ServerFragment;
import com.yandex.mobile.ads.impl.gs2;

import e.b_2;

import q6.d_2;

/**
 * Hosts the navigation drawer and swaps the main fragments. The static instance points at the most
 * recently created activity and is never cleared in this class.
 */
public class MainActivity extends n_2 {
    public static MainActivity instance;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public final Handler handler;
    public final b_2 resultLauncher;

    public MainActivity() {
        // AppCompat saved-state provider and delegate setup
        getSavedStateRegistry().c("androidx:appcompat", new l_2(this));
        addOnContextAvailableListener(new m_2(this));
        // With no looper argument the handler binds to the looper of the constructing thread,
        // which is the main thread for an activity.
        handler = new Handler();
        // Registering in the constructor meets the rule that result launchers must be registered
        // before the activity is started.
        resultLauncher = registerForActivityResult(new y0_2(3), new d_2());
    }

    @Override
    public final void onBackPressed() {
        // Back from the connection screen uses the default handling. From any other screen it
        // replaces the content instead of leaving: the server list if the "TagCountry" fragment is
        // visible, otherwise the connection screen.
        navigationView = findViewById(R.id.navigation_view);
        MenuItem item = navigationView.getCheckedItem();
        Fragment top = d().C("TagCountry");
        if (item.getItemId() == R.id.nav_connection) {
            super.onBackPressed();
        } else {
            if (top != null && top.isVisible()) {
                FragmentManager fm = d();
                a_2 transaction = gs2.d(fm, fm);
                transaction.e(R.anim.slide_in, R.anim.slide_out, 0, 0);
                transaction.d(null, ServerFragment.class, null);
                transaction.h(false);
            } else {
                FragmentManager fm = d();
                a_2 transaction = gs2.d(fm, fm);
                transaction.e(R.anim.slide_in, R.anim.slide_out, 0, 0);
                transaction.d(null, ConnectionFragment.class, null);
                transaction.h(false);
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
        AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) f();
        if (delegate.k instanceof Activity) {
            delegate.B();
            com.bumptech.glide.d_2 actionBar = delegate.p;
            // A window-decor action bar and a toolbar cannot both act as the action bar, so this
            // theme combination is rejected.
            if (actionBar instanceof WindowDecorActionBar) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            delegate.q = null;
            if (actionBar != null) {
                actionBar.w();
            }
            delegate.p = null;
            if (toolbar != null) {
                Object host = delegate.k;
                ToolbarActionBar toolbarActionBar = new ToolbarActionBar(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : delegate.r, delegate.n);
                delegate.p = toolbarActionBar;
                delegate.n.c = toolbarActionBar.d;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                delegate.n.c = null;
            }
            delegate.b();
        }
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigation_view);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar);
        drawerLayout.a(toggle);
        // Syncs the toggle indicator with the state of the start drawer
        DrawerLayout toggleDrawer = toggle.b;
        // 8388611 is Gravity.START, so this looks up the drawer on the layout's start edge.
        View startDrawer = toggleDrawer.e(8388611);
        // A missing start drawer counts as closed and gets position 0.
        if (startDrawer != null ? DrawerLayout.m(startDrawer) : false) {
            toggle.d(1.0F);
        } else {
            toggle.d(0.0F);
        }
        View drawerView = toggleDrawer.e(8388611);
        // Picks one of two description resources using the same open-or-closed test as above.
        int descriptionRes = (drawerView != null ? DrawerLayout.m(drawerView) : false) ? toggle.e : toggle.d;
        boolean warned = toggle.f;
        c_2 toggleDelegate = toggle.a;
        // Logged at most once per toggle, because the flag is set after the first warning.
        if (!warned && !toggleDelegate.b()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.f = true;
        }
        toggleDelegate.n(toggle.c, descriptionRes);
        navigationView.bringToFront();
        navigationView.setNavigationItemSelectedListener(new q0.c_2(3, this));

        // Runs only on a fresh start. After recreation the fragment manager restores the previous
        // screen, and adding here would stack a second ConnectionFragment.
        if (savedInstanceState == null) {
            FragmentManager fm = d();
            a_2 transaction = new a_2(fm);
            transaction.d(null, ConnectionFragment.class, null);
            transaction.h(false);
        }

        Window window = getWindow();
        // System bar backgrounds must be drawn and translucent status turned off, or the colors
        // set below have no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(androidx.appcompat.app.a_2.a.getResources().getColor(R.color.status_background));
        window.setNavigationBarColor(androidx.appcompat.app.a_2.a.getResources().getColor(R.color.main_background));
    }
}
