/*
 * Lets the user configure the target home-screen widget in its large or small form and applies
 * every change at once. The activity keeps one mode flag, isShowMax, and one loaded config,
 * configBean. updateStyle reloads configBean from AppWidgetConfigRepository for the current mode,
 * then redraws the check states, the color selection and a preview filled with fixed sample
 * numbers. Each edit from a color tap, an option button or the jump-page dialog writes into
 * configBean, redraws and goes through saveConfig, which stores the config for the current mode
 * and asks AppWidgetTargetDataHelper to refresh the matching widgets.
 */
package com.calmedor.weightrecord.ui.appwidget.view.config

import com.gyf.immersionbar.ImmersionBar
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingActivity
import com.calmedor.weightrecord.common.bean.AppWidgetColorBean
import com.calmedor.weightrecord.common.bean.AppWidgetJumpPageType
import com.calmedor.weightrecord.common.bean.AppWidgetTargetMaxBean
import com.calmedor.weightrecord.common.bean.CommonSelectBean
import com.calmedor.weightrecord.databinding.ActivityAppWidgetConfigTargetBinding
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.drawable.loadAvatar
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.ui.appwidget.AppWidgetBitmapFactory
import com.calmedor.weightrecord.ui.appwidget.data.AppWidgetColorDataSource
import com.calmedor.weightrecord.ui.appwidget.data.AppWidgetConfigRepository
import com.calmedor.weightrecord.ui.appwidget.data.AppWidgetTargetDataHelper
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.message.viewmodel.MessageViewModel
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.UserDisplayHelper

