package com.sylerex.attract.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

object CalenderUtil {
    /**
     * Whether today lies within [start, end], both ends included, at the precision of format.
     * A missing or unparsable date counts as outside.
     */
    fun between(format: SimpleDateFormat, start: String?, end: String?): Boolean {
        if (start == null || end == null) return false
        return try {
            // Formatting and re-parsing today drops what format does not show; with a date-only
            // pattern, today compares equal to a start of today.
            val today = format.parse(format.format(Date()))!!
            !today.before(format.parse(start)) && !today.after(format.parse(end))
        } catch (e: ParseException) {
            false
        }
    }
}
