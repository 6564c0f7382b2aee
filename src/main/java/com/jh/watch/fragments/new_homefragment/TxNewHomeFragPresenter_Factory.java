/*
 * Dagger factory for the home fragment presenter. Each get() takes a fresh value from each of its
 * five providers, calls the presenter constructor with them, and then runs the members injector on
 * the new instance. The static create method wraps the same six arguments, and the factory keeps
 * no instance between calls.
 */
package com.jh.watch.fragments.new_homefragment;

import com.jh.watch.net.HomeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TxNewHomeFragPresenter_Factory implements Factory<TxNewHomeFragPresenter> {
  private final MembersInjector<TxNewHomeFragPresenter> txNewHomeFragPresenterMembersInjector;

  private final Provider<TxNewHomeFragContract.TxNewFragView> viewProvider;

  /**
   * Stores the argument named lifecycleProviderProvider; it supplies the lifecycle provider passed
   * to the presenter.
   */
  private final Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider;

  private final Provider<HomeNetApi> apiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public TxNewHomeFragPresenter_Factory(
      MembersInjector<TxNewHomeFragPresenter> txNewHomeFragPresenterMembersInjector,
      Provider<TxNewHomeFragContract.TxNewFragView> viewProvider,
      Provider<LifecycleProvider<FragmentEvent>> lifecycleProviderProvider,
      Provider<HomeNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.txNewHomeFragPresenterMembersInjector = txNewHomeFragPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.lifecycleProvider = lifecycleProviderProvider;
    this.apiProvider = apiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  @Override
  public TxNewHomeFragPresenter get() {
    // Constructor injection runs first and member injection second on the same object, and that
    // injected object is the one returned.
    return MembersInjectors.injectMembers(
        txNewHomeFragPresenterMembersInjector,
        new TxNewHomeFragPresenter(
            viewProvider.get(),
            lifecycleProvider.get(),
            apiProvider.get(),
            dataCacheProvider.get(),
            greenDaoManagerProvider.get()));
  }

  public static Factory<TxNewHomeFragPresenter> create(
      MembersInjector<TxNewHomeFragPresenter> txNewHomeFragPresenterMembersInjector,
      Provider<TxNewHomeFragContract.TxNewFragView> viewProvider,
      Provider<LifecycleProvider<FragmentEvent>> lifecycleProviderProvider,
      Provider<HomeNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new TxNewHomeFragPresenter_Factory(
        txNewHomeFragPresenterMembersInjector,
        viewProvider,
        lifecycleProviderProvider,
        apiProvider,
        dataCacheProvider,
        greenDaoManagerProvider);
  }
}
