// Stand-in for the BeiZi ad SDK (not served): initialisation is a no-op; no ad is ever available.
package com.beizi.fusion;

import android.content.Context;

public class BeiZis {
    public static void init(Context context, String appId) {
    }

    public static void setDownloadDirect(boolean direct) {
    }
}
