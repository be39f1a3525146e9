/*
 * Immutable holder for a captcha string with its uuid, message and numeric code.
 */
package com.sylerex.attract.bean

data class CaptchaImageBean(
    val msg: String,
    val code: Int,
    val captcha: String,
    val uuid: String
)
