// Stand-in for the MPAndroidChart library, written for this app: only what the app calls.
package com.github.mikephil.charting.components

import android.graphics.Color

class YAxis : AxisBase() {
    /** Bottom of the axis range; null means the lowest data value. */
    var axisMinimum: Float? = null

    /** Kept for the caller; this stand-in draws no zero line. */
    var zeroLineColor = Color.GRAY
}
