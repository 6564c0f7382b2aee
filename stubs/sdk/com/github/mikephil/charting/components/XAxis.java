// Stand-in for MPAndroidChart (not served): the horizontal axis, drawn below the data.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    /** The axis is drawn at the bottom, the only position there is. */
    public void setPosition(XAxisPosition position) {
    }
}
