// Stand-in for the AMap 3D map SDK (its renderer needs Android-only native libraries): the map's controls, which a map that draws nothing has none of.
package com.amap.api.maps;

public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setLogoPosition(int position) {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }
}
