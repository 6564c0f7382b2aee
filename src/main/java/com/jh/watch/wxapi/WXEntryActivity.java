package com.jh.watch.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.bean.WxAccessTokenResponse;
import com.lk.baselibrary.bean.WxUserinfoResponse;
import com.lk.baselibrary.utils.SpHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's callback screen, without UI (translucent, so the login screen under it keeps listening):
 * started by the app it asks WeChat for a sign-in; started by WeChat with the sign-in's code it
 * fetches the WeChat user, stores WeChat's openid and access token and posts the user on EventBus.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        if (!api.handleIntent(getIntent(), this)) {
            api.registerApp(APP_ID);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "login";
            api.sendReq(req);
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    /** A cancelled or denied sign-in just closes the screen. */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode != BaseResp.ErrCode.ERR_OK || !(resp instanceof SendAuth.Resp)) {
            finish();
            return;
        }
        final SpHelper sp = SpHelper.init(this);
        final WxNetApi wx = MyApplication.getAppComponent().provideRetrofit()
                .baseUrl(BaseUrl.server("https://api.weixin.qq.com/")).build().create(WxNetApi.class);
        wx.getAccessToken(APP_ID, APP_SECRET, ((SendAuth.Resp) resp).code, "authorization_code")
                .flatMap(new Function<WxAccessTokenResponse, ObservableSource<WxUserinfoResponse>>() {
                    @Override
                    public ObservableSource<WxUserinfoResponse> apply(WxAccessTokenResponse token) throws Exception {
                        sp.putString("openid", token.getOpenid());
                        sp.putString("accesstoken", token.getAccess_token());
                        return wx.getUserInfo(token.getAccess_token(), token.getOpenid());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WxUserinfoResponse>() {
                    @Override
                    public void accept(WxUserinfoResponse userInfo) throws Exception {
                        // WeChat answers a refused code or token with an error and no openid.
                        if (userInfo.getOpenid() != null) {
                            EventBus.getDefault().post(userInfo);
                        }
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        finish();
                    }
                });
    }
}
