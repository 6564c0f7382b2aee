/*
 * Dagger module that hands the component the main screen's view and lifecycle provider, both given
 * to its constructor, so the component builder needs an instance of it.
 */
package com.jh.watch.activities.main;

import com.lk.baselibrary.dagger.PerActivity;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.Module;
import dagger.Provides;

/** The main screen as the presenter's view and lifecycle. */
@Module
public class MainModule {
    private final MainActivity activity;
    private final MainContract.View view;

    public MainModule(MainActivity activity, MainContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    @Provides
    @PerActivity
    public MainContract.View provideView() {
        return view;
    }

    @Provides
    @PerActivity
    public LifecycleProvider<ActivityEvent> provideLifecycleProvider() {
        // The activity is returned as the lifecycle provider, so MainActivity must implement
        // LifecycleProvider<ActivityEvent> for this to compile.
        return activity;
    }
}
