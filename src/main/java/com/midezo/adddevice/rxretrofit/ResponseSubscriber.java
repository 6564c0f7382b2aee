/*
 * Observer base for server calls. onNext sends an answer with code 0 to onSuccess and any other
 * code to onFailure, whose default only logs. Transport errors go to onError, which only logs, so
 * subclasses hear nothing of a failed request. Subscription and completion are ignored.
 */
package com.midezo.adddevice.rxretrofit;

import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands a server answer to onSuccess when its code is 0 and to onFailure otherwise.
 */
public abstract class ResponseSubscriber<T extends BaseResponse> implements Observer<T> {

    public abstract void onSuccess(T response);

    public void onFailure(T response) {
        LogUtil.e("ResponseSubscriber", "onFailure:" + response);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T response) {
        if (response.getCode() == 0) {
            onSuccess(response);
        } else {
            onFailure(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("ResponseSubscriber", "onError:" + e);
    }

    @Override
    public void onComplete() {
    }
}
