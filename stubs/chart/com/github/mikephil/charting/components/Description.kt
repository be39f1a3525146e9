// Stand-in for the MPAndroidChart library, written for this app: only what the app calls.
package com.github.mikephil.charting.components

/** The app only switches the description off; this stand-in never draws one. */
class Description : ComponentBase()
