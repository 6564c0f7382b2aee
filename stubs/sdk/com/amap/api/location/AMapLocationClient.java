// Stand-in for the AMap location SDK (needs the phone's GPS and AMap's servers): takes the privacy consent flags and keeps nothing.
package com.amap.api.location;

import android.content.Context;

public class AMapLocationClient {
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
