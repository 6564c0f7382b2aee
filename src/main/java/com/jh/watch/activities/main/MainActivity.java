/*
 * Main tabbed screen after login. A RadioGroup drives a two-page ViewPager: the home fragment is
 * at index 0 and the mine fragment at index 1. EventBus events about unbinds, removals, identity
 * transfers, chat groups and temperature are routed to the presenter's checkDeviceCount and to the
 * home fragment. On start it checks ad config and the app version, gated by the stored
 * version_date; an update dialog leads to a download, and on API 26+ onResume installs it. A
 * connectivity receiver flags lost network and re-requests the device count on reconnect, and the
 * back key needs a second press to leave.
 */
package com.jh.watch.activities.main;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.dorrelix.mine.function.home.MineFragment;
import com.dorrelix.mine.utils.DateUtils;
import com.jh.watch.R;
import com.jh.watch.customview.MyViewPager;
import com.jh.watch.fragments.active_fragment.ActiveFragment;
import com.jh.watch.fragments.new_homefragment.TxNewHomeFragment;
import com.jh.watch.net.NetWorkStatusReceiver;
import com.jh.watch.net.NoNetReceiver;
import com.jh.watch.utils.Event;
import com.midezo.adddevice.utils.PhoneInfo;
import com.midezo.adddevice.utils.RxPermissionUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.bean.BindPhoneEvent;
import com.lk.baselibrary.bean.ChangeBindDeviceEvent;
import com.lk.baselibrary.bean.ChangeChatGroupDisbandEvent;
import com.lk.baselibrary.bean.ChangeUnBindEvent;
import com.lk.baselibrary.bean.GetCharNumber;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.event.MqttEvent;
import com.lk.baselibrary.mqtt.event.MsgEvent;
import com.lk.baselibrary.mqtt.event.ResetEvent;
import com.lk.baselibrary.mqtt.event.ResetMessage;
import com.lk.baselibrary.mqtt.event.TemperatureRefreshEvent;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.DeviceUtils;
import com.lk.baselibrary.utils.DownloadUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.StatusBarUtil;
import com.lk.baselibrary.utils.ToastUtil;
import com.lk.baselibrary.utils.dialog.SimpleDialog;
import com.lk.baselibrary.utils.dialog.SimpleNewDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with EventBus in onCreate and unregisters in onDestroy; the network receiver follows
 * the same pairing, so both are live only between those callbacks.
 */
public class MainActivity extends RxBaseActivity implements MainContract.View, RadioGroup.OnCheckedChangeListener, NetWorkStatusReceiver.RefreshDeviceListener {
    @Inject
    GreenDaoManager greenDaoManager;
    @Inject
    DataCache cache;
    @BindView(R.id.main_rd_group)
    RadioGroup rd_group;
    @BindView(R.id.rd_menu_home)
    RadioButton rdHome;
    @BindView(R.id.rd_menu_lession)
    RadioButton rdLesson;
    @BindView(R.id.rd_menu_active)
    RadioButton rdActive;
    @BindView(R.id.rd_menu_mine)
    RadioButton rdMine;
    @Inject
    SpHelper sp;
    @BindView(R.id.main_viewpager)
    MyViewPager viewPager;

    private FragmentManager fragmentManager;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Built in fragmentInit; many handlers below cast index 0 to TxNewHomeFragment, so that slot
     * must stay the home fragment.
     */
    private List<BaseFragment> fragments;
    /**
     * Cached copy of the pager's primary page; refreshed from the adapter before use in onResume,
     * onKeyDown and onRequestPermissionsResult.
     */
    private Fragment currentFragment;
    private UserInfo userInfo;
    private NotificationManager mNotifiManager;
    /**
     * Defaults to 1 and is overwritten from the "wxStatus" intent extra before fragmentInit passes
     * it to TxNewHomeFragment.newInstance.
     */
    private int status = 1;

