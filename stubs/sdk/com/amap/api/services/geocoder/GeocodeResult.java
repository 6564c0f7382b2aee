// Stand-in for the AMap search SDK (geocoding runs on AMap's servers): the answer to a geocoding query (none is made).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
