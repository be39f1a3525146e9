/*
 * Declares the authorization endpoints: listing, adding and cancelling grants, verifying the
 * delete password, checking an online payment, checking an invite code, and listing or deleting
 * applications. Every reply is a BData envelope that BCallback delivers, with code 200 as success
 * and 401 calling MyApplication.reLogin().
 */
package com.sylerex.attract.network

import com.sylerex.attract.bean.AuthApplyResponse
import com.sylerex.attract.bean.AuthUserParam
import com.sylerex.attract.bean.AuthUserResponse
import com.sylerex.attract.bean.VerifyDeleteAuthPwdParam
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Path placeholders take the given id or contract number. checkCode also sends code as a query
 * parameter, and the two delete calls use HTTP DELETE.
 */
interface AddAuthService {
    //获取授权列表
    @GET("customer/getAccreditList/{id}")
    fun getAuthList(@Path("id") id: String): Call<BData<List<AuthUserResponse>>>

    //添加授权
    @POST("customer/accredit")
    fun addAuth(@Body param: AuthUserParam): Call<BData<Boolean>>

    //删除授权
    @DELETE("customer/cancelAccredit/{id}")
    fun cancelAccredit(@Path("id") id: String): Call<BData<Boolean>>


    //校验删除授权密码
    @POST("customer/deleteAuthPwd/verify")
    fun verifyDeleteAuthPwd(@Body param: VerifyDeleteAuthPwdParam): Call<BData<Boolean>>


    //联网支付查询是否支付
    @GET("pay/checkPay/{contractId}")
    fun checkOnlinePay(@Path("contractId") contractId: String): Call<BData<Boolean>>

    //B端查询联网授权邀请码
    @GET("customer/checkAskForAccredit/{id}")
    fun checkCode(@Path("id") id: String, @Query("code") code: String): Call<BData<String>>


    //联网授权获取C发起的申请
    @GET("customer/listAskForAccredit/{contractNo}")
    fun getAskForList(@Path("contractNo") contractNo: String): Call<BData<List<AuthApplyResponse>>>

    //删除授权申请
    @DELETE("customer/askForAccredit/{id}")
    fun delApply(@Path("id") id: String): Call<BData<Boolean>>

}
