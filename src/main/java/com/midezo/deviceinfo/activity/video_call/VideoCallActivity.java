/*
 * Runs the screen that starts a video call to the currently cached device and manages which family
 * members may join it. onCreate injects dependencies, registers for EventBus, asks the presenter
 * for the family list and may prompt once for background-start settings. Tapping the call button
 * checks camera and microphone permissions. It then either resubmits the durations of an earlier
 * call that are still stored locally, or asks the presenter for a call account;
 * requestVideoPermissionSuccess then logs in or opens JuPhoonVideoActivity. Results from the call,
 * add and subtract screens come back through onActivityResult, which submits durations or reloads
 * the family list.
 */
package com.midezo.deviceinfo.activity.video_call;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.juphoon.cloud.JCClient;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.addorsubtract_families.AddOrSubtractFamilyActivity;
import com.midezo.deviceinfo.activity.video_call.juphoon.JuPhoonVideoActivity;
import com.midezo.deviceinfo.adpter.FamilyVideoAdapter;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.ReNewResponse;
import com.midezo.deviceinfo.bean.VideoCallResponse;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;
import com.midezo.deviceinfo.utils.RxPermissionUtils;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.customview.FilletButton;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.jcevent.JCLoginEvent;
import com.lk.baselibrary.jcevent.JCallLocalUserStatusEvent;
import com.lk.baselibrary.jcevent.JCallOutEvent;
import com.lk.baselibrary.jcevent.JRemoteRejectEvent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.managers.JCManager;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.dialog.DialogUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCallActivity extends BasePresenterActivity<VideoCallPersenter> implements VideoCallContract.IView, FamilyVideoAdapter.OnSubtractOptionClickListener, FamilyVideoAdapter.OnAddOptionClickListener {
    /**
     * Source of the current device (sex, avatar, name, IMEI, video support); it must be injected
     * before onCreate reads the device.
     */
    @Inject
    DataCache dataCache;
    @BindView(R.id.riv_video_header)
    RoundedImageView rivVideoHeader;
    @BindView(R.id.tv_nick_video)
    TextView tvNickVideo;

    @BindView(R.id.rv_family_video)
    RecyclerView rvFamilyVideo;
    @BindView(R.id.f_video_call)
    FilletButton fbVideoCall;
    @BindView(R.id.tv_over_time)
    TextView tvOverTime;
    @BindView(R.id.btn_renew)
    LinearLayout btnRenew;
    @BindView(R.id.ll_reNew)
    LinearLayout llReNew;
    @Inject
    GreenDaoManager greenDaoManager;
    private VideoCallResponse videoCallResponse;

    /**
     * Request codes that onActivityResult switches on to tell which started screen has returned.
     */
    private final int REQUEST_CODE = 1111;
    private final int REQUEST_ADD_MEMEBER = 1112;
    private final int REQUEST_SUBTRACT_MEMEBER = 1113;
    private final int REQUEST_JUPHOON_VIDEO = 1116;
    /**
     * Matched in onRequestPermissionsResult to recognise the camera and microphone request made
     * from the call button.
     */
    private final int REQUEST_VIDEO_CALL_PERMISSION = 10086;
    private String videoId;
    private SpHelper sp;
    /**
     * Mirrors the shared-preferences key "request_white_info"; either button of the
     * background-start dialog stores true, so that dialog is shown at most once per install.
     */
    private boolean aleardyRequestPermission = false;
    /**
     * The device's video support value, read once in onCreate; the value 4 is the only one for
     * which showReNewMessage can show the expiry row, and getProvider hands it to the presenter
     * contract.
     */
    private int provider;
    private FamilyVideoAdapter familyVideoAdapter;
    /**
     * Backing list of the adapter: real members first, then the add and subtract marker entries,
     * which onSubtractOptionClick relies on being the last two.
     */
    private ArrayList<VideoFamilyResponse.UuidListBean> checkedFamilies;
    /**
     * Members not yet chosen for video calls; kept so that the add screen can offer them.
     */
    private ArrayList<VideoFamilyResponse.UuidListBean> uncheckedFamilies;
    /**
     * Built in requestVideoPermissionSuccess and kept so that onJuPhoonLogin can start the call
     * once login completes; cleared when the call screen returns.
     */
    private Intent juPhoonIntent = null;
    private String deviceAccount = null;
    private String userAccount = null;
    private String userPassword = null;
    private ReNewResponse reNewResponse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        DaggerVideoCallComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build()
                .inject(this);
        // Registered before any login is triggered so that JCLoginEvent reaches onJuPhoonLogin.
        EventBus.getDefault().register(this);
        provider = dataCache.getDevice().getSupportVideoCall();
        // Both lists are created before initView, which adds to checkedFamilies and hands it to
        // the adapter.
        checkedFamilies = new ArrayList<>();
        uncheckedFamilies = new ArrayList<>();
        initView();
        sp = SpHelper.init(this);
        // The reply arrives through showVideoFamilyList, which rebuilds checkedFamilies and
        // refreshes the adapter.
        mPresenter.getVideoFamilies();
        aleardyRequestPermission = sp.getBoolean("request_white_info", false);
        checkSDKOBackStartPermission();

    }

    private void checkSDKOBackStartPermission() {
        // Shown only above API 26 and only while the stored flag is still false.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && !aleardyRequestPermission) {
            DialogUtils.showNormalDialog(this, "自启动申请", "为方便视频通话，\"" + getResources().getString(R.string.app_name) + "\"申请开启应用自启动、后台弹窗以及锁屏显示权限。 \n权限 >单项权限", "确定", "取消", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // Opens the system app-details settings page for this package, where the user
                    // can grant auto-start and lock-screen permissions by hand.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    sp.putBoolean("request_white_info", true);
                }
            }, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                    sp.putBoolean("request_white_info", true);
                }
            });
        }

    }

    /**
     * 设置控件值
     */
    private void initView() {
        // The girl avatar is used only when sex equals "girl"; any other value selects the boy
        // avatar, which also serves as the placeholder and error image.
        int drawable_id = R.mipmap.icon_girl_head_portrait;
        if (dataCache.getDevice().getSex().equals("girl")) {
            drawable_id = R.mipmap.icon_girl_head_portrait;
        } else {
            drawable_id = R.mipmap.icon_boy_head_portrait;
        }
        Picasso.with(this).load(dataCache.getDevice().getAvator()).placeholder(drawable_id).error(drawable_id).into(rivVideoHeader);
        tvNickVideo.setText(dataCache.getDevice().getName());
        // checkedFamilies was created empty just before this call in onCreate, so the grid starts
        // with only the add tile until the family list arrives.
        if (checkedFamilies == null || checkedFamilies.size() == 0) {
            VideoFamilyResponse.UuidListBean addBean = new VideoFamilyResponse.UuidListBean();
            addBean.setOption("add_video_memeber");
            checkedFamilies.add(addBean);
        }
        // Width available to the cells: the declared layout width minus horizontal padding, e.g.
        // 500 − 20 − 20 = 460 px.
        int adapterWidth = rvFamilyVideo.getLayoutParams().width - rvFamilyVideo.getPaddingLeft() - rvFamilyVideo.getPaddingRight();
        familyVideoAdapter = new FamilyVideoAdapter(this, checkedFamilies, adapterWidth);
        familyVideoAdapter.setOnAddOptionClickListener(this);
        familyVideoAdapter.setOnSubtractOptionClickListener(this);
        // The renew row and expiry text stay hidden until showReNewMessage decides whether to show
        // them.
        llReNew.setVisibility(View.GONE);
        tvOverTime.setVisibility(View.GONE);
        // Five cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        rvFamilyVideo.setLayoutManager(gridLayoutManager);
        rvFamilyVideo.setAdapter(familyVideoAdapter);
    }

    /**
     * 拿到头部标题
     */
    @Override
    public int getTitleText() {
        return R.string.video_call_title;
    }


    /**
     * Both camera and microphone must be granted before a call is offered.
     */
    private String[] needPermission = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * 视频通话用户
     */
    @OnClick({R.id.f_video_call, R.id.btn_renew})
    public void onVideoClick(View view) {
        switch (view.getId()) {
            case R.id.f_video_call:
                // If any permission is missing, the request is made here and the flow resumes in
                // onRequestPermissionsResult.
                if (RxPermissionUtils.checkNeedPermission(this, needPermission)){
                    // A non-empty stored videoId means the durations of an earlier call were never
                    // cleared. They are submitted first, and showPushTotalDuration clears them on
                    // success. The last argument is true only when the stored video support is 4.
                    DeviceInfo deviceInfo = greenDaoManager.getSession().getDeviceInfoDao().load(dataCache.getDevice().getImei());
                    if (!TextUtils.isEmpty(deviceInfo.getVideoId())) {
                        if (deviceInfo.getSupportVideoCall() == 4) {
                            mPresenter.submitTotalDuration(deviceInfo.getVideoTime(), false, deviceInfo.getVideoId(), deviceInfo.getWaitDuration(), true);

                        } else {
                            mPresenter.submitTotalDuration(deviceInfo.getVideoTime(), false, deviceInfo.getVideoId(), deviceInfo.getWaitDuration(), false);
                        }
                    } else {
                        // With no pending call, the user confirms; the button is disabled so
                        // repeated taps cannot request several accounts, and it is re-enabled by
                        // either presenter callback or by onResume.
                        DialogUtils.showNormalDialog(this, getResources().getString(R.string.video_call_title),
                                getResources().getString(R.string.sure_video_call), "确定", "取消", new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        mPresenter.requestJuPhoonAccount();
                                        fbVideoCall.setEnabled(false);
                                    }
                                }, null);
                    }
                }else {
                    ActivityCompat.requestPermissions(this, needPermission, REQUEST_VIDEO_CALL_PERMISSION);
                }
                break;
            // The renew button has no action.
            case R.id.btn_renew:
                break;
        }
    }

    /**
     * 请求视频通话权限成功拿到相应的数据
     *
     * @param response
     */
    @Override
    public void requestVideoPermissionSuccess(VideoCallResponse response) {
        // The account and password are kept for the JuPhoon login below.
        deviceAccount = response.getDeviceUserName();
        userAccount = response.getUsername();
        userPassword = response.getPassword();
        // Carries everything the call screen needs: the resolutions of both sides, video id, time
        // limits, IMEI, credentials and an outgoing call type.
        juPhoonIntent = new Intent(this, JuPhoonVideoActivity.class);
        juPhoonIntent.putExtra("dis_width", response.getDistinguishability_width());
        juPhoonIntent.putExtra("dis_height", response.getDistinguishability_heiger());
        juPhoonIntent.putExtra("watch_width", response.getWatch_distinguishability_width());
        juPhoonIntent.putExtra("watch_height", response.getWatch_distinguishability_heiger());
        juPhoonIntent.putExtra("video_id", response.getVideo_id());
        juPhoonIntent.putExtra("limit_time", response.getLimit_time());
        juPhoonIntent.putExtra("wait_time", response.getWait_time());
        juPhoonIntent.putExtra("video_imei", response.getImei());
        juPhoonIntent.putExtra("user_account", response.getUsername());
        juPhoonIntent.putExtra("password", response.getPassword());
        juPhoonIntent.putExtra("device_account", deviceAccount);
        juPhoonIntent.putExtra("call_type", Constants.CALL_OUT);
        juPhoonIntent.putExtra("platform", response.getPlatform());
        // The SDK is initialised with the server's app key before the client's state is read or a
        // login is attempted.
        MyApplication.initJuPhoon(response.getAppkey());
        List<String> admin = new ArrayList<>();
        admin.add(response.getUsername());
        // EventBus delivers a sticky event to new subscribers, so a reject left over from an
        // earlier call is removed before a new call screen can receive it.
        if (EventBus.getDefault().getStickyEvent(JRemoteRejectEvent.class) != null) {
            EventBus.getDefault().removeStickyEvent(EventBus.getDefault().getStickyEvent(JRemoteRejectEvent.class));
            LogUtil.e("JCCLIENTLOG", "===============》移除已存在粘性事件");
        }
        // 已登录则直接进入视频拨打界面，否则先登录
        if (JCManager.getInstance().client.getState() == JCClient.STATE_LOGINED) {
            startActivityForResult(juPhoonIntent, REQUEST_JUPHOON_VIDEO);
        } else {
            // The login result comes back as a JCLoginEvent; onJuPhoonLogin then starts
            // juPhoonIntent.
            JCClient.LoginParam loginParam = new JCClient.LoginParam();
            JCManager.getInstance().client.login(
                    userAccount, userPassword, JCManager.ASR_ADDRESS, loginParam);
        }
        // A null check, because the view may be gone if the activity was torn down before the
        // reply arrived.
        if (fbVideoCall != null) {
            fbVideoCall.setEnabled(true);
        }
    }

    /**
     * 请求视频通话权限失败
     */
    @Override
    public void requestVideoPermissionFailed() {
        if (fbVideoCall != null) {
            fbVideoCall.setEnabled(true);
        }
    }

    /**
     * 时长提交成功
     */
    @Override
    public void showPushTotalDuration(int time, boolean finish_flag) {
        // After the server accepts the durations, the stored video time, wait time and video id
        // are cleared so that the next tap does not resubmit them; this happens only when the
        // stored device supports video.
        DeviceInfo deviceInfo = greenDaoManager.getSession().getDeviceInfoDao().load(dataCache.getDevice().getImei());
        if (deviceInfo != null) {
            if (deviceInfo.getSupportVideoCall() != 0) {
                deviceInfo.setVideoTime(0);
                deviceInfo.setWaitDuration(0);
                deviceInfo.setVideoId(null);
                greenDaoManager.getSession().getDeviceInfoDao().update(deviceInfo);
            }
        }
        // Asks the presenter to refresh after the submission.
        mPresenter.onStart();
    }

    /**
     * 显示账号错误信息
     *
     * @param message
     */

    @Override
    public void showAccountError(final String message) {
        // Posts the toast to the UI thread so that this method works from any calling thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShortToast(message);
            }
        });

    }

    /**
     * 显示续费信息
     */
    @Override
    public void showReNewMessage(ReNewResponse reNewResponse) {
        // Both views are hidden first. They become visible only when provider is 4 and
        // video_permanent is 0; a value of 1, any other value, or another provider leaves them
        // hidden.
        VideoCallActivity.this.reNewResponse = reNewResponse;
        tvOverTime.setVisibility(View.GONE);
        llReNew.setVisibility(View.GONE);
        Log.d("ReNewResponse", reNewResponse.toString());
        // The text is set every time even though it may stay hidden.
        tvOverTime.setText(reNewResponse.getVideo_endtime());
        if (provider == 4) {
            if (reNewResponse.getVideo_permanent() == 0) {
                tvOverTime.setVisibility(View.VISIBLE);
                llReNew.setVisibility(View.VISIBLE);
            } else if (reNewResponse.getVideo_permanent() == 1) {
                tvOverTime.setVisibility(View.GONE);
                llReNew.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showVideoFamilyList(VideoFamilyResponse response) {
        // Rebuilds the displayed list as checked members followed by the add and subtract markers,
        // e.g. checked [A, B] gives [A, B, add, subtract], and an empty or null checked list gives
        // [add, subtract]. Both inner branches build the same list.
        List<VideoFamilyResponse.UuidListBean> checked_uuid_list = response.getChecked_uuid_list();
        List<VideoFamilyResponse.UuidListBean> unchecked_uuid_list = response.getUnchecked_uuid_list();
        //记住之前没有添加的亲情号码,方便添加的时候显示
        uncheckedFamilies.clear();
        uncheckedFamilies.addAll(unchecked_uuid_list);
        VideoFamilyResponse.UuidListBean addBean = new VideoFamilyResponse.UuidListBean();
        addBean.setOption("add_video_memeber");
        VideoFamilyResponse.UuidListBean subtractBean = new VideoFamilyResponse.UuidListBean();
        subtractBean.setOption("subtract_video_memeber");
        if (checked_uuid_list == null || checked_uuid_list.size() == 0) {
            checkedFamilies.clear();
            checkedFamilies.add(addBean);
            checkedFamilies.add(subtractBean);

        } else {
            if (unchecked_uuid_list == null || unchecked_uuid_list.size() == 0) {
                checkedFamilies.clear();
                checkedFamilies.add(addBean);
                checkedFamilies.add(subtractBean);
                checkedFamilies.addAll(0, checked_uuid_list);
            } else {
                checkedFamilies.clear();
                checkedFamilies.add(addBean);
                checkedFamilies.add(subtractBean);
                checkedFamilies.addAll(0, checked_uuid_list);
            }

        }


        //刷新展示列表
        familyVideoAdapter.refresh(checkedFamilies);
    }

    @Override
    public int getProvider() {
        return provider;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int waitTime;
        int talkTime;
        int all_duration;
        // Loaded before the switch and may be null when no record exists for this IMEI.
        DeviceInfo deviceInfo = greenDaoManager.getSession().getDeviceInfoDao().load(dataCache.getDevice().getImei());
        // Results other than RESULT_OK are ignored here; onResume re-enables the call button in
        // that case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_MEMEBER:
                    mPresenter.getVideoFamilies();
                    break;
                case REQUEST_JUPHOON_VIDEO:
                    //返回更新按钮状态
                    fbVideoCall.setEnabled(true);
                    LogUtil.d("JCCLIENTLOG", "回到拨打界面按钮恢复可用");
                    DeviceInfo newDeviceInfo = null;
                    if (deviceInfo != null) {
                        // The record is reloaded by IMEI through getNewSession after the call
                        // screen returns.
                        newDeviceInfo = greenDaoManager.getNewSession().getDeviceInfoDao().load(deviceInfo.getImei());
                    }
                    if (newDeviceInfo != null && newDeviceInfo.getImei() != null) {
                        // Durations are submitted only for video support 4 with a video id present
                        // and both the wait and video time non-zero.
                        if (newDeviceInfo.getSupportVideoCall() == 4) {
                            if (newDeviceInfo.getVideoId() != null && newDeviceInfo.getWaitDuration() != 0 && newDeviceInfo.getVideoTime() != 0) {
                                mPresenter.submitTotalDuration(newDeviceInfo.getVideoTime(), false, newDeviceInfo.getVideoId(), newDeviceInfo.getWaitDuration(), false);
                            }
                        }
                    }

                    // Cleared so that a later JCLoginEvent does not reopen the call screen.
                    juPhoonIntent = null;

                    if (JCManager.getInstance().client != null) {
                        JCManager.getInstance().client.getState();
                    }

                    // Asks the presenter to refresh now that the call has ended.
                    mPresenter.onStart();
                    break;
                case REQUEST_SUBTRACT_MEMEBER:
                    mPresenter.getVideoFamilies();
                    break;

                case REQUEST_CODE:
                    if (data != null) {
                        // Missing extras default to 0, or to false for the hang-up flag.
                        talkTime = data.getIntExtra("total_duration", 0);
                        waitTime = data.getIntExtra("wait_duration", 0);
                        boolean finish_flag = data.getBooleanExtra("force_handdown", false);
                        all_duration = data.getIntExtra("all_duration", 0);
                        LogUtil.d("video_time_detical", "等待时长：" + waitTime + "   通话时长：" + talkTime + " 总时长：" + all_duration);
                        // 返回的时长无效时改用本地保存的时长
                        if (talkTime < 0 || waitTime == 0) {
                            if (deviceInfo != null) {
                                if (deviceInfo.getSupportVideoCall() != 0 && deviceInfo.getVideoTime() != 0) {
                                    if (!TextUtils.isEmpty(deviceInfo.getVideoId())) {
                                        waitTime = deviceInfo.getWaitDuration();
                                        talkTime = deviceInfo.getVideoTime();
                                    }
                                }
                            }
                        }
                        mPresenter.submitTotalDuration(talkTime, finish_flag, videoId, waitTime, false);
                    }
                    fbVideoCall.setEnabled(true);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the call button whenever the screen returns to the foreground, which covers
        // paths where no callback did so.
        if (fbVideoCall != null) {
            fbVideoCall.setEnabled(true);
        }

    }

    //个人视频添加减少
    @Override
    public void onSubtractOptionClick() {
        List<VideoFamilyResponse.UuidListBean> newSubtractFamilies = null;
        if (uncheckedFamilies != null && uncheckedFamilies.size() == 0) {
            // Drops the last two entries, the add and subtract markers, so that only real members
            // reach the subtract screen, e.g. [A, B, add, subtract] gives [A, B]. Both branches
            // take the same slice.
            newSubtractFamilies = checkedFamilies.subList(0, checkedFamilies.size() - 2);
        } else if (checkedFamilies != null && checkedFamilies.size() != 0) {
            if (uncheckedFamilies != null && uncheckedFamilies.size() != 0) {
                newSubtractFamilies = checkedFamilies.subList(0, checkedFamilies.size() - 2);
            }
        }
        // subList returns a view of checkedFamilies, so it is copied into a new ArrayList, the
        // type the parcelable-list extra needs.
        List<VideoFamilyResponse.UuidListBean> submtractList = new ArrayList<>();
        submtractList.addAll(newSubtractFamilies);
        Intent addMemberIntent = new Intent(this, AddOrSubtractFamilyActivity.class);
        addMemberIntent.putParcelableArrayListExtra("memebers", (ArrayList<? extends Parcelable>) submtractList);
        addMemberIntent.putExtra("do_option", "subtract");
        startActivityForResult(addMemberIntent, REQUEST_SUBTRACT_MEMEBER);
    }

    @Override
    public void onAddOptionClick() {
        // Only members not yet chosen are offered; on RESULT_OK the family list is reloaded.
        Intent addMemberIntent = new Intent(this, AddOrSubtractFamilyActivity.class);
        addMemberIntent.putParcelableArrayListExtra("memebers", uncheckedFamilies);
        addMemberIntent.putExtra("do_option", "add");
        startActivityForResult(addMemberIntent, REQUEST_ADD_MEMEBER);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so that events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 回调以及设置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJuPhoonLogin(JCLoginEvent loginEvent) {
        // The call screen starts only after a successful login while a call intent is still
        // pending.
        if (loginEvent.result) {
            if (juPhoonIntent != null) {
                startActivityForResult(juPhoonIntent, REQUEST_JUPHOON_VIDEO);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJuPhoonCallOut(JCallOutEvent calloutEvent) {
        calloutEvent.isNowCallOut();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryLocalUserStatus(JCallLocalUserStatusEvent statusEvent) {
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty results array, as when the request is cancelled, goes straight to the warning
        // dialog.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //如果请求被取消，那么得到的grantResults数组将是空的
        //是否有不同意的授权
        boolean allGranted = false;
        // allGranted ends up true only when every permission was granted. The loop stops at the
        // first denial and leaves it false.
        if (grantResults.length != 0) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    //如果同意，将allGranted标记为true;
                    allGranted = true;
                } else {
                    //如果真的被拒绝了，那么跳出这个循环，进入else流程
                    allGranted = false;
                    break;
                    //不再判断后续权限
                }
            }
            //如果同意，进行自己的操作
            if (requestCode == REQUEST_VIDEO_CALL_PERMISSION && allGranted) {
                ToastUtil.toastShort(this, "您已授权所需权限");
                // 同意授权进入到后续流程
                DialogUtils.showNormalDialog(this, getResources().getString(R.string.video_call_title),
                        getResources().getString(R.string.sure_video_call), "确定", "取消", new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                mPresenter.requestJuPhoonAccount();
                                // Disabled for the same reason as in onVideoClick: it prevents
                                // repeated account requests until a callback re-enables the
                                // button.
                                fbVideoCall.setEnabled(false);
                            }
                        }, null);

            } else {
                requestSettingPermission();
            }
        } else {
            requestSettingPermission();
        }
    }

    /**
     * Only tells the user to enable camera and microphone in settings; the dialog's button just
     * dismisses it.
     */
    private void requestSettingPermission() {
        // 拒绝授权进行提示
        RxPermissionUtils.showWarmingDialog(this, "您拒绝了系统授权录音/相机权限，请到设置开启录音/相机权限", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
}
