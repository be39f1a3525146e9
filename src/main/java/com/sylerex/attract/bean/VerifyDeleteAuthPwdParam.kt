package com.sylerex.attract.bean

/**
 *  身份验证密码
 */
data class VerifyDeleteAuthPwdParam(val contractId: String, val customerId: String, val pwd: String)
