package com.sylerex.attract.network

import com.sylerex.attract.bean.AuthCodeParam
import com.sylerex.attract.bean.CaptchaImageBean
import com.sylerex.attract.bean.LoginResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Login on the second host. captchaImage answers a bare CaptchaImageBean, not a BData envelope.
 */
interface LoginService {
    //获取图形验证码
    @GET("captchaImage")
    fun captchaImage(): Call<CaptchaImageBean>

    //发送短信验证码
    @POST("customer/captcha")
    fun captcha(@Body param: AuthCodeParam): Call<BData<Any>>

    //短信验证码登录
    @POST("customer/login")
    fun login(@Query("phone") phone: String, @Query("code") code: String): Call<BData<LoginResponse>>
}
