package com.sylerex.attract.network

/**
 * Web pages served by the api host, under the same base URL as aClient.
 */
object URL {
    //隐私政策
    val PRIVACY_POLICY: String
        get() = AppClientManager.aClient.baseUrl().toString() + "common/page/privacy_policy"

    //用户协议
    val USER_AGREEMENT: String
        get() = AppClientManager.aClient.baseUrl().toString() + "common/page/user_agreement"
}
