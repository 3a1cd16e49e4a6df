// Stand-in for MPAndroidChart's AxisBase: an axis with a fixed value range (NaN while the data decides).
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    public float mAxisMaximum = Float.NaN;
    public float mAxisMinimum = Float.NaN;
    public float mAxisRange;

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }
}
