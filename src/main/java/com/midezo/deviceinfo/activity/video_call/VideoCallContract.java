/*
 * Defines the calls between the video call screen and its presenter. The presenter fetches family
 * members, the call account, renew details and duration reports, and hands each result back
 * through IView. The view answers getProvider so the presenter can choose its behaviour.
 */
package com.midezo.deviceinfo.activity.video_call;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.bean.ReNewResponse;
import com.midezo.deviceinfo.bean.VideoCallResponse;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;

/** MVP contract between the video call screen and its presenter. */
public interface VideoCallContract {
    interface IView extends IBaseView {
        void requestVideoPermissionSuccess(VideoCallResponse response);

        void requestVideoPermissionFailed();

        void showPushTotalDuration(int time, boolean finish_flag);

        void showAccountError(String message);

        void showReNewMessage(ReNewResponse reNewResponse);

        void showVideoFamilyList(VideoFamilyResponse response);

        /**
         * The presenter's onStart asks for renew details only when this returns 4.
         */
        int getProvider();
    }

    interface IPresenter extends IBasePresenter {
        void getVideoFamilies();

        void requestJuPhoonAccount();

        /**
         * On success the presenter passes talkTime and finishFlag back to showPushTotalDuration as
         * they were sent here.
         */
        void submitTotalDuration(int talkTime, boolean finishFlag, String videoId, int waitTime, boolean isProvider4);
    }
}
