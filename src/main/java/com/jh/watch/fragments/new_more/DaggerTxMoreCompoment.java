/*
 * Builds the more screen's object graph: the Builder collects the app component and two modules,
 * initialize wires one Provider per binding, and inject gives a TxMoreFragment its presenter
 * provider, DataCache and GreenDaoManager. View, lifecycle and JokeNetApi go through DoubleCheck,
 * so one instance of each serves the whole component. DataCache and GreenDaoManager are asked of
 * the app component on every get. The presenter needs all five providers set, so initialize must
 * run before any inject.
 */
package com.jh.watch.fragments.new_more;

import com.jh.watch.fragments.more.base.BasePresenterFragment_MembersInjector;
import com.jh.watch.fragments.more.base.MyBaseModule;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Written by hand in the shape dagger-compiler 2.11 gives (the build runs without annotation
 * processing). The module bindings are scoped to the component; the presenter is new per get().
 */
final class DaggerTxMoreCompoment implements TxMoreCompoment {
  private Provider<TxMoreContract.IView> provideViewProvider;

  private Provider<LifecycleProvider<FragmentEvent>> provideLifecycleProvider;

  private Provider<JokeNetApi> provideJokeNetApiProvider;

  private Provider<DataCache> getDataCacheProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<TxMorePresenter> txMorePresenterProvider;

  private DaggerTxMoreCompoment(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck asks the module only on the first successful get(); every later call returns
    // that same view.
    this.provideViewProvider = DoubleCheck.provider(new Factory<TxMoreContract.IView>() {
      @Override
      public TxMoreContract.IView get() {
        return builder.txMoreModule.provideView();
      }
    });
    this.provideLifecycleProvider = DoubleCheck.provider(new Factory<LifecycleProvider<FragmentEvent>>() {
      @Override
      public LifecycleProvider<FragmentEvent> get() {
        return builder.txMoreModule.provideLifecycleProvider();
      }
    });
    // Fetches the Retrofit builder from the app component and rejects null before MyBaseModule
    // turns it into the API; the API is made on first use, not at build time.
    this.provideJokeNetApiProvider = DoubleCheck.provider(new Factory<JokeNetApi>() {
      @Override
      public JokeNetApi get() {
        return builder.myBaseModule.provideJokeNetApi(
            Preconditions.checkNotNull(builder.appComponent.provideRetrofit(),
                "Cannot return null from a non-@Nullable component method"));
      }
    });
    // Not wrapped in DoubleCheck, so each get() asks the app component again; whether that yields
    // one shared DataCache depends on the app component alone.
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
    // Each get() builds a new presenter, but the view, lifecycle and API it receives are the
    // memoized ones, so presenters from one component share them.
    this.txMorePresenterProvider = new Factory<TxMorePresenter>() {
      @Override
      public TxMorePresenter get() {
        return new TxMorePresenter(provideViewProvider.get(),
            provideLifecycleProvider.get(), provideJokeNetApiProvider.get(), getDataCacheProvider.get(),
            getGreenDaoManagerProvider.get());
      }
    };
  }

  /**
   * The base fragment's injector receives the presenter provider, not a presenter; the cache and
   * DAO manager are looked up here at once.
   */
  @Override
  public void inject(TxMoreFragment fragment) {
    BasePresenterFragment_MembersInjector.injectMPresenter(fragment, txMorePresenterProvider);
    fragment.cache = getDataCacheProvider.get();
    fragment.greenDaoManager = getGreenDaoManagerProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private MyBaseModule myBaseModule;

    private TxMoreModule txMoreModule;

    private Builder() {}

    /**
     * A missing AppComponent fails first, then MyBaseModule is defaulted, then a missing
     * TxMoreModule fails; the factories read the builder's fields only when first asked.
     */
    public TxMoreCompoment build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (myBaseModule == null) {
        this.myBaseModule = new MyBaseModule();
      }
      if (txMoreModule == null) {
        throw new IllegalStateException(TxMoreModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerTxMoreCompoment(this);
    }

    /**
     * Each setter rejects null, so build() sees null only for a setter never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder myBaseModule(MyBaseModule myBaseModule) {
      this.myBaseModule = Preconditions.checkNotNull(myBaseModule);
      return this;
    }

    public Builder txMoreModule(TxMoreModule txMoreModule) {
      this.txMoreModule = Preconditions.checkNotNull(txMoreModule);
      return this;
    }
  }
}
