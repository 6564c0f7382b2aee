/*
 * Turns JSON push payloads into in-app events or system notifications. `send` parses each payload
 * with Gson and branches on its type. Account messages go to `msgEvent`, which branches again on
 * the inner type, and chat messages go to `chatGroupMessage`. Almost every branch checks whether
 * the app's task is on top: if it is, the event is posted on the default greenrobot EventBus for
 * open screens to handle; if not, a notification is raised, usually through `initNotification`.
 * Several branches also edit the local greenDAO device table and the shared DataCache, so screens
 * listening for the events see the updated current user and device.
 */
package com.lk.baselibrary.mqtt;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.R;
import com.lk.baselibrary.dao.ChatGroupContactInfo;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.DeviceTemperatureRecord;
import com.lk.baselibrary.dao.gen.ChatGroupContactInfoDao;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.jcevent.JPHoonCallEvent;
import com.lk.baselibrary.jcevent.JRemoteRejectEvent;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.event.ChatBaseEvent;
import com.lk.baselibrary.mqtt.event.MqttEvent;
import com.lk.baselibrary.mqtt.event.MsgBaseEvent;
import com.lk.baselibrary.mqtt.event.MsgEvent;
import com.lk.baselibrary.mqtt.event.TemperatureRefreshEvent;
import com.lk.baselibrary.service.CountDownTempService;
import com.lk.baselibrary.utils.ActivityUtils;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.BadgeCountUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.NotificationUtil;
import com.lk.baselibrary.utils.SpHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Stateful dispatcher around one DataCache. The cache must already hold a logged-in user, because
 * most branches read its openid without a null check.
 */
public class MqttEventbus {
    /**
     * Shared session cache: its user openid decides which pushes concern this account, and its
     * current device is cleared or switched when a watch is unbound or disbanded.
     */
    private DataCache cache;
    private String lastRejectImei;
    private String lastRejectAccount;
    /**
     * Fetched once from the default greenDAO session at construction and written only by
     * chatGroupEnter.
     */
    private ChatGroupContactInfoDao chatGroupContactInfoDao;

    /**
     * GreenDaoManager must be initialised before this runs, since the contact DAO is resolved
     * immediately rather than on first use.
     */
    public MqttEventbus(DataCache cache) {
        this.cache = cache;
        chatGroupContactInfoDao = GreenDaoManager.getInstance().getSession().getChatGroupContactInfoDao();
    }

