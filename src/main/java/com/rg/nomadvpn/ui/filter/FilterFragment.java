/*
 * Loads the apps for one tab from Room, adds each app's icon from the PackageManager, and puts two
 * empty entries in front so the list lines up with the adapter's header and bulk-switch rows.
 * onCreateView then builds a RecyclerView, linear or grid by column count, and gives it a
 * FilterAdapter over that same list. The tab's app type comes from the "bundle_mode" argument set
 * by the tab pager.
 */
package com.rg.nomadvpn.ui.filter;

import app.functions.CompositeFunction1;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;

import com.rg.nomadvpn.App;
import com.rg.nomadvpn.R;
import com.rg.nomadvpn.db.MyApplicationDatabase;
import com.rg.nomadvpn.model.ApplicationEntity;


import java.util.ArrayList;
import java.util.List;

/**
 * A fragment representing a list of Items.
 */
public class FilterFragment extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String BUNDLE_MODE = "bundle_mode";
    private int mColumnCount = 1;
    private int appType;
    private List<ApplicationEntity> appList;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public FilterFragment() {
    }

    /**
     * Stores only the column count. With no "bundle_mode" argument, getInt returns 0, so the
     * fragment shows the user list.
     */
    public static FilterFragment newInstance(int columnCount) {
        FilterFragment fragment = new FilterFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an attached activity whose layout has a toolbar, because the title is set on it
        // here.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setTitle(App.context.getResources().getString(R.string.menu_filter));

        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }

        MyApplicationDatabase mGenericDB = MyApplicationDatabase.getInstance();

        // Bundle.getInt gives 0 when the key is missing.
        appType = getArguments().getInt(BUNDLE_MODE);

        appList = new ArrayList<>();

        // appType 0 is the user tab, 1 the system tab
        if (appType == 0) {
            // Runs a read-only query that blocks the calling thread, then casts the result to the
            // entity list.
            appList = (List) DBUtil.performBlocking(mGenericDB.appDao().database, true, false, new CompositeFunction1(3));
        } else {
            appList = (List) DBUtil.performBlocking(mGenericDB.appDao().database, true, false, new CompositeFunction1(2));
        }

        // An app whose package cannot be found gets a null icon, and the adapter still passes that
        // null to Glide.
        for ( ApplicationEntity mApplicationEntity : appList ) {
            Drawable d;
            try {
                d = App.context.getPackageManager().getApplicationIcon(mApplicationEntity.getPackageName());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                d = null;
            }
            mApplicationEntity.setDrawable(d);
        }

        // Moves the real apps to index 2 and up, matching the adapter's getItemViewType and its
        // loops that start at 2.
        appList.add(0, new ApplicationEntity());
        appList.add(1, new ApplicationEntity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_list, container, false);

        // Set the adapter

        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            // A count of 0 or 1 gives a single list, and 3, for example, gives a three-column
            // grid.
            if (mColumnCount <= 1) {
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            }
            // Keeps up to 300 off-screen row views for reuse without rebinding them.
            recyclerView.setItemViewCacheSize(300);
            recyclerView.setHasFixedSize(true);
            // The adapter gets the same list reference, so its status edits change appList too.
            recyclerView.setAdapter(new FilterAdapter(appList, appType));
        }
        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d("Logname", "Visible");
    }
}
