/*
 * Declares the top-up screen's injection; DaggerTopUpActivityComponent implements it with
 * AppComponent, ActivityModule and BaseModule as inputs.
 */
package com.midezo.deviceinfo.activity.topup_center;

import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;

import dagger.Component;

/** Per-activity graph of the top-up screen. */
@PerActivity
@Component(dependencies = AppComponent.class, modules = {ActivityModule.class, BaseModule.class})
public interface TopUpActivityComponent {
    void inject(TopUpActivity activity);
}
