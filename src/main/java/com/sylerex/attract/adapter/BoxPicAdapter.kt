/*
 * Shows a list of image URLs as a banner carousel, one full-size, center-cropped ImageView per
 * picture, loaded with GlideApp. Pictures reach the banner through the constructor or through
 * update, which passes the new list to the banner base with setDatas.
 */
package com.sylerex.attract.adapter

import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.youth.banner.adapter.BannerAdapter
import com.sylerex.attract.GlideApp

class BoxPicAdapter(
    data: List<String>?
) :
    BannerAdapter<String, BoxPicAdapter.ViewHolder>(data) {

    private var data: List<String> = listOf()

    inner class ViewHolder(var imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ViewHolder(imageView)
    }

    /**
     * Each rebind only reloads the picture, because the view itself is built once in
     * onCreateHolder.
     */
    override fun onBindView(holder: ViewHolder, data: String, position: Int, size: Int) {
        GlideApp.with(holder.imageView.context)
            .load(data)
            .defaultPic()
            .into(holder.imageView)
    }

    /**
     * A null list is stored as an empty list, and the list goes to the banner base, which shows it.
     */
    fun update(data: List<String>?) {
        this.data = data ?: listOf()
        setDatas(this.data)
    }

}
