// Stand-in for the AMap 3D map SDK (its renderer needs Android-only native libraries): a marker's image (not drawn).
package com.amap.api.maps.model;

public class BitmapDescriptor {
}
