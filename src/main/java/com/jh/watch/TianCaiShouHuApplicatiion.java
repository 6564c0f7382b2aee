/*
 * Sets up crash handling, display metrics and third-party SDKs when the process starts, and
 * records the most recently started activity. It also holds two EventBus subscriber methods that
 * run on the main thread. Message events are matched to a stored device by IMEI and shown as
 * dialogs over the last activity tracked by AppManager; some of these dialogs lead on to the
 * message, photo, traffic, main or login screens. Incoming-call events start the video-call
 * activity, either from values carried in the push or after fetching the call configuration
 * through Retrofit. On Android 10 and later, when the app is not on top, a full-screen
 * notification is posted instead.
 */
package com.jh.watch;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.support.v4.app.NotificationCompat;
import android.util.DisplayMetrics;
import android.util.Log;

import com.midezo.adddevice.rxretrofit.ResponseSubscriber;
import com.juphoon.cloud.JCClient;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.bean.VideoConfigResponse;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.crash.TianCaiShouHuCrashHandler;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.jcevent.JPHoonCallEvent;
import com.lk.baselibrary.jcevent.JRemoteRejectEvent;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.managers.JCManager;
import com.lk.baselibrary.mqtt.event.MsgEvent;
import com.lk.baselibrary.retrofit.BaseNetApi;
import com.lk.baselibrary.utils.ActivityUtils;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.dialog.DialogUtils;
import com.uuzuche.lib_zxing.DisplayUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;

/**
 * Extends MyApplication, which supplies members used here but not declared in this class: sp,
 * initThirdPartSdks and isCallIng.
 */
public class TianCaiShouHuApplicatiion extends MyApplication {

    /**
     * Set in onActivityStarted, so it holds the last activity to reach the started state; nothing
     * in this class clears it when that activity stops or is destroyed.
     */
    private Activity currentActivity;

    @Override
    public void onCreate() {
        // Runs the base initialisation first, because the steps below use the inherited sp
        // preferences and base-class helpers.
        super.onCreate();
        // The crash handler is initialised before the remaining setup steps run.
        TianCaiShouHuCrashHandler crashHandler = TianCaiShouHuCrashHandler.getInstance();
        // 注册crashHandler
        crashHandler.init(this);
        initDisplayOpinion();
        // Dropped on every process start, so whatever this flag records never carries over to the
        // next launch.
        sp.remove("no_show_wx_notification");

        // Third-party SDK setup gets whether the user has agreed to the protocol; a missing key
        // counts as not agreed.
        initThirdPartSdks(sp.getBoolean("agree_protocol", false));
        getShowCurrentActivity();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed in attachBaseContext, before onCreate runs, so that classes
        // in secondary dex files can load during startup.
        MultiDex.install(base);
    }

