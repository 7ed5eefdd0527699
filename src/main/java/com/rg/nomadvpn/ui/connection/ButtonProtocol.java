/*
 * Builds a fixed list of two protocol entries from string and drawable resources, then picks the
 * entry whose list position matches the protocol number saved in settings. A caller can also write
 * a country name into the city label of the wrapped view.
 */
package com.rg.nomadvpn.ui.connection;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rg.nomadvpn.App;
import com.rg.nomadvpn.R;
import com.rg.nomadvpn.db.MyApplicationDatabase;
import com.rg.nomadvpn.model.PoolEntity;
import com.rg.nomadvpn.model.ProtocolModel;

import java.util.ArrayList;
import java.util.List;

public class ButtonProtocol {

    private List<ProtocolModel> protocolList = new ArrayList();
    private View view;
    private ProtocolModel protocol;
    private PoolEntity poolEntity;

    private TextView textCountry;
    private TextView textCity;

    private ImageView imageFlag;

    private final Handler handler = new Handler();

    public ButtonProtocol (View view) {
        this.view = view;
        textCity = view.findViewById(R.id.item_city);

        int id_protocol;
        // The saved protocol number is used directly as a list index at the end of the
        // constructor. Any value other than 0 or 1 makes protocolList.get throw
        // IndexOutOfBoundsException.
        id_protocol = MyApplicationDatabase.getInstance().settingDao().getSettings().getProtocol();

        ProtocolModel protocolModel1 = new ProtocolModel();
        protocolModel1.setId(0);
        protocolModel1.setType(1);
        protocolModel1.setName(App.context.getResources().getString(R.string.protocol_title_open));
        protocolModel1.setLogo(App.context.getResources().getDrawable(R.drawable.flag_protocol1));
        protocolModel1.setDescription(App.context.getResources().getString(R.string.protocol_descriptionshort_open));

        ProtocolModel protocolModel2 = new ProtocolModel();
        protocolModel2.setId(1);
        protocolModel2.setType(1);
        protocolModel2.setName(App.context.getResources().getString(R.string.protocol_title_strongswan));
        protocolModel2.setLogo(App.context.getResources().getDrawable(R.drawable.flag_protocol2));
        protocolModel2.setDescription(App.context.getResources().getString(R.string.protocol_descriptionshort_strongswan));

        // Adding in this order keeps each entry's list index equal to its setId value, for example
        // the id 1 entry at index 1. The index lookup below relies on that.
        protocolList.add(protocolModel1);
        protocolList.add(protocolModel2);

        protocol = protocolList.get(id_protocol);
    }

    public List<ProtocolModel> getProtocolList() {
        return protocolList;
    }

    /**
     * The country goes into the item_city label, because only that view is looked up. The label is
     * written directly rather than posted, so callers must already be on the UI thread.
     */
    public void setCountry(String country){
        textCity.setText(country);
    }

}
