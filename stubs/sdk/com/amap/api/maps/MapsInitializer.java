// Stand-in for the AMap 3D map SDK (its renderer needs Android-only native libraries): nothing to initialise.
package com.amap.api.maps;

import android.content.Context;
import android.os.RemoteException;

public class MapsInitializer {
    public static void initialize(Context context) throws RemoteException {
    }
}
