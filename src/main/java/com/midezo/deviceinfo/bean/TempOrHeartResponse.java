/*
 * The server's Gson-mapped answer for one kind of health reading, read only through getters. It
 * carries the latest reading, the measuring settings and the limits, and a per-day map of chart
 * points. Each point is a DataBean holding a text value and a timestamp.
 */
package com.midezo.deviceinfo.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;
import java.util.Map;

/** A watch's readings of one kind: the last one, its settings and limits, and the points per day (yyyy-MM-dd). */
public class TempOrHeartResponse extends BaseResponse {
    @Expose
    private String lastData;
    @Expose
    private long lastDataTime;
    @Expose
    private String frequency;
    @Expose
    private int switchOption;
    /**
     * Lower and upper limits come as strings, so callers parse them before comparing them with
     * readings.
     */
    @Expose
    private String lower;
    @Expose
    private String upper;
    /**
     * Keyed by day string; a day the JSON leaves out simply has no entry, and a field missing from
     * the JSON stays null after Gson fills the object.
     */
    @Expose
    private Map<String, List<DataBean>> dataListDict;

    public String getLastData() {
        return lastData;
    }

    public long getLastDataTime() {
        return lastDataTime;
    }

    public String getFrequency() {
        return frequency;
    }

    public int getSwitchOption() {
        return switchOption;
    }

    public String getLower() {
        return lower;
    }

    public String getUpper() {
        return upper;
    }

    public Map<String, List<DataBean>> getDataListDict() {
        return dataListDict;
    }

    public static class DataBean {
        @Expose
        private String data;
        /**
         * In Unix seconds, the unit DateUtils.forMatHeartDate expects; it multiplies by 1000
         * before formatting.
         */
        @Expose
        private long timestamp;

        public String getData() {
            return data;
        }

        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public String toString() {
            return "DataBean{data='" + data + "', timestamp=" + timestamp + "}";
        }
    }
}
