/*
 * Wraps a data-binding list adapter so that a subclass only supplies per-row extras and click
 * handling. `setupRecyclerView` builds the adapter, and each row is bound through the same steps.
 * The item goes into the binding variable and the row's default tag, the position goes into the
 * `R.id.tag_img_iv` keyed tag, and the shared click listener is attached. A click reads that
 * position back and forwards it to `onItemClick`. `setData` and `updateDataFrom` assume
 * `setupRecyclerView` has already run.
 */
package com.calmedor.weightrecord.ui.helper

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.adapter.holder.DataBindingViewHolder
import com.calmedor.weightrecord.ui.recycler.ObservableListAdapter

abstract class SimpleListViewHelper<T>(private val parentContext: AppCompatActivity) {

    private var data: List<T>? = null

    private var adapter: ObservableListAdapter<T>? = null

    /**
     * The position comes from the keyed tag that `convert` stores. It is an Int, so
     * `toString().toInt()` round-trips it; a tap on row 2 calls `onItemClick(2)`.
     */
    var clickListener = View.OnClickListener {
        val view = it
        val index = view.getTag(R.id.tag_img_iv).toString().toInt()
        onItemClick(index)
    }

    /**
     * Does nothing by default; subclasses override it to react to row taps.
     */
    open fun onItemClick(position: Int) {}

    fun setupRecyclerView(
        recyclerView: RecyclerView,
        layoutId: Int,
        data: ArrayList<T>?,
    ){
        this.data = data
        adapter = object : ObservableListAdapter<T>(layoutId, 6, data) {
            override fun convert(
                position: Int,
                holder: DataBindingViewHolder,
                dataBR: Int,
                data: T
            ) {
                holder.setBindingVariable(dataBR, data)
                // The default tag holds the item itself, while the keyed tag holds the position.
                // The two are stored separately, so neither overwrites the other.
                holder.itemView.tag = data
                holder.itemView.setTag(R.id.tag_img_iv, position)
                holder.itemView.setOnClickListener(clickListener)
                // The subclass hook runs last, so it can replace the listener or tags set just
                // above.
                this@SimpleListViewHelper.bindItem(position, holder, data)
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(parentContext)
        recyclerView.adapter = adapter
    }
     abstract fun bindItem(
         position: Int,
         holder: DataBindingViewHolder,
         data: T
     )

    /**
     * Must be called after `setupRecyclerView`, because `adapter!!` throws while the adapter is
     * null.
     */
    fun setData(data: List<T>?){
        this.data = data
        adapter!!.setItems(this.data)
    }

    /**
     * Hands the whole new list to the adapter together with the starting position.
     */
    fun updateDataFrom(position: Int, newItems: List<T>?){
        this.data = newItems
        adapter!!.updateItemAt(position, this.data)
    }
}
