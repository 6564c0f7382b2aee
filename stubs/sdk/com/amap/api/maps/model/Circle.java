// Stand-in for the AMap 3D map SDK (its renderer needs Android-only native libraries): a circle on the map, removed from it by remove().
package com.amap.api.maps.model;

import java.util.List;

public class Circle {
    private final List<Circle> map;
    private LatLng center;
    private double radius;

    public Circle(List<Circle> map, CircleOptions options) {
        this.map = map;
        center = options.center;
        radius = options.radius;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setFillColor(int color) {
    }

    public void setStrokeWidth(float width) {
    }

    public void remove() {
        map.remove(this);
    }
}
