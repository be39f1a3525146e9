/*
 * Models a nested response: a nullable BoxInfo list, an Item1 image pair and a string list.
 */
package com.sylerex.attract.bean

data class BoxInfoResponse(
    val box_info: List<BoxInfo>?,
    val item1: Item1,
    val item2: List<String>
) {
    data class BoxInfo(
        val imgs: List<String>?,
        val info: Info?,
        val title: String?,
        var isSelect:Boolean
    ) {
        data class Info(
            val chicun: String?,
            val chicunimg: String?,
            val tuijian: String?,
            val tuijian2: String?,
            val zhu: String?
        )
    }

    data class Item1(
        val image1: String,
        val image2: String
    )
}
