/*
 * Lists the user's boxes with box number, term, region and a two-way status. Any row tap is
 * reported through the constructor callback, which does not say which row was tapped. Assigning
 * data replaces the list and redraws every row.
 */
package com.sylerex.attract.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sylerex.attract.R
import com.sylerex.attract.bean.ContractItemResponse
import com.sylerex.attract.databinding.ItemMyBoxBinding

class MyBoxListAdapter(private val callback: () -> Unit) :
    RecyclerView.Adapter<MyBoxListAdapter.ViewHolder>() {

    /**
     * The setter triggers a full redraw on every assignment.
     */
    var data: List<ContractItemResponse> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class ViewHolder(val binding: ItemMyBoxBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMyBoxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = data[position]
        holder.binding.tvBoxNum.text = "箱号：${bean.boxNo}"//箱号
        holder.binding.tvTerm.text = "租期：${bean.tenancyTerm}"//租期
        holder.binding.tvAddress.text = "地区：${bean.region}"//地区
        // Uses the same state set as the box rows of ContractListAdapter, where 0, 1, 2, 6, 7 and
        // 99 show 正常 and anything else shows 终止; no payment check is made here.
        if (listOf(0, 1, 2, 6, 7, 99).contains(bean.state)) {
            holder.binding.tvState.text = "正常"
            holder.binding.tvState.setTextColor(Color.parseColor("#FF43CF7C"))
        } else {
            holder.binding.tvState.text = "终止"
            holder.binding.tvState.setTextColor(Color.parseColor("#FFF59A23"))
        }
        val params = holder.binding.root.layoutParams as RecyclerView.LayoutParams
        // Only the first row gets no top gap, and every later row gets dp_6. The else branch
        // resets the margin because a holder recycled from a later row would otherwise keep its
        // dp_6.
        if (position > 0) {
            params.topMargin =
                holder.binding.root.context.resources.getDimension(R.dimen.dp_6).toInt()
        } else {
            params.topMargin = 0
        }
        holder.binding.root.setOnClickListener {
            // The callback takes no arguments, so the receiver can't tell which box was tapped.
            callback.invoke()
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
