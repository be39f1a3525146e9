/*
 * Flat value record of a box's number, region, integer state and tenancy term.
 */
package com.sylerex.attract.bean

data class BoxItemResponse(
    val boxNo: String,
    val region: String,
    val state: Int,
    val tenancyTerm: String
)
