// Stand-in for the MPAndroidChart library, written for this app: only what the app calls.
package com.github.mikephil.charting.data

class Entry(val x: Float, val y: Float)
