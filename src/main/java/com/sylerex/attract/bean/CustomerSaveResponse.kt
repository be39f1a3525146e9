/*
 * Immutable result linking a customer id to a contract id and contract number.
 */
package com.sylerex.attract.bean

data class CustomerSaveResponse(
    val customerId: String,
    val contractId: String,
    val contractNo: String
)
