/*
 * Holds a watch's video call settings as read from the server's JSON; each field name is its JSON
 * key, and BaseResponse contributes code and msg. The class has only getters, so values arrive
 * solely through Gson's reflection. A key missing from the answer leaves an int at 0 and a String
 * at null. There are two width and height pairs, one unprefixed and one prefixed with watch_, and
 * two account names, username and deviceUserName, next to a single password field.
 */
package com.lk.baselibrary.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * The video call settings of a watch: call resolutions, limits and the two call accounts.
 */
public class VideoConfigResponse extends BaseResponse {
    @Expose
    private int distinguishability_width;
    @Expose
    private int distinguishability_heiger;
    @Expose
    private int watch_distinguishability_width;
    @Expose
    private int watch_distinguishability_heiger;
    @Expose
    private String video_id;
    @Expose
    private int limit_time;
    @Expose
    private int wait_time;
    @Expose
    private String imei;
    @Expose
    private String username;
    @Expose
    private String deviceUserName;
    @Expose
    private String password;
    @Expose
    private String platform;

    public int getDistinguishability_width() {
        return distinguishability_width;
    }

    public int getDistinguishability_heiger() {
        return distinguishability_heiger;
    }

    public int getWatch_distinguishability_width() {
        return watch_distinguishability_width;
    }

    public int getWatch_distinguishability_heiger() {
        return watch_distinguishability_heiger;
    }

    public String getVideo_id() {
        return video_id;
    }

    public int getLimit_time() {
        return limit_time;
    }

    public int getWait_time() {
        return wait_time;
    }

    public String getImei() {
        return imei;
    }

    public String getUsername() {
        return username;
    }

    public String getDeviceUserName() {
        return deviceUserName;
    }

    public String getPassword() {
        return password;
    }

    public String getPlatform() {
        return platform;
    }

    @Override
    public String toString() {
        // Covers only the fields declared in this class; code and msg from BaseResponse do not
        // appear in the result.
        return "VideoConfigResponse{distinguishability_width=" + distinguishability_width + ", distinguishability_heiger=" + distinguishability_heiger + ", watch_distinguishability_width=" + watch_distinguishability_width + ", watch_distinguishability_heiger=" + watch_distinguishability_heiger + ", video_id=" + video_id + ", limit_time=" + limit_time + ", wait_time=" + wait_time + ", imei=" + imei + ", username=" + username + ", deviceUserName=" + deviceUserName + ", password=" + password + ", platform=" + platform + "}";
    }
}
