/*
 * Forwards each received broadcast to one listener: doReNet when NetWorkUtil reports a connection
 * at that moment, doOnNotNet otherwise. The intent's contents are never read, so any broadcast it
 * is registered for triggers the check.
 */
package com.jh.watch.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lk.baselibrary.utils.NetWorkUtil;

/** Tells its listener, on each connectivity broadcast, whether the network is gone or back. */
public class NoNetReceiver extends BroadcastReceiver {
    private OnNoNetListener listener;

    public interface OnNoNetListener {
        void doOnNotNet();

        void doReNet();
    }

    public void setOnNoNetListener(OnNoNetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // setOnNoNetListener must run before the first broadcast arrives, because with no listener
        // set either branch dereferences null.
        if (NetWorkUtil.isNetConnected(context)) {
            listener.doReNet();
        } else {
            listener.doOnNotNet();
        }
    }
}
