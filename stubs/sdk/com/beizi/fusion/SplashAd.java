// Stand-in for the BeiZi ad SDK (not served): a splash ad request that finds no ad; the load fails at once.
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class SplashAd {
    public SplashAd(Context context, View container, View skipView, String spaceId, final AdListener listener, long timeout) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(0));
    }

    public void cancel(Context context) {
    }
}
