/*
 * Declares contract endpoints: the contract list, detail for box, gold and pearls contracts,
 * contract logs, gold price, deletion and gold locking. Every reply is a BData envelope handled by
 * BCallback.
 */
package com.sylerex.attract.network

import com.sylerex.attract.bean.BoxContractDetail
import com.sylerex.attract.bean.BoxContractLogItemResponse
import com.sylerex.attract.bean.ContractItemResponse
import com.sylerex.attract.bean.GoldContractDetail
import com.sylerex.attract.bean.PearlsContractDetail
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ContractManaService {
    //获取合同列表
    @GET("customer/list")
    fun getContractList(): Call<BData<List<ContractItemResponse>>>

    //获取合同详情
    @GET("customer/cofferBox/{no}")
    fun getContractBoxDetail(@Path("no") no: String): Call<BData<BoxContractDetail>>

    //获取合同详情
    @GET("customer/gold/{no}")
    fun getContractGoldDetail(@Path("no") no: String): Call<BData<GoldContractDetail>>

    /**
     * Pearls contracts have their own detail type, fetched by contract number like the box and
     * gold details.
     */
    @GET("customer/pearls/{no}")
    fun getContractPearlsDetail(@Path("no") no: String): Call<BData<PearlsContractDetail>>

    //获取合同日志
    @GET("customer/contractLogList/{id}")
    fun getContractLog(@Path("id") id: String): Call<BData<List<BoxContractLogItemResponse>>>

    //获取合同日志
    @GET("customer/contractLogList/{id}")
    fun getBoxContractLog(@Path("id") id: String): Call<BData<List<BoxContractLogItemResponse>>>


    /**
     * Relative to the base URL of the client that builds this service; called on bClient, it
     * resolves against the pay base.
     */
    @GET("customer/price")
    fun getGoldPrice(): Call<BData<Double>>

    //删除合同
    @DELETE("customer/coffer/del/{id}")
    fun deleteUnpaid(@Path("id") id: String): Call<BData<Any>>

    /**
     * Deletion by contract type is sent as GET with the id in the path; only deleteUnpaid uses
     * DELETE. Data is typed Any, so success receives an untyped value.
     */
    @GET("customer/contract/del/{id}")
    fun deleteBoxContract(@Path("id") id: String): Call<BData<Any>>

    @GET("customer/gold/contract/del/{id}")
    fun deleteGoldContract(@Path("id") id: String): Call<BData<Any>>

    @GET("customer/pearls/contract/del/{id}")
    fun deletePearlsContract(@Path("id") id: String): Call<BData<Any>>

    /**
     * POST with only the contract number in the path and no body. The reply data is a string.
     */
    @POST("customer/goldLock/{no}")
    fun goldLock(@Path("no") contractNo: String): Call<BData<String>>
}
