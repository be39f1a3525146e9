/*
 * Creates a bClient service on every call and enqueues the request, so it runs asynchronously and
 * its outcome reaches the caller's BCallback. Nothing is cached between calls.
 */
package com.sylerex.attract.util

import com.sylerex.attract.bean.CustomerDetail
import com.sylerex.attract.network.AppClientManager
import com.sylerex.attract.network.BCallback
import com.sylerex.attract.network.CreateBoxService
import com.sylerex.attract.network.EditUserService

/**
 * Requests shared by several screens.
 */
object CommonRequest {
    //获取用户详情
    fun getUserDetail(callback: BCallback<CustomerDetail>) {
        AppClientManager.bClient.create(EditUserService::class.java).getDetail().enqueue(callback)
    }

    //生成合同，返回电子签署页面地址
    fun eSign(contractNo: String, callback: BCallback<String>) {
        AppClientManager.bClient.create(CreateBoxService::class.java).esign(contractNo).enqueue(callback)
    }
}
