/*
 * Holds one record's fields plus a nested Property, both Serializable.
 */
package com.sylerex.attract.bean

import java.io.Serializable

/**
 * Only isSelect is var, so only it can change after construction.
 */
data class StorageResponseItem(
    val cityName: String,
    val createBy: String,
    val createTime: String,
    val deleted: Boolean,
    val digitalVeinFirm: Int,
    val id: String,
    val name: String,
    val orgCode: String,
    val orgId: Int,
    val property: Property,
    val shortName: String,
    val sms: Boolean,
    val sort: Int,
    val state: String,
    val updateBy: String,
    val updateTime: String,
    var isSelect: Boolean
) : Serializable {
    /**
     * Must stay Serializable, or serializing the outer item fails.
     */
    data class Property(
        val lockUrl: String
    ):Serializable
}
