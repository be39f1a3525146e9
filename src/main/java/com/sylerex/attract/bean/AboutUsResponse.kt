/*
 * Immutable data holder for introductory text, image references and index page titles.
 */
package com.sylerex.attract.bean

data class AboutUsResponse(
    val company_intro: String,
    val company_intro_image: String,
    val company_intro_index_image: String,
    val index_sub_title: String,
    val index_title: String
)
