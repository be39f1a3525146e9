/*
 * Shows news entries with a rounded image, a title and a description, and passes the tapped
 * entry's id to mListener. Items arrive only through update, which swaps in a new list (null
 * becomes empty) and redraws every row.
 */
package com.sylerex.attract.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.sylerex.attract.GlideApp
import com.sylerex.attract.bean.NewsListBean
import com.sylerex.attract.databinding.ItemNewsListBinding

class NewsListAdapter : RecyclerView.Adapter<NewsListAdapter.ViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until update supplies items.
     */
    private var data: List<NewsListBean.DataDTO.ListDTO> = ArrayList()

    class ViewHolder(val binding: ItemNewsListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemNewsListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = data[position]
        // Loads the image through the app's generated Glide API with its defaultPic option, and
        // rounds the corners with a 16-pixel radius before showing it in ivImg.
        GlideApp.with(holder.binding.root.context)
            .load(bean.image).defaultPic()
            .apply(RequestOptions.bitmapTransform(RoundedCorners(16)))
            .into(holder.binding.ivImg)//图片
        holder.binding.tvTitle.text = bean.title//标题
        holder.binding.tvDesc.text = bean.desc//描述
        holder.binding.root.setOnClickListener {
            // Only the entry's id leaves the adapter; while mListener is null, the tap does
            // nothing.
            mListener?.onClick(bean.id)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Null becomes an empty list, and notifyDataSetChanged rebinds every visible row.
     */
    fun update(data: List<NewsListBean.DataDTO.ListDTO>?) {
        this.data = data ?: ArrayList()
        notifyDataSetChanged()
    }

    var mListener: Listener? = null

    interface Listener {
        fun onClick(id: Int)
    }
}
