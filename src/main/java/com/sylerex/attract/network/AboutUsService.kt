/*
 * Fetches the company introduction as an AData envelope, which ACallback handles.
 */
package com.sylerex.attract.network

import com.sylerex.attract.bean.AboutUsResponse
import retrofit2.Call
import retrofit2.http.GET

interface AboutUsService {

    @GET("common/common/get_app_company_intro")
    fun getCompanyIntro(): Call<AData<AboutUsResponse>>
}
