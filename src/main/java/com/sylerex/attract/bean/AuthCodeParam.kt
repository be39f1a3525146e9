/*
 * Immutable request parameters pairing a phone number with a captcha value and a uuid.
 */
package com.sylerex.attract.bean

data class AuthCodeParam(
    val captcha: String,
    val phone: String,
    val uuid: String
)
