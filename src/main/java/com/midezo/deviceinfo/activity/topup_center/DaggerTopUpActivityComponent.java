/*
 * Supplies TopUpActivity with its presenter. The Builder collects modules and an AppComponent, and
 * the constructor sets up one Factory. inject hands the resulting presenter provider to the base
 * injector. The presenter takes no arguments, so nothing from the modules or the AppComponent
 * reaches it, yet build() still demands an ActivityModule and an AppComponent.
 */
package com.midezo.deviceinfo.activity.topup_center;

import com.lk.baselibrary.dagger.AppComponent;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the shape dagger-compiler 2.11 gives (the build runs without annotation
 * processing). The presenter is new per get().
 */
public final class DaggerTopUpActivityComponent implements TopUpActivityComponent {
  private Provider<TopUpActivityPresenter> topUpActivityPresenterProvider;

  private DaggerTopUpActivityComponent(Builder builder) {
    // The only binding: each get() returns a new TopUpActivityPresenter, and the Builder's modules
    // are not stored or read.
    this.topUpActivityPresenterProvider = new Factory<TopUpActivityPresenter>() {
      @Override
      public TopUpActivityPresenter get() {
        return new TopUpActivityPresenter();
      }
    };
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(TopUpActivity activity) {
    // Only mPresenter is injected; the screen gets no other fields from this component.
    BasePresenterActivity_MembersInjector.injectMPresenter(activity, topUpActivityPresenterProvider);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private BaseModule baseModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException when ActivityModule or AppComponent is missing, even though
     * neither is used, so callers must still pass both; a missing BaseModule is replaced by a new
     * one.
     */
    public TopUpActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTopUpActivityComponent(this);
    }

    /**
     * Null is refused here with NullPointerException, before build() runs.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder baseModule(BaseModule baseModule) {
      this.baseModule = Preconditions.checkNotNull(baseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
