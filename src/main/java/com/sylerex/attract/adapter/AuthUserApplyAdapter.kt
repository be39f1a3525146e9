/*
 * Renders authorization applications as list cards and passes verify, edit and delete taps to the
 * Listener given in the constructor. Assigning data replaces the whole list and redraws every row
 * through notifyDataSetChanged. Each bind sets the row's spacing and text, attaches the three
 * click handlers for that row's bean, and hides the verify and edit buttons when the application's
 * status is true.
 */
package com.sylerex.attract.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sylerex.attract.R
import com.sylerex.attract.bean.AuthApplyResponse
import com.sylerex.attract.databinding.ItemAuthorizedApplyBinding
import java.math.BigDecimal

class AuthUserApplyAdapter(private var mListener: Listener?) : RecyclerView.Adapter<AuthUserApplyAdapter.ViewHolder?>() {
    interface Listener {
        /**
         * Receives the application id together with its onlineAuthMoney amount.
         */
        fun verify(id: String, onlineAuthMoney: BigDecimal)
        fun edit(applyResponse: AuthApplyResponse?)
        fun del(id: String)
    }

    var data: List<AuthApplyResponse> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAuthorizedApplyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
    
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = data[position]

        val params =  holder.binding.root.layoutParams as RecyclerView.LayoutParams
        // The margin is reset to 0 for the first row because recycled holders keep the margin from
        // their previous position; later rows get dp_11 truncated to whole pixels.
        if (position > 0) params.topMargin =  holder.binding.root.context.resources.getDimension(R.dimen.dp_11).toInt()
        else params.topMargin = 0

        holder.binding.tvName.text = bean.customerName
        holder.binding.tvFromName.text = "受托人：" + bean.name
        holder.binding.tvIdNum.text = "身份证号：" + bean.idCard
        // When contractPeriod is true, a fixed label is shown in place of the start and end dates.
        if (bean.contractPeriod) holder.binding.tvTime.text = "合同期限" else holder.binding.tvTime.text = "开始时间：" + bean.begin + "          结束时间：" + bean.end

        holder.binding.tvVerify.setOnClickListener {
            // With a null listener, taps on the button do nothing.
            if (mListener != null) {
                mListener!!.verify(bean.id, bean.onlineAuthMoney)
            }
        }
        holder.binding.tvEdit.setOnClickListener {
            if (mListener != null) {
                mListener!!.edit(bean)
            }
        }
        holder.binding.tvDel.setOnClickListener {
            if (mListener != null) {
                mListener!!.del(bean.id)
            }
        }
        // Both branches set visibility because a recycled holder may still carry the state of a
        // different application.
        if (bean.status) {
            holder.binding.tvVerify.visibility = View.GONE
            holder.binding.tvEdit.visibility = View.GONE
        } else {
            holder.binding.tvVerify.visibility = View.VISIBLE
            holder.binding.tvEdit.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder(val binding: ItemAuthorizedApplyBinding) : RecyclerView.ViewHolder(binding.root)
}
