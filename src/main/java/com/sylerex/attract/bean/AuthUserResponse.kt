/*
 * Immutable data holder for a customer's contract authorization record.
 */
package com.sylerex.attract.bean

/**
 * Only requirePwd is nullable, and it defaults to null; accreditFile is typed Any, so its shape is
 * left open.
 */
data class AuthUserResponse(
    val accreditCustomerId: String,
    val accreditFile: Any,
    val contractId: String,
    val customerId: String,
    val customerIdcard: String,
    val customerName: String,
    val customerNames: String,
    val customerPhone: String,
    val endTime: String,
    val id: String,
    val startTime: String,
    val contractPeriod: Boolean,
    val requirePwd: Boolean? = null
)
