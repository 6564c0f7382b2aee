/*
 * Turns a watch's support flags into the FunctionBean entries the grid shows. Three parallel
 * tables give each function's code, string resource and icon at the same index. The first eight
 * entries are decided by the int flags passed in, the rest by the device's custom function values.
 * Any non-zero value includes the entry, so the result keeps table order with the unsupported
 * entries left out.
 */
package com.jh.watch.devicefunctions;

import com.jh.watch.R;
import com.lk.baselibrary.bean.FunctionConfig;
import com.lk.baselibrary.dao.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/** The functions a watch offers, in grid order: from its support flags, then from its custom functions. */
public class DeviceFunctionAdapter {
    /**
     * Index i of CODES, NAMES and ICONS describes one function, so the three arrays must stay the
     * same length and in the same order. If NAMES or ICONS were shorter, the loop would throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] CODES = {FunctionConfig.FUN_VIDEO_CALL, FunctionConfig.FUN_TEMPERATURE,
            FunctionConfig.FUN_REMOTE_PHOTO, FunctionConfig.FUN_FIND_DEVICE, FunctionConfig.FUN_STEP,
            FunctionConfig.FUN_TRAFFIC_FLOW, FunctionConfig.FUN_LOVE_REWARD, FunctionConfig.FUN_RECHARGE,
            FunctionConfig.FUN_MONITOR_WATCH, FunctionConfig.FUN_PHONE_BOOK, FunctionConfig.FUN_SOS,
            FunctionConfig.FUN_NO_DISIBLE, FunctionConfig.FUN_ALARM, FunctionConfig.FUN_WATACH_DATA};
    private static final int[] NAMES = {R.string.fun_video_call, R.string.fun_temperature, R.string.title_take_photo,
            R.string.fun_find_device, R.string.title_mio_pacer, R.string.title_check_traffic, R.string.title_love_reward,
            R.string.fun_recharge, R.string.title_monitor, R.string.title_device_contact, R.string.title_sos_number,
            R.string.title_no_disturb, R.string.title_voice_remind, R.string.fun_watch_data};
    private static final int[] ICONS = {R.drawable.ic_fun_video_call, R.drawable.ic_fun_temperature, R.drawable.ic_fun_photo,
            R.drawable.ic_fun_find, R.drawable.ic_fun_step, R.drawable.ic_fun_flow, R.drawable.ic_fun_reward,
            R.drawable.ic_fun_recharge, R.drawable.ic_fun_monitor, R.drawable.ic_fun_contact, R.drawable.ic_fun_sos,
            R.drawable.ic_fun_no_disturb, R.drawable.ic_fun_alarm, R.drawable.ic_fun_watch_data};

    public static List<FunctionBean> getDeviceConfigList(int supportPhoto, int supportVideoCall, int supportFindDevice,
                                                         int supportStep, int supportFlow, int supportReward,
                                                         int supportRecharge, int supportTemperature, DeviceInfo device) {
        // The flags follow the order of CODES, not the parameter order. supportVideoCall comes
        // first because FUN_VIDEO_CALL is first, and supportPhoto is third to match
        // FUN_REMOTE_PHOTO. Only indices 0 to 7 use these flags.
        int[] flags = {supportVideoCall, supportTemperature, supportPhoto, supportFindDevice, supportStep, supportFlow,
                supportReward, supportRecharge};
        List<FunctionBean> list = new ArrayList<>();
        for (int i = 0; i < CODES.length; i++) {
            // Example: supportVideoCall 1, supportTemperature 0 and a custom value of 1 for
            // FUN_SOS give index 0 added, index 1 skipped, and index 10 (FUN_SOS, past the eight
            // flags) added from the device. device is read only for indices 8 and up, but it is
            // read there on every call, so it must not be null.
            if ((i < flags.length ? flags[i] : device.getWatchCustomFunction(CODES[i])) != 0) {
                list.add(new FunctionBean(CODES[i], NAMES[i], ICONS[i]));
            }
        }
        return list;
    }
}
