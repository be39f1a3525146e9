package com.sylerex.attract.network

import android.text.TextUtils
import android.util.Log
import com.sylerex.attract.MyApplication
import com.sylerex.attract.util.SharedPreferencesHelper
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Singleton that holds two Retrofit instances sharing one OkHttpClient. aClient uses apiUrl and
 * bClient uses payUrl.
 */
class AppClientManager private constructor() {
    private val TAG = "AppClientManager"

    companion object {
        private val manager = AppClientManager()
        val aClient: Retrofit
            get() = manager.apiRetrofit
        val bClient: Retrofit
            get() = manager.payRetrofit
    }


    private var okHttpClient: OkHttpClient
    private val apiRetrofit: Retrofit
    private val payRetrofit: Retrofit
    private val logging = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger {
        Log.i(TAG, it)
    })

    /**
     * Only adds the authorization header when the request's host matches bClient's host and a
     * non-empty token is stored.
     */
    private val header = Interceptor {
        var request = it.request()
        // payRetrofit is read when a request runs. By then init has assigned it, even though
        // this lambda is declared first.
        if (request.url().host() == payRetrofit.baseUrl().host()) {
            var token = SharedPreferencesHelper.getSharedPreference(MyApplication.context, "token", "") as String
            if (!TextUtils.isEmpty(token)) {
                request = request.newBuilder()
                    .addHeader("authorization", token)
                    .build()
            }
        }
        it.proceed(request)
    }

    /**
     * This interceptor is never added to the client, so it has no effect on requests.
     */
    private val cacheInterceptor: Interceptor = Interceptor {
        it.proceed(it.request()).newBuilder()
            .removeHeader("pragma").header("Cache-Control", "max-age=600").build()
    }

    /**
     * A property initializer runs in declaration order, so apiUrl and payUrl are set before init
     * reads them.
     */
    private val apiUrl = System.getProperty("attract.api.url", "https://api.app.example/")
    private val payUrl = System.getProperty("attract.pay.url", "https://pay.app.example/api/")

    init {
        // BASIC logs only request lines and response codes, so no token or body reaches the log.
        logging.level = HttpLoggingInterceptor.Level.BASIC
        okHttpClient = OkHttpClient()
            .newBuilder()
            .addInterceptor(header)
            .addInterceptor(logging)
            .build()
        apiRetrofit = Retrofit.Builder()
            .baseUrl(apiUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
        payRetrofit = Retrofit.Builder()
            .baseUrl(payUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }
}
