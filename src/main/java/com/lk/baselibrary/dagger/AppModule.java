/*
 * Supplies the application-wide objects from the one MyApplication given to the constructor, and
 * every method is @Singleton. DataCache is built from GreenDaoManager and SpHelper, so the stored
 * user and current watch are loaded from the database once per component.
 */
package com.lk.baselibrary.dagger;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.SpHelper;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private final MyApplication app;

    public AppModule(MyApplication app) {
        this.app = app;
    }

    @Provides
    @Singleton
    MyApplication provideApplication() {
        return app;
    }

    @Provides
    @Singleton
    GreenDaoManager provideGreenDaoManager(MyApplication app) {
        // Created once with the application; DataCache and DaoSession below both depend on this
        // instance.
        return new GreenDaoManager(app);
    }

    @Provides
    @Singleton
    DataCache provideDataCache(GreenDaoManager greenDaoManager, SpHelper spHelper) {
        return new DataCache(greenDaoManager, spHelper);
    }

    @Provides
    @Singleton
    SpHelper provideSpHelper(MyApplication app) {
        return SpHelper.init(app);
    }

    @Provides
    @Singleton
    DaoSession provideDaoSession(GreenDaoManager greenDaoManager) {
        return greenDaoManager.getSession();
    }
}
