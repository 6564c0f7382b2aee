package com.midezo.deviceinfo.base.mvp;

import com.midezo.deviceinfo.base.RxHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/** Base of the device presenters: the view they report to, released when the screen's lifecycle ends. */
public abstract class RxBasePresenter<V extends IBaseView, E> {
    protected V mView;

    @SuppressWarnings("unchecked")
    public RxBasePresenter(IBaseView baseView, LifecycleProvider<E> provider, RxHelper<E> rxHelper) {
        mView = (V) baseView;
        // Completes at the event that ends the current one (DESTROY when built in onCreate).
        provider.lifecycle().compose(provider.<E>bindToLifecycle())
                .subscribe(new Consumer<E>() {
                    @Override
                    public void accept(E event) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        mView = null;
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        mView = null;
                    }
                });
    }
}
