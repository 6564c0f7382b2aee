/*
 * Hands the home tab's view and fragment lifecycle, both given at construction, to the home
 * component, where each provide method returns the stored instance unchanged for the presenter to
 * use.
 */
package com.jh.watch.fragments.new_homefragment;

import com.lk.baselibrary.dagger.PerActivity;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.Module;
import dagger.Provides;

/** The home tab as the presenter's view and lifecycle. */
@Module
public class TxNewFragModule {
    private final TxNewHomeFragContract.TxNewFragView view;
    private final LifecycleProvider<FragmentEvent> lifecycleProvider;

    /**
     * Both arguments are kept exactly as passed; the module builds nothing itself.
     */
    public TxNewFragModule(TxNewHomeFragContract.TxNewFragView view, LifecycleProvider<FragmentEvent> lifecycleProvider) {
        this.view = view;
        this.lifecycleProvider = lifecycleProvider;
    }

    @Provides
    @PerActivity
    public TxNewHomeFragContract.TxNewFragView provideView() {
        return view;
    }

    @Provides
    @PerActivity
    public LifecycleProvider<FragmentEvent> provideLifecycleProvider() {
        return lifecycleProvider;
    }
}
