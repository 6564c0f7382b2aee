/*
 * Carries the ad backend's configuration reply as a Gson-mapped bean. The outer object holds an
 * openid, an int isOpen, an access token and a list of AdListBean entries, each with start and
 * finish strings plus an advertiser name and id. None of the fields carry @SerializedName, so
 * under Gson's default naming each JSON key must match the field name exactly, and renaming a
 * field would stop it being filled.
 */
package com.lk.baselibrary.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * 广告后台的配置结果
 */
public class AdConfigResponse extends BaseResponse{

    @Expose
    private String openid;
    @Expose
    private int isOpen;
    @Expose
    private String accesstoken;
    /**
     * The list is null when the reply has no adList key, so callers must check before iterating.
     */
    @Expose
    private List<AdListBean> adList;


    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public List<AdListBean> getAdList() {
        return adList;
    }

    public void setAdList(List<AdListBean> adList) {
        this.adList = adList;
    }

    @Override
    public String toString() {
        // adList is rendered through List.toString, which calls AdListBean.toString for each
        // entry.
        return "AdConfigResponse{" +
                "openid='" + openid + '\'' +
                ", isOpen=" + isOpen +
                ", accesstoken='" + accesstoken + '\'' +
                ", adList=" + adList +
                '}';
    }

    public static class AdListBean {

        /**
         * ad_start and ad_finish stay raw strings; nothing here parses them into times or checks
         * that start precedes finish.
         */
        @Expose
        private String ad_finish;
        @Expose
        private String ad_start;
        @Expose
        private String adverster_name;
        @Expose
        private int adverster_id;

        public String getAd_finish() {
            return ad_finish;
        }

        public void setAd_finish(String ad_finish) {
            this.ad_finish = ad_finish;
        }

        public String getAd_start() {
            return ad_start;
        }

        public void setAd_start(String ad_start) {
            this.ad_start = ad_start;
        }

        public String getAdverster_name() {
            return adverster_name;
        }

        public void setAdverster_name(String adverster_name) {
            this.adverster_name = adverster_name;
        }

        public int getAdverster_id() {
            return adverster_id;
        }

        public void setAdverster_id(int adverster_id) {
            this.adverster_id = adverster_id;
        }

        @Override
        public String toString() {
            return "AdListBean{" +
                    "ad_finish='" + ad_finish + '\'' +
                    ", ad_start='" + ad_start + '\'' +
                    ", adverster_name='" + adverster_name + '\'' +
                    ", adverster_id=" + adverster_id +
                    '}';
        }
    }
}
