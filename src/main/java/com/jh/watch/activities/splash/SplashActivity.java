/*
 * Runs the launch screen: it asks once for protocol consent, checks runtime permissions, then
 * sends the user to the guide, to login choice, or on to the main screen. When a user is cached,
 * it registers MQTT and asks the presenter for the linked devices. The getSuccess callback then
 * starts a fallback timer and may show a splash ad from a provider chosen out of a time-windowed
 * config kept in preferences. The lifecycle methods, the timers and the ad callbacks all share
 * canJump. A dismissal that arrives while the screen is paused only arms it, and onResume finishes
 * the exit. doJump is the one way out.
 */
package com.jh.watch.activities.splash;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;
import com.google.gson.Gson;
import com.jh.watch.R;
import com.jh.watch.activities.guide.GuideActivity;
import com.jh.watch.activities.main.MainActivity;
import com.jh.watch.wxapi.ChooseLoginActivity;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.bean.AdConfigResponse;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.PreferencesUtils;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.dialog.PermissionDeticalDialog;
import com.lk.baselibrary.utils.dialog.UserProtocolDialog;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

@SuppressWarnings({"deprecation"})
public class SplashActivity extends RxBaseActivity implements SplashContract.View {

    public static final String TAG = "SplashActivity";
    // Passed to requestPermissions and checked again in onRequestPermissionsResult.
    private static final int REQUEST_PERSSION_CODE = 201;
    // The %d is filled with the seconds left, rounded: a tick of 4600 ms shows 5.
    private static final String SKIP_TEXT = "点击跳过 %d";
    @BindView(R.id.iv_logo)
    ImageView appLogoImage;
    @BindView(R.id.fl_ad_container)
    FrameLayout rlContainer;
    @BindView(R.id.skip_view)
    TextView skipButton;
    @Inject
    DataCache dataCache;
    @Inject
    SplashPresenter presenter;
    // This array is empty, so checkAndRequestPermission finds nothing to ask for and goes straight
    // to requestDeviceInfo.
    private String[] needPermissions = {
    };
    // Filled by checkAndRequestPermission with the entries that are not yet granted.
    private List<String> requestPermissions = new ArrayList<>();
    // Works as a latch. It is false before the first onResume and after each onPause. While it is
    // false, jumpToMain only sets it, and the exit is left to onResume.
    public boolean canJump = false;

    private boolean openAdNow = true;
    // Provider key. "YQ" means no ad is shown: the screen only waits the short delay.
    private String adverster = "YQ";

    private long startTime = 0;
    private long endTime = 0;

