package com.jh.watch.activities.main;

import com.jh.watch.net.HomeBaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

/**
 * Per-activity graph of the main screen; the app component gives it DataCache, GreenDaoManager,
 * SpHelper and the Retrofit builder.
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = {MainModule.class, HomeBaseModule.class})
interface MainComponent {
    void inject(MainActivity activity);
}
