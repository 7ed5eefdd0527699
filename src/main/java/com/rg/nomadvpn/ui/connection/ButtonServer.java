/*
 * Binds a server card view to the pool entry chosen by the saved pool and protocol settings, and
 * shows its country, city, flag and load icon. The constructor does blocking database reads and
 * ends with a non-null poolEntity. It tries the saved pool, then pool 0, then a hard-coded
 * placeholder. initButton then posts the view updates through the Handler. initCountry and
 * initAutoServer instead read the current server from the ConfigurationRunnable held by
 * ServiceLocator and put its country into the city label.
 */
package com.rg.nomadvpn.ui.connection;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.room.util.DBUtil;

import com.rg.nomadvpn.App;
import com.rg.nomadvpn.R;
import com.rg.nomadvpn.db.MyApplicationDatabase;
import com.rg.nomadvpn.db.MyApplicationDatabase_Impl;
import com.rg.nomadvpn.db.PoolServerAction;
import com.rg.nomadvpn.model.PoolEntity;
import com.rg.nomadvpn.model.ServerEntity;
import com.rg.nomadvpn.service.ConfigurationRunnable;
import com.rg.nomadvpn.service.OpenConnectionService;

import locator.ServiceLocator;

public class ButtonServer {

    private View view;
    private PoolEntity poolEntity;
    private LinearLayout layoutCard;

    private TextView textCountry;
    private TextView textCity;
    private TextView textPro;

    private ImageView imageFlag;

    private ImageView loadImage;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object. Every
     * posted update runs on that thread, so construction belongs on the UI thread.
     */
    private final Handler handler = new Handler();

    public ButtonServer(View view) {
        this.view = view;

        layoutCard = view.findViewById(R.id.button_server);

        textCountry = view.findViewById(R.id.item_country);
        textCity = view.findViewById(R.id.item_city);
        imageFlag = view.findViewById(R.id.item_image);
        loadImage = view.findViewById(R.id.item_load);
        textPro = view.findViewById(R.id.item_pro);

        MyApplicationDatabase myApplicationDatabase = MyApplicationDatabase.getInstance();

        int id_protocol;
        int id_pool;

        // The protocol number and pool id both come from saved settings and drive the pool lookup
        // below.
        id_protocol = myApplicationDatabase.settingDao().getSettings().getProtocol();
        id_pool = myApplicationDatabase.settingDao().getPoolId();
        MyApplicationDatabase_Impl databaseImpl = myApplicationDatabase.poolDao().database;
        // Look up the pool of the saved server, falling back to pool 0
        PoolEntity poolEntity1 = (PoolEntity) DBUtil.performBlocking(databaseImpl, true, false, new PoolServerAction(id_pool, id_protocol, 1));
        if (poolEntity1 == null) {
            poolEntity1 = (PoolEntity) DBUtil.performBlocking(databaseImpl, true, false, new PoolServerAction(0, id_protocol, 1));
        }
        this.poolEntity = poolEntity1;
        // This is reached only when neither the saved pool nor pool 0 exists. The placeholder
        // supplies a country, city and a flag drawable name, so initButton still has values to
        // display.
        if (this.poolEntity == null) {
            this.poolEntity = new PoolEntity();
            this.poolEntity.setCountry("Country");
            this.poolEntity.setCity("City");
            this.poolEntity.setFlag("auto_flag");
        }
    }

    public void initButton() {

        handler.post(new Runnable() {
            @Override
            public void run() {
                textCountry.setText(poolEntity.getCountry());
                textCity.setText(poolEntity.getCity());
                // The flag is stored as a drawable name, such as "auto_flag", and is resolved to a
                // resource id at run time. The name must match a drawable in the app package.
                int resId = App.context.getResources().getIdentifier(poolEntity.getFlag(), "drawable", App.context.getPackageName());
                Drawable drawable = App.context.getDrawable(resId);
                imageFlag.setImageDrawable(drawable);
                Drawable drawableLoad = null;
                // Load 0, 1 and 2 map to the low, average and high icons. Load 3 and any other
                // value, for example 5, show the not-active icon.
                switch (poolEntity.getLoad()) {
                    case 0:
                        drawableLoad = App.context.getResources().getDrawable(R.drawable.ic_loadlow);
                        break;
                    case 1:
                        drawableLoad = App.context.getResources().getDrawable(R.drawable.ic_loadavarage);
                        break;
                    case 2:
                        drawableLoad = App.context.getResources().getDrawable(R.drawable.ic_loadhigh);
                        break;
                    case 3:
                        drawableLoad = App.context.getResources().getDrawable(R.drawable.ic_loadnotactive);
                        break;
                    default:
                        drawableLoad = App.context.getResources().getDrawable(R.drawable.ic_loadnotactive);
                        break;
                }
                loadImage.setImageDrawable(drawableLoad);
            }
        });

        ServiceLocator.get(OpenConnectionService.class);
    }

    public void initCountry() {
        // The entity reference is read on the calling thread when this method runs. The posted
        // runnable then displays that captured entity.
        ServerEntity serverEntity = ServiceLocator.get(ConfigurationRunnable.class).serverEntity;
        handler.post(new Runnable() {
            @Override
            public void run() {
                textCity.setText(serverEntity.getCountry());
            }
        });
    }

    public void initAutoServer(){
        ServerEntity serverEntity = ServiceLocator.get(ConfigurationRunnable.class).serverEntity;
        // With no current server, nothing is posted and the label and flag keep their previous
        // contents. The drawable is resolved before posting, so only the view writes run on the
        // handler thread.
        if (serverEntity!=null) {
            int resId = App.context.getResources().getIdentifier(serverEntity.getFlag(), "drawable", App.context.getPackageName());
            Drawable drawable = App.context.getDrawable(resId);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    textCity.setText(serverEntity.getCountry());
                    imageFlag.setImageDrawable(drawable);
                }
            });
        }
    }

    /**
     * The listener is attached to the button_server layout inside the view, not to the view passed
     * in.
     */
    public void setOnClickListener(View.OnClickListener onClickListener){
        layoutCard.setOnClickListener(onClickListener);
    }

    /**
     * Unlike the init methods, this writes the city label immediately instead of posting, so it
     * must be called on the UI thread.
     */
    public void setCountry(String country){
        textCity.setText(country);
    }

}
