/*
 * Describes one box: size and three dimensions, money amounts, integer state and model, audit
 * fields and a mutable selection flag.
 */
package com.sylerex.attract.bean

import java.io.Serializable

/**
 * Serializable lets instances go through Java serialization, and generated equality includes
 * isSelect, so toggling it changes equals results.
 */
data class BoxResponseItem(
    val createBy: String,
    val createTime: String,
    val deposit: Double,
    val dismantleMoney: Double,
    val id: String,
    val model: Int,
    val name: String,
    val overdue: Double,
    val overdueRent: Double,
    val size: String,
    val sizeHigh: Double,
    val sizeLong: Double,
    val sizeWide: Double,
    val state: Int,
    val style: String,
    val type: String,
    val updateBy: String,
    val updateTime: String,
    var isSelect: Boolean
):Serializable
