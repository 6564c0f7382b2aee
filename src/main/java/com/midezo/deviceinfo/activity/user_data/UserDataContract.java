/*
 * Defines the two interfaces that the user-data screen's view and presenter use to talk to each
 * other. IView supplies the screen's inputs (name, avatar, phone, contact) and the display changes
 * and dialogs a presenter can trigger. IPresenter takes the user actions the screen forwards, such
 * as saving, deleting contacts, managing the group, Wx binding and cancelling the account.
 */
package com.midezo.deviceinfo.activity.user_data;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;
import com.lk.baselibrary.bean.WxUserinfoResponse;

public interface UserDataContract {
    interface IView extends IBaseView {

        Parcelable getContact();

        String getName();
        Bitmap getAvator();
        String getPhone();

        void setKvvEnable(boolean enable);

        void setButtonText(int type);

        void showDeleteDialog(int type);

        void hideBottomBtn();

        void hideSaveBtn();

        void showIsSaveDialog();

        void showQuickGroupDialog(int content, boolean check);

        void jump2First();

        void setHead(Uri uri);

        /**
         * This overload shows a Bitmap that is already decoded, while the Uri overload takes an
         * image reference; the presenter's own setHead accepts only a Uri.
         */
        void setHead(Bitmap bitmap);

        void getUserInfoSuccess(UserInfoResponse userInfoResponse);

        void bindWxSuccess();

        void bindWxFail(String error);

        /**
         * This overload carries no error text, unlike the String version above.
         */
        void bindWxFail();

        void unBindWxSuccess();

        void onCancelAccountSuccess();
    }

    interface IPresenter extends IBasePresenter {
        void deleteOthers();
        void deleteContact();

        void deleteWhiteContact();

        void setTypeChange(int type);

        void dissolveGroup();

        void quickGroup();

        void save();

        boolean onBackPressed();

        void setHead(Uri uri);

        void bindWx(WxUserinfoResponse res);

        void unBindWx();

        void cancelAccount();
    }
}
