package com.jh.watch.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/** The number of chat messages the user has not read. */
public class UnreadCountResponse extends BaseResponse {
    @Expose
    private int count;

    public int getCount() {
        return count;
    }
}
