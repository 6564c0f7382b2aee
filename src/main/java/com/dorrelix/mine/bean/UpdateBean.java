package com.dorrelix.mine.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/** The latest app package the server offers: its version name and download address. */
public class UpdateBean extends BaseResponse {
    @Expose
    private String packageVersion;
    @Expose
    private String apkURL;

    public String getPackageVersion() {
        return packageVersion;
    }

    public String getApkURL() {
        return apkURL;
    }
}
