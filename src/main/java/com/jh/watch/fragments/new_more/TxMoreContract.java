/*
 * Declares what the more screen must do for its presenter: take the watch's stranger-call, volume
 * and location-mode values, show and hide progress, show the unbinding dialog and the found
 * notice, return to its first page after an unbind, and switch visibility, name and the various
 * jump targets.
 */
package com.jh.watch.fragments.new_more;

import android.os.Parcelable;

import com.midezo.deviceinfo.base.mvp.IBaseView;

/** The more screen's view, as its presenter drives it. */
public interface TxMoreContract {
    interface IView extends IBaseView {
        /**
         * Gets the server's raw int from DeviceSettingResponse; no mapping happens on the way.
         */
        void setRejectStrangerCall(int type);

        void setVolume(int volume);

        void setLocationMode(int type);

        void showLoadingProgress();

        void hideProgress();

        /**
         * Called after an unbind, once the cache already holds the next stored watch or null.
         */
        void Go2First();

        void showShuttingDownDialog();

        void showSuccessFind();

        void showLoading(int resId);

        void dismissLoadingDialog();

        void jump2activity(Class c);

        void jump2activityWithData(String destroyName, Parcelable parcelable, Class c);

        void setBtnVisible(int visibility);

        void setKvvCodeVisible(int visibility);

        void setName(String name);

        void jumpContract();

        void jumpMonitor();

        void jumpAlarm();

        void jumpClassDisable();

        void jumpPhoto();

        void jumpSOs();

        void jumpMocpaer();

        void jumpTopupCenter();

        void jumpTemperature();

        void jumpVideoCall();

        void jumpWatchData();

        void jumpCheckTraffic();

        void jumpLoveReWard();
    }
}
