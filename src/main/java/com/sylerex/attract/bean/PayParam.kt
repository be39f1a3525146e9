package com.sylerex.attract.bean

/**
 * Every caller passes all four values, as PayParam(contractId, 0, 2, null).
 */
data class PayParam(val contractId: String, val type: Int = 0, val payWay: Int, val openId: String?)
