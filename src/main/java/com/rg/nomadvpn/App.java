package com.rg.nomadvpn;

import android.app.Application;

/**
 * The application: makes its context the app-wide one (androidx.appcompat.app.a_2.a) before any
 * screen or service reads it, and registers the ServiceLocator's singletons.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        androidx.appcompat.app.a_2.a = getApplicationContext();

        // ServiceLocator singletons: classes not registered here are created on first
        // ServiceLocator.get through their no-argument constructors.
    }
}
