/*
 * Checks that a freshly built Dagger component reads back the user and current watch saved by a
 * sync, as a new process would. Also checks that a debuggable app with no watch.server property
 * gets the gateway URL by adding getway/ to its other base URL.
 */
package com.lk.baselibrary;

import static org.junit.Assert.assertEquals;

import android.content.pm.ApplicationInfo;

import com.jh.watch.ServerTest;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.dagger.AppModule;
import com.lk.baselibrary.dagger.DaggerAppComponent;

import org.junit.Test;

public class BaseLibraryTest extends ServerTest {
    @Test
    public void dataCacheKeepsUserAndCurrentWatchForANewProcess() {
        syncWatches("u1000000001", "860000000000002");

        // A new component built on the same app reads only persisted data, not the running
        // component's memory.
        DataCache next = DaggerAppComponent.builder().appModule(new AppModule(app))
                .build().getDataCache();

        assertEquals("tk-5f2a9c01", next.getUser().getAccesstoken());
        assertEquals("860000000000002", next.getDevice().getImei());
    }

    @Test
    public void aDebugBuildCallsTheGatewayOnTheHostOfItsOtherCalls() {
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        String setting = System.clearProperty("watch.server");
        try {
            assertEquals(BaseUrl.getUrl() + "getway/", BaseUrl.getBaseUrl());
        } finally {
            System.setProperty("watch.server", setting);
        }
    }
}
