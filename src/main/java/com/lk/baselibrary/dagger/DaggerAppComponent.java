/*
 * Implements AppComponent by chaining providers. initialize wraps each AppModule or NetModule
 * method in a DoubleCheck provider that takes its arguments from other providers, and each
 * component method returns one provider's value. The first get() on a provider constructs that
 * object and any dependency not yet created; later calls return the cached instance. The
 * application feeds GreenDaoManager and SpHelper, which feed DataCache and DaoSession. The
 * application also feeds OkHttpClient, which feeds both Retrofit.Builder and Picasso.
 */
package com.lk.baselibrary.dagger;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.SpHelper;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Written by hand in the shape dagger-compiler 2.11 gives (the build runs without annotation
 * processing). Every binding is a singleton of this component.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<MyApplication> provideApplicationProvider;

  private Provider<GreenDaoManager> provideGreenDaoManagerProvider;

  private Provider<SpHelper> provideSpHelperProvider;

  private Provider<DataCache> provideDataCacheProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<Picasso> providePicassoProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The anonymous factories read the sibling provider fields only when get() is called. So the
   * assignment order here does not decide dependency order; the calls inside each get() do.
   */
  private void initialize(final Builder builder) {
    this.provideApplicationProvider =
        DoubleCheck.provider(new Factory<MyApplication>() {
          @Override
          public MyApplication get() {
            return builder.appModule.provideApplication();
          }
        });
    this.provideGreenDaoManagerProvider =
        DoubleCheck.provider(new Factory<GreenDaoManager>() {
          @Override
          public GreenDaoManager get() {
            return builder.appModule.provideGreenDaoManager(provideApplicationProvider.get());
          }
        });
    this.provideSpHelperProvider =
        DoubleCheck.provider(new Factory<SpHelper>() {
          @Override
          public SpHelper get() {
            return builder.appModule.provideSpHelper(provideApplicationProvider.get());
          }
        });
    // DataCache needs GreenDaoManager and SpHelper, so its first get() also creates those two if
    // nothing has requested them yet. The DataCache constructor then loads the stored user and
    // watch.
    this.provideDataCacheProvider =
        DoubleCheck.provider(new Factory<DataCache>() {
          @Override
          public DataCache get() {
            return builder.appModule.provideDataCache(
                provideGreenDaoManagerProvider.get(), provideSpHelperProvider.get());
          }
        });
    this.provideDaoSessionProvider =
        DoubleCheck.provider(new Factory<DaoSession>() {
          @Override
          public DaoSession get() {
            return builder.appModule.provideDaoSession(provideGreenDaoManagerProvider.get());
          }
        });
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(new Factory<OkHttpClient>() {
          @Override
          public OkHttpClient get() {
            return builder.netModule.provideOkHttpClient(provideApplicationProvider.get());
          }
        });
    // One Retrofit.Builder instance is handed to every caller of provideRetrofit. A caller that
    // sets a base URL on it modifies the same builder that later callers receive.
    this.provideRetrofitProvider =
        DoubleCheck.provider(new Factory<Retrofit.Builder>() {
          @Override
          public Retrofit.Builder get() {
            return builder.netModule.provideRetrofit(provideOkHttpClientProvider.get());
          }
        });
    // Picasso receives the same OkHttpClient instance as the Retrofit builder.
    this.providePicassoProvider =
        DoubleCheck.provider(new Factory<Picasso>() {
          @Override
          public Picasso get() {
            return builder.netModule.providePicasso(
                provideApplicationProvider.get(), provideOkHttpClientProvider.get());
          }
        });
  }

  @Override
  public DataCache getDataCache() {
    return provideDataCacheProvider.get();
  }

  @Override
  public GreenDaoManager getGreenDaoManager() {
    return provideGreenDaoManagerProvider.get();
  }

  @Override
  public Retrofit.Builder provideRetrofit() {
    return provideRetrofitProvider.get();
  }

  @Override
  public Picasso getPicasso() {
    return providePicassoProvider.get();
  }

  @Override
  public SpHelper getSpHelper() {
    return provideSpHelperProvider.get();
  }

  @Override
  public DaoSession getDaoSession() {
    return provideDaoSessionProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private NetModule netModule;

    private Builder() {}

    /**
     * AppModule has no default because it needs the application. NetModule is created with its
     * no-argument constructor when it was not set.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Null is rejected here with a NullPointerException rather than being left for build() to
     * report.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }
}
