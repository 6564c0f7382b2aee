/*
 * Sets the fragment's protected mPresenter field from the provider. It sits in the fragment's
 * package so it can reach that field, and get() is called once per injection.
 */
package com.jh.watch.fragments.more.base;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;

import javax.inject.Provider;

/** Dagger's injection of BasePresenterFragment.mPresenter, called by its subclasses' components. */
public final class BasePresenterFragment_MembersInjector {
  /**
   * The private constructor leaves only the static method for use.
   */
  private BasePresenterFragment_MembersInjector() {}

  public static <P extends IBasePresenter> void injectMPresenter(
      BasePresenterFragment<P> instance, Provider<P> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
