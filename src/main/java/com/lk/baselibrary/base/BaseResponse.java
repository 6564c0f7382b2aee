package com.lk.baselibrary.base;

import com.google.gson.annotations.Expose;

/**
 * Common part of every server answer: code 0 is success, any other code comes with msg.
 */
public class BaseResponse {
    @Expose
    private int code;
    @Expose
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", msg='" + msg + "'}";
    }
}
