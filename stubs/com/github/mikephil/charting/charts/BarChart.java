// Stand-in for MPAndroidChart's BarChart: a plain View that draws stacked bars, selects the bar under a tap and reports it to the listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Fill;

import java.util.List;

public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private BarData data;
    private IMarker marker;
    private OnChartValueSelectedListener selectionListener;
    private Highlight highlight;
    private Entry highlightedEntry;
    private String noDataText = "No chart data available.";
    private boolean drawMarkers = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean dragEnabled = true;
    private boolean pinchZoom;
    private boolean scaleEnabled = true;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private float downX, downY;

    /**
     * Only the inflation constructor exists in this stub. MPAndroidChart's BarChart also has
     * constructors taking only a Context, or a Context, attributes and a style.
     */
    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setData(BarData data) {
        this.data = data;
        highlight = null;
        highlightedEntry = null;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void clear() {
        data = null;
        highlight = null;
        highlightedEntry = null;
        invalidate();
    }

    /** Shows the data at once instead of animating it in. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /**
     * This setting and the three below are only stored. This stub has no drag, pinch or double-tap
     * zoom, unlike MPAndroidChart, where these settings switch those gestures.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
        invalidate();
    }

    /** Selects the bar at the highlight's x (null clears the selection); the listener hears of it when asked to. */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry entry = h == null ? null : entryAt(h.getDataSetIndex(), h.getX());
        highlight = entry == null ? null : h;
        highlightedEntry = entry;
        if (callListener && selectionListener != null) {
            if (entry == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(entry, highlight);
            }
        }
        invalidate();
    }

    private Entry entryAt(int dataSetIndex, float x) {
        if (data == null || dataSetIndex < 0 || dataSetIndex >= data.getDataSets().size()) {
            return null;
        }
        Entry best = null;
        for (BarEntry entry : data.getDataSets().get(dataSetIndex).getEntries()) {
            float distance = Math.abs(entry.getX() - x);
            if (distance <= data.getBarWidth() / 2f && (best == null || distance < Math.abs(best.getX() - x))) {
                best = entry;
            }
        }
        return best;
    }

    private float minX() {
        return Float.isNaN(xAxis.mAxisMinimum) ? 0f : xAxis.mAxisMinimum;
    }

    private float maxX() {
        if (!Float.isNaN(xAxis.mAxisMaximum)) {
            return xAxis.mAxisMaximum;
        }
        float max = 1f;
        if (data != null) {
            for (BarDataSet set : data.getDataSets()) {
                for (BarEntry entry : set.getEntries()) {
                    max = Math.max(max, entry.getX() + 1f);
                }
            }
        }
        return max;
    }

    private float toPixelX(float x) {
        return content.left + (x - minX()) / (maxX() - minX()) * content.width();
    }

    /**
     * With no fixed left-axis range this stub maps y over 0 to 1, while MPAndroidChart derives the
     * range from the data. For example, a value of 3 is drawn three content heights above the
     * bottom, past the top.
     */
    private float toPixelY(float y) {
        float min = Float.isNaN(axisLeft.mAxisMinimum) ? 0f : axisLeft.mAxisMinimum;
        float max = Float.isNaN(axisLeft.mAxisMaximum) ? 1f : axisLeft.mAxisMaximum;
        if (max <= min) {
            max = min + 1f;
        }
        return content.bottom - (y - min) / (max - min) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This stub draws only bars, the no-data text and the marker. Unlike MPAndroidChart, it
        // draws no axes, grid lines, labels, legend or description, whatever those components are
        // set to.
        content.set(offsetLeft, offsetTop, getWidth() - offsetRight, getHeight() - offsetBottom);
        if (data == null) {
            paint.setShader(null);
            paint.setColor(0xFF888888);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(14 * getResources().getDisplayMetrics().density);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float halfWidth = data.getBarWidth() / 2f;
        for (BarDataSet set : data.getDataSets()) {
            List<Fill> fills = set.getFills();
            for (BarEntry entry : set.getEntries()) {
                float left = toPixelX(entry.getX() - halfWidth);
                float right = toPixelX(entry.getX() + halfWidth);
                float positive = 0f;
                float negative = 0f;
                float[] stack = entry.getYVals();
                for (int i = 0; i < stack.length; i++) {
                    float from = stack[i] >= 0 ? positive : negative;
                    float to = from + stack[i];
                    if (stack[i] >= 0) {
                        positive = to;
                    } else {
                        negative = to;
                    }
                    float top = toPixelY(Math.max(from, to));
                    float bottom = toPixelY(Math.min(from, to));
                    Fill fill = fills.isEmpty() ? null : fills.get(i % fills.size());
                    if (fill == null) {
                        paint.setShader(null);
                        paint.setColor(0xFF8CEAFF);
                    } else {
                        paint.setShader(new LinearGradient(0, top, 0, bottom, fill.getStartColor(),
                                fill.getEndColor(), Shader.TileMode.CLAMP));
                    }
                    canvas.drawRect(left, top, right, bottom, paint);
                }
            }
        }
        paint.setShader(null);
        if (drawMarkers && marker != null && highlightedEntry != null) {
            marker.refreshContent(highlightedEntry, highlight);
            marker.draw(canvas, toPixelX(highlightedEntry.getX()), toPixelY(Math.max(0f, highlightedEntry.getY())));
        }
    }

    /** A tap selects the bar under it, or clears the selection when there is none. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return true;
        }
        // A tap searches only data set 0, and tapping the bar that is already selected selects it
        // again. MPAndroidChart looks across data sets and clears the selection on such a repeat
        // tap.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.hypot(event.getX() - downX, event.getY() - downY) <= slop && content.width() > 0) {
                float x = minX() + (event.getX() - content.left) / content.width() * (maxX() - minX());
                Entry entry = entryAt(0, x);
                highlightValue(entry == null ? null : new Highlight(entry.getX(), entry.getY(), 0), true);
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
