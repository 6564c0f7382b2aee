/*
 * Keeps the more screen's view and fragment lifecycle from construction and hands them to the more
 * component, which memoizes each; the presenter uses them to update the screen and end its
 * requests at DESTROY.
 */
package com.jh.watch.fragments.new_more;

import com.lk.baselibrary.dagger.PerActivity;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.Module;
import dagger.Provides;

/** The more screen's view and lifecycle, for its presenter. */
@Module
public class TxMoreModule {
    private final TxMoreContract.IView view;
    private final LifecycleProvider<FragmentEvent> provider;

    public TxMoreModule(TxMoreContract.IView view, LifecycleProvider<FragmentEvent> provider) {
        this.view = view;
        this.provider = provider;
    }

    @Provides
    @PerActivity
    public TxMoreContract.IView provideView() {
        return view;
    }

    @Provides
    @PerActivity
    public LifecycleProvider<FragmentEvent> provideLifecycleProvider() {
        return provider;
    }
}
