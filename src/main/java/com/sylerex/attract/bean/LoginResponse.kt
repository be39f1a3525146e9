/*
 * Holds a token reply with snake_case property names and expires_in as a Long.
 */
package com.sylerex.attract.bean

data class LoginResponse(
    val access_token: String,
    val token_type: String,
    val refresh_token: String,
    val expires_in: Long,
    val scope: String
)
