/*
 * Prepares the server list screen. On creation it sets the toolbar title, checks the server menu
 * item, and loads the pools for the stored protocol. It gives each pool its load icon and its flag
 * drawable. It then puts an empty placeholder entity in front of the pools, so that the adapter's
 * header row at position 0 lines up with the list. onCreateView gives this prepared list to a
 * CountryAdapter in a linear or grid layout chosen from the column count argument.
 */
package com.rg.nomadvpn.ui.country;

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
import com.rg.nomadvpn.db.SettingsPoolDnsAction;
import com.rg.nomadvpn.model.PoolEntity;

import java.util.ArrayList;
import java.util.List;

public class CountryFragment extends Fragment {

    /**
     * Key under which newInstance stores the column count in the fragment's arguments.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";

    private int mColumnCount = 1;
    private List<PoolEntity> poolList = new ArrayList<>();


    /**
     * Passes the column count through arguments, which the fragment framework keeps when the
     * fragment is recreated.
     */
    public static CountryFragment newInstance(int columnCount) {
        CountryFragment fragment = new CountryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the toolbar update is guarded; the navigation view lookup below runs outside the
        // try.
        try {
            Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
            toolbar.setTitle(App.context.getResources().getString(R.string.menu_server));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        NavigationView navigationView = requireActivity().findViewById(R.id.navigation_view);
        Menu menu = navigationView.getMenu();
        menu.findItem(R.id.nav_server).setChecked(true);

        // Without arguments the column count stays 1, which gives a linear list.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
        MyApplicationDatabase db = MyApplicationDatabase.getInstance();
        int currentProtocol = db.settingDao().getSettings().getProtocol();
        // Servers available for the current protocol
        List<PoolEntity> pools = (List<PoolEntity>) DBUtil.performBlocking(
                db.poolDao().database, true, false,
                new SettingsPoolDnsAction(currentProtocol, 1));
        // Drawables are resolved once here and cached on each entity, so binding a row does no
        // resource lookups.
        for (PoolEntity poolEntity : pools) {
            Drawable idLoad = null;
            // Load levels 0, 1 and 2 map to low, average and high icons; any other value leaves
            // the drawable null and the row shows no load icon.
            if (poolEntity.getLoad() == 0) {
                idLoad = App.context.getResources().getDrawable(R.drawable.ic_loadlow);
            } else if (poolEntity.getLoad() == 1) {
                idLoad = App.context.getResources().getDrawable(R.drawable.ic_loadavarage);
            } else if (poolEntity.getLoad() == 2) {
                idLoad = App.context.getResources().getDrawable(R.drawable.ic_loadhigh);
            }

            // getIdentifier returns 0 for an unknown name, and getDrawable then throws, so each
            // pool's flag must name a drawable resource in this package.
            int idIcon = App.context.getResources().getIdentifier(poolEntity.getFlag(), "drawable", App.context.getPackageName());
            Drawable icon = App.context.getResources().getDrawable(idIcon);
            poolEntity.setDrawableIcon(icon);
            poolEntity.setDrawableLoad(idLoad);
        }

        // Placeholder for the header row at position 0; the adapter picks the header by position,
        // not by this entity's type.
        PoolEntity about = new PoolEntity();
        about.setType(0);
        poolList.add(about);
        poolList.addAll(pools);


    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_server_list, container, false);

        // If the layout root is not a RecyclerView, no adapter is set and the inflated view is
        // returned unchanged.
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            // A column count of 1 or less, including 0 or a negative value, falls back to a linear
            // list; for example, 2 gives a two-column grid.
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
            CountryAdapter countryAdapter = new CountryAdapter(poolList);
            // Keeps up to 50 off-screen rows bound, and fixed size tells RecyclerView that adapter
            // changes do not resize it.
            recyclerView.setItemViewCacheSize(50);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(countryAdapter);

        }
        return view;
    }


}
