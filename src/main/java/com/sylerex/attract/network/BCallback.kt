/*
 * Works like the AData callback, but for BData envelopes, whose status is in code. Status 200
 * posts success, other statuses and HTTP errors post fail, and transport failures post error.
 * finally_ follows on the main looper if the screen has not finished.
 */
package com.sylerex.attract.network

import android.os.Handler
import android.os.Looper
import com.sylerex.attract.MyApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

interface BCallback<T> : Callback<BData<T>> {
    fun finally_()
    fun isFinish(): Boolean
    fun success(data: T?)
    /**
     * code is nullable here, although every call in this interface passes an Int.
     */
    fun fail(code: Int?, msg: String?)
    fun error(t: Throwable)

    override fun onFailure(call: Call<BData<T>>, t: Throwable) {
        // 调用失败
        getHandler().post {
            if (!isFinish()) {
                error(t)
                finally_()
            }
        }
    }

    override fun onResponse(call: Call<BData<T>>, response: Response<BData<T>>) {
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                val status = body.code
                val msg = body.msg
                val data = body.data
                if (status == 200) {
                    getHandler().post {
                        if (!isFinish()) {
                            success(data)
                        }
                    }
                } else if (status == 401) {
                    // Status 401 skips fail and calls MyApplication.reLogin() directly on the
                    // callback thread, without posting. finally_ is still posted below.
                    if (!isFinish()) {
                        MyApplication.reLogin()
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
        getHandler().post {
            if (!isFinish()) {
                finally_()
            }
        }
    }

    /**
     * Each call makes a new Handler, but all of them share the main looper, so posted steps run in
     * the order they were posted.
     */
    private fun getHandler(): Handler = Handler(Looper.getMainLooper())
}
