// Stand-in for the MPAndroidChart library, written for this app: only what the app calls.
package com.github.mikephil.charting.components

import android.graphics.Color
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

/** Settings common to both axes; LineChart reads them when drawing. */
open class AxisBase : ComponentBase() {
    var gridColor = Color.LTGRAY
    var axisLineColor = Color.GRAY
    var valueFormatter: IndexAxisValueFormatter? = null

    internal var drawGridLines = true
    internal var drawAxisLine = true

    fun setDrawGridLines(enabled: Boolean) {
        drawGridLines = enabled
    }

    fun setDrawAxisLine(enabled: Boolean) {
        drawAxisLine = enabled
    }
}
