// Stand-in for the MPAndroidChart library, written for this app: only what the app calls.
package com.github.mikephil.charting.formatter

/** Turns an x value into the label at that index, or "" where there is none. */
class IndexAxisValueFormatter(labels: Collection<String>?) {
    private val labels = labels?.toList().orEmpty()

    /**
     * Rounds the value. The library gives "" for a value that is not whole.
     */
    fun getFormattedValue(value: Float): String =
        labels.getOrNull(Math.round(value)) ?: ""
}
