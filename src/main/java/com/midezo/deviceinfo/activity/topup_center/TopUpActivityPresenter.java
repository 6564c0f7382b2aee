package com.midezo.deviceinfo.activity.topup_center;

import javax.inject.Inject;

/** The top-up screen's presenter: the screen asks the server for nothing. */
public class TopUpActivityPresenter implements TopUpActivityContract.IPresenter {
    @Inject
    public TopUpActivityPresenter() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
