/*
 * Sends temperature requests through JokeNetApi for the device and user held in DataCache and
 * passes successful replies on to the view. Each of the three request methods builds its call from
 * the device IMEI, the user openid and the access token, runs it on the io scheduler and delivers
 * the result on the Android main thread. Errors and failure responses go to ResponseSubscriber's
 * own handling. The view hears only about successes, and only while mView is non-null.
 */
package com.midezo.deviceinfo.activity.temperature;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.bean.TempOrHeartResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.utils.SpHelper;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class TemperaturePersenter extends RxBasePresenter<TemperatureContract.IView, ActivityEvent>
    implements TemperatureContract.IPresenter {

  private JokeNetApi mNetApi;
  private DaoSession mDaoSession;
  private DeviceInfo mDeviceInfo;
  private SpHelper mSpHelper;
  private DataCache mDataCache;


  @Inject
  public TemperaturePersenter(IBaseView baseView, LifecycleProvider<ActivityEvent> provider,
                              RxHelper<ActivityEvent> rxHelper,
                              JokeNetApi netApi,  DataCache mDataCache,
                              DaoSession daoSession) {
    // The view, lifecycle provider and rx helper go to the base presenter; only the network API,
    // DAO session and data cache are kept here.
    super(baseView, provider, rxHelper);
    mNetApi = netApi;
    mDaoSession = daoSession;
    this.mDataCache = mDataCache;
  }

  @Override
  public void queryLastTemperature(String type, String date) {
    // DataCache must already hold a device and a user, because getImei, getOpenid and
    // getAccesstoken are called on them with no null check.
    mNetApi.getLastHeartOrTemperature(mDataCache.getDevice().getImei(),mDataCache.getUser().getOpenid(),mDataCache.getUser().getAccesstoken(),type,date)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResponseSubscriber<TempOrHeartResponse>() {
      @Override
      public void onSuccess(TempOrHeartResponse resp) {
        // The reply arrives asynchronously, so the view reference may have been cleared by then.
        if (mView!=null){
          mView.showLastTemperature(resp);
        }
      }

      @Override
      public void onError(Throwable e) {
        // Passes straight to the base handling; no view callback runs on an error.
        super.onError(e);
      }

      @Override
      public void onFailure(TempOrHeartResponse resp) {
        super.onFailure(resp);
      }
    });
  }

  @Override
  public void cmdGetTemperature(String flag) {
    // flag is sent as the request's type argument, and the last argument is always "-1" here.
    mNetApi.cmdGetHeartOrTemperature(mDataCache.getDevice().getImei(),mDataCache.getUser().getOpenid(),mDataCache.getUser().getAccesstoken(),flag,"-1")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResponseSubscriber<TempOrHeartResponse>() {
          @Override
          public void onSuccess(TempOrHeartResponse resp) {
            if (mView!=null){
              // The response body is dropped; only the fact that the command succeeded reaches the
              // view.
              mView.cmdGetTemperatureSuccess();
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }

          @Override
          public void onFailure(TempOrHeartResponse resp) {
            super.onFailure(resp);
          }
        });
  }

  @Override
  public void setSwitchOrFrequency(String type, Integer onoff, String frequency, int flag) {
    // Only type, onoff and frequency are sent. flag stays local and is handed back on success so
    // the view can tell which call finished.
    mNetApi.setGetHeartOrTemperature(mDataCache.getDevice().getImei(),mDataCache.getUser().getOpenid(),mDataCache.getUser().getAccesstoken(),type,onoff,frequency)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResponseSubscriber<BaseResponse>() {
          @Override
          public void onSuccess(BaseResponse resp) {
            if (mView!=null){
              mView.viewSetSwitchOrFreSuccess(flag);
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }

          @Override
          public void onFailure(BaseResponse resp) {
            super.onFailure(resp);
          }
        });
  }

  /**
   * Left empty: the requests here are not started or stopped with these lifecycle calls.
   */
  @Override
  public void onStart() {

  }

  @Override
  public void onStop() {

  }
}
