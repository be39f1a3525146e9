/*
 * Immutable record of an authorization application, holding identity and contract details, begin
 * and end strings and two status flags. The online amount is a BigDecimal, so it keeps exact
 * decimal values.
 */
package com.sylerex.attract.bean

import java.math.BigDecimal

data class AuthApplyResponse(
    val begin: String,
    val code: String,
    val contractNo: String,
    val contractPeriod: Boolean,
    val customerName: String,
    val end: String,
    val id: String,
    val idCard: String,
    val name: String,
    val ownCustomerId: String,
    val status: Boolean,
    val onlineAuthMoney: BigDecimal,
)
