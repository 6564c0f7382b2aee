package com.midezo.adddevice.base.mvp;

import com.lk.baselibrary.base.BaseActivity;

import javax.inject.Inject;

/** A screen of the adddevice module whose presenter its Dagger component injects. */
public abstract class BasePresenterActivity<P extends IBasePresenter> extends BaseActivity {
    @Inject
    protected P mPresenter;
}
