/*
 * Holds one pearls contract record as an immutable value, with customer, sale staff, storage,
 * pricing and timing fields and no logic beyond what a Kotlin data class generates.
 */
package com.sylerex.attract.bean

/**
 * Equality, hashCode and copy use every constructor field. Fields typed Any, such as endTime,
 * payments and salePersonName, carry no static type, so readers must check or cast them before
 * use.
 */
data class PearlsContractDetail(
    val createBy: String,
    val createTime: String,
    val customerCardId: String,
    val customerId: String,
    val customerName: String,
    val customerPhone: String,
    val customerEmail: String,
    val customerAddress: String,
    val endTime: Any,
    val id: String,
    val no: String,
    val note: String,
    val payments: Any,
    val pearlsId: String,
    val pearlsName: String,
    val pearlsNo: Any,
    val pickType: Int,
    val price: Int,
    val rate: Double,
    val receiveCash: Double,
    val receiveGold: Double,
    val salePerson: String,
    val salePerson2: Any,
    val salePerson2Name: Any,
    val salePersonName: Any,
    val sn: String,
    val startTime: String,
    val state: Int,
    val storageId: String,
    val storageName: Any,
    val updateBy: String,
    val updateTime: String,
    val validity: Int
)
