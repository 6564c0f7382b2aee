/*
 * Base of the device screens that use a presenter: sets up the title bar with a back button that
 * finishes, shows toasts, starts activities and finishes on the presenter's request. It calls the
 * presenter's onStart and onStop together with the activity's own. mPresenter must be injected
 * before onStart, because both lifecycle methods call it without a null check.
 */
package com.midezo.deviceinfo.base.mvp;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lk.baselibrary.base.RxBaseActivity;
import com.midezo.deviceinfo.utils.ToastUtil;

import javax.inject.Inject;

/** A device screen with a title bar and a presenter that its Dagger component injects in onCreate. */
public abstract class BasePresenterActivity<P extends IBasePresenter> extends RxBaseActivity implements IBaseView {
    @Inject
    protected P mPresenter;

    /** The title's string id. */
    public abstract int getTitleText();

    @Override
    public void daggerInit() {
        // The screens build their components themselves after setContentView.
    }

    @Override
    public void titleInit() {
        titlebarView.setTitle(getTitleText());
        titlebarView.setBtnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // super runs first on start and last on stop, so the presenter works only while the screen
        // is started.
        mPresenter.onStart();
    }

    @Override
    protected void onStop() {
        mPresenter.onStop();
        super.onStop();
    }

    @Override
    public void showShortToast(String msg) {
        // Short toasts go through the app's ToastUtil, while long ones use Toast directly with
        // this activity.
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void jump2activity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void finishSelf() {
        finish();
    }
}