    // Every delayed jump is posted on this main-looper handler, so onDestroy can drop them all
    // with a single call.
    private Handler handler = new Handler(Looper.getMainLooper());
    // 2000 ms is the wait when no ad is shown. 5000 ms is the fallback wait when an ad is
    // requested, and also the minimum time on screen measured from fetchSplashADTime.
    private int minSplashTimeWhenClose = 2 * 1000;
    private int minSplashTimeWhenOpenAD = 5 * 1000;
    // Set when an ad request starts. While it is still 0, the elapsed time is huge, so the
    // remaining delay works out to 0.
    private long fetchSplashADTime = 0;
    private long starttime;
    private SpHelper sp;
    // Only 0 makes doJump open MainActivity. Any other value just finishes the screen.
    private int requestCode;
    private String deviceID;
    // The fallback exit. An ad that loads or is clicked cancels it; a failed ad replaces it.
    private Runnable mDelayRunnable;
    // Created at most once per activity. A repeat request reuses the existing object.
    private SplashAD splashAD;
    private long requestStarttime;
    private long requestEndtime;
    private SplashAd mAdscopeSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so doJump can log the total time on the splash screen.
        starttime = System.currentTimeMillis();
        Log.d("systemTime", "开屏时间：" + starttime);
        setNotitlbar();
        // Must be set before init and getAdverster, which read the consent flag and the ad config
        // from it.
        sp = SpHelper.init(this);
        setContentView(R.layout.activity_splash);
        // The bound view fields stay null until this call, so initView must come after it.
        ButterKnife.bind(this);
        initView();
        // Read before init, because any path through init can end in doJump, which checks it.
        requestCode = getIntent().getIntExtra("request_code", 0);
        init();
    }

    @Override
    public void daggerInit() {
        DaggerSplashComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .splashModule(new SplashModule(this, this, sp))
                .build()
                .inject(this);
    }

    private void initView() {
        appLogoImage.setImageResource(R.drawable.icon_splash_logo);
    }

    @Override
    public void titleInit() {

    }

    private void init() {
        // The consent flag is missing on first launch. Accepting saves it and shows the permission
        // explanation, whose accept button continues the flow. Cancelling kills the app. On later
        // launches both dialogs are skipped.
        if (!sp.getBoolean("agree_protocol_sh", false)) {
            UserProtocolDialog userProtocolDialog = new UserProtocolDialog(this);
            userProtocolDialog.setCallback(new UserProtocolDialog.Callback() {
                @Override
                public void sure() {
                    userProtocolDialog.dismiss();
                    // Saved before the permission step, so a relaunch skips the protocol dialog
                    // even if permissions were never handled.
                    sp.putBoolean("agree_protocol_sh", true);
                    PermissionDeticalDialog permissionDeticalDialog = new PermissionDeticalDialog(SplashActivity.this);
                    permissionDeticalDialog.setCallback(new PermissionDeticalDialog.Callback() {
                        @Override
                        public void sure() {
                            // Runtime permission requests exist only from API 23. Below that,
                            // permissions are granted at install time, so the flow goes straight
                            // on.
                            if (Build.VERSION.SDK_INT >= 23) {
                                checkAndRequestPermission();
                            } else {
                                requestDeviceInfo();
                            }
                            permissionDeticalDialog.dismiss();
                        }
                    });
                    if (!permissionDeticalDialog.isShowing()) {
                        permissionDeticalDialog.show();
                    }
                }

                @Override
                public void cancel() {
                    exitApp();
                }
            });
            if (!userProtocolDialog.isShowing()) {
                userProtocolDialog.show();
            }
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                checkAndRequestPermission();
            } else {
                requestDeviceInfo();
            }
        }

    }

    //获取设备信息
    private void requestDeviceInfo() {
        // On the very first use, the flag is cleared and the guide opens instead. With no cached
        // user, login choice opens. Otherwise the screen stays up until the presenter answers
        // through getSuccess or getFail.
        if (PreferencesUtils.getBoolean("firstUse", true)) {
            PreferencesUtils.putBoolean("firstUse", false);
            Jump2Activity(GuideActivity.class);
            finish();
        } else {
            boolean responseBreak = false;
            if (dataCache.getUser() == null) {
                responseBreak = true;
            }
            if (responseBreak) {
                startActivity(new Intent(this, ChooseLoginActivity.class));
                finish();
            } else {
                //注册MQTT
                MqttConfig.getInstance().init(dataCache);
                // An exception thrown while starting the request is only logged.
                try {
                    presenter.getChatGroupMembers();
                    requestStarttime = System.currentTimeMillis();
                    Log.d("systemTime", "开始查询当前关联设备======>" + requestStarttime);
                } catch (Exception e) {
                    LogUtil.d("retrofit", "发生了错误：" + e.getMessage());
                }
            }
        }
    }


    // The runnable sets canJump before calling jumpToMain, so when the timer fires it always
    // leaves at once, even while paused. With ads on it waits 5000 ms, and without them 2000 ms.
    // If choosing or requesting an ad throws, the screen leaves at once.
    private void openAd(boolean isOpenAd) {
        Log.d("systemTime", "是否开启广告" + isOpenAd);
        mDelayRunnable = new Runnable() {
            @Override
            public void run() {
                canJump = true;
                jumpToMain();
            }
        };
        if (isOpenAd) {
            try {
                handler.postDelayed(mDelayRunnable, minSplashTimeWhenOpenAD);
                Log.d("systemTime", "开启");
                chooseAdverster();
            } catch (Exception e) {
                canJump = true;
                jumpToMain();
            }
        } else {
            handler.postDelayed(mDelayRunnable, minSplashTimeWhenClose);//不开启广告，延时后跳转主页
        }
    }

    //选择广告商并请求广告
    private void chooseAdverster() throws ParseException {
        // "YQ" and any unknown key both lead to the no-ad delay.
        adverster = getAdverster();
        switch (adverster) {
            case "GDT":
                requestGDTAdSpread();
                break;
            case "ADSCOPE":
                requestADSCOPEAdSpread();
                break;
            case "YQ":
                requestYdAdersting();
                break;
            default:
                requestYdAdersting();
                break;
        }
    }

    //从本地获取广告商
    private String getAdverster() throws ParseException {
        /*
            广告逻辑，
                获取系统时间，
                和广告开始、结束时间进行对比，
                如果大于结束时间则不展示广告，
                如果时间在此期间，正常展示，
                如果小于开始时间也不展示
         */
        String adConfig = sp.getString("ad_config", "");
        // With no stored config, no ad is shown.
        if (adConfig == null || TextUtils.isEmpty(adConfig)) {
            return "YQ";
        }
        // Malformed JSON throws here. openAd catches that and leaves right away.
        AdConfigResponse adConfigResponse = new Gson().fromJson(adConfig, AdConfigResponse.class);
        List<AdConfigResponse.AdListBean> adList = adConfigResponse.getAdList();
        if (adList == null || adList.size() == 0) {
            return "YQ";
        }
        long currentTime = System.currentTimeMillis();
        // Entries are checked in list order, and the first known provider whose daily window holds
        // the current time wins. Both bounds are exclusive. For example, start "08:00" and finish
        // "22:00" at 12:30 picks that entry, while at exactly 08:00 it does not.
        for (AdConfigResponse.AdListBean adConfigResponseBean : adList) {
            if (adConfigResponseBean.getAdverster_name().equals("YQ") || adConfigResponseBean.getAdverster_name().equals("GDT") || adConfigResponseBean.getAdverster_name().equals("ADSCOPE")) {
                long startTime = forTime(adConfigResponseBean.getAd_start());
                long endTime = forTime(adConfigResponseBean.getAd_finish());

                if (currentTime > startTime && currentTime < endTime) {
                    return getAdv(adConfigResponseBean);
                }
                LogUtil.d(TAG, "开始时间：" + this.startTime + "  结束时间：" + this.endTime);
            }
        }
        return "YQ";
    }

    private String getAdv(AdConfigResponse.AdListBean adConfigResponseBean) {
        // Any name other than the three known keys maps to "YQ".
        String adverster_name = adConfigResponseBean.getAdverster_name();
        switch (adverster_name) {
            case "YQ":
                return "YQ";
            case "GDT":
                return "GDT";
            case "ADSCOPE":
                return "ADSCOPE";
            default:
                return "YQ";
        }
    }

    // Turns an "HH:mm" clock time into epoch milliseconds for today in the default time zone. For
    // example, "08:30" becomes "<today> 08:30:00" before parsing. On a parse failure it returns 0,
    // so an entry whose finish fails to parse never matches.
    private long forTime(String clockTime) {
        String today = DateFormat.format("yyy-MM-dd", new Date()).toString();
        clockTime = clockTime + ":00";
        String time = today + " " + clockTime;
        LogUtil.d(TAG, "time:" + time);
        long millionSeconds = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            millionSeconds = sdf.parse(time).getTime();//毫秒
        } catch (ParseException e) {
            e.printStackTrace();
            Log.w(TAG, "转换异常" + time + " " + e.getMessage());
        }
        return millionSeconds;
    }

    //广告请求（广点通）
    private void requestGDTAdSpread() {
        // The skip view is handed to the SDK, which uses it as its own skip control.
        skipButton.setVisibility(View.VISIBLE);
        // The SDK object is built and fetched only once. fetchSplashADTime is still reset on every
        // call.
        if (splashAD == null) {
            //网速不好的情况下，加载广告的超时时长（ms）
            int fetchDelay = 0;
            splashAD = new SplashAD(this, skipButton, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", new SplashADListener() {
                @Override
                public void onADDismissed() {
                    LogUtil.d(TAG, "GDT_AD:onADDismissed");
                    // Goes through the latch, so a dismissal while paused is finished by onResume.
                    jumpToMain();
                }

                @Override
                public void onNoAD(AdError adError) {
                    LogUtil.d(TAG, "GDT_AD:" + adError.getErrorMsg() + "  " + adError.getErrorCode());
                    skipButton.setVisibility(View.GONE);
                    long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;//从拉广告开始到onNoAD已经消耗了多少时间
                    // Keeps the screen up for at least 5000 ms from the start of the fetch. A
                    // failure after 1200 ms waits another 3800 ms, and one after 6000 ms waits 0.
                    long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenOpenAD ? 0 : minSplashTimeWhenOpenAD - alreadyDelayMills;//为防止加载广告失败后立刻跳离开屏可能带来的广告填充问题，这里delay再跳走
                    Log.d(TAG, "广点通请求失败用时：" + System.currentTimeMillis());
                    // For any code other than 5006, the fallback timer is swapped for a direct
                    // doJump after the remaining time. With 5006, the original fallback timer
                    // keeps running.
                    if (adError.getErrorCode() != 5006) {
                        if (mDelayRunnable != null) {
                            handler.removeCallbacks(mDelayRunnable);
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                doJump();
                            }
                        }, shouldDelayMills);
                    }

                }

                @Override
                public void onADPresent() {
                    LogUtil.d(TAG, "GDT_AD:onADPresent");
                    skipButton.setVisibility(View.VISIBLE);
                    // Once the ad shows, the fallback timer is cancelled, so only the ad's
                    // dismissal ends the screen.
                    if (mDelayRunnable != null) {
                        handler.removeCallbacks(mDelayRunnable);
                    }
                }

                @Override
                public void onADClicked() {
                    LogUtil.d(TAG, "GDT_AD:onADClicked");
                    // Cancelling the fallback timer here keeps it from ending the screen while the
                    // user is away on the clicked ad.
                    if (mDelayRunnable != null) {
                        handler.removeCallbacks(mDelayRunnable);
                    }
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                    LogUtil.d(TAG, "GDT_AD:onADTick" + millisUntilFinished);
                    skipButton.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
                }

                @Override
                public void onADExposure() {
                    LogUtil.d(TAG, "GDT_AD:onADExposure");
                }

                @Override
                public void onADLoaded(long expireTimestamp) {

                }
            }, fetchDelay);
            splashAD.fetchAndShowIn(rlContainer);
            Log.d(TAG, "广点通请求发起：" + System.currentTimeMillis());
        }
        fetchSplashADTime = System.currentTimeMillis();
    }

    private void requestADSCOPEAdSpread() {
        LogUtil.d("ADCONFIG", "当前采用广告：=====>" + "ADSCOPE");
        // This provider hides the skip label.
        if (this.skipButton != null) {
            skipButton.setVisibility(View.GONE);
        }
        if (mAdscopeSplash == null) {
            mAdscopeSplash = new SplashAd(this, rlContainer, null, "YOUR_ADSCOPE_SPACE_ID", new AdListener() {
                @Override
                public void onAdLoaded() {
                    LogUtil.d(TAG, "ADSCOPE:onADPresent");
                    // A loaded ad cancels the fallback timer, so onAdClosed becomes the exit.
                    if (mDelayRunnable != null) {
                        handler.removeCallbacks(mDelayRunnable);
                    }
                    skipButton.setVisibility(View.GONE);
                }

                @Override
                public void onAdShown() {
                    LogUtil.d(TAG, "ADSCOPE:onAdShown");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    skipButton.setVisibility(View.GONE);
                    LogUtil.d(TAG, "ADSCOPE:" + errorCode + "  " + errorCode);
                    // Setting canJump first makes jumpToMain leave at once. Unlike the other
                    // provider's failure path, there is no minimum-time wait here.
                    canJump = true;
                    jumpToMain();
                }

                @Override
                public void onAdClosed() {
                    LogUtil.d(TAG, "ADSCOPE:onAdClosed");
                    jumpToMain();
                }

                @Override
                public void onAdTick(long millisUntilFinished) {
                    LogUtil.d(TAG, "ADSCOPE:onADTick" + millisUntilFinished);
                    skipButton.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
                }

                @Override
                public void onAdClicked() {
                    LogUtil.d(TAG, "ADSCOPE:onADClicked");
                    if (mDelayRunnable != null) {
                        handler.removeCallbacks(mDelayRunnable);
                    }
                }
            }, 5000L);
        }
        fetchSplashADTime = System.currentTimeMillis();
    }

    //不展示广告，延时后跳转主页
    private void requestYdAdersting() {
        // Replaces the 5000 ms fallback posted by openAd with the same runnable at 2000 ms.
        handler.removeCallbacks(mDelayRunnable);
        handler.postDelayed(mDelayRunnable, minSplashTimeWhenClose);
    }

    /**
     * 权限检查
     */
    private void checkAndRequestPermission() {
        //添加需要提醒的权限项
        for (int i = 0; i < needPermissions.length; i++) {
            // Only permissions that are not yet granted are added to the request.
            if (ActivityCompat.checkSelfPermission(this, needPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(needPermissions[i]);
            }
        }
        // With nothing to request, the flow goes straight on without any system dialog.
        if (requestPermissions.isEmpty() || requestPermissions.size() == 0) {
            requestDeviceInfo();
            return;
        }
        ActivityCompat.requestPermissions(this, requestPermissions.toArray(new String[requestPermissions.size()]), REQUEST_PERSSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result counts as granted only if the array is non-empty and every entry was granted.
        // A cancelled request, which gives an empty array, counts as denied.
        boolean grant = false;
        if (grantResults.length != 0) { // 如果请求被取消，则结果数组为空。
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    grant = true;
                } else {
                    grant = false;
                    break;
                }
            }
        }
        // On denial, the app's system settings page opens and the splash screen closes.
        if (requestCode == REQUEST_PERSSION_CODE && grant) {
            requestDeviceInfo();
        } else {
            Toast.makeText(this, "缺少必要的权限！请打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    /**
     * 请求成功，决定是否展示广告
     */
    @Override
    public void getSuccess() {
        // The device query succeeded, so the timer and possibly an ad are started.
        requestEndtime = System.currentTimeMillis();
        openAd(isOpenAd());
    }

    //请求失败，跳转登录页
    @Override
    public void getFail() {
        Intent intent = new Intent();
        // The login screen is resolved by a class name under this app's package name.
        intent.setClassName(getPackageName(), getPackageName() + ".wxapi.ChooseLoginActivity");
        startActivity(intent);
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the latch makes any jumpToMain call during the pause only arm it again.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The latch is armed here only if a jump was requested while paused. The fallback timer is
        // then dropped and doJump runs after the remaining minimum time: coming back 3000 ms after
        // the fetch waits 2000 ms, and coming back after 7000 ms waits 0.
        if (canJump) {
            long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;//从拉广告开始到现在已经消耗了多少时间
            long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenOpenAD ? 0 : minSplashTimeWhenOpenAD - alreadyDelayMills;//为防止加载广告失败后立刻跳离开屏可能带来的广告填充问题，这里delay再跳走
            if (mDelayRunnable != null) {
                handler.removeCallbacks(mDelayRunnable);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    doJump();
                }
            }, shouldDelayMills);
        }
        // From now on, a jumpToMain call in the foreground leaves immediately.
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallowing these keys keeps them from closing the splash screen.
        if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void doJump() {
        // A caller that passed a non-zero code through launch gets the splash screen finished
        // without a new main screen.
        if (requestCode == 0) {
            MainActivity.launch(this);
        }
        long endtime = System.currentTimeMillis();
        Log.d("systemTime", "开屏结束时间：" + endtime);
        Log.d("systemTime", "用时：" + ((endtime - starttime) / 1000) + "s");
        finish();
    }

    private void jumpToMain() {
        // Leaves now if the latch is armed. Otherwise it arms the latch and leaves the exit to
        // onResume.
        if (canJump) {
            doJump();
        } else {
            canJump = true;
        }

    }

    @Override
    public void setPresenter(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the ad SDK and drops every pending post, so no delayed doJump runs after the
        // activity is destroyed.
        if (mAdscopeSplash != null) {
            mAdscopeSplash.cancel(this);
        }
        handler.removeCallbacksAndMessages(null);
    }

    // The request code set here ends up in the requestCode field and decides whether doJump opens
    // the main screen.
    public static void launch(Context from, int requestCode) {
        Intent intent = new Intent(from, SplashActivity.class);
        intent.putExtra("request_code", requestCode);
        from.startActivity(intent);
    }

    //退出App，并杀死其后台进程。
    public void exitApp() {
        // After one second it kills each listed running process other than its own, then its own.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    if (appProcess.pid != Process.myPid()) {
                        Process.killProcess(appProcess.pid);
                    }
                }
                Process.killProcess(Process.myPid());
            }
        }, 1000);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
