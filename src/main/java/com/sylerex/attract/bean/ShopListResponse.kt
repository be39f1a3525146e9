/*
 * Wraps a list of Kuqu entries, each carrying text, image strings and a coordinate point.
 */
package com.sylerex.attract.bean

data class ShopListResponse(
    var kuqu: List<Kuqu>
){
    /**
     * All properties are var and non-null, so they can be reassigned.
     */
    data class Kuqu(
        var desc: String,
        var images: List<String>,
        var markerPoint: MarkerPoint,
        var tit: String,
        var kuImgWap: String
    ){
        /**
         * 门店坐标
         */
        data class MarkerPoint(
            var lat: Double,
            var lng: Double,
        )
    }
}
