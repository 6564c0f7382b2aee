// Stand-in for the AMap 3D map SDK (its renderer needs Android-only native libraries): a camera move (a target, or null to keep it, and a zoom).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
