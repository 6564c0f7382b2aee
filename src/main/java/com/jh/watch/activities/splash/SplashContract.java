/*
 * Groups the splash screen's contract. SplashActivity implements View and is told the device
 * query's outcome through getSuccess or getFail. Presenter declares the device-member and
 * ad-config requests.
 */
package com.jh.watch.activities.splash;

import android.content.Context;

import com.lk.chatlibrary.base.BaseView;

public class SplashContract {
    public interface View extends BaseView<SplashPresenter> {
        void getSuccess();

        void getFail();

        Context getContext();
    }

    public interface Presenter {
        void getChatGroupMembers();

        void getAdConfig();

    }
}
