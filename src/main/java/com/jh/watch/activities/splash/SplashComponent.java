/*
 * Per-activity Dagger component that builds on the app component, with the home base and splash
 * modules. daggerInit uses inject to fill SplashActivity.
 */
package com.jh.watch.activities.splash;

import com.jh.watch.net.HomeBaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class, modules = {HomeBaseModule.class,SplashModule.class})
interface SplashComponent {
    void inject(SplashActivity activity);
}
