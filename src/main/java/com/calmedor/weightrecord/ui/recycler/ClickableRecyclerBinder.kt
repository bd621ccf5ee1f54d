/*
 * Connects a RecyclerView to an ObservableListAdapter with a vertical linear layout and routes row
 * taps to an index-based callback. When a row is bound, its position is stored in a keyed tag and
 * one shared click listener is attached; a tap reads that position back and calls onItemClick.
 * Subclasses fill in onBindItem for per-row work. setup must run before setData or updateDataAt,
 * which both use the adapter it creates.
 */
package com.calmedor.weightrecord.ui.recycler

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.adapter.holder.DataBindingViewHolder

abstract class ClickableRecyclerBinder<T>(private val activity: AppCompatActivity) {
    private var adapter: ObservableListAdapter<T>? = null
    private var dataList: List<T>? = null

    /**
     * One listener is shared by every row; it parses back the position that convert stored under
     * R.id.tag_img_iv, so the index is the position from the row's last bind.
     */
    var clickListener = View.OnClickListener { view ->
        Tracker.onClick(view)
        val index = view.getTag(R.id.tag_img_iv).toString().toInt()
        onItemClick(index)
    }

    /**
     * Does nothing by default; subclasses override it to react to row taps.
     */
    open fun onItemClick(index: Int) {

    }

    fun setup(recyclerView: RecyclerView, layoutId: Int, items: ArrayList<T>?) {
        this.dataList = items
        // 6: data binding variable id for the item
        adapter = object : ObservableListAdapter<T>(layoutId, 6, items) {
            override fun convert(position: Int, viewHolder: DataBindingViewHolder,
                                    id: Int, item: T) {
                viewHolder.setBindingVariable(id, item)
                // The plain tag holds the item and the keyed tag holds the position, so neither
                // overwrites the other.
                viewHolder.itemView.tag = item
                viewHolder.itemView.setTag(R.id.tag_img_iv, position)
                viewHolder.itemView.setOnClickListener(clickListener)
                // Runs after the default binding, so the subclass can adjust anything set above.
                this@ClickableRecyclerBinder.onBindItem(position, viewHolder, item)
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
    }

    abstract fun onBindItem(position: Int, viewHolder: DataBindingViewHolder, item: T)
    /**
     * Needs setup first, since adapter stays null until then and the !! would throw.
     */
    fun setData(dataList: List<T>?) {
        this.dataList = dataList
        adapter!!.setItems(this.dataList)
    }

    fun updateDataAt(index: Int, dataList: List<T>?) {
        this.dataList = dataList
        adapter!!.updateItemAt(index, this.dataList)
    }
}
