/*
 * Static helpers over private shared preferences reached through the application context.
 * loadAppList reads a JSON string and turns it into a list of application entities with Gson.
 */
package com.rg.nomadvpn.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.rg.nomadvpn.App;
import com.rg.nomadvpn.model.ApplicationEntity;

import java.util.List;

public abstract class PreferenceStore {

    /**
     * Android returns the same SharedPreferences instance for a given name within a process, so
     * repeated calls reuse one store.
     */
    public static SharedPreferences getVersionPrefs() {
        return App.context.getSharedPreferences("versionserver_name", Context.MODE_PRIVATE);
    }

    public static List loadAppList() {
        SharedPreferences preferences = App.context.getSharedPreferences("preference_app", Context.MODE_PRIVATE);
        String token = preferences.getString("preference_applist", null);
        // Returns null, not an empty list, when no list has been saved, so callers must check for
        // null.
        if (token == null) return null;
        Gson gson = new Gson();

        // Rebuilds a type token from the captured list type
        com.google.gson.reflect.TypeToken<List<ApplicationEntity>> listToken = new ApplicationListToken();
        // Malformed JSON makes Gson throw JsonSyntaxException instead of returning null.
        return (List) gson.fromJson(token, com.google.gson.reflect.TypeToken.get(listToken.getType()));
    }
}
