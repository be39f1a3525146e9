package com.sylerex.attract.bean

/**
 * type defaults to 0 when the caller passes only contractId.
 */
data class PayParam(val contractId: String, val type: Int = 0)
