package com.midezo.deviceinfo.activity.video_call;

import com.lk.baselibrary.DataCache;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

/** The video call's server calls for the cached device and user; answers reach the view while it lives. */
public class VideoCallPersenter extends RxBasePresenter<VideoCallContract.IView, ActivityEvent>
        implements VideoCallContract.IPresenter {
    private final JokeNetApi netApi;
    private final DataCache dataCache;

    @Inject
    public VideoCallPersenter(IBaseView baseView, LifecycleProvider<ActivityEvent> provider,
                              RxHelper<ActivityEvent> rxHelper,
                              JokeNetApi netApi, DataCache dataCache) {
        super(baseView, provider, rxHelper);
        this.netApi = netApi;
        this.dataCache = dataCache;
    }

    private String imei() {
        return dataCache.getDevice().getImei();
    }

    private String openid() {
        return dataCache.getUser().getOpenid();
    }

    private String token() {
        return dataCache.getUser().getAccesstoken();
    }

    @Override
    public void getVideoFamilies() {
        call(netApi.getVideoFamilies(imei(), openid(), token()), response -> mView.showVideoFamilyList(response), msg -> { });
    }

    @Override
    public void requestJuPhoonAccount() {
        call(netApi.getVideoAccount(imei(), openid(), token()), response -> mView.requestVideoPermissionSuccess(response), msg -> {
            mView.requestVideoPermissionFailed();
            if (msg != null) {
                mView.showAccountError(msg);
            }
        });
    }

    @Override
    public void submitTotalDuration(final int talkTime, final boolean finishFlag, String videoId, int waitTime, boolean isProvider4) {
        call(netApi.submitVideoDuration(imei(), openid(), token(), videoId, talkTime, waitTime, finishFlag, isProvider4),
                response -> mView.showPushTotalDuration(talkTime, finishFlag), msg -> {
                    if (msg != null) {
                        mView.showAccountError(msg);
                    }
                });
    }

    /** Time-limited watches (provider 4) show when their video service ends. */
    @Override
    public void onStart() {
        if (mView != null && mView.getProvider() == 4) {
            call(netApi.getVideoRenew(imei(), openid(), token()), response -> mView.showReNewMessage(response), msg -> { });
        }
    }

    @Override
    public void onStop() {
    }
}
