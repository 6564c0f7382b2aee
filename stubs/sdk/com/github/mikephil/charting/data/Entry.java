// Stand-in for MPAndroidChart (not served): one point of a data set, with a text of its own (extra).
package com.github.mikephil.charting.data;

public class Entry {
    private final float x;
    private final float y;
    private String extra;

    /** data is not kept: the screen passes null. */
    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }
}
