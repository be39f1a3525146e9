/*
 * Renders authorized users as cards with a status dot and label derived from their start and end
 * dates, and passes cancel taps to the Listener given in the constructor. Assigning data replaces
 * the list and redraws every row. Each bind sets spacing, the authorizer's name and ID text, the
 * time text and the status, then attaches a cancel handler bound to that row's bean.
 */
package com.sylerex.attract.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sylerex.attract.R
import com.sylerex.attract.bean.AuthUserResponse
import com.sylerex.attract.databinding.ItemAuthorizedBinding
import com.sylerex.attract.util.CalenderUtil
import java.text.SimpleDateFormat

class AuthUserListAdapter(private var mListener: Listener?) : RecyclerView.Adapter<AuthUserListAdapter.ViewHolder?>() {
    interface Listener {
        fun cancelAuth(bean: AuthUserResponse)
    }

    var data: List<AuthUserResponse> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAuthorizedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = data[position]

        val params =  holder.binding.root.layoutParams as RecyclerView.LayoutParams
        // The first row has no top margin and later rows are spaced by dp_11 in whole pixels; the
        // reset matters because holders are recycled.
        if (position > 0) params.topMargin = holder.binding.root.context.resources.getDimension(R.dimen.dp_11).toInt()
        else {
            params.topMargin = 0
        }

        holder.binding.tvName.text = bean.customerName
        holder.binding.tvFromName.text = "授权人：" + bean.customerNames
        holder.binding.tvIdNum.text = "身份证号：" + bean.customerIdcard
        // When contractPeriod is true, the time line shows a fixed label, but the status below is
        // still computed from startTime and endTime.
        if (bean.contractPeriod) holder.binding.tvTime.text = "合同期限" else holder.binding.tvTime.text ="开始时间：" + bean.startTime + "          结束时间：" + bean.endTime
        // A new formatter is built on every bind; it parses both date strings as year-month-day.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // Authorization is active while today lies within its start and end dates
        if (CalenderUtil.between(sdf, bean.startTime, bean.endTime)) {
            holder.binding.viewDot.setBackgroundResource(R.drawable.shape_contract_dot_normal)
            holder.binding.tvStatus.text="正常"
            holder.binding.tvStatus.setTextColor(Color.parseColor("#FF43CF7C"))
        } else {
            holder.binding.viewDot.setBackgroundResource(R.drawable.shape_dot_3333333)
            holder.binding.tvStatus.text="已到期"
            holder.binding.tvStatus.setTextColor(Color.parseColor("#FFA5282C"))
        }

        holder.binding.tvCancelAuth.setOnClickListener {
            // Taps are ignored when no listener was supplied; the whole bean is passed so the
            // receiver has every field of the authorization.
            if (mListener != null) {
                mListener!!.cancelAuth(bean)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ViewHolder( val binding: ItemAuthorizedBinding) : RecyclerView.ViewHolder(binding.root)

}
