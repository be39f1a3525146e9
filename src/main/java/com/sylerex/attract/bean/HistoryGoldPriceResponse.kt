/*
 * Holds a read-only minNum with times and values lists, both reassignable.
 */
package com.sylerex.attract.bean

data class HistoryGoldPriceResponse(
    val minNum: Int,
    var times: List<String>,
    var values: List<Double>
)
