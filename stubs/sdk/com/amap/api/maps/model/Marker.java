// Stand-in for the AMap 3D map SDK (its renderer needs Android-only native libraries): a marker on the map, removed from it by remove().
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

import java.util.List;

public class Marker {
    private final List<Marker> map;
    private LatLng position;

    public Marker(List<Marker> map) {
        this.map = map;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
    }

    public void setDraggable(boolean draggable) {
    }

    public void setAnimation(Animation animation) {
    }

    /** The code's animations go to a point and back, so the marker stays where it is. */
    public boolean startAnimation() {
        return true;
    }

    public void remove() {
        map.remove(this);
    }
}
