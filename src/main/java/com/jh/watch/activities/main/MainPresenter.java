/*
 * Presenter for the main screen. Each request goes through HomeNetApi on the io scheduler, is
 * answered on the main thread and ends at the activity's DESTROY event. Only onSuccess is
 * overridden, and on success it passes data to the view, rewrites the stored DeviceInfo rows and
 * the cached current watch, or writes the ad settings to SpHelper.
 */
package com.jh.watch.activities.main;

import com.dorrelix.mine.retrofit.response.VersionResponse;
import com.dorrelix.mine.rxfamily.RxHelper;
import com.google.gson.Gson;
import com.jh.watch.base.HomeBasePresent;
import com.jh.watch.bean.DeviceListResponse;
import com.jh.watch.bean.UnreadCountResponse;
import com.jh.watch.net.HomeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.bean.AdConfigResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.SpHelper;
import com.midezo.adddevice.rxretrofit.ResponseSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

import javax.inject.Inject;

/**
 * The main screen's server calls: the bound watches, the version check, the unread chat count and
 * the ad configuration. Answers are dropped once the screen is destroyed.
 */
public class MainPresenter extends HomeBasePresent<MainContract.View, ActivityEvent> implements MainContract.Presenter {
    /**
     * Used only by the ad configuration call.
     */
    private final SpHelper sp;
    /**
     * Gives the DeviceInfo table that checkDeviceCount rewrites.
     */
    private final GreenDaoManager greenDaoManager;

    @Inject
    public MainPresenter(MainContract.View view, LifecycleProvider<ActivityEvent> lifecycleProvider, HomeNetApi api,
                         DataCache dataCache, SpHelper sp, GreenDaoManager greenDaoManager) {
        // The base class keeps these, and they are read later as view, lifecycleProvider, api and
        // dataCache.
        super(view, lifecycleProvider, api, dataCache);
        this.sp = sp;
        this.greenDaoManager = greenDaoManager;
    }

    @Override
    public void checkDeviceCount(String openid, String accesstoken, String imei) {
        // bindUntilEvent comes after io_main, so the whole chain ends at DESTROY and no view
        // callback arrives after it.
        api.getBindDevices(openid, accesstoken)
                .compose(RxHelper.<DeviceListResponse>io_main())
                .compose(lifecycleProvider.<DeviceListResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<DeviceListResponse>() {
                    @Override
                    public void onSuccess(DeviceListResponse response) {
                        DeviceInfoDao dao = greenDaoManager.getSession().getDeviceInfoDao();
                        List<DeviceInfo> devices = response.getDevices();
                        // What the video call screen recorded on a row stays with it.
                        for (DeviceInfo device : devices) {
                            // The stored row is looked up by the watch's imei; if there is none,
                            // the server's values are kept as they are.
                            DeviceInfo stored = dao.load(device.getImei());
                            if (stored != null) {
                                device.setVideoTime(stored.getVideoTime());
                                device.setWaitDuration(stored.getWaitDuration());
                                device.setVideoId(stored.getVideoId());
                            }
                        }
                        // Clearing before inserting drops rows for watches the server no longer
                        // lists.
                        dao.deleteAll();
                        dao.insertOrReplaceInTx(devices);
                        // If the given imei, such as a watch just approved, is among the new rows,
                        // it becomes the current watch; otherwise the current watch is reloaded
                        // from the new rows.
                        DeviceInfo current = imei != null ? dao.load(imei) : null;
                        if (current != null) {
                            dataCache.updateDevice(current);
                        } else if (dataCache.getDevice() != null) {
                            // If the current watch is no longer bound, load returns null and the
                            // cache is set to no current watch.
                            dataCache.setDevice(dao.load(dataCache.getDevice().getImei()));
                        }
                        view.updataeLocalDevices();
                    }
                });
    }

    @Override
    public void postVersion(String openid, String versionName, String imei, String channel) {
        // Every successful answer is passed to the view without comparing versions here.
        api.postVersion(openid, versionName, imei, channel)
                .compose(RxHelper.<VersionResponse>io_main())
                .compose(lifecycleProvider.<VersionResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<VersionResponse>() {
                    @Override
                    public void onSuccess(VersionResponse response) {
                        // The compulsory code is passed on unchanged; 1 means the running version
                        // may no longer be used.
                        view.showUpdateDialog(response.getContent(), response.getAndroid_url(), response.getCompulsory(),
                                response.getAndroid_version());
                    }
                });
    }

    @Override
    public void getChatGroupMembers() {
        UserInfo user = dataCache.getUser();
        // With no user or no current watch, no request is sent and the count shown is left as it
        // was.
        if (user != null && dataCache.getDevice() != null) {
            api.getUnreadCount(user.getOpenid(), user.getAccesstoken(), dataCache.getDevice().getImei())
                    .compose(RxHelper.<UnreadCountResponse>io_main())
                    .compose(lifecycleProvider.<UnreadCountResponse>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResponseSubscriber<UnreadCountResponse>() {
                        @Override
                        public void onSuccess(UnreadCountResponse response) {
                            view.setChatNumber(response.getCount());
                        }
                    });
        }
    }

    @Override
    public void getAdConfig() {
        // Delegates to the static form so the splash's presenter can share it.
        getAdConfig(api, dataCache, sp, lifecycleProvider);
    }

    /** Stores the ad configuration as the splash reads it ("ad_config" JSON, "open_ad" "true"/"false"); the splash's presenter calls it too. */
    public static void getAdConfig(HomeNetApi api, DataCache cache, SpHelper sp, LifecycleProvider<ActivityEvent> lifecycle) {
        // A logged-in user must be in the cache, since getUser() is dereferenced without a check.
        api.getAdConfig(cache.getUser().getOpenid(), cache.getUser().getAccesstoken())
                .compose(RxHelper.<AdConfigResponse>io_main())
                .compose(lifecycle.<AdConfigResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<AdConfigResponse>() {
                    @Override
                    public void onSuccess(AdConfigResponse response) {
                        // The whole response is stored as Gson JSON for the splash to read.
                        sp.putString("ad_config", new Gson().toJson(response));
                        // An isOpen of 1 stores "true"; 0 or any other value stores "false".
                        sp.putString("open_ad", String.valueOf(response.getIsOpen() == 1));
                    }
                });
    }
}
