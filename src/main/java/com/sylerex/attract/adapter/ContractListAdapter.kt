/*
 * Shows a list of contracts of several kinds in a RecyclerView, picking each row's layout from the
 * item's type text. getItemViewType maps that text to one of four view-type codes, and
 * onCreateViewHolder inflates the matching binding, with gold and bank sharing one layout.
 * onBindViewHolder then casts the holder back to that class and fills it from the item. Items
 * arrive only through update, which replaces the whole list and redraws every row, and a tap on
 * any row is passed to the optional listener with the bound item.
 */
package com.sylerex.attract.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sylerex.attract.R
import com.sylerex.attract.bean.ContractItemResponse
import com.sylerex.attract.databinding.ItemContractBoxBinding
import com.sylerex.attract.databinding.ItemContractGoldBinding
import com.sylerex.attract.databinding.ItemContractJeweBinding

class ContractListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until update is first called; only update replaces it.
     */
    private var data: List<ContractItemResponse> = ArrayList()

    /**
     * View-type codes returned by getItemViewType and compared in both onCreateViewHolder and
     * onBindViewHolder; all three must agree, or the direct holder casts in onBindViewHolder fail.
     */
    private val TYPE_BOX = 1
    private val TYPE_GOLD = 2
    private val TYPE_JEWE = 3
    /**
     * Bank contracts reuse the gold layout, so this code is paired with GoldViewHolder.
     */
    private val TYPE_BANK = 4

    class BoxViewHolder(val binding: ItemContractBoxBinding) :
        RecyclerView.ViewHolder(binding.root)

    class GoldViewHolder(val binding: ItemContractGoldBinding) :
        RecyclerView.ViewHolder(binding.root)

    class JeweViewHolder(val binding: ItemContractJeweBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        /**
         * Chooses the layout by view type; gold and bank share ItemContractGoldBinding, and any
         * code outside the four falls back to the box layout.
         */
        return if (viewType == TYPE_BOX) {
            var binding =
                ItemContractBoxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BoxViewHolder(binding)
        } else if (viewType == TYPE_GOLD || viewType == TYPE_BANK) {
            var binding =
                ItemContractGoldBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            GoldViewHolder(binding)
        } else if (viewType == TYPE_JEWE) {
            var binding =
                ItemContractJeweBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            JeweViewHolder(binding)
        } else {
            var binding =
                ItemContractBoxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            BoxViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch below is picked by getItemViewType for the same position, and each branch
        // casts holder directly, so it must match the holder class created for that code.
        val bean = data[position]
        when (getItemViewType(position)) {
            TYPE_BOX -> {
                (holder as BoxViewHolder).binding.root.setOnClickListener {
                    listener?.onClick(bean)
                }
                // Inflating against parent in onCreateViewHolder yields params of the
                // RecyclerView's own type, so this cast holds; the top margin of dp_10 is
                // reapplied on every bind.
                val params = holder.binding.root.layoutParams as RecyclerView.LayoutParams
                params.topMargin =
                    holder.binding.root.context.resources.getDimension(R.dimen.dp_10).toInt()
                holder.binding.tvTypeName.text = bean.type
                holder.binding.tvNo.text = bean.no
                holder.binding.tvBoxType.text = bean.boxPile//箱子类型
                holder.binding.tvBoxNo.text = bean.boxNo//箱子编号
                holder.binding.tvTerm.text = bean.tenancyTerm//租期
                holder.binding.tvBeginTime.text = "开始时间：${bean.beginDate}"
                holder.binding.tvEndTime.text = "结束时间：${bean.endDate}"
                // A box state of 0, 1, 2, 6, 7 or 99 shows 正常 with the normal dot and #FF43CF7C
                // text; any other value shows 终止 with the finished dot.
                if (bean.state == 0 || bean.state == 1 || bean.state == 2 || bean.state == 6 || bean.state == 7 || bean.state == 99) {
                    holder.binding.tvStatus.text = "正常"
                    holder.binding.viewDot.setBackgroundResource(R.drawable.shape_contract_dot_normal)
                    holder.binding.tvStatus.setTextColor(Color.parseColor("#FF43CF7C"))
                } else {
                    holder.binding.tvStatus.text = "终止"
                    holder.binding.viewDot.setBackgroundResource(R.drawable.shape_contract_dot_finished)
                    holder.binding.tvStatus.setTextColor(Color.parseColor("#FFF59A23"))
                }
                // This check runs after the state check so that it overrides whatever that check
                // set: state 1 with pay false ends as 待支付 in #FFFF0000 with the unpay dot.
                if (!bean.pay) {
                    holder.binding.tvStatus.text = "待支付"
                    holder.binding.viewDot.setBackgroundResource(R.drawable.shape_contract_dot_unpay)
                    holder.binding.tvStatus.setTextColor(Color.parseColor("#FFFF0000"))
                }
            }
            TYPE_JEWE -> {
                (holder as JeweViewHolder).binding.root.setOnClickListener {
                    listener?.onClick(bean)
                }
                val params = holder.binding.root.layoutParams as RecyclerView.LayoutParams
                params.topMargin =
                    holder.binding.root.context.resources.getDimension(R.dimen.dp_10).toInt()
                holder.binding.tvTypeName.text = bean.type
                holder.binding.tvNo.text = bean.no
                holder.binding.tvName.text = "珠宝名称：${bean.name}"//珠宝名称
                holder.binding.tvBeginTime.text = "开始时间：${bean.beginDate}"
                holder.binding.tvEndTime.text = "结束时间：${bean.endDate}"
                // Jewellery rows use a shorter set where only 0, 1 and 4 count as 正常, so state 2
                // shows 终止 here although it is 正常 for a box; payment is not checked in this
                // branch.
                if (bean.state == 0 || bean.state == 1 || bean.state == 4) {
                    holder.binding.tvStatus.text = "正常"
                    holder.binding.viewDot.setBackgroundResource(R.drawable.shape_contract_dot_normal)
                    holder.binding.tvStatus.setTextColor(Color.parseColor("#FF43CF7C"))
                } else {
                    holder.binding.tvStatus.text = "终止"
                    holder.binding.viewDot.setBackgroundResource(R.drawable.shape_contract_dot_finished)
                    holder.binding.tvStatus.setTextColor(Color.parseColor("#FFF59A23"))
                }
            }
            // Bank items are bound into the gold layout with weight and per-gram price, and they
            // use the same state rule as the gold branch.
            TYPE_BANK -> {
                (holder as GoldViewHolder).binding.root.setOnClickListener {
                    listener?.onClick(bean)
                }
                val params = holder.binding.root.layoutParams as RecyclerView.LayoutParams
                params.topMargin =
                    holder.binding.root.context.resources.getDimension(R.dimen.dp_10).toInt()
                holder.binding.tvTypeName.text = bean.type
                holder.binding.tvNo.text = bean.no
                holder.binding.tvBeginTime.text = "开始时间：${bean.beginDate}"
                holder.binding.tvEndTime.text = "结束时间：${bean.endDate}"
                // Both numbers are shown through toString with a unit appended, so a weight that
                // prints as 12.5 becomes 12.5克 and a price that prints as 400 becomes 400元/克.
                holder.binding.tvWeight.text = "${bean.sumGramWeight.toString()}克"
                holder.binding.tvPrice.text = "${bean.price.toString()}元/克"
                // Only states 0, 1 and 6 show 正常; every other value shows 终止.
                if (bean.state == 0 || bean.state == 1 || bean.state == 6) {
                    holder.binding.tvStatus.text = "正常"
                    holder.binding.viewDot.setBackgroundResource(R.drawable.shape_contract_dot_normal)
                    holder.binding.tvStatus.setTextColor(Color.parseColor("#FF43CF7C"))
                } else {
                    holder.binding.tvStatus.text = "终止"
                    holder.binding.viewDot.setBackgroundResource(R.drawable.shape_contract_dot_finished)
                    holder.binding.tvStatus.setTextColor(Color.parseColor("#FFF59A23"))
                }
            }
            else -> {
                (holder as GoldViewHolder).binding.root.setOnClickListener {
                    listener?.onClick(bean)
                }
                // This branch is reached for TYPE_GOLD, since getItemViewType never returns any
                // other code that isn't handled above, and it binds exactly like the bank branch.
                val params = holder.binding.root.layoutParams as RecyclerView.LayoutParams
                params.topMargin =
                    holder.binding.root.context.resources.getDimension(R.dimen.dp_10).toInt()
                holder.binding.tvTypeName.text = bean.type
                holder.binding.tvNo.text = bean.no
                holder.binding.tvBeginTime.text = "开始时间：${bean.beginDate}"
                holder.binding.tvEndTime.text = "结束时间：${bean.endDate}"
                holder.binding.tvWeight.text = "${bean.sumGramWeight.toString()}克"
                holder.binding.tvPrice.text = "${bean.price.toString()}元/克"
                if (bean.state == 0 || bean.state == 1 || bean.state == 6) {
                    holder.binding.tvStatus.text = "正常"
                    holder.binding.viewDot.setBackgroundResource(R.drawable.shape_contract_dot_normal)
                    holder.binding.tvStatus.setTextColor(Color.parseColor("#FF43CF7C"))
                } else {
                    holder.binding.tvStatus.text = "终止"
                    holder.binding.viewDot.setBackgroundResource(R.drawable.shape_contract_dot_finished)
                    holder.binding.tvStatus.setTextColor(Color.parseColor("#FFF59A23"))
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any type text that isn't one of the four listed is shown with the box layout and the box
        // status rules.
        return when (data[position].type) {
            "保管箱" -> TYPE_BOX
            "黄金" -> TYPE_GOLD
            "珠宝" -> TYPE_JEWE
            "银行" -> TYPE_BANK
            else -> TYPE_BOX
        }
    }

    /**
     * Replaces the list wholesale, with null becoming an empty list so that getItemCount returns
     * 0; notifyDataSetChanged then rebinds every visible row.
     */
    fun update(data: List<ContractItemResponse>?) {
        this.data = data ?: ArrayList()
        notifyDataSetChanged()
    }

    interface Listener {
        fun onClick(bean: ContractItemResponse)
    }

    /**
     * While this is null, row taps do nothing, because every click handler calls it with ?..
     */
    var listener: Listener? = null
}
