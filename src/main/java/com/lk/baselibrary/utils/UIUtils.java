/*
 * Loads a drawable by resource id through ContextCompat, which covers the API-level differences.
 */
package com.lk.baselibrary.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Resource lookups.
 */
public class UIUtils {
    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
