package com.lk.baselibrary;

import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.SpHelper;

import java.util.List;

/**
 * The logged-in user and the current watch. A new process starts with the stored user and the
 * watch that updateDevice chose last.
 */
public class DataCache {
    private static final String CURRENT_IMEI = "current_imei";

    private final SpHelper sp;
    private UserInfo user;
    private DeviceInfo device;

    public DataCache(GreenDaoManager greenDaoManager, SpHelper sp) {
        this.sp = sp;
        List<UserInfo> users = greenDaoManager.getSession().getUserInfoDao().loadAll();
        user = users.isEmpty() ? null : users.get(0);
        device = greenDaoManager.getSession().getDeviceInfoDao().load(sp.getString(CURRENT_IMEI, ""));
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public DeviceInfo getDevice() {
        return device;
    }

    public void setDevice(DeviceInfo device) {
        this.device = device;
    }

    /**
     * Makes the watch the current one, also for the next process.
     */
    public void updateDevice(DeviceInfo device) {
        this.device = device;
        sp.putString(CURRENT_IMEI, device.getImei());
    }
}
