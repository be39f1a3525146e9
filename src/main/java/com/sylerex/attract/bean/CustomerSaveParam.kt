/*
 * Immutable group of four non-null ids plus an open-door method string.
 */
package com.sylerex.attract.bean

data class CustomerSaveParam(
    val customerId: String,
    val boxId: String,
    val leaseTermId: String,
    val storageId: String,
    val openDoorMethod: String
)
