/*
 * Drives a watch-tracking home screen: the selected watch's avatar, name, battery and last
 * position (avatar marker, accuracy circle and reverse-geocoded address on an AMap map), with
 * banner, marquee and floating ads, a chat badge and a popup for switching or adding watches.
 * Lifecycle callbacks and an EventBus event choose the current watch from the DataCache device and
 * the stored GreenDAO rows, then ask the injected presenter for its last location. The presenter
 * answers through view callbacks such as setLastLocationSuccess, which redraw status, map and
 * address. currentDeviceInfo, bindDevicesInfos and the cached device are rewritten together
 * whenever the selection changes, and injection in onCreate must precede any use of dataCache.
 */
package com.jh.watch.fragments.new_homefragment;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.TextureSupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrelix.location.function.location.LocationActivity;
import com.dorrelix.location.utils.BitmapUtil;
import com.dorrelix.location.utils.CircleTransform;
import com.dorrelix.location.utils.DateUtils;
import com.dorrelix.mine.function.web.AdTxWebActivity;
import com.jh.watch.R;
import com.jh.watch.activities.main.MainActivity;
import com.jh.watch.activities.morefunction.MoreActivity;
import com.jh.watch.adapters.MarqueeAdapter;
import com.jh.watch.bean.MarqueeAdBean;
import com.jh.watch.bean.SlideShowResponse;
import com.jh.watch.customview.GlideImageLoader;
import com.jh.watch.customview.MapReleativeLayout;
import com.jh.watch.customview.MocTypePopupWindow;
import com.jh.watch.net.HomeBaseModule;
import com.midezo.adddevice.activity.qr_code.QrCodeActivity;
import com.midezo.adddevice.utils.DisplayUtil;
import com.midezo.deviceinfo.activity.device_data.DeviceDataActivity;
import com.midezo.deviceinfo.activity.equipment_data.AddWatchActivity;
import com.midezo.deviceinfo.activity.open_wx_notification.OpenWxNotificationActivity;
import com.midezo.deviceinfo.bean.TempOrHeartResponse;
import com.midezo.deviceinfo.utils.DialogUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.bean.AdConfigurationResponse;
import com.lk.baselibrary.bean.ChangeBindDeviceEvent;
import com.lk.baselibrary.bean.DeviceMsgResponse;
import com.lk.baselibrary.constants.CMDS;
import com.lk.baselibrary.customview.CircleImageView;
import com.lk.baselibrary.customview.FilletButton;
import com.lk.baselibrary.customview.TxDialog;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.CalcScreenUtil;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.ScreenUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.ToastUtil;
import com.lk.chatlibrary.activities.chat.ChatActivity;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xj.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * TxWatch 首页fragment
 */

public class TxNewHomeFragment extends BaseFragment implements MocTypePopupWindow.OnItemClickListener, TxNewHomeFragContract.TxNewFragView, OnBannerListener, AMap.OnMapClickListener, GeocodeSearch.OnGeocodeSearchListener, MarqueeAdapter.OnMarItemClickListener {

    private static final String TAG = "TxNewHomeFragment";
    /** 高德地图组件 */
    private TextureSupportMapFragment supportMapFragment;
    /** 高德地图 */
    private AMap mAmap;
    /** 标记管理器对象 */
    private Marker marker = null;
    /** 地图图标资源 */
    private BitmapDescriptor bitmapDescriptor;
    /** 标记属性对象 */
    private MarkerOptions markerOptions = null;
    /** 地图容器 */
    @BindView(R.id.rl_map_container)
    MapReleativeLayout rlMapContainer;
    /** 最后定位时间*/
    @BindView(R.id.last_location_time)
    TextView tvLastTime;
    /** 最后定位地址 */
    @BindView(R.id.last_position_address_tv)
    TextView tvLastAddress;

    /** UISetting类用于操作地图上控件 */
    private UiSettings uiSettings;
    /** 逆地理编码搜索服务 */
    private GeocodeSearch mGeocodeSearch;


    /**
     * The injected fields are filled by the component built in onCreate, so any code that runs
     * before it sees them as null.
     */
    @Inject
    Picasso picasso;
    /**
     * Also replaced by setPresenter; location, ad, phone-binding and device-list requests go
     * through this object.
     */
    @Inject
    TxNewHomeFragPresenter txNewHomeFragPresenter;
    @Inject
    DataCache dataCache;
    @Inject
    GreenDaoManager greenDaoManager;

    /** 更多功能按钮 */
    @BindView(R.id.ll_more)
    LinearLayout lLMore;
    /** 位置服务按钮 */
    @BindView(R.id.ll_item_position)
    LinearLayout lLLocation;
    /** 拨打电话 */
    @BindView(R.id.ll_callphone)
    LinearLayout lLCall;
    /** 微聊按钮 */
    @BindView(R.id.ll_item_weichat)
    LinearLayout lLWeiChat;
    /** 输入手机号绑定按钮 */
    @BindView(R.id.fill_bind_btn)
    FilletButton filletButton;
    /**  手表头像 */
    @BindView(R.id.iv_child_header)
    CircleImageView ivHeader;
    /** 手表电量 */
    @BindView(R.id.tv_remain_battery)
    TextView tvBattery;
    /** 手表电量 ICON */
    @BindView(R.id.iv_remain_battery)
    ImageView ivBattery;

    /** 切换设备 ICON */
    @BindView(R.id.iv_add_or_change)
    ImageView ivAddOrChangeBaby;
    /** 切换设备 layout */
    @BindView(R.id.ll_add_watch)
    LinearLayout llAddWatch;

    /** 绑定设备的view */
    @BindView(R.id.ll_bind_view)
    LinearLayout llBindView;
    /**
     * Holder for ad views; its children are removed whenever setUserVisibleHint reports that the
     * fragment is hidden from the user.
     */
    @BindView(R.id.ll_adversting)
    LinearLayout llAdversting;


    /** 儿童昵称 */
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    /** 定位范围圆 */
    private Circle circle = null;
    /** 圆形属性对象 */
    private CircleOptions circleOptions = null;
    /**
     * Reloaded from the database by open id in refreshNotifyStatus and requestUserMsg; its status
     * value 2 decides whether the notification badge is drawn.
     */
    private UserInfo userInfo;
    /**
     * Watch shown on the screen. onResume, refreshBindUI, updateDevices and
     * requestCurrentDeviceMsg keep it in step with the DataCache device, and
     * unbindSelectDeviceInfo sets it to null once its row has left the database.
     */
    private DeviceInfo currentDeviceInfo;
    /** 微聊入口 */
    @BindView(R.id.bga_weichat)
    BGABadgeLinearLayout bgaChatLayout;
    /** 底部跑马灯 */
    @BindView(R.id.ll_marquee)
    LinearLayout llMarquee;
    /** 手表设置入口 */
    @BindView(R.id.ll_watch_setting)
    LinearLayout llWatchSetting;
    /**
     * Root layout into which showWelfareAdvertisement adds the floating shop image.
     */
    @BindView(R.id.rl_home_root)
    RelativeLayout rlHoneRoot;
    /** 通知中心 */
    @BindView(R.id.rl_child_notification)
    RelativeLayout rlChildNofification;
    /** 没有绑定设备布局 */
    @BindView(R.id.rl_unbind)
    RelativeLayout rlUnBindView;
    /** 家长通知 开启通知 */
    @BindView(R.id.iv_open_notification)
    ImageView ivOpenNotification;
    /** 关闭通知引导页 */
    @BindView(R.id.iv_close_notification)
    ImageView ivCloseHomeNotification;
    /** 开启微信通知按钮 */
    @BindView(R.id.tv_open_wx_notification)
    TextView tvOpenWx;
    /**
     * Second entry to the parent notification screen; optionsClick sends it to the same activity
     * as tvOpenWx.
     */
    @BindView(R.id.tv_home_open_notification)
    TextView tvOpenHomeNotification;
    /** 微信通知提示 */
    @BindView(R.id.rl_wx_notification)
    RelativeLayout rlWxNotification;
    /** 设备切换窗口 */
    private MocTypePopupWindow mocTypePopupWindow;

    /** 系统广告 */
    private List<SlideShowResponse.SlideshowBean> bannerAdLists;
    /** 跑马灯 */
    @BindView(R.id.marquee_ad)
    MarqueeView marqueeAd;
    private MarqueeAdapter marqueeAdapter;
    /** 跑马灯数据 */
    private List<MarqueeAdBean> marqueeAdBeanList;
    /**
     * Unread chat count, static and therefore shared by every instance; setChatNumber stores it
     * and tapping the chat entry resets it to zero.
     */
    private static int mCount;
    /** 商城广告 */
    private ImageView marketView;
    /** 设置手表号码的请求码 */
    private static final int BIND_DEVICE_PHONE_REQUEST = 1212;
    /** 当前Activity */
    private Activity activity;
    /**
     * Phone-binding input dialog; showBindPhoneDialog builds a new one on each call.
     */
    private TxDialog txDialog;

