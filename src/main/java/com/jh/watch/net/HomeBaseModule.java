/*
 * Builds HomeNetApi from the app's Retrofit builder with BaseUrl.getUrl() as base, once per
 * component scope.
 */
package com.jh.watch.net;

import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/** The home calls on the app's backend. */
@Module
public class HomeBaseModule {
    @Provides
    @PerActivity
    public HomeNetApi provideHomeNetApi(Retrofit.Builder builder) {
        return builder.baseUrl(BaseUrl.getUrl()).build().create(HomeNetApi.class);
    }
}
