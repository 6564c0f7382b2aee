package com.midezo.deviceinfo.base.mvp;

import android.content.Intent;

/** What a presenter of the device screens may ask of its view. */
public interface IBaseView {
    void showShortToast(String msg);

    void showLongToast(String msg);

    void jump2activity(Intent intent);

    void finishSelf();
}
