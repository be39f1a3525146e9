/*
 * Home screen calls use both envelopes: banner and news lists come as AData for ACallback, while
 * unpaid contract info comes as BData for BCallback.
 */
package com.sylerex.attract.network

import com.sylerex.attract.bean.BannerBean
import com.sylerex.attract.bean.BoxContractDetail
import com.sylerex.attract.bean.NewsListBean
import retrofit2.Call
import retrofit2.http.GET

interface HomeService {
    //获取banner
    @GET("common/Index/get_navigation")
    fun getNavigation(): Call<AData<BannerBean.Data>>

    //获取资讯列表
    @GET("common/index/get_cms_4_list")
    fun getCms(): Call<AData<NewsListBean.DataDTO>>


    //获取未支付信息
    @GET("customer/noPay")
    fun getUnpaidInfo(): Call<BData<BoxContractDetail>>


}
