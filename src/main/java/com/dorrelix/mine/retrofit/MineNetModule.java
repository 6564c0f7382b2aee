/*
 * Dagger module that finishes the given Retrofit builder with the base url and creates MineNetApi
 * from it, once per activity component.
 */
package com.dorrelix.mine.retrofit;

import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/** The mine module's calls on the app's backend. */
@Module
public class MineNetModule {
    @Provides
    @PerActivity
    public MineNetApi provideMineNetApi(Retrofit.Builder builder) {
        return builder.baseUrl(BaseUrl.getBaseUrl()).build().create(MineNetApi.class);
    }
}
