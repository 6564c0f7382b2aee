/*
 * Assembles the video call screen's object graph from an ActivityModule, a BaseModule and an
 * AppComponent, and injects it into VideoCallActivity. initialize wraps each module binding in a
 * provider that reads the builder's modules only when get() is first called. inject then builds
 * one presenter from those providers and fills the activity's dataCache and greenDaoManager from
 * AppComponent. The builder must hold ActivityModule and AppComponent before build(), and inject
 * needs a component that build() returned.
 */
package com.midezo.deviceinfo.activity.video_call;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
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

import retrofit2.Retrofit;

/**
 * Written by hand in the shape dagger-compiler 2.11 gives (the build runs without annotation
 * processing). The module bindings are scoped to the component; the presenter is new per get().
 */
final class DaggerVideoCallComponent implements VideoCallComponent {
  private Provider<IBaseView> provideViewProvider;

  private Provider<LifecycleProvider<ActivityEvent>> provideLifecycleProvider;

  private Provider<RxHelper<ActivityEvent>> provideRxHelperProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<JokeNetApi> provideJokeNetApiProvider;

  private Provider<DataCache> getDataCacheProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<VideoCallPersenter> videoCallPersenterProvider;

  private DaggerVideoCallComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck memoizes the factory: the first get() calls the module, and later calls on this
    // component return that same instance. This gives @PerActivity its meaning of one value per
    // component.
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
    // Not memoized, so every get() asks AppComponent again. Its only reader is the memoized
    // JokeNetApi provider, so it runs at most once per component.
    this.provideRetrofitProvider = new Factory<Retrofit.Builder>() {
      @Override
      public Retrofit.Builder get() {
        // A null from AppComponent fails here with a NullPointerException carrying this message,
        // not later inside the presenter.
        return Preconditions.checkNotNull(builder.appComponent.provideRetrofit(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideJokeNetApiProvider = DoubleCheck.provider(new Factory<JokeNetApi>() {
      @Override
      public JokeNetApi get() {
        return builder.baseModule.provideJokeNetApi(provideRetrofitProvider.get());
      }
    });
    // Unscoped: inject calls get() twice, once for the presenter and once for the activity field,
    // and each call goes to AppComponent.
    this.getDataCacheProvider = new Factory<DataCache>() {
      @Override
      public DataCache get() {
        return Preconditions.checkNotNull(builder.appComponent.getDataCache(),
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
    // Every get() builds a new presenter, but it always receives the same memoized view,
    // lifecycle, RxHelper and JokeNetApi of this component.
    this.videoCallPersenterProvider = new Factory<VideoCallPersenter>() {
      @Override
      public VideoCallPersenter get() {
        return new VideoCallPersenter(provideViewProvider.get(),
            provideLifecycleProvider.get(), provideRxHelperProvider.get(), provideJokeNetApiProvider.get(),
            getDataCacheProvider.get());
      }
    };
  }

  @Override
  public void inject(VideoCallActivity activity) {
    // The presenter is set before the two fields below. Calling inject twice on the same activity
    // builds a second presenter over the same view.
    BasePresenterActivity_MembersInjector.injectMPresenter(activity, videoCallPersenterProvider);
    activity.dataCache = getDataCacheProvider.get();
    activity.greenDaoManager = getGreenDaoManagerProvider.get();
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private BaseModule baseModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * ActivityModule and AppComponent have no default, so build() throws IllegalStateException
     * naming the missing type. BaseModule has a no-argument constructor and is created here when
     * it is not set.
     */
    public VideoCallComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVideoCallComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Each setter rejects null at once with a NullPointerException, so a null can never reach
      // build().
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
