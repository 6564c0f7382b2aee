// Stand-in for the AMap 3D map SDK (its renderer needs Android-only native libraries): the options of a new marker (the code sets them on the marker itself).
package com.amap.api.maps.model;

public class MarkerOptions {
}
