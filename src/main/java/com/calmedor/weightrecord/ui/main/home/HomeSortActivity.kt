/*
 * Lets the user reorder home entries and show or hide them. A draggable list loaded from
 * HomeSortManager.getSortList() sits above a non-draggable list from getHiddenList(). Every check
 * box goes through onToggleChanged, and refreshEnableState then recounts the shown entries in both
 * lists so that canToggle keeps at least one switched on. The entry with sort 120 is stored at
 * once in the user's SettingBean through saveFastingShow, sometimes only after its fasting record
 * is checked or deleted. Other toggles set sortChanged, and the sort list is saved with a
 * SortExitEvent when the user leaves through onBackPressed.
 */
package com.calmedor.weightrecord.ui.main.home

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.gyf.immersionbar.ktx.immersionBar
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.FastingRecordBean
import com.calmedor.weightrecord.common.bean.FastingSettingBean
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.model.FastingRecordModel
import com.calmedor.weightrecord.ui.appwidget.AppWidgetUpdater
import com.calmedor.weightrecord.ui.dialog.behind.BottomSheetTipsDialogFragment
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.fasting.viewmodel.FastingViewModel
import com.calmedor.weightrecord.ui.me.SettingBean
import com.calmedor.weightrecord.ui.me.SettingSyncManager
import com.calmedor.weightrecord.ui.widget.title.TitleView
import org.greenrobot.eventbus.EventBus

/**
 * 首页排序
 */
class HomeSortActivity : KBaseActivity<FastingViewModel, ViewDataBinding>(), View.OnClickListener {

    /**
     * Built from sortAdapter's drag callback in initSortList; it must be set before
     * enableDragging, which reads it with !!.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    private var sortAdapter: MyAdapter? = null
    private var hiddenAdapter: BaseQuickAdapter<HomeSortBean, BaseViewHolder>? = null
    /**
     * False once at most one entry is shown across both lists. Shown entries then get disabled,
     * half-transparent boxes, while hidden entries stay enabled so they can be switched on.
     */
    private var canToggle = true // 是否可关闭入口，至少保留一个
    /**
     * Set by every toggle except sort 120, so onBackPressed saves the list even when the order is
     * unchanged.
     */
    private var sortChanged = false
    private var dragged = false
    private val dragListener = DragListener()

    override fun layoutId() = R.layout.activity_home_sort

    override fun isLightStatusBar() = Triple(false, false, R.color.white)

    override fun onInit(savedInstanceState: Bundle?) {
        immersionBar {
            statusBarDarkFont(true)
            titleBar(R.id.title_bar)
        }
        initTitle()
        initSortList()
        initHiddenList()
        observeFastingState()
        // Both lists start with canToggle still true; the delayed refreshList below recomputes it
        // from the loaded data.
        sortAdapter?.setNewData(HomeSortManager.getSortList())
        hiddenAdapter?.setNewData(HomeSortManager.getHiddenList())
        findViewById<RecyclerView>(R.id.rv_view).postDelayed({
            refreshList()
        }, 100)
    }

    private fun initTitle() {
        findViewById<TitleView>(R.id.title_view).titleIv.setOnClickListener(this)
    }

    /**
     * Saves sortAdapter's current data only if the order or a toggle changed, then posts
     * SortExitEvent when either flag is set.
     */
    override fun onBackPressed() {
        var orderChanged = false
        if (hasOrderChanged() || sortChanged) {
            val list = sortAdapter?.data
            if (list != null) {
                // The adapter list holds the same item objects whose setShow was called and that
                // dragging reordered, so both kinds of edits are saved together.
                HomeSortManager.saveSortList(list)
                orderChanged = true
            }
        }

        if (sortChanged || orderChanged) {
            EventBus.getDefault().post(com.calmedor.weightrecord.common.SortExitEvent())
        }

        super.onBackPressed()
    }

    private fun initSortList() {
        sortAdapter = MyAdapter().apply {
            setOnItemDragListener(dragListener)
        }
        findViewById<RecyclerView>(R.id.rv_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_view).adapter = sortAdapter
        // The library callback turns drag gestures into moves within sortAdapter's data, which
        // hasOrderChanged later compares.
        val callback = ItemDragAndSwipeCallback(sortAdapter)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper?.attachToRecyclerView(findViewById<RecyclerView>(R.id.rv_view))
        // 开启拖动
        enableDragging()
    }

