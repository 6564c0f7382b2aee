/*
 * Provides the activity and IBaseView given at construction to the presenters of an adddevice
 * screen; both providers are scoped @PerActivity and return the same stored instances.
 */
package com.midezo.adddevice.base.dagger;

import android.app.Activity;

import com.lk.baselibrary.dagger.PerActivity;
import com.midezo.adddevice.base.mvp.IBaseView;

import dagger.Module;
import dagger.Provides;

/** The screen and its view, for the presenters of the adddevice screens. */
@Module
public class ActivityModule {
    private final Activity activity;
    private final IBaseView view;

    public ActivityModule(Activity activity, IBaseView view) {
        this.activity = activity;
        this.view = view;
    }

    @Provides
    @PerActivity
    public Activity provideActivity() {
        return activity;
    }

    @Provides
    @PerActivity
    public IBaseView provideView() {
        return view;
    }
}
