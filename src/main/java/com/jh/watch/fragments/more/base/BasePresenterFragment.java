package com.jh.watch.fragments.more.base;

import com.lk.baselibrary.base.BaseFragment;
import com.midezo.deviceinfo.base.mvp.IBasePresenter;

import javax.inject.Inject;

/** A fragment with a presenter that its Dagger component injects; the presenter follows the fragment's start and stop. */
public abstract class BasePresenterFragment<P extends IBasePresenter> extends BaseFragment {
    @Inject
    protected P mPresenter;

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    public void onStop() {
        mPresenter.onStop();
        super.onStop();
    }
}
