/*
 * Drives the more screen for the watch held in DataCache: onStart fetches its settings, and each
 * command method sends one setting change or action through JokeNetApi, then usually shows the
 * settings the server returns. Every request passes through RxHelper.io_main and ends at the
 * fragment's DESTROY event; each shows a progress or dialog first and hides it on success, failure
 * and error. IMEI, openid and token are read from DataCache on every call, so a new current watch
 * or user applies from the next request. deleteDevice also edits the local DeviceInfo table and
 * the cache and posts ChangeUnBindEvent.
 */
package com.jh.watch.fragments.new_more;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorrelix.mine.rxfamily.RxHelper;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.ChangeUnBindEvent;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.JuHuoDeviceInfo;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.DeviceSettingResponse;
import com.midezo.deviceinfo.utils.RxPermissionUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

/** Loads the current watch's settings whenever the more screen starts and sends the screen's commands to the server. */
public class TxMorePresenter implements IBasePresenter {
    private final TxMoreContract.IView view;
    private final LifecycleProvider<FragmentEvent> provider;
    private final JokeNetApi api;
    private final DataCache cache;
    private final GreenDaoManager greenDaoManager;
    /**
     * Rebuilt by show() from each settings reply; holds the IMEI, stranger-call and volume values,
     * but not the location mode.
     */
    private JuHuoDeviceInfo juHuoDeviceInfo;

    /**
     * Only stores its arguments; nothing is requested until onStart or a command method runs.
     */
    @Inject
    public TxMorePresenter(TxMoreContract.IView view, LifecycleProvider<FragmentEvent> provider, JokeNetApi api,
                           DataCache cache, GreenDaoManager greenDaoManager) {
        this.view = view;
        this.provider = provider;
        this.api = api;
        this.cache = cache;
        this.greenDaoManager = greenDaoManager;
    }

    /** The watch's settings as last reported, null until they arrive. */
    public JuHuoDeviceInfo getJuHuoDeviceInfo() {
        return juHuoDeviceInfo;
    }

