/*
 * Declares the video call screen's graph from ActivityModule, BaseModule and AppComponent's
 * exposed bindings. DaggerVideoCallComponent implements it.
 */
package com.midezo.deviceinfo.activity.video_call;

import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;

import dagger.Component;

/** Per-activity graph of the video call screen. */
@PerActivity
@Component(dependencies = AppComponent.class, modules = {ActivityModule.class, BaseModule.class})
interface VideoCallComponent {
    void inject(VideoCallActivity activity);
}