    /** 登录方式 */
    private int loginType = -1;

    /** 广告Banner*/
    @BindView(R.id.banner_ad)
    Banner bannerAd;

    /**
     * Set by doNoNetWork and cleared by setLastLocationSuccess; while it is true, tapping the
     * address text asks the presenter for the location again.
     */
    private boolean isReNet = false;

    /** homeview的头布局 */
    @BindView(R.id.rl_home_title)
    RelativeLayout rlTitle;

    /** 是否已绑定手机号，0表示未绑定 */
    private int bindPhoneStatus = 1;

    /**
     * Five battery icons indexed 0 to 4; showBattery uses them both for percentage bands and for
     * watches that report four levels.
     */
    private int[] electrics4 = {R.drawable.icon_home_electricity_blank, R.drawable.icon_home_electricity_power_25, R.drawable.icon_home_electricity_full_power_50
            , R.drawable.icon_home_electricity_full_power_75, R.drawable.icon_home_electricity_full_power_100};
    /**
     * Battery icons for watches that report three levels, indexed 0 to 3 by the current level.
     */
    private int[] electrics = {R.drawable.icon_home_electricity_blank, R.drawable.icon_home_electricity_full_power_3, R.drawable.icon_home_electricity_full_power_6
            , R.drawable.icon_home_electricity_full_power_100};

    /*
     * 已绑定的设备列表
     * */
    private List<DeviceInfo> bindDevicesInfos;
    /**
     * Notification center entry whose drawable badge refreshNotifyStatus shows or hides.
     */
    @BindView(R.id.bga_ll_notification_center)
    BGABadgeLinearLayout bgaLlNotificationCenter;
    /**
     * Preference helper; it holds the has_bind flag and the no_show_wx_notification choice made by
     * closing the guide.
     */
    private SpHelper sp;
    /** 地图上头像marker的图片 */
    private Bitmap mPositionBitmap = null;

    /**
     * The platform recreates fragments through a public no-argument constructor, so it must stay.
     */
    public TxNewHomeFragment() {/* do nothing*/}

    /**
     * Overrides the presenter that the component injected.
     */
    @Override
    public void setPresenter(TxNewHomeFragPresenter presenter) {
        this.txNewHomeFragPresenter = presenter;
    }

    /**
     * Single shared instance handed out by newInstance.
     */
    private static TxNewHomeFragment txNewHomeFragment;
    /**
     * Returns the same object on every call after the first, only replacing its arguments, which
     * createView later reads for bindPhoneStatus. Example: newInstance(0) followed by
     * newInstance(1) yields one fragment whose argument is 1.
     */
    public static TxNewHomeFragment newInstance(int bindPhoneStatus) {
        Bundle args = new Bundle();
        args.putInt("bindPhoneStatus",bindPhoneStatus);
        if (txNewHomeFragment == null){
            txNewHomeFragment = new TxNewHomeFragment();
        }
        txNewHomeFragment.setArguments(args);
        return txNewHomeFragment;
    }

    /**
     * The Activity is kept because onCreate reads preferences and initialises the map SDK with it;
     * the lifecycle attaches before onCreate, so the field is set by then.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Guarantees a non-null banner list; onViewCreated repeats the same check because it runs
     * before this callback.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (bannerAdLists == null)
            bannerAdLists = new ArrayList<>();

    }

    /**
     * State is saved only when the platform supplies a Bundle; a null one skips the superclass
     * call.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            super.onSaveInstanceState(outState);
        }
    }

    /**
     * Order matters here: the activity field from onAttach is needed for preferences, SpHelper and
     * MapsInitializer, and dataCache is only usable after the Dagger injection below, so the log
     * line and the user lookup must follow it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The login type defaults to -1 when it was never stored; the value 3 hides device
        // switching in refreshBindDevicesLayout and the notification badge in refreshNotifyStatus.
        loginType = PreferenceManager.getDefaultSharedPreferences(activity).getInt("LOGIN_TYPE", -1);
        sp = SpHelper.init(activity);
        try {
            // A RemoteException from the map SDK is only printed, so start-up continues without
            // it.
            MapsInitializer.initialize(activity);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        bindDevicesInfos = new ArrayList<>();
        try {
            // If the geocoder cannot be built, mGeocodeSearch stays null and setLocationUi skips
            // the address lookup; replies arrive in onRegeocodeSearched because this fragment is
            // registered as the listener.
            mGeocodeSearch = new GeocodeSearch(getContext());
            mGeocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // Builds the component with this fragment as the view for the presenter module, then fills
        // every @Inject field of this class.
        DaggerTxNewHomeComponent.builder().appComponent(MyApplication.getAppComponent())
                .txNewFragModule(new TxNewFragModule(this, this))
                .homeBaseModule(new HomeBaseModule()).build().inject(this);
        LogUtil.d("mDatacache", String.valueOf(dataCache.getDevice()));
        userInfo =  dataCache.getUser();
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d(TAG,"createView");
        View root = LayoutInflater.from(activity).inflate(R.layout.fragment_newtxhome, container, false);
        // Read here rather than in onCreate; the arguments exist because newInstance sets them,
        // and a fragment built any other way has none.
        bindPhoneStatus = getArguments().getInt("bindPhoneStatus");
        return root;
    }



    /**
     * Several taps disable their view after starting an activity, so a second tap cannot open it
     * twice; onResume enables those views again.
     */
    @OnClick({R.id.ll_callphone, R.id.ll_item_position, R.id.ll_item_weichat, R.id.fill_bind_btn, R.id.iv_child_header,
            R.id.ll_more,R.id.iv_add_or_change, R.id.tv_open_wx_notification, R.id.ll_watch_setting,
            R.id.fl_home_view,R.id.last_position_address_tv,R.id.ll_add_watch,R.id.tv_home_open_notification,
            R.id.rl_close_wx_notification})
    public void optionsClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.fill_bind_btn://绑定手机号后绑定设备
                // The value 0 means no phone is bound: the switch popup is closed and the phone
                // dialog is shown instead of the QR scanner.
                if (bindPhoneStatus == 0) {
                    if (mocTypePopupWindow != null && mocTypePopupWindow.isShowing()) {
                        mocTypePopupWindow.dismiss();
                    }
                    showBindPhoneDialog();
                } else {
                    intent.setClass(activity, QrCodeActivity.class);
                    intent.putExtra("BIND_WATCH", false);
                    startActivity(intent);
                    filletButton.setEnabled(false);
                }
                break;
            case R.id.iv_add_or_change:
                showChangeWindow();
                break;
            case R.id.ll_add_watch:
                showChangeWindow();
                break;
            case R.id.iv_child_header:
                J2Setting();
                ivHeader.setEnabled(false);
                break;
            case R.id.tv_open_wx_notification://去开启家长微信通知
                Jump2Activity(OpenWxNotificationActivity.class);
                break;
            case R.id.tv_home_open_notification:
                Jump2Activity(OpenWxNotificationActivity.class);
                break;
            case R.id.rl_close_wx_notification:
                // The stored flag keeps the guide hidden; refreshNotifyStatus reads it before it
                // would show the guide again.
                sp.putBoolean("no_show_wx_notification", true);
                rlWxNotification.setVisibility(View.GONE);
                break;
            case R.id.ll_more:
                Jump2Activity(MoreActivity.class);
                lLMore.setEnabled(false);
                break;
            case R.id.ll_callphone:
                uiCall();

