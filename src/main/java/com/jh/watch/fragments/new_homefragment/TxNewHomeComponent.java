package com.jh.watch.fragments.new_homefragment;

import com.jh.watch.net.HomeBaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

/**
 * Graph of the home tab; the app component gives it DataCache, GreenDaoManager, Picasso and the
 * Retrofit builder.
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = {TxNewFragModule.class, HomeBaseModule.class})
interface TxNewHomeComponent {
    void inject(TxNewHomeFragment fragment);
}
