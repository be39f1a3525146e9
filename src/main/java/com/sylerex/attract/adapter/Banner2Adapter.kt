/*
 * Feeds a banner carousel with rounded, center-cropped images, one per BannerBean.Data.DataDto,
 * loading each item's wap_img through GlideApp. The banner base builds a page's view once in
 * onCreateHolder and then calls onBindView, so a rebind only swaps the picture.
 */
package com.sylerex.attract.adapter

import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.makeramen.roundedimageview.RoundedImageView
import com.youth.banner.adapter.BannerAdapter
import com.sylerex.attract.GlideApp
import com.sylerex.attract.R
import com.sylerex.attract.bean.BannerBean

class Banner2Adapter(mDatas: List<BannerBean.Data.DataDto>?) :
    BannerAdapter<BannerBean.Data.DataDto, Banner2Adapter.BannerViewHolder>(mDatas) {

    inner class BannerViewHolder(var imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = RoundedImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        /**
         * The corner radius comes from the dp_16 dimension, read in pixels from the parent's
         * resources, so it scales with screen density.
         */
        imageView.cornerRadius = parent.resources.getDimension(R.dimen.dp_16)
        return BannerViewHolder(imageView)
    }

    override fun onBindView(
        holder: BannerViewHolder?,
        data: BannerBean.Data.DataDto?,
        position: Int,
        size: Int
    ) {
        GlideApp.with(holder!!.imageView.context)
            .load(data?.wap_img)
            .defaultPic()
            .into(holder.imageView)
    }
}
