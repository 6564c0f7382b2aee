// Stand-in for the AMap 3D map SDK (its renderer needs Android-only native libraries): the map keeps the markers and circles it is given and its camera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void showIndoorMap(boolean enabled) {
    }

    public void setMapCustomEnable(boolean enabled) {
    }

    public void showMapText(boolean enabled) {
    }

    public void setCustomMapStylePath(String path) {
    }

    /** Nothing is tapped on a map that is not drawn. */
    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target != null ? update.target : camera.target, update.zoom);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(circles);
        circles.add(circle);
        return circle;
    }

    public Projection getProjection() {
        return new Projection();
    }
}
