/*
 * Prepares the DNS list screen. On creation it sets the toolbar title and checks the DNS menu
 * item. It then loads the DNS entries through a blocking read and turns each entry's image name
 * into a drawable. An empty DnsEntity is put in front of the loaded entries to fill the header
 * position that the adapter draws at index 0. onCreateView hands the list to a DnsAdapter in a
 * linear or grid layout, chosen from the column count argument.
 */
package com.rg.nomadvpn.ui.dns;

import app.functions.CompositeFunction1;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;

import com.google.android.material.navigation.NavigationView;
import com.rg.nomadvpn.App;
import com.rg.nomadvpn.R;
import com.rg.nomadvpn.db.MyApplicationDatabase;
import com.rg.nomadvpn.model.DnsEntity;

import java.util.ArrayList;
import java.util.List;

public class DnsFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";

    private int mColumnCount = 1;
    private List<DnsEntity> dnsList = new ArrayList<>();


    /**
     * Stores the column count in the arguments, which the fragment framework keeps across
     * recreation.
     */
    public static DnsFragment newInstance(int columnCount) {
        DnsFragment fragment = new DnsFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the toolbar update is guarded; the navigation view lookup that follows runs outside
        // the try.
        try {
            Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
            toolbar.setTitle(App.context.getResources().getString(R.string.menu_dns));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        NavigationView navigationView = requireActivity().findViewById(R.id.navigation_view);
        Menu menu = navigationView.getMenu();
        menu.findItem(R.id.nav_dns).setChecked(true);

        // With no arguments the column count stays 1, which gives a linear list.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
        MyApplicationDatabase db = MyApplicationDatabase.getInstance();
        // All stored DNS entries
        List<DnsEntity> dns = (List<DnsEntity>) DBUtil.performBlocking(
                db.dnsDao().database, true, false,
                new CompositeFunction1(6));

        // Icons are resolved once here and cached on each entity, so row binding needs no resource
        // lookup.
        for (DnsEntity dnsEntity : dns) {

            // getIdentifier returns 0 for an unknown name, and getDrawable then throws, so each
            // entry's image must name a drawable in this package.
            int idIcon = App.context.getResources().getIdentifier(dnsEntity.getImage(), "drawable", App.context.getPackageName());
            Drawable icon = App.context.getResources().getDrawable(idIcon);
            dnsEntity.setDrawableIcon(icon);

        }

        // Placeholder that takes position 0, where the adapter draws the header instead of an
        // entry.
        DnsEntity about = new DnsEntity();
        dnsList.add(about);
        dnsList.addAll(dns);


    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_dns_list, container, false);

        // When the layout root is not a RecyclerView, no adapter is attached and the view is
        // returned unchanged.
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            // A count of 1 or less uses a linear list; for example, 3 gives a three-column grid.
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
            DnsAdapter dnsAdapter = new DnsAdapter(dnsList);
            // Up to 50 off-screen rows stay bound, and fixed size tells RecyclerView that adapter
            // changes do not resize it.
            recyclerView.setItemViewCacheSize(50);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(dnsAdapter);

        }
        return view;
    }


}
