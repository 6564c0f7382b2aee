package com.jh.watch.activities.splash;

import com.dorrelix.mine.rxfamily.RxHelper;
import com.jh.watch.activities.main.MainPresenter;
import com.jh.watch.bean.DeviceListResponse;
import com.jh.watch.net.HomeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.utils.SpHelper;
import com.midezo.adddevice.rxretrofit.ResponseSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

/**
 * The splash's server calls for the cached user: whether the account still answers with its
 * watches, and the ad configuration. Answers are dropped once the screen is destroyed.
 */
public class SplashPresenter extends SplashBasePresent<SplashContract.View> implements SplashContract.Presenter {
    private final LifecycleProvider<ActivityEvent> lifecycleProvider;
    private final SpHelper sp;

    @Inject
    public SplashPresenter(SplashContract.View view, LifecycleProvider<ActivityEvent> lifecycleProvider, HomeNetApi api,
                           DataCache dataCache, SpHelper sp) {
        super(view, api, dataCache);
        this.lifecycleProvider = lifecycleProvider;
        this.sp = sp;
    }

    /** The user's watches: an answer with code 0 is success; a refusal or no answer is failure. */
    @Override
    public void getChatGroupMembers() {
        UserInfo user = dataCache.getUser();
        api.getBindDevices(user.getOpenid(), user.getAccesstoken())
                .compose(RxHelper.<DeviceListResponse>io_main())
                .compose(lifecycleProvider.<DeviceListResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<DeviceListResponse>() {
                    @Override
                    public void onSuccess(DeviceListResponse response) {
                        view.getSuccess();
                    }

                    @Override
                    public void onFailure(DeviceListResponse response) {
                        view.getFail();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.getFail();
                    }
                });
    }

    @Override
    public void getAdConfig() {
        MainPresenter.getAdConfig(api, dataCache, sp, lifecycleProvider);
    }
}
