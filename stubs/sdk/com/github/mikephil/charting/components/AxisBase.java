// Stand-in for MPAndroidChart (not served): an axis over [minimum, maximum] with evenly spread labels and grid lines.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.utils.Utils;

/**
 * Draws its own grid lines, labels and axis line, where MPAndroidChart leaves that to separate
 * axis renderers; the range stays 0 to 1 until set.
 */
public abstract class AxisBase extends ComponentBase {
    protected float minimum = 0f;
    protected float maximum = 1f;
    protected boolean limitLinesBehindData;
    protected boolean zeroShown = true;
    private int labelCount = 6;
    private boolean drawGridLines = true;
    private float axisLineWidth = 1f;
    private float gridLineWidth = 1f;
    private int axisLineColor = Color.GRAY;
    private int gridColor = Color.LTGRAY;
    private DashPathEffect gridDash;

    public void setAxisMinimum(float min) {
        minimum = min;
    }

    public void setAxisMaximum(float max) {
        maximum = max;
    }

    public float getAxisMinimum() {
        return minimum;
    }

    public float getAxisMaximum() {
        return maximum;
    }

    /** The labels are always spread evenly from the minimum to the maximum (the screen forces the count). */
    public void setLabelCount(int count, boolean force) {
        // A count below 2 draws a single label at the minimum here, where MPAndroidChart raises it
        // to 2 and lowers counts above 25 to 25.
        labelCount = count;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public void setGridLineWidth(float width) {
        gridLineWidth = width;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        limitLinesBehindData = enabled;
    }

    /** Grid lines and labels at the label values, then the axis line: vertical lines for the x axis, horizontal for y. */
    public void draw(Canvas c, LineChart chart) {
        if (!enabled) {
            return;
        }
        boolean x = this instanceof XAxis;
        RectF r = chart.getContentRect();
        for (int i = 0; i < labelCount; i++) {
            float v = labelCount < 2 ? minimum : minimum + i * (maximum - minimum) / (labelCount - 1);
            float pos = x ? chart.pixelX(v) : chart.pixelY(v);
            if (drawGridLines) {
                Paint grid = chart.paint(gridColor, gridLineWidth, gridDash);
                if (x) {
                    c.drawLine(pos, r.top, pos, r.bottom, grid);
                } else {
                    c.drawLine(r.left, pos, r.right, pos, grid);
                }
            }
            if (v == 0 && !zeroShown) {
                continue;
            }
            Paint text = chart.textPaint(textColor, textSize, x ? Paint.Align.CENTER : Paint.Align.RIGHT);
            String label = v == Math.round(v) ? String.valueOf(Math.round(v)) : Utils.formatNumberSpan(v, 1, false, '.');
            if (x) {
                c.drawText(label, pos, r.bottom + chart.dp(4) + text.getTextSize(), text);
            } else {
                c.drawText(label, r.left - chart.dp(4), pos + text.getTextSize() / 3, text);
            }
        }
        Paint line = chart.paint(axisLineColor, axisLineWidth, null);
        if (x) {
            c.drawLine(r.left, r.bottom, r.right, r.bottom, line);
        } else {
            c.drawLine(r.left, r.top, r.left, r.bottom, line);
        }
    }
}
