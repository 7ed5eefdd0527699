/*
 * Shows an app filter list in three row kinds: position 0 is an explanatory header, position 1 is
 * a switch that sets every listed app at once, and each later position is one app with its icon,
 * name and switch. Each switch change goes through the ICheckChangeListener set on the holder at
 * bind time. The handler checks the new value against stored state, writes the status to the apps
 * table with a blocking Room call, runs the ConfigurationRunnable on a new single-thread executor
 * and then asks the OpenController to disconnect. The bulk switch's state is kept in the
 * "select_name" preferences under a key picked by appType, while per-app state lives in mValues,
 * which the fragment shares and both handlers change in place.
 */
package com.rg.nomadvpn.ui.filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.rg.nomadvpn.App;
import com.rg.nomadvpn.R;
import com.rg.nomadvpn.controller.OpenController;
import com.rg.nomadvpn.db.AppDao;
import com.rg.nomadvpn.db.UpdateAppStatus;
import com.rg.nomadvpn.db.UpdateAppStatusBulk;
import com.rg.nomadvpn.model.ApplicationEntity;
import com.rg.nomadvpn.service.ApplicationService;
import com.rg.nomadvpn.service.AppsRunnable;
import com.rg.nomadvpn.service.ConfigurationRunnable;



import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import locator.ServiceLocator;

