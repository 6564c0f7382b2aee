package com.midezo.adddevice.base.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

/** What a presenter of the adddevice screens may ask of its view. */
public interface IBaseView {
    void showShortToast(String msg);

    void showLongToast(String msg);

    void jump2activity(Intent intent);

    void jump2activity(Class cla);

    void jump2activityWithData(String key, Parcelable value, Class cla);

    Context getContext();

    /** The title's string id, 0 for none. */
    int getTitleText();
}
