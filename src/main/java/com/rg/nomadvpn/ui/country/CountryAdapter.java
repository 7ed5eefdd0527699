/*
 * Shows the server pools as a list under a fixed header row and, on a tap, records the chosen pool
 * and opens the connection screen. getItemViewType decides the row kind by position only: position
 * 0 is the header and every other position is a pool row. onCreateViewHolder and onBindViewHolder
 * then branch on that kind. Pool rows read mValues at their own position, so the caller's list
 * must hold a placeholder at index 0. The highlighted row is fixed by the pool id read once in the
 * constructor.
 */
package com.rg.nomadvpn.ui.country;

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
import com.rg.nomadvpn.db.SettingsPoolDnsAction;
import com.rg.nomadvpn.model.PoolEntity;
import com.rg.nomadvpn.service.ConfigurationRunnable;
import com.rg.nomadvpn.ui.connection.ConnectionFragment;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import binding.CountryItemBinding;

import locator.ServiceLocator;

public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, kept as is rather than copied; index 0 is covered by the header row, so
     * real pools start at index 1.
     */
    private final List<PoolEntity> mValues;
    private CountryAdapter recyclerInstance;
    private int currentProtocol;
    /**
     * Stored pool id, read once at construction; a row is highlighted when its sortId equals it,
     * so a later change to the setting shows only in a new adapter.
     */
    private int currentServer;

    /**
     * Reads the settings from the database synchronously on the calling thread before the adapter
     * is attached.
     */
    public CountryAdapter(List<PoolEntity> items) {
        mValues = items;
        recyclerInstance = this;
        MyApplicationDatabase db = MyApplicationDatabase.getInstance();
        currentProtocol = db.settingDao().getSettings().getProtocol();
        currentServer = db.settingDao().getPoolId();
    }


    /**
     * Example: position 0 gives type 0 and gets HolderAbout; position 4 gives type 1 and is bound
     * from mValues.get(4).
     */
    @Override
    public int getItemViewType(int position) {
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

        // The default branch builds the same pool row as type 1, so an unexpected type still gets
        // a ViewHolder.
        switch (viewType) {
            case 0:
                View itemViewAbout = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_about_item, parent, false);
                return new HolderAbout(itemViewAbout);
            case 1:
                return new ViewHolder(CountryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
            default:
                return new ViewHolder(CountryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));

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
        // Branches on the holder's type rather than the position, so each cast matches the holder
        // that onCreateViewHolder built.
        switch (holder.getItemViewType()) {
            case 0:
                // Both header strings go through Html.fromHtml, so any markup in these resources
                // is rendered as styled text.
                String itemTitleOpen = App.context.getResources().getString(R.string.server_title);
                String itemTitleOpenSubtitle = App.context.getResources().getString(R.string.server_subtitle);
                ((HolderAbout) holder).mTitle.setText(Html.fromHtml(itemTitleOpen));
                ((HolderAbout) holder).mSubtitle.setText(Html.fromHtml(itemTitleOpenSubtitle));

                break;
            case 1:
                ViewHolder viewHolder = (ViewHolder) holder;
                // Keeps the bound entity on the holder so onClick can read its sortId without
                // looking the position up again.
                viewHolder.mItem = mValues.get(position);
                viewHolder.countryText.setText(mValues.get(position).getCountry());
                viewHolder.cityText.setText(mValues.get(position).getCity());
                int ping = mValues.get(position).getPing();
                viewHolder.pingText.setText(String.valueOf(ping));
                long sortId = mValues.get(position).getSortId();

                // sortId is a long and currentServer an int, which is widened for the comparison;
                // for example, a stored 3 highlights the row whose sortId is 3.
                if (currentServer == sortId) {
                    viewHolder.linearLayout.setBackground(App.context.getResources().getDrawable(R.drawable.item_backgroundselected));
                } else {
                    viewHolder.linearLayout.setBackground(App.context.getResources().getDrawable(R.drawable.item_background));
                }

                // Both drawables were resolved by the fragment before binding; a null load
                // drawable leaves the load image empty.
                Drawable idLoad = mValues.get(position).getDrawableLoad();
                viewHolder.loadImage.setImageDrawable(idLoad);
                Drawable id = mValues.get(position).getDrawableIcon();
                viewHolder.flagImage.setImageDrawable(id);
                break;
            default:
                break;

        }
    }

    /**
     * Pool row; the whole item view is the click target, and mItem must be set by binding before a
     * tap can be handled.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        public PoolEntity mItem;
        public ImageView flagImage;
        public TextView countryText;
        public TextView cityText;
        public TextView pingText;
        public ImageView loadImage;
        public LinearLayout linearLayout;

        public ViewHolder(CountryItemBinding binding) {
            super(binding.root);

            countryText = binding.countryText;
            cityText = binding.cityText;
            pingText = binding.pingText;

            flagImage = binding.flagImage;
            linearLayout = binding.linearLayout;
            loadImage = binding.loadImage;

            binding.root.setOnClickListener(this);

        }

        @Override
        public String toString() {
            return super.toString() + " '" + countryText.getText() + "'";
        }

        @Override
        public void onClick(View v) {

            MyApplicationDatabase db = MyApplicationDatabase.getInstance();
            // Store the chosen server and rebuild the configuration
            DBUtil.performBlocking(db.scheduleDao().database, false, true,
                    new SettingsPoolDnsAction(mItem.getSortId(), 5));
            // The settings write above comes first, so the configuration task is handed off only
            // after that call has returned.
            ConfigurationRunnable startConfigurationRunnable = ServiceLocator.get(ConfigurationRunnable.class);
            // A new single-thread executor is made on each click; shutdown still lets the
            // submitted task run and then lets the thread end, without blocking the click.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(startConfigurationRunnable);
            executor.shutdown();

            Bundle bundle = new Bundle();
            // The connection screen receives isDisconnect set to 1 as its argument.
            bundle.putInt("isDisconnect", 1);

            // The connection screen is added over nav_host_fragment instead of replacing it, with
            // no back stack entry; the two zero animation ids mean no animation on pop.
            FragmentManager fragmentManager = MainActivity.instance.getSupportFragmentManager();
            fragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.slide_in,  // enter
                    R.anim.slide_out,  // exit
                    0, 0
            ).add(R.id.nav_host_fragment, ConnectionFragment.class, bundle, null).commit();


        }

    }


}
