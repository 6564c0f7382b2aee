/*
 * Supplies one screen's Activity, lifecycle, view and RxHelper to a device screen's component.
 * With @PerActivity each binding yields one value per component.
 */
package com.midezo.deviceinfo.base.dagger;

import android.app.Activity;

import com.lk.baselibrary.dagger.PerActivity;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import dagger.Module;
import dagger.Provides;

/** The screen, its lifecycle and its view, for the presenters of the device screens. */
@Module
public class ActivityModule {
    private final RxAppCompatActivity activity;
    private final IBaseView view;

    public ActivityModule(RxAppCompatActivity activity, IBaseView view) {
        this.activity = activity;
        this.view = view;
    }

    @Provides
    @PerActivity
    public Activity provideActivity() {
        // The same RxAppCompatActivity serves both as Activity and, through rxlifecycle, as the
        // LifecycleProvider below.
        return activity;
    }

    @Provides
    @PerActivity
    public LifecycleProvider<ActivityEvent> provideLifecycleProvider() {
        return activity;
    }

    @Provides
    @PerActivity
    public IBaseView provideView() {
        // The view is passed in on its own, so the screen decides which IBaseView its presenter
        // gets.
        return view;
    }

    @Provides
    @PerActivity
    public RxHelper<ActivityEvent> provideRxHelper() {
        // Builds a new RxHelper on each call; the scope keeps one per component.
        return new RxHelper<>();
    }
}
