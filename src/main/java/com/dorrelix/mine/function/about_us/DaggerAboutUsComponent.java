/*
 * Dagger component for the About screen: the Builder takes a required AppComponent and an optional
 * MineNetModule, initialize wires one provider per dependency, and inject fills the activity's
 * dataCache and netApi. DataCache and the Retrofit builder are asked of the app component on every
 * get(), while MineNetApi is built once and reused for the component's life.
 */
package com.dorrelix.mine.function.about_us;

import com.dorrelix.mine.retrofit.MineNetApi;
import com.dorrelix.mine.retrofit.MineNetModule;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Written by hand in the shape dagger-compiler gives (the build runs without annotation
 * processing). The net api is scoped to the component.
 */
final class DaggerAboutUsComponent implements AboutUsComponent {
  private Provider<DataCache> getDataCacheProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<MineNetApi> provideMineNetApiProvider;

  private DaggerAboutUsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getDataCacheProvider = new Factory<DataCache>() {
      @Override
      public DataCache get() {
        // A null from the app component throws NullPointerException with this message instead of
        // reaching the activity.
        return Preconditions.checkNotNull(builder.appComponent.getDataCache(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideRetrofitProvider = new Factory<Retrofit.Builder>() {
      @Override
      public Retrofit.Builder get() {
        return Preconditions.checkNotNull(builder.appComponent.provideRetrofit(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck memoizes: the first get() builds the api through the module, and later calls
    // return that same instance, which matches the per-activity scope.
    this.provideMineNetApiProvider = DoubleCheck.provider(new Factory<MineNetApi>() {
      @Override
      public MineNetApi get() {
        // A Retrofit builder is fetched only when the api is first built.
        return builder.mineNetModule.provideMineNetApi(provideRetrofitProvider.get());
      }
    });
  }

  @Override
  public void inject(AboutActivity activity) {
    // Each inject asks the app component again for DataCache but reuses the memoized api.
    activity.dataCache = getDataCacheProvider.get();
    activity.netApi = provideMineNetApiProvider.get();
  }

  public static final class Builder {
    private MineNetModule mineNetModule;

    private AppComponent appComponent;

    private Builder() {}

    public AboutUsComponent build() {
      // The module holds no state, so a default one is made when none was set.
      if (mineNetModule == null) {
        this.mineNetModule = new MineNetModule();
      }
      // The app component has no default, so build fails until appComponent() is called.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAboutUsComponent(this);
    }

    public Builder mineNetModule(MineNetModule mineNetModule) {
      // A null module throws here, at the call, not later in build.
      this.mineNetModule = Preconditions.checkNotNull(mineNetModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
