// Stand-in for the AMap 3D map SDK (its renderer needs Android-only native libraries): a marker animation, not played on a map that is not drawn.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    public void setDuration(long duration) {
    }

    public void setInterpolator(Interpolator interpolator) {
    }
}
