/*
 * Two short-toast helpers: one goes through the base library's toast without a context, the other
 * builds a platform Toast from the caller's context.
 */
package com.midezo.deviceinfo.utils;

import android.content.Context;
import android.widget.Toast;

/** Short toasts of the device screens. */
public class ToastUtil {
    public static void showShortToast(String msg) {
        com.lk.baselibrary.utils.ToastUtil.toastShort(msg);
    }

    public static void toastShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
