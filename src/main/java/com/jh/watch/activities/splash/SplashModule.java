/*
 * Hands the splash presenter three objects fixed at construction: the view, the activity as its
 * lifecycle source, and the settings helper. @PerActivity lets the component keep one instance of
 * each.
 */
package com.jh.watch.activities.splash;

import com.lk.baselibrary.dagger.PerActivity;
import com.lk.baselibrary.utils.SpHelper;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.Module;
import dagger.Provides;

/** The splash screen as the presenter's view and lifecycle, and its settings. */
@Module
public class SplashModule {
    private final SplashActivity activity;
    private final SplashContract.View view;
    private final SpHelper sp;

    public SplashModule(SplashActivity activity, SplashContract.View view, SpHelper sp) {
        this.activity = activity;
        this.view = view;
        this.sp = sp;
    }

    @Provides
    @PerActivity
    public SplashContract.View provideView() {
        return view;
    }

    @Provides
    @PerActivity
    public LifecycleProvider<ActivityEvent> provideLifecycleProvider() {
        // The activity itself serves as the LifecycleProvider, so bindUntilEvent in the presenter
        // follows this activity's DESTROY event.
        return activity;
    }

    @Provides
    @PerActivity
    public SpHelper provideSpHelper() {
        return sp;
    }
}
