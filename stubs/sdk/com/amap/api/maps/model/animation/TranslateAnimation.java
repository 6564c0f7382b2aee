// Stand-in for the AMap 3D map SDK (its renderer needs Android-only native libraries): a marker moving to a point and back.
package com.amap.api.maps.model.animation;

import com.amap.api.maps.model.LatLng;

public class TranslateAnimation extends Animation {
    public TranslateAnimation(LatLng target) {
    }
}
