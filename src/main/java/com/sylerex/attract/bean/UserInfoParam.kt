package com.sylerex.attract.bean

/**
 * 提交用户信息字段
 */
data class UserInfoParam(
    var id: String?,
    var customerName: String?,
    var customerIdcardType: String?,
    var customerIdcard: String?,
    var customerGender: String?,
    var customerEmail: String?,
    var customerAddress: String?
)
