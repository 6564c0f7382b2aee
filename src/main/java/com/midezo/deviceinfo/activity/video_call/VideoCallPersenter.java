/*
 * Sends the video call requests to JokeNetApi, each with the cached device's IMEI and the user's
 * openid and access token. Each request is composed with the rxfamily RxHelper's io_main
 * transformer and answered through a ResponseSubscriber. Every callback first checks mView, which
 * RxBasePresenter sets to null when the screen's lifecycle ends, so late answers are dropped
 * instead of reaching a finished screen. onStart, called from BasePresenterActivity.onStart,
 * fetches renew details each time the screen starts, but only for provider 4.
 */
package com.midezo.deviceinfo.activity.video_call;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.bean.ReNewResponse;
import com.midezo.deviceinfo.bean.VideoCallResponse;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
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
        // The superclass casts baseView to VideoCallContract.IView, so the injected view must
        // implement it.
        super(baseView, provider, rxHelper);
        this.netApi = netApi;
        this.dataCache = dataCache;
    }

    /**
     * These three helpers read DataCache again on every request, so a request uses the device and
     * user cached at the moment it is sent.
     */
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
        // Only success is handled here; failures and errors are left to ResponseSubscriber's own
        // handling.
        netApi.getVideoFamilies(imei(), openid(), token())
                .compose(com.dorrelix.mine.rxfamily.RxHelper.<VideoFamilyResponse>io_main())
                .subscribe(new ResponseSubscriber<VideoFamilyResponse>() {
                    @Override
                    public void onSuccess(VideoFamilyResponse response) {
                        if (mView != null) {
                            mView.showVideoFamilyList(response);
                        }
                    }
                });
    }

    @Override
    public void requestJuPhoonAccount() {
        netApi.getVideoAccount(imei(), openid(), token())
                .compose(com.dorrelix.mine.rxfamily.RxHelper.<VideoCallResponse>io_main())
                .subscribe(new ResponseSubscriber<VideoCallResponse>() {
                    @Override
                    public void onSuccess(VideoCallResponse response) {
                        if (mView != null) {
                            mView.requestVideoPermissionSuccess(response);
                        }
                    }

                    @Override
                    public void onFailure(VideoCallResponse response) {
                        // The default failure handling runs first, then the view is told. The
                        // error text is shown only when the server sent a message.
                        super.onFailure(response);
                        if (mView != null) {
                            mView.requestVideoPermissionFailed();
                            if (response.getMsg() != null) {
                                mView.showAccountError(response.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error also reports failure, but it has no server message to
                        // show.
                        super.onError(e);
                        if (mView != null) {
                            mView.requestVideoPermissionFailed();
                        }
                    }
                });
    }

    @Override
    public void submitTotalDuration(final int talkTime, final boolean finishFlag, String videoId, int waitTime, boolean isProvider4) {
        // talkTime and finishFlag are final because the success callback echoes them back to the
        // view.
        netApi.submitVideoDuration(imei(), openid(), token(), videoId, talkTime, waitTime, finishFlag, isProvider4)
                .compose(com.dorrelix.mine.rxfamily.RxHelper.<BaseResponse>io_main())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mView != null) {
                            mView.showPushTotalDuration(talkTime, finishFlag);
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        // A rejected report only shows the server's message; the view gets no
                        // separate failure callback, and errors keep the default handling.
                        super.onFailure(response);
                        if (mView != null) {
                            if (response.getMsg() != null) {
                                mView.showAccountError(response.getMsg());
                            }
                        }
                    }
                });
    }

    /** Time-limited watches (provider 4) show when their video service ends. */
    @Override
    public void onStart() {
        // getProvider is read each time the screen starts, so the renew request follows the
        // provider as it is at that moment.
        if (mView != null && mView.getProvider() == 4) {
            netApi.getVideoRenew(imei(), openid(), token())
                    .compose(com.dorrelix.mine.rxfamily.RxHelper.<ReNewResponse>io_main())
                    .subscribe(new ResponseSubscriber<ReNewResponse>() {
                        @Override
                        public void onSuccess(ReNewResponse response) {
                            if (mView != null) {
                                mView.showReNewMessage(response);
                            }
                        }
                    });
        }
    }

    /**
     * Nothing to release here: late callbacks are already stopped by the mView checks.
     */
    @Override
    public void onStop() {
    }
}
