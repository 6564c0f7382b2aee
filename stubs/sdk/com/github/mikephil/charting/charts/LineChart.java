// Stand-in for MPAndroidChart (not served): a line chart view that draws its data sets, axes and limit lines,
// highlights the point nearest to a tap, tells the listener and shows the marker there.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Draws the data sets, the left axis and its limit lines on a plain View and highlights the entry
 * nearest a tap. Unlike MPAndroidChart, it neither zooms nor pans, and its axes never take their
 * range from the data, only from setAxisMinimum and setAxisMaximum.
 */
public class LineChart extends View implements LineDataProvider {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint();
    private final RectF content = new RectF();
    private LineData data;
    private IMarker marker;
    private OnChartValueSelectedListener listener;
    private Highlight highlight;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private boolean touchEnabled = true;
    private boolean drawGridBackground = true;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /** Not drawn (the screen turns it off). */
    public YAxis getAxisRight() {
        return axisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    /** The chart neither zooms nor pans, so there is nothing to drag or scale. */
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public LineData getData() {
        return data;
    }

    public LineData getLineData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        // Here this only redraws; MPAndroidChart also recomputes the data's minimum and maximum
        // and the axis ranges.
        invalidate();
    }

    /** null takes the highlight away; callListener tells the listener. */
    public void highlightValue(Highlight h, boolean callListener) {
        highlight = h;
        if (callListener && listener != null) {
            if (h == null) {
                listener.onNothingSelected();
            } else {
                listener.onValueSelected(entryOf(h), h);
            }
        }
        invalidate();
    }

    /** A tap highlights the point nearest to it, a second tap on that point takes the highlight away. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Highlight h = nearest(event.getX());
            boolean again = h != null && highlight != null && h.getX() == highlight.getX()
                    && h.getDataSetIndex() == highlight.getDataSetIndex();
            highlightValue(again ? null : h, true);
        }
        return true;
    }

    private Highlight nearest(float px) {
        Highlight best = null;
        float distance = Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (Math.abs(pixelX(e.getX()) - px) < distance) {
                    distance = Math.abs(pixelX(e.getX()) - px);
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    private Entry entryOf(Highlight h) {
        ILineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == h.getX()) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // This stub uses fixed dp margins, whereas MPAndroidChart computes these offsets from the
        // axis label sizes and the legend.
        content.set(dp(30), dp(12), w - dp(16), h - dp(20));
    }

    @Override
    protected void onDraw(Canvas c) {
        if (data == null) {
            c.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint(noDataTextColor, 12, Paint.Align.CENTER));
            return;
        }
        if (drawGridBackground) {
            Paint p = paint(Color.rgb(240, 240, 240), 0, null);
            p.setStyle(Paint.Style.FILL);
            c.drawRect(content, p);
        }
        // The description and legend are never drawn in this stub, though MPAndroidChart draws
        // them when they are enabled.
        xAxis.draw(c, this);
        axisLeft.draw(c, this);
        axisLeft.drawLimitLines(c, this, true);
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ((LineDataSet) data.getDataSetByIndex(s)).draw(c, this);
        }
        axisLeft.drawLimitLines(c, this, false);
        if (highlight != null && highlight.getDataSetIndex() < data.getDataSetCount()) {
            float x = pixelX(highlight.getX());
            float y = pixelY(highlight.getY());
            ((LineDataSet) data.getDataSetByIndex(highlight.getDataSetIndex())).drawHighlight(c, this, x, y);
            if (marker != null) {
                // This stub never calls refreshContent on the marker, unlike MPAndroidChart, which
                // passes it the highlighted entry before drawing it.
                marker.draw(c, x, y);
            }
        }
    }

    /** The area inside the axes, in pixels. */
    public RectF getContentRect() {
        return content;
    }

    public float pixelX(float x) {
        return content.left + (x - xAxis.getAxisMinimum()) / (xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) * content.width();
    }

    public float pixelY(float y) {
        return content.bottom - (y - axisLeft.getAxisMinimum()) / (axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum()) * content.height();
    }

    public float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** The chart's one stroke paint, set up anew for each use (width in dp). */
    public Paint paint(int color, float width, DashPathEffect dash) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(dp(width));
        paint.setPathEffect(dash);
        return paint;
    }

    /** The same paint for text of the size in dp. */
    public Paint textPaint(int color, float size, Paint.Align align) {
        Paint p = paint(color, 0, null);
        p.setStyle(Paint.Style.FILL);
        p.setTextSize(dp(size));
        p.setTextAlign(align);
        return p;
    }
}
