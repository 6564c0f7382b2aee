/*
 * Fills SplashActivity's dataCache and presenter fields by calling get() on one provider for each.
 * Each injection asks its provider again, so whether instances are shared depends on the
 * provider's scope. The two static helpers each set a single field on their own, without the null
 * check.
 */
package com.jh.watch.activities.splash;

import com.lk.baselibrary.DataCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DataCache> dataCacheProvider;

  private final Provider<SplashPresenter> presenterProvider;

  public SplashActivity_MembersInjector(
      Provider<DataCache> dataCacheProvider, Provider<SplashPresenter> presenterProvider) {
    this.dataCacheProvider = dataCacheProvider;

    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<DataCache> dataCacheProvider, Provider<SplashPresenter> presenterProvider) {
    return new SplashActivity_MembersInjector(dataCacheProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Fails fast on a null target instead of failing later on a field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataCache = dataCacheProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectDataCache(SplashActivity instance, Provider<DataCache> dataCacheProvider) {
    instance.dataCache = dataCacheProvider.get();
  }

  public static void injectPresenter(SplashActivity instance, Provider<SplashPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
