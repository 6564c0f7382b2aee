/*
 * Wires the splash screen's presenter and activity fields from three sources: SplashModule
 * supplies the view, lifecycle and settings, HomeBaseModule supplies the home API built from the
 * app's Retrofit builder, and AppComponent supplies the data cache and that Retrofit builder. The
 * Builder checks that the modules are present, initialize turns each binding into a Provider, and
 * inject hands the activity to a members injector that pulls the data cache and a SplashPresenter.
 * Providers wrapped in DoubleCheck call their module once per component and then return that
 * value. The app component providers ask again on every get().
 */
package com.jh.watch.activities.splash;

import com.jh.watch.net.HomeBaseModule;
import com.jh.watch.net.HomeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.utils.SpHelper;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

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
final class DaggerSplashComponent implements SplashComponent {
  private Provider<SplashContract.View> provideViewProvider;

  private Provider<LifecycleProvider<ActivityEvent>> provideLifecycleProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<HomeNetApi> provideHomeNetApiProvider;

  private Provider<DataCache> getDataCacheProvider;

  private Provider<SpHelper> provideSpHelperProvider;

  private Provider<SplashPresenter> splashPresenterProvider;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private DaggerSplashComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only the last assignment depends on order, because SplashActivity_MembersInjector.create
   * receives the provider objects themselves, so getDataCacheProvider and splashPresenterProvider
   * must already be set. The anonymous factories read the other fields only when get() runs.
   */
  private void initialize(final Builder builder) {
    this.provideViewProvider = DoubleCheck.provider(new Factory<SplashContract.View>() {
      @Override
      public SplashContract.View get() {
        return builder.splashModule.provideView();
      }
    });
    this.provideLifecycleProvider = DoubleCheck.provider(new Factory<LifecycleProvider<ActivityEvent>>() {
      @Override
      public LifecycleProvider<ActivityEvent> get() {
        return builder.splashModule.provideLifecycleProvider();
      }
    });
    // This provider is not cached, so each get() asks the app component again. A null answer fails
    // with NullPointerException carrying this message. In practice it is read once, because the
    // home API that uses it is cached.
    this.provideRetrofitProvider = new Factory<Retrofit.Builder>() {
      @Override
      public Retrofit.Builder get() {
        return Preconditions.checkNotNull(builder.appComponent.provideRetrofit(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideHomeNetApiProvider = DoubleCheck.provider(new Factory<HomeNetApi>() {
      @Override
      public HomeNetApi get() {
        // The Retrofit builder is fetched only on the first request for the home API. DoubleCheck
        // then keeps the resulting HomeNetApi for every later presenter.
        return builder.homeBaseModule.provideHomeNetApi(provideRetrofitProvider.get());
      }
    });
    this.getDataCacheProvider = new Factory<DataCache>() {
      @Override
      public DataCache get() {
        return Preconditions.checkNotNull(builder.appComponent.getDataCache(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideSpHelperProvider = DoubleCheck.provider(new Factory<SpHelper>() {
      @Override
      public SpHelper get() {
        // Unlike the view and lifecycle bindings, a null from the module here fails with
        // NullPointerException on first use.
        return Preconditions.checkNotNull(
            builder.splashModule.provideSpHelper(), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
    // Each get() builds a new SplashPresenter from the same cached view, lifecycle, API and
    // settings, so two presenters from one component share those objects.
    this.splashPresenterProvider = new Factory<SplashPresenter>() {
      @Override
      public SplashPresenter get() {
        return new SplashPresenter(provideViewProvider.get(), provideLifecycleProvider.get(),
            provideHomeNetApiProvider.get(), getDataCacheProvider.get(), provideSpHelperProvider.get());
      }
    };
    // When inject is called, the activity's fields receive the data cache and a presenter through
    // these two providers.
    this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(getDataCacheProvider,
        splashPresenterProvider);
  }

  @Override
  public void inject(SplashActivity activity) {
    splashActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private HomeBaseModule homeBaseModule;

    private SplashModule splashModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * HomeBaseModule can be created with no arguments, so it falls back to a new instance. The
     * splash module and app component cannot be made here, so a missing one throws
     * IllegalStateException naming its class. For example, builder().appComponent(c).build()
     * without splashModule throws, naming SplashModule.
     */
    public SplashComponent build() {
      if (homeBaseModule == null) {
        this.homeBaseModule = new HomeBaseModule();
      }
      if (splashModule == null) {
        throw new IllegalStateException(SplashModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }

    /**
     * Each setter rejects null at once with NullPointerException, so the null checks in build only
     * catch setters that were never called.
     */
    public Builder homeBaseModule(HomeBaseModule homeBaseModule) {
      this.homeBaseModule = Preconditions.checkNotNull(homeBaseModule);
      return this;
    }

    public Builder splashModule(SplashModule splashModule) {
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
