// Stand-in for the MPAndroidChart library, written for this app: only what the app calls.
package com.github.mikephil.charting.components

import android.graphics.Color

/** Shared switches of the chart parts. [textSize] is in dp. */
open class ComponentBase {
    var isEnabled = true
    var textSize = 10f
    var textColor = Color.BLACK
}
