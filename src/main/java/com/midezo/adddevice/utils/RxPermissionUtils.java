/*
 * Adds a READ_PHONE_STATE request to the deviceinfo permission helpers it extends.
 */
package com.midezo.adddevice.utils;

import android.Manifest;
import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/** Runtime permissions of the add-device screens; the listener always gets the answer. */
public class RxPermissionUtils extends com.midezo.deviceinfo.utils.RxPermissionUtils {
    public static void requestrReadPhoneStatePermission(Activity activity, final OnPermisstionRejectListener listener) {
        new RxPermissions(activity).request(Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isGranted) throws Exception {
                // The listener is always called with the grant result itself: true when granted,
                // false when denied.
                listener.onPermissionReject(isGranted);
            }
        });
    }
}
