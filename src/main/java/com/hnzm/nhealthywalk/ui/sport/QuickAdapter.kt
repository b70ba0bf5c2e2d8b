/*
 * A RecyclerView adapter that shows each item as a plain TextView whose text comes from label,
 * with an optional empty layout. View type 0 means an item row. Any other view type is a layout
 * resource id, inflated for the single placeholder row that appears only when data is empty and an
 * empty layout has been set. Every change calls notifyDataSetChanged, so the whole list rebinds.
 */
package com.hnzm.nhealthywalk.ui.sport

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class QuickAdapter<T>(private val label: (T) -> String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var data = emptyList<T>()
    private var emptyLayout = 0

    fun setList(list: List<T>) {
        data = list
        notifyDataSetChanged()
    }

    fun setEmptyView(layout: Int) {
        emptyLayout = layout
        notifyDataSetChanged()
    }

    override fun getItemCount() = if (data.isEmpty() && emptyLayout != 0) 1 else data.size

    override fun getItemViewType(position: Int) = if (data.isEmpty()) emptyLayout else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        if (viewType == 0) TextView(parent.context) else LayoutInflater.from(parent.context).inflate(viewType, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (data.isNotEmpty()) (holder.itemView as TextView).text = label(data[position])
    }
}
