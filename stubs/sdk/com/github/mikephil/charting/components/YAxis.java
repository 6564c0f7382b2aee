// Stand-in for MPAndroidChart (not served): the vertical axis and its limit lines.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final List<LimitLine> limitLines = new ArrayList<>();

    /** false leaves out the label of the value 0. */
    public void setYZeroShow(boolean show) {
        zeroShown = show;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    /** Draws the limit lines if they belong on this side of the data. */
    public void drawLimitLines(Canvas c, LineChart chart, boolean behindData) {
        if (behindData == limitLinesBehindData) {
            for (LimitLine line : limitLines) {
                line.draw(c, chart);
            }
        }
    }
}
