/*
 * Mutable customer record where every field may be null, and Serializable, so a whole instance can
 * be written out.
 */
package com.sylerex.attract.bean

import java.io.Serializable

data class CustomerDetail(
    var customerAddress: String?,
    var customerEmail: String?,
    var customerGender: String?,
    var customerIdcard: String?,
    var customerIdcardType: Int?,
    var customerName: String?,
    var customerPhone: String?,
    var id: String?,
): Serializable
