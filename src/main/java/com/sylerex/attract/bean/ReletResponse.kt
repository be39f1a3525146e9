/*
 * Pairs a contract's id with its number as two read-only strings.
 */
package com.sylerex.attract.bean

data class ReletResponse(
    val contractId: String,
    val contractNo: String
)
