package org.valtebex.avocado.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Writes to the default SharedPreferences, where MainActivity and LoginViewController read the
 * values back.
 */
public class SavePreferences {

    /**
     * A null value throws NullPointerException when unboxed.
     */
    public void SavePreferencesInteger(String key, Integer value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public void SavePreferencesString(String key, String value, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
