package com.midezo.deviceinfo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/** Runtime permissions of the device screens, over RxPermissions. */
public class RxPermissionUtils {

    /** Receives the answer to a request: true when every permission was granted. */
    public interface OnPermisstionRejectListener {
        void onPermissionReject(boolean isGranted);
    }

    /**
     * True when all are granted already (the listener is then not called); otherwise asks for them,
     * returns false and hands the answer to the listener.
     */
    public static boolean requestPermissions(Activity activity, final OnPermisstionRejectListener listener, String... permissions) {
        if (checkNeedPermission(activity, permissions)) {
            return true;
        }
        new RxPermissions(activity).request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isGranted) throws Exception {
                listener.onPermissionReject(isGranted);
            }
        });
        return false;
    }

    /** True when every permission is granted. */
    public static boolean checkNeedPermission(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The message with a button to the app's system settings and one for the caller's listener. */
    public static void showWarmingDialog(final Activity activity, String message, DialogInterface.OnClickListener negative) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(
                                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
                    }
                })
                .setNegativeButton("取消", negative)
                .show();
    }
}
