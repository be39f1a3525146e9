/*
 * Response envelope read by BCallback, where code 200 means success and 401 triggers re-login.
 */
package com.sylerex.attract.network

data class BData<T>(
    val code: Int,
    val msg: String?,
    val data: T
)
