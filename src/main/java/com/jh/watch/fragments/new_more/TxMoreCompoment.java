package com.jh.watch.fragments.new_more;

import com.jh.watch.fragments.more.base.MyBaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

/** Graph of the more screen; the app component gives it DataCache, GreenDaoManager and the Retrofit builder. */
@PerActivity
@Component(dependencies = AppComponent.class, modules = {MyBaseModule.class, TxMoreModule.class})
interface TxMoreCompoment {
    void inject(TxMoreFragment fragment);
}
