/*
 * Assembles what TemperatureActivity needs. Builder collects an ActivityModule and an
 * AppComponent, makes a BaseModule if none is given, and hands itself to the constructor, whose
 * initialize wires one Provider per binding. The view, lifecycle, RxHelper and JokeNetApi come
 * from the modules. DataCache, DaoSession and GreenDaoManager are asked of the AppComponent on
 * every get() and checked for null. inject then gives the activity a presenter built from six of
 * these providers, and sets the activity's cache and greenDaoManager fields from the AppComponent.
 */
package com.midezo.deviceinfo.activity.temperature;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the shape dagger-compiler 2.11 gives (the build runs without annotation
 * processing). The module bindings are scoped to the component; the presenter is new per get().
 */
final class DaggerTemperatureComponent implements TemperatureComponent {
  /**
   * Wrapped in DoubleCheck, so the first get() asks ActivityModule.provideView and every later
   * get() on this component returns that same view.
   */
  private Provider<IBaseView> provideViewProvider;

  private Provider<LifecycleProvider<ActivityEvent>> provideLifecycleProvider;

  private Provider<RxHelper<ActivityEvent>> provideRxHelperProvider;

  /**
   * Built once from the AppComponent's Retrofit builder; that builder is fetched only the first
   * time this provider is asked.
   */
  private Provider<JokeNetApi> provideJokeNetApiProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() calls the AppComponent again; any caching is up to
   * the AppComponent.
   */
  private Provider<DataCache> getDataCacheProvider;

  private Provider<DaoSession> getDaoSessionProvider;

  /**
   * Read only by inject, to fill the activity's greenDaoManager field; the presenter does not take
   * it.
   */
  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  /**
   * Not scoped, so each get() builds a fresh TemperaturePersenter, though the scoped arguments it
   * receives are shared between such presenters.
   */
  private Provider<TemperaturePersenter> temperaturePersenterProvider;

  private DaggerTemperatureComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The factories read builder.activityModule, builder.baseModule and builder.appComponent when
   * first asked, not here, so the Builder must not be changed after build(). The order of
   * assignments here does not matter, because the presenter factory reads the other provider
   * fields only when its get() runs.
   */
  private void initialize(final Builder builder) {
    this.provideViewProvider = DoubleCheck.provider(new Factory<IBaseView>() {
      @Override
      public IBaseView get() {
        return builder.activityModule.provideView();
      }
    });
    this.provideLifecycleProvider = DoubleCheck.provider(new Factory<LifecycleProvider<ActivityEvent>>() {
      @Override
      public LifecycleProvider<ActivityEvent> get() {
        return builder.activityModule.provideLifecycleProvider();
      }
    });
    this.provideRxHelperProvider = DoubleCheck.provider(new Factory<RxHelper<ActivityEvent>>() {
      @Override
      public RxHelper<ActivityEvent> get() {
        return builder.activityModule.provideRxHelper();
      }
    });
    this.provideJokeNetApiProvider = DoubleCheck.provider(new Factory<JokeNetApi>() {
      @Override
      public JokeNetApi get() {
        // The Retrofit builder comes from the AppComponent; a null return fails here with a
        // NullPointerException carrying the message below, instead of failing later inside
        // provideJokeNetApi.
        return builder.baseModule.provideJokeNetApi(
            Preconditions.checkNotNull(builder.appComponent.provideRetrofit(),
                "Cannot return null from a non-@Nullable component method"));
      }
    });
    this.getDataCacheProvider = new Factory<DataCache>() {
      @Override
      public DataCache get() {
        return Preconditions.checkNotNull(builder.appComponent.getDataCache(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getDaoSessionProvider = new Factory<DaoSession>() {
      @Override
      public DaoSession get() {
        return Preconditions.checkNotNull(builder.appComponent.getDaoSession(),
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
    this.temperaturePersenterProvider = new Factory<TemperaturePersenter>() {
      @Override
      public TemperaturePersenter get() {
        // The argument order must match TemperaturePersenter's constructor: view, lifecycle,
        // RxHelper, api, DataCache, DaoSession.
        return new TemperaturePersenter(provideViewProvider.get(),
            provideLifecycleProvider.get(), provideRxHelperProvider.get(), provideJokeNetApiProvider.get(),
            getDataCacheProvider.get(), getDaoSessionProvider.get());
      }
    };
  }

  @Override
  public void inject(TemperatureActivity activity) {
    // The presenter goes through the base injector with its provider; cache and greenDaoManager
    // are written directly, so those activity fields must stay reachable from this package.
    BasePresenterActivity_MembersInjector.injectMPresenter(activity, temperaturePersenterProvider);
    activity.cache = getDataCacheProvider.get();
    activity.greenDaoManager = getGreenDaoManagerProvider.get();
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private BaseModule baseModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * ActivityModule and AppComponent are required and throw IllegalStateException if never set,
     * while BaseModule falls back to a new instance.
     */
    public TemperatureComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTemperatureComponent(this);
    }

    /**
     * checkNotNull rejects a null module at once with NullPointerException, so build() only has to
     * catch a setter that was never called.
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
