package com.seltano.mobileid;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values kept in one private preferences file, such as the push token under "pushToken".
 */
public class S_Preference {
    public static final String PREFERENCES_NAME = "rebuild_preference";
    private static final String DEFAULT_VALUE_STRING = "";

    private static SharedPreferences getPreferences(Context context) {
        // One file for every key, private to the app.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void setString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString(key, value);
        // commit() writes on the calling thread before returning, so a read right after sees the
        // value.
        editor.commit();
    }

    /**
     * Returns "" when nothing is stored under key.
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, DEFAULT_VALUE_STRING);
    }
}
