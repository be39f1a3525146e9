/*
 * Builds a route-planning deep link and sends it to one navigation app by package. The caller must
 * handle the exception thrown when that app is absent.
 */
package com.sylerex.attract.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sylerex.attract.R

object MapUtil {
    private const val AMAP_PACKAGE = "com.autonavi.minimap"

    /**
     * Opens AMap's route planning from the current position to (lat, lon). Throws
     * ActivityNotFoundException when AMap is not installed.
     */
    fun goNavigation(context: Context, lon: Double, lat: Double, address: String) {
        // dlat and dlon hold the destination. appendQueryParameter encodes each value, so the
        // address may contain spaces or Chinese characters.
        val uri = Uri.parse("amapuri://route/plan/").buildUpon()
            .appendQueryParameter("sourceApplication", context.getString(R.string.app_name))
            .appendQueryParameter("dlat", lat.toString())
            .appendQueryParameter("dlon", lon.toString())
            .appendQueryParameter("dname", address)
            .appendQueryParameter("dev", "0")
            .appendQueryParameter("t", "0")
            .build()
        val intent = Intent(Intent.ACTION_VIEW, uri)
            .addCategory(Intent.CATEGORY_DEFAULT)
            .setPackage(AMAP_PACKAGE)
        context.startActivity(intent)
    }
}
