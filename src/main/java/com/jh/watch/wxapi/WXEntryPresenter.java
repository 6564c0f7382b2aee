/*
 * Completes the WeChat sign-in on the backend. getWxUserInfo sends the openid, access token, login
 * type, nickname and avatar URL through AddDeviceNetApi.wxLogin on the io scheduler and handles
 * the answer on the main thread. On success, LoginActivity.store saves the login, the main screen
 * is started by class name and this activity finishes. On failure, the server's message is shown
 * as a toast and the screen stays open. The injecting component supplies the activity, view and
 * API.
 */
package com.jh.watch.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jh.watch.login.LoginActivity;
import com.lk.baselibrary.bean.WxUserinfoResponse;
import com.midezo.adddevice.base.mvp.IBaseView;
import com.midezo.adddevice.bean.LoginResponse;
import com.midezo.adddevice.rxretrofit.AddDeviceNetApi;
import com.midezo.adddevice.rxretrofit.ResponseSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/** Logs the WeChat user in to the backend, stores the user and opens the main screen. */
public class WXEntryPresenter implements WXEntryContract.IPresenter {
    private final Activity activity;
    private final IBaseView view;
    private final AddDeviceNetApi api;

    @Inject
    public WXEntryPresenter(Activity activity, IBaseView view, AddDeviceNetApi api) {
        this.activity = activity;
        this.view = view;
        this.api = api;
    }

    @Override
    public void getWxUserInfo(String openid, String accesstoken, final int type, WxUserinfoResponse userInfo) {
        // userInfo must be non-null; its nickname and avatar URL may be null and are passed on as
        // they are.
        api.wxLogin(openid, accesstoken, type, userInfo.getNickname(), userInfo.getHeadimgurl())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        LoginActivity.store(activity, response, type);
                        Intent intent = new Intent();
                        // The main screen is named by a string under the package name: package
                        // com.jh.watch gives com.jh.watch.activities.main.MainActivity. No
                        // compile-time reference to that class is needed.
                        intent.setClassName(activity.getPackageName(), activity.getPackageName() + ".activities.main.MainActivity");
                        // 0: the account has no phone yet, so the home tab asks to bind one.
                        intent.putExtra("wxStatus", TextUtils.isEmpty(response.getPhone()) ? 0 : 1);
                        activity.startActivity(intent);
                        activity.finish();
                    }

                    @Override
                    public void onFailure(LoginResponse response) {
                        view.showShortToast(response.getMsg());
                    }
                });
    }
}
