/*
 * Shows StorageResponseItem entries as selectable cards, each labelled with its shortName plus a
 * fixed suffix. Only the selected card shows its flag icon. Selection is stored in each item's
 * isSelect flag. On a tap the adapter updates the flags, rebinds all rows and only then calls
 * mListener.select, so the listener sees the new state. Assigning data replaces the list and
 * rebinds everything.
 */
package com.sylerex.attract.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sylerex.attract.R
import com.sylerex.attract.bean.StorageResponseItem
import com.sylerex.attract.databinding.ItemStorageBinding

class StorageListAdapter : RecyclerView.Adapter<StorageListAdapter.ViewHolder>() {
    /**
     * Only reassigning the list triggers a refresh, even when the same list is assigned again.
     * Changing the elements in place does not.
     */
    var data = listOf<StorageResponseItem>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var mListener: Listener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemStorageBinding.inflate(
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
        val bean: StorageResponseItem = data[position]
        if (bean.isSelect) {
            holder.binding.root.setBackgroundResource(R.drawable.shape_box_bg_select)
            holder.binding.ivFlag.visibility = View.VISIBLE
        } else {
            holder.binding.root.setBackgroundResource(R.drawable.shape_box_bg_normal)
            holder.binding.ivFlag.visibility = View.GONE
        }
        // A null shortName is rendered as the text "null" by the string template.
        holder.binding.tvName.text = "${bean.shortName}库区"

        holder.binding.root.setOnClickListener {
            // Only the tapped index stays selected. For example, tapping position 1 of 3 clears
            // items 0 and 2.
            data.forEachIndexed { index, storageResponseItem ->
                storageResponseItem.isSelect = position == index
            }
            notifyDataSetChanged()
            mListener?.select(position)
        }

        val layoutParams = holder.binding.root.layoutParams as RecyclerView.LayoutParams
        // Cards after the first are spaced by dp_11. The first is reset to 0 because holders are
        // recycled.
        if (position > 0) {
            layoutParams.topMargin =
                holder.binding.root.context.resources.getDimension(R.dimen.dp_11).toInt()
        } else {
            layoutParams.topMargin = 0
        }
    }

    class ViewHolder(val binding: ItemStorageBinding) :
        RecyclerView.ViewHolder(binding.root)


    interface Listener {
        fun select(position: Int)
    }


}
