/*
 * Requests on behalf of the logged-in user. Each call reads openid and access token from
 * DataCache's user at that moment and sends them with the request. Every request runs through
 * io_main from com.dorrelix.mine.rxfamily.RxHelper, not the injected RxHelper, and is handled by a
 * ResponseSubscriber. Replies reach the view only while mView is not null. onStart fetches the
 * profile, and a successful WeChat binding fetches it again. Other failures become toasts through
 * fail, using the server's message or a generic one.
 */
package com.midezo.deviceinfo.activity.user_data;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.WxUserinfoResponse;
import com.lk.baselibrary.utils.SpHelper;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

/** The user data screen's calls for the logged-in user: profile, avatar, WeChat binding and cancellation. */
public class UserDataPresenter extends RxBasePresenter<UserDataContract.IView, ActivityEvent>
        implements UserDataContract.IPresenter {
    /**
     * Target width in pixels; height keeps the aspect ratio, so a 1000x750 photo becomes 240x180.
     */
    private static final int HEAD_WIDTH = 240;
    /**
     * Used for the content resolver in setHead and for SpHelper in bindWx.
     */
    private final Activity activity;
    private final JokeNetApi api;
    private final DataCache dataCache;

    @Inject
    public UserDataPresenter(IBaseView view, LifecycleProvider<ActivityEvent> provider, RxHelper<ActivityEvent> rxHelper,
                             Activity activity, JokeNetApi api, DataCache dataCache) {
        super(view, provider, rxHelper);
        this.activity = activity;
        this.api = api;
        this.dataCache = dataCache;
    }

    /**
     * Read fresh on each call, so a user replaced in DataCache is used by the next request;
     * requires DataCache to hold a user.
     */
    private String openid() {
        return dataCache.getUser().getOpenid();
    }

    private String token() {
        return dataCache.getUser().getAccesstoken();
    }

    /**
     * A null message falls back to the generic network text; a non-null one, even if empty, is
     * shown as it is.
     */
    private void fail(String msg) {
        mView.showShortToast(msg == null ? "网络异常，请稍后重试" : msg);
    }

    private void requestUserInfo() {
        // Replies can arrive after the view is gone, hence the mView checks before each view call
        // below.
        api.getUserInfo(openid(), token())
                .compose(com.dorrelix.mine.rxfamily.RxHelper.<UserInfoResponse>io_main())
                .subscribe(new ResponseSubscriber<UserInfoResponse>() {
                    @Override
                    public void onSuccess(UserInfoResponse response) {
                        if (mView != null) {
                            mView.getUserInfoSuccess(response);
                        }
                    }

                    @Override
                    public void onFailure(UserInfoResponse response) {
                        super.onFailure(response);
                        if (mView != null) {
                            fail(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            fail(null);
                        }
                    }
                });
    }

    /** The profile is read each time the screen shows. */
    @Override
    public void onStart() {
        // Calls the server each time the screen starts; onStop cancels nothing.
        requestUserInfo();
    }

    @Override
    public void onStop() {
    }

    /** Uploads the picked image, scaled to HEAD_WIDTH wide, as a JPEG; the view shows it once the server has it. */
    @Override
    public void setHead(Uri uri) {
        Bitmap photo;
        // The stream is closed by try-with-resources; a missing file throws FileNotFoundException,
        // an IOException, and ends here with a toast.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            photo = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            fail("图片读取失败");
            return;
        }
        // Integer arithmetic truncates: 1001x750 gives 240*750/1001 = 179.8, so the height becomes
        // 179.
        Bitmap head = Bitmap.createScaledBitmap(photo, HEAD_WIDTH, HEAD_WIDTH * photo.getHeight() / photo.getWidth(), true);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // JPEG at quality 90, whatever format the picked file had.
        head.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // NO_WRAP keeps the Base64 text on one line, with no newline characters in the request
        // value.
        api.uploadAvatar(openid(), token(), Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP))
                .compose(com.dorrelix.mine.rxfamily.RxHelper.<BaseResponse>io_main())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mView != null) {
                            // The scaled bitmap is shown only after the server accepts it, so a
                            // failed upload leaves the old avatar on screen.
                            mView.setHead(head);
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        super.onFailure(response);
                        if (mView != null) {
                            fail(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            fail(null);
                        }
                    }
                });
    }

    /**
     * res comes from WXEntryActivity, which stored WeChat's openid and token where the session's
     * are kept (the login screen reads them there); WeChat's token is taken and the session's put back.
     */
    @Override
    public void bindWx(WxUserinfoResponse res) {
        SpHelper sp = SpHelper.init(activity);
        // Must run before the putString below, which overwrites the same key with the session
        // token.
        String wxToken = sp.getString("accesstoken", "");
        // Puts the session's openid and token back under the keys WXEntryActivity overwrote.
        sp.putString("openid", openid());
        sp.putString("accesstoken", token());
        // The server gets the session's openid and token plus WeChat's openid, token and nickname.
        api.bindWx(openid(), token(), res.getOpenid(), wxToken, res.getNickname())
                .compose(com.dorrelix.mine.rxfamily.RxHelper.<BaseResponse>io_main())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mView != null) {
                            mView.bindWxSuccess();
                            // Refetches the profile so the WeChat row shows the newly bound name.
                            requestUserInfo();
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        super.onFailure(response);
                        if (mView != null) {
                            // A reply with no message uses the generic toast; otherwise the
                            // server's text is shown.
                            if (response.getMsg() == null) {
                                mView.bindWxFail();
                            } else {
                                mView.bindWxFail(response.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            // A network or parsing error always gets the generic bind-failure
                            // toast, never fail().
                            mView.bindWxFail();
                        }
                    }
                });
    }

    @Override
    public void unBindWx() {
        // Success is reported to the view, which updates its own state; no profile refetch
        // follows.
        api.unBindWx(openid(), token())
                .compose(com.dorrelix.mine.rxfamily.RxHelper.<BaseResponse>io_main())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mView != null) {
                            mView.unBindWxSuccess();
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        super.onFailure(response);
                        if (mView != null) {
                            fail(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            fail(null);
                        }
                    }
                });
    }

    @Override
    public void cancelAccount() {
        // On success the view clears the saved login and leaves for the login screen; on failure
        // the user stays here with a toast.
        api.cancelAccount(openid(), token())
                .compose(com.dorrelix.mine.rxfamily.RxHelper.<BaseResponse>io_main())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mView != null) {
                            mView.onCancelAccountSuccess();
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        super.onFailure(response);
                        if (mView != null) {
                            fail(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            fail(null);
                        }
                    }
                });
    }

    // The contract's contact and group members: this screen has no contact, so they have nothing to do.
    @Override
    public void deleteOthers() {
    }

    @Override
    public void deleteContact() {
    }

    @Override
    public void deleteWhiteContact() {
    }

    @Override
    public void setTypeChange(int type) {
    }

    @Override
    public void dissolveGroup() {
    }

    @Override
    public void quickGroup() {
    }

    @Override
    public void save() {
    }

    /** Nothing to save, so the back key is left to the screen. */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
