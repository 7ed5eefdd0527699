package com.rg.nomadvpn;

import android.app.Application;

/**
 * The application: makes its context the app-wide one (androidx.appcompat.app.a_2.a) before any
 * screen or service reads it. The ServiceLocator creates its singletons on first use.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        androidx.appcompat.app.a_2.a = getApplicationContext();
    }
}
