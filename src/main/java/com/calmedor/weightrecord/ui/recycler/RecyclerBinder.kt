/*
 * Connects a RecyclerView to a BaseDataAdapter with a vertical linear layout. The adapter only
 * tags each row view with a name built from its position. setup must run before setData, which
 * uses the adapter it creates.
 */
package com.calmedor.weightrecord.ui.recycler

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder

open class RecyclerBinder<T>(private val activity: AppCompatActivity) {
    private var adapter: BaseDataAdapter<T>? = null
    private var dataList: List<T>? = null

    fun setup(recyclerView: RecyclerView, layoutId: Int, dataList: ArrayList<T>?) {
        this.dataList = dataList

        adapter = TaggedItemAdapter(layoutId, dataList)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
    }

    class TaggedItemAdapter<T>(layoutId: Int, dataList: ArrayList<T>?) :
            BaseDataAdapter<T>(layoutId, dataList) {
        override fun convert2(position: Int, holder: BaseViewHolder, data: T) {
            val itemView = holder.itemView
            // The tag embeds the position, so position 3 gives "itemView3"; nothing else is bound
            // here.
            itemView.tag = "itemView$position"
        }
    }

    /**
     * Must follow setup; before that adapter is null and the !! throws.
     */
    fun setData(dataList: List<T>?) {
        this.dataList = dataList
        adapter!!.setItems(this.dataList)
    }
}
