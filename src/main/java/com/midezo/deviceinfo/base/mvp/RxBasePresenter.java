package com.midezo.deviceinfo.base.mvp;

import com.lk.baselibrary.base.BaseResponse;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;

/** Base of the device presenters: the view they report to, released when the screen's lifecycle ends. */
public abstract class RxBasePresenter<V extends IBaseView, E> {
    protected V mView;

    @SuppressWarnings("unchecked")
    public RxBasePresenter(IBaseView baseView, LifecycleProvider<E> provider, RxHelper<E> rxHelper) {
        mView = (V) baseView;
        // Completes at the event that ends the current one (DESTROY when built in onCreate).
        provider.lifecycle().compose(provider.<E>bindToLifecycle())
                .subscribe(event -> { }, error -> mView = null, () -> mView = null);
    }

    /** What call() hands an answer to. */
    protected interface Answer<T> {
        void accept(T value);
    }

    /**
     * Runs the call on io; on the main thread, while the view lives, code 0 goes to onSuccess and
     * anything else to onFailure (the server's msg, or null when the call itself failed).
     */
    protected <T extends BaseResponse> void call(Observable<T> call, Answer<T> onSuccess, Answer<String> onFailure) {
        call.compose(com.dorrelix.mine.rxfamily.RxHelper.io_main()).subscribe(new ResponseSubscriber<T>() {
            @Override
            public void onSuccess(T response) {
                if (mView != null) {
                    onSuccess.accept(response);
                }
            }

            @Override
            public void onFailure(T response) {
                super.onFailure(response);
                if (mView != null) {
                    onFailure.accept(response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null) {
                    onFailure.accept(null);
                }
            }
        });
    }
}
