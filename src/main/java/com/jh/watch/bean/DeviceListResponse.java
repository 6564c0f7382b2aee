package com.jh.watch.bean;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.DeviceInfo;

import java.util.List;

/** The watches bound to the user, in the fields of the DeviceInfo rows. */
public class DeviceListResponse extends BaseResponse {
    @Expose
    private JsonArray devices;

    public List<DeviceInfo> getDevices() {
        return new Gson().fromJson(devices, new TypeToken<List<DeviceInfo>>() { }.getType());
    }
}
