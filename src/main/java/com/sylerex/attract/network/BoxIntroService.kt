/*
 * Fetches help information about the storage box, wrapped in AData for ACallback.
 */
package com.sylerex.attract.network

import com.sylerex.attract.bean.BoxInfoResponse
import retrofit2.Call
import retrofit2.http.GET

interface BoxIntroService {


    @GET("common/common/get_help_storage_box_info")
    fun getBoxInfo(): Call<AData<BoxInfoResponse>>

}
