package com.jh.watch.wxapi;

import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;
import com.midezo.adddevice.base.dagger.ActivityModule;
import com.midezo.adddevice.base.dagger.BaseModule;

import dagger.Component;

/**
 * Per-activity graph of the login screen; the app component gives it DataCache, GreenDaoManager
 * and the Retrofit builder.
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = {ActivityModule.class, BaseModule.class})
interface WXEnptyComponent {
    void inject(ChooseLoginActivity activity);
}
