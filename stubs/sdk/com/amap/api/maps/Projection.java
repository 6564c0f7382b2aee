// Stand-in for the AMap 3D map SDK (its renderer needs Android-only native libraries): screen points are the coordinates in millionths of a degree (north up).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class Projection {
    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(latLng.longitude * 1e6), (int) Math.round(-latLng.latitude * 1e6));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(-point.y / 1e6, point.x / 1e6);
    }
}
