package com.jh.watch.activities.main;

import com.lk.chatlibrary.base.BaseView;

/**
 * Contract between the main screen and its presenter.
 */
public class MainContract {
    public interface View extends BaseView<MainPresenter> {
        /** The unread chat messages of the current watch. */
        void setChatNumber(int number);

        /** compulsoryRenewalCode 1: the running version may no longer be used. */
        void showUpdateDialog(String content, String url, int compulsoryRenewalCode, String versionName);

        /** The watch rows were rewritten from the server. */
        void updataeLocalDevices();
    }

    public interface Presenter {
        /** Rewrites the watch rows from the server; a non-null imei (a watch just approved) becomes the current one. */
        void checkDeviceCount(String openid, String accesstoken, String imei);

        void postVersion(String openid, String versionName, String imei, String channel);

        void getChatGroupMembers();

        /** Stores the splash's ad configuration ("open_ad", "ad_config"). */
        void getAdConfig();
    }
}
