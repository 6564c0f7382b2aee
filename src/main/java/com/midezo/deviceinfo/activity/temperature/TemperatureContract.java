/*
 * Pairs a view interface and a presenter interface for the temperature screen: the presenter sends
 * queries, commands and settings, and reports each successful result back through the matching
 * view callback.
 */
package com.midezo.deviceinfo.activity.temperature;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.bean.TempOrHeartResponse;

public interface TemperatureContract {

  interface IView extends IBaseView{
    void showLastTemperature(TempOrHeartResponse resp);
    void cmdGetTemperatureSuccess();
    void viewSetSwitchOrFreSuccess(int flag);
    void showFrequencyDialog();
  }

  interface IPresenter extends IBasePresenter {
    void queryLastTemperature(String type, String date);
    void cmdGetTemperature(String flag);
    void setSwitchOrFrequency(String type, Integer onoff, String frequency, int flag);
  }}
