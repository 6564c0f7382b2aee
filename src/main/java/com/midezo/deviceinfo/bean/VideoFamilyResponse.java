/*
 * The server's answer splitting the watch's family into two lists of UuidListBean: members with
 * video call permission and members without. The beans are Parcelable, so a list can be put into
 * an Intent or Bundle and rebuilt on another screen. The option field is set locally, through
 * setOption, to turn a bean into the grid's add or subtract entry.
 */
package com.midezo.deviceinfo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/** The watch's family members with video call permission (checked) and without (unchecked). */
public class VideoFamilyResponse extends BaseResponse {
    @Expose
    private List<UuidListBean> checked_uuid_list;
    @Expose
    private List<UuidListBean> unchecked_uuid_list;

    public List<UuidListBean> getChecked_uuid_list() {
        return checked_uuid_list;
    }

    public List<UuidListBean> getUnchecked_uuid_list() {
        return unchecked_uuid_list;
    }

    /** A member (uuid = openid), or with an option the grid's add / subtract entry. */
    public static class UuidListBean implements Parcelable {
        @Expose
        private String uuid;
        @Expose
        private String name;
        @Expose
        private String avator;
        private String option;

        public String getUuid() {
            return uuid;
        }

        public String getName() {
            return name;
        }

        public String getAvator() {
            return avator;
        }

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        @Override
        public int describeContents() {
            // Zero because the bean holds only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order uuid, name, avator, option must match the read order in
            // createFromParcel; a mismatch would silently swap fields. Parcel.writeString accepts
            // null, so a missing name or avatar survives the round trip as null.
            dest.writeString(uuid);
            dest.writeString(name);
            dest.writeString(avator);
            dest.writeString(option);
        }

        public static final Creator<UuidListBean> CREATOR = new Creator<UuidListBean>() {
            @Override
            public UuidListBean createFromParcel(Parcel in) {
                // Fields are assigned directly because the class has only the implicit no-argument
                // constructor and no setters except for option.
                UuidListBean bean = new UuidListBean();
                bean.uuid = in.readString();
                bean.name = in.readString();
                bean.avator = in.readString();
                bean.option = in.readString();
                return bean;
            }

            @Override
            public UuidListBean[] newArray(int size) {
                return new UuidListBean[size];
            }
        };
    }
}
