/*
 * Gives GlideApp requests a defaultPic() option that sets one placeholder drawable for both
 * loading and load failure.
 */
package com.sylerex.attract

import com.bumptech.glide.annotation.GlideExtension
import com.bumptech.glide.annotation.GlideOption
import com.bumptech.glide.request.BaseRequestOptions

/**
 * Adds defaultPic() to GlideApp's requests.
 */
@GlideExtension
object MyGlideExtension {

    // 加载中和加载失败时显示占位图
    @GlideOption
    @JvmStatic
    fun defaultPic(options: BaseRequestOptions<*>): BaseRequestOptions<*> {
        return options.placeholder(R.drawable.icon_placeholder).error(R.drawable.icon_placeholder)
    }
}
