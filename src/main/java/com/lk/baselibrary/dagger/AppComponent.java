package com.lk.baselibrary.dagger;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.SpHelper;
import com.squareup.picasso.Picasso;

import javax.inject.Singleton;

import dagger.Component;
import retrofit2.Retrofit;

/**
 * The application graph; the screens' components depend on it for what it exposes here.
 */
@Singleton
@Component(modules = {AppModule.class, NetModule.class})
public interface AppComponent {
    DataCache getDataCache();

    GreenDaoManager getGreenDaoManager();

    Retrofit.Builder provideRetrofit();

    Picasso getPicasso();

    SpHelper getSpHelper();

    DaoSession getDaoSession();
}
