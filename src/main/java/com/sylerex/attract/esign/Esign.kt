/*
 * Starts H5Activity on the given Context with the page url and view_file set to false, so the page
 * opens for signing.
 */
package com.sylerex.attract.esign

import android.content.Context
import android.content.Intent

class Esign {
    companion object {
        fun sign(context: Context, url: String) {
            val intent = Intent(context, H5Activity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("view_file", false)
            context.startActivity(intent)
        }
    }
}