    /**
     * Parses the payload twice: first into MqttEvent just to read its type, then again into the
     * type-specific class. For example, {"type":"accountMessage","message":{...}} is reparsed as
     * MsgBaseEvent and its nested message is passed to msgEvent. A payload without a type makes
     * the string switch below throw NullPointerException, and unknown types fall through to
     * default and are dropped.
     */
    public void send(String eventStr) {
        MqttEvent event = new Gson().fromJson(eventStr, MqttEvent.class);
        LogUtil.d("eventStr", "推送：  " + event.toString());

        LogUtil.i("chatGroupMessage", "badge:" + event.getBadge());
        LogUtil.i("chatGroupMessage", "event.getType():" + event.getType());

        switch (event.getType()) {
            case "accountMessage":
                msgEvent(new Gson().fromJson(eventStr, MsgBaseEvent.class).getMessage());
                break;

            case "deviceNowLocation":
                // Location updates are posted as the generic MqttEvent with no notification, so
                // only subscribers that are currently registered receive them.
                EventBus.getDefault().post(event);
                break;
            case "chatGroupMessage":
                chatGroupMessage(new Gson().fromJson(eventStr, ChatBaseEvent.class));
                break;
            case "chatGroupDisband":
                // The local row for the disbanded watch is deleted before the operator check, so
                // it is removed for every member, including the one who disbanded it. This delete
                // runs on a fresh session, while the row count below is read through the default
                // session.
                GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().deleteByKey(event.getImei());
                // The member who triggered the disband gets no prompt. cache.getUser() must be
                // non-null here.
                if (!event.getOperator().equals(cache.getUser().getOpenid())) {


                    // Foreground/background split used throughout: with the app on top,
                    // subscribers show the change themselves; otherwise a system notification is
                    // raised.
                    if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                        EventBus.getDefault().post(event);
                    } else {
                        String reset_watch_push = MyApplication.getContext().getResources().getString(R.string.reset_watch_push);
                        // The resource string is a format pattern filled with the watch name
                        // carried by the event.
                        reset_watch_push = String.format(reset_watch_push, event.getName());

                        List<DeviceInfo> deviceInfos = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().queryBuilder().build().list();
                        // When the query returns rows, or null, the notification simply opens the
                        // main activity. Only an empty list leads into the branch that clears
                        // cached state and picks a target by login type.
                        if (deviceInfos == null || !deviceInfos.isEmpty()) {
                            initNotification(1, 0,
                                    "您有新的通知",
                                    reset_watch_push,
                                    ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".activities.main.MainActivity");
                        } else {
                            // Reads the login type stored in default shared preferences, with -1
                            // when it was never saved. Only the value 3 selects the other branch.
                            int loginType = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getInt("LOGIN_TYPE", -1);
                            if (loginType == 3) {
                                // For login type 3 the stored account and password are removed and
                                // the device is cleared, and the notification opens the
                                // login-choice activity instead of the main one.
                                SpHelper.init(MyApplication.getContext()).remove("account");
                                SpHelper.init(MyApplication.getContext()).remove("password");
                                cache.setDevice(null);
                                initNotification(1, 0,
                                        "您有新的通知",
                                        reset_watch_push,
                                        ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".wxapi.ChooseLoginActivity");
                            } else {
                                // For every other login type both device and user are cleared from
                                // the cache, yet the notification still targets the main activity.
                                cache.setDevice(null);
                                cache.setUser(null);
                                initNotification(1, 0,
                                        "您有新的通知",
                                        reset_watch_push,
                                        ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".activities.main.MainActivity");
                            }

                        }
                    }
                }
                break;
            case "chatGroupRemove":

                // Unlike disband, removal of this account from a group changes no local data here;
                // it only informs the user.
                if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                    EventBus.getDefault().post(event);
                } else {
                    String unbind_watch_push = MyApplication.getContext().getResources().getString(R.string.unbind_watch_push);
                    // Fills the pattern with the device name first and the account name second, in
                    // that order.
                    unbind_watch_push = String.format(unbind_watch_push, event.getDevice_name(), event.getAccount_name());
                    initNotification(1, 0,
                            "您有新的提醒",
                            unbind_watch_push,
                            ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".activities.main.MainActivity");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles account-level messages. For most types, when the app is in front, showDialog is set
     * to false if MsgActivity is already current and to true otherwise, then the same event object
     * is posted so subscribers can read the flag. Types without their own case reach the default
     * branch, which requires a local DeviceInfo row for the event's IMEI, maps the type to an
     * integer code and then handles video-call requests separately.
     */
    public void msgEvent(MsgEvent event) {
        LogUtil.d("event", event.toString());
        DeviceInfo deviceInfo;
        StringBuilder sb;
        switch (event.getType()) {
            case "checkedResults"://管理员审核结果
                String resultAction = event.getAction();
                // While the app is on top the dialog decision depends on whether MsgActivity is
                // current; in the background branch it is forced to false.
                if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                    if (AppManager.isCurrentActivity("MsgActivity")) {
                        event.setShowDialog(false);
                    } else {
                        event.setShowDialog(true);
                    }
                    EventBus.getDefault().post(event);
                } else {
                    String notification_admin_agree = MyApplication.getContext().getResources().getString(R.string.notification_admin_agree);
                    String notification_admin_refuse = MyApplication.getContext().getResources().getString(R.string.notification_admin_refuse);
                    // Any action other than "agree" gets the refusal text, and a null action
                    // throws NullPointerException. Both texts are filled with the IMEI.
                    String resultText = resultAction.equals("agree")
                            ? String.format(notification_admin_agree, event.getImei())
                            : String.format(notification_admin_refuse, event.getImei());
                    event.setShowDialog(false);
                    // Even in the background the event is posted with showDialog false, so live
                    // subscribers can update silently alongside the notification.
                    EventBus.getDefault().post(event);
                    // The last argument is a fully qualified activity class; initNotification
                    // pairs it with this app's package name to build the component.
                    initNotification(1, 0,
                            "您有新的提醒",
                            resultText,
                            "com.dorrelix.mine.function.msg.MsgActivity");
                }
                break;
            case "applicationOvertime"://验证超时
                // May return null for a watch not stored locally. The row is only read in the
                // background branch, to choose between admin and member wording.
                deviceInfo = MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao().load(event.getImei());
                if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                    if (AppManager.isCurrentActivity("MsgActivity")) {
                        event.setShowDialog(false);
                    } else {
                        event.setShowDialog(true);
                    }
                    EventBus.getDefault().post(event);
                } else {
                    String noti_over_check_time_push_admin = MyApplication.getContext().getResources().getString(R.string.noti_over_check_time_push_admin);
                    String inapp_over_check_time_push_memeber = MyApplication.getContext().getResources().getString(R.string.inapp_over_check_time_push_memeber);
                    // Text choice: no local row or a non-admin identity uses the member text
                    // filled with the event name; identity "admin" uses the admin text filled with
                    // the phone and the stored watch name. A null identity throws
                    // NullPointerException.
                    if (deviceInfo == null) {
                        initNotification(1, 0,
                                "您有新的提醒",
                                String.format(inapp_over_check_time_push_memeber, event.getName()),
                                "com.dorrelix.mine.function.msg.MsgActivity");
                    } else {
                        if (deviceInfo.getIdentity().equals("admin")) {
                            initNotification(1, 0,
                                    "您有新的提醒",
                                    String.format(noti_over_check_time_push_admin, event.getPhone(), deviceInfo.getName()),
                                    "com.dorrelix.mine.function.msg.MsgActivity");
                        } else {
                            initNotification(1, 0,
                                    "您有新的提醒",
                                    String.format(inapp_over_check_time_push_memeber, event.getName()),
                                    "com.dorrelix.mine.function.msg.MsgActivity");
                        }
                    }
                }

                break;
            case "identityTransfered"://身份转换
                deviceInfo = MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao().load(event.getImei());
                // The local row is promoted to admin before anyone is notified, so screens
                // reacting to the event read the new identity. A watch with no local row is skipped.
                if (deviceInfo == null) {
                    return;
                }
                deviceInfo.setIdentity("admin");
                MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao().update(deviceInfo);
                if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                    if (AppManager.isCurrentActivity("MsgActivity")) {
                        event.setShowDialog(false);
                    } else {
                        event.setShowDialog(true);
                    }
                    EventBus.getDefault().post(event);
                } else {
                    String identity_transfered = MyApplication.getContext().getResources().getString(R.string.identity_transfered);
                    String identityText = String.format(identity_transfered, event.getName());

                    // The first argument, 2, is handed to the target activity as the
                    // "pending_intent" extra, unlike the 1 used by most account messages.
                    initNotification(2, 0,
                            "您有新的提醒",
                            identityText, "com.dorrelix.mine.function.msg.MsgActivity");
                }

