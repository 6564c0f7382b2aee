package com.midezo.adddevice.utils;

import android.Manifest;
import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

/** Runtime permissions of the add-device screens; the listener always gets the answer. */
public class RxPermissionUtils extends com.midezo.deviceinfo.utils.RxPermissionUtils {
    public static void requestrReadPhoneStatePermission(Activity activity, OnPermisstionRejectListener listener) {
        new RxPermissions(activity).request(Manifest.permission.READ_PHONE_STATE).subscribe(listener::onPermissionReject);
    }
}
