/*
 * Builds the JokeNetApi for a device screen's component.
 */
package com.midezo.deviceinfo.base.dagger;

import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.dagger.PerActivity;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/** The device screens' calls on the app's backend. */
@Module
public class BaseModule {
    @Provides
    @PerActivity
    public JokeNetApi provideJokeNetApi(Retrofit.Builder builder) {
        // Uses the Retrofit.Builder from AppComponent with BaseUrl.getUrl() read when the API is
        // first provided. The component keeps one API each.
        return builder.baseUrl(BaseUrl.getUrl()).build().create(JokeNetApi.class);
    }
}
