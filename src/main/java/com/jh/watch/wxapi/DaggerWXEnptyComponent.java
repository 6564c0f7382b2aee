/*
 * Builds the object graph for ChooseLoginActivity. The Builder collects an ActivityModule, an
 * optional BaseModule and the AppComponent, initialize wires one provider per binding, and inject
 * hands three of those providers to ChooseLoginActivity_MembersInjector. DoubleCheck-wrapped
 * providers create their value on the first get() and return that instance afterwards. The
 * Retrofit builder, GreenDaoManager and DataCache providers ask the AppComponent again on every
 * call. No module or AppComponent method runs while initialize executes; work starts only when
 * inject requests a field.
 */
package com.jh.watch.wxapi;

import android.app.Activity;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.midezo.adddevice.base.dagger.ActivityModule;
import com.midezo.adddevice.base.dagger.BaseModule;
import com.midezo.adddevice.base.mvp.IBaseView;
import com.midezo.adddevice.rxretrofit.AddDeviceNetApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Written by hand in the shape dagger-compiler 2.11 gives (the build runs without annotation
 * processing). The module bindings are scoped to the component; the presenter is new per get().
 */
final class DaggerWXEnptyComponent implements WXEnptyComponent {
  private Provider<Activity> provideActivityProvider;

  private Provider<IBaseView> provideViewProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<AddDeviceNetApi> provideAddDeviceNetApiProvider;

  private Provider<WXEntryPresenter> wXEntryPresenterProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<DataCache> getDataCacheProvider;

  private MembersInjector<ChooseLoginActivity> chooseLoginActivityMembersInjector;

  private DaggerWXEnptyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideActivityProvider = DoubleCheck.provider(new Factory<Activity>() {
      @Override
      public Activity get() {
        return builder.activityModule.provideActivity();
      }
    });
    this.provideViewProvider = DoubleCheck.provider(new Factory<IBaseView>() {
      @Override
      public IBaseView get() {
        return builder.activityModule.provideView();
      }
    });
    // Not wrapped in DoubleCheck, so each get() goes back to the AppComponent. checkNotNull turns
    // a null answer into a NullPointerException with the message below instead of passing null on.
    this.provideRetrofitProvider = new Factory<Retrofit.Builder>() {
      @Override
      public Retrofit.Builder get() {
        return Preconditions.checkNotNull(builder.appComponent.provideRetrofit(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Because of DoubleCheck, provideRetrofitProvider is consulted only on the first get().
    // BaseModule turns that builder into the one AddDeviceNetApi that every presenter of this
    // component receives.
    this.provideAddDeviceNetApiProvider = DoubleCheck.provider(new Factory<AddDeviceNetApi>() {
      @Override
      public AddDeviceNetApi get() {
        return builder.baseModule.provideAddDeviceNetApi(provideRetrofitProvider.get());
      }
    });
    // A plain Factory, so each get() constructs a new presenter. Its three arguments come from
    // cached providers, so they are the same objects across all presenters of this component.
    this.wXEntryPresenterProvider = new Factory<WXEntryPresenter>() {
      @Override
      public WXEntryPresenter get() {
        return new WXEntryPresenter(
            provideActivityProvider.get(), provideViewProvider.get(), provideAddDeviceNetApiProvider.get());
      }
    };
    this.getGreenDaoManagerProvider = new Factory<GreenDaoManager>() {
      @Override
      public GreenDaoManager get() {
        return Preconditions.checkNotNull(builder.appComponent.getGreenDaoManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getDataCacheProvider = new Factory<DataCache>() {
      @Override
      public DataCache get() {
        return Preconditions.checkNotNull(builder.appComponent.getDataCache(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The members injector receives providers, not values, so none of the factories above is
    // evaluated until inject runs.
    this.chooseLoginActivityMembersInjector = ChooseLoginActivity_MembersInjector.create(
        wXEntryPresenterProvider, getGreenDaoManagerProvider, getDataCacheProvider);
  }

  /**
   * Each call fills the activity's injected fields again; a second call on the same component
   * reuses the cached activity, view and API but creates a new presenter.
   */
  @Override
  public void inject(ChooseLoginActivity activity) {
    chooseLoginActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private BaseModule baseModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * ActivityModule and AppComponent are required and checked here, so a missing one fails at
     * build() rather than at the first get(). BaseModule falls back to its no-argument
     * constructor.
     */
    public WXEnptyComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWXEnptyComponent(this);
    }

    /**
     * Each setter rejects null immediately through checkNotNull and returns the Builder for
     * chaining; calling a setter twice keeps the last module.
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
