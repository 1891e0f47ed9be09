/*
 * Small wrapper over one named private SharedPreferences file; every call looks the file up again
 * through the application, so HopeApplication must have been created first.
 */
package com.dalbelix.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalbelix.android.ui.HopeApplication;

public class SPUtils {
    private final String mName;

    public SPUtils(String name) {
        mName = name;
    }

    private SharedPreferences getSp() {
        return HopeApplication.getInstance().getSharedPreferences(mName, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply saves in the background, but the new value is readable at once in this process.
        getSp().edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public void clear() {
        getSp().edit().clear().apply();
    }
}