                break;
            case "systemUpdate"://系统更新通知消息
                if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                    if (AppManager.isCurrentActivity("MsgActivity")) {
                        event.setShowDialog(false);
                    } else {
                        event.setShowDialog(true);
                    }
                    EventBus.getDefault().post(event);
                } else {
                    // The announcement content is wrapped in 【】 brackets; a null content shows as
                    // "null" inside them.
                    initNotification(2, 0,
                            "您有新的系统通知",
                            "【" + event.getContent() + "】",
                            "com.dorrelix.mine.function.msg.MsgActivity");
                }
                break;
            case "LoginOffLine"://账号下线
                // The password is removed and existing notifications cleared before the foreground
                // check, so this sign-out cleanup happens in both branches.
                SpHelper.init(MyApplication.getContext()).remove("password");
                MyApplication.clearNotify();
                if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                    EventBus.getDefault().post(event);
                } else {
                    // In the background the notification opens the login-choice activity rather
                    // than MsgActivity.
                    initNotification(1, 0,
                            "您有新的提醒",
                            "账号已在其他设备登录",
                            ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".wxapi.ChooseLoginActivity");
                }

                break;

            default:
                // All remaining types need a local row for the event's IMEI; without one the
                // method returns at once, so even a "video" request for an unknown watch is
                // ignored.
                deviceInfo = MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao().load(event.getImei());
                if (deviceInfo == null) {
                    return;
                }
                // Prefix 【watch name】 shared by the SOS, reject, photo, SMS and low-battery texts.
                // Only some branches end up showing it.
                sb = new StringBuilder();
                sb.append("【");
                sb.append(deviceInfo.getName());
                sb.append("】");

                LogUtil.d("info", deviceInfo.toString());
                // Maps the type string to a small integer code for the switch below. Strings not
                // listed, including "video", keep -1, which matches no case there and leaves them
                // to the final switch. For example, "sos" gives 2 and "lowBattery" gives 0.
                int type_ = -1;
                switch (event.getType()) {
                    case "reject"://视频拒绝
                        type_ = 3;
                        break;
                    case "photograph"://上传照片
                        type_ = 5;
                        break;
                    case "CostFlow"://话费流量
                        type_ = 6;
                        break;
                    case "sms"://短信
                        type_ = 7;
                        break;
                    case "rail"://电子栅栏提醒
                        type_ = 1;
                        break;
                    case "sos"://sos提醒
                        type_ = 2;
                        break;
                    case "lowBattery"://手表电量过低
                        type_ = 0;
                        break;
                    case "applicationRrecord"://申请关注提醒
                        type_ = 8;
                        break;
                    case "Recall"://撤回
                        type_ = 9;
                        break;
                    case "unbind"://删除账号
                        type_ = 10;
                        break;
                    case "upBodyTemperature"://体温通知
                        type_ = 11;
                        break;
                    case "abnormalBodyTemperature"://体温异常通知
                        type_ = 12;
                        break;
                    case "abnormalHeartRate"://心率异常
                        type_ = 13;
                        break;


                }
                switch (type_) {
                    case 0://低电量
                        //首先还是对当前的界面判断
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                            if (AppManager.isCurrentActivity("MsgActivity")) {
                                event.setShowDialog(false);
                            } else {
                                event.setShowDialog(true);
                            }
                            EventBus.getDefault().post(event);
                        } else {
                            String low_battery = MyApplication.getContext().getResources().getString(R.string.low_battery);
                            // The percent sign is appended after formatting, so a battery of 15
                            // yields the resource text followed by "15%". The notification shows
                            // this text, not the bracketed prefix.
                            String lowBatteryText = String.format(low_battery, event.getName(), event.getBattery()) + "%";
                            sb.append(lowBatteryText);
                            initNotification(0, 0,
                                    "您有新的通知",
                                    lowBatteryText,
                                    "com.dorrelix.mine.function.msg.MsgActivity");
                        }
                        break;
                    case 1://电子栅栏提醒
                        // "enter" selects the entering text and any other action selects the
                        // leaving text; a null action throws NullPointerException. The text is
                        // built before the foreground check but only used in the background path.
                        String action = event.getAction();
                        String enter_rails = MyApplication.getContext().getResources().getString(R.string.enter_rails);
                        String out_rails = MyApplication.getContext().getResources().getString(R.string.out_rails);
                        String railText;
                        if (action.equals("enter")) {//进入栅栏
                            railText = String.format(enter_rails, deviceInfo.getName(), event.getRailName());
                        } else {
                            railText = String.format(out_rails, deviceInfo.getName(), event.getRailName());
                        }
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                            if (AppManager.isCurrentActivity("MsgActivity")) {
                                event.setShowDialog(false);
                            } else {
                                event.setShowDialog(true);
                            }
                            EventBus.getDefault().post(event);

                        } else {
                            initNotification(0, 0,
                                    "您有新的通知",
                                    railText,
                                    "com.dorrelix.mine.function.msg.MsgActivity");

                        }
                        break;
                    case 2://SOS
                        // SOS events are posted without touching showDialog, so subscribers get
                        // whatever value was parsed from the payload.
                        sb.append("触发SOS");
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                            EventBus.getDefault().post(event);
                        } else {
                            initNotification(0, 0,
                                    "您有新的通知",
                                    sb.toString(),
                                    "com.dorrelix.mine.function.msg.MsgActivity");
                        }
                        break;
                    case 3://视频拒绝
                        // Only a rejection addressed to the signed-in user's openid is handled;
                        // other rejections are ignored.
                        if (event.getOpenid().equals(cache.getUser().getOpenid())) {
                            LogUtil.d("JCCLIENTLOG", "===============》是否开始通话" + MyApplication.getInstance());
                            if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                                LogUtil.d("JCCLIENTLOG", "===============》" + cache.getUser().getOpenid() + "onReject推送");
                                JRemoteRejectEvent jRemoteRejectEvent = new JRemoteRejectEvent(event.getImei(), event.getOpenid());
                                // Posted sticky while the app is in front, so a subscriber that
                                // registers after this moment, such as a call screen still
                                // starting, still receives it. A sticky event stays until it is
                                // removed or replaced.
                                EventBus.getDefault().postSticky(jRemoteRejectEvent);
                                LogUtil.d("JCCLIENTLOG", "===============》" + cache.getUser().getOpenid() + "发送onReject推送");
                            } else {
                                LogUtil.d("JCCLIENTLOG", "===============》" + cache.getUser().getOpenid() + "onReject推送");
                                JRemoteRejectEvent jRemoteRejectEvent = new JRemoteRejectEvent(event.getImei(), event.getOpenid());
                                EventBus.getDefault().post(jRemoteRejectEvent);
                                sb.append("拒绝视频通话");
                                Intent intent = new Intent();
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.putExtra("currentImei", event.getImei());
                                intent.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(), "com.midezo.deviceinfo.activity.video_call.VideoCallActivity"));
                                // Notification id 10087 is shared with the photo-upload case, so
                                // either notification replaces the other. The intent carries the
                                // IMEI as "currentImei".
                                NotificationUtil.simpleNotify(MyApplication.getInstance().getApplicationContext().getApplicationContext(), 10087, sb.toString(), intent);
                            }
                        }
                        break;
                    case 5://上传照片
                        sb.append("上传照片");
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                            // Here the dialog is suppressed when TakePhotoActivity is current, not
                            // MsgActivity.
                            if (AppManager.isCurrentActivity("TakePhotoActivity")) {
                                event.setShowDialog(false);
                            } else {
                                event.setShowDialog(true);
                            }
                            EventBus.getDefault().post(event);
                        } else {
                            Intent intent = new Intent();
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.putExtra("currentImei", event.getImei());
                            intent.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(), "com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity"));
                            NotificationUtil.simpleNotify(MyApplication.getInstance().getApplicationContext().getApplicationContext(), 10087, sb.toString(), intent);

                        }
                        break;
                    case 6://话费流量
                        // Built from the stored watch name and shown only in the background
                        // notification, whose id 10089 is also used by the recall case.
                        String costFlowText = "收到 " + deviceInfo.getName() + " 的话费流量查询短信";
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                            if (AppManager.isCurrentActivity("CheckTrafficActivity")) {
                                event.setShowDialog(false);
                            } else {
                                event.setShowDialog(true);
                            }
                            EventBus.getDefault().post(event);
                        } else {
                            Intent intent = new Intent();
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.putExtra("currentImei", event.getImei());
                            intent.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(), "com.midezo.deviceinfo.activity.check_traffic.CheckTrafficActivity"));
                            NotificationUtil.simpleNotify(MyApplication.getInstance().getApplicationContext().getApplicationContext(), 10089, costFlowText, intent);

                        }
                        break;
                    case 7://接受短信模式
                        sb.append("收到短信");

                        if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                            EventBus.getDefault().post(event);
                        } else {
                            // The id is the current time in milliseconds narrowed to int, keeping
                            // only the low 32 bits (possibly negative), so successive SMS
                            // notifications usually get different ids and stack rather than
                            // replace each other.
                            NotificationUtil.simpleNotify(MyApplication.getContext(), (int) System.currentTimeMillis(), sb.toString());
                        }
                        break;
                    case 8://关注提醒
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                            if (AppManager.isCurrentActivity("MsgActivity")) {
                                event.setShowDialog(false);
                            } else {
                                event.setShowDialog(true);
                            }
                            EventBus.getDefault().post(event);
                        } else {
                            String request_bind_watch_tint_push = MyApplication.getContext().getResources().getString(R.string.request_bind_watch_tint_push);
                            // Filled with the requester's phone and the stored watch name.
                            String requestBindText = String.format(request_bind_watch_tint_push, event.getPhone(), deviceInfo.getName());
                            initNotification(1, 0,
                                    "您有新的关注申请，请及时处理。",
                                    requestBindText,
                                    "com.dorrelix.mine.function.msg.MsgActivity");
                        }
                        break;
                    case 9://撤回通知
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                            EventBus.getDefault().post(event);
                        } else {
                            // A null content is shown as an empty string. Id 10089 makes this
                            // notification replace a pending cost/flow one.
                            NotificationUtil.simpleNotify(MyApplication.getInstance().getApplicationContext(), 10089, event.getContent() == null ? "" : event.getContent());
                        }
                        break;
                    case 10://删除账号
                        // The row loaded here exists, since the default branch already returned
                        // when load gave null. It is deleted first so the following query lists
                        // only the watches that remain.
                        GreenDaoManager.getInstance().getSession().getDeviceInfoDao().delete(GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(event.getImei()));
                        List<DeviceInfo> deviceInfos = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().queryBuilder().list();
                        event.setShowDialog(false);

                        // First post, with showDialog false, goes out before the cache is
                        // switched. When the app is in front the same object is posted a second
                        // time with the flag set to true, so subscribers see it twice.
                        EventBus.getDefault().post(event);

                        if (deviceInfos == null || deviceInfos.size() == 0) {
                            cache.setDevice(null);
                        } else {
                            // The first remaining row becomes the current device, in whatever
                            // order the query returns, since no ordering is specified; with none
                            // left the cached device becomes null.
                            cache.updateDevice(deviceInfos.get(0));
                        }
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                            event.setShowDialog(true);
                            EventBus.getDefault().post(event);
                        } else {
                            DeviceInfoDao deviceInfoDao = GreenDaoManager.getInstance().getSession().getDeviceInfoDao();
                            String delete_memeber = MyApplication.getContext().getResources().getString(R.string.delete_memeber);
                            String deleteMemberText = String.format(delete_memeber, event.getName(), event.getImei());

                            List<DeviceInfo> list = deviceInfoDao.queryBuilder().build().list();
                            // Same list test as for disband, but no cached state is cleared in any
                            // branch here; login type 3 only changes the target activity to the
                            // login chooser.
                            if (list == null || !list.isEmpty()) {
                                initNotification(1, 0,
                                        "您有新的通知",
                                        deleteMemberText,
                                        ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".activities.main.MainActivity");
                            } else {
                                int loginType = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getInt("LOGIN_TYPE", -1);
                                if (loginType == 3) {
                                    initNotification(1, 0,
                                            "您有新的通知",
                                            deleteMemberText,
                                            ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".wxapi.ChooseLoginActivity");
                                } else {
                                    initNotification(1, 0,
                                            "您有新的通知",
                                            deleteMemberText,
                                            ApkUtils.getAppInfo(MyApplication.getContext()).getPkName() + ".activities.main.MainActivity");
                                }
                            }
                        }
                        break;
                    case 11://体温上报：刷新并清除倒计时记录
                        // The refresh event is posted whether or not the app is in front, so any
                        // open temperature view can reload for this IMEI.
                        TemperatureRefreshEvent temperatureRefreshEvent = new TemperatureRefreshEvent();
                        temperatureRefreshEvent.setImei(event.getImei());
                        temperatureRefreshEvent.setRefresh(true);
                        EventBus.getDefault().post(temperatureRefreshEvent);
                        GreenDaoManager instance = GreenDaoManager.getInstance();
                        // Outside TemperatureActivity the stored countdown record for this IMEI is
                        // deleted whether or not its timeout has passed, and the countdown service
                        // is stopped.
                        if (!AppManager.isCurrentActivity("TemperatureActivity")) {
                            DeviceTemperatureRecord record = instance.getNewSession().getDeviceTemperatureRecordDao().load(event.getImei());
                            if (record != null) {
                                if (record.getTimeOutMillions() <= System.currentTimeMillis()) {
                                    instance.getNewSession().getDeviceTemperatureRecordDao().deleteByKey(event.getImei());
                                } else {
                                    instance.getNewSession().getDeviceTemperatureRecordDao().deleteByKey(event.getImei());
                                }

                            }

                            // stopService is a no-op returning false when the service is not
                            // running, so this is harmless when no countdown is active.
                            Intent intent = new Intent(MyApplication.getContext(), CountDownTempService.class);

                            MyApplication.getContext().stopService(intent);
                        }
                        break;
                    case 12://体温异常
                        String alert_annormal_temp = MyApplication.getContext().getResources().getString(R.string.alert_annormal_temp);
                        // Filled with the stored watch name and the reading carried in the event
                        // data; the heart-rate case below follows the same pattern.
                        alert_annormal_temp = String.format(alert_annormal_temp, deviceInfo.getName(), event.getData());
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                            if (AppManager.isCurrentActivity("MsgActivity")) {
                                event.setShowDialog(false);
                            } else {
                                event.setShowDialog(true);
                            }
                            EventBus.getDefault().post(event);
                        } else {
                            initNotification(0, 0,
                                    "您有新的通知",
                                    alert_annormal_temp,
                                    "com.dorrelix.mine.function.msg.MsgActivity");
                        }

                        break;
                    case 13://心率异常
                        String alert_annormal_heart = MyApplication.getContext().getResources().getString(R.string.alert_annormal_heart);
                        alert_annormal_heart = String.format(alert_annormal_heart, deviceInfo.getName(), event.getData());
                        if (ActivityUtils.isTopActivity(MyApplication.getContext(), MyApplication.getContext().getPackageName())) {
                            if (AppManager.isCurrentActivity("MsgActivity")) {
                                event.setShowDialog(false);
                            } else {
                                event.setShowDialog(true);
                            }
                            EventBus.getDefault().post(event);
                        } else {
                            initNotification(0, 0,
                                    "您有新的通知",
                                    alert_annormal_heart,
                                    "com.dorrelix.mine.function.msg.MsgActivity");
                        }
                        break;


                }
                //视频通话请求
                switch (event.getType()) {
                    case "video":
                        // Only calls addressed to the signed-in user's openid start a call;
                        // requests for other members of the watch are ignored.
                        if (event.getOpenid().equals(cache.getUser().getOpenid())) {
                            JPHoonCallEvent jPHoonCallEvent = new JPHoonCallEvent();
                            int distinguishability_width = event.getDistinguishability_width();
                            int distinguishability_heiger = event.getDistinguishability_heiger();
                            String video_id = event.getVideo_id();
                            // Both times are narrowed to int by cast before they are stored as
                            // maximum call time and wait time.
                            int limit_time = (int) event.getLimit_time();
                            int wait_time = (int) event.getWait_time();
                            String imei = event.getImei();
                            String account = event.getUsername();
                            String device_username = event.getDevice_username();
                            String password = event.getPassword();
                            String appkey = event.getJuphoonAppKey();
                            jPHoonCallEvent.setAccount(account);
                            jPHoonCallEvent.setAppkey(appkey);
                            jPHoonCallEvent.setVideoId(video_id);
                            jPHoonCallEvent.setMaxCallTime(limit_time);
                            jPHoonCallEvent.setWaitTime(wait_time);
                            jPHoonCallEvent.setDisWidth(distinguishability_width);
                            jPHoonCallEvent.setDisHeight(distinguishability_heiger);
                            jPHoonCallEvent.setVideoImei(imei);
                            jPHoonCallEvent.setDeviceAccount(device_username);
                            jPHoonCallEvent.setPassword(password);
                            jPHoonCallEvent.setWatchDisWidth(event.getWatch_distinguishability_width());
                            jPHoonCallEvent.setWatchDisHeight(event.getWatch_distinguishability_heiger());
                            jPHoonCallEvent.setPlatform(event.getPlatform());
                            // The call event is always posted, never turned into a notification,
                            // so it only reaches subscribers already registered.
                            EventBus.getDefault().post(jPHoonCallEvent);
                        }

                        break;
                }
                break;
        }
    }

    /**
     * Requires a non-null cached user and current device. Messages from the signed-in user are
     * dropped, and the group id from the envelope is copied onto the message before anyone sees
     * it.
     */
    private void chatGroupMessage(ChatBaseEvent event) {
        ChatMessage message = event.getMessage();

        if (message.getSenderID().equals(cache.getUser().getOpenid())) {
            return;
        }
        message.setGroupid(event.getGroupid());
        // Only messages for the current device's group are posted live; messages for other groups
        // produce just a notification.
        if (cache.getDevice().getGroupid().equals(event.getGroupid())) {
            EventBus.getDefault().post(message);
        }
        LogUtil.i("chatGroupMessage", "推送次数1");

        // 正在当前群的聊天界面时不再通知
        if (!AppManager.isCurrentActivity("ChatActivity") || !cache.getDevice().getGroupid().equals(event.getGroupid())) {
            // Message types other than 1, 2 and 3 keep the literal "DEFAULT" as notification text.
            String msgText = "DEFAULT";
            switch (message.getType()) {
                case 1://文字
                    msgText = message.getContent();
                    break;
                case 2://图片
                    msgText = MyApplication.getContext().getString(R.string.notify_pic);
                    break;
                case 3://语音
                    msgText = MyApplication.getContext().getString(R.string.notify_audio);
                    break;
            }

            // The badge count comes from the server payload rather than a local tally.
            int number = event.getBadge();
            String id = event.getGroupid();

            Intent intent = new Intent();
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("groupId", id);
            intent.setComponent(new ComponentName(MyApplication.getContext().getPackageName(), "com.lk.chatlibrary.activities.chat.ChatActivity"));

            // Fixed id 1001 means each new chat notification replaces the previous one instead of
            // stacking.
            NotificationUtil.simpleNotify(MyApplication.getContext(), 1001, msgText, intent);


            // For one manufacturer, matched case-insensitively on Build.MANUFACTURER, the badge is
            // also sent as a launcher broadcast, even when the count is 0.
            // getLaunchIntentForPackage returns null for a package without a launcher activity.
            if (Build.MANUFACTURER.equalsIgnoreCase("Vivo")) {
                LogUtil.d("MANUFACTURER", android.os.Build.MANUFACTURER);
                Intent badgeIntent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
                badgeIntent.putExtra("packageName", MyApplication.getContext().getPackageName());
                badgeIntent.putExtra("className", MyApplication.getContext().getPackageManager().getLaunchIntentForPackage(MyApplication.getContext().getPackageName()).getComponent().getClassName());
                badgeIntent.putExtra("notificationNum", number);
                MyApplication.getContext().sendBroadcast(badgeIntent);
            }


            //不在聊天界面时把未读消息数显示到Launcher
            if (!AppManager.isCurrentActivity("ChatActivity") && !cache.getUser().getOpenid().equals(message.getSenderID())) {
                // A count of 0 leaves the launcher badge untouched. For another specific
                // manufacturer, the call also passes the message text and group id; otherwise it
                // sends only the count, for example setBadgeCount(context, 5) for a badge of 5.
                if (number != 0) {
                    if (number >= 99) {

                        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                            BadgeCountUtils.setBadgeCount(MyApplication.getContext(), number, msgText, id);
                        } else {
                            BadgeCountUtils.setBadgeCount(MyApplication.getContext(), number);
                        }
                    } else {
                        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                            BadgeCountUtils.setBadgeCount(MyApplication.getContext(), number, msgText, id);
                        } else {
                            BadgeCountUtils.setBadgeCount(MyApplication.getContext(), number);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a contact row of type 1 from a member-joined event. insertOrReplace overwrites any
     * existing row with the same primary key instead of adding a duplicate.
     */
    private void chatGroupEnter(MqttEvent event) {
        ChatGroupContactInfo chatGroupContactInfo = new ChatGroupContactInfo();
        chatGroupContactInfo.setGroupid(event.getGroupid());
        chatGroupContactInfo.setName(event.getName());
        chatGroupContactInfo.setAvator(event.getAvator());
        chatGroupContactInfo.setOpenid(event.getMemberid());
        chatGroupContactInfo.setPhone(event.getPhone());
        chatGroupContactInfo.setType(1);
        //只插入或者替换，不做删除处理
        chatGroupContactInfoDao.insertOrReplace(chatGroupContactInfo);
    }


    /**
     * Posts a system notification that opens className inside this app's package. type is passed
     * to that activity in the "pending_intent" extra. Every caller passes 0 as notificationId, so
     * each new call replaces the previous one shown by this method.
     */
    private void initNotification(int type, int notificationId, String ticker, String text, String className) {
        Intent intent = new Intent();
        // The type reaches the opened activity through this extra and is the only thing that tells
        // its caller apart.
        intent.putExtra("pending_intent", type);
        intent.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(), className));
        Context context = MyApplication.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // PendingIntent matching ignores extras, and the request code is always 0, so
        // notifications aimed at the same activity share one PendingIntent. FLAG_UPDATE_CURRENT
        // overwrites its extras with the newest "pending_intent" value.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // The builder is tied to this channel id; on Android O and later the notification does not
        // appear unless a channel with that id exists.
        String CHANNEL_ONE_ID = "tongxin";
        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(context, CHANNEL_ONE_ID);
        // Uses the app name as title, the launcher icon at both sizes, auto-cancel on tap and
        // DEFAULT_ALL for sound, vibration and lights; on Android O and later the channel settings
        // govern sound and vibration instead.
        notificationCompat.setTicker(ticker)
                .setContentText(text)
                .setContentTitle(context.getString(R.string.app_name))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .build();
        // Channels only exist from Android O. The channel is re-registered before every notify;
        // registering an id that already exists keeps the importance and vibration settings the
        // user may have changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ONE_NAME = MyApplication.getContext().getResources().getString(R.string.app_name) + "APP推送通知";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableVibration(true);
            // Vibration pattern in milliseconds: wait 500, vibrate 500, then pause 500.
            notificationChannel.setVibrationPattern(new long[]{500, 500, 500});
            manager.createNotificationChannel(notificationChannel);
            manager.notify(notificationId, notificationCompat.build());
        } else {
            manager.notify(notificationId, notificationCompat.build());
        }
    }
}
