/*
 * Sets up a vertical RecyclerView with a simple list adapter. `init` builds the adapter and
 * attaches it. `updateData` swaps in a new list, so `init` must run first.
 */
package com.calmedor.weightrecord.ui.helper

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder

open class InnerSimpleListViewHelper<T>(private val parentContext: AppCompatActivity) {

    private var data: List<T>? = null

    private var adapter: InnerSimpleRecyclerViewAdapter<T>? = null

    fun init(
        recyclerView: RecyclerView,
        layoutId: Int,
        data: ArrayList<T>?,
    ){
        this.data = data
        // The anonymous adapter only tags each row's view with its position; for example, row 3
        // gets the tag "itemView3".
        adapter = object : InnerSimpleRecyclerViewAdapter<T>(layoutId, data) {
            override fun convert2(position: Int, holder: BaseViewHolder, data: T) {
                holder.itemView.tag = "itemView$position"
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(parentContext)
        recyclerView.adapter = adapter
    }

    /**
     * Calling this before `init` throws, because `adapter!!` is still null.
     */
    fun updateData(data: List<T>?){
        this.data = data
        adapter!!.setData(this.data)
    }
}
