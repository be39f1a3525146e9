/*
 * Response envelope read by ACallback, where status 200 marks success.
 */
package com.sylerex.attract.network

data class AData<T>(
    val status: Int,
    val msg: String?,
    val data: T
)
