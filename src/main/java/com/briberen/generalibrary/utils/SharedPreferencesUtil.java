package com.briberen.generalibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores simple values in the app's one preferences file. The type of the default value passed to
 * getParam, or of the value passed to setParam, decides which typed getter or setter is used.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "share_data";

    public static SharedPreferences getSharedPreferenceInstance(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saves the value in the background (apply).
     */
    public static void setParam(Context context, String key, Object object) {
        put(context, key, object).apply();
    }

    /**
     * Saves the value at once (commit), for values read again right away.
     */
    public static void setParams(Context context, String key, Object object) {
        put(context, key, object).commit();
    }

    /**
     * Reads the value stored under key with the type of defaultObject; a null default reads a
     * String.
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSharedPreferenceInstance(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject == null) {
            return sp.getString(key, null);
        }
        return sp.getString(key, defaultObject.toString());
    }

    private static SharedPreferences.Editor put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSharedPreferenceInstance(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object == null) {
            editor.remove(key);
        } else {
            editor.putString(key, object.toString());
        }
        return editor;
    }
}
