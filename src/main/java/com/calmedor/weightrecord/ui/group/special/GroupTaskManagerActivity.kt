/*
 * Shows and edits the list of check-in task configurations carried by an OrganCycleInit passed in
 * through the intent. The tasks are shown in a drag-sortable RecyclerView. Each row has a swipe
 * menu for editing and deleting. Edits and new tasks go to CreateSignTaskActivity, and their
 * results come back through onActivityResult, where they replace or append rows. On back, the
 * adapter's current list is written into the config and returned to the caller as the "data" extra
 * with RESULT_OK. The shared sortMode flag decides whether rows can be swiped or dragged and which
 * toolbar and bottom controls are visible.
 */
package com.calmedor.weightrecord.ui.group.special

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.bean.OrganCycleConfig
import com.calmedor.weightrecord.common.bean.OrganCycleInfo
import com.calmedor.weightrecord.common.bean.OrganCycleInit
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.ui.group.viewmodel.OrganViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.widget.CommonBottomView

class GroupTaskManagerActivity : KBaseActivity<OrganViewModel, ViewDataBinding>(), View.OnClickListener {
    private var adapter: MyAdapter? = null
    private var dragHelper: ItemTouchHelper? = null
    /**
     * True while the list is being reordered. convert reads it on every bind, so each change must
     * be followed by a full rebind.
     */
    private var sortMode = false
    /**
     * The full init object received from the caller. It supplies the record type names for the
     * rows and is handed to CreateSignTaskActivity.
     */
    private lateinit var cycleInit: OrganCycleInit
    /**
     * The config inside cycleInit. Its configInfos list is replaced by the adapter's list when the
     * screen is left.
     */
    private lateinit var data: OrganCycleInfo
    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .init()
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_sort_setting).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_sort_complete).setOnClickListener(this)
        findViewById<CommonBottomView>(R.id.bottom_view).setBottomClickListener(this)

        val lm = LinearLayoutManager(this)
        adapter = MyAdapter()
        // Row buttons are registered in convert via addOnClickListener. Position is the adapter
        // position at click time, and it is used as the row index for edit and delete.
        adapter?.setOnItemChildClickListener(object: BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = adapter.getItem(position)
                as OrganCycleConfig
                when(view.id) {
                    R.id.tv_task_edit -> {
                        // Passing the position lets the edit result come back with a "pos" extra,
                        // so onActivityResult can replace that row. The swipe menu is closed so
                        // the row is not left open.
                        CreateSignTaskActivity.into(this@GroupTaskManagerActivity, cycleInit, item, position)
                        (view.parent.parent as? EasySwipeMenuLayout)?.resetStatus()
                    }
                    R.id.tv_task_delete -> {
                        // The delete button sits two levels below the EasySwipeMenuLayout. The
                        // layout is passed on so the dialog can close the menu after confirming.
                        val layout: EasySwipeMenuLayout = view.parent.parent as EasySwipeMenuLayout
                        showCycleTaskDeleteDialog(item, position, layout)
                    }
                }
            }
        })
        adapter?.setOnItemDragListener(dragListener)

        // The empty view is shown by the adapter whenever its list is empty, including after the
        // last row is deleted.
        val emptyView = layoutInflater.inflate(R.layout.layout_empty_common, null)
        emptyView.findViewById<TextView>(R.id.tv_reply).text = "暂无打卡任务"
        adapter?.emptyView = emptyView
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = lm
        findViewById<RecyclerView>(R.id.rv_view).adapter = adapter

        // The drag callback works on the adapter's own list, so reordering changes adapter.data
        // directly. That list is what onBackPressed returns.
        val cb = ItemDragAndSwipeCallback(adapter)
        dragHelper = ItemTouchHelper(cb)
        dragHelper?.attachToRecyclerView(findViewById<RecyclerView>(R.id.rv_view))

        val intent = intent
        initExtras()

        // This expects the "data" extra that into() puts in. The adapter is filled only when both
        // the config and its configInfos are non-null.
        cycleInit = intent.getSerializableExtra("data") as OrganCycleInit
        cycleInit.config?.let { data = it }
        data.configInfos?.let { adapter?.setNewData(it) }
    }

    private fun initExtras() {}

    override fun layoutId(): Int = R.layout.activity_group_task_manager

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    /**
     * The adapter starts with no data. Rows are supplied by setNewData in onInit and later changed
     * by setData, addData and remove.
     */
    inner class MyAdapter : BaseItemDraggableAdapter<OrganCycleConfig, BaseViewHolder>(
        R.layout.item_group_task_manager,
        null
    ) {
        /**
         * The theme color is read once when the adapter is created, and all edit buttons use it.
         */
        val backgroundColor = SkinThemeManager.getInstance().getColor("COMMON_NEW_BASIC_BUTTON")

        override fun convert(helper: BaseViewHolder, item: OrganCycleConfig) {
            // The content view and both swipe menu buttons are registered for the child click
            // listener set in onInit.
            helper.addOnClickListener(R.id.content, R.id.tv_task_edit, R.id.tv_task_delete).let { viewHolder ->
                // Swiping is disabled while the list is being sorted
                (viewHolder.getView<View>(R.id.esml_view) as EasySwipeMenuLayout).setCanLeftSwipe(!sortMode)
                // The description joins the type name, an optional tag, the points, the daily
                // limit and the weekly limit. For example, recordType 1000 with tagName "A",
                // integral 5, dayScoreLimit 2 and weekScoreLimit -1 gives "Name-A | 5分/次 | 2次/日 |
                // 不限制/周". Any other weekly value is shown as a count, such as "3次/周". The drag
                // handle iv_sort is visible only in sort mode.
                viewHolder.setText(R.id.tv_task_title, item.aliasName)
                        .setText(R.id.tv_task_desc,
                            "${getRecordTypeName(item.recordType)}${
                                if (item.recordType == 1000) {
                                    if (item.tagName.isNullOrEmpty()) {
                                        ""
                                    } else {
                                        "-${item.tagName}"
                                    }
                                } else {
                                    ""
                                }
                            } | ${item.integral}分/次 | ${item.dayScoreLimit}次/日 | ${item.weekScoreLimit.let { if (it == -1) "不限制" else "${item.weekScoreLimit}次" }}/周"
                        )
                        .setGone(R.id.iv_sort, sortMode)
                        .setBackgroundColor(R.id.tv_task_edit, backgroundColor)
            }
        }

        /**
         * This looks up the first entry in cycleInit.recordTypes with a matching recordtype. It
         * returns an empty string when there is no match or the list is null.
         */
        private fun getRecordTypeName(recordType: Int?): String {
            return "${cycleInit.recordTypes?.find { it.recordtype == recordType }?.name?: ""}"
        }
    }

    private fun disableDragMode() {
        adapter?.disableDragItem()
    }

    private fun enableDragMode() {
        // Dragging starts from the iv_sort handle, not from a long press. This needs dragHelper,
        // which onInit sets before any click can arrive.
        adapter?.enableDragItem(dragHelper!!, R.id.iv_sort, false)
    }

    /**
     * The row is removed only in the confirm callback. Cancelling leaves the list and the open
     * swipe menu as they are.
     */
    private fun showCycleTaskDeleteDialog(item: OrganCycleConfig, position: Int, layout: EasySwipeMenuLayout) {
        DialogHelper.showSecondContentSureDialog(
            supportFragmentManager,
            getString(R.string.warm_tips_dialog_text),
            getString(R.string.group_task_delete),
            null,
            getString(R.string.group_info_exit_sure),
            null,
            {
                layout.resetStatus()
                // This removes by the position captured when the delete button was clicked.
                adapter?.remove(position)
            },
            false
        )
    }

    override fun onBackPressed() {
        // Deletions, reorders and edits made on this screen reach the caller only through this
        // assignment.
        data.configInfos = adapter?.data
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("data", data)
        })
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            // Both buttons toggle sortMode. Entering sort mode hides the bottom bar and the sort
            // icon and shows the done label. Leaving it reverses these changes.
            R.id.iv_sort_setting, R.id.tv_sort_complete -> {
                sortMode = !sortMode
                if (sortMode) {
                    enableDragMode()
                    findViewById<CommonBottomView>(R.id.bottom_view).run {
                        ViewUtils.hide(this)
                    }
                    findViewById<ImageView>(R.id.iv_sort_setting).run {
                        ViewUtils.hide(this)
                    }
                    findViewById<TextView>(R.id.tv_sort_complete).run {
                        ViewUtils.show(this)
                    }
                } else {
                    disableDragMode()
                    findViewById<CommonBottomView>(R.id.bottom_view).run {
                        ViewUtils.show(this)
                    }
                    findViewById<ImageView>(R.id.iv_sort_setting).run {
                        ViewUtils.show(this)
                    }
                    findViewById<TextView>(R.id.tv_sort_complete).run {
                        ViewUtils.hide(this)
                    }
                }
                // A full rebind makes convert apply the new sortMode to every visible row's swipe
                // permission and handle visibility.
                adapter?.notifyDataSetChanged()
            }
            // With no config and position, CreateSignTaskActivity is opened to create a task. Its
            // result arrives without a usable "pos", so it is appended.
            R.id.tv_create_task, R.id.ll_bottom -> {
                CreateSignTaskActivity.into(this@GroupTaskManagerActivity, cycleInit)
            }
            R.id.iv_left -> {
                onBackPressed()
            }
        }
    }

    /**
     * The drag listener only animates the dragged row's background over 300 ms, and only on
     * Lollipop or later.
     */
    private val dragListener = object : OnItemDragListener {
        override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            val holder = viewHolder as BaseViewHolder
            val fromColor = Color.rgb(245,245,245)
            val toColor = Color.rgb(255, 255, 255)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Drag start fades the row from white (255) to light gray (245).
                val v = ValueAnimator.ofArgb(toColor, fromColor)
                v.addUpdateListener { animator -> updateColorOnDragStart(holder, animator) }
                v.duration = 300
                v.start()
            }
        }

        override fun onItemDragMoving(
            source: RecyclerView.ViewHolder,
            from: Int,
            target: RecyclerView.ViewHolder,
            to: Int
        ) {
            val message = "move from: " + source.adapterPosition + " to: " + target.adapterPosition
        }

        override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            val holder = viewHolder as BaseViewHolder
            val fromColor = Color.rgb(245,245,245)
            val toColor = Color.rgb(255, 255, 255)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Drag end fades the row back from light gray to white, undoing the start
                // animation.
                val v = ValueAnimator.ofArgb(fromColor, toColor)
                v.addUpdateListener { animator -> updateColorOnDragEnd(holder, animator) }
                v.duration = 300
                v.start()
            }
        }

        private fun updateColorOnDragStart(holder: BaseViewHolder, animation: ValueAnimator) {
            holder.itemView.setBackgroundColor(animation.animatedValue as Int)
        }

        private fun updateColorOnDragEnd(holder: BaseViewHolder, animation: ValueAnimator) {
            holder.itemView.setBackgroundColor(animation.animatedValue as Int)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Only request code 1000 is handled. A result whose "data" extra is not an
            // OrganCycleConfig is ignored.
            if (requestCode == 1000) {
                val result = data?.getSerializableExtra("data")?.let {
                    if (it is OrganCycleConfig) it else null
                }
                // -1 means a newly created task, otherwise the edited position
                val pos = data?.getIntExtra("pos", -1) ?: -1
                // A missing "pos" or a -1 "pos" appends the task. Any other value overwrites the
                // row at that index.
                if (result != null) {
                    if (pos != -1) {
                        adapter?.setData(pos, result)
                    } else {
                        adapter?.addData(result)
                    }
                }
            }
        }
    }

    /**
     * Opens this screen for a result with request code 1000. The caller reads the updated
     * OrganCycleInfo from the returned "data" extra.
     */
    companion object {
        @JvmStatic
        fun into(context: Activity, data: OrganCycleInit) {
            val intent = Intent(context, GroupTaskManagerActivity::class.java)
            intent.putExtra("data", data)
            context.startActivityForResult(intent, 1000)
        }
    }

}
