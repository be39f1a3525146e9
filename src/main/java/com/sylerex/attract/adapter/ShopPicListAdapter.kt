/*
 * Loads each string in the list into its item's image view through Glide, using the app's
 * defaultPic setting and corners rounded by the dp_6 dimension. update replaces the list, with
 * null becoming empty, and rebinds every row. Items have no click handling. Every item except the
 * first is pushed right by the dp_17 margin.
 */
package com.sylerex.attract.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.sylerex.attract.GlideApp
import com.sylerex.attract.R
import com.sylerex.attract.databinding.ItemShopPicBinding

class ShopPicListAdapter : RecyclerView.Adapter<ShopPicListAdapter.ViewHolder>() {
    private var data: List<String> = arrayListOf()

    fun update(data: List<String>?) {
        this.data = data ?: arrayListOf()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemShopPicBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val layoutParams = holder.binding.root.layoutParams as RecyclerView.LayoutParams

        // Both dimensions are read from resources on every bind and truncated to whole pixels by
        // toInt.
        val leftMargin =
            holder.binding.root.context.resources.getDimension(R.dimen.dp_17).toInt()
        val radius =
            holder.binding.root.context.resources.getDimension(R.dimen.dp_6).toInt()
        // The first item is reset to 0 because a recycled holder can still carry the margin from a
        // later position.
        layoutParams.leftMargin = if (position == 0) {
            0
        } else {
            leftMargin
        }
        GlideApp.with(holder.binding.root.context)
            .load(data[position])
            .defaultPic()
            .apply(RequestOptions.bitmapTransform(RoundedCorners(radius)))
            .into(holder.binding.ivPic)
    }

    class ViewHolder(val binding: ItemShopPicBinding) :
        RecyclerView.ViewHolder(binding.root)


}
