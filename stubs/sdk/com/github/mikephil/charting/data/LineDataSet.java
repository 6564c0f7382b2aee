// Stand-in for MPAndroidChart (not served): points joined by a line, with circles, values and a fill below.
package com.github.mikephil.charting.data;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    /** The points are joined by straight lines. */
    public enum Mode { LINEAR }

    private List<Entry> values;
    private int color = Color.rgb(140, 234, 255);
    private int circleColor = Color.rgb(140, 234, 255);
    private int fillColor = Color.rgb(140, 234, 255);
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private float valueTextSize = 10f;
    private boolean drawValues = true;
    private boolean drawCircles = true;
    private boolean circleHole = true;
    private boolean filled;
    private DashPathEffect dash;
    private DashPathEffect highlightDash;
    private IFillFormatter fillFormatter;
    private Drawable fillDrawable;

    /** The label would name the set in the legend, which is not drawn. */
    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
    }

    public void setValues(List<Entry> values) {
        this.values = values;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return values.get(index);
    }

    /** Nothing is derived from the values ahead of drawing, so there is nothing to recompute. */
    public void notifyDataSetChanged() {
    }

    @Override
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setDrawCircleHole(boolean enabled) {
        circleHole = enabled;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    /**
     * Unlike MPAndroidChart, where setting the fill colour drops any fill drawable, here a
     * drawable set earlier still wins over this colour when the fill is drawn.
     */
    public void setFillColor(int color) {
        fillColor = color;
    }

    /**
     * The width is stored as given, while MPAndroidChart clamps a data set's line width to 0–10
     * dp.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        highlightDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setDrawFilled(boolean filled) {
        this.filled = filled;
    }

    public void setFillFormatter(IFillFormatter formatter) {
        fillFormatter = formatter;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    /** LINEAR is the only mode. */
    public void setMode(Mode mode) {
    }

    /** No icons, and no legend form to size. */
    public void setDrawIcons(boolean enabled) {
    }

    public void setFormLineWidth(float width) {
    }

    public void setFormSize(float size) {
    }

    /** The fill (the drawable, or the fill colour), the line, then the circles and values at the points. */
    public void draw(Canvas c, LineChart chart) {
        if (values.isEmpty()) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < values.size(); i++) {
            float x = chart.pixelX(values.get(i).getX());
            float y = chart.pixelY(values.get(i).getY());
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        if (filled) {
            float base = chart.pixelY(fillFormatter != null ? fillFormatter.getFillLinePosition(this, chart)
                    : chart.getAxisLeft().getAxisMinimum());
            Path fill = new Path(line);
            fill.lineTo(chart.pixelX(values.get(values.size() - 1).getX()), base);
            fill.lineTo(chart.pixelX(values.get(0).getX()), base);
            fill.close();
            if (fillDrawable != null) {
                RectF r = chart.getContentRect();
                c.save();
                c.clipPath(fill);
                fillDrawable.setBounds((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
                fillDrawable.draw(c);
                c.restore();
            } else {
                Paint p = chart.paint(fillColor, 0, null);
                p.setStyle(Paint.Style.FILL);
                p.setAlpha(85);
                c.drawPath(fill, p);
            }
        }
        c.drawPath(line, chart.paint(color, lineWidth, dash));
        for (Entry e : values) {
            float x = chart.pixelX(e.getX());
            float y = chart.pixelY(e.getY());
            if (drawCircles) {
                Paint p = chart.paint(circleColor, 0, null);
                p.setStyle(Paint.Style.FILL);
                c.drawCircle(x, y, chart.dp(circleRadius), p);
                if (circleHole) {
                    p.setColor(Color.WHITE);
                    c.drawCircle(x, y, chart.dp(circleRadius) / 2, p);
                }
            }
            // Values are drawn in the line's colour, while MPAndroidChart draws them in black
            // unless a value text colour is set.
            if (drawValues) {
                c.drawText(Utils.formatNumberSpan(e.getY(), 1, false, '.'), x, y - chart.dp(5),
                        chart.textPaint(color, valueTextSize, Paint.Align.CENTER));
            }
        }
    }

    /** The highlight's cross lines through the point at (x, y) in pixels. */
    public void drawHighlight(Canvas c, LineChart chart, float x, float y) {
        RectF r = chart.getContentRect();
        Paint p = chart.paint(Color.rgb(255, 187, 115), 1f, highlightDash);
        c.drawLine(x, r.top, x, r.bottom, p);
        c.drawLine(r.left, y, r.right, y, p);
    }
}
