// Stand-in for MPAndroidChart (not served): what the chart draws at the highlighted point.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

public interface IMarker {
    void draw(Canvas canvas, float posX, float posY);
}
