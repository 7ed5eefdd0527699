package com.rg.nomadvpn;

import android.app.Application;
import android.content.Context;

/**
 * The application: makes its context the app-wide one (App.context) before any screen or service
 * reads it. The ServiceLocator creates its singletons on first use.
 */
public class App extends Application {
    /** The application context, set when the application starts. */
    public static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
