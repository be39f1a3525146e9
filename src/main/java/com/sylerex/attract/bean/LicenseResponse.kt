/*
 * Carries a key and a license string as one read-only pair.
 */
package com.sylerex.attract.bean

data class LicenseResponse(
    val key: String,
    val license: String
)
