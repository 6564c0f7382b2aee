/*
 * Dagger component for the main screen. The Builder requires MainModule and AppComponent and
 * defaults HomeBaseModule; initialize wires the providers, and inject sets greenDaoManager, cache,
 * sp and presenter on MainActivity. The view, lifecycle and HomeNetApi are memoized per component,
 * values from the app component are asked for anew on each get(), and a new MainPresenter is built
 * on each get() from those providers.
 */
package com.jh.watch.activities.main;

import com.jh.watch.net.HomeBaseModule;
import com.jh.watch.net.HomeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.SpHelper;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Written by hand in the shape dagger-compiler 2.11 gives (the build runs without annotation
 * processing). The module bindings are scoped to the component; the presenter is new per get().
 */
final class DaggerMainComponent implements MainComponent {
  private Provider<MainContract.View> provideViewProvider;

  private Provider<LifecycleProvider<ActivityEvent>> provideLifecycleProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<HomeNetApi> provideHomeNetApiProvider;

  private Provider<DataCache> getDataCacheProvider;

  private Provider<SpHelper> getSpHelperProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck ensures MainModule.provideView runs at most once per component.
    this.provideViewProvider = DoubleCheck.provider(new Factory<MainContract.View>() {
      @Override
      public MainContract.View get() {
        return builder.mainModule.provideView();
      }
    });
    // Memoized like the view, so every presenter from this component shares one lifecycle
    // provider.
    this.provideLifecycleProvider = DoubleCheck.provider(new Factory<LifecycleProvider<ActivityEvent>>() {
      @Override
      public LifecycleProvider<ActivityEvent> get() {
        return builder.mainModule.provideLifecycleProvider();
      }
    });
    // Not memoized, but only the memoized HomeNetApi provider reads it, so in practice it is
    // fetched once per component.
    this.provideRetrofitProvider = new Factory<Retrofit.Builder>() {
      @Override
      public Retrofit.Builder get() {
        return Preconditions.checkNotNull(builder.appComponent.provideRetrofit(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The first get() builds HomeNetApi from a Retrofit builder; later calls return the same api.
    this.provideHomeNetApiProvider = DoubleCheck.provider(new Factory<HomeNetApi>() {
      @Override
      public HomeNetApi get() {
        return builder.homeBaseModule.provideHomeNetApi(provideRetrofitProvider.get());
      }
    });
    // A null from the app component throws NullPointerException with this message.
    this.getDataCacheProvider = new Factory<DataCache>() {
      @Override
      public DataCache get() {
        return Preconditions.checkNotNull(builder.appComponent.getDataCache(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getSpHelperProvider = new Factory<SpHelper>() {
      @Override
      public SpHelper get() {
        return Preconditions.checkNotNull(builder.appComponent.getSpHelper(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getGreenDaoManagerProvider = new Factory<GreenDaoManager>() {
      @Override
      public GreenDaoManager get() {
        return Preconditions.checkNotNull(builder.appComponent.getGreenDaoManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The presenter is unscoped: every get() constructs a new MainPresenter, though its view,
    // lifecycle and api are the shared memoized ones.
    this.mainPresenterProvider = new Factory<MainPresenter>() {
      @Override
      public MainPresenter get() {
        return new MainPresenter(provideViewProvider.get(), provideLifecycleProvider.get(),
            provideHomeNetApiProvider.get(), getDataCacheProvider.get(), getSpHelperProvider.get(),
            getGreenDaoManagerProvider.get());
      }
    };
  }

  @Override
  public void inject(MainActivity activity) {
    // The activity's cache, sp and greenDaoManager are the same objects the app component hands
    // the presenter, as long as the app component returns the same instances each time.
    activity.greenDaoManager = getGreenDaoManagerProvider.get();
    activity.cache = getDataCacheProvider.get();
    activity.sp = getSpHelperProvider.get();
    // A second inject replaces the activity's presenter with a new one.
    activity.presenter = mainPresenterProvider.get();
  }

  public static final class Builder {
    private MainModule mainModule;

    private HomeBaseModule homeBaseModule;

    private AppComponent appComponent;

    private Builder() {}

    public MainComponent build() {
      // MainModule carries the activity and its view, so no default can be made and build throws
      // without it.
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (homeBaseModule == null) {
        // HomeBaseModule is created with its no-argument constructor when not set.
        this.homeBaseModule = new HomeBaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      // A null module throws here rather than in build.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder homeBaseModule(HomeBaseModule homeBaseModule) {
      this.homeBaseModule = Preconditions.checkNotNull(homeBaseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
