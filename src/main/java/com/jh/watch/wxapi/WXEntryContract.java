package com.jh.watch.wxapi;

import com.lk.baselibrary.bean.WxUserinfoResponse;
import com.midezo.adddevice.base.mvp.IBasePresenter;
import com.midezo.adddevice.base.mvp.IBaseView;

/** The WeChat login of the login screen. */
public interface WXEntryContract {
    interface IView extends IBaseView {
    }

    interface IPresenter extends IBasePresenter {
        /** Logs the WeChat user (WeChat's openid and access token) in to the backend; type is the LOGIN_TYPE. */
        void getWxUserInfo(String openid, String accesstoken, int type, WxUserinfoResponse userInfo);
    }
}
