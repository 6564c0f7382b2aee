package com.jh.watch.bean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/** The watches bound to the user, in the fields of the DeviceInfo rows. */
public class DeviceListResponse extends BaseResponse {
    @Expose
    private List<JsonObject> devices;

    public List<DeviceInfo> getDevices() {
        List<DeviceInfo> list = new ArrayList<>();
        for (JsonObject device : devices) {
            list.add(new Gson().fromJson(device, DeviceInfo.class));
        }
        return list;
    }
}
