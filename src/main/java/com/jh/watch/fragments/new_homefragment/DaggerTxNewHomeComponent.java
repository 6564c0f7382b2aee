/*
 * Wires the home fragment's presenter and fields from three sources. TxNewFragModule supplies the
 * view and fragment lifecycle, HomeBaseModule supplies the home API built from the app's Retrofit
 * builder, and AppComponent supplies the Retrofit builder, data cache, GreenDaoManager and
 * Picasso. The Builder checks the modules, initialize turns each binding into a Provider, and
 * inject passes the fragment to a members injector that pulls the database manager, data cache,
 * Picasso and a presenter. DoubleCheck-wrapped providers call their module once per component,
 * while the app component providers ask again on every get().
 */
package com.jh.watch.fragments.new_homefragment;

import com.jh.watch.net.HomeBaseModule;
import com.jh.watch.net.HomeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Written by hand in the shape dagger-compiler 2.11 gives (the build runs without annotation
 * processing). The module bindings are scoped to the component; the presenter is new per get().
 */
final class DaggerTxNewHomeComponent implements TxNewHomeComponent {
  private Provider<TxNewHomeFragContract.TxNewFragView> provideViewProvider;

  private Provider<LifecycleProvider<FragmentEvent>> provideLifecycleProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<HomeNetApi> provideHomeNetApiProvider;

  private Provider<DataCache> getDataCacheProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<Picasso> getPicassoProvider;

  private Provider<TxNewHomeFragPresenter> txNewHomeFragPresenterProvider;

  private MembersInjector<TxNewHomeFragment> txNewHomeFragmentMembersInjector;

  private DaggerTxNewHomeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The two create calls at the end receive provider objects, not values, so every provider they
   * take must be assigned first. The presenter provider must also exist before the fragment's
   * members injector, which takes it as an argument.
   */
  private void initialize(final Builder builder) {
    this.provideViewProvider = DoubleCheck.provider(new Factory<TxNewHomeFragContract.TxNewFragView>() {
      @Override
      public TxNewHomeFragContract.TxNewFragView get() {
        return builder.txNewFragModule.provideView();
      }
    });
    this.provideLifecycleProvider = DoubleCheck.provider(new Factory<LifecycleProvider<FragmentEvent>>() {
      @Override
      public LifecycleProvider<FragmentEvent> get() {
        return builder.txNewFragModule.provideLifecycleProvider();
      }
    });
    // This provider is not cached, so each get() asks the app component again, and a null answer
    // fails with NullPointerException carrying this message. It is read once in practice, because
    // the home API built from it is cached.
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
        // The HomeNetApi is built on its first request and then kept for the component's life.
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
    // The GreenDaoManager goes both to the presenter and to the fragment. Because this provider
    // asks the app component on each get(), they share one instance only if the app component
    // returns the same one.
    this.getGreenDaoManagerProvider = new Factory<GreenDaoManager>() {
      @Override
      public GreenDaoManager get() {
        return Preconditions.checkNotNull(builder.appComponent.getGreenDaoManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Picasso is passed only to the fragment's injector, not to the presenter.
    this.getPicassoProvider = new Factory<Picasso>() {
      @Override
      public Picasso get() {
        return Preconditions.checkNotNull(builder.appComponent.getPicasso(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The no-op members injector means the presenter gets nothing beyond its constructor
    // arguments. Its view, lifecycle and API come from the cached providers, so every presenter
    // from this component shares them.
    this.txNewHomeFragPresenterProvider = TxNewHomeFragPresenter_Factory.create(
        MembersInjectors.<TxNewHomeFragPresenter>noOp(), provideViewProvider, provideLifecycleProvider,
        provideHomeNetApiProvider, getDataCacheProvider, getGreenDaoManagerProvider);
    this.txNewHomeFragmentMembersInjector = TxNewHomeFragment_MembersInjector.create(
        getGreenDaoManagerProvider, getDataCacheProvider, getPicassoProvider, txNewHomeFragPresenterProvider);
  }

  @Override
  public void inject(TxNewHomeFragment fragment) {
    txNewHomeFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private TxNewFragModule txNewFragModule;

    private HomeBaseModule homeBaseModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * TxNewFragModule is checked first, so with both required parts missing the error names
     * TxNewFragModule. HomeBaseModule falls back to a new instance.
     */
    public TxNewHomeComponent build() {
      if (txNewFragModule == null) {
        throw new IllegalStateException(TxNewFragModule.class.getCanonicalName() + " must be set");
      }
      if (homeBaseModule == null) {
        this.homeBaseModule = new HomeBaseModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTxNewHomeComponent(this);
    }

    /**
     * Each setter rejects null at once with NullPointerException, so the checks in build only
     * catch setters that were never called.
     */
    public Builder txNewFragModule(TxNewFragModule txNewFragModule) {
      this.txNewFragModule = Preconditions.checkNotNull(txNewFragModule);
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