                break;
            case R.id.ll_item_position:
                Jump2Activity(LocationActivity.class);
                lLLocation.setEnabled(false);
                break;
            case R.id.fl_home_view:
                Jump2Activity(LocationActivity.class);
                break;
            case R.id.ll_item_weichat:
                // Opening chat clears the unread count and its badge before the chat screen
                // starts.
                mCount = 0;
                bgaChatLayout.hiddenBadge();
                Jump2Activity(ChatActivity.class);
                lLWeiChat.setEnabled(false);
                break;
            case R.id.ll_watch_setting:
                Jump2Activity(OpenWxNotificationActivity.class);
                break;
            case R.id.last_position_address_tv:
                // Retries only after doNoNetWork has put the retry prompt in the address field;
                // otherwise the tap does nothing.
                if (isReNet)
                    refreshLocationMessage();
                break;
        }
    }

    /**
     * Toggles the device popup, using showWindowFlag as its open state. On open it reloads all
     * device rows, moves the current watch to the front and shows a new popup; on the next call it
     * dismisses the popup and drops it. Item 0 of the popup is the add entry, so onItemClick maps
     * item n to bindDevicesInfos at n-1, and this list order must match the popup's.
     */
    private void showChangeWindow() {
        bindDevicesInfos = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().loadAll();
        if (showWindowFlag == 0) {
            // Reordering needs a current watch and at least one row; otherwise the rows keep
            // database order.
            if(currentDeviceInfo != null && !bindDevicesInfos.isEmpty()){
                setCurrenDevicetTop();
            }
            mocTypePopupWindow = new MocTypePopupWindow(activity, ivAddOrChangeBaby, bindDevicesInfos);
            mocTypePopupWindow.refresh(bindDevicesInfos);

            mocTypePopupWindow.showPosition();
            mocTypePopupWindow.setListener(this);
            showWindowFlag = 1;
        } else {
            mocTypePopupWindow.dismiss();
            mocTypePopupWindow = null;
            showWindowFlag = 0;
        }
    }

    /**
     * Builds a new list with the current watch first and the other rows after it. Example: rows
     * [A, B, C] with current B give [B, A, C]; if no row shares its IMEI, the result is [current,
     * A, B, C].
     */
    private void setCurrenDevicetTop() {
        List<DeviceInfo> templist = new ArrayList<>();
        templist.add(0,currentDeviceInfo);
        for(DeviceInfo d: bindDevicesInfos){
            if(d.getImei().equals(currentDeviceInfo.getImei())){
                // Only the first row with a matching IMEI is removed. Breaking straight after the
                // removal stops a for-each loop over a list that was just changed, which would
                // otherwise throw ConcurrentModificationException.
                bindDevicesInfos.remove(d);
                break;
            }
        }
        if(!templist.isEmpty()) {

            if (bindDevicesInfos.size() != 0) {
                templist.addAll(1, bindDevicesInfos);
            }
        }
        bindDevicesInfos = templist;
    }

    /**
     * 进入手表设置页面
     */
    private void J2Setting() {
        // Opens the watch settings screen for the cached device's IMEI, with BIND_WATCH false as
        // in the other non-binding launches; a device must be in the cache.
        Intent intent = new Intent(activity, AddWatchActivity.class);
        intent.putExtra("imei", dataCache.getDevice().getImei());
        intent.putExtra("BIND_WATCH", false);
        startActivity(intent);
    }

    /**
     * Maps a location source to its icon, with GPS as the default for unknown values. A null type
     * makes the String switch throw NullPointerException, which the catch logs, so null also
     * yields the GPS icon.
     */
    @Override
    public int setLocationTypeIcon(String locationType) {
        int result = R.drawable.icon_home_gps;
        try {
            switch (locationType) {
                case "LBS":
                    result = R.drawable.icon_home_base_station;
                    break;
                case "GPS":
                    result = R.drawable.icon_home_gps;
                    break;
                case "WIFI":
                    result = R.drawable.icon_home_wifi;
                    break;
            }
        } catch (Exception e) {
            LogUtil.d("exception", e.getMessage());
        }
        return result;
    }


    /**
     * An empty phone number sends the user to set one; otherwise a confirmation dialog names the
     * watch and its number, and the positive button dials through the presenter.
     */
    @Override
    public void uiCall() {
        if (currentDeviceInfo.getPhone().equals("")) {
            showSetPhone();
        } else {
            DialogUtils.showNormalDialog(context,
                    R.string.call,
                    "即将拨号给:" + currentDeviceInfo.getName() + " (" + currentDeviceInfo.getPhone() + ")",
                    new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // The phone is checked again when the button is pressed, and the
                            // number dialled is taken from the cached device rather than from
                            // currentDeviceInfo.
                            if(TextUtils.isEmpty(currentDeviceInfo.getPhone())){
                                Intent intent = new Intent(getActivity(), DeviceDataActivity.class);
                                intent.putExtra("imei", currentDeviceInfo.getImei());
                                startActivity(intent);
                            }else {
                                txNewHomeFragPresenter.call(getActivity(), dataCache.getDevice().getPhone());
                            }
                        }
                    }, null);
        }
    }

    /**
     * Replaces the banner list with the server's slideshow and reloads the banner; OnBannerClick
     * indexes this same list, so click positions stay aligned with what is shown. Nothing happens
     * once the banner view is gone.
     */
    @Override
    public void showBannerAds(SlideShowResponse slideShowResponse) {

        if (bannerAd != null) {
            bannerAd.setDrawingCacheEnabled(false);
            bannerAdLists = slideShowResponse.getSlideshow();
            bannerAd.update(bannerAdLists);
        }
    }

    /**
     * 动态设置控件高度
     *
     * @param deviceImeu
     */
    private void setUiHeight(String deviceImeu) {
        // Sizes the map so the bound-device content fits the screen. The marquee margins are set
        // first from the visibility of llBindView's last child, because the height sum below reads
        // those margins.
        Log.d("CalcScreen", "setUiHeight:" + deviceImeu);
        if (llBindView != null) {
            //最后一个子控件隐藏时，跑马灯上下都留边距
            if (llBindView.getChildAt(llBindView.getChildCount() - 1).getVisibility() == View.GONE) {
                // With the last child hidden the marquee gets 10dp above and below; with it
                // visible, 10dp above only.
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) llMarquee.getLayoutParams();
                linearLayoutParams.bottomMargin = DisplayUtil.dip2px(activity, 10);
                linearLayoutParams.topMargin = DisplayUtil.dip2px(activity, 10);
                llMarquee.setLayoutParams(linearLayoutParams);
            } else {
                //LinearLayout的最后一个子控件可见
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) llMarquee.getLayoutParams();
                linearLayoutParams.bottomMargin = DisplayUtil.dip2px(activity, 0);
                linearLayoutParams.topMargin = DisplayUtil.dip2px(activity, 10);
                llMarquee.setLayoutParams(linearLayoutParams);
            }
            // Posted so the measurements run after layout, when getHeight returns real sizes
            // instead of 0.
            llBindView.post(new Runnable() {
                @Override
                public void run() {
                    Log.d("llBindView","height:" + llBindView.getHeight() + "phoneHeight:" + ScreenUtil.getPhoneHeight(activity));

                    int statusBarHeight = CalcScreenUtil.getStatusBarHeight(activity);//状态栏高度
                    boolean hasNav = CalcScreenUtil.checkDeviceHasNavigationBar(activity);
                    int navBarHeight = CalcScreenUtil.getNavigationBarHeight(activity);//虚拟按键高度
                    int fullHeight = CalcScreenUtil.getFullScreenHeight(activity);//手机屏幕像素高度
                    Log.d("CalcScreen", "statusBarHeight:" + statusBarHeight + "\nhasNav:" + hasNav + "navBarHeight:" + navBarHeight + "fullHeight:" + fullHeight+ "screenHeight:" + CalcScreenUtil.getScreenHeight(activity));
                    int rlChildNofificationHeight = rlChildNofification.getHeight();//通知中心高度
                    Log.d("CalcScreen", "rlChildNofificationHeight:" + rlChildNofificationHeight);
                    int rlTitleHeight = rlTitle.getHeight();
                    Log.d("CalcScreen", "rlTitleHeight:" + rlTitleHeight);
                    int rlTabHeight = ((MainActivity) activity).getRdGroup().getHeight();
                    Log.d("CalcScreen", "rlTabHeight:" + rlTabHeight);
                    // Height left for content. Example: full height 2000, status bar 60,
                    // navigation bar 120, notification area 300, title 150 and tab bar 130 give
                    // 2000-60-120-300-150-130 = 1240.
                    int remainHeight = fullHeight - statusBarHeight - navBarHeight - rlChildNofificationHeight - rlTitleHeight - rlTabHeight;
                    Log.d("CalcScreen", "剩余可用高度：" + remainHeight);
                    //当前绑定的内容
                    int bindViewHeight = llBindView.getHeight();
                    Log.d("CalcScreen", "需要显示的内容高度：" + bindViewHeight);
                    int rlMapHeight = rlMapContainer.getHeight();
                    Log.d("CalcScreen", "地图高度：" + rlMapHeight);
                    int llmarqueeHeight = llMarquee.getHeight();
                    int topMargin = ((LinearLayout.LayoutParams) llMarquee.getLayoutParams()).topMargin;
                    int bottomMargin = ((LinearLayout.LayoutParams) llMarquee.getLayoutParams()).bottomMargin;
                    Log.d("CalcScreen", "跑马灯高度：" + llmarqueeHeight + ",topMagin:" + topMargin + bottomMargin);
                    // A visible marquee takes its height plus both margins: with 1240 left, a
                    // 100px marquee and margins of 10 and 10, the map gets 1120.
                    int mapHeight = remainHeight - (llMarquee.getVisibility() == View.VISIBLE ? llmarqueeHeight + topMargin + bottomMargin : 0);
                    Log.d("CalcScreen", "地图应用高度：" + mapHeight);
                    // Content that fits uses the computed height; taller content gives the map 90%
                    // of the remaining height instead, e.g. 1240 * 0.9 = 1116.
                    if (bindViewHeight <= remainHeight) {
                        Log.d("CalcScreen", "布局<剩余 使用应有高度" + mapHeight);

                        rlMapContainer.getLayoutParams().height = mapHeight;
                    } else {
                        mapHeight = (int) (remainHeight * 0.9);
                        Log.d("CalcScreen", "布局>剩余 使用应有高度：" + mapHeight);

                        rlMapContainer.getLayoutParams().height = mapHeight;
                    }
                }
            });
        }
    }


    /**
     * Skipped once the activity is finishing; the marquee only starts flipping when at least one
     * watch is bound.
     */
    private void showMarqueeAd(List<MarqueeAdBean> list) {
        if (!activity.isFinishing()) {
            marqueeAdapter.setDatas(list);
            marqueeAd.setAdapter(marqueeAdapter);
            if (bindDevicesInfos != null && bindDevicesInfos.size() != 0) {
                marqueeAd.startFlip();
            }
        }
    }

    /**
     * Offers to open the watch settings screen in phone-entry mode; the result comes back to
     * onActivityResult under BIND_DEVICE_PHONE_REQUEST.
     */
    @Override
    public void showSetPhone() {
        DialogUtils.showNormalDialog(context,
                R.string.call,
                "未设置手表号码，是否前往设置？",
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        Intent intent = new Intent(getActivity(), AddWatchActivity.class);
                        intent.putExtra("imei", currentDeviceInfo.getImei());
                        intent.putExtra("set_child_phone", true);
                        startActivityForResult(intent, BIND_DEVICE_PHONE_REQUEST);
                    }
                }, null);
    }

    /**
     * Reloads the user row by open id. Status 2 shows the badge on the notification center unless
     * loginType is 3; any other status hides the badge and the WeChat guide.
     */
    @Override
    public void refreshNotifyStatus() {
        userInfo = greenDaoManager.getNewSession().getUserInfoDao().load(dataCache.getUser().getOpenid());
        if (bgaLlNotificationCenter != null) {
            if (userInfo.getStatus() == 2) {
                if (loginType != 3) {
                    Bitmap bitmap = null;
                    //创建一个Drawable
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        // On newer releases the drawable is drawn through a Canvas into a bitmap
                        // of its intrinsic size, which works for any drawable type; BitmapFactory
                        // only decodes bitmap files and may return null, which the null check
                        // below covers.
                        Drawable drawable = context.getDrawable(R.drawable.shape_icon_notification);
                        bitmap = Bitmap.createBitmap(
                                drawable.getIntrinsicWidth(),
                                drawable.getIntrinsicHeight(),
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                    } else {
                        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.shape_icon_notification);
                    }
                    // True once the user has closed the guide through rl_close_wx_notification.
                    boolean wxNotification = sp.getBoolean("no_show_wx_notification", false);
                    if( bgaLlNotificationCenter != null && bitmap != null ){
                        bgaLlNotificationCenter.showDrawableBadge(bitmap);
                    }
                    if (!wxNotification) {
                        if (bindDevicesInfos == null || bindDevicesInfos.size() == 0) {
                            rlWxNotification.setVisibility(View.GONE);
                        } else {
                            rlWxNotification.setVisibility(View.VISIBLE);
                            rlWxNotification.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                if (bgaLlNotificationCenter.isShowBadge() && bgaLlNotificationCenter != null) {
                    bgaLlNotificationCenter.hiddenBadge();
                }
                rlWxNotification.setVisibility(View.GONE);
            }
        }
    }


    /**
     * With maxLevel 0 the icon comes from the percentage: above 80 gives index 4, above 60 index
     * 3, above 40 index 2, above 0 index 1, else 0; e.g. 85 gives 4 and 50 gives 2. maxLevel 4 and
     * 3 instead index electrics4 or electrics by currLevel, which must stay within 0-4 or 0-3. Any
     * other maxLevel leaves the icon unchanged, while the percentage text is written every time.
     */
    private void showBattery(int batteryNum, int maxLevel, int currLevel) {

        if (ivBattery == null) return;
        if( maxLevel == 0) {
            if (batteryNum > 80) {
                ivBattery.setImageResource(electrics4[4]);
            } else if (batteryNum > 60) {
                ivBattery.setImageResource(electrics4[3]);
            } else if (batteryNum > 40) {
                ivBattery.setImageResource(electrics4[2]);
            } else if (batteryNum > 0) {
                ivBattery.setImageResource(electrics4[1]);
            } else {
                ivBattery.setImageResource(electrics4[0]);
            }
        }

        if (maxLevel == 4) {
            ivBattery.setImageResource(electrics4[currLevel]);
        } else if (maxLevel == 3) {
            ivBattery.setImageResource(electrics[currLevel]);
        }

        tvBattery.setText(batteryNum + "%");

    }



    /**
     * 上传了新的位置信息后，获取当前位置信息的地址
     *
     * @param msgResponse
     */
    public void setLocationUi(DeviceMsgResponse msgResponse) {
        //当前位置 + [地址]
        String fullAddress = msgResponse.getLastLocation().getAddress();
        // Drops everything up to and including the first 市; without that character indexOf returns
        // -1, and substring(0) keeps the whole string.
        int index = fullAddress.indexOf("市");
        fullAddress = fullAddress.substring(index + 1, fullAddress.length());
        //显示上次定位时间
        tvLastTime.setVisibility(View.VISIBLE);
        // The time comes from the last location's timestamp; the view is made visible again
        // because setLastLocationFailed hides it.
        tvLastTime.setText(DateUtils.getNewLocationMsgCenterTime(msgResponse.getLastLocation().getTimestamp()));
        //开启地址解析
        if (mGeocodeSearch != null) {
            // Reverse geocoding runs asynchronously, so the address text is filled in
            // onRegeocodeSearched when the reply arrives, while the marker and circle below are
            // drawn at once.
            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(Double.parseDouble(msgResponse.getLastLocation().getLat()), Double.parseDouble(msgResponse.getLastLocation().getLon())), 200, GeocodeSearch.AMAP);//第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            mGeocodeSearch.getFromLocationAsyn(query);
        }
        showInAMap(msgResponse);
    }

    /**
     * 点击切换设备 切换底部设备窗口时 调用
     *
     * @param index 索引  如果 index == 0 表示是添加设备
     */
    @Override
    public void onItemClick(int index) {
        LogUtil.d("position", "当前位置：" + index);
        // Item 0 is the add-watch entry, so real watches start at 1 and map to bindDevicesInfos at
        // index - 1; e.g. item 2 is the second watch in the reordered list.
        if (index == 0) {
            if (bindPhoneStatus == 0) {
                mocTypePopupWindow.dismiss();
                showBindPhoneDialog();
            } else {
                Jump2Activity(QrCodeActivity.class);
            }
        } else {
            DeviceInfo device = bindDevicesInfos.get(index - 1);
            requestCurrentDeviceMsg(device);
        }
    }

    /**
     * 切换当前设备后请求新的消息
     */
    private void requestCurrentDeviceMsg(DeviceInfo device) {
        // The chosen watch is written to the cache and currentDeviceInfo is read back from it, so
        // both agree before the location request and the host's chat member reload.
        dataCache.setDevice(device);
        dataCache.updateDevice(device);
        currentDeviceInfo = dataCache.getDevice();
        txNewHomeFragPresenter.requestLastLocation(activity);
        ((MainActivity) getActivity()).getChatGroupMembers();
    }


    /**
     * Badge rule: 1 to 99 shows the number, above 99 shows 99+, zero or less hides the badge; e.g.
     * 150 shows 99+. The count is stored even when the badge view is not bound yet.
     */
    public void setChatNumber(int chatUnReadNumber) {
        mCount = chatUnReadNumber;
        if (bgaChatLayout != null) {
            if (mCount > 0 && mCount <= 99) {
                bgaChatLayout.showTextBadge(Integer.toString(mCount));
            } else if (mCount > 99) {
                bgaChatLayout.showTextBadge("99+");
            } else if (mCount <= 0) {
                bgaChatLayout.hiddenBadge();
            }
        }
    }

    /**
     * 手动绑定或点击返回时更新设备列表ui
     * 更新设备列表
     */
    public void refreshDevices() {
        // A non-empty list from the presenter re-selects the current watch and refreshes the popup
        // through refreshDataCache, which expects the popup to exist. An empty list clears
        // has_bind and deletes every stored DeviceInfo row.
        bindDevicesInfos.clear();
        bindDevicesInfos = txNewHomeFragPresenter.getDeviceList();
        if (bindDevicesInfos != null && bindDevicesInfos.size() != 0) {
            refreshDataCache(bindDevicesInfos);
        } else if (bindDevicesInfos.size() == 0) {
            sp.putBoolean("has_bind", false);
            greenDaoManager.getSession().deleteAll(DeviceInfo.class);
        }
    }

    /**
     * @param deviceInfos 绑定的设备列表
     */
    private void refreshDataCache(List<DeviceInfo> deviceInfos) {
        // Puts currentDeviceInfo back into the cache, refreshes the popup rows and requests that
        // watch's data.
        dataCache.setDevice(currentDeviceInfo);
        mocTypePopupWindow.refresh(deviceInfos);
        requestCurrentDeviceMsg(dataCache.getDevice());
    }

    /**
     * Draws the avatar with a placeholder and error image chosen by the response's sex (girl, or
     * otherwise boy), then the name and battery, and finally passes the stored row with the same
     * IMEI to setSupportFunUi.
     */
    public void refreshCurrentDeviceStatus(DeviceMsgResponse response) {
        if (ivHeader != null) {
            picasso.load(response.getAvator())
                    .placeholder(response.getSex().equals("girl") ? R.drawable.icon_girl_head_portrait : R.drawable.icon_boy_head_portrait)
                    .error(!response.getSex().equals("girl") ? R.drawable.icon_boy_head_portrait : R.drawable.icon_girl_head_portrait)
                    .into(ivHeader);
        }
        if (tvNickName != null) {
            tvNickName.setText(response.getName());
        }
        showBattery(response.getBattery(), response.getMax_level(), response.getCurr_level());
        DeviceInfo deviceInfo = greenDaoManager.getNewSession().getDeviceInfoDao().load(response.getImei());
        setSupportFunUi(deviceInfo);
    }



    public DeviceInfo getCurrentDeviceInfo() {
        return currentDeviceInfo;
    }

    public void setCurrentDeviceInfo(DeviceInfo deviceInfo) {
        currentDeviceInfo = deviceInfo;
    }

    /**
     * 更新设备列表
     */
    public void updateDevices() {
        // Reloads the list. When watches exist, a watch that is already chosen is replaced by the
        // cached one if the cache holds one, and with none chosen the first row is used.
        // refreshBindUI then redraws and requests data.
        Log.d("CalcScreen", "updateDevices:updateDevices()" + isAdded());

        bindDevicesInfos.clear();
        bindDevicesInfos = txNewHomeFragPresenter.getDeviceList();
        if (bindDevicesInfos != null && bindDevicesInfos.size() != 0) {
            if(currentDeviceInfo!= null){
                if(dataCache.getDevice() != null){
                    currentDeviceInfo = dataCache.getDevice();
                }
            }else {
                currentDeviceInfo = bindDevicesInfos.get(0);
            }
        }
        for (DeviceInfo deviceInfo : bindDevicesInfos) {
            LogUtil.d("selectDeviceCount", "设备：" + deviceInfo.toString());
        }
        refreshBindUI();
    }

    /**
     * 更新绑定的ui
     */
    public void refreshBindUI() {
        // Chooses the watch to show and redraws the bound or unbound layout. With rows present, a
        // current watch still in the database is refreshed from its row, otherwise it is marked
        // deleted. A cached device then takes priority, with its avatar copied from its row when
        // one exists; with no cached device, the first row is used unless the current watch is
        // still stored.
        bindDevicesInfos = txNewHomeFragPresenter.getDeviceList();
        if (bindDevicesInfos != null) {
            for (int i = 0; i < bindDevicesInfos.size(); i++) {
                LogUtil.d("bindDevicesInfos", bindDevicesInfos.get(i).toString());
            }
        }
        //判断当前已绑定的设备是否在使用
        if (bindDevicesInfos != null) {
            for (DeviceInfo deviceInfo : bindDevicesInfos) {
                LogUtil.d("currentDevices", "info：" + deviceInfo.toString());
                if (currentDeviceInfo != null) {
                    if (deviceInfo.getImei().equals(currentDeviceInfo.getImei())) {
                        LogUtil.d("currentDevices", "当前绑定设备：" + deviceInfo.getImei());
                    }
                }
            }
        }
        if (bindDevicesInfos != null && bindDevicesInfos.size() != 0) {
            // Falls back to the singleton when injection has not filled the field.
            if (greenDaoManager == null)
                greenDaoManager = GreenDaoManager.getInstance();
            boolean isDeleted = false;
            if (currentDeviceInfo != null) {
                DeviceInfo deviceInfo = greenDaoManager.getNewSession().getDeviceInfoDao().load(currentDeviceInfo.getImei());
                if (deviceInfo == null){//当前的设备在数据库中不存在的时候 选择第一个设备
                    isDeleted = true;
                }else {
                    currentDeviceInfo = deviceInfo;
                    dataCache.updateDevice(currentDeviceInfo);
                }
            }
            if (dataCache != null && dataCache.getDevice() != null) {
                currentDeviceInfo = dataCache.getDevice();
                if (greenDaoManager.getSession().getDeviceInfoDao().load(dataCache.getDevice().getImei()) == null) {
                    currentDeviceInfo.setAvator(dataCache.getDevice().getAvator());
                } else {
                    currentDeviceInfo.setAvator(greenDaoManager.getSession().getDeviceInfoDao().load(dataCache.getDevice().getImei()).getAvator());
                }
            } else {
                if (currentDeviceInfo != null && !isDeleted) {//当前的设备在数据库中存在 默认显示当前绑定设备
                    //不更新数据
                } else {
                    currentDeviceInfo = bindDevicesInfos.get(0);
                }
            }


            refreshBindDevicesLayout(true);

            // The final choice is cached before requestLastLocation and the host's chat member
            // reload.
            dataCache.setDevice(currentDeviceInfo);
            dataCache.updateDevice(currentDeviceInfo);
            txNewHomeFragPresenter.requestLastLocation(activity);
            ((MainActivity) activity).getChatGroupMembers();
        } else {
            refreshBindDevicesLayout(false);
        }

    }

    /**
     * Becoming visible refreshes the user and, when a cached device with an IMEI exists, its last
     * location; becoming hidden clears the ad container.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (dataCache != null && dataCache.getUser() != null) {
                requestUserMsg();

            }
            if (dataCache != null) {
                // The platform can call this before onCreate has injected dataCache, hence the
                // null checks. No device, or one without an IMEI, skips the location request.
                if (dataCache.getDevice() == null || dataCache.getDevice().getImei() == null) {
                    return;
                }
                getLastLocation();
            }
        }else {
            if(llAdversting != null ){
                if(llAdversting.getChildCount() != 0){
                    llAdversting.removeAllViews();
                }
            }
        }
    }

    public void getLastLocation() {
        txNewHomeFragPresenter.requestLastLocation(activity);
    }

    /**
     * 初化实例话Amap
     */
    private void initAmap() {
        // The set-up runs once: supportMapFragment stays non-null afterwards until onDestroy
        // clears it. The map fragment is found in the layout by fl_home_view, so the view must
        // exist. It sets zoom 14, hides the my-location layer, shows the indoor map, routes taps
        // to onMapClick, creates reusable marker and circle options and loads the custom style
        // file.
        if (supportMapFragment == null) {
            supportMapFragment = (TextureSupportMapFragment) getFragmentManager().findFragmentById(R.id.fl_home_view);
            if (mAmap == null) {
                mAmap = supportMapFragment.getMap();
            }
            mAmap.setMyLocationEnabled(false);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            mAmap.moveCamera(CameraUpdateFactory.zoomTo(14));
            mAmap.showIndoorMap(true);
            mAmap.setMapCustomEnable(true);
            mAmap.setOnMapClickListener(this);
            markerOptions = new MarkerOptions();
            circleOptions = new CircleOptions();
            uiSettings = mAmap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setLogoPosition(5);
            uiSettings.setAllGesturesEnabled(true);
            setMapCustomStyleFile(activity);
        }
    }


    /**
     * Posted to the UI thread so it may be called from any thread. It puts a retry prompt in the
     * address field and sets isReNet, so a tap on that field retries.
     */
    @Override
    public void doNoNetWork() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvLastAddress.setText("请点击重新获取宝贝位置信息");
                isReNet = true;
            }
        });
    }


    @Override
    public void setError() {
        Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
    }


    /**
     * Sets up the map, shows the stored watches, sizes the notification guide, starts the banner
     * with its current list and asks the presenter for banner ads and ad configuration.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.d("TxShow", getClass().getSimpleName() + "  onViewCreated");

        initAmap();
        LogUtil.d("bindDevicesInfos", "user OpenID:" + dataCache.getUser().getOpenid());
        // The stored watches are shown at once: the host's list refresh may have come before
        // this view existed.
        refreshBindUI();


        //设置通知引导页布局大小
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlChildNofification.getLayoutParams();
        // The guide height is 40% of the screen width; e.g. a phone 1080px wide gives 432px.
        layoutParams.height = (int) (ScreenUtil.getPhoneWidth(activity) * 0.4);
        rlChildNofification.setLayoutParams(layoutParams);
        if (bannerAdLists == null)
            bannerAdLists = new ArrayList<>();
        bannerAd.setOnBannerListener(this);
        bannerAd.setDrawingCacheEnabled(false);
        // The banner starts with whatever list exists, possibly an empty one; showBannerAds later
        // replaces it through update.
        bannerAd.setImages(bannerAdLists).setImageLoader(new GlideImageLoader()).start();

        if (llWatchSetting != null) {
            llWatchSetting.setVisibility(View.GONE);
        }

        if (rlWxNotification != null) {
            rlWxNotification.setVisibility(View.GONE);
        }

        // Ads are requested only while the banner view is bound.
        if (bannerAd != null) {
            txNewHomeFragPresenter.requestBannerAds();
            txNewHomeFragPresenter.getAdConfiguration();
       }

    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Clears the retry flag, then refreshes the avatar, name and battery, then the address and
     * time, and finally the map.
     */
    @Override
    public void setLastLocationSuccess(DeviceMsgResponse response) {
        isReNet = false;
        refreshCurrentDeviceStatus(response);//刷新设备电量、头像等信息
        setLastHeartAndTemp(response);//设置温度和心跳信息
        setLocationUi(response);  //刷新位置信息
        showInAMap(response); //高德地图

    }

    public void setLastHeartAndTemp(DeviceMsgResponse response){//设置温度和心跳信息

    }



    @Override
    public void showLastTemperature(TempOrHeartResponse response) {//温度

    }

    /**
     * A null response still clears the address, time, marker and circle, but skips the status
     * refresh. Removing the marker and circle and nulling them makes setGdMarker and setGdCircle
     * create new ones on the next success.
     */
    @Override
    public void setLastLocationFailed(DeviceMsgResponse response) {
        if(response != null)
        refreshCurrentDeviceStatus(response);
        setLastHeartAndTemp(response);
        tvLastAddress.setText("当前位置未知，点击进行定位");
        tvLastTime.setVisibility(View.INVISIBLE);
        if (marker != null) {
            marker.remove();
            marker = null;
        }

        if (circle != null) {
            circle.remove();
            circle = null;
        }
    }


    @Override
    public void cmdGetTemperatureSuccess() {

    }

    /**
     * Marks the phone as bound, so later add-watch taps skip the phone dialog, then opens the QR
     * scanner.
     */
    @Override
    public void bindPhoneSuccess() {
        ToastUtil.toastShort("绑定号码成功");
        bindPhoneStatus = 1;
        Intent intent = new Intent(activity, QrCodeActivity.class);
        intent.putExtra("BIND_WATCH", false);
        Jump2Activity(QrCodeActivity.class);
    }

    @Override
    public void bindPhoneError() {
        ToastUtil.toastShort("绑定号码失败");
    }


    /**
     * Keeps the cached watch if its row still exists; otherwise the first stored row becomes
     * current and is cached, and with no rows nothing changes. Then the device list is reloaded
     * and the views disabled by optionsClick are enabled again.
     */
    @Override
    public void onResume() {
        LogUtil.d(TAG,getClass().getSimpleName() + "onResume");
        super.onResume();


        if (dataCache != null) {//展示当前绑定的设备信息
            if (checkDeviceExists(dataCache.getDevice())) {
                currentDeviceInfo = dataCache.getDevice();
            } else {
                bindDevicesInfos = greenDaoManager.getNewSession().getDeviceInfoDao().loadAll();
                if(!bindDevicesInfos.isEmpty()){
                    currentDeviceInfo = bindDevicesInfos.get(0);
                    dataCache.setDevice(currentDeviceInfo);
                }
            }
        }
        if(isOpenAd())
            initYJAdversting();


        bindDevicesInfos = txNewHomeFragPresenter.getDeviceList();
        if(ivHeader != null)
            ivHeader.setEnabled(true);
        if(lLLocation != null)
            lLLocation.setEnabled(true);
        if(lLWeiChat != null)
            lLWeiChat.setEnabled(true);
        if(lLCall != null)
            lLCall.setEnabled(true);
        if(lLMore != null)
            lLMore.setEnabled(true);
        if(filletButton != null)
            filletButton.setEnabled(true);

    }

    /**
     * Triggers the presenter's user request and reloads the stored user by open id; a cached user
     * is required.
     */
    public void requestUserMsg(){
        txNewHomeFragPresenter.requestUserInfo();
        userInfo = greenDaoManager.getNewSession().getUserInfoDao().load(dataCache.getUser().getOpenid());
    }

    /**
     * A watch counts as existing only if a DeviceInfo row with its IMEI is stored; null gives
     * false.
     */
    private boolean checkDeviceExists(DeviceInfo info) {
        if(info == null){
            return  false;
        }
        DeviceInfo deviceInfo = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(info.getImei());
        return deviceInfo != null;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Only a successful phone-setting result with a non-empty child_phone extra is applied: the
     * number goes onto currentDeviceInfo, into its database row through insertOrReplace, and into
     * the cache.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case BIND_DEVICE_PHONE_REQUEST:
                    if (data != null) {
                        String phone = data.getStringExtra("child_phone");
                        if (phone != null && !phone.equals("")) {
                            currentDeviceInfo.setPhone(phone);
                            greenDaoManager.getNewSession().getDeviceInfoDao().insertOrReplace(currentDeviceInfo);
                            dataCache.updateDevice(currentDeviceInfo);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 当切换设备或手动绑定设备时 更新ui
     *
     * @param changeBindDeviceEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeviceByEvent(ChangeBindDeviceEvent changeBindDeviceEvent) {
        // Events whose isChange is false are ignored; a cached device is required because its IMEI
        // is looked up.
        if (changeBindDeviceEvent.isChange()) {
            // The current device is reloaded from the database into the cache. The list is then
            // refilled in place from all rows, so any holder of the same list object sees the new
            // contents. A popup that is not showing is built from the rows when it next opens.
            DeviceInfo deviceInfo = greenDaoManager.getNewSession().getDeviceInfoDao().load(dataCache.getDevice().getImei());
            if(deviceInfo != null)
                dataCache.updateDevice(deviceInfo);

            List<DeviceInfo> deviceInfos = greenDaoManager.getNewSession().getDeviceInfoDao().loadAll();
            bindDevicesInfos.clear();
            bindDevicesInfos.addAll(deviceInfos);
            if (mocTypePopupWindow != null)
                mocTypePopupWindow.refresh(bindDevicesInfos);
        }
    }

    /**
     * 缩放并左右摇晃的动画
     */
    private void startShakeByProperty(View view, float scaleSmall, float scaleLarge, float shakeDegrees, long duration) {
        // Scale runs from 1 to scaleSmall at 25%, to scaleLarge held from 50% to 75%, then back to
        // 1. Rotation alternates between -deg and +deg every 10% of the time, nine swings in all,
        // and returns to 0. With a duration of 1000 each swing lasts 100ms.
        PropertyValuesHolder scaleXValuesHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1.0f),
                Keyframe.ofFloat(0.25f, scaleSmall),
                Keyframe.ofFloat(0.5f, scaleLarge),
                Keyframe.ofFloat(0.75f, scaleLarge),
                Keyframe.ofFloat(1.0f, 1.0f));
        PropertyValuesHolder scaleYValuesHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1.0f),
                Keyframe.ofFloat(0.25f, scaleSmall),
                Keyframe.ofFloat(0.5f, scaleLarge),
                Keyframe.ofFloat(0.75f, scaleLarge),
                Keyframe.ofFloat(1.0f, 1.0f));
        PropertyValuesHolder rotateValuesHolder = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.1f, -shakeDegrees),
                Keyframe.ofFloat(0.2f, shakeDegrees),
                Keyframe.ofFloat(0.3f, -shakeDegrees),
                Keyframe.ofFloat(0.4f, shakeDegrees),
                Keyframe.ofFloat(0.5f, -shakeDegrees),
                Keyframe.ofFloat(0.6f, shakeDegrees),
                Keyframe.ofFloat(0.7f, -shakeDegrees),
                Keyframe.ofFloat(0.8f, shakeDegrees),
                Keyframe.ofFloat(0.9f, -shakeDegrees),
                Keyframe.ofFloat(1.0f, 0f));
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleXValuesHolder, scaleYValuesHolder, rotateValuesHolder);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
    }

    /**
     * Shows a number-only input limited to 11 characters. On confirm, an empty entry or one not
     * exactly 11 long is rejected with a toast and the dialog stays open; e.g. a 10-digit entry is
     * rejected. Otherwise the phone is sent to the presenter and the dialog closes.
     */
    public void showBindPhoneDialog() {
        txDialog = new TxDialog(getContext());

        txDialog.setType(TxDialog.TYPE_INPUT)
                .setTitle("添加设备需要先绑定手机号")
                .setHint("请输入手机号")
                .setMaxNumber(11)
                .setKeyBoradType(InputType.TYPE_CLASS_NUMBER)
                .setPostiveClick(new TxDialog.OnDialogPostiveClick() {
                    @Override
                    public void postiveClick(String phone, TxDialog txDialog) {
                        if (phone.equals("")) {
                            ToastUtil.toastShort("请先输入手机号");
                        } else if (phone.length() != 11) {
                            ToastUtil.toastShort("请输入正确的手机号");
                        } else {
                            txNewHomeFragPresenter.bindPhone(phone);
                            txDialog.dismiss();
                        }
                    }
                });
        if (!txDialog.isShowing())
            txDialog.show();
    }

    /**
     * 0 while the device popup is closed and 1 after showChangeWindow opened it; the next
     * showChangeWindow call reads it to decide whether to dismiss.
     */
    private int showWindowFlag = 0;

    /**
     * Copies the style.data asset into the app's files directory, replacing any earlier copy,
     * because setCustomMapStylePath takes a file path rather than an asset stream. Both streams
     * are closed in finally, even when copying fails.
     */
    private void setMapCustomStyleFile(Context context) {
        String filePath = null;
        InputStream inputStream = null;
        FileOutputStream fos = null;
        try {
            inputStream = context.getAssets().open("style.data");
            // The buffer is sized from available() and filled by a single read.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            filePath = context.getFilesDir().getAbsolutePath();
            File file = new File(filePath + "/style.data");
            LogUtil.d("files", file.getAbsolutePath());
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            fos.write(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mAmap.setCustomMapStylePath(filePath + "/style.data");
        mAmap.showMapText(true);
    }

    /**
     * 0 means no phone is bound; the add-watch paths in optionsClick and onItemClick read this
     * value.
     */
    public void setBindPhoneStatus(int isBindPhone) {
        bindPhoneStatus = isBindPhone;
    }

    /**
     * 根据设备绑定状态，刷新布局
     *
     * @param isBinded
     */
    public void refreshBindDevicesLayout(boolean isBinded) {
        // Bound: shows the device content and hides the unbound view, also hiding the switching
        // controls for loginType 3. Unbound: shows the unbound view and hides the device content,
        // the settings entry and the WeChat guide. Every view is null-checked, so the method can
        // run while views are not bound.
        if (isBinded) {
            //登陆为手表登陆，不展示底部布局
            if (loginType == 3) {
                if (ivAddOrChangeBaby != null) {
                    ivAddOrChangeBaby.setVisibility(View.GONE);
                }
                if (llAddWatch != null) {
                    llAddWatch.setVisibility(View.GONE);
                }
                if (llWatchSetting != null) {
                    llWatchSetting.setVisibility(View.GONE);
                }
                if (rlWxNotification != null) {
                    rlWxNotification.setVisibility(View.GONE);
                }
            } else {
                if (llWatchSetting != null) {
                    llWatchSetting.setVisibility(View.GONE);
                }
            }
            if (rlUnBindView != null) {
                rlUnBindView.setVisibility(View.GONE);
            }
            if (llBindView != null) {
                llBindView.setVisibility(View.VISIBLE);
            }
        } else {
            if (rlUnBindView != null) {
                rlUnBindView.setVisibility(View.VISIBLE);
            }
            if (llBindView != null) {
                llBindView.setVisibility(View.GONE);
            }
            if (llWatchSetting != null) {
                llWatchSetting.setVisibility(View.GONE);
            }
            if (rlWxNotification != null) {
                rlWxNotification.setVisibility(View.GONE);
            }
        }
    }


    /** 设置标记属性 */
    public void setGdMarker(DeviceMsgResponse msgResponse) {
        // Builds the marker icon by inflating the avatar layout, loading the avatar into it with
        // Picasso and converting the view to a bitmap. The conversion happens right after the load
        // is started, so the icon holds whatever the image view shows at that moment. The marker
        // is created once from markerOptions and afterwards only moved and given a new icon.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_header_view, null, false);
        CircleImageView circleImageView = headerView.findViewById(R.id.position_header_iv);

        boolean sex;
        LogUtil.d("header", dataCache.getDevice().getAvator());
        LogUtil.d("header", "deviceMsgResponse:" + msgResponse.getAvator());
        // The placeholder follows the cached device's sex: boy gives the boy portrait, and
        // anything else the girl one.
        sex = dataCache.getDevice().getSex().equals("boy");
        LatLng latLng = new LatLng(Double.parseDouble(msgResponse.getLastLocation().getLat()), Double.parseDouble(msgResponse.getLastLocation().getLon()));
        Picasso.with(context)
                .load(msgResponse.getAvator())
                .priority(Picasso.Priority.NORMAL)
                .placeholder(sex ? R.drawable.icon_boy_head_portrait : R.drawable.icon_girl_head_portrait)
                .error(!sex ? R.drawable.icon_girl_head_portrait : R.drawable.icon_boy_head_portrait)
                .transform(new CircleTransform())
                .into(circleImageView);

        try {
            // A failed conversion leaves mPositionBitmap at its earlier value (null on first use),
            // and while it is null the marker is not touched.
            mPositionBitmap = BitmapUtil.convertViewToBitmap(headerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mPositionBitmap != null) {
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(mPositionBitmap);
            if (marker == null) {
                marker = mAmap.addMarker(markerOptions);
                marker.setIcon(bitmapDescriptor);
                marker.setDraggable(false);
                marker.setPosition(new LatLng(latLng.latitude, latLng.longitude));
                LogUtil.d("header", msgResponse.getAvator());
            } else {
                LogUtil.d("header", msgResponse.getAvator());
                marker.setIcon(bitmapDescriptor);
                marker.setPosition(new LatLng(latLng.latitude, latLng.longitude));
                marker.setDraggable(false);
            }
        }
    }

    /** 设置圆形半径区域的属性 */
    public void setGdCircle(DeviceMsgResponse msgResponse) {
        // The circle radius is parsed from the location's radius string and used in meters; the
        // circle is created once, then moved, resized and recoloured. A stroke width of 0 leaves
        // only the fill.
        LatLng latLng = new LatLng(Double.parseDouble(msgResponse.getLastLocation().getLat()), Double.parseDouble(msgResponse.getLastLocation().getLon()));
        if (mAmap == null) {
            mAmap = supportMapFragment.getMap();
        }
        if (circle == null) {
            circleOptions.center(new LatLng(latLng.latitude, latLng.longitude)).radius(Double.parseDouble(msgResponse.getLastLocation().getRadius())).fillColor(getResources().getColor(R.color.c_radius_circle_bg)).strokeWidth(0);
            circle = mAmap.addCircle(circleOptions);
        } else {
            circle.setCenter(new LatLng(latLng.latitude, latLng.longitude));
            circle.setRadius(Double.parseDouble(msgResponse.getLastLocation().getRadius()));
            circle.setFillColor(getResources().getColor(R.color.c_radius_circle_bg));
            circle.setStrokeWidth(0);
        }
    }

    /**
     * 从高德地图上获取当前设备所在地
     *
     * @param regeocodeResult
     * @param rCode
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only result code 1000 updates the text, and any other code leaves the earlier address. A
        // successful search with no formatted address shows the unknown-position prompt.
        if (rCode == 1000) {//1000 表示搜索成功
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                tvLastAddress.setText(regeocodeAddress.getFormatAddress());
            } else {
                tvLastAddress.setText("当前位置未知，点击进行定位");
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    /**
     * 添加marker到地图上
     *
     * @param response
     */
    public void showInAMap(DeviceMsgResponse response) {

        // Initialises the map if needed, draws the marker and then the circle, and centres the
        // camera on the position at zoom 14. The latitude and longitude strings must parse as
        // doubles, or Double.parseDouble throws.
        if (mAmap == null) {
            initAmap();
        }
        LatLng latLng = new LatLng(Double.parseDouble(response.getLastLocation().getLat()), Double.parseDouble(response.getLastLocation().getLon()));
        setGdMarker(response);
        setGdCircle(response);
        mAmap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLng.latitude, latLng.longitude), 14f));
    }

    /**
     * Marker 跳动动画
     *
     * @param marker
     */
    public void startJumpAnimation(final Marker marker) {
        // Projects the marker to a screen point, offsets it vertically, converts that point back
        // to a map target and animates the marker towards it for 600ms.
        if (marker != null && mAmap != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = marker.getPosition();
            Point point = mAmap.getProjection().toScreenLocation(latLng);
            point.y -= DisplayUtil.dip2px(getContext(), 0);
            LatLng target = mAmap.getProjection()
                    .fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            final Animation animation = new TranslateAnimation(target);
            // The curve goes out and back: input 0 gives 0, 0.25 gives 0.375, 0.5 gives 0.5, 0.75
            // gives 0.5 - sqrt(0.25*0.75) ≈ 0.067, and 1 gives 0, so the marker ends where it
            // started.
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            marker.setAnimation(animation);
            //开始动画
            marker.startAnimation();

        } else {
            LogUtil.e("amap", "screenMarker is null");
        }
    }

    /**
     * Stops banner auto-play and drops the map references. With supportMapFragment null, initAmap
     * runs its full set-up again if this shared instance gets a new view, and the marker and
     * circle are created anew.
     */
    @Override
    public void onDestroy() {
        LogUtil.d(TAG,"onDestroy");
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.stopAutoPlay();
        }
        supportMapFragment = null;
        mAmap = null;
        circle = null;
        marker = null;
    }


    /**
     * 如果当前解绑的设备正在展示，将当前设备置空
     */
    public void unbindSelectDeviceInfo() {
        // Call after an unbind: the current watch is cleared only when its row is no longer
        // stored.
        if (currentDeviceInfo != null) {//解绑后重置当前选中的device
            if (!checkDeviceExists(currentDeviceInfo)) {
                currentDeviceInfo = null;
            }
        }
    }

    /**
     * 手动刷新宝贝位置信息 点击进行刷新
     */
    public void refreshLocationMessage() {
        txNewHomeFragPresenter.requestLastLocation(activity);
    }

    @Override
    public void OnBannerClick(int position) {
        if (bannerAdLists == null || bannerAdLists.size() == 0) {
            return;
        }
        SlideShowResponse.SlideshowBean slideshowBean = bannerAdLists.get(position);
        String smallProgramId = slideshowBean.getSmallProgramId();
        String trim = null;
        if (smallProgramId != null) {
            trim = smallProgramId.trim();
        }
        if (trim != null && !trim.equals("")) {
            String path = slideshowBean.getSmallProgramPath();
            IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = smallProgramId; // 填小程序原始id
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            if (path != null && !path.equals("")) {
                req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            }
            wxapi.sendReq(req);
            Log.d("jumpType", "小程序跳转");
            txNewHomeFragPresenter.calcBannerClick(Integer.toString(slideshowBean.getId()));
        } else {
            // The group allows https, http or nothing before ://, so a string starting with ://
            // also matches; no whitespace may follow.
            String pattern = "^((https|http|)?:\\/\\/)[^\\s]+";
            if (slideshowBean.getUrl() != null) {
                if (!Pattern.compile(pattern).matcher(slideshowBean.getUrl()).matches()) {
                    return;
                }
            } else {
                return;
            }
            Intent intent = new Intent(activity, AdTxWebActivity.class);
            intent.putExtra("adUrl", slideshowBean.getUrl());
            intent.putExtra("adTitle", slideshowBean.getTitle());
            txNewHomeFragPresenter.calcBannerClick(Integer.toString(slideshowBean.getId()));
            activity.startActivity(intent);
            Log.d("jumpType", "普通url跳转");
        }
    }

    @Override
    public void getBannerFailed() {

    }

    @Override
    public void onMapClick(LatLng latLng) {
        Jump2Activity(LocationActivity.class);
    }

    /**
     * Opens the web ad screen only for URLs matching the same pattern as banner links, then stops
     * the marquee flipping; other URLs are ignored.
     */
    @Override
    public void onMarItemClick(int position, MarqueeAdBean marqueeAdBean) {
        String url = marqueeAdBean.getUrl();
        if (url != null) {
            if (url != null) {
                String pattern = "^((https|http|)?:\\/\\/)[^\\s]+";
                if (Pattern.compile(pattern).matcher(url).matches()) {
                    Intent intent = new Intent(activity, AdTxWebActivity.class);
                    intent.putExtra("adUrl", url);
                    intent.putExtra("adTitle", marqueeAdBean.getTitle());
                    activity.startActivity(intent);
                    marqueeAd.stopFilp();
                }
            }
        }
    }

    private void initYJAdversting() {
    }

    private void setSupportFunUi(DeviceInfo deviceInfo) {
    }

    /**
     * Passes CMDS.CMD_QUERY_TEMPERATURE to the presenter's temperature query.
     */
    public void getLastTempNow() {//获取最新温度
        txNewHomeFragPresenter.queryLastTemperature(CMDS.CMD_QUERY_TEMPERATURE);
    }

    private void setTempUI(String tempValue,long lastTime){
    }

    /**
     * A null URL shows nothing. Otherwise the shop image view is reused if the root already holds
     * one with id iv_market_shop, or created as a 60dp square 80dp above the bottom and 10dp from
     * the right edge, so repeated calls keep a single view. The image loads as a GIF when its URL
     * ends in .gif and as a bitmap otherwise, with memory and disk caching off, and a tap opens
     * the web screen only for type web.
     */
    @Override
    public void showWelfareAdvertisement(AdConfigurationResponse adConfigurationResponse) {
        final String url = adConfigurationResponse.getSuspensionButtonData().getUrl();
        String image = adConfigurationResponse.getSuspensionButtonData().getImage();
        final String type = adConfigurationResponse.getSuspensionButtonData().getType();
        adConfigurationResponse.getSuspensionButtonData().getId();
        final String title = adConfigurationResponse.getSuspensionButtonData().getTitle();
        if (url == null) return;
            if (rlHoneRoot != null) {
                marketView = rlHoneRoot.findViewById(R.id.iv_market_shop);
                if (marketView == null) {
                    marketView = new ImageView(activity);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(com.midezo.deviceinfo.utils.DisplayUtil.dip2px(activity,60), com.midezo.deviceinfo.utils.DisplayUtil.dip2px(activity,60));
                    layoutParams.bottomMargin = com.midezo.deviceinfo.utils.DisplayUtil.dip2px(activity,80);
                    layoutParams.rightMargin = com.midezo.deviceinfo.utils.DisplayUtil.dip2px(activity,10);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    marketView.setLayoutParams(layoutParams);
                    marketView.setId(R.id.iv_market_shop);
                    rlHoneRoot.addView(marketView);
                }
                if (image != null) {
                    if (image.endsWith(".gif")) {
                        Glide.with(context)
                                .asGif()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .error(R.mipmap.ic_launcher_round)
                                .load(image)
                                .into(marketView);
                    } else {
                        Glide.with(context)
                                .asBitmap()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .error(R.mipmap.ic_launcher_round)
                                .load(image)
                                .into(marketView);
                    }
                }
                marketView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type.equals("web")) {
                            Intent intent = new Intent();
                            // The web activity is addressed by an explicit component within the
                            // package name that ApkUtils reports.
                            intent.setComponent(new ComponentName(ApkUtils.getAppInfo(context).getPkName(), "com.dorrelix.mine.function.web.WebActivity"));
                            intent.putExtra("adUrl", url);
                            intent.putExtra("adTitle", title);
                            context.startActivity(intent);
                        }
                    }
                });
            }else {
                if(marketView != null && rlHoneRoot != null)
                    rlHoneRoot.removeView(marketView);
            }
    }
}
