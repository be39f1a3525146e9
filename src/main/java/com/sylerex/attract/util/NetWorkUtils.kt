/*
 * Checks connectivity through the deprecated activeNetworkInfo. When there is no active network,
 * the null check yields false.
 */
package com.sylerex.attract.util

import android.content.Context
import android.net.ConnectivityManager

object NetWorkUtils {
    // 当前是否有已连接的网络
    @Suppress("DEPRECATION")
    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