    private static final String TAG = "MainActivity";

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d(TAG, "onNewIntent");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotitlbar();
        setContentView(R.layout.activity_main);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mNotifiManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears every notification this app has posted as soon as the main screen is created.
        mNotifiManager.cancelAll();
        LogUtil.d(TAG, ApkUtils.isApkInDebug(this) ? "debug模式" : "release模式");
        LogUtil.d(TAG, getClass().getSimpleName() + "onCreate");

        // Must run before fragmentInit, which reads status when building the home fragment.
        status = getIntent().getIntExtra("wxStatus", 1);
        EventBus.getDefault().register(this);    //注册EventBus
        userInfo = cache.getUser();
        mDownloadUtils = new DownloadUtils(context);
        /**next press again exit&&init**/
        exit_toast = Toast.makeText(MainActivity.this, getString(R.string.press_again, getString(R.string.app_name)), Toast.LENGTH_SHORT);
        rd_group.setOnCheckedChangeListener(this);
        //网络广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetListener = new NoNetReceiver();
        this.registerReceiver(mNetListener, intentFilter);
        mNetListener.setOnNoNetListener(new NoNetReceiver.OnNoNetListener() {
            @Override
            public void doOnNotNet() {
                // Only records the loss; the request is deferred until doReNet sees the connection
                // return.
                isNetUNConnected = true;
                Log.d("doReNet", "标记网络状态：" + isNetUNConnected);
            }

            @Override
            public void doReNet() {
                Log.d("doReNet", "重连网络重新请求");
                // Requests again only when a loss was flagged earlier, so a connectivity broadcast
                // with no preceding loss causes no request. The flag is cleared first so each
                // outage triggers one request.
                if (cache.getUser() != null && isNetUNConnected) {
                    isNetUNConnected = false;
                    presenter.checkDeviceCount(userInfo.getOpenid(), userInfo.getAccesstoken(), null);
                }
            }
        });

        // Must run before the adapter is created, because the adapter reads the fragments list for
        // getItem and getCount.
        fragmentInit();                          // 调用fragment
        fragmentManager = getSupportFragmentManager();    // 初始化fragment管理者，对fragment进行管理
        pagerAdapter = new ViewPagerAdapter(fragmentManager);

        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 3 keeps both attached, so neither page is torn down and
        // rebuilt when switching tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0, false);

