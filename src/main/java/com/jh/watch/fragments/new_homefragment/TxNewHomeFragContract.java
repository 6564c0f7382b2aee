package com.jh.watch.fragments.new_homefragment;

import android.app.Activity;
import android.content.Context;

import com.jh.watch.bean.SlideShowResponse;
import com.lk.baselibrary.bean.AdConfigurationResponse;
import com.lk.baselibrary.bean.DeviceMsgResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.chatlibrary.base.BaseView;
import com.midezo.deviceinfo.bean.TempOrHeartResponse;

import java.util.List;

/**
 * Contract between the home tab and its presenter.
 */
public class TxNewHomeFragContract {
    public interface TxNewFragView extends BaseView<TxNewHomeFragPresenter> {
        int setLocationTypeIcon(String locationType);

        void uiCall();

        void showBannerAds(SlideShowResponse slideShowResponse);

        void getBannerFailed();

        void showSetPhone();

        void refreshNotifyStatus();

        /** No network, or the request timed out: the address asks for a tap to retry. */
        void doNoNetWork();

        void setError();

        void setLastLocationSuccess(DeviceMsgResponse response);

        /** The watch answered without a position (or not at all: response null). */
        void setLastLocationFailed(DeviceMsgResponse response);

        void showLastTemperature(TempOrHeartResponse response);

        void cmdGetTemperatureSuccess();

        void bindPhoneSuccess();

        void bindPhoneError();

        void showWelfareAdvertisement(AdConfigurationResponse adConfigurationResponse);
    }

    public interface TxNewFragPresenter {
        void requestLastLocation(Context context);

        /** Dials the watch once the call permission is granted. */
        void call(Activity activity, String phone);

        void bindPhone(String phone);

        void requestBannerAds();

        void requestUserInfo();

        List<DeviceInfo> getDeviceList();

        void calcBannerClick(String bannerId);

        void queryLastTemperature(String type);

        void cmdGetTemperature(String type);

        void getAdConfiguration();
    }
}
