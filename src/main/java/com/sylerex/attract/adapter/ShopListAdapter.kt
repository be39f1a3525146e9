/*
 * Shows a list of ShopBean names as tappable text items and keeps at most one of them marked as
 * selected. The selection lives in each bean's isSelect flag, so the click handler changes the
 * beans in place. After a tap it rebinds every row and then reports the tapped position to the
 * listener. update swaps in a new list, with null becoming empty, and also rebinds everything.
 */
package com.sylerex.attract.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sylerex.attract.R
import com.sylerex.attract.databinding.ItemShopListBinding

class ShopListAdapter : RecyclerView.Adapter<ShopListAdapter.ViewHolder>() {
    var listener: Listener? = null
    /**
     * Starts empty, so getItemCount returns 0 until update is called.
     */
    private var data: List<ShopBean> = arrayListOf()

    fun update(data: List<ShopBean>?) {
        // The caller's list is stored by reference, so later isSelect changes made by taps are
        // visible through the caller's own list.
        this.data = data ?: arrayListOf()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemShopListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = data[position]
        // Names of length 0 or 1, or null, are shown as they are; longer names drop every "库区"
        // occurrence.
        if ((bean.name?.length ?: 0) > 1) {
            //区域，特殊去掉
            holder.binding.root.text = bean.name?.replace("库区", "")
        } else holder.binding.root.text = bean.name
        // Selected items get the filled shape with white text; every other item gets the normal
        // shape with grey text.
        if (bean.isSelect) {
            holder.binding.root.setBackgroundResource(R.drawable.shape_shop_select)
            holder.binding.root.setTextColor(Color.parseColor("#FFFFFFFF"))
        } else {
            holder.binding.root.setBackgroundResource(R.drawable.shape_shop_normal)
            holder.binding.root.setTextColor(Color.parseColor("#FF707070"))
        }

        // The cast needs the parent to be a RecyclerView. The margin is set on every bind because
        // holders are recycled, so position 0 must be reset to 0 or it would keep the margin from
        // an earlier position.
        val layoutParams = holder.binding.root.layoutParams as RecyclerView.LayoutParams
        layoutParams.leftMargin = if (position == 0) {
            0
        } else {
            holder.binding.root.context.resources.getDimension(R.dimen.dp_17).toInt()
        }

        holder.binding.root.setOnClickListener {
            // This clears every other flag. For example, tapping index 2 in a list of 4 leaves
            // only data[2] selected.
            data.forEachIndexed { index, shopBean ->
                shopBean.isSelect = position == index
            }
            notifyDataSetChanged()
            listener?.select(position)
        }
    }

    /**
     * isSelect is a var so the click handler can flip it without building new beans.
     */
    data class ShopBean(var isSelect: Boolean = false, var name: String?)

    class ViewHolder(val binding: ItemShopListBinding) :
        RecyclerView.ViewHolder(binding.root)


    interface Listener {
        fun select(position: Int)
    }


}
