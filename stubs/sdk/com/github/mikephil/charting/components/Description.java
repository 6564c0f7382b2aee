// Stand-in for MPAndroidChart (not served): the chart's description, not drawn (the screen turns it off).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
