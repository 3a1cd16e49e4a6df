// Stand-in for MPAndroidChart's Legend: the chart legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
