/*
 * Shows lease-term options, each with its term text and rent, and marks the chosen one. Assigning
 * data redraws the list. A tap rewrites isSelect on every item so that only the tapped one is
 * true, redraws, and then reports that item to mListener. The selection lives in the item objects
 * themselves, so the list the caller passed in is changed in place.
 */
package com.sylerex.attract.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sylerex.attract.R
import com.sylerex.attract.bean.LeaseTermResponseItem
import com.sylerex.attract.databinding.ItemLeaseTermBinding

class LeaseTermAdapter : RecyclerView.Adapter<LeaseTermAdapter.ViewHolder>() {

    /**
     * The setter redraws all rows on every assignment, even when the same list is assigned again.
     */
    var data: List<LeaseTermResponseItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ViewHolder(val binding: ItemLeaseTermBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemLeaseTermBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = data[position]
        // Both branches set all three views, because a recycled holder may still carry the other
        // state's look.
        if (bean.isSelect) {
            holder.binding.root.setBackgroundResource(R.drawable.shape_box_bg_select)
            holder.binding.ivIcon.setBackgroundResource(R.drawable.icon_term_select)
            holder.binding.ivFlag.visibility = View.VISIBLE
        } else {
            holder.binding.root.setBackgroundResource(R.drawable.shape_shop_normal)
            holder.binding.ivIcon.setBackgroundResource(R.drawable.icon_term_normal)
            holder.binding.ivFlag.visibility = View.GONE
        }
        holder.binding.tvTime.text = bean.tremDesc//租期
        holder.binding.tvDesc.text = "租金：${bean.feeRent}元"//租金
        holder.binding.root.setOnClickListener {
            // Clears every other item and selects this one: tapping position 2 of 4 leaves the
            // flags false, false, true, false.
            for (i in 0 until data.size) {
                data[i].isSelect = position == i
            }
            // A full redraw is needed because the previously selected row, wherever it sits in the
            // list, must lose its highlight.
            notifyDataSetChanged()
            // Called after the flags are rewritten, so the listener receives an item whose
            // isSelect is already true.
            mListener?.select(data[position])
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    var mListener: Listener? = null

    interface Listener {
        fun select(bean: LeaseTermResponseItem)
    }
}
