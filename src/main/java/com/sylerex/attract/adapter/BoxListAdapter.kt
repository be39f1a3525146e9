/*
 * Shows a single-choice list of BoxResponseItem entries and reports the tapped one to mListener.
 * update replaces the list, and onBindViewHolder styles each row from the item's isSelect flag. A
 * tap sets isSelect to true on the tapped item and false on all others, then redraws the whole
 * list. The selection lives in the items themselves, so the caller's objects carry that state.
 */
package com.sylerex.attract.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sylerex.attract.R
import com.sylerex.attract.bean.BoxResponseItem
import com.sylerex.attract.databinding.ItemBoxInfoBinding

class BoxListAdapter : RecyclerView.Adapter<BoxListAdapter.ViewHolder>() {
    var mListener: Listener? = null
    private var data: List<BoxResponseItem> = listOf()

    interface Listener {
        fun select(bean: BoxResponseItem)
    }

    class ViewHolder(val binding: ItemBoxInfoBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemBoxInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val response = this.data[position]
        // Both branches set all three views, because a recycled holder keeps the look of the row
        // it showed before.
        if (response.isSelect) {
            holder.binding.root.setBackgroundResource(R.drawable.shape_box_bg_select)
            holder.binding.ivIcon.setBackgroundResource(R.drawable.icon_box1_select)
            holder.binding.ivSelectFlag.visibility = View.VISIBLE
        } else {
            holder.binding.root.setBackgroundResource(R.drawable.shape_shop_normal)
            holder.binding.ivIcon.setBackgroundResource(R.drawable.icon_box1_normal)
            holder.binding.ivSelectFlag.visibility = View.GONE
        }

        holder.binding.tvName.text = response.name
        holder.binding.tvIntro.text = response.size
        holder.binding.root.setOnClickListener {
            this.data.indices.forEach { index ->
                this.data[index].isSelect = position == index
            }
            notifyDataSetChanged()
            // The listener gets the item after the loop has set its flag, so bean.isSelect is
            // already true when select runs.
            mListener?.select(this.data[position])
        }
    }

    override fun getItemCount() = data.size

    fun update(data: List<BoxResponseItem>?) {
        // A null list becomes empty, so getItemCount returns 0 and no rows are shown.
        this.data = data ?: arrayListOf()
        notifyDataSetChanged()
    }
}
