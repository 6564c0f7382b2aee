package com.dorrelix.mine.rxfamily;

import com.lk.baselibrary.base.BaseResponse;
import com.midezo.adddevice.rxretrofit.ResponseSubscriber;

/** The mine module's names for the common subscriber: code 0 goes to onNormal, any other to onAbnormal. */
public abstract class RxSubscriber<T extends BaseResponse> extends ResponseSubscriber<T> {
    public abstract void onNormal(T t);

    public void onAbnormal(T t) {
        super.onFailure(t);
    }

    @Override
    public void onSuccess(T response) {
        onNormal(response);
    }

    @Override
    public void onFailure(T response) {
        onAbnormal(response);
    }
}
