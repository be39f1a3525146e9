/*
 * Lists box contract log entries, one card per BoxContractLogItemResponse. Assigning data redraws
 * the whole list through its setter. Each bind fills labelled text fields from the entry and
 * translates contractSource through sourceMap. It flags entries without payments as unpaid and
 * puts a gap above every card except the first.
 */
package com.sylerex.attract.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sylerex.attract.bean.BoxContractLogItemResponse
import com.sylerex.attract.R
import com.sylerex.attract.databinding.ItemBoxLogBinding

class BoxLogListAdapter : RecyclerView.Adapter<BoxLogListAdapter.ViewHolder>() {
    var data: List<BoxContractLogItemResponse> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Maps contract-source codes to display labels. A code that is not in the map gives null,
     * which leaves the source text empty.
     */
    private val sourceMap = mapOf(
        "NEW_CONTRACT" to "新增",
        "RELET_CONTRACT" to "续租",
        "CHANGE_BOX" to "换箱",
        "EXPIRE_SETTLE_ACCOUNTS" to "到期已结算",
        "EARLY_TERMINATION" to "提前终止",
        "WINXIN_MP_NEW" to "公众号租箱",
        "WINXIN_MP_RELET" to "公众号续租",
        "GIVE_MONTH" to "赠送",
        "RECYCLE_TAKE" to "从回收已领走",
        "COFFER_CANCELLATION" to "保险箱作废"
    )

    class ViewHolder(val binding: ItemBoxLogBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBoxLogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val response = data[position]
        holder.binding.tvBoxNo.text = "箱子号：${response.boxNo}"

        holder.binding.tvSource.text = sourceMap[response.contractSource]
        holder.binding.tvDuration.text = "合同期限：${response.leaseDesc}"
        holder.binding.tvSignTime.text = "签署时间：${response.dateSign}"
        holder.binding.tvBeginTime.text = "开始时间：${response.dateFrom}"
        holder.binding.tvEndTime.text = "结束时间：${response.dateTo}"
        holder.binding.tvGiveMonth.text = "赠送租期：${response.giveMonth}月"
        // With no payments the amount reads 0, and the unpaid label is shown instead of hidden.
        holder.binding.tvPrice.text = "合同金额：${response.payments?.payMoney ?: 0}元"
        if (response.payments == null) {
            holder.binding.tvUnpaid.visibility = View.VISIBLE
        } else {
            holder.binding.tvUnpaid.visibility = View.GONE
        }

        val layoutParams =
            holder.binding.root.layoutParams as RecyclerView.LayoutParams
        // Only the first card has no top gap, and the others get dp_10 truncated to whole pixels.
        // The else branch resets a recycled holder that earlier sat lower in the list.
        if (position > 0) {
            layoutParams.topMargin = holder.binding.root.context.resources
                .getDimension(R.dimen.dp_10).toInt()
        } else {
            layoutParams.topMargin = 0
        }
    }

    override fun getItemCount() = data.size
}
