/*
 * Models a banner response as nested data classes: status and msg wrap Data, which holds a list of
 * DataDto entries.
 */
package com.sylerex.attract.bean

data class BannerBean(
    val `data`: Data,
    val msg: String,
    val status: Int
) {
    data class Data(
        val list: List<DataDto>
    ) {
        /**
         * Each entry keeps separate pc_img and wap_img image fields.
         */
        data class DataDto(
            val full_url: String,
            val id: Int,
            val other_main_bg_color: String,
            val pc_img: String,
            val target_type: Int,
            val title: String,
            val url: String,
            val wap_img: String
        )
    }
}
