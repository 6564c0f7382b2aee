/*
 * Shows short toasts from a string resource id or from plain text; the resource form without a
 * Context delegates to the form that takes one.
 */
package com.lk.baselibrary.utils;

import android.content.Context;
import android.widget.Toast;

import com.lk.baselibrary.MyApplication;

/**
 * Short toasts; the forms without a Context use the application context.
 */
public class ToastUtil {
    public static void toastShort(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void toastShort(int resId) {
        toastShort(MyApplication.getContext(), resId);
    }

    public static void toastShort(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
