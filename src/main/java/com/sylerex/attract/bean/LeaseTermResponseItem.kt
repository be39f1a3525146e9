/*
 * Describes one lease term as a flat record of identifiers, sizes, storage names, rent, months,
 * state and audit strings.
 */
package com.sylerex.attract.bean

/**
 * remark is typed Any, so readers must check its type; only isSelect and depositPct can change
 * after construction.
 */
data class LeaseTermResponseItem(
    val createBy: String,
    val createTime: String,
    val feeRent: Double,
    val id: String,
    val months: Int,
    val remark: Any,
    val size: String,
    val sizeId: String,
    val sizeName: String,
    val state: Int,
    val storageId: String,
    val storageName: String,
    val tremDesc: String,
    val updateBy: String,
    val updateTime: String,
    var isSelect: Boolean,
    var depositPct: Double
)
