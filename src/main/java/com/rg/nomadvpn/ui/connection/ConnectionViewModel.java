package com.rg.nomadvpn.ui.connection;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the connection screen that outlives its view: the country shown on the server card.
 */
public class ConnectionViewModel extends ViewModel {
    private final MutableLiveData<String> country = new MutableLiveData<>();

    public LiveData<String> getCountry() {
        return country;
    }
}
