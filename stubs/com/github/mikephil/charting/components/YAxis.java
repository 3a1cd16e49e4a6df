// Stand-in for MPAndroidChart's YAxis: the chart's Y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
