/*
 * Base holder for presenters. It keeps the view of type T, the network API and the data cache in
 * protected fields for subclasses.
 */
package com.jh.watch.activities.splash;

import com.jh.watch.net.HomeNetApi;
import com.lk.baselibrary.DataCache;

public class SplashBasePresent<T> {
    protected T view;
    protected HomeNetApi api;
    protected DataCache dataCache;

    public SplashBasePresent(T view, HomeNetApi api, DataCache dataCache) {
        this.view = view;
        this.api = api;
        this.dataCache = dataCache;
    }
}