import databinding.ItemBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FilterAdapter extends RecyclerView.Adapter {


    /**
     * Shared with the fragment by reference, so status changes made here show in its list as well.
     * Entries 0 and 1 are empty placeholders for the header and bulk-switch rows; real apps start
     * at index 2.
     */
    private final List<ApplicationEntity> mValues;

    private OpenController openController;
    /**
     * Chooses the preference key behind the bulk switch: 0 uses "select_user", any other value
     * uses "select_system".
     */
    private int appType;
    private ApplicationService applicationService;

    private ConfigurationRunnable configurationRunnable;

    private AppsRunnable appsRunnable;

    /**
     * The ApplicationService created here supplies the DAO whose database both switch handlers
     * write through.
     */
    public FilterAdapter(List<ApplicationEntity> items, int type) {
        mValues = items;
        this.appType = type;
        this.configurationRunnable = ServiceLocator.get(ConfigurationRunnable.class);
        applicationService = new ApplicationService();


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 0 inflates the header and 1 inflates the bulk
        // switch. Any other value falls through to the data-bound app row below.
        switch (viewType){
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_filter_about,parent, false);
                return new ViewHolderAbout(view);
            case 1:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_filter_select,parent, false);
                return new ViewHolderSelect(view2);
        }

        return new ViewHolder(ItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder's view type, so each cast matches the holder class that
        // onCreateViewHolder built for that type.
        switch (holder.getItemViewType()){
            case 0:
                // Both strings go through Html.fromHtml, so markup in the resources is shown
                // styled and not as literal tags.
                String mTitle = App.context.getResources().getString(R.string.filter_title);
                String mSubtitle = App.context.getResources().getString(R.string.filter_subtitle);
                ((ViewHolderAbout) holder).mTitle.setText(Html.fromHtml(mTitle));
                ((ViewHolderAbout) holder).mSubtitle.setText(Html.fromHtml(mSubtitle));
                break;
            case 1:
                ((ViewHolderSelect) holder).setICheckChangeListener(new ICheckChangeListener() {
                    @Override
                    public void onItemChecked(CompoundButton buttonView, boolean isChecked) {
                        boolean status;
                        if (appType == 0) {
                            SharedPreferences sharedPref = App.context.getSharedPreferences("select_name", Context.MODE_PRIVATE);
                            status = sharedPref.getBoolean("select_user", true);
                        } else {
                            SharedPreferences sharedPref = App.context.getSharedPreferences("select_name", Context.MODE_PRIVATE);
                            status = sharedPref.getBoolean("select_system", true);
                        }
                        // Acts only when the switch differs from the saved bulk state. For
                        // example, with "select_user" saved as true, a bind-time setChecked(true)
                        // does nothing, and a user toggle to false runs the update.
                        if (status != isChecked) {
                            ArrayList<String> listname = new ArrayList<>();

                            // Starts at 2 to skip the placeholders. A list of 5 entries updates
                            // indices 2, 3 and 4 and collects 3 package names.
                            for (int i=2; i < mValues.size(); i++) {
                                listname.add(mValues.get(i).getPackageName());
                                mValues.get(i).setStatus(isChecked);
                            }

                            AppDao applicationDao = applicationService.applicationDao;
                            StringBuilder builder = new StringBuilder();
                            // Builds one bound IN clause with a "?" per package. For 3 names the
                            // SQL ends with "IN (?,?,?)", and the values are bound by
                            // UpdateAppStatusBulk.
                            builder.append("UPDATE apps SET status = ? WHERE packageName IN (");
                            StringUtil.appendPlaceholders(builder, listname.size());
                            String sql = builder.append(")").toString();
                            // Blocks the calling thread until the bulk update finishes. The flags
                            // mark it as a write in a transaction, unlike the read-only query the
                            // fragment runs.
                            DBUtil.performBlocking(applicationDao.database, false, true,
                                    new UpdateAppStatusBulk(sql, isChecked, listname));
                            // The new bulk state is saved so the next bind and the guard above
                            // both compare against it.
                            SharedPreferences sharedPreferences = App.context.getSharedPreferences("select_name",Context.MODE_PRIVATE);
                            SharedPreferences.Editor e = sharedPreferences.edit();
                            if (appType == 0) {
                                e.putBoolean("select_user", isChecked);
                            } else {
                                e.putBoolean("select_system", isChecked);
                            }
                            e.apply();
                            // Rebinds the app rows so their switches show the status just set on
                            // each entry.
                            notifyItemRangeChanged(2, mValues.size());

                            // Runs the configuration task off the main thread. shutdown lets that
                            // single task finish and then ends the thread.
                            ConfigurationRunnable runnable = ServiceLocator.get(ConfigurationRunnable.class);
                            ExecutorService executor = Executors.newSingleThreadExecutor();
                            executor.submit(runnable);
                            executor.shutdown();

                            disconnectEvent();
                        }
                    }
                });
                // With nothing saved yet, both keys default to true, so the bulk switch starts on.
                if (appType == 0) {
                    SharedPreferences sharedPref = App.context.getSharedPreferences("select_name",Context.MODE_PRIVATE);
                    boolean status = sharedPref.getBoolean("select_user", true);
                    ((ViewHolderSelect) holder).mSwitch.setChecked(status);
                } else {
                    SharedPreferences sharedPref = App.context.getSharedPreferences("select_name",Context.MODE_PRIVATE);
                    boolean status = sharedPref.getBoolean("select_system", true);
                    ((ViewHolderSelect) holder).mSwitch.setChecked(status);
                }
                break;
            case 2:

                final ApplicationEntity item = mValues.get(position);
                ((ViewHolder) holder).mItem = item;
                ((ViewHolder) holder).mTitle.setText(item.getAppName());
                ((ViewHolder) holder).setICheckChangeListener(new ICheckChangeListener() {
                    @Override
                    public void onItemChecked(CompoundButton buttonView, boolean isChecked) {
                        // Reads the position when the event fires, not the captured bind position,
                        // so a recycled holder updates its current entry. The guard skips the
                        // bind-time setChecked, which passes the entry's own status.
                        if (mValues.get(holder.getAbsoluteAdapterPosition()).getStatus() != isChecked) {
                            mValues.get(holder.getAbsoluteAdapterPosition()).setStatus(isChecked);
                            ApplicationService service = applicationService;
                            // The transition name holds the package name set on this switch during
                            // binding, and UpdateAppStatus uses it to find the row to update.
                            String transitionName = buttonView.getTransitionName();
                            DBUtil.performBlocking(service.applicationDao.database, false, true,
                                    new UpdateAppStatus(isChecked, transitionName));
                            ConfigurationRunnable runnable = ServiceLocator.get(ConfigurationRunnable.class);
                            ExecutorService executor = Executors.newSingleThreadExecutor();
                            executor.submit(runnable);
                            executor.shutdown();
                            disconnectEvent();
                        }
                    }
                });
                ((ViewHolder) holder).mSwitch.setTransitionName(item.getPackageName());
                ((ViewHolder) holder).mSwitch.setChecked(item.getStatus());

                // Load the app icon with Glide, applying the image view's scale type
                Context context = App.context;
                Preconditions.checkNotNull(context,
                        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                // The icon is the drawable the fragment loaded from the PackageManager, or null
                // when the package was not found. Disk caching is turned off for this request.
                RequestManager requestManager = Glide.with(context);
                Drawable drawable = item.getDrawable();
                RequestBuilder requestBuilder = requestManager.asDrawable()
                        .load(drawable)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE));
                ImageView imageView = ((ViewHolder) holder).mImage;
                // Glide requires into() on the main thread, and this assertion throws when called
                // from elsewhere.
                Util.assertMainThread();
                Preconditions.checkNotNull(imageView);
                BaseRequestOptions requestOptions;
                // Adds an optional transform matching the ImageView's scale type only when no
                // transform is set yet. For example, CENTER_CROP adds optionalCenterCrop and
                // FIT_XY adds center-inside. clone() leaves requestBuilder itself unchanged.
                if (!requestBuilder.isTransformationSet() && requestBuilder.isTransformationAllowed() && imageView.getScaleType() != null) {
                    switch (imageView.getScaleType()) {
                        case CENTER_CROP:
                            requestOptions = requestBuilder.clone().optionalCenterCrop();
                            break;
                        case CENTER_INSIDE:
                            requestOptions = requestBuilder.clone().optionalCenterInside();
                            break;
                        case FIT_CENTER:
                        case FIT_START:
                        case FIT_END:
                            requestOptions = requestBuilder.clone().optionalFitCenter();
                            break;
                        case FIT_XY:
                            requestOptions = requestBuilder.clone().optionalCenterInside();
                            break;
                        default:
                            requestOptions = requestBuilder;
                            break;
                    }
                } else {
                    requestOptions = requestBuilder;
                }
                // Fixed to Drawable to match asDrawable(), so the drawable-target branch below is
                // the one taken.
                Class transcodeClass = Drawable.class;
                ImageViewTarget target;
                // The target follows the transcode class: Bitmap gives a bitmap target and any Drawable
                // subtype a drawable target. Any other class throws, so no load starts with an unsupported
                // target.
                if (Bitmap.class.equals(transcodeClass)) {
                    target = new BitmapImageViewTarget(imageView);
                } else {
                    if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                        throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                                + ", try .as*(Class).transcode(ResourceTranscoder)");
                    }
                    target = new DrawableImageViewTarget(imageView);
                }
                ((RequestBuilder) requestOptions).into(target);

                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 are fixed rows, and every later position is an app row.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else  {
            return 2;
        }
    }

    @Override
    public int getItemCount() {

        // The count includes the two placeholder entries, so n apps give n + 2 rows.
        return mValues.size();
    }

    /**
     * Lets each holder's switch listener, set once at creation, call whatever handler the adapter
     * assigned in its latest bind.
     */
    public interface ICheckChangeListener {
        void onItemChecked(CompoundButton buttonView, boolean isChecked);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView mImage;
        public final TextView mTitle;
        public final Switch mSwitch;
        public ApplicationEntity mItem;

        public ICheckChangeListener iCheckChangeListener;


        public ViewHolder(ItemBinding layoutBinding) {
            super(layoutBinding.rootView);
            this.mImage = layoutBinding.itemImage;
            this.mTitle = layoutBinding.itemTitle;
            this.mSwitch = layoutBinding.itemSwitch;

            // Forwards every change to iCheckChangeListener. Binding sets that listener before it
            // calls setChecked, so it exists before the first event.
            mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    iCheckChangeListener.onItemChecked(buttonView, isChecked);
                }
            });
        }



        public void setICheckChangeListener(ICheckChangeListener listener) {
            iCheckChangeListener = listener;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mTitle.getText() + "'";
        }
    }

    /**
     * Holds the bulk switch, which forwards its changes the same way an app row does.
     */
    public class ViewHolderSelect extends RecyclerView.ViewHolder {
        public Switch mSwitch;

        public ICheckChangeListener iCheckChangeListener;


        public ViewHolderSelect(View view) {
            super(view);
            this.mSwitch = view.findViewById(R.id.item_switchall);

            mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    iCheckChangeListener.onItemChecked(buttonView, isChecked);
                }
            });
        }

        public void setICheckChangeListener(ICheckChangeListener listener) {
            iCheckChangeListener = listener;
        }

    }

    public class ViewHolderAbout extends RecyclerView.ViewHolder {
        public TextView mTitle;
        public TextView mSubtitle;

        public ICheckChangeListener iCheckChangeListener;


        public ViewHolderAbout(View view) {
            super(view);

            this.mTitle = view.findViewById(R.id.item_title);
            this.mSubtitle = view.findViewById(R.id.item_subtitle);
        }

    }

    /**
     * Runs after each status change from either kind of switch, after the configuration task has
     * been submitted.
     */
    private void disconnectEvent() {
        ServiceLocator.get(OpenController.class).disconnectSelectProtocol();
    }


}