        // The adapter records its primary page only in setPrimaryItem, during layout, so right
        // after setAdapter this may still be null; the first fragment is the fallback.
        currentFragment = pagerAdapter.getCurrentFragment();
        if (currentFragment == null) {
            currentFragment = fragments.get(0);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            LogUtil.i("resetMessage", "extras ！= null");
            // The "resetMessage" extra carries an IMEI; an empty or absent value skips the whole
            // block.
            String imeiString = bundle.getString("resetMessage", "");
            if (!TextUtils.isEmpty(imeiString)) {
                LogUtil.i("resetMessage", "resetMessage :" + imeiString);
                // EventBus registration and fragmentInit have already run, so this post also
                // reaches this activity's own ResetMessage handler, which refreshes the home
                // fragment.
                EventBus.getDefault().post(new ResetMessage(imeiString));
                List<DeviceInfo> deviceInfo = greenDaoManager.getSession().getDeviceInfoDao().queryBuilder().list();
                // Deletes every stored device row whose IMEI matches, so duplicates are all
                // removed.
                for (int i = 0; i < deviceInfo.size(); i++) {
                    if (deviceInfo.get(i).getImei().equals(imeiString)) {
                        greenDaoManager.getSession().getDeviceInfoDao().delete(deviceInfo.get(i));
                    }
                }
            }
        }
        // Replaces the injected helper before getAdConfig and httpPostVerssion read from it.
        sp = SpHelper.init(this);
        // Order matters: getAdConfig compares version_date with today before httpPostVerssion may
        // overwrite it with today's date. Swapped, the ad config would be requested only when
        // update_ad_config is set.
        getAdConfig();
        httpPostVerssion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // canRequestPackageInstalls exists from API 26; when the user returns from granting
        // install permission after an update was offered, the downloaded "tcsh.apk" is installed
        // here.
        if (Build.VERSION.SDK_INT >= 26) {
            if (hasNewVersion) {
                if (getPackageManager().canRequestPackageInstalls()) {
                    mDownloadUtils.install26(this, downloadUrl, "tcsh.apk");
                }
            }
        }
        LogUtil.d(TAG, getClass().getSimpleName() + "onResume");
        if (userInfo == null) {
            userInfo = cache.getUser();
        }
        // Without a logged-in user the screen cannot work, so it closes before anything below
        // dereferences userInfo.
        if (userInfo == null) {
            finish();
            return;
        }
        // Re-syncs the bottom radio buttons with whichever page is actually shown; with no primary
        // page yet, home is checked.
        currentFragment = pagerAdapter.getCurrentFragment();
        if (currentFragment != null) {
            if (currentFragment instanceof TxNewHomeFragment) {
                rdHome.setChecked(true);
            }
            if (currentFragment instanceof ActiveFragment) {
                rdActive.setChecked(true);
            }
            if (currentFragment instanceof MineFragment) {
                rdMine.setChecked(true);
            }
        } else {
            rdHome.setChecked(true);
        }
        // Device count is requested on every resume, with no IMEI.
        presenter.checkDeviceCount(userInfo.getOpenid(), userInfo.getAccesstoken(), null);
    }

    /**
     * Posts the app version to the server only when the stored version_date differs from today or
     * forceUpdate is false. Example: version_date equal to today and forceUpdate true skips the
     * request; a user who dismissed a compulsory update has forceUpdate false, so it is posted
     * again even on the same day.
     */
    public void httpPostVerssion() {
        try {
            String versionDate = sp.getString("version_date", "");
            long now = System.currentTimeMillis();
            String currDate = DateUtils.getCurrentDate();
            Boolean forceUpdate = sp.getBoolean("forceUpdate", true);
            LogUtil.i("httpPostVerssion", "time:" + now);
            LogUtil.i("httpPostVerssion", "str:" + versionDate);
            LogUtil.i("httpPostVerssion", "currDate:" + currDate);
            if (!versionDate.equals(currDate) || !forceUpdate) {
                RxPermissionUtils.requestrReadPhoneStatePermission(this, new RxPermissionUtils.OnPermisstionRejectListener() {
                    @Override
                    public void onPermissionReject(boolean isAllow) {
                        // Stays null when the phone-state permission is refused; the version is
                        // still posted with a null IMEI after the info dialog.
                        String imei = null;
                        if (isAllow) {
                            imei = DeviceUtils.getDeviceId(MainActivity.this);
                        } else {
                            com.lk.chatlibrary.utils.RxPermissionUtils.showInfoDialog(MainActivity.this, "请允许设备号码获取权限，以检测应用版本更新", null);
                        }
                        if (null != MainActivity.this.userInfo) {
                            presenter.postVersion(MainActivity.this.userInfo.getOpenid(), PhoneInfo.getVerName(MainActivity.this), imei, ApkUtils.getChannelName(MainActivity.this));
                        }
                    }
                });
                // Written right after the permission request is started, not inside the callback,
                // so the date is recorded even if the callback has not run yet.
                sp.putString("version_date", currDate);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void titleInit() {
    }

    @Override
    public void daggerInit() {
        DaggerMainComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .mainModule(new MainModule(this, this))
                .build()
                .inject(this);
    }

    /**
     * Stores "hasBind" as 1 or 0 in the default SharedPreferences according to whether the local
     * database holds any device rows, then builds the two pages: home at index 0, mine at index 1.
     */
    private void fragmentInit() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        List<DeviceInfo> list = greenDaoManager.getSession().getDeviceInfoDao().queryBuilder().list();
        if ((list != null) & (list.size() != 0)) {
            editor.putInt("hasBind", 1);//有绑定设备
        } else {
            editor.putInt("hasBind", 0);//无绑定设备
        }
        editor.apply();//提交数据
        fragments = new ArrayList<BaseFragment>();
        fragments.add(TxNewHomeFragment.newInstance(status));
        fragments.add(MineFragment.newInstance());
    }

    /**
     * FragmentStatePagerAdapter over the activity's fragments list; it also records the page the
     * pager makes primary so the activity can ask which tab is showing.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Shadows the activity field of the same name; this one is set only by setPrimaryItem.
         */
        private BaseFragment currentFragment;

        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Recorded before calling super so getCurrentFragment reflects the page being made
            // primary.
            currentFragment = (BaseFragment) object;
            super.setPrimaryItem(container, position, object);
        }

        public BaseFragment getCurrentFragment() {
            return currentFragment;
        }
    }

    @Override
    public void setPresenter(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Inject
    MainPresenter presenter;

    /**
     * Time of the last back press that showed the exit toast; 0 means the first press always shows
     * it.
     */
    private long exitTime = 0;
    private Toast exit_toast;
    private boolean refreshDeviceFromNotification = false;
    /**
     * Set with downloadUrl by showUpdateDialog; onResume uses both for the API 26+ install.
     */
    private boolean hasNewVersion = false;
    private boolean isChangeDevices = false;
    private DownloadUtils mDownloadUtils;
    private String downloadUrl = "";
    /**
     * Kept so finishActivity's confirm dialog can dismiss it before the process exits.
     */
    private SimpleNewDialog updateDialog;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. Only an ActiveFragment whose web view can go back navigates
        // back inside the page; every other case goes to exit().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            currentFragment = pagerAdapter.getCurrentFragment();
            if (currentFragment instanceof ActiveFragment || currentFragment instanceof MineFragment) {
                if (currentFragment instanceof ActiveFragment) {
                    if (currentFragment instanceof ActiveFragment) {
                        if (((ActiveFragment) currentFragment).getWbActive() != null) {
                            if (((ActiveFragment) currentFragment).getWbActive().canGoBack()) {
                                ((ActiveFragment) currentFragment).getWbActive().goBack();
                            } else {
                                exit();
                            }
                        } else {
                            exit();
                        }
                    }
                } else {
                    exit();
                }
            } else {
                exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Double-press to leave within 2000 ms. Example: a press at t=10000 with exitTime 0 shows the
     * toast and sets exitTime=10000; a press at 11500 (gap 1500) cancels the toast and moves the
     * task to the back, leaving the activity alive, while a press at 12500 (gap 2500) shows the
     * toast again.
     */
    private void exit() {
        if (System.currentTimeMillis() - exitTime > 2000) {
            exit_toast.show();
            exitTime = System.currentTimeMillis();
        } else {
            exit_toast.cancel();
            moveTaskToBack(true);
        }
    }

    /**
     * Forwards the chat badge count from the presenter to the home fragment at index 0.
     */
    @Override
    public void setChatNumber(int number) {
        ((TxNewHomeFragment) fragments.get(0)).setChatNumber(number);
    }

    /**
     * Set when the receiver reports no network and cleared by doReNet once the reconnect request
     * is sent.
     */
    private boolean isNetUNConnected = false;

    /**
     * Records that an update exists, then shows a dialog that cannot be dismissed by touching
     * outside or pressing back. The compulsory code is handed to the dialog, which reports its
     * choice through cancel(type).
     */
    @Override
    public void showUpdateDialog(String content, final String url, final int compulsoryRenewalCode, String versionName) {
        hasNewVersion = true;
        downloadUrl = url;
        updateDialog = new SimpleNewDialog(context);
        updateDialog.setTitleText("版本更新" + versionName);
        updateDialog.setText(content);
        updateDialog.setSureText("立即更新");
        updateDialog.setCompulsoryRenewalCode(compulsoryRenewalCode);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setmCallback(new SimpleNewDialog.Callback() {
            @Override
            public void sure() {
                RxPermissions rxPermissions = new RxPermissions(MainActivity.this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Download starts only if write-storage permission is granted; forceUpdate
                        // is set true so the next start applies the normal date gate.
                        if (aBoolean) {
                            mDownloadUtils.downloadAPK(url, "tcsh.apk");
                            ToastUtil.toastShort(context, R.string.module_mine_downloading);
                            sp.putBoolean("forceUpdate", true);
                        }
                    }
                });
            }

            @Override
            public void cancel(int type) {
                // Type 1 marks the user's cancel of a compulsory update: forceUpdate becomes false
                // so the version is posted again on next start, and the user is asked to confirm
                // quitting. Any other type just closes the dialog.
                if (type == 1) {
                    sp.putBoolean("forceUpdate", false);
                    finishActivity();
                } else {
                    sp.putBoolean("forceUpdate", true);
                    updateDialog.dismiss();
                }
            }
        });
        updateDialog.show();
        // Returning true for back swallows the key, so the dialog can only be closed through its
        // own buttons.
        updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void updataeLocalDevices() {
        if (currentFragment == null)
            currentFragment = pagerAdapter.getCurrentFragment();
        if (currentFragment instanceof TxNewHomeFragment) {
            ((TxNewHomeFragment) currentFragment).updateDevices();
            ((TxNewHomeFragment) currentFragment).requestUserMsg();
        }
    }

    /**
     * Confirmation shown when a compulsory update is declined. Confirming goes to the home screen,
     * finishes every tracked activity, closes the update dialog and ends the process. Cancelling
     * closes only this dialog, so the update dialog underneath stays open.
     */
    private void finishActivity() {
        final SimpleDialog simpleDialog = new SimpleDialog(context);
        simpleDialog.setText("取消更新将会退出应用,确认取消更新吗?");
        simpleDialog.setCancenText("取消");
        simpleDialog.setSureText("确定");
        simpleDialog.setCanceledOnTouchOutside(false);
        simpleDialog.setmCallback(new SimpleDialog.Callback() {
            @Override
            public void sure() {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                AppManager.finishAllActivity();
                updateDialog.dismiss();
                System.exit(0);
            }

            @Override
            public void cancel(int type) {
                simpleDialog.dismiss();
            }
        });
        simpleDialog.show();
        simpleDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Public so other code can ask the presenter to reload chat group members; both chat-related
     * event handlers route through it.
     */
    public void getChatGroupMembers() {
        presenter.getChatGroupMembers();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rd_menu_home:
                if (pagerAdapter.getCurrentFragment() instanceof TxNewHomeFragment) {
                    onBackLastFragment();
                } else {
                    onBackLastFragment();
                }
                break;
            case R.id.rd_menu_mine:
                viewPager.setCurrentItem(1, false);
                break;
        }
    }

    @Override
    public void refreshDevices() {
        // Guarded so a call arriving before fragmentInit does not touch an empty list.
        if (fragments != null && fragments.size() != 0) {
            ((TxNewHomeFragment) fragments.get(0)).refreshLocationMessage();
        }
    }

    /**
     * 收到删除设备的消息(有可能删除了当前设备）
     */
    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setReset(ResetEvent resetEvent) {
        LogUtil.i("getChatGroupMembers", "MainActivity收到消息");
        // Any ResetEvent closes this screen without inspecting the event.
        finish();
    }

    /**
     * 收到获取隔壁群消息的通知
     *
     * @param getCharNumber
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCharNumber(GetCharNumber getCharNumber) {
        getChatGroupMembers();
        LogUtil.i("onGetCharNumber", "MainActivity收到消息");
    }

    /**
     * 收到获取隔壁群消息的通知
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ChatMessage message) {
        getChatGroupMembers();
    }

    /**
     * 收到删除设备的消息(有可能删除了当前设备）
     */
    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ResetMessage resetMessage) {
        // Re-requests the device count, deletes every local row for the reset IMEI, then has the
        // home fragment reload its devices from the updated table.
        presenter.checkDeviceCount(userInfo.getOpenid(), userInfo.getAccesstoken(), null);
        List<DeviceInfo> deviceInfo = greenDaoManager.getSession().getDeviceInfoDao().queryBuilder().list();
        for (int i = 0; i < deviceInfo.size(); i++) {
            if (deviceInfo.get(i).getImei().equals(resetMessage.getmImei())) {
                greenDaoManager.getSession().getDeviceInfoDao().delete(deviceInfo.get(i));
            }
        }
        ((TxNewHomeFragment) fragments.get(0)).refreshDevices();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgEvent(MsgEvent event) {
        String type = event.getType();
        // Each case acts on one MQTT message type; types not listed are ignored.
        switch (type) {
            // The current device's identity becomes admin in both the in-memory cache and the
            // database, so both stay in step. With no current device (an unbind cleared it), or when
            // another watch was transferred, there is none to change.
            case "identityTransfered":
                DeviceInfo deviceInfo = cache.getDevice();
                if (deviceInfo == null || !deviceInfo.getImei().equals(event.getImei())) {
                    break;
                }
                deviceInfo.setIdentity("admin");
                cache.updateDevice(deviceInfo);
                greenDaoManager.getSession().getDeviceInfoDao().update(deviceInfo);
                break;
            case "checkedResults":
                // Only an "agree" result triggers a request, and it is the only call that passes
                // the event's IMEI to checkDeviceCount.
                if ("agree".equals(event.getAction())) {
                    isChangeDevices = true;
                    presenter.checkDeviceCount(userInfo.getOpenid(), userInfo.getAccesstoken(), event.getImei());
                }
                break;
            case "unbind":
                isChangeDevices = true;
                presenter.checkDeviceCount(userInfo.getOpenid(), userInfo.getAccesstoken(), null);
                // TextUtils.equals tolerates null IMEIs; the cached current device is cleared only
                // when the unbound watch is the one selected.
                if (cache.getDevice() != null && TextUtils.equals(cache.getDevice().getImei(), event.getImei())) {
                    cache.setDevice(null);
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeChatGroupDisband(ChangeChatGroupDisbandEvent changeChatGroupDisbandEvent) {
        isChangeDevices = true;
        if (null == greenDaoManager) {
            greenDaoManager = GreenDaoManager.getInstance();
        }
        DeviceInfo info = null;
        if (null != ((TxNewHomeFragment) fragments.get(0)).getCurrentDeviceInfo()) {
            info = greenDaoManager.getSession().getDeviceInfoDao().load(((TxNewHomeFragment) fragments.get(0)).getCurrentDeviceInfo().getImei());
        }
        if (null == info) {
            ((TxNewHomeFragment) fragments.get(0)).setCurrentDeviceInfo(null);
        }
        presenter.checkDeviceCount(userInfo.getOpenid(), userInfo.getAccesstoken(), null);
        ((TxNewHomeFragment) fragments.get(0)).updateDevices();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(Event event) {
        // Event types other than the two listed are ignored.
        switch (event.eventType) {
            case ChooseMoreFragment:
                viewPager.setCurrentItem(2, false);
                break;
            case onBackPressed:
                onBackLastFragment();
                break;
            default:
                break;
        }
    }

    /**
     * Returns to the home page, checks its radio button and makes the bottom bar visible again.
     */
    public void onBackLastFragment() {
        viewPager.setCurrentItem(0, false);
        rdHome.setChecked(true);
        if (rd_group != null) {
            rd_group.setVisibility(View.VISIBLE);
        }
        LogUtil.d("mainBack", viewPager.getCurrentItem() + "");
    }

    /**
     * 修改手表绑定状态
     *
     * @param bindPhoneEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBindPhoneStatus(BindPhoneEvent bindPhoneEvent) {
        ((TxNewHomeFragment) fragments.get(0)).setBindPhoneStatus(1);
    }

    /**
     * 修改手表绑定状态
     *
     * @param changeBindDeviceEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeBindDevice(ChangeBindDeviceEvent changeBindDeviceEvent) {
        // Reads the user from the cache rather than the userInfo field; nothing happens when
        // isChange is false.
        if (changeBindDeviceEvent.isChange()) {
            isChangeDevices = true;
            presenter.checkDeviceCount(cache.getUser().getOpenid(), cache.getUser().getAccesstoken(), null);
        }
    }

    /***
     * 收到解除绑定设备的消息
     * @param changeUnBindEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isUnBind(ChangeUnBindEvent changeUnBindEvent) {
        if (changeUnBindEvent.isUnBind()) {
            isChangeDevices = true;
            ((TxNewHomeFragment) fragments.get(0)).unbindSelectDeviceInfo();
            presenter.checkDeviceCount(userInfo.getOpenid(), userInfo.getAccesstoken(), null);
        }
    }

    /**
     * 收到家庭群主解散家庭群的消息
     * 收到移除家庭成员的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chatGroupDisbandOrOut(MqttEvent mqttEvent) {
        // Only "chatGroupRemove" is handled: local rows for the removed IMEI are deleted, then the
        // count is re-requested and the home list refreshed.
        switch (mqttEvent.getType()) {
            case "chatGroupRemove":
                String removedImei = mqttEvent.getImei();
                List<DeviceInfo> deviceInfo = greenDaoManager.getSession().getDeviceInfoDao().queryBuilder().list();
                for (int i = 0; i < deviceInfo.size(); i++) {
                    if (deviceInfo.get(i).getImei().equals(removedImei)) {
                        greenDaoManager.getSession().getDeviceInfoDao().delete(deviceInfo.get(i));
                    }
                }
                isChangeDevices = true;
                presenter.checkDeviceCount(userInfo.getOpenid(), userInfo.getAccesstoken(), null);
                ((TxNewHomeFragment) fragments.get(0)).updateDevices();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i("getChatGroupMembers", "MainActivity -- onDestroy");
        // Pairs with the registrations in onCreate; both receivers stay active until the activity
        // is destroyed.
        unregisterReceiver(mNetListener);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Refreshed before handling so the cast in the location case uses the page that is
        // currently shown.
        currentFragment = pagerAdapter.getCurrentFragment();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array is returned when the request was interrupted, so there is no grant
        // to read.
        if (grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            // Request code 1111 is location; on grant the current page is cast to ActiveFragment
            // to start locating, otherwise a toast explains the refusal.
            case 1111://获取位置权限
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ((ActiveFragment) currentFragment).startActiveLocation();
                } else {
                    ToastUtil.toastShort("您拒绝定位我们将无法拿到当前位置");
                }
                break;
            default:
                break;
        }
    }


    /**
     * NEW_TASK is added because the caller's context may not be an Activity, for example a service
     * or receiver.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //获取广告配置文件
    private void getAdConfig() {
        try {
            String versionDate = sp.getString("version_date", "");
            String currDate = DateUtils.getCurrentDate();
            boolean updateAdConfig = sp.getBoolean("update_ad_config", false);
            if (!versionDate.equals(currDate) || updateAdConfig) {
                presenter.getAdConfig();
            }
        } catch (Exception e) {
            Log.e("qqqq", "" + e.toString());
        }
    }

    /**
     * Exposes the bottom bar so other code can show or hide it; onBackLastFragment makes it
     * visible again.
     */
    public RadioGroup getRdGroup() {
        return rd_group;
    }


    /**
     * 触发刷新温度历史
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void whenRefreshTemp(TemperatureRefreshEvent event){
        if(event.isRefresh()){
            ((TxNewHomeFragment) fragments.get(0)).getLastTempNow();
            greenDaoManager.getNewSession().getDeviceTemperatureRecordDao().deleteByKey(event.getImei());
        }
    }

    /**
     * Registered in onCreate for connectivity changes and unregistered in onDestroy.
     */
    private NoNetReceiver mNetListener;
}
