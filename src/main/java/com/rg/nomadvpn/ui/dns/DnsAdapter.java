/*
 * Shows the stored DNS entries under a header row and, on a tap, records the chosen entry, starts
 * the configuration task and opens the connection screen. The layout works as in the server list.
 * Position 0 is the header and every other position is an entry row. The caller's list must hold a
 * placeholder at index 0. The highlighted row is the one whose sortId equals the DNS setting read
 * in the constructor. Rows reuse the country and city text views for the entry's name and its
 * first DNS address.
 */
package com.rg.nomadvpn.ui.dns;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;

import com.rg.nomadvpn.App;
import com.rg.nomadvpn.MainActivity;
import com.rg.nomadvpn.R;
import com.rg.nomadvpn.db.MyApplicationDatabase;
import com.rg.nomadvpn.db.MyApplicationDatabase_Impl;
import com.rg.nomadvpn.db.SettingsPoolDnsAction;
import com.rg.nomadvpn.model.DnsEntity;
import com.rg.nomadvpn.model.PoolEntity;
import com.rg.nomadvpn.service.ConfigurationRunnable;
import com.rg.nomadvpn.ui.connection.ConnectionFragment;
import com.rg.nomadvpn.ui.country.CountryFragment;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import binding.DnsItemBinding;

import locator.ServiceLocator;

