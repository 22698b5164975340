/*
 * One shared instance reads strings from the default shared preferences of the running
 * FinolexApplication and gives null for a key never stored. Calls need FinolexApplication.onCreate
 * to have run, since the context comes from its static instance.
 */
package com.cyvaza.Utils;

import android.preference.PreferenceManager;

import com.cyvaza.Api.FinolexApplication;

/**
 * Values kept in the app's default shared preferences.
 */
public class Storage {
    private static final Storage mInstance = new Storage();

    public static Storage getInstance() {
        return mInstance;
    }

    public String getString(String key) {
        return PreferenceManager.getDefaultSharedPreferences(FinolexApplication.getInstance()).getString(key, null);
    }
}
