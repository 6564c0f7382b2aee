/*
 * Wraps the floating-button ad settings from a backend reply. Gson fills suspensionButtonData from
 * the key of the same name, and its AdItemBean type adds only Parcelable plumbing on top of the
 * thirteen string fields it inherits from AdSkipBean.
 */
package com.lk.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lk.baselibrary.base.BaseResponse;

/**
 * 广告配置解析
 */

public class AdConfigurationResponse extends BaseResponse {

    //悬浮广告配置
    @Expose
    @SerializedName(value = "suspensionButtonData")
    private AdItemBean suspensionButtonData;



    public AdItemBean getSuspensionButtonData() {
        return suspensionButtonData;
    }

    public void setSuspensionButtonData(AdItemBean suspensionButtonData) {
        this.suspensionButtonData = suspensionButtonData;
    }


    //悬浮按钮广告item
    public static class AdItemBean extends AdSkipBean {

        /**
         * Android finds this CREATOR on the concrete class when unparcelling, and the constructor
         * it calls hands the Parcel to AdSkipBean, which reads the fields in write order.
         */
        public static final Parcelable.Creator<AdItemBean> CREATOR = new Parcelable.Creator<AdItemBean>() {
            @Override
            public AdItemBean createFromParcel(Parcel in) {
                return new AdItemBean(in);
            }

            @Override
            public AdItemBean[] newArray(int size) {
                return new AdItemBean[size];
            }
        };

        protected AdItemBean(Parcel in) {
            super(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
