/*
 * Creates the AddDeviceNetApi Retrofit client from the injected builder with BaseUrl.getUrl() as
 * its base URL, scoped to one client per activity component.
 */
package com.midezo.adddevice.base.dagger;

import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.dagger.PerActivity;
import com.midezo.adddevice.rxretrofit.AddDeviceNetApi;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/** The adddevice calls on the app's backend. */
@Module
public class BaseModule {
    @Provides
    @PerActivity
    public AddDeviceNetApi provideAddDeviceNetApi(Retrofit.Builder builder) {
        return builder.baseUrl(BaseUrl.getUrl()).build().create(AddDeviceNetApi.class);
    }
}
