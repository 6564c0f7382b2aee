/*
 * Dagger members injector for ChooseLoginActivity that holds one Provider per injected field.
 * injectMembers sets the presenter through BasePresenterActivity's injector, then assigns
 * greenDaoManager and dataCache directly. Each call asks every provider for a value, so whether
 * the Activity gets a shared or a new instance depends on the providers. The Activity's fields are
 * package-private, which is why this class sits in the same package. The static inject methods set
 * a single field for callers that need only one.
 */
package com.jh.watch.wxapi;

import com.midezo.adddevice.base.mvp.BasePresenterActivity_MembersInjector;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseLoginActivity_MembersInjector
    implements MembersInjector<ChooseLoginActivity> {
  private final Provider<WXEntryPresenter> mPresenterProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  private final Provider<DataCache> dataCacheProvider;

  public ChooseLoginActivity_MembersInjector(
      Provider<WXEntryPresenter> mPresenterProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<DataCache> dataCacheProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
    this.dataCacheProvider = dataCacheProvider;
  }

  public static MembersInjector<ChooseLoginActivity> create(
      Provider<WXEntryPresenter> mPresenterProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<DataCache> dataCacheProvider) {
      return new ChooseLoginActivity_MembersInjector(
          mPresenterProvider, greenDaoManagerProvider, dataCacheProvider);
  }

  @Override
  public void injectMembers(ChooseLoginActivity instance) {
    // A null Activity fails at once with NullPointerException, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
    instance.greenDaoManager = greenDaoManagerProvider.get();
    instance.dataCache = dataCacheProvider.get();
  }

  public static void injectGreenDaoManager(
      ChooseLoginActivity instance, Provider<GreenDaoManager> greenDaoManagerProvider) {
    instance.greenDaoManager = greenDaoManagerProvider.get();
  }

  public static void injectDataCache(
      ChooseLoginActivity instance, Provider<DataCache> dataCacheProvider) {
    instance.dataCache = dataCacheProvider.get();
  }
}