    private fun initHiddenList() {
        hiddenAdapter = object :
            BaseQuickAdapter<HomeSortBean, BaseViewHolder>(R.layout.item_home_sort) {
            override fun convert(helper: BaseViewHolder, item: HomeSortBean) {
                // The drag handle is drawn at half alpha because this list has no drag support.
                helper.setText(R.id.tv_sort_title, item.getName())
                    .setImageResource(R.id.iv_sort_icon, item.getSortIcon())
                    .setAlpha(
                        R.id.iv_sort,
                        0.5f
                    )
                    .setAlpha(
                        R.id.cb_toggle,
                        (if (!item.isRealShow() || canToggle) 1.0f else 0.5f)
                    )
                val cbToggle = helper.getView<CheckBox>(R.id.cb_toggle)
                // A shown item is enabled only while canToggle is true; a hidden item can always
                // be turned on.
                cbToggle.isEnabled = if (item.isRealShow()) canToggle else true
                // This list checks the box from isShow(), whereas MyAdapter uses isRealShow().
                cbToggle.isChecked = item.isShow()
                // The isPressed guard ignores changes made in code, such as isChecked set during
                // binding or in the result callback, so they don't re-enter onToggleChanged.
                cbToggle.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (!buttonView.isPressed) {
                        return@setOnCheckedChangeListener
                    }
                    // Set before the outcome is known; the result callback can set the box and the
                    // item back.
                    item.setShow(isChecked)
                    onToggleChanged(item.getSort(), isChecked) {
                        cbToggle.isChecked = it
                        item.setShow(it)
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv_view_no).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_view_no).adapter = hiddenAdapter
    }

    private fun observeFastingState() {
        // Fires after delRecord finishes: the app widget is refreshed and the entry with sort 120
        // is then stored as hidden.
        viewModel.deleteResult.observe(this, Observer {
            AppWidgetUpdater.getInstance().update(MainApplication.mContext)
            saveFastingShow(false)
        })
    }

    /**
     * Compares stored sort values with the adapter by index. Stored [117, 120] against dragged
     * [120, 117] returns true at index 0.
     */
    private fun hasOrderChanged(): Boolean {
        val sortList = HomeSortManager.getSortList()
        sortList.forEachIndexed { index, i ->
            val originSort = i.getSort()
            // A missing adapter or item counts as sort 0, which differs from any nonzero stored
            // sort.
            val currentSort = sortAdapter?.data?.get(index)?.getSort() ?: 0
            if (originSort != currentSort) {
                return true
            }
        }
        return false
    }

    /**
     * 处理 toggle 开关
     */
    private fun onToggleChanged(sort: Int, isChecked: Boolean, result: (Boolean) -> Unit) {
        // 禁食入口
        if (sort == 120) {
            // Switching this entry off first looks up the user's fasting record, and
            // handleFastingRecord decides what happens next.
            if (!isChecked) {
                FastingRecordModel().queryFastingRecord(UserAccountManager.getInstance().getUserId()) { bean ->
                    handleFastingRecord(bean, result)
                }
            } else {
                run {
                    // Switching it on is saved at once, with no record check.
                    saveFastingShow(true)
                    refreshEnableState()
                }
            }
        } else {
            if (sort == 117) {
                // Entry 117's flag is saved right away as well, apart from the sort list saved on
                // exit.
                HomeSortManager.saveToggleShow(isChecked)
            }
            sortChanged = true

            refreshEnableState()
        }
    }

    private fun handleFastingRecord(bean: FastingRecordBean?, result: (Boolean) -> Unit) {
        // While a fast is running, a tips sheet is shown; its callback re-checks the box through
        // result(true) and recounts.
        if (bean != null && bean.isFasting()) {
            DialogFragmentHelper.showBottomSheetTips(supportFragmentManager, BottomSheetTipsDialogFragment.TYPE_2) {
                result(true)
                refreshEnableState()
            }
        } else {
            // With a record, only delRecord runs here (let returns non-null Unit), and the hide is
            // saved later by the deleteResult observer. Without a record, it is saved directly.
            bean?.let { viewModel.delRecord(UserAccountManager.getInstance().getUserId(), it) } ?: saveFastingShow(false)
        }
    }

    /**
     * toggle 在 canToggle 改变时需要切换状态
     */
    private fun refreshEnableState() {
        // Example: three shown entries give 3, so canToggle stays true. Turning two off gives 1,
        // which disables the last shown box.
        val enableCount = (sortAdapter?.data?.count { it.isRealShow() } ?: 0) +
                (hiddenAdapter?.data?.count { it.isRealShow() } ?: 0)
        // At one or fewer, both lists are always rebound so that the last shown box is disabled.
        if (enableCount <= 1) {
            canToggle = false
            sortAdapter?.notifyDataSetChanged()
            hiddenAdapter?.notifyDataSetChanged()
        } else {
            // Above one, rebinding happens only when canToggle switches back from false.
            if (!canToggle) {
                canToggle = true
                sortAdapter?.notifyDataSetChanged()
                hiddenAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Draggable list of shown entries; its box state comes from isRealShow(), and it uses the same
     * enable and alpha rules as the hidden list.
     */
    inner class MyAdapter :
        BaseItemDraggableAdapter<HomeSortBean, BaseViewHolder>(R.layout.item_home_sort, null) {
        override fun convert(helper: BaseViewHolder, item: HomeSortBean) {
            helper.setText(R.id.tv_sort_title, item.getName())
                .setImageResource(R.id.iv_sort_icon, item.getSortIcon())
                .setAlpha(
                    R.id.cb_toggle,
                    (if (item.isRealShow() && !canToggle) 0.5f else 1.0f)
                )
            helper.getView<CheckBox>(R.id.cb_toggle).apply {
                isEnabled = if (item.isRealShow()) canToggle else true
                isChecked = item.isRealShow()
                setOnCheckedChangeListener { buttonView, isChecked ->
                    if (!buttonView.isPressed) {
                        return@setOnCheckedChangeListener
                    }
                    item.setShow(isChecked)
                    onToggleChanged(item.getSort(), isChecked) {
                        this@apply.isChecked = it
                        item.setShow(it)
                    }
                }
            }
        }
    }

    private inner class DragListener : OnItemDragListener {
        /**
         * Fades the dragged row's background from white to light gray over 300 ms.
         */
        override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            val holder = viewHolder as BaseViewHolder
            val startColor = Color.rgb(245, 245, 245)
            val endColor = Color.rgb(255, 255, 255)
            // ValueAnimator.ofArgb needs API 21; below that the row keeps its background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val v = ValueAnimator.ofArgb(endColor, startColor)
                v.addUpdateListener {
                    fadeToGray(holder, it)
                }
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
            // Set whenever the library reports a move during a drag.
            dragged = true
        }

        /**
         * Runs the fade in reverse, from light gray back to white, restoring the row after the
         * drop.
         */
        override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
            val holder = viewHolder as BaseViewHolder
            val startColor = Color.rgb(245, 245, 245)
            val endColor = Color.rgb(255, 255, 255)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val v = ValueAnimator.ofArgb(startColor, endColor)
                v.addUpdateListener {
                    fadeToWhite(holder, it)
                }
                v.duration = 300
                v.start()
            }
        }

        private fun fadeToGray(holder: BaseViewHolder, animation: ValueAnimator) {
            holder.itemView.setBackgroundColor(animation.animatedValue as Int)
        }

        private fun fadeToWhite(holder: BaseViewHolder, animation: ValueAnimator) {
            holder.itemView.setBackgroundColor(animation.animatedValue as Int)
        }

    }

    /**
     * 开启拖动
     */
    private fun enableDragging() {
        // With dragOnLongPress false, a drag starts from touching the iv_sort handle, not from a
        // long press on the row.
        sortAdapter?.enableDragItem(itemTouchHelper!!, R.id.iv_sort, false)
    }

    /**
     * 禁用拖动
     */
    private fun disableDrag() {
        sortAdapter?.disableDragItem()
    }

    /**
     * The title icon goes through onBackPressed so that the saving steps run as they do for the
     * system back key.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_iv -> {
                onBackPressed()
            }
        }
    }

    private fun refreshList() {
        // Called once from the delayed post in onInit, after both adapters have their data.
        refreshEnableState()
    }

    /**
     * 保存禁食入口是否展示
     */
    private fun saveFastingShow(isShow: Boolean) {
        // Looks up the stored setting for the current user id.
        val setting = SettingDao.getSetting(UserAccountManager.getInstance().getUserId()) ?: return
        // Nothing is saved when no setting is stored. A missing fasting JSON falls back to a
        // default FastingSettingBean before the flag is set.
        val fastingSetting = (if (setting == null || setting.fastingSetting == null) null else JSON.parseObject(setting.fastingSetting, FastingSettingBean::class.java))
            ?: FastingSettingBean()
        // showFasting is stored as 1 when shown and 2 when hidden.
        fastingSetting.showFasting = if (isShow) 1 else 2
        setting.fastingSetting = JSON.toJSONString(fastingSetting)
        saveSetting(setting)
        // Recounts after the save because the shown count may have changed.
        refreshEnableState()
    }

    /**
     * 保存设置并发送设置变更事件
     */
    @SuppressLint("CheckResult")
    private fun saveSetting(setting: SettingBean) {
        // The upload is subscribed without handlers, and SettingChangedEvent is posted whatever
        // the upload's outcome.
        SettingSyncManager.getInstance().saveAndUpload(setting).subscribe()
        EventBus.getDefault().post(com.calmedor.weightrecord.common.SettingChangedEvent())
    }

    companion object {
        @JvmStatic
        fun into(context: Context) {
            context.startActivity(Intent(context, HomeSortActivity::class.java))
        }
    }

}
