package com.lk.chatlibrary.utils;

import android.app.Activity;
import android.content.DialogInterface;

/** The chat's permission dialog: the message with a button to the app's system settings. */
public class RxPermissionUtils {
    public static void showInfoDialog(Activity activity, String message, DialogInterface.OnClickListener negative) {
        com.midezo.deviceinfo.utils.RxPermissionUtils.showWarmingDialog(activity, message, negative);
    }
}
