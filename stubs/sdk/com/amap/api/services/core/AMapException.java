// Stand-in for the AMap search SDK (geocoding runs on AMap's servers): a failed search call.
package com.amap.api.services.core;

public class AMapException extends Exception {
}
