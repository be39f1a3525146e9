/*
 * Lists ContractItemResponse entries as box cards, each showing a box number, tenancy term and
 * region after fixed labels. Every card's state is set to the same fixed unpaid text. Assigning
 * data replaces the list and rebinds all rows. Tapping any card calls the single no-argument
 * callback given to the constructor.
 */
package com.sylerex.attract.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sylerex.attract.R
import com.sylerex.attract.bean.ContractItemResponse
import com.sylerex.attract.databinding.ItemMyBoxBinding

class UnpaidListAdapter(private val callback: () -> Unit) :
    RecyclerView.Adapter<UnpaidListAdapter.ViewHolder>() {
    /**
     * Only reassigning the list refreshes the view; changing the elements in place does not.
     */
    var data = listOf<ContractItemResponse>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemMyBoxBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = data[position]
        // String concatenation turns a null field into the text "null" after the label.
        holder.binding.tvBoxNum.text = "箱号：" + bean.boxNo
        holder.binding.tvTerm.text = "租期：" + bean.tenancyTerm
        holder.binding.tvAddress.text = "地区：" + bean.region
        // The state text is constant and does not depend on anything in the bean.
        holder.binding.tvState.text = "未支付"


        val layoutParams = holder.binding.root.layoutParams as RecyclerView.LayoutParams

        // Items after the first are spaced by dp_6. The first is reset to 0 so a recycled holder
        // does not keep a stale margin.
        if (position > 0) {
            layoutParams.topMargin =
                holder.binding.root.context.resources.getDimension(R.dimen.dp_6).toInt()
        } else {
            layoutParams.topMargin = 0
        }

        holder.binding.root.setOnClickListener {
            // The callback receives no position or item, so every row triggers the same action.
            callback()
        }

    }

    class ViewHolder(val binding: ItemMyBoxBinding) :
        RecyclerView.ViewHolder(binding.root)

}
