/*
 * Nests a message and integer status around an optional payload, whose list, also nullable, holds
 * the item records.
 */
package com.sylerex.attract.bean

data class NewsListBean(
    var msg: String,
    var status: Int,
    var data: DataDTO?
) {
    data class DataDTO(
        var list: List<ListDTO>?
    ) {
        data class ListDTO(
            var id: Int,
            var title: String,
            var desc: String,
            var cover: Int,
            var image: String
        )
    }
}
