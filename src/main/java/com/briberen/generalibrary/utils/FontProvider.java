package com.briberen.generalibrary.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typeface the custom text widgets apply. The app ships no font file, so this is the system
 * default typeface, and useCustomFont stays off.
 */
public class FontProvider {

    public static boolean useCustomFont = false;

    private static Typeface typeface;

    public static synchronized Typeface getTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.DEFAULT;
        }
        return typeface;
    }
}
