package com.sylerex.attract.bean

/**
 * 签名结果
 */
data class SignResult(
    val key: String,
    val res: String
)
