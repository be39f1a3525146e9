/*
 * Turns a Retrofit result wrapped in AData into main-thread calls to success, fail or error,
 * followed by finally_. Every step is posted to the main looper and checks isFinish() first, so a
 * closed screen gets no further calls.
 */
package com.sylerex.attract.network

import android.os.Handler
import android.os.Looper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

interface ACallback<T> : Callback<AData<T>> {
    fun finally_()
    fun isFinish(): Boolean
    fun success(data: T?)
    fun fail(code: Int, msg: String?)
    fun error(t: Throwable)

    /**
     * As in onResponse, isFinish() is checked, so a finished screen gets neither error nor finally_.
     */
    override fun onFailure(call: Call<AData<T>>, t: Throwable) {
        // 调用失败
        getHandler().post {
            if (!isFinish()) {
                error(t)
                finally_()
            }
        }
    }

    override fun onResponse(call: Call<AData<T>>, response: Response<AData<T>>) {
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                val status = body.status
                val msg = body.msg
                val data = body.data
                // Only body status 200 is success. An HTTP 200 whose body says 500 goes to
                // fail(500, msg).
                if (status == 200) {
                    getHandler().post {
                        if (!isFinish()) {
                            success(data)
                        }
                    }
                } else {
                    getHandler().post {
                        if (!isFinish()) {
                            fail(status, msg)
                        }
                    }
                }
            } else {
                getHandler().post {
                    if (!isFinish()) {
                        // A 2xx reply with no body reports the HTTP code and message.
                        fail(response.code(), response.message())
                    }
                }
            }
        } else {
            getHandler().post {
                if (!isFinish()) {
                    fail(response.code(), response.message())
                }
            }
        }
        // Posted after the outcome step, so finally_ runs after success or fail. isFinish() is
        // checked again, so finishing in between skips finally_.
        getHandler().post {
            if (!isFinish()) {
                finally_()
            }
        }
    }

    private fun getHandler(): Handler = Handler(Looper.getMainLooper())

}
