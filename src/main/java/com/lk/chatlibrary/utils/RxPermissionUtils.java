package com.lk.chatlibrary.utils;

import android.app.Activity;
import android.content.DialogInterface;

/** Runtime permissions of the chat screens. */
public class RxPermissionUtils extends com.midezo.deviceinfo.utils.RxPermissionUtils {
    /** Why a permission is needed, with a button to the app's system settings. */
    public static void showInfoDialog(Activity activity, String message, DialogInterface.OnClickListener negative) {
        showWarmingDialog(activity, message, negative);
    }
}
