/*
 * Declares the box rental endpoints: storages, the boxes of one storage, lease terms, customer
 * creation, payment, arrears, e-signature license, contract generation and renewal. getBoxList
 * takes a storage id in the path, while getLeaseTermList sends storageId and sizeId as query
 * parameters. apiPay and onlineAuthPay post the same PayParam body to different paths, and both
 * answer with PayResponse.
 */
package com.sylerex.attract.network

import com.sylerex.attract.bean.BoxResponseItem
import com.sylerex.attract.bean.CustomerSaveParam
import com.sylerex.attract.bean.CustomerSaveResponse
import com.sylerex.attract.bean.LeaseTermResponseItem
import com.sylerex.attract.bean.LicenseResponse
import com.sylerex.attract.bean.OverdueResponse
import com.sylerex.attract.bean.PayParam
import com.sylerex.attract.bean.PayResponse
import com.sylerex.attract.bean.ReletParam
import com.sylerex.attract.bean.ReletResponse
import com.sylerex.attract.bean.StorageResponseItem
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every reply is a BData envelope for BCallback. getLicense and esign are POSTs with only the
 * contract number in the path, and toRelet posts a ReletParam.
 */
interface CreateBoxService {
    //获取仓库列表
    @GET("customer/storage")
    fun getStorageList(): Call<BData<List<StorageResponseItem>>>

    //获取箱号列表
    @GET("customer/cofferboxs/{id}")
    fun getBoxList(@Path("id") id: String): Call<BData<List<BoxResponseItem>>>

    //获取租期列表
    @GET("customer/leaseTerm")
    fun getLeaseTermList(@Query("storageId") storageId: String, @Query("sizeId") sizeId: String): Call<BData<List<LeaseTermResponseItem>>>


    //创建客户
    @POST("customer/save")
    fun customerSave(@Body param: CustomerSaveParam): Call<BData<CustomerSaveResponse>>

    //订单支付
    @POST("pay")
    fun apiPay(@Body param: PayParam): Call<BData<PayResponse>>

    //订单支付
    @POST("pay/onlineAuth")
    fun onlineAuthPay(@Body param: PayParam): Call<BData<PayResponse>>

    //获取欠款金额
    @GET("customer/getOverdue/{id}")
    fun getOverdue(@Path("id") id: String): Call<BData<OverdueResponse>>

    //获取电子签名许可
    @POST("customer/esign/android/license/{contractNo}")
    fun getLicense(@Path("contractNo") contractNo: String): Call<BData<LicenseResponse>>

    //生成合同
    @POST("customer/esign/{no}")
    fun esign(@Path("no") no: String): Call<BData<String>>


    //合同续约
    @POST("customer/toRelet")
    fun toRelet(@Body param: ReletParam): Call<BData<ReletResponse>>
}
