/*
 * Requests Android runtime permissions through RxPermissions and reacts to refusals, either by
 * showing a blocking dialog that can open the app's system settings page or by handing the result
 * to an OnPermisstionRejectListener. Every request path first checks IsBiggerAndroidM and does
 * nothing below Android 6.0, so there no callback runs and no dialog appears. The
 * single-permission helpers all funnel into the listener overload of requestPermissions.
 * requestEachPermissions goes through showDialog, which reuses the static mDialog per Activity,
 * while the other dialog paths build a new dialog on each call.
 */
package com.jh.watch.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;

import com.jh.watch.R;
import com.lk.baselibrary.MyApplication;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class RxPermissionUtils {
    /**
     * Shared by all callers; showDialog replaces it when the Activity changes and reads its owner
     * Activity to decide whether to reuse it.
     */
    private static AlertDialog mDialog;//默认创建的提示框
    /**判断是否为android 6.0以上，如果是返回true*/
    private static boolean IsBiggerAndroidM() {
        boolean flag = false;
        // Runtime permission requests exist from API 23 (M); below it permissions are granted at
        // install time, so callers skip requesting.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
//            M==6.0   大于等于6.0
            flag = true;
        }
        return flag;
    }


    /**
     * 请求权限，没有获取到默认弹框提示
     * @param activity activity
     * @param negativeListener 点击取消部分的回调，用于退出
     * @param permission 请求权限名称
     */
    public static void requestPermissions(final Activity activity, final DialogInterface.OnClickListener negativeListener, String... permission) {
        // request emits a single Boolean that is true only when every listed permission is
        // granted, so one refusal among several is enough to show the dialog. The dialog is built
        // fresh here rather than through showDialog, and its Cancel button runs negativeListener.
        if (IsBiggerAndroidM()) {
            new RxPermissions(activity).
                    request(permission).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (!aBoolean) {
                        showInfoDialog(activity, negativeListener);
                    }
                }
            });
        }
    }



    /**
     * 请求权限，
     * @param activity activity
     * @param listener 没有获得权限的回调，可自定义提示
     * @param permission 请求的权限列表
     */
    public static void requestPermissions(final Activity activity, final OnPermisstionRejectListener listener, String... permission) {
        if (IsBiggerAndroidM()) {
            new RxPermissions(activity).
                    request(permission).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    // Unlike the overload above, the listener runs on both outcomes, receiving
                    // true when all permissions are granted, so it must check the flag itself.
                    listener.onPermissionReject(aBoolean);

                }
            });
        }
    }

    /**
     * 请求权限列表,如果没有获得任意一个权限就显示提示框，并回调取消按钮点击事件
     * @param activity
     * @param permission  权限列表
     * @param negativeListener 取消的监听器
     */
    public static void requestEachPermissions(final Activity activity, final DialogInterface.OnClickListener negativeListener, String... permission) {
        if (IsBiggerAndroidM()) {
            // requestEach emits one Permission per requested name, so with two refused permissions
            // showDialog runs twice; the second call re-shows the same dialog if the Activity has
            // not changed.
            new RxPermissions(activity).requestEach(permission).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) throws Exception {
                    if (!permission.granted) {
                        showDialog(activity, negativeListener);
                    }
                }
            });
        }
    }

    /**
     * 权限申请-Camera
     */
    public static void requestCameraPermission(Activity activity, OnPermisstionRejectListener listener) {
        // Each helper below requests exactly one permission through the listener overload, so the
        // listener receives one Boolean for that permission.
        requestPermissions(activity, listener, Manifest.permission.CAMERA);
    }

    /**
     * 权限申请-读取，写入storage
     */
    public static void requestWriteStoragePermission(Activity activity, OnPermisstionRejectListener listener) {
        requestPermissions(activity, listener, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    /**
     * 权限申请-读取，写入storage
     */
    public static void requestReadStoragePermission(Activity activity, OnPermisstionRejectListener listener) {
        requestPermissions(activity, listener, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 读取联系人
     */
    public static void requestReadContactsPermission(Activity activity, OnPermisstionRejectListener listener) {
        requestPermissions(activity, listener, Manifest.permission.READ_CONTACTS);
    }

    /**
     * 写入联系人
     */
    public static void requestWriteContactsPermission(Activity activity, OnPermisstionRejectListener listener) {
        requestPermissions(activity, listener, Manifest.permission.WRITE_CONTACTS);
    }


    /**
     * 获取录音权限
     */
    public static void requestReocrdPermission(Activity activity,  OnPermisstionRejectListener listener) {
        requestPermissions(activity, listener, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * The static dialog is created once per Activity and then only re-shown there; another
     * Activity gets a new one with its own listener.
     */
    private static void showDialog(Activity activity, final DialogInterface.OnClickListener listener) {
        // When the dialog is reused, the listener passed on this call is ignored; Cancel keeps the
        // listener from the call that built the dialog.
        if (mDialog == null || mDialog.getOwnerActivity() != activity) {
            mDialog = showInfoDialog(activity, listener);
            // Recording the owner is what lets the next call compare Activities.
            mDialog.setOwnerActivity(activity);
        }else{
            mDialog.show();
        }
    }

    /**跳转到应用设置，提示弹框*/
    public static void  showWarmingDialog(final Activity activity) {
        // Builds and shows a new dialog on every call; Confirm opens this app's system details
        // page, Cancel finishes the Activity with RESULT_CANCELED.
        new AlertDialog.Builder(activity).
                setTitle("提示").setMessage("操作需要权限，请点击“设置”-“权限”-打开所需权限。").
                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
            }
        }).setCancelable(false)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // The dialog is non-cancelable and this listener consumes BACK, so it
                        // closes only through its buttons.
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    }
                })
                .show();
    }


    public static AlertDialog showInfoDialog(final Activity activity, DialogInterface.OnClickListener listener) {
        // The app name comes from the application context's resources and is inserted into the
        // message text.
        String name= MyApplication.getContext().getResources().getString(R.string.app_name);
        // Returns the dialog already shown, so showDialog can keep and later re-show it; Cancel
        // runs the caller's listener.
        return new AlertDialog.Builder(activity)
                .setTitle("提示").setMessage("您拒绝了系统授权摄像头权限，请到设置-应用-。"+name+"-权限-相机，开启相机权限").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            }
        })
                .setNegativeButton("取消", listener)
                .setCancelable(false)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Same BACK handling as showWarmingDialog: returning true consumes the
                        // key.
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    }
                })
                .show();
    }


    public interface OnPermisstionRejectListener{
        /**
         * Receives the grant result; true means every requested permission was granted.
         */
        void onPermissionReject(boolean granted);//是否获得权限
    }

}
