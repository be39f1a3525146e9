/*
 * Parameters for authorizing a user. The id and contractNo can be reassigned after construction,
 * and begin, end and id may be null.
 */
package com.sylerex.attract.bean

data class AuthUserParam(
    var id: String? = null,
    var contractNo: String,
    val name: String,
    val idCard: String,
    val begin: String?,
    val end: String?,
    val contractPeriod: Boolean,
)
