package com.midezo.deviceinfo.activity.topup_center;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;

/** The top-up screen's MVP pair; the screen needs nothing beyond the base members. */
public interface TopUpActivityContract {
    interface IView extends IBaseView {
    }

    interface IPresenter extends IBasePresenter {
    }
}
