/*
 * Carries seven string payment fields; backticks let a property be named with the keyword package.
 */
package com.sylerex.attract.bean

data class PayResponse(
    val appid: String,
    val noncestr: String,
    val `package`: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: String
)
