// Stand-in for the AMap 3D map SDK (its renderer needs Android-only native libraries): a circle on the map (not drawn), removed from it by remove().
package com.amap.api.maps.model;

import java.util.List;

public class Circle {
    private final List<Circle> map;

    public Circle(List<Circle> map) {
        this.map = map;
    }

    public void setCenter(LatLng center) {
    }

    public void setRadius(double radius) {
    }

    public void setFillColor(int color) {
    }

    public void setStrokeWidth(float width) {
    }

    public void remove() {
        map.remove(this);
    }
}
