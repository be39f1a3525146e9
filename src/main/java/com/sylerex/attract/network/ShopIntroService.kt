/*
 * Declares the Retrofit call for the shop list, answered inside an AData envelope.
 */
package com.sylerex.attract.network

import com.sylerex.attract.bean.ShopListResponse
import retrofit2.Call
import retrofit2.http.GET

interface ShopIntroService {
    //获取门店列表
    @GET("common/common/get_shop_list")
    fun getShopList(): Call<AData<ShopListResponse>>
}
