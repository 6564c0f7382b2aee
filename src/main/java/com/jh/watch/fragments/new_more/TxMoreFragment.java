/*
 * Shows a settings and functions screen for the watch currently held in the injected DataCache,
 * backed by a presenter that does the device work and reports back through the view callbacks
 * below. On view creation and on every resume it looks up the matching DeviceInfo row in greenDAO
 * by the cached IMEI and rebuilds a grid of function rows from that record's support flags. Taps
 * on grid cells come back as function codes and are routed to activity jumps or confirmation
 * dialogs. Setting rows (location mode, volume, stranger-call rejection) and the reset and
 * shutdown buttons forward to the presenter, which later calls setVolume, setLocationMode,
 * setRejectStrangerCall, hideProgress or Go2First to update the screen.
 */
package com.jh.watch.fragments.new_more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jh.watch.R;
import com.jh.watch.activities.main.MainActivity;
import com.jh.watch.adapters.WatchRecyManagerAdapter;
import com.jh.watch.base.WatchType;
import com.jh.watch.devicefunctions.DeviceFunctionAdapter;
import com.jh.watch.devicefunctions.FunctionBean;
import com.jh.watch.fragments.more.base.BasePresenterFragment;
import com.jh.watch.fragments.more.base.MyBaseModule;
import com.midezo.deviceinfo.activity.check_traffic.CheckTrafficActivity;
import com.midezo.deviceinfo.activity.contact.DeviceContactActivity;
import com.midezo.deviceinfo.activity.equipment_data.AddWatchActivity;
import com.midezo.deviceinfo.activity.locationmode.LocationModeActivity;
import com.midezo.deviceinfo.activity.love_reward.LoveRewardActivity;
import com.midezo.deviceinfo.activity.mio_pacer.MioPacerActivity;
import com.midezo.deviceinfo.activity.moc_pacerborad.MocBoradContract;
import com.midezo.deviceinfo.activity.monitor_watch.MonitorActivity;
import com.midezo.deviceinfo.activity.no_disturb.NoDisturbActivity;
import com.midezo.deviceinfo.activity.sos_number.SosNumberActivity;
import com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity;
import com.midezo.deviceinfo.activity.temperature.TemperatureActivity;
import com.midezo.deviceinfo.activity.topup_center.TopUpActivity;
import com.midezo.deviceinfo.activity.video_call.VideoCallActivity;
import com.midezo.deviceinfo.activity.voice_remind.VoiceRemindActivity;
import com.midezo.deviceinfo.utils.DialogUtils;
import com.midezo.deviceinfo.utils.UIUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.FilletButton;
import com.lk.baselibrary.customview.KeyValueView;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.DisplayUtil;
import com.lk.baselibrary.utils.dialog.SimpleDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class TxMoreFragment extends BasePresenterFragment<TxMorePresenter> implements TxMoreContract.IView, MocBoradContract.IPrestener, View.OnClickListener, KeyValueView.OnValueClickListener, WatchRecyManagerAdapter.OnFunctionItemClickListener {
    /**
     * Host activity captured in onAttach; used for intents, dialogs, preferences and the
     * dynamically built grid rows, so those paths need the fragment attached.
     */
    private Activity activity;
    private RelativeLayout rltRefuseCall;
    private RelativeLayout rvRefuseCall;
    private FilletButton filletButton;
    private ImageView ivRefuseType;
    private LinearLayout llLocationMode;
    private LinearLayout llVoiceMode;
    private LinearLayout llRefuseOther;
    private TextView tvLocationModeValue;
    private TextView tvVoiceSize;
    /**
     * Progress dialog opened by showLoadingProgress; hideProgress dismisses it and clears the
     * reference.
     */
    private MaterialDialog mProgress;
    /**
     * Second progress dialog, opened by showShuttingDownDialog and cleared by hideProgress
     * independently of mProgress.
     */
    private MaterialDialog circleProgress;


    /**
     * Device row found by the cached IMEI; refreshed in onViewCreated and onResume and kept from
     * the last successful lookup when a later query finds nothing.
     */
    private DeviceInfo selectDeviceInfo;
    private WatchRecyManagerAdapter watchRecyManagerAdapter;
    private SimpleDialog dialog;
    private FilletButton btnRest;
    private WatchType watchType = WatchType.WITH_OUT_VIDEOCALL;
    private LinearLayout llFunctions;
    private ImageView ivRefuseOption;

    /**
     * Number of function cells per grid row; used both to split the function list into rows and as
     * the GridLayoutManager span count.
     */
    private int lineCount = 4;

    ArrayList<DeviceInfo> deviceInfos = null;

    @Inject
    DataCache cache;
    @Inject
    GreenDaoManager greenDaoManager;

    public TxMoreFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dagger injection fills cache and greenDaoManager; it has to run here, before
        // onActivityCreated, onViewCreated and onResume read those fields. The fragment is handed
        // to TxMoreModule for both constructor arguments.
        DaggerTxMoreCompoment.builder()
                .appComponent(MyApplication.getAppComponent())
                .myBaseModule(new MyBaseModule())
                .txMoreModule(new TxMoreModule(this, this))
                .build()
                .inject(this);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dialog is built once per activity creation and reused; its callback calls the
        // presenter only when the selected device has a non-empty phone, and cancel with type 1
        // just closes it.
        dialog = new SimpleDialog(getActivity());
        dialog.setmCallback(new SimpleDialog.Callback() {
            @Override
            public void sure() {
                if (!TextUtils.isEmpty(selectDeviceInfo.getPhone())) {
                    // The number dialled is read from the cache's device, while the emptiness
                    // check above uses selectDeviceInfo, so both must be present when sure() runs.
                    mPresenter.call(getActivity(), cache.getDevice().getPhone());
                }
            }

            @Override
            public void cancel(int type) {
                if (type == 1) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_jh_more, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        filletButton = view.findViewById(R.id.device_msg_btn_unbind_device);
        btnRest = view.findViewById(R.id.btn_reset);
        rltRefuseCall = view.findViewById(R.id.rlt_refuse_call);
        rvRefuseCall = view.findViewById(R.id.ll_refuse_call_watch);
        ivRefuseType = view.findViewById(R.id.device_msg_kvv_reject_call);
        llLocationMode = view.findViewById(R.id.ll_mode_right);
        llVoiceMode = view.findViewById(R.id.ll_voice_right);
        llRefuseOther = view.findViewById(R.id.ll_refuse_right);
        tvLocationModeValue = view.findViewById(R.id.tv_mode_value);
        tvVoiceSize = view.findViewById(R.id.tv_voice_value);
        ivRefuseOption = view.findViewById(R.id.iv_refuse_right);
        llFunctions = view.findViewById(R.id.ll_functions);

        // All six clickable views share onClick and are told apart there by view id.
        filletButton.setOnClickListener(this);
        llLocationMode.setOnClickListener(this);
        llVoiceMode.setOnClickListener(this);
        llRefuseOther.setOnClickListener(this);
        btnRest.setOnClickListener(this);
        rvRefuseCall.setOnClickListener(this);

        // Without a cached device the grid stays empty and both visibility toggles keep their
        // layout defaults.
        if (cache.getDevice() != null) {
            List<DeviceInfo> list = greenDaoManager.getSession().getDeviceInfoDao()
                    .queryBuilder()
                    .where(DeviceInfoDao.Properties.Imei.eq(cache.getDevice().getImei()))
                    .list();
            // The first matching row is taken; an empty result leaves selectDeviceInfo unchanged,
            // so a row found earlier is still used.
            if (list != null && list.size() != 0) {
                selectDeviceInfo = list.get(0);
            }
            if (selectDeviceInfo != null) {
                checkModelVersion(selectDeviceInfo);

                // Each row is shown only when the device's custom-function value for its key is
                // non-zero; a zero value hides it with GONE so it takes no layout space.
                rltRefuseCall.setVisibility(selectDeviceInfo.getWatchCustomFunction("SNTS") != 0 ? View.VISIBLE : View.GONE);
                filletButton.setVisibility(selectDeviceInfo.getWatchCustomFunction("RS") != 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    public static TxMoreFragment newInstance() {
        return new TxMoreFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset:
                showDeleteWarningDialog();
                break;
            case R.id.device_msg_btn_unbind_device:
                shutDownRemoteDevice();
                break;
            case R.id.ll_mode_right:
                Jump2Activity(LocationModeActivity.class);
                break;
            // This id and ll_refuse_right below do the same thing: read the current stranger-call
            // setting and ask the presenter for the opposite, 0 becoming 1 and any other value
            // becoming 0. Nothing happens until the presenter has device info.
            case R.id.ll_refuse_call_watch:
                if (mPresenter.getJuHuoDeviceInfo() != null) {
                    if (mPresenter.getJuHuoDeviceInfo().getOpRejectStrangeCall() == 0) {
                        mPresenter.setRejectStrangerCall(1);
                    } else {
                        mPresenter.setRejectStrangerCall(0);
                    }
                }
                break;
            case R.id.ll_voice_right:
                showVolumeSingleChoiceDialog();
                break;
            case R.id.ll_refuse_right:
                if (mPresenter.getJuHuoDeviceInfo() != null) {
                    if (mPresenter.getJuHuoDeviceInfo().getOpRejectStrangeCall() == 0) {
                        mPresenter.setRejectStrangerCall(1);
                    } else {
                        mPresenter.setRejectStrangerCall(0);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void showVolumeSingleChoiceDialog() {
        // The dialog is shown only after the presenter has device info, because the preselected
        // item comes from it.
        if (mPresenter != null && mPresenter.getJuHuoDeviceInfo() != null)
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.device_msg_voice_setting)
                    .items(R.array.volume_grade)
                    .itemsCallbackSingleChoice(mPresenter.getJuHuoDeviceInfo().getOpSettingVolume() - 1, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            // The chosen value is parsed from the item's text rather than from its
                            // index, so every entry in volume_grade must be a plain integer or
                            // Integer.valueOf throws.
                            mPresenter.setVolumeSetting(Integer.valueOf(text.toString()));
                            dialog.dismiss();
                            return false;
                        }

                    })
                    .show();
    }


    /**
     * 远程关机.
     */
    public void shutDownRemoteDevice() {

        // Shows a confirmation first; only the positive button dismisses the dialog and asks the
        // presenter to shut the watch down, and the null callback leaves the other button with no
        // extra action.
        DialogUtils.showNormalDialog(getActivity(), R.string.device_msg_remote_shutdown,
                R.string.device_msg_is_remote_shutdown_device, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        mPresenter.shutDownRemoteDevice();
                    }
                }, null);
    }

    /**
     * Opens the device data screen for the cached IMEI with BIND_WATCH set to false;
     * cache.getDevice() must be non-null here.
     */
    private void J2Setting() {
        Intent intent = new Intent(activity, AddWatchActivity.class);
        intent.putExtra("imei", cache.getDevice().getImei());
        intent.putExtra("BIND_WATCH", false);
        startActivity(intent);
    }

    /**
     * 查找设备.
     */
    private void doFindDevice() {
        // Sends the find-device request with argument 1; success comes back through
        // showSuccessFind.
        mPresenter.findDevice(1);
    }

    /**
     * Builds the unbind confirmation: it first syncs the cache from the database, then chooses the
     * warning text from the user's role before letting the presenter delete the device.
     */
    public void showDeleteWarningDialog() {
        List<DeviceInfo> deviceInfo = new ArrayList<>();
        if (cache != null && cache.getDevice() != null) {
            deviceInfo = greenDaoManager.getSession().getDeviceInfoDao()
                    .queryBuilder()
                    .where(DeviceInfoDao.Properties.Imei.eq(cache.getDevice().getImei()))
                    .list();
        }

        if (deviceInfo != null && deviceInfo.size() != 0) {
            // The cached device is replaced with the fresh database row so the identity checked
            // below reflects stored data rather than a possibly older cached copy.
            cache.updateDevice(deviceInfo.get(0));
        }

        // Without a cached device there is nothing to unbind.
        if (cache.getDevice() == null) {
            return;
        }
        String identity = cache.getDevice().getIdentity();
        // A null identity is treated as empty, so a device without identity falls through to the
        // non-admin message instead of throwing.
        identity = identity == null ? "" : identity;
        boolean isAdmin = identity.equals("admin");
        // The stored LOGIN_TYPE preference is compared with 3; a missing key reads as -1 and so
        // counts as not isFamily.
        boolean isFamily = (PreferenceManager.getDefaultSharedPreferences(activity).getInt("LOGIN_TYPE", -1) == 3);

        String message = "";
        // The isFamily check wins over the admin check: an admin who also has LOGIN_TYPE 3 gets
        // the first hard-coded message, and only users who are neither get the string resource.
        if (isFamily) {
            message = "解除绑定后，设备将被恢复出厂设置，确认解除绑定吗？";
        } else if (isAdmin) {
            message = "您是手表的管理员，如果您进行解绑，其他绑定该手表的用户，将自动解绑，确认解除绑定吗？";
        } else {
            message = getResources().getString(R.string.device_smg_final_device);
        }

        DialogUtils.showNormalDialog(activity, R.string.device_msg_delete_device, message,
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Deletion runs on the positive button; its outcome returns through the
                        // presenter's callbacks such as Go2First and hideProgress.
                        mPresenter.deleteDevice(activity);
                        showLoading(R.string.device_msg_delete_device_ing);
                    }
                }, null);
    }

    /**
     * 重置设备.
     */
    private void resetWatch() {
        // Asks for confirmation, then hands the reset to the presenter before closing the dialog.
        DialogUtils.showNormalDialog(getActivity(), R.string.device_msg_reset, R.string.device_msg_is_remote_reset,
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mPresenter.resetWatch(getActivity());
                        dialog.dismiss();
                    }
                }, null);
    }

    @Override
    public void onValueClick(KeyValueView keyValueView) {
        // Handles clicks from KeyValueView rows by id, giving the same volume dialog and
        // location-mode screen as the matching rows in onClick.
        switch (keyValueView.getId()) {
            case R.id.device_msg_kvv_voice_setting:
                showVolumeSingleChoiceDialog();
                break;
            case R.id.device_msg_kvv_location_mode:
                Jump2Activity(LocationModeActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void setRejectStrangerCall(int type) {
        // Type 1 shows the toggle as on and any other value as off.
        if (ivRefuseType != null) {
            if (type == 1) {
                ivRefuseOption.setImageResource(R.drawable.ic_toggle_on);
            } else {
                ivRefuseOption.setImageResource(R.drawable.ic_toggle_off);
            }
        }
    }

    @Override
    public void setVolume(int volume) {
        if (tvVoiceSize != null) {
            // Appending an empty string turns the int into text, so setText takes it as a string
            // rather than as a resource id.
            tvVoiceSize.setText(volume + "");
        }
    }

    @Override
    public void finishSelf() {
        activity.finish();
    }

    @Override
    public void setLocationMode(int type) {
        if (tvLocationModeValue != null) {
            // The type is used directly as an index into the location_mode string array, so it
            // must lie between 0 and the array length minus 1 or the lookup throws.
            tvLocationModeValue.setText(UIUtils.getStringArray(getActivity(), R.array.location_mode)[type]);
        }
    }

    @Override
    public void showLoadingProgress() {
        mProgress = DialogUtils.showCircleProgress(getActivity(), R.string.device_msg_loading_data);
    }

    @Override
    public void hideProgress() {

        // Each dialog is closed only if it is still showing and is then nulled, so calling this
        // repeatedly or with no dialog open does nothing.
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
            mProgress = null;
        }

        if (circleProgress != null && circleProgress.isShowing()) {
            circleProgress.dismiss();
            circleProgress = null;
        }
    }

    @Override
    public void Go2First() {

        // The same LOGIN_TYPE == 3 test as in showDeleteWarningDialog picks where the user goes
        // after the device is removed.
        boolean isFamily = (PreferenceManager.getDefaultSharedPreferences(context).getInt("LOGIN_TYPE", -1) == 3);
        if (isFamily) {
            Intent intent = new Intent();
            // The target class name is built by appending ".wxapi.ChooseLoginActivity" to the
            // app's package name. NEW_TASK together with CLEAR_TASK clears the existing back
            // stack, and finishSelf then closes the host activity as well.
            intent.setClassName(ApkUtils.getAppInfo(activity).getPkName(), ApkUtils.getAppInfo(getContext()).getPkName() + ".wxapi.ChooseLoginActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(intent);
            finishSelf();
        } else {
            // Other users go to MainActivity with no extra flags, and the host activity is left
            // open.
            Intent intent = new Intent(activity, MainActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void showShuttingDownDialog() {
        // Uses its own field so hideProgress can close it without touching mProgress.
        circleProgress = DialogUtils.showCircleProgress(getActivity(), R.string.device_msg_delete_device_ing);
    }

    @Override
    public void showLoading(int resId) {

    }

    @Override
    public void showLongToast(String msg) {
    }

    @Override
    public void showShortToast(String msg) {
    }

    @Override
    public void dismissLoadingDialog() {
    }

    @Override
    public void jump2activity(Intent intent) {

    }

    @Override
    public void jump2activity(Class c) {

    }

    @Override
    public void jump2activityWithData(String destroyName, Parcelable parcelable, Class c) {

    }

    @Override
    public void setBtnVisible(int visibility) {

    }

    @Override
    public void setKvvCodeVisible(int visibility) {

    }

    @Override
    public void setName(String name) {

    }

    @Override
    public void queryMocBoradData(String selectIndex, String startTime, String endTime, String dateFirst, String dateLast, int pageIndex, int pageSize) {

    }

    @Override
    public void jumpContract() {
        // The jump methods are the targets that onFunctionItemClick dispatches to; most open a
        // screen through Jump2Activity with no extras.
        Jump2Activity(DeviceContactActivity.class);
    }

    @Override
    public void jumpMonitor() {
        Jump2Activity(MonitorActivity.class);
    }

    @Override
    public void jumpAlarm() {
        Jump2Activity(VoiceRemindActivity.class);
    }

    @Override
    public void jumpClassDisable() {
        Jump2Activity(NoDisturbActivity.class);
    }

    @Override
    public void jumpPhoto() {
        // The photo screen is opened with the boolean extra more_to_photo set to true.
        Intent intent = new Intent(activity, TakePhotoActivity.class);
        intent.putExtra("more_to_photo", true);
        startActivity(intent);
    }

    @Override
    public void jumpSOs() {
        Jump2Activity(SosNumberActivity.class);
    }

    @Override
    public void jumpMocpaer() {
        Jump2Activity(MioPacerActivity.class);
    }

    @Override
    public void jumpTopupCenter() {
        Jump2Activity(TopUpActivity.class);
    }

    @Override
    public void jumpTemperature() {
        Jump2Activity(TemperatureActivity.class);
    }

    @Override
    public void jumpVideoCall() {
        Intent intent = new Intent(activity, VideoCallActivity.class);
        // The cached device supplies the IMEI, so a device must be in the cache when the
        // video-call cell is tapped.
        intent.putExtra("imei", cache.getDevice().getImei());
        startActivity(intent);
    }

    @Override
    public void jumpWatchData() {
        J2Setting();
    }

    @Override
    public void jumpCheckTraffic() {
        // The traffic screen is opened with the boolean extra more_to_traffic set to true.
        Intent intent = new Intent(activity, CheckTrafficActivity.class);
        intent.putExtra("more_to_traffic", true);
        startActivity(intent);
    }

    @Override
    public void jumpLoveReWard() {
        Jump2Activity(LoveRewardActivity.class);
    }

    @Override
    public void showSuccessFind() {
        // Posting through runOnUiThread puts the dialog on the main thread whichever thread the
        // presenter calls this from.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showTextDialog(activity, "查找设备指令已下发");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the lookup from onViewCreated so the function grid is rebuilt whenever the
        // screen comes back, picking up support flags changed elsewhere; unlike onViewCreated it
        // does not update row visibility.
        if (cache.getDevice() != null) {
            List<DeviceInfo> list = greenDaoManager.getSession().getDeviceInfoDao()
                    .queryBuilder()
                    .where(DeviceInfoDao.Properties.Imei.eq(cache.getDevice().getImei()))
                    .list();
            if (list != null && list.size() != 0) {
                selectDeviceInfo = list.get(0);
            }
            if (selectDeviceInfo != null) {
                checkModelVersion(selectDeviceInfo);
            }
        }

    }

    /**
     * Turns the device's support flags into function beans and lays them out as stacked
     * RecyclerViews of lineCount cells each; the returned list is ignored by both callers.
     */
    private List<FunctionBean> checkModelVersion(DeviceInfo selectDeviceInfo) {
        Log.d("device", selectDeviceInfo.toString());
        List<FunctionBean> configList = DeviceFunctionAdapter.getDeviceConfigList(selectDeviceInfo.getSupportPhoto(),
                selectDeviceInfo.getSupportVideoCall(),
                selectDeviceInfo.getSupportFindDevice(),
                selectDeviceInfo.getSupportStep(),
                selectDeviceInfo.getSupportFlow(),
                selectDeviceInfo.getSupportReward(),
                selectDeviceInfo.getSupportRecharge(),
                selectDeviceInfo.getSupportTemperature(),selectDeviceInfo);
        int newLine;
        // An empty or null config list leaves any rows already in llFunctions in place; only a
        // non-empty list clears and rebuilds them.
        if (configList == null || configList.size() == 0) {
        } else {
            if (llFunctions != null && llFunctions.getChildCount() != 0) {
                llFunctions.removeAllViews();
            }
            Log.d("functions", "==========>" + configList.toString());

            // one grid row per lineCount functions, rounded up
            if (configList.size() % lineCount == 0) {
                newLine = configList.size() / lineCount;
            } else {
                newLine = configList.size() / lineCount + 1;
            }
            List<FunctionBean> functionBeans = null;
            int pos = 0;
            for (int i = 0; i < newLine; i++) {
                // Slicing by row: with 10 items, row 0 takes subList(0, 4), row 1 takes (4, 8) and
                // the last row takes (8, 10). With 3 items there is one row, and the first branch
                // takes (0, 3) instead of overrunning the list.
                if (i == 0) {
                    if (configList.size() <= lineCount) {
                        functionBeans = configList.subList(pos, configList.size());
                        pos += lineCount;
                    } else {
                        functionBeans = configList.subList(pos, pos + lineCount);
                        pos += lineCount;
                    }
                } else if (i == newLine - 1) {
                    // The last row always slices to the list end, so a short final row holds the
                    // remainder and needs no bound check.
                    functionBeans = configList.subList(pos, configList.size());
                    pos += lineCount;
                } else {
                    functionBeans = configList.subList(pos, pos + lineCount);
                    pos += lineCount;
                }
                Log.d("functions", i + "==========>" + functionBeans.toString());
                if (functionBeans == null || functionBeans.size() == 0) {

                } else {
                    RecyclerView recyclerView = new RecyclerView(activity);

                    recyclerView.setBackground(getResources().getDrawable(R.drawable.home_baby_bg));
                    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                    // Every row except the last gets a 5 dp bottom margin to separate it from the
                    // next; each row also gets 5 dp of top and bottom padding.
                    if (i != newLine - 1) {
                        layoutParams.setMargins(0,0,0,DisplayUtil.dip2px(activity,5));
                    }
                    recyclerView.setPadding(recyclerView.getPaddingLeft(), DisplayUtil.dip2px(activity, 5), recyclerView.getPaddingRight(), DisplayUtil.dip2px(activity, 5));
                    recyclerView.setLayoutParams(layoutParams);
                    // Each row gets its own adapter over a subList view of configList, and every
                    // adapter reports taps back to this fragment through onFunctionItemClick.
                    WatchRecyManagerAdapter watchRecyManagerAdapter = new WatchRecyManagerAdapter(activity, functionBeans);
                    // The span count equals lineCount, so a full row fills the width and a shorter
                    // last row stays aligned to the same columns.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, lineCount);
                    recyclerView.setAdapter(watchRecyManagerAdapter);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    watchRecyManagerAdapter.setOnFunctionItemClickListener(this);

                    llFunctions.addView(recyclerView);
                }
            }
        }
        return configList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this fragment from the default EventBus when it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFunctionItemClick(String functionName) {
        // Routes a tapped cell's function code to its action; codes not listed here do nothing.
        switch (functionName) {
            case "VIDEO_CALL":
                jumpVideoCall();
                break;
            case "ML":
                jumpMonitor();
                break;
            case "AB":
                jumpContract();
                break;
            case "S0":
                jumpMocpaer();
                break;
            case "FD":
                // FD alone asks for confirmation before acting; the positive button triggers
                // doFindDevice, and the dialog offers no other action.
                DialogUtils.showNormalDialog(activity, "查找设备", "是否查找设备?", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        doFindDevice();
                    }
                }, null);

                break;
            case "DND":
                jumpClassDisable();
                break;
            case "CK":
                jumpAlarm();
                break;
            case "P0":
                jumpPhoto();
                break;
            case "SOS":
                jumpSOs();
                break;
            case "WATACH_DATA":
                jumpWatchData();
                break;
            case "CF":
                jumpCheckTraffic();
                break;
            case "EC":
                jumpLoveReWard();
                break;

            case "VC":
                jumpTopupCenter();
                break;
            case "TEMP":
                jumpTemperature();
                break;
        }

    }
}
