// Stand-in for the MPAndroidChart library, written for this app: only what the app calls.
package com.github.mikephil.charting.components

/**
 * The library's XAxisPosition also has BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE.
 */
class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position = XAxisPosition.TOP
}
