package com.jh.watch.fragments.more.base;

import com.midezo.deviceinfo.base.dagger.BaseModule;

import dagger.Module;

/** The more screen's calls on the backend: the device screens' API. */
@Module
public class MyBaseModule extends BaseModule {
}