    /**
     * 判断当前进程是否为 com.lk.baselibrary 进程
     */
    private boolean isInMyProcess() {
        // Looks for this pid among the running app processes and returns true only when the
        // matching entry's process name is the library package. It returns false when the
        // ActivityManager is unavailable or no entry matches.
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (null != mActivityManager) {
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    if ("com.lk.baselibrary".equals(appProcess.processName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void initDisplayOpinion() {
        // Copies the current display metrics into DisplayUtil's static fields, so code that reads
        // them gets this screen's values. The dip sizes are derived through DisplayUtil.px2dip
        // from the pixel sizes.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        DisplayUtil.density = dm.density;
        DisplayUtil.densityDPI = dm.densityDpi;
        DisplayUtil.screenWidthPx = dm.widthPixels;
        DisplayUtil.screenhightPx = dm.heightPixels;
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(getApplicationContext(), dm.widthPixels);
        DisplayUtil.screenHightDip = DisplayUtil.px2dip(getApplicationContext(), dm.heightPixels);
    }

    private void getShowCurrentActivity() {
        //记录最近启动的activity
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    //消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgEvent(MsgEvent msgEvent) {
        // Loaded once for every message type. The identityTransfered, rail, sos, photograph,
        // CostFlow and sms branches read its name, while applicationOvertime does its own lookup.
        DeviceInfo selectedDevice = MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao()
                .load(msgEvent.getImei());

        // A type string that matches no case is ignored; each branch shows its dialog over
        // AppManager.getLastActivity().
        switch (msgEvent.getType()) {
            case "applicationRrecord":
                Activity lastActivity1 = AppManager.getLastActivity();
                // Nothing is shown when the user is already on MsgActivity. initAlertMsgDialog
                // makes the same check again on the activity it is given.
                if(!lastActivity1.getClass().getSimpleName().equals("MsgActivity")){
                    String content = String.format(getResources().getString(R.string.request_bind_watch_tint_inapp), msgEvent.getName(), msgEvent.getImei());
                    // The 1 passed here reaches MsgActivity as the "pending_intent" extra.
                    initAlertMsgDialog(lastActivity1, content, 1);
                }
                break;
            case "LoginOffLine":
                Activity lastactivity = AppManager.getLastActivity();
                // Not cancelable, so the user must pick a button. Both buttons go to the
                // login-choice screen with the same intent.
                AlertDialog.Builder builder = new AlertDialog.Builder(lastactivity);
                builder.setTitle("提示");
                builder.setCancelable(false);
                builder.setMessage("您的账号已在其他设备登录");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra("loginOffLine", true);
                        intent.setClassName(MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(),
                                MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName() + ".wxapi.ChooseLoginActivity");
                        // CLEAR_TASK works only together with NEW_TASK. Together they wipe the
                        // existing task, so Back cannot return to screens from the session that
                        // was logged out.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        lastactivity.startActivity(intent);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra("loginOffLine", true);
                        intent.setClassName(MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(),
                                MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName() + ".wxapi.ChooseLoginActivity");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        lastactivity.startActivity(intent);
                    }
                });
                builder.show();
                break;
            case "checkedResults":
                String action = msgEvent.getAction();
                Activity lastActivity = AppManager.getLastActivity();
                String agree = getResources().getString(R.string.inapp_admin_agree);
                String disagree = getResources().getString(R.string.inapp_admin_refuse);
                // An action of exactly "agree" uses the approval template; any other action value
                // uses the refusal template.
                if (action.equals("agree")) {
                    String content = String.format(agree, msgEvent.getImei());
                    if(msgEvent.isShowDialog()){
                        DialogUtils.showTextDialog(AppManager.getLastActivity(),content);
                    }
                } else {
                    String content = String.format(disagree, msgEvent.getImei());
                    if(msgEvent.isShowDialog()){
                        DialogUtils.showTextDialog(AppManager.getLastActivity(),content);
                    }
                }
                break;
            case "applicationOvertime":
                DeviceInfo storedDevice = MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao().load(msgEvent.getImei());
                String admin = getResources().getString(R.string.inapp_over_check_time_push_admin);
                String memeber = getResources().getString(R.string.inapp_over_check_time_push_memeber);
                String content = "";
                // With no stored device, or a stored identity other than "admin", the member
                // template is filled with the event's name. Only an admin record gets the admin
                // template, filled with the event phone and the stored device name.
                if (storedDevice == null) {
                    content = String.format(memeber, msgEvent.getName());
                } else if (storedDevice.getIdentity().equals("admin")) {
                    content = String.format(admin, msgEvent.getPhone(), storedDevice.getName());
                } else {
                    content = String.format(memeber, msgEvent.getName());
                }
                if(msgEvent.isShowDialog()){
                    DialogUtils.showTextDialog(AppManager.getLastActivity(),content);
                }
                break;
            case "identityTransfered":
                String transfered = getResources().getString(R.string.identity_transfered);
                String format = String.format(transfered, selectedDevice.getName());
                if(msgEvent.isShowDialog()){
                    DialogUtils.showTextDialog(AppManager.getLastActivity(),format);
                }
                break;
            case "systemUpdate":
                String content1 = msgEvent.getContent();
                if(msgEvent.isShowDialog()){
                    DialogUtils.showTextDialog(AppManager.getLastActivity(),content1);
                }
                break;
            case "lowBattery":
                String battery = getResources().getString(R.string.low_battery);
                // The percent sign is added after formatting, outside the string resource; for
                // example, a battery value of 15 makes the text end in 15%.
                String lowBatteryText = String.format(battery, msgEvent.getName(), msgEvent.getBattery()) + "%";
                if(msgEvent.isShowDialog()){
                    DialogUtils.showTextDialog(AppManager.getLastActivity(),lowBatteryText);
                }
                break;
            case "rail":
                String content2;
                // Switch cases share one scope, so this reuses the action variable declared under
                // checkedResults and assigns it before use. "enter" selects the entering template;
                // any other value selects the leaving template.
                action = msgEvent.getAction();
                String inrails = MyApplication.getContext().getResources().getString(R.string.enter_rails);
                String outrails = MyApplication.getContext().getResources().getString(R.string.out_rails);
                if (action.equals("enter")) {
                    content2 = String.format(inrails, selectedDevice.getName(), msgEvent.getRailName());
                } else {
                    content2 = String.format(outrails, selectedDevice.getName(), msgEvent.getRailName());
                }
                if(msgEvent.isShowDialog()){
                    DialogUtils.showTextDialog(AppManager.getLastActivity(),content2);
                }
                break;
            case "abnormalBodyTemperature":
                String temp = String.format(MyApplication.getContext().getResources().getString(R.string.alert_annormal_temp), msgEvent.getName(), msgEvent.getData());
                if(msgEvent.isShowDialog()){
                    DialogUtils.showTextDialog(AppManager.getLastActivity(),temp);
                }
                break;
            case "sos":
                // Unlike most branches, sos, sms and Recall show their dialog without checking
                // isShowDialog.
                String sosSpecial = String.format("【%s】触发SOS", selectedDevice.getName());
                DialogUtils.showTextDialog(AppManager.getLastActivity(),sosSpecial);
                break;
            case "photograph":
                String photoPrompt = String.format("【%s】上传照片，是否前往查看", selectedDevice.getName());
                Activity lastActivity11 = AppManager.getLastActivity();
                // Skipped when the photo screen is already in front, since the user is already
                // looking at photos.
                if (!lastActivity11.getClass().getSimpleName().equals("TakePhotoActivity")) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(AppManager.getLastActivity());
                    builder1.setTitle("提示");
                    builder1.setMessage(photoPrompt);
                    builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.putExtra("currentImei", msgEvent.getImei());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(),
                                    "com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity"));
                            // Started from the Application context, which is not an activity; that
                            // is why NEW_TASK is added to the intent. The IMEI tells the photo
                            // screen which device to open.
                            startActivity(intent);
                        }
                    });
                    builder1.setNegativeButton("取消", null);
                    builder1.create().show();
                }
                break;
            case "CostFlow":
                String costFlowPrompt = String.format("【%s】有新的话费流量查询消息，是否前往查看", selectedDevice.getName());
                Activity lastActivity2 = AppManager.getLastActivity();
                // Same pattern as photograph: no prompt when the traffic screen is already in
                // front, and the OK button opens it for this IMEI.
                if (!lastActivity2.getClass().getSimpleName().equals("CheckTrafficActivity")) {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(AppManager.getLastActivity());
                    builder2.setTitle("提示");
                    builder2.setMessage(costFlowPrompt);
                    builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("currentImei", msgEvent.getImei());
                            intent.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(),
                                    "com.midezo.deviceinfo.activity.check_traffic.CheckTrafficActivity"));
                            startActivity(intent);
                        }
                    });
                    builder2.setNegativeButton("取消", null);
                    builder2.create().show();
                }

                break;
            case "sms":
                String sms = String.format("【%s】收到短信", selectedDevice.getName());
                DialogUtils.showTextDialog(AppManager.getLastActivity(),sms);
                break;
            case "Recall":
                String content3 = msgEvent.getContent();
                DialogUtils.showTextDialog(AppManager.getLastActivity(),content3);
                break;
            case "unbind":
                String unbind = getResources().getString(R.string.delete_memeber);
                String unbindText = String.format(unbind, msgEvent.getName(), msgEvent.getImei());
                if(msgEvent.isShowDialog()){
                    DialogUtils.showTextDialog(AppManager.getLastActivity(),unbindText, new DialogUtils.OnDialogOkListener() {
                        @Override
                        public void onClick(AlertDialog dialog) {
                            // Re-reads the device list once the user confirms, so the next step
                            // depends on which devices remain after the unbind.
                            List<DeviceInfo> deviceInfos = GreenDaoManager.getInstance().getSession().getDeviceInfoDao()
                                    .queryBuilder().build().list();
                            // An empty list means no bound device remains.
                            if (deviceInfos != null && deviceInfos.isEmpty()) {
                                //解绑后设备列表为空, 登录类型为3时清除账号密码并跳转到登录选择页
                                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
                                // -1 is returned when no login type was ever saved, so only a
                                // stored value of 3 takes the account-clearing path.
                                int loginType = sp.getInt("LOGIN_TYPE", -1);
                                if (loginType == 3) {
                                    SpHelper.init(MyApplication.getContext()).remove("account");
                                    SpHelper.init(MyApplication.getContext()).remove("password");
                                    Intent intent = new Intent();
                                    intent.setClassName(getPackageName(), ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".wxapi.ChooseLoginActivity");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    // The last activity is removed from AppManager's stack before
                                    // the login screen starts. After that, every activity
                                    // AppManager still tracks is finished.
                                    AppManager.pop(AppManager.getLastActivity());
                                    startActivity(intent);
                                    AppManager.finishAllActivity();
                                } else {
                                    // Not on the main screen: open MainActivity and close the
                                    // current one. Already on it: just close the dialog.
                                    if (!AppManager.isCurrentActivity("MainActivity")) {
                                        Intent intent = new Intent();
                                        intent.setClassName(getPackageName(), ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".activities.main.MainActivity");
                                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        AppManager.getLastActivity().finish();
                                        AppManager.pop(AppManager.getLastActivity());
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            } else {
                                if (!AppManager.isCurrentActivity("MainActivity")) {
                                    // The first remaining device becomes the current device in the
                                    // data cache before MainActivity opens, so the main screen
                                    // shows a device that still exists.
                                    MyApplication.getAppComponent().getDataCache().updateDevice(deviceInfos.get(0));
                                    Intent intent = new Intent();
                                    intent.setClassName(getPackageName(), ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".activities.main.MainActivity");
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    AppManager.getLastActivity().finish();
                                    AppManager.pop(AppManager.getLastActivity());
                                } else {
                                    // Already on the main screen, so only the cached current
                                    // device changes and the dialog is closed.
                                    MyApplication.getAppComponent().getDataCache().updateDevice(deviceInfos.get(0));
                                    dialog.dismiss();
                                }
                            }
                        }
                    });
                }
                break;
        }
    }

    private void initAlertMsgDialog(Activity activity, String content, int type) {
        // Same check as the applicationRrecord caller: no prompt when the given activity is
        // already MsgActivity.
        if(!activity.getClass().getSimpleName().equals("MsgActivity")){
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setMessage(content);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    // The type argument is passed through to MsgActivity. NEW_TASK is added
                    // together with the explicit component, which is named by its full class name.
                    intent.putExtra("pending_intent", type);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(),
                            "com.dorrelix.mine.function.msg.MsgActivity"));
                    activity.startActivity(intent);
                }
            });
            builder.setNegativeButton("取消", null);
            builder.create().show();
        }

    }

    /**
     * 获取来电
     *
     * @param event
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void getIncomingCall(JPHoonCallEvent event) {
        // Priority 1 makes this subscriber run before lower-priority main-thread subscribers of
        // the same event. A sticky reject left over from an earlier call is removed first, so it
        // is not delivered to screens that register for the new call.
        JRemoteRejectEvent stickyEvent = EventBus.getDefault().getStickyEvent(JRemoteRejectEvent.class);
        //移除之前的粘性事件
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(EventBus.getDefault().getStickyEvent(JRemoteRejectEvent.class));
            LogUtil.e("JCCLIENTLOG", "===============》移除已存在粘性事件");
        }
        LogUtil.d("JCCLIENTLOG", "event callin收到");
        ApkUtils.wakeUpAndUnlock(MyApplication.getContext());
        Log.d("JCCLIENTLOG", "JApplication截到视频来电");

        // The push carries a usable configuration only when width and height are both nonzero and
        // a platform is set. Otherwise the configuration is fetched from the server.
        if (event.getDisWidth() != 0 && event.getDisHeight() != 0 && event.getPlatform() != null) {
            //如果推送已经附带上了视频配置信息 直接启动视频界面
            Log.d("JCCLIENTLOG", "推送已经附带视频信息");


            final int disWidth = event.getDisWidth();
            final int disHeight = event.getDisHeight();
            final String videoId = event.getVideoId();
            final int maxCallTime = event.getMaxCallTime();
            final int waitTime = event.getWaitTime();
            final String videoImei = event.getVideoImei();
            final String account = event.getAccount();
            final String deviceAccount = event.getDeviceAccount();
            final String password = event.getPassword();
            String appkey = event.getAppkey();


            // The client is created with the appkey from the push when none exists yet. It is then
            // logged in, with the openid saved through SpHelper and a fixed password string, only
            // while it is idle.
            if (JCManager.getInstance().client == null) {
                MyApplication.initJuPhoon(appkey);
            }
            if (JCManager.getInstance().client.getState() == JCClient.STATE_IDLE) {
                JCManager.getInstance().client.login(SpHelper.init(this).getString("openid", ""), "11111111", JCManager.ASR_ADDRESS, null);
            }

            ApkUtils.wakeUpAndUnlock(MyApplication.getContext());
            // Only the "ASR" platform, in any letter case, leads to a launch; other platform
            // values end this path without starting anything.
            if (event.getPlatform() != null && event.getPlatform().equalsIgnoreCase("ASR")) {

                Intent intent = new Intent();
                // Read through a new session; the name is used only for the notification text.
                DeviceInfo selectedDevice = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(videoImei);
                intent.setClassName(ApkUtils.getAppInfo(MyApplication.getContext()).getPkName(), "com.midezo.deviceinfo.activity.video_call.juphoon.JuPhoonVideoActivity");
                intent.putExtra("dis_width", disWidth);
                intent.putExtra("dis_height", disHeight);
                intent.putExtra("video_id", videoId);
                intent.putExtra("limit_time", maxCallTime);
                intent.putExtra("wait_time", waitTime);
                intent.putExtra("video_imei", videoImei);
                intent.putExtra("user_account", account);
                intent.putExtra("password", password);
                intent.putExtra("device_account", deviceAccount);
                intent.putExtra("call_type", Constants.CALL_IN);
                intent.putExtra("platform", event.getPlatform());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From Android 10 on, a background app cannot start activities directly. When
                // ActivityUtils.isTopActivity reports the app is not on top, the call screen is
                // reached through a full-screen notification instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    if(ActivityUtils.isTopActivity(this,getPackageName())){
                        // A direct launch is dropped while isCallIng() reports a call already in
                        // progress.
                        if(isCallIng()){
                            return;
                        }
                        startActivity(intent);
                    }else{
                        // Because the request code is fixed and FLAG_UPDATE_CURRENT is used, a
                        // later call replaces the extras of the existing pending intent instead of
                        // adding a second one.
                        PendingIntent pendingIntent = PendingIntent.getActivity(this, 10010, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                        String id = "VIDEO_CALL_CHANNEL";
                        String name= "视频通话通知渠道";
                        // Creating a channel that already exists does not change its importance,
                        // so repeating this on every call is harmless.
                        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
                        Notification notification = new NotificationCompat.Builder(this, id)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setContentTitle("视频来电")
                                .setContentText("【" + selectedDevice.getName() + "】" + "邀请你视频通话")
                                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                                .setPriority(NotificationCompat.PRIORITY_MAX)
                                .setCategory(NotificationCompat.CATEGORY_ALARM)
                                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                .setFullScreenIntent(pendingIntent,true)
                                .setContentIntent(pendingIntent)
                                .build();
                        NotificationManager manager = getSystemService(NotificationManager.class);
                        manager.createNotificationChannel(channel);
                        // The fixed id makes each new call notification replace the previous one,
                        // so only one is shown.
                        int notifyId = 10;
                        manager.notify(notifyId, notification);
                    }
                } else {
                    // Before Android 10 the activity is started directly, unless a call is already
                    // in progress.
                    if(isCallIng()){
                        return;
                    }
                    startActivity(intent);
                }
                LogUtil.e("JCCLIENTLOG", "通过推送直接启动");
            }
        } else {
            Log.d("JCCLIENTLOG", "从接口获取视频配置信息");
            Log.d("JCCLIENTLOG", "videoImei:" + event.getVideoImei());
            UserInfo user = MyApplication.getAppComponent().getDataCache().getUser();
            Log.d("JCCLIENTLOG", "videoImei:" + user);
            // This path needs a cached user for the access token and openid; with no user, nothing
            // more happens for this call.
            if (user != null) {
                Log.d("JCCLIENTLOG", "videoImei==null");
                // A Retrofit instance is built for each incoming call, pointing at the current
                // BaseUrl.
                Retrofit retrofit = MyApplication.getAppComponent().provideRetrofit().baseUrl(BaseUrl.getUrl()).build();
                BaseNetApi baseNetApi = retrofit.create(BaseNetApi.class);
                // The request runs on the io scheduler. Results come back on the main thread, so
                // onSuccess can start activities and post notifications.
                baseNetApi.getVideoConfig(event.getVideoImei(), user.getAccesstoken(), user.getOpenid(), "getInfo")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseSubscriber<VideoConfigResponse>() {
                            @Override
                            public void onSuccess(VideoConfigResponse response) {
                                Log.d("VideoConfigResponse", response.toString());
                                int distinguishability_width = response.getDistinguishability_width();
                                int distinguishability_heiger = response.getDistinguishability_heiger();
                                String video_id = response.getVideo_id();
                                int limit_time = response.getLimit_time();
                                int wait_time = response.getWait_time();
                                String imei = response.getImei();
                                String username = response.getUsername();
                                String deviceUserName = response.getDeviceUserName();
                                String password = response.getPassword();

                                Intent intent = new Intent();
                                DeviceInfo selectedDevice = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(imei);
                                intent.setClassName(ApkUtils.getAppInfo(MyApplication.getContext()).getPkName(), "com.midezo.deviceinfo.activity.video_call.juphoon.JuPhoonVideoActivity");
                                intent.putExtra("dis_width", distinguishability_width);
                                intent.putExtra("dis_height", distinguishability_heiger);
                                // Only this path sends the watch-side resolution; the push-driven
                                // path passes just dis_width and dis_height.
                                intent.putExtra("watch_width", response.getWatch_distinguishability_width());
                                intent.putExtra("watch_height", response.getWatch_distinguishability_heiger());
                                intent.putExtra("video_id", video_id);
                                intent.putExtra("limit_time", limit_time);
                                intent.putExtra("wait_time", wait_time);
                                intent.putExtra("video_imei", imei);
                                intent.putExtra("user_account", username);
                                intent.putExtra("password", password);
                                intent.putExtra("device_account", deviceUserName);
                                intent.putExtra("call_type", Constants.CALL_IN);
                                intent.putExtra("platform", response.getPlatform());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                // The intent is already built, but nothing is launched or shown
                                // when the response has no IMEI.
                                if (response.getImei() == null) {
                                    return;
                                }

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                                    // Inside the anonymous subscriber, the outer instance must be
                                    // named explicitly as the Context for isTopActivity,
                                    // PendingIntent and the notification builder.
                                    if(ActivityUtils.isTopActivity(TianCaiShouHuApplicatiion.this,getPackageName())){
                                        if(isCallIng()){
                                            return;
                                        }
                                        startActivity(intent);
                                    }else{
                                        PendingIntent pendingIntent = PendingIntent.getActivity(TianCaiShouHuApplicatiion.this, 10010, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                                        String id = "VIDEO_CALL_CHANNEL";
                                        String name= "视频通话通知渠道";
                                        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
                                        Notification notification = new NotificationCompat.Builder(TianCaiShouHuApplicatiion.this, id)
                                                .setSmallIcon(R.mipmap.ic_launcher)
                                                .setContentTitle("视频来电")
                                                .setContentText("【" + selectedDevice.getName() + "】" + "邀请你视频通话")
                                                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                                                .setPriority(NotificationCompat.PRIORITY_MAX)
                                                .setCategory(NotificationCompat.CATEGORY_ALARM)
                                                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                                                .setFullScreenIntent(pendingIntent,true)
                                                .setContentIntent(pendingIntent)
                                                .build();
                                        NotificationManager manager = getSystemService(NotificationManager.class);
                                        manager.createNotificationChannel(channel);
                                        int notifyId = 10;
                                        manager.notify(notifyId, notification);
                                    }
                                } else {
                                    if(isCallIng()){
                                        return;
                                    }
                                    startActivity(intent);
                                    Log.d("JCCLIENTLOG", "跳转videoActivity");
                                }
                            }

                            @Override
                            public void onFailure(VideoConfigResponse response) {
                                // A failed fetch is only logged; the user sees neither a call
                                // screen nor a notification.
                                Log.d("responseError", "responseError:" + response.getMsg());
                            }
                        });

                // Logged right after the request is sent, before the response arrives, because the
                // request runs asynchronously.
                LogUtil.e("JCCLIENTLOG", "通过接口获取参数启动");
            }
        }
    }

}
