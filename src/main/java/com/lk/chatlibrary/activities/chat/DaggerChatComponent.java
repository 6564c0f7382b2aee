/*
 * Builds the chat screen's object graph from a ChatModule and an AppComponent and fills
 * ChatActivity's fields. The view and the ChatNetApi are wrapped in DoubleCheck, so each is
 * created once per component, while app-level objects are fetched from the AppComponent on every
 * get and checked non-null. inject assigns greenDaoManager, dataCache, presenter and picasso;
 * Builder.build refuses to run unless both dependencies were given.
 */
package com.lk.chatlibrary.activities.chat;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Written by hand in the shape dagger-compiler 2.11 gives (the build runs without annotation
 * processing). The module bindings are scoped to the component; the presenter is new per get().
 */
public final class DaggerChatComponent implements ChatComponent {
  private Provider<ChatContract.View> provideViewProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<ChatNetApi> provideChatNetApiProvider;

  private Provider<DataCache> getDataCacheProvider;

  private Provider<ChatPresenter> chatPresenterProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<Picasso> getPicassoProvider;

  private DaggerChatComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck caches the first result, so every presenter made by this component shares one
    // view instance.
    this.provideViewProvider = DoubleCheck.provider(new Factory<ChatContract.View>() {
      @Override
      public ChatContract.View get() {
        return builder.chatModule.provideView();
      }
    });
    // Left uncached, but it is read only by the cached API provider below, so provideRetrofit is
    // called at most once per component.
    this.provideRetrofitProvider = new Factory<Retrofit.Builder>() {
      @Override
      public Retrofit.Builder get() {
        return Preconditions.checkNotNull(builder.appComponent.provideRetrofit(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideChatNetApiProvider = DoubleCheck.provider(new Factory<ChatNetApi>() {
      @Override
      public ChatNetApi get() {
        // The first get builds the API with the base URL; later gets return the same proxy.
        return builder.chatModule.provideChatNetApi(provideRetrofitProvider.get());
      }
    });
    this.getDataCacheProvider = new Factory<DataCache>() {
      @Override
      public DataCache get() {
        return Preconditions.checkNotNull(builder.appComponent.getDataCache(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Each presenter receives the component's single view and API instances together with the
    // DataCache the AppComponent returns.
    this.chatPresenterProvider = new Factory<ChatPresenter>() {
      @Override
      public ChatPresenter get() {
        return new ChatPresenter(
            provideViewProvider.get(), provideChatNetApiProvider.get(), getDataCacheProvider.get());
      }
    };
    this.getGreenDaoManagerProvider = new Factory<GreenDaoManager>() {
      @Override
      public GreenDaoManager get() {
        return Preconditions.checkNotNull(builder.appComponent.getGreenDaoManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getPicassoProvider = new Factory<Picasso>() {
      @Override
      public Picasso get() {
        return Preconditions.checkNotNull(builder.appComponent.getPicasso(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
  }

  @Override
  public void inject(ChatActivity activity) {
    // Fields are assigned directly, so ChatActivity must keep them non-private; calling inject a
    // second time builds a new presenter but reuses the view and API.
    activity.greenDaoManager = getGreenDaoManagerProvider.get();
    activity.dataCache = getDataCacheProvider.get();
    activity.presenter = chatPresenterProvider.get();
    activity.picasso = getPicassoProvider.get();
  }

  public static final class Builder {
    private ChatModule chatModule;

    private AppComponent appComponent;

    private Builder() {}

    public ChatComponent build() {
      // Both checks fail fast with the missing type's name; building without chatModule throws an
      // IllegalStateException naming ChatModule.
      if (chatModule == null) {
        throw new IllegalStateException(ChatModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChatComponent(this);
    }

    public Builder chatModule(ChatModule chatModule) {
      // A null argument is rejected here by checkNotNull rather than later in build.
      this.chatModule = Preconditions.checkNotNull(chatModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
