/*
 * Dagger generates this component, which draws on AppComponent's exposed bindings and the two
 * modules, giving one instance per screen.
 */
package com.midezo.deviceinfo.activity.user_data;

import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;

import dagger.Component;

/** Per-activity graph of the user data screen. */
@PerActivity
@Component(dependencies = AppComponent.class, modules = {ActivityModule.class, BaseModule.class})
public interface UserDataComponent {
    // Fills UserDataActivity's @Inject members, inherited ones included, so it must run before
    // they are read.
    void inject(UserDataActivity activity);
}
