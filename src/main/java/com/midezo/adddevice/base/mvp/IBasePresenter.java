package com.midezo.adddevice.base.mvp;

/** Marker of the presenters that a BasePresenterActivity holds. */
public interface IBasePresenter {
}
