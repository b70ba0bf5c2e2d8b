package com.hnzm.nhealthywalk.ui.sport

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class QuickAdapter<T>(private val label: (T) -> String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var d_3 = emptyList<T>()
    private var emptyLayout = 0

    fun r(list: List<T>) {
        d_3 = list
        notifyDataSetChanged()
    }

    fun q(layout: Int) {
        emptyLayout = layout
        notifyDataSetChanged()
    }

    override fun getItemCount() = if (d_3.isEmpty() && emptyLayout != 0) 1 else d_3.size

    override fun getItemViewType(position: Int) = if (d_3.isEmpty()) emptyLayout else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        if (viewType == 0) TextView(parent.context) else LayoutInflater.from(parent.context).inflate(viewType, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (d_3.isNotEmpty()) (holder.itemView as TextView).text = label(d_3[position])
    }
}
