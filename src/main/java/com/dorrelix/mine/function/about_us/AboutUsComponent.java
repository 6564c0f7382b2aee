package com.dorrelix.mine.function.about_us;

import com.dorrelix.mine.retrofit.MineNetModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

/** Per-activity graph of the About screen: DataCache from the app component, the mine calls from MineNetModule. */
@PerActivity
@Component(dependencies = AppComponent.class, modules = MineNetModule.class)
interface AboutUsComponent {
    void inject(AboutActivity activity);
}