public class DnsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, kept as is; index 0 belongs to the header row, so real entries start at
     * index 1.
     */
    private final List<DnsEntity> mValues;
    private DnsAdapter recyclerInstance;
    /**
     * Stored DNS id, read once and final, so the highlighted row does not change while this
     * adapter lives.
     */
    private final int currentDns;

    public DnsAdapter(List<DnsEntity> items) {

        mValues = items;
        recyclerInstance = this;
        MyApplicationDatabase db = MyApplicationDatabase.getInstance();
        currentDns = (db.settingDao().getSettings().getDns());
    }


    @Override
    public int getItemViewType(int position) {

        // Example: position 0 gives type 0 and gets HolderAbout; position 2 gives type 1 and is
        // bound from mValues.get(2).
        switch (position) {
            case 0:
                return 0;

            default:
                return 1;
        }

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any type other than 0 gets a DNS row holder, the same as type 1.
        switch (viewType) {
            case 0:
                View itemViewAbout = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_about_item, parent, false);
                return new HolderAbout(itemViewAbout);
            case 1:
                return new ViewHolder(DnsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));

            default:
                return new ViewHolder(DnsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));

        }
    }

    /**
     * Header row holding the title and subtitle views from fragment_about_item.
     */
    public class HolderAbout extends RecyclerView.ViewHolder {

        public TextView mTitle;
        public TextView mSubtitle;

        public HolderAbout(View itemViewAbout) {

            super(itemViewAbout);
            mTitle = itemViewAbout.findViewById(R.id.item_title);
            mSubtitle = itemViewAbout.findViewById(R.id.item_subtitle);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's type, so each cast matches the holder that onCreateViewHolder
        // built for that type.
        switch (holder.getItemViewType()) {
            case 0:
                // The header strings are parsed as HTML, so any markup in the dns_title and
                // dns_subtitle resources is rendered.
                String itemTitleOpen = App.context.getResources().getString(R.string.dns_title);
                String itemTitleOpenSubtitle = App.context.getResources().getString(R.string.dns_subtitle);
                ((HolderAbout) holder).mTitle.setText(Html.fromHtml(itemTitleOpen));
                ((HolderAbout) holder).mSubtitle.setText(Html.fromHtml(itemTitleOpenSubtitle));
                break;
            case 1:
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.mItem = mValues.get(position);
                // The row's country text shows the entry's name and its city text shows the first
                // DNS address.
                viewHolder.countryText.setText(mValues.get(position).getName());
                viewHolder.cityText.setText(mValues.get(position).getDnsOne());
                long sortId = (mValues.get(position).getSortId());
                // sortId is a long and currentDns an int, which is widened; a stored 2 highlights
                // the row whose sortId is 2.
                if (currentDns == sortId) {
                    viewHolder.linearLayout.setBackground(App.context.getResources().getDrawable(R.drawable.item_backgroundselected));
                } else {
                    viewHolder.linearLayout.setBackground(App.context.getResources().getDrawable(R.drawable.item_background));
                }
                // The icon was resolved by DnsFragment before binding, so binding does no resource
                // lookup.
                Drawable id = mValues.get(position).getDrawableIcon();
                viewHolder.flagImage.setImageDrawable(id);
                break;
            default:
                break;

        }

    }

    public class OpenHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public PoolEntity mItem;
        public ImageView flagImage;
        public TextView countryText;
        public TextView cityText;
        public TextView pingText;
        public ImageView loadImage;
        public LinearLayout linearLayout;

        public OpenHolder(DnsItemBinding binding) {
            super(binding.root);

            countryText = binding.countryText;
            cityText = binding.cityText;

            flagImage = binding.flagImage;
            linearLayout = binding.linearLayout;

            binding.root.setOnClickListener(this);

        }

        @Override
        public String toString() {
            return super.toString() + " '" + countryText.getText() + "'";
        }

        @Override
        public void onClick(View v) {


            FragmentManager fragmentManager = MainActivity.instance.getSupportFragmentManager();
            fragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.slide_in,  // enter
                    R.anim.slide_out,  // exit
                    0, 0
            ).add(R.id.nav_host_fragment, CountryFragment.class, null, "TagCountry").commit();

        }

    }

    /**
     * DNS entry row; the whole item view is the click target, and mItem must be set by binding
     * before a tap.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public DnsEntity mItem;
        public ImageView flagImage;
        public TextView countryText;
        public TextView cityText;
        public TextView pingText;
        public ImageView loadImage;
        public LinearLayout linearLayout;

        public ViewHolder(DnsItemBinding binding) {
            super(binding.root);

            countryText = binding.countryText;
            cityText = binding.cityText;

            flagImage = binding.flagImage;
            linearLayout = binding.linearLayout;
            binding.root.setOnClickListener(this);

        }

        @Override
        public String toString() {
            return super.toString() + " '" + countryText.getText() + "'";
        }

        /**
         * Reads the current DNS setting and runs a read-only lookup with it; a second lookup with
         * 0 runs only when the first one returns null.
         */
        public void changeDns() {

            MyApplicationDatabase db = MyApplicationDatabase.getInstance();
            int dns = db.settingDao().getSettings().getDns();
            MyApplicationDatabase_Impl dnsDatabase = db.dnsDao().database;
            // The comparison with null is the only use made of the lookup's result.
            boolean simpleDns = DBUtil.performBlocking(dnsDatabase, true, false, new SettingsPoolDnsAction(dns, 0)) == null;
            // The selected entry is missing, so look up the default one
            if (simpleDns) {
                DBUtil.performBlocking(dnsDatabase, true, false, new SettingsPoolDnsAction(0, 0));
            }

        }

        @Override
        public void onClick(View v) {
            MyApplicationDatabase db = MyApplicationDatabase.getInstance();
            // Store the chosen DNS and rebuild the configuration
            DBUtil.performBlocking(db.scheduleDao().database, false, true,
                    new SettingsPoolDnsAction(mItem.getSortId(), 4));
            // The settings write above comes first, so the configuration task is handed off only
            // after that call returns.
            ConfigurationRunnable startConfigurationRunnable = ServiceLocator.get(ConfigurationRunnable.class);
            // A new single-thread executor is made on each click; shutdown lets the submitted task
            // finish, then lets the thread end without blocking here.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(startConfigurationRunnable);
            executor.shutdown();
            Bundle bundle = new Bundle();
            bundle.putInt("isDisconnect", 1);
            // Runs on the click thread after the configuration task has been handed to its
            // executor, and before the connection screen is added.
            changeDns();

            // Adds the connection screen over nav_host_fragment with isDisconnect set to 1,
            // without a back stack entry; the zero ids mean no pop animation.
            FragmentManager fragmentManager = MainActivity.instance.getSupportFragmentManager();
            fragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.slide_in,  // enter
                    R.anim.slide_out,  // exit
                    0, 0
            ).add(R.id.nav_host_fragment, ConnectionFragment.class, bundle, null).commit();


        }

    }


}
