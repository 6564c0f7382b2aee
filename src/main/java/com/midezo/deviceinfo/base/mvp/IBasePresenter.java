package com.midezo.deviceinfo.base.mvp;

/** A device screen's presenter; BasePresenterActivity calls these with the screen's onStart and onStop. */
public interface IBasePresenter {
    void onStart();

    void onStop();
}
