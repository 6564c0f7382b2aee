// Stand-in for MPAndroidChart (not served): a horizontal line at a value with a label at its right end.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.LineChart;

public class LimitLine extends ComponentBase {
    public enum LimitLabelPosition { RIGHT_TOP, RIGHT_BOTTOM }

    private final float limit;
    private final String label;
    private float lineWidth = 2f;
    private int lineColor = Color.RED;
    private DashPathEffect dash;
    private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    /**
     * The width is stored as given, while MPAndroidChart clamps a limit line's width to 0.2–12 dp.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setLabelPosition(LimitLabelPosition position) {
        labelPosition = position;
    }

    /**
     * enabled is never checked, so a disabled limit line is still drawn; MPAndroidChart skips it.
     */
    void draw(Canvas c, LineChart chart) {
        RectF r = chart.getContentRect();
        float y = chart.pixelY(limit);
        c.drawLine(r.left, y, r.right, y, chart.paint(lineColor, lineWidth, dash));
        Paint text = chart.textPaint(textColor, textSize, Paint.Align.RIGHT);
        float gap = chart.dp(2);
        c.drawText(label, r.right - gap, labelPosition == LimitLabelPosition.RIGHT_TOP ? y - gap - chart.dp(lineWidth)
                : y + gap + text.getTextSize(), text);
    }
}