class AppWidgetTargetConfigActivity :
    KBaseViewBindingActivity<MessageViewModel, ActivityAppWidgetConfigTargetBinding>(),
    View.OnClickListener {

    companion object {
        /**
         * @param isShowMax 是否展示大组件，为空时不传入
         */
        fun start(context: Context, isShowMax: Boolean? = null) {
            Intent(context, AppWidgetTargetConfigActivity::class.java).let {
                // The extra is added only when a value is given; with null, onInit falls back to
                // its default of true, so the large widget opens.
                isShowMax?.run {
                    it.putExtra("isShowMax", this)
                }
                context.startActivity(it)
            }
        }
    }

    // 是否展示大组件
    private var isShowMax = true
    // (大/小)组件配置
    private lateinit var configBean: AppWidgetTargetMaxBean
    // 颜色列表
    private var colorAdapter: BaseQuickAdapter<AppWidgetColorBean, BaseViewHolder>? = null

    /**
     * Position in the color list of the current choice; updateStyle copies it from
     * configBean.colorIndex whenever the mode changes.
     */
    private var selectedColorIndex = 0

    override fun isLightStatusBar() = Triple(false, false, R.color.white)

    override fun inflateBinding() = ActivityAppWidgetConfigTargetBinding.inflate(layoutInflater)

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(R.id.title_view).init()

        // Defaults to true when the extra is missing, matching the null case of start.
        isShowMax = intent.getBooleanExtra("isShowMax", true)

        // initView must run first, so colorAdapter exists when initData fills it and updateStyle
        // notifies it.
        initView()
        initData()
    }

    /**
     * 视图初始化
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initView() {
        // 双tab点击
        binding.flTargetStyle01.setOnClickListener(this)
        binding.flTargetStyle02.setOnClickListener(this)

        // 中间显示 选择框组
        binding.atcvTargetCenter01.setOnClickListener(this)
        binding.atcvTargetCenter02.setOnClickListener(this)
        binding.atcvTargetRight01.setOnClickListener(this)
        binding.atcvTargetRight02.setOnClickListener(this)

        // 跳转页面设置
        binding.llWidgetLink.setOnClickListener(this)

        // 颜色选择
        colorAdapter = object : BaseQuickAdapter<AppWidgetColorBean, BaseViewHolder>(R.layout.item_app_widget_target_color) {
            override fun convert(holder: BaseViewHolder, item: AppWidgetColorBean) {
                // 颜色选择
                val rll = holder.getView<RoundLinearLayout>(R.id.rll_color)
                // The first swatch is drawn with the background colors and every later one with
                // the progress colors of its bean.
                if (holder.bindingAdapterPosition == 0) {
                    rll.setGradient(Color.parseColor(item.bgStartColor), Color.parseColor(item.bgEndColor), 0)
                } else {
                    rll.setGradient(Color.parseColor(item.progressStartColor), Color.parseColor(item.progressEndColor), 0)
                }
                // 选中状态
                holder.setGone(R.id.rll_color_select, selectedColorIndex == holder.bindingAdapterPosition)
            }
        }.also {
            it.setOnItemClickListener { _, _, position ->
                if (selectedColorIndex == position) {
                    return@setOnItemClickListener
                }
                selectedColorIndex = position
                colorAdapter?.notifyDataSetChanged()
                // configBean is updated before refreshPreview, because the preview reads its
                // colors from configBean.colorBean, not from the adapter.
                configBean.colorIndex = position
                configBean.colorBean = colorAdapter?.getItem(position)
                refreshPreview()
                // Each color change is stored and pushed to the widgets at once; there is no
                // separate confirm step.
                saveConfig()
            }
            binding.rvTargetColor.adapter = it
        }
    }

    /**
     * 数据初始化
     */
    private fun initData() {
        // 左右tab
        if (isShowMax) {
            // The flag is set to the opposite value on purpose: switchStyleTab returns early when
            // the requested mode equals isShowMax, so flipping it here makes the call below run
            // updateStyle. For example, an intent value of true becomes false, then
            // switchStyleTab(true, ...) differs, sets it back to true and loads the large config.
            isShowMax = false
            switchStyleTab(true, binding.ivTargetStyle01, binding.ivTargetStyle02)
        } else {
            isShowMax = true
            switchStyleTab(false, binding.ivTargetStyle02, binding.ivTargetStyle01)
        }

        // The colors are set after the first updateStyle, so updateStyle runs again here to redraw
        // the list and preview with the selection from the loaded config.
        colorAdapter?.setNewData(AppWidgetColorDataSource.getColors())
        updateStyle()
    }

    /**
     * 保存配置
     */
    private fun saveConfig() {
        // The mode decides both where the config is stored and which kind of widget is refreshed,
        // so configBean must already belong to the current mode.
        if (isShowMax) {
            AppWidgetConfigRepository.saveMaxConfig(configBean)

            // 更新小组件
            AppWidgetTargetDataHelper.updateAppWidgetTargetMaxData(this)
        } else {
            AppWidgetConfigRepository.saveMinConfig(configBean)

            // 更新小组件
            AppWidgetTargetDataHelper.updateAppWidgetTargetData(this)
        }
    }

    /**
     * 样式刷新，获取配置 => 更新tab显示隐藏 => 数据渲染
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateStyle() {
        if (isShowMax) {
            // The right-side option row is used only by the small widget, so it is hidden in large
            // mode.
            binding.llTargetRight.hide()
            // configBean is replaced by a fresh load on every call, so any edit that was not
            // passed through saveConfig before a mode switch is discarded.
            configBean = AppWidgetConfigRepository.loadMaxConfig()
        } else {
            binding.llTargetRight.show()
            configBean = AppWidgetConfigRepository.loadMinConfig()
        }

        // Keeps the highlighted swatch in step with the loaded config before the list is redrawn.
        selectedColorIndex = configBean.colorIndex
        colorAdapter?.notifyDataSetChanged()
        // 标题、选中状态、预览
        binding.tvStyleTitle.text = getString(if (isShowMax) R.string.app_widget_config_04 else R.string.app_widget_config_05)
        updateCheckStates()
        refreshPreview()

        // 更新跳转页面
        updateJumpPageSubTitle()
    }

    /**
     * 预览刷新
     */
    @SuppressLint("SetTextI18n")
    private fun refreshPreview() {
        // With no color bean in the config the whole preview is left as it was, including the
        // visibility of both preview cards.
        val colorBean = configBean.colorBean ?: return

        val accountModel = UserAccountManager.getInstance().getCurrentUser()
        val displayName = UserDisplayHelper.getDisplayName(accountModel)

        if (isShowMax) {
            binding.rllTargetMax.show()
            binding.rllTargetMin.hide()
            // 背景
            binding.rllTargetMax.setGradient(Color.parseColor(colorBean.bgStartColor), Color.parseColor(colorBean.bgEndColor), 0)
            // 进度条
            binding.ivTargetMaxProgress.setImageBitmap(AppWidgetBitmapFactory.createMaxBitmap(0.62f, colorBean))
            // 数字
            if (configBean.centerShowType == 0) {
                binding.tvTargetNum.text = (100 * 0.62f).toInt().toString()
                binding.tvTargetNumUnit.show()
            } else {
                // Any center type other than 0 shows a fixed sample reading and hides the unit.
                binding.tvTargetNum.text = "128.2"
                binding.tvTargetNumUnit.hide()
            }
            // 头像
            binding.ivTargetAvatar01.loadAvatar(displayName)
        } else {
            binding.rllTargetMax.hide()
            binding.rllTargetMin.show()
            // 背景
            binding.rllTargetMin.setGradient(Color.parseColor(colorBean.bgStartColor), Color.parseColor(colorBean.bgEndColor), 0)
            // 进度条
            binding.ivTargetMinProgress.setImageBitmap(AppWidgetBitmapFactory.createMinBitmap(0.62f, 58f,7f,colorBean))
            // 数字
            if (configBean.leftShowType == 0) {
                binding.tvTargetLeftLabel.text = getString(R.string.user_target_38)
                binding.tvTargetLeftValue.text = (100 * 0.62f).toInt().toString()
                binding.tvTargetLeftUnit.show()
            } else {
                binding.tvTargetLeftLabel.text = getString(R.string.group_member_info_02)
                binding.tvTargetLeftValue.text = "128.2"
                binding.tvTargetLeftUnit.hide()
            }
            // The right value shows one of two fixed samples, picked by rightShowType, with a
            // label to match.
            if (configBean.rightShowType == 0) {
                binding.tvTargetRightLabel.text = getString(R.string.target_distance)
                binding.tvTargetRightValue.text = "25.2"
            } else {
                binding.tvTargetRightLabel.text = getString(R.string.me_setting_target)
                binding.tvTargetRightValue.text = "103"
            }
            // 头像
            binding.ivTargetAvatar02.loadAvatar(displayName)
        }
    }

    private fun switchStyleTab(isShowMxTab: Boolean, showView: View, hideView: View) {
        // 选中状态不变时
        if (isShowMax == isShowMxTab) {
            return
        }
        isShowMax = isShowMxTab
        // Reloads the config and redraws before the tab indicators are swapped below.
        updateStyle()

        // 切换选中样式
        hideView.visibility = View.GONE
        showView.visibility = View.VISIBLE
    }

    /**
     * 更新跳转页面样式
     */
    private fun updateJumpPageSubTitle() {
        // Shows the description of the stored jump-page type as the subtitle of the link row.
        binding.llWidgetLink.setSubTitle(AppWidgetJumpPageType.getType(configBean.jumpPageType).desc)
    }

    /**
     * 显示跳转页面选择
     */
    private fun showJumpPageDialog() {
        // The dialog gets only the descriptions; list keeps the same order, so the index returned
        // by the dialog maps back to a type.
        val list = AppWidgetJumpPageType.getDefaultTypes()
        val localList = arrayListOf<String>()
        for (item in list) {
            localList.add(item.desc)
        }

        // indexOfFirst gives -1 when the stored type is not among the default types.
        val position = list.indexOfFirst { it.type == configBean.jumpPageType }

        val bean = CommonSelectBean()
        bean.title = getString(R.string.app_widget_config_02)
        bean.list = localList
        bean.position = position

        DialogFragmentHelper.showCommonSelect(supportFragmentManager, bean) {
            // The chosen index selects the type from list, which is then saved for the current
            // mode.
            configBean.jumpPageType = list[it].type
            updateJumpPageSubTitle()
            saveConfig()
        }
    }

    private fun updateCheckStates() {
        // In large mode the two center buttons reflect centerShowType; in small mode the same two
        // buttons reflect leftShowType. Any value other than 0 selects the second button.
        if (isShowMax) {
            // 大组件：中间显示类型
            binding.atcvTargetCenter01.setButtonSelectedNoTextColor(configBean.centerShowType == 0)
            binding.atcvTargetCenter02.setButtonSelectedNoTextColor(configBean.centerShowType != 0)
        } else {
            // 小组件：左侧显示类型
            binding.atcvTargetCenter01.setButtonSelectedNoTextColor(configBean.leftShowType == 0)
            binding.atcvTargetCenter02.setButtonSelectedNoTextColor(configBean.leftShowType != 0)
            // 小组件：右侧显示目标差距/目标设置
            binding.atcvTargetRight01.setButtonSelectedNoTextColor(configBean.rightShowType == 0)
            binding.atcvTargetRight02.setButtonSelectedNoTextColor(configBean.rightShowType != 0)
        }
    }

    override fun onClick(v: View?) {
        // A null view or an unknown id matches no branch and does nothing.
        when (v?.id) {
            R.id.fl_target_style_01 -> switchStyleTab(true, binding.ivTargetStyle01, binding.ivTargetStyle02)
            R.id.fl_target_style_02 -> switchStyleTab(false, binding.ivTargetStyle02, binding.ivTargetStyle01)
            // 中间/左侧显示类型 0
            R.id.atcv_target_center_01 -> {
                // 设置值
                if (isShowMax) {
                    configBean.centerShowType = 0
                } else {
                    configBean.leftShowType = 0
                }
                refreshAll()
            }
            // 中间/左侧显示类型 1
            R.id.atcv_target_center_02 -> {
                if (isShowMax) {
                    configBean.centerShowType = 1
                } else {
                    configBean.leftShowType = 1
                }
                refreshAll()
            }
            // 小组件：显示目标差距
            R.id.atcv_target_right_01 -> {
                // rightShowType is set whatever the mode, but its buttons sit in the row that
                // large mode hides.
                configBean.rightShowType = 0
                refreshAll()
            }
            // 小组件：显示目标设置
            R.id.atcv_target_right_02 -> {
                configBean.rightShowType = 1
                refreshAll()
            }
            // 跳转页面
            R.id.ll_widget_link -> {
                showJumpPageDialog()
            }
        }
    }

    /**
     * Check states and preview are redrawn from configBean first, then the same configBean is
     * stored and the widgets are refreshed.
     */
    private fun refreshAll() {
        updateCheckStates()
        refreshPreview()
        saveConfig()
    }

}
