package com.sylerex.attract.network

import android.text.TextUtils
import android.util.Log
import com.sylerex.attract.MyApplication
import com.sylerex.attract.util.SharedPreferencesHelper
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Singleton that holds two Retrofit instances sharing one OkHttpClient. aClient uses url and
 * bClient uses url1.
 */
class AppClientManager private constructor() {
    private val TAG = "AppClientManager"

    companion object {
        private val manager = AppClientManager()
        val aClient: Retrofit
            get() = manager.retrofit
        val bClient: Retrofit
            get() = manager.retrofit1
    }


    private var okHttpClient: OkHttpClient
    private val retrofit: Retrofit
    private val retrofit1: Retrofit
    private val logging = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger {
        Log.i(TAG, it)
    })

    /**
     * Only adds the authorization header when the request's host matches bClient's host and a
     * non-empty token is stored.
     */
    private val header = Interceptor {
        var request = it.request()
        // retrofit1 is read when a request runs. By then init has assigned it, even though this
        // lambda is declared first.
        if (request.url().host() == retrofit1.baseUrl().host()) {
            var token = SharedPreferencesHelper.getSharedPreference(MyApplication.context, "token", "") as String
            if (!TextUtils.isEmpty(token)) {
                request = request.newBuilder()
                    .addHeader("authorization", token)
                    .build()
            }
        }
        it.proceed(request)
    }

    var cacheControl: CacheControl = CacheControl.Builder().maxAge(60, TimeUnit.SECONDS).build()

    /**
     * This interceptor is never added to the client, so it has no effect on requests.
     */
    private val cacheInterceptor: Interceptor = Interceptor {
        val request = it.request()
        val requestCacheControl = request.cacheControl().toString()
        val newBuilder = request.newBuilder()
        val newBuilder1 = newBuilder.cacheControl(cacheControl)
        val build = newBuilder1.build()
        val response = it.proceed(it.request()).newBuilder()
            .removeHeader("pragma").header("Cache-Control", "max-age=600").build()
        response
    }

    /**
     * A property initializer runs in declaration order, so url and url1 are set before init reads
     * them.
     */
    private val url = System.getProperty("attract.api.url", "https://api.app.example/")
    private val url1 = System.getProperty("attract.pay.url", "https://pay.app.example/api/")

    init {
        // BASIC logs only request lines and response codes, so no token or body reaches the log.
        logging.level = HttpLoggingInterceptor.Level.BASIC
        okHttpClient = OkHttpClient()
            .newBuilder()
            .addInterceptor(header)
            .addInterceptor(logging)
            .build()
        retrofit = Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
        retrofit1 = Retrofit.Builder()
            .baseUrl(url1)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }
}
