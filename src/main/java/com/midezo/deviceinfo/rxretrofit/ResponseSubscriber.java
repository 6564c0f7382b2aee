package com.midezo.deviceinfo.rxretrofit;

/**
 * The device screens' name for the common subscriber.
 */
public abstract class ResponseSubscriber<T extends com.lk.baselibrary.base.BaseResponse>
        extends com.midezo.adddevice.rxretrofit.ResponseSubscriber<T> {
}
