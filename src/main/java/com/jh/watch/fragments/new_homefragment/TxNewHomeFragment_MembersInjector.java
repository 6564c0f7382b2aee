/*
 * Dagger members injector for the home fragment. injectMembers sets its GreenDao manager, data
 * cache, Picasso instance and presenter by assigning fields directly from four providers. The
 * static inject methods each set one of those fields on their own. Because the fields are written
 * directly, they must stay visible to this package.
 */
package com.jh.watch.fragments.new_homefragment;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TxNewHomeFragment_MembersInjector implements MembersInjector<TxNewHomeFragment> {
  private final Provider<GreenDaoManager> greenDaoManagerProvider;
  private final Provider<DataCache> dataCacheProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<TxNewHomeFragPresenter> txNewHomeFragPresenterProvider;

  public TxNewHomeFragment_MembersInjector(Provider<GreenDaoManager> greenDaoManagerProvider, Provider<DataCache> dataCacheProvider, Provider<Picasso> picassoProvider, Provider<TxNewHomeFragPresenter> txNewHomeFragPresenterProvider) {
    this.greenDaoManagerProvider = greenDaoManagerProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.picassoProvider = picassoProvider;
    this.txNewHomeFragPresenterProvider = txNewHomeFragPresenterProvider;
  }

  public static MembersInjector<TxNewHomeFragment> create(Provider<GreenDaoManager> greenDaoManagerProvider, Provider<DataCache> dataCacheProvider, Provider<Picasso> picassoProvider, Provider<TxNewHomeFragPresenter> txNewHomeFragPresenterProvider) {
    return new TxNewHomeFragment_MembersInjector(greenDaoManagerProvider, dataCacheProvider, picassoProvider, txNewHomeFragPresenterProvider);
  }

  @Override
  public void injectMembers(TxNewHomeFragment instance) {
    // A null fragment fails fast with a clear message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.greenDaoManager = greenDaoManagerProvider.get();
    instance.dataCache = dataCacheProvider.get();
    instance.picasso = picassoProvider.get();
    // The presenter comes from its provider here, so whether the fragment gets a new presenter or
    // a shared one depends on how that provider is bound.
    instance.txNewHomeFragPresenter = txNewHomeFragPresenterProvider.get();
  }

  /**
   * Each static injector sets only its own field and, unlike injectMembers, does not check the
   * fragment for null.
   */
  public static void injectGreenDaoManager(TxNewHomeFragment instance, Provider<GreenDaoManager> greenDaoManagerProvider) {
    instance.greenDaoManager = greenDaoManagerProvider.get();
  }

  public static void injectDataCache(TxNewHomeFragment instance, Provider<DataCache> dataCacheProvider) {
    instance.dataCache = dataCacheProvider.get();
  }

  public static void injectPicasso(TxNewHomeFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectTxNewHomeFragPresenter(TxNewHomeFragment instance, Provider<TxNewHomeFragPresenter> txNewHomeFragPresenterProvider) {
    instance.txNewHomeFragPresenter = txNewHomeFragPresenterProvider.get();
  }
}
