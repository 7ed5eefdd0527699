/*
 * Shows two tabs in a ViewPager, each a FilterFragment for one app type, with tab titles from
 * string resources. The pager adapter gives each fragment a "bundle_mode" of 0 or 1, the key
 * FilterFragment reads to pick its list.
 */
package com.rg.nomadvpn.ui.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rg.nomadvpn.App;
import com.rg.nomadvpn.R;

public class FilterTabFragment extends Fragment {

    //Fragment tab starts
    private static final String BUNDLE_MODE = "bundle_mode";

    private static final String BUNDLE_ID = "bundle_id";
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * getCount returns this value, and only pages 0 and 1 have a mode and a title.
     */
    public static int int_items = 2 ;

    public FilterTabFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        View view =  inflater.inflate(R.layout.tab_layout,null);
        tabLayout = view.findViewById(R.id.tabs);


        viewPager = view.findViewById(R.id.viewpager);
        viewPager.setId(R.id.viewpager);

        viewPager.setAdapter(new MyAdapter(getChildFragmentManager()));

        // Deferred with post, so the tabs are linked to the pager on a later main-thread pass
        // after onCreateView has returned.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
            }
        });

        return view;

    }


    /**
     * FragmentPagerAdapter calls getItem only when the fragment for a position is not already in
     * the child manager.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm){
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            Fragment fragment;
            switch ( position ){
                case 0 :
                    fragment = new FilterFragment();
                    bundle.putInt(BUNDLE_MODE, 0);
                    fragment.setArguments(bundle);
                    return  fragment;
                case 1 :
                    fragment = new FilterFragment();
                    bundle.putInt(BUNDLE_MODE, 1);
                    fragment.setArguments(bundle);
                    return  fragment;
                // With no mode in the bundle, FilterFragment reads 0 and shows the user list. This
                // case is reached only if int_items goes above 2.
                default:
                    fragment = new FilterFragment();
                    fragment.setArguments(bundle);
                    return  fragment;
            }

        }

        @Override
        public int getCount() {
            return int_items;
        }

        @Override
        public String getPageTitle(int position){

            switch ( position ){
                case 0 :
                    return App.context.getResources().getString(R.string.filter_user);
                case 1 :
                    return App.context.getResources().getString(R.string.filter_system);
            }
            // Positions other than 0 and 1 have no title.
            return null;
        }
    }


}
