/*
 * Immutable record of one contract: dates, box and pile, money, weight, term, state, region and
 * paid flag.
 */
package com.sylerex.attract.bean

/**
 * Money and weight fields are Double, while all dates and the term stay as plain strings.
 */
data class ContractItemResponse(
    val beginDate: String,
    val boxNo: String,
    val boxPile: String,
    val date: String,
    val endDate: String,
    val id: String,
    val name: String,
    val no: String,
    val payment: Double,
    val price: Double,
    val state: Int,
    val sumGramWeight: Double,
    val tenancyTerm: String,
    val type: String,
    val pay: Boolean,
    val region: String
)