    /**
     * With no current watch nothing is requested and the screen keeps what it showed; otherwise
     * the settings are fetched again on every start.
     */
    @Override
    public void onStart() {
        if (cache.getDevice() != null) {
            view.showLoadingProgress();
            api.getDeviceSettings(cache.getDevice().getImei(), openid(), token())
                    .compose(RxHelper.<DeviceSettingResponse>io_main())
                    .compose(provider.<DeviceSettingResponse>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new ResponseSubscriber<DeviceSettingResponse>() {
                        @Override
                        public void onSuccess(DeviceSettingResponse response) {
                            view.hideProgress();
                            show(response);
                        }

                        @Override
                        public void onFailure(DeviceSettingResponse response) {
                            view.hideProgress();
                            view.showShortToast(response.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base subscriber handles the error first; unlike onFailure, no
                            // message toast is shown here.
                            super.onError(e);
                            view.hideProgress();
                        }
                    });
        }
    }

    /**
     * Requests are not ended at stop; only bindUntilEvent ends them, at DESTROY.
     */
    @Override
    public void onStop() {
    }

    /**
     * Sends rejectStrangeCall with type as value; the reply goes to show(), so the screen shows
     * what the server reports rather than what was asked.
     */
    public void setRejectStrangerCall(int type) {
        command("rejectStrangeCall", type)
                .compose(RxHelper.<DeviceSettingResponse>io_main())
                .compose(provider.<DeviceSettingResponse>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<DeviceSettingResponse>() {
                    @Override
                    public void onSuccess(DeviceSettingResponse response) {
                        view.hideProgress();
                        show(response);
                    }

                    @Override
                    public void onFailure(DeviceSettingResponse response) {
                        view.hideProgress();
                        view.showShortToast(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                    }
                });
    }

    /**
     * Same flow with the volume command: setVolumeSetting(5) sends type "volume" with value 5, and
     * the volume in the reply reaches view.setVolume.
     */
    public void setVolumeSetting(int volume) {
        command("volume", volume)
                .compose(RxHelper.<DeviceSettingResponse>io_main())
                .compose(provider.<DeviceSettingResponse>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<DeviceSettingResponse>() {
                    @Override
                    public void onSuccess(DeviceSettingResponse response) {
                        view.hideProgress();
                        show(response);
                    }

                    @Override
                    public void onFailure(DeviceSettingResponse response) {
                        view.hideProgress();
                        view.showShortToast(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                    }
                });
    }

    /**
     * Unlike the setting commands, success only shows the found notice; juHuoDeviceInfo and the
     * shown settings stay as they were.
     */
    public void findDevice(int type) {
        command("findDevice", type)
                .compose(RxHelper.<DeviceSettingResponse>io_main())
                .compose(provider.<DeviceSettingResponse>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<DeviceSettingResponse>() {
                    @Override
                    public void onSuccess(DeviceSettingResponse response) {
                        view.hideProgress();
                        view.showSuccessFind();
                    }

                    @Override
                    public void onFailure(DeviceSettingResponse response) {
                        view.hideProgress();
                        view.showShortToast(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                    }
                });
    }

    /**
     * Sends the shutdown command with value 1; success just hides the progress, with no settings
     * refresh.
     */
    public void shutDownRemoteDevice() {
        command("shutdown", 1)
                .compose(RxHelper.<DeviceSettingResponse>io_main())
                .compose(provider.<DeviceSettingResponse>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<DeviceSettingResponse>() {
                    @Override
                    public void onSuccess(DeviceSettingResponse response) {
                        view.hideProgress();
                    }

                    @Override
                    public void onFailure(DeviceSettingResponse response) {
                        view.hideProgress();
                        view.showShortToast(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                    }
                });
    }

    /**
     * Sends the reset command with value 1 and shows the reply as the new settings.
     */
    public void resetWatch(Context context) {
        command("reset", 1)
                .compose(RxHelper.<DeviceSettingResponse>io_main())
                .compose(provider.<DeviceSettingResponse>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<DeviceSettingResponse>() {
                    @Override
                    public void onSuccess(DeviceSettingResponse response) {
                        view.hideProgress();
                        show(response);
                    }

                    @Override
                    public void onFailure(DeviceSettingResponse response) {
                        view.hideProgress();
                        view.showShortToast(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                    }
                });
    }

    /** Unbinds the current watch; on success its row goes, the next stored watch becomes current and the screen leaves. */
    public void deleteDevice(Activity activity) {
        // Needs a current watch; the IMEI is read before the request and held final, so the
        // success path deletes the row of the watch that was unbound even if the cache changes
        // meanwhile.
        final String imei = cache.getDevice().getImei();
        view.showShuttingDownDialog();
        api.unbindDevice(imei, openid(), token())
                .compose(RxHelper.<BaseResponse>io_main())
                .compose(provider.<BaseResponse>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        view.hideProgress();
                        // After deleting by IMEI, the first remaining row in loadAll order becomes
                        // current; with none left the cache's device becomes null.
                        DeviceInfoDao dao = greenDaoManager.getSession().getDeviceInfoDao();
                        dao.deleteByKey(imei);
                        List<DeviceInfo> rest = dao.loadAll();
                        if (rest.isEmpty()) {
                            cache.setDevice(null);
                        } else {
                            cache.updateDevice(rest.get(0));
                        }
                        // Posted only after the cache is updated, so subscribers see the new
                        // current watch; Go2First follows.
                        EventBus.getDefault().post(new ChangeUnBindEvent(true));
                        view.Go2First();
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        view.hideProgress();
                        view.showShortToast(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideProgress();
                    }
                });
    }

    /**
     * When requestPermissions returns true the call starts at once; otherwise only the listener
     * can start it, and only when it reports granted.
     */
    public void call(Activity activity, String phone) {
        Intent dial = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        if (RxPermissionUtils.requestPermissions(activity, new RxPermissionUtils.OnPermisstionRejectListener() {
            @Override
            public void onPermissionReject(boolean granted) {
                if (granted) {
                    activity.startActivity(dial);
                }
            }
        }, Manifest.permission.CALL_PHONE)) {
            activity.startActivity(dial);
        }
    }

    /**
     * Needs a current watch for the IMEI; the view then gets the three settings in order: stranger
     * call, volume, location mode.
     */
    private void show(DeviceSettingResponse settings) {
        juHuoDeviceInfo = new JuHuoDeviceInfo(cache.getDevice().getImei(), settings.getOpRejectStrangeCall(),
                settings.getOpSettingVolume());
        view.setRejectStrangerCall(settings.getOpRejectStrangeCall());
        view.setVolume(settings.getOpSettingVolume());
        view.setLocationMode(settings.getOpLocationMode());
    }

    /**
     * Progress shows as soon as the Observable is built, before subscription; every command caller
     * hides it in all three callbacks.
     */
    private Observable<DeviceSettingResponse> command(String type, int value) {
        view.showLoadingProgress();
        return api.sendDeviceCommand(cache.getDevice().getImei(), openid(), token(), type, value);
    }

    /**
     * Needs a logged-in user in DataCache; openid and token are read afresh for each request.
     */
    private String openid() {
        return cache.getUser().getOpenid();
    }

    private String token() {
        return cache.getUser().getAccesstoken();
    }
}
