package com.sylerex.attract.network

import com.sylerex.attract.bean.ContractItemResponse
import com.sylerex.attract.bean.CustomerDetail
import retrofit2.Call
import retrofit2.http.GET

/**
 * Same paths as EditUserService.getDetail and ContractManaService.getContractList.
 */
interface MineService {
    //获取用户详情
    @GET("customer/detail")
    fun getDetail(): Call<BData<CustomerDetail>>

    //获取合同列表
    @GET("customer/list")
    fun getContractList(): Call<BData<List<ContractItemResponse>>>
}
