/*
 * Lets the user choose, for each of the four quick-action slots on the fast widget, which page
 * that slot opens. initView gathers three parallel view lists (title, icon and row) in slot order
 * 0 to 3. initData then loads the saved list of jump types and paints it into those views, so
 * initView must come first. Tapping a row opens a selection dialog for that slot. The choice is
 * written into configBean, the whole list is saved, all views are repainted and the fast widget is
 * told to update.
 */
package com.calmedor.weightrecord.ui.appwidget.view.config

import com.gyf.immersionbar.ImmersionBar
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingActivity
import com.calmedor.weightrecord.common.bean.AppWidgetJumpPageType
import com.calmedor.weightrecord.common.bean.CommonSelectBean
import com.calmedor.weightrecord.databinding.ActivityAppWidgetConfigFastBinding
import com.calmedor.weightrecord.ui.appwidget.AppWidgetActions
import com.calmedor.weightrecord.ui.appwidget.data.AppWidgetConfigRepository
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.message.viewmodel.MessageViewModel
import com.calmedor.weightrecord.ui.widget.AppActionItemView

class AppWidgetFastConfigActivity : KBaseViewBindingActivity<MessageViewModel, ActivityAppWidgetConfigFastBinding>(),
    View.OnClickListener {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AppWidgetFastConfigActivity::class.java))
        }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(
            false,
            false,
            R.color.white
        )

    /**
     * Index i of titleViews, iconViews and actionItemViews all belongs to slot i, which lets
     * refreshViews use one index for all three lists.
     */
    private val titleViews = mutableListOf<TextView>()
    private val iconViews = mutableListOf<ImageView>()
    private val actionItemViews = mutableListOf<AppActionItemView>()
    /**
     * Holds one jump-page type per slot, in slot order, and is filled by initData. refreshViews
     * uses its positions to index the four-item view lists, so it must hold no more than four
     * entries.
     */
    private lateinit var configBean: MutableList<Int>

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(R.id.title_view).init()
        initView()
        initData()
    }

    private fun initView() {
        titleViews.addAll(listOf(
            requireBinding().tvFast01,
            requireBinding().tvFast02,
            requireBinding().tvFast03,
            requireBinding().tvFast04
        ))
        iconViews.addAll(listOf(
            requireBinding().ivFast01,
            requireBinding().ivFast02,
            requireBinding().ivFast03,
            requireBinding().ivFast04
        ))
        actionItemViews.addAll(listOf(
            requireBinding().llWidgetFast01,
            requireBinding().llWidgetFast02,
            requireBinding().llWidgetFast03,
            requireBinding().llWidgetFast04
        ))
        actionItemViews.forEach {
            it.setOnClickListener(this)
        }
    }

    private fun notifyWidgetUpdate() {
        AppWidgetActions.updateFastWidget(this)
    }

    /**
     * Maps each row id to its slot index, so tapping the third row opens the dialog for position
     * 2.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_widget_fast_01 -> {
                showChangeJumpPageDialog(0)
            }
            R.id.ll_widget_fast_02 -> {
                showChangeJumpPageDialog(1)
            }
            R.id.ll_widget_fast_03 -> {
                showChangeJumpPageDialog(2)
            }
            R.id.ll_widget_fast_04 -> {
                showChangeJumpPageDialog(3)
            }
        }
    }

    /**
     * Offers the quick-add types with the slot's current type preselected, or position -1 when
     * that type is not in the list. Unlike the daily screen, no dialog title is set. Picking item
     * 1 for slot 2 stores list[1].type in configBean[2], saves the full list and refreshes the
     * views before notifying the widget.
     */
    private fun showChangeJumpPageDialog(position: Int) {
        val itemJumpType = configBean[position]
        val list = AppWidgetJumpPageType.getQuickAddTypes()
        val l = list.map { it.desc }
        val findIndex = list.indexOfFirst { it.type == itemJumpType }
        val selectBean = CommonSelectBean()
        selectBean.list = l
        selectBean.position = findIndex
        DialogFragmentHelper.showCommonSelect(supportFragmentManager, selectBean) {
            configBean[position] = list[it].type
            AppWidgetConfigRepository.saveFast(configBean)
            refreshViews()
            notifyWidgetUpdate()
        }
    }

    /**
     * Rewrites every slot from configBean, so one change repaints all four rows. Each type's desc
     * fills both the slot title and the row subtitle, and its icon fills the image.
     */
    private fun refreshViews() {
        configBean.forEachIndexed { index, jumpType ->
            val jumpPageType = AppWidgetJumpPageType.getType(jumpType)
            titleViews[index].text = jumpPageType.desc
            iconViews[index].setImageResource(jumpPageType.icon)
            actionItemViews[index].setSubTitle(jumpPageType.desc)
        }
    }

    private fun initData(){
        configBean = AppWidgetConfigRepository.loadFast()
        refreshViews()
    }

    override fun inflateBinding(): ActivityAppWidgetConfigFastBinding {
        return ActivityAppWidgetConfigFastBinding.inflate(layoutInflater)
    }

}
