/*
 * Lists box types as a single-choice list and reports the tapped type's picture list to listener.
 * update replaces the data. Binding sets each row's background from its isSelect flag and shows
 * the title, size and recommended contents. A tap moves the selection to that row, redraws every
 * row and passes on the type's imgs.
 */
package com.sylerex.attract.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sylerex.attract.R
import com.sylerex.attract.bean.BoxInfoResponse
import com.sylerex.attract.databinding.ItemBoxIntroBinding

class BoxTypeListAdapter : RecyclerView.Adapter<BoxTypeListAdapter.ViewHolder>() {
    var listener: Listener? = null
    private var data: List<BoxInfoResponse.BoxInfo> = listOf()

    interface Listener {
        fun select(picList: List<String>?)
    }

    inner class ViewHolder(val binding: ItemBoxIntroBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemBoxIntroBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val response = this.data[position]
        if (response.isSelect) {
            holder.binding.tvBoxType.setBackgroundResource(R.drawable.icon_box_type_select)
        } else {
            holder.binding.tvBoxType.setBackgroundResource(R.drawable.icon_box_type_normal)
        }
        holder.binding.tvBoxType.text = response.title
        // info may be null, and the size then shows no text.
        holder.binding.tvBoxSize.text = response.info?.chicun
        holder.binding.tvIntro.text = "可存放${response.info?.tuijian}"
        holder.binding.root.setOnClickListener {
            this.data.indices.forEach { index ->
                this.data[index].isSelect = index == position
            }
            notifyDataSetChanged()
            // imgs may be null and is passed on unchanged, so the listener has to handle a missing
            // picture list.
            listener?.select(response.imgs)
        }
    }

    override fun getItemCount() = data.size

    fun update(data: List<BoxInfoResponse.BoxInfo>?) {
        this.data = data ?: listOf()
        notifyDataSetChanged()
    }
}
