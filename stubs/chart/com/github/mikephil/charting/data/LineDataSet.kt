// Stand-in for the MPAndroidChart library, written for this app: only what the app calls.
package com.github.mikephil.charting.data

import android.graphics.Color

/** One line: its entries (in x order) and how LineChart draws them. Sizes are in dp. */
class LineDataSet(val entries: List<Entry>, val label: String?) {
    /**
     * Defaults differ from the library, which uses a 2.5 dp line and an 8 dp circle radius.
     */
    enum class Mode { LINEAR, CUBIC_BEZIER }

    var mode = Mode.LINEAR
    var lineWidth = 1f
    var color = Color.BLACK

    internal var circleRadius = 4f
    internal var circleColors: List<Int> = listOf(Color.BLACK)
    internal var drawValues = true

    fun setCircleRadius(radius: Float) {
        circleRadius = radius
    }

    fun setCircleColors(colors: List<Int>) {
        circleColors = colors
    }

    fun setDrawValues(enabled: Boolean) {
        drawValues = enabled
    }
}
