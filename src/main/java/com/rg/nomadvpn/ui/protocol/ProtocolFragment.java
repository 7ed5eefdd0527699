/*
 * Builds the protocol list screen and applies the user's choice. onCreate marks the drawer entry
 * and reads the stored protocol id once. onCreateView inflates one row per ProtocolModel and
 * highlights the row whose id matches that stored id. A row tap runs select, which writes the new
 * choice, rebuilds the profile on a background thread and replaces this screen with the connection
 * screen.
 */
package com.rg.nomadvpn.ui.protocol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.room.util.DBUtil;

import com.google.android.material.navigation.NavigationView;
import com.rg.nomadvpn.R;
import com.rg.nomadvpn.db.MyApplicationDatabase;
import com.rg.nomadvpn.db.SettingsPoolDnsAction;
import com.rg.nomadvpn.model.ProtocolModel;
import com.rg.nomadvpn.service.ConfigurationRunnable;
import com.rg.nomadvpn.ui.connection.ButtonProtocol;
import com.rg.nomadvpn.ui.connection.ConnectionFragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import binding.CountryItemBinding;

import locator.ServiceLocator;

/**
 * Protocol screen: one row per protocol of ButtonProtocol, the stored one highlighted. Choosing one
 * stores it, rebuilds the profile and shows the connection screen, which disconnects (bundle 2).
 */
public class ProtocolFragment extends Fragment {

    /**
     * Read in onCreate, which runs before onCreateView, so the highlight reflects the protocol
     * stored when the screen opened. It is never refreshed after a tap, because select replaces
     * the whole screen.
     */
    private int currentProtocol;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity views are reached through requireActivity, which throws if the fragment is not
        // attached; onCreate runs while it is attached.
        Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.menu_protocol));
        NavigationView navigationView = requireActivity().findViewById(R.id.navigation_view);
        navigationView.getMenu().findItem(R.id.nav_protocol).setChecked(true);
        currentProtocol = MyApplicationDatabase.getInstance().settingDao().getSettings().getProtocol();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_protocol_list, container, false);
        // ButtonProtocol is built here only to obtain the protocol list, so the rows appear in
        // that list's order.
        for (ProtocolModel protocol : new ButtonProtocol(view).getProtocolList()) {
            // The country row binding is reused for protocols: the flag, country and city views
            // carry the logo, name and description.
            CountryItemBinding row = CountryItemBinding.inflate(inflater, view);
            row.flagImage.setImageDrawable(protocol.getLogo());
            row.countryText.setText(protocol.getName());
            row.cityText.setText(protocol.getDescription());
            // Example: with stored protocol 1, only the row whose model id is 1 gets
            // item_backgroundselected, and every other row gets item_background.
            row.linearLayout.setBackgroundResource(protocol.getId() == currentProtocol ? R.drawable.item_backgroundselected : R.drawable.item_background);
            // The lambda captures this iteration's protocol, so each row selects its own model.
            row.root.setOnClickListener(v -> select(protocol));
            view.addView(row.root);
        }
        return view;
    }

    private void select(ProtocolModel protocol) {
        MyApplicationDatabase db = MyApplicationDatabase.getInstance();
        // The settings write completes on this thread before the profile rebuild is submitted, so
        // the rebuild reads the new protocol id.
        DBUtil.performBlocking(db.scheduleDao().database, false, true,
                new SettingsPoolDnsAction(protocol.getId(), 3));
        // A new single-thread executor is made per tap. Calling shutdown right after submit still
        // lets the queued runnable finish, and then the thread is released.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // ServiceLocator returns the same ConfigurationRunnable instance on every tap, so repeated
        // choices submit one shared object.
        executor.submit(ServiceLocator.get(ConfigurationRunnable.class));
        executor.shutdown();

        Bundle bundle = new Bundle();
        bundle.putInt("isDisconnect", 2);
        // The new ConnectionFragment is created from its class with this bundle. The transaction
        // is not added to the back stack, and its pop animations are 0.
        getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in, R.anim.slide_out, 0, 0)
                .replace(R.id.nav_host_fragment, ConnectionFragment.class, bundle)
                .commit();
    }
}
