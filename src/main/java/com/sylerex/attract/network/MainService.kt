package com.sylerex.attract.network

import com.sylerex.attract.bean.UpgradeInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * App-level endpoints on the second host.
 */
interface MainService {
    //获取版本更新信息
    @GET("app/upgrade")
    fun getUpgradeInfo(@Query("platform") platform: String, @Query("channel") channel: String): Call<BData<UpgradeInfo>>
}
