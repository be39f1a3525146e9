/*
 * Reads the customer's details and saves edits with a PUT of UserInfoParam. Both replies are BData
 * envelopes for BCallback.
 */
package com.sylerex.attract.network

import com.sylerex.attract.bean.CustomerDetail
import com.sylerex.attract.bean.UserInfoParam
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface EditUserService {
    //获取用户详情
    @GET("customer/detail")
    fun getDetail(): Call<BData<CustomerDetail>>


    //编辑用户信息
    @PUT("customer/updateCustomer")
    fun updateCustomer(@Body param: UserInfoParam): Call<BData<Any>>

}
