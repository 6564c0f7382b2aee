package com.midezo.deviceinfo.base.mvp;

import javax.inject.Provider;

/** Dagger's injection of BasePresenterActivity.mPresenter, called by its subclasses' injectors. */
public final class BasePresenterActivity_MembersInjector {
  private BasePresenterActivity_MembersInjector() {}

  public static <P extends IBasePresenter> void injectMPresenter(
      BasePresenterActivity<P> instance, Provider<P> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
