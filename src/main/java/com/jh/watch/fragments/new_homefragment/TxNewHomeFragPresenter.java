/*
 * Presenter for the home fragment that turns user actions into server calls and sends each result
 * back to the view. Each request reads the open id and access token from DataCache, and device
 * calls also read the IMEI, so a user, and for device calls a device, must be cached before any
 * method runs. Work runs off the main thread, and the callbacks that reach the view are observed
 * on the main thread. Some success paths also write to the local GreenDao store: device details,
 * the bound phone and the user record.
 */
package com.jh.watch.fragments.new_homefragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dorrelix.mine.rxfamily.RxHelper;
import com.jh.watch.R;
import com.jh.watch.base.HomeBasePresent;
import com.jh.watch.bean.SlideShowResponse;
import com.jh.watch.net.HomeNetApi;
import com.midezo.deviceinfo.bean.TempOrHeartResponse;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.AdConfigurationResponse;
import com.lk.baselibrary.bean.DeviceMsgResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.dao.gen.UserInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.NetWorkUtil;
import com.lk.baselibrary.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.List;

import javax.inject.Inject;

public class TxNewHomeFragPresenter extends HomeBasePresent<TxNewHomeFragContract.TxNewFragView, FragmentEvent>
        implements TxNewHomeFragContract.TxNewFragPresenter {


    /**
     * Network client shared by every request in this presenter.
     */
    private HomeNetApi homeNetApi;
    /**
     * Read only in requestLastLocation, which fills it from the singleton when it is null.
     */
    private GreenDaoManager greenDaoManager;
    private DataCache dataCache;
    /**
     * Kept here as well as in the base class so the anonymous subscribers can call the view
     * directly.
     */
    private TxNewHomeFragContract.TxNewFragView view;
    /**
     * Captured once at construction; setUserData loads and saves user rows through this session.
     */
    private DaoSession mDaoSession;
    /**
     * DAO from the constructor-time session, used by bindPhone to save the cached user.
     */
    private UserInfoDao userInfoDao;

    @Inject
    public TxNewHomeFragPresenter(TxNewHomeFragContract.TxNewFragView view, LifecycleProvider<FragmentEvent> lifecycleProvider, HomeNetApi api, DataCache dataCache, GreenDaoManager greenDaoManager) {
        super(view, lifecycleProvider, api, dataCache);
        this.view = view;
        this.homeNetApi = api;
        this.dataCache = dataCache;
        // The session is fetched twice, once to keep it and once for its user DAO, so both come
        // from the same manager at construction.
        mDaoSession = greenDaoManager.getSession();
        userInfoDao = greenDaoManager.getSession().getUserInfoDao();
    }

    /**
     * 最近定位
     */
    @Override
    public void requestLastLocation(Context context) {
        // When offline, no request is made and the view gets the no-network callback straight
        // away.
        if (NetWorkUtil.isNetConnected(context)) {
            // These reads dereference the cached device and user without null checks.
            String imei = dataCache.getDevice().getImei();
            String openId = dataCache.getUser().getOpenid();
            String accessToken = dataCache.getUser().getAccesstoken();
            //查询设备信息
            homeNetApi.queryDeviceMsg(imei, openId, accessToken).
                    subscribeOn(Schedulers.io())
                    .compose(RxHelper.io_main())
                    .subscribe(new ResponseSubscriber<DeviceMsgResponse>() {
                        @Override
                        public void onSuccess(DeviceMsgResponse response) {

                            //更新远程数据到本地DB
                            DeviceInfo device = dataCache.getDevice();
                            // Server-side sex, phone, name and avatar are copied onto the cached
                            // device only when one is cached; the same object is saved through a
                            // new session and put back in the cache.
                            if (device != null) {
                                device.setSex(response.getSex());
                                device.setPhone(response.getPhone());
                                device.setName(response.getName());
                                device.setAvator(response.getAvator());
                                if (greenDaoManager == null) {
                                    greenDaoManager = GreenDaoManager.getInstance();
                                }
                                greenDaoManager.getNewSession().getDeviceInfoDao().update(device);
                                dataCache.setDevice(device);
                            }

                            // A response without a last location is still passed on in full, but
                            // through the failure callback.
                            if (response.getLastLocation() != null) {
                                view.setLastLocationSuccess(response);
                            } else {
                                view.setLastLocationFailed(response);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A timeout is shown as no network and skips base error handling; any
                            // other error sets the error state first and then runs the base
                            // handler.
                            if (e instanceof SocketTimeoutException) {
                                view.doNoNetWork();
                            } else {
                                view.setError();
                                super.onError(e);
                            }
                        }

                        // A server-reported failure gets only base handling; the view gets no
                        // callback here.
                        @Override
                        public void onFailure(DeviceMsgResponse response) {
                            super.onFailure(response);
                        }
                    });

        } else {
            view.doNoNetWork();
        }

    }

    @Override
    public void call(Activity activity, String phone) {

        // Asks for the CALL_PHONE runtime permission, and the dial only happens once it is
        // granted.
        new RxPermissions(activity)
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // TextUtils.isEmpty is true for null or "", so both show the prompt to
                            // set the watch phone instead of dialling.
                            if (TextUtils.isEmpty(phone)) {
                                ToastUtil.toastShort(R.string.please_set_watchphone);
                            } else {
                                Intent intent = new Intent();          //启动系统拨号器拨打电话
                                intent.setAction(Intent.ACTION_CALL);
                                // ACTION_CALL with a "tel:" URI places the call directly rather
                                // than opening the dialer screen.
                                intent.setData(Uri.parse("tel:" + phone));
                                activity.startActivity(intent);
                            }
                        } else {
                            // On denial, the toast names the call permission inside the generic
                            // open-permission message.
                            ToastUtil.toastShort(activity.getString(R.string.please_open_permission, activity.getString(R.string.call_permission)));
                        }
                    }
                });
    }

    @Override
    public void bindPhone(String phone) {
        String openId = dataCache.getUser().getOpenid();
        String accessToken = dataCache.getUser().getAccesstoken();
        // The open id is passed as both of the first two arguments.
        homeNetApi.bindThreeLoginPhone(openId, openId, accessToken, phone)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {

                        // The phone is set on the cached user before the database write, so the
                        // cache holds the new number even if the write later reports 0.
                        dataCache.getUser().setPhone(phone);
                        //更新
                        long result = userInfoDao.insertOrReplace(dataCache.getUser());
                        if (result != 0) {
                            view.bindPhoneSuccess();
                        } else {
                            view.bindPhoneError();
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        super.onFailure(response);
                        view.bindPhoneError();
                    }
                });
    }

    @Override
    public void requestBannerAds() {
        String openid = dataCache.getUser().getOpenid();
        String accessToken = dataCache.getUser().getAccesstoken();

        homeNetApi.requestBannerAds(openid, accessToken)

                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .compose(RxHelper.io_main())
                .subscribe(new ResponseSubscriber<SlideShowResponse>() {

                    @Override
                    public void onSuccess(SlideShowResponse response) {

                        // A null or empty slideshow list counts as a failure, so showBannerAds
                        // only receives a non-empty list.
                        if (response.getSlideshow() == null || response.getSlideshow().size() == 0) {
                            view.getBannerFailed();
                        } else {
                            view.showBannerAds(response);
                        }
                    }

                    @Override
                    public void onFailure(SlideShowResponse response) {
                        super.onFailure(response);
                        view.getBannerFailed();
                    }
                });
    }

    @Override
    public void requestUserInfo() {
        String token = dataCache.getUser().getAccesstoken();
        String openid = dataCache.getUser().getOpenid();

        homeNetApi.getUserInfo(openid, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<UserInfoResponse>() {
                    @Override
                    public void onSuccess(UserInfoResponse response) {
                        // Credentials are read again from the cache at success time rather than
                        // taken from the values the request was sent with.
                        String openid = dataCache.getUser().getOpenid();
                        String token = dataCache.getUser().getAccesstoken();
                        setUserData(response, openid, token);
                        // The view is told to refresh after setUserData returns, even when no
                        // local row was updated.
                        view.refreshNotifyStatus();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(UserInfoResponse response) {
                        super.onFailure(response);
                    }
                });
    }

    @Override
    public List<DeviceInfo> getDeviceList() {
        // Runs synchronously on the calling thread and returns every stored device row from a new
        // session.
        return GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().loadAll();
    }

    @Override
    public void calcBannerClick(String bannerId) {
        // Fire-and-forget click report: each outcome is only logged and the view is never told.
        homeNetApi.submitBannerCount(dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(), bannerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        LogUtil.d("bannerCount", "banner点击提交成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.d("bannerCount", "banner点击提交错误" + e.getMessage());
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        super.onFailure(response);
                        LogUtil.d("bannerCount", "banner点击提交失败" + response.getMsg());
                    }
                });
    }

    @Override
    public void queryLastTemperature(String type) {
        // The type string is passed through unchanged to choose which reading is fetched.
        homeNetApi.getLastHeartOrTemperature(dataCache.getDevice().getImei(), dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<TempOrHeartResponse>() {
                    @Override
                    public void onSuccess(TempOrHeartResponse response) {

                        // The view is checked for null before use, unlike in the other success
                        // handlers.
                        if (view != null) {
                            view.showLastTemperature(response);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onFailure(TempOrHeartResponse response) {
                        super.onFailure(response);
                    }
                });
    }

    @Override
    public void cmdGetTemperature(String type) {
        // A fixed force value is sent with every command.
        String force = "-1";
        homeNetApi.cmdGetHeartOrTemperature(dataCache.getDevice().getImei(), dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(), type, force)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<TempOrHeartResponse>() {
                    @Override
                    public void onSuccess(TempOrHeartResponse response) {

                        // Success only tells the view that the command succeeded; the response
                        // body is not used.
                        if (view != null) {
                            view.cmdGetTemperatureSuccess();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(TempOrHeartResponse response) {
                        super.onFailure(response);
                    }
                });
    }

    /**
     * 设置用户信息到本地数据库
     */
    private void setUserData(UserInfoResponse data, String openid, String accesstoken) {

        // Updates only an existing row keyed by the open id; if there is none, nothing is
        // inserted.
        UserInfo dataUser = mDaoSession.getUserInfoDao().load(openid);
        if (dataUser != null) {
            dataUser.setOpenid(openid);
            dataUser.setAccesstoken(accesstoken);
            dataUser.setName(data.getName());
            dataUser.setPhone(data.getPhone());
            dataUser.setAvator(data.getAvator());
            // A null WeChat name is stored as an empty string.
            dataUser.setWxName(data.getWx_name() == null ? "" : data.getWx_name());
            dataUser.setWxStatus(data.getWx_status());
            dataUser.setStatus(data.getStatus());
            dataUser.setAccountStatus(dataUser.getAccountStatus());
            mDaoSession.getUserInfoDao().insertOrReplace(dataUser);
        }
    }


    @Override
    public void getAdConfiguration() {
        homeNetApi.getAdConfiguration(dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken())

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<AdConfigurationResponse>() {

                    @Override
                    public void onSuccess(AdConfigurationResponse response) {

                        // The welfare ad is shown only when the response and its suspension-button
                        // data are both present; otherwise nothing happens.
                        if (response != null) {
                            if (response.getSuspensionButtonData() != null) {
                                view.showWelfareAdvertisement(response);
                            }
                        }


                    }

                    @Override
                    public void onFailure(AdConfigurationResponse response) {
                        super.onFailure(response);
                        // Failure and error paths only log after base handling, and the view is
                        // not told.
                        Log.i("getAdConfiguration", "onFailure:" + response.toString());


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("getAdConfiguration", "onError:" + e.getMessage());

                    }

                });


    }

}
