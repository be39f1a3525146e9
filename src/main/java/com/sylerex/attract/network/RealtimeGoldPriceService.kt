/*
 * Declares the Retrofit call for the gold price list, answered inside an AData envelope.
 */
package com.sylerex.attract.network

import com.sylerex.attract.bean.HistoryGoldPriceResponse
import retrofit2.Call
import retrofit2.http.GET

interface RealtimeGoldPriceService {
    //获取历史金价
    @GET("common/common/get_gold_price_list")
    fun getGoldPriceList(): Call<AData<HistoryGoldPriceResponse>>
}
