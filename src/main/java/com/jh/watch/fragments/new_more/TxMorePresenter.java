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
    private JuHuoDeviceInfo juHuoDeviceInfo;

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

    @Override
    public void onStart() {
        if (cache.getDevice() != null) {
            view.showLoadingProgress();
            send(api.getDeviceSettings(cache.getDevice().getImei(), openid(), token()), this::show);
        }
    }

    @Override
    public void onStop() {
    }

    public void setRejectStrangerCall(int type) {
        command("rejectStrangeCall", type, this::show);
    }

    public void setVolumeSetting(int volume) {
        command("volume", volume, this::show);
    }

    public void findDevice(int type) {
        command("findDevice", type, settings -> view.showSuccessFind());
    }

    public void shutDownRemoteDevice() {
        command("shutdown", 1, settings -> { });
    }

    public void resetWatch(Context context) {
        command("reset", 1, this::show);
    }

    /** Unbinds the current watch; on success its row goes, the next stored watch becomes current and the screen leaves. */
    public void deleteDevice(Activity activity) {
        final String imei = cache.getDevice().getImei();
        view.showShuttingDownDialog();
        send(api.unbindDevice(imei, openid(), token()), response -> {
            DeviceInfoDao dao = greenDaoManager.getSession().getDeviceInfoDao();
            dao.deleteByKey(imei);
            List<DeviceInfo> rest = dao.loadAll();
            if (rest.isEmpty()) {
                cache.setDevice(null);
            } else {
                cache.updateDevice(rest.get(0));
            }
            EventBus.getDefault().post(new ChangeUnBindEvent(true));
            view.Go2First();
        });
    }

    public void call(Activity activity, String phone) {
        Intent dial = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        if (RxPermissionUtils.requestPermissions(activity, granted -> {
            if (granted) {
                activity.startActivity(dial);
            }
        }, Manifest.permission.CALL_PHONE)) {
            activity.startActivity(dial);
        }
    }

    private void show(DeviceSettingResponse settings) {
        juHuoDeviceInfo = new JuHuoDeviceInfo(cache.getDevice().getImei(), settings.getOpRejectStrangeCall(),
                settings.getOpSettingVolume());
        view.setRejectStrangerCall(settings.getOpRejectStrangeCall());
        view.setVolume(settings.getOpSettingVolume());
        view.setLocationMode(settings.getOpLocationMode());
    }

    private void command(String type, int value, Answer<DeviceSettingResponse> then) {
        view.showLoadingProgress();
        send(api.sendDeviceCommand(cache.getDevice().getImei(), openid(), token(), type, value), then);
    }

    private <T extends BaseResponse> void send(Observable<T> call, Answer<T> then) {
        call.compose(RxHelper.<T>io_main())
                .compose(provider.<T>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<T>() {
                    @Override
                    public void onSuccess(T response) {
                        view.hideProgress();
                        then.on(response);
                    }

                    @Override
                    public void onFailure(T response) {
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

    private String openid() {
        return cache.getUser().getOpenid();
    }

    private String token() {
        return cache.getUser().getAccesstoken();
    }

    private interface Answer<T> {
        void on(T response);
    }
}
