/*
 * Configures a home-screen week weight widget in two variants, a larger "max" style and a smaller
 * "min" style, chosen first by an intent extra and later by a tab. onInit collects the seven
 * weight text views, sets up the colour list, then initData loads the saved bean for the current
 * variant through updateStyle. Most user choices (colour, left panel, number type, jump page,
 * slogan) write into the shared configBean, redraw a preview filled with fixed sample numbers, and
 * call saveConfig. saveConfig stores the bean in the current variant's slot and refreshes only
 * that widget. configBean must be loaded by updateStyle before any handler reads it.
 */
package com.calmedor.weightrecord.ui.appwidget.view.config

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingActivity
import com.calmedor.weightrecord.common.bean.AppWidgetColorBean
import com.calmedor.weightrecord.common.bean.AppWidgetJumpPageType
import com.calmedor.weightrecord.common.bean.AppWidgetWeekBean
import com.calmedor.weightrecord.common.bean.CommonSelectBean
import com.calmedor.weightrecord.databinding.ActivityAppWidgetConfigWeekBinding
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.util.WeightChangeFormatter
import com.calmedor.weightrecord.util.listener.TextWatcherAdapter
import com.calmedor.weightrecord.ext.gone
import com.calmedor.weightrecord.ext.loadImage
import com.calmedor.weightrecord.ext.loadRoundImage
import com.calmedor.weightrecord.ext.visible
import com.calmedor.weightrecord.ui.appwidget.data.AppWidgetColorDataSource
import com.calmedor.weightrecord.ui.appwidget.data.AppWidgetConfigRepository
import com.calmedor.weightrecord.ui.appwidget.data.AppWidgetWeightWeekDataHelper
import com.calmedor.weightrecord.ui.appwidget.AppWidgetBitmapFactory
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.message.viewmodel.MessageViewModel
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.util.UserDisplayHelper

class AppWidgetWeekConfigActivity : KBaseViewBindingActivity<MessageViewModel, ActivityAppWidgetConfigWeekBinding>(),
    View.OnClickListener {
    companion object {
        /**
         * A null isShowMax leaves the extra unset, so onInit falls back to the default true and
         * opens the max style.
         */
        fun start(context: Context, isShowMax: Boolean? = null) {
            val intent = Intent(context, AppWidgetWeekConfigActivity::class.java)
            isShowMax?.let { intent.putExtra("isShowMax", it) }
            context.startActivity(intent)
        }
    }
    //是否显示最大的 true：显示 false：显示最小的
    private var isShowMax = true
    /**
     * Assigned only in updateStyle; switching tabs replaces it with the other variant's saved
     * bean, so edits always go to whichever variant is showing.
     */
    private lateinit var configBean: AppWidgetWeekBean
    /**
     * Filled in order 01 to 07 by bindClickListeners; each index lines up with the seven entries
     * of the sample arrays in updateWidgetPreview.
     */
    private val weightTextViews = mutableListOf<TextView>()
    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(true, false, R.color.white)
    /**
     * Order matters: the text views and adapter must exist before initData, because updateStyle
     * notifies the adapter and the preview writes into weightTextViews.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        isShowMax = intent.getBooleanExtra("isShowMax", true)

        bindClickListeners()
        initColorAdapter()
        initData()
    }

    override fun inflateBinding(): ActivityAppWidgetConfigWeekBinding = ActivityAppWidgetConfigWeekBinding.inflate(layoutInflater)

    override fun onClick(v: View?) {
        when (v?.id) {
            // leftShowType 0 shows the target data panel and 1 shows the emoji panel with its
            // slogan; taps are ignored in the min style.
            R.id.aicv_week_target -> {
                if (isShowMax) {
                    configBean.leftShowType = 0
                    refreshAll()
                }
            }
            R.id.aicv_week_emoji -> {
                if (isShowMax) {
                    configBean.leftShowType = 1
                    refreshAll()
                }
            }
            R.id.ll_widget_num -> {
                showWeightTextDialog()
            }
            R.id.ll_widget_link -> {
                showJumpPageDialog()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the delayed slogan saves that the text watcher may still have pending.
        getHandler()?.removeCallbacksAndMessages(null)
    }

    /**
     * Updates visibility, then controls, then the preview, and finally persists the bean.
     */
    private fun refreshAll(){
        updateSloganVisibility()
        updateWeightTexts()
        updateWidgetPreview()
        saveConfig()
    }

    private var colorAdapter: BaseQuickAdapter<AppWidgetColorBean, BaseViewHolder>? = null
    /**
     * Adapter position of the selected colour; convert compares it with each row's position to set
     * the selection mark.
     */
    private var colorIndex = 0

    private fun bindClickListeners() {
        binding.weight01Text.apply {
            weightTextViews.add(this)
            weightTextViews.add(binding.weight02Text)
            weightTextViews.add(binding.weight03Text)
            weightTextViews.add(binding.weight04Text)
            weightTextViews.add(binding.weight05Text)
            weightTextViews.add(binding.weight06Text)
            weightTextViews.add(binding.weight07Text)
        }
        // Tab position 1 means max and 0 means min, matching setCurPosition in updateStyle;
        // tapping the current tab reloads nothing.
        binding.weekTabCheck.clickListener = {
            val isMax = it == 1
            if (isShowMax != isMax) {
                isShowMax = isMax
                updateStyle()//切换最大和最小
            }
        }
        binding.aicvWeekTarget.setOnClickListener(this)
        binding.aicvWeekEmoji.setOnClickListener(this)
        binding.llWidgetNum.setOnClickListener(this)
        binding.llWidgetLink.setOnClickListener(this)
    }

    private fun initColorAdapter() {
        colorAdapter = object: BaseQuickAdapter<AppWidgetColorBean, BaseViewHolder>(R.layout.item_app_widget_week_color) {
            override fun convert(helper: BaseViewHolder, item: AppWidgetColorBean) {
                val colorLayout = helper.getView<RoundLinearLayout>(R.id.rll_color)
                // Color.parseColor throws IllegalArgumentException if themeColor is not a valid
                // colour string.
                colorLayout.setSolidColor(Color.parseColor(item.themeColor))
                helper.setGone(R.id.rll_color_select, colorIndex == helper.bindingAdapterPosition)
            }
        }
        colorAdapter?.setOnItemClickListener { adapter, view, position ->
            selectColor(position)
        }
        binding.colorList.adapter = colorAdapter
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun selectColor(index: Int){
        // Tapping the already selected colour neither redraws nor saves.
        if (this.colorIndex == index) {
            return
        }
        this.colorIndex = index
        // The whole list is redrawn so the old mark clears and the new one appears.
        colorAdapter?.notifyDataSetChanged()
        configBean.colorIndex = index
        // The preview reads its colours from colorBean, so it must be set before
        // updateWidgetPreview.
        configBean.colorBean = colorAdapter?.getItem(index)
        updateWidgetPreview()
        saveConfig()
    }

    //保存配置信息
    private fun saveConfig(){
        // The same bean type is saved to the week or min slot depending on the variant showing
        // now.
        if (isShowMax) {
            AppWidgetConfigRepository.saveWeekConfig(configBean)
            AppWidgetWeightWeekDataHelper.updateWeekWidget(this@AppWidgetWeekConfigActivity)
        } else {
            AppWidgetConfigRepository.saveMinConfig(configBean)
            AppWidgetWeightWeekDataHelper.updateMinWidget(this@AppWidgetWeekConfigActivity)
        }
    }

    private fun updateSloganVisibility() {
        val sloganLayout = binding.rllWeekSlogan
        // The slogan row appears only in the max style with the emoji panel, i.e. any leftShowType
        // other than 0.
        if (isShowMax && configBean.leftShowType != 0) {
            sloganLayout.visible()
        } else {
            sloganLayout.gone()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateStyle() {
        // Keeps the tab in step when the variant comes from the intent extra rather than a tap.
        binding.weekTabCheck.setCurPosition(if (isShowMax) 1 else 0)
        configBean = if (isShowMax) {
            binding.llWeekMaxStyle.visible()
            // Shown here unconditionally; updateSloganVisibility below hides it again unless the
            // emoji panel is chosen.
            binding.rllWeekSlogan.visible()
            AppWidgetConfigRepository.getWeekConfig()
        } else {
            binding.llWeekMaxStyle.gone()
            binding.rllWeekSlogan.gone()
            AppWidgetConfigRepository.getMinConfig()
        }
        // Restores the list mark from the saved bean; colorBean itself comes from the bean as
        // stored.
        colorIndex = configBean.colorIndex
        colorAdapter?.notifyDataSetChanged()

        updateSloganVisibility()
        updateWeightTexts()
        updateWidgetPreview()
        // 跳转页面
        updateJumpPageText()
    }
    @SuppressLint("SetTextI18n")
    private fun updateWidgetPreview() {
        // Without a colour bean the preview is left as it was.
        val colorBean = configBean.colorBean ?: return
        val color = Color.parseColor(colorBean.themeColor)
        if (isShowMax) {
            binding.slWeekMax.visible()
            binding.slWeekMin.gone()

            // Only the avatar comes from the current user; every number and text in the preview is
            // a fixed sample.
            val userSettingBean = UserAccountManager.getInstance().getCurrentUser()
            val avatar = UserDisplayHelper.getAvatarUrl(userSettingBean)
            binding.leftBgImage.setColorFilter(color)
            if (configBean.leftShowType == 0) {
                binding.flWeekTargetEmoji.gone()
                binding.flWeekTargetData.visible()
                binding.ivWeekAvatar.loadImage(avatar)
                binding.progressImage.setImageBitmap(AppWidgetBitmapFactory.createProgressBitmap(0.62f, 46f, 5f, colorBean))
                binding.weekDaysText.text = "156"
                binding.weekWeightChangeText.text = "累计-19.2斤"
            } else {
                binding.flWeekTargetEmoji.visible()
                binding.flWeekTargetData.gone()
                updateSloganText()
            }

            binding.weightWeekChangeText.text = "-2.2"
            // The two lists line up by day. With weightShowType 0, 2.6f shows as "+2.6" and -2.4f
            // as "-2.4", while -0.0f is not above zero and stays "-0.0"; other types show the
            // absolute weight, such as "144.6". The text colour always follows the change value.
            val weightList = mutableListOf<Float>(-2.4f, 2.6f, -2.4f, 2.8f, -2.3f, -2.6f, -0.0f)
            val weightStrList = mutableListOf<String>("142.0", "144.6", "142.2", "145.0", "142.7", "139.8", "139.8")
            weightTextViews.forEachIndexed { index, textView ->
                 val changeWeight = weightList[index]
                if (configBean.weightShowType == 0) {
                    textView.text = if (changeWeight > 0) "+$changeWeight" else "$changeWeight"
                } else {
                    textView.text = weightStrList[index]
                }

                textView.setTextColor(WeightChangeFormatter.getChangeColor(changeWeight, null))
            }
            binding.maxImage.setColorFilter(color)
        } else {
            binding.slWeekMax.gone()
            binding.slWeekMin.visible()
            // The min style uses a gradient from bgStartColor to bgEndColor instead of a tint on
            // the left background.
            binding.minLayout.setGradient(Color.parseColor(colorBean.bgStartColor), Color.parseColor(colorBean.bgEndColor), 0)
            binding.addImage.setColorFilter(color)
            binding.lineImage.setColorFilter(color)

            binding.weightWeekChange01Text.setTextColor(color)
            binding.weightWeekChange01Text.setText("-2.2")
        }
    }

    private fun showJumpPageDialog() {
        val typeList = AppWidgetJumpPageType.getDefaultTypes()
        val descList = mutableListOf<String>()
        typeList.forEach {
            descList.add(it.desc)
        }
        // indexOfFirst gives -1 when the saved type is not in the default list, and that value is
        // passed to the dialog as its position.
        val index = typeList.indexOfFirst { it.type == configBean.jumpPageType }
        val bean = CommonSelectBean().apply {
            title = getString(R.string.app_widget_config_02)
            list = descList
            position = index
        }
        // The selected index maps back into typeList to get the type to store.
        DialogFragmentHelper.showCommonSelect(supportFragmentManager, bean) { selected ->
            configBean.jumpPageType = typeList[selected].type
            updateJumpPageText()
            saveConfig()
        }
    }

    private fun showWeightTextDialog() {
        val texts = mutableListOf<String>(
            getString(R.string.analysis_record_weight_01),
            getString(R.string.str_weight_lightest)
        )

        // The position in texts is the weightShowType itself, matching updateWeightTexts, which
        // maps 0 to the first string and any other value to the second.
        val position = configBean.weightShowType
        val bean = CommonSelectBean().apply {
            title = getString(R.string.app_widget_config_09)
            list = texts
            this@apply.position = position
        }
        DialogFragmentHelper.showCommonSelect(supportFragmentManager, bean) { selected ->
            configBean.weightShowType = selected
            refreshAll()
        }
    }

    private fun updateJumpPageText() {
        // The subtitle shows the desc of the type that getType returns for the stored
        // jumpPageType.
        binding.llWidgetLink.setSubTitle(AppWidgetJumpPageType.getType(configBean.jumpPageType).desc)
    }

    private fun updateSloganText() {
        // A null or empty slogan falls back to the default slogan string.
        binding.weekSloganText.text = if (configBean.slogan.isNullOrEmpty())
            getString(R.string.user_target_slogan) else
            configBean.slogan
    }

    private fun updateWeightTexts() {
        // Only the max style shows these controls, so the min style skips them.
        if (isShowMax) {
            binding.llWidgetNum.setSubTitle(
                getString(
                    if (configBean.weightShowType == 0)
                        R.string.analysis_record_weight_01 else
                        R.string.str_weight_lightest
                )
            )
            binding.aicvWeekTarget.setButtonSelectedNoTextColor(configBean.leftShowType == 0)
            binding.aicvWeekEmoji.setButtonSelectedNoTextColor(configBean.leftShowType != 0)
            binding.sloganInput.setText(configBean.slogan)
        }
    }
    @SuppressLint("SetTextI18n")
    private fun initData() {
        // The colours are loaded before updateStyle so the restored colorIndex has a row to mark.
        val colorList = AppWidgetColorDataSource.getColorList()
        colorAdapter?.setNewData(colorList)
        updateStyle()

        //表情
        val dailyEmojiList = SettingDao.getEmojiWidget()?.noRecord?.imageUrls
        // Uses the sixth image only when the list has more than five entries; otherwise both
        // preview emoji views get the default drawable.
        if (dailyEmojiList != null && dailyEmojiList.size > 5) {
            binding.ivWeekEmoji.loadRoundImage(dailyEmojiList[5], DensityUtils.dp2px(18f), R.drawable.ic_widget_daily_emoji_def)
            binding.ivWeekEmoji01.loadRoundImage(dailyEmojiList[5], DensityUtils.dp2px(18f), R.drawable.ic_widget_daily_emoji_def)
        } else {
            binding.ivWeekEmoji.setImageResource(R.drawable.ic_widget_daily_emoji_def)
            binding.ivWeekEmoji01.setImageResource(R.drawable.ic_widget_daily_emoji_def)
        }
        binding.sloganInput.addTextChangedListener(TextWatcherAdapter { s, text ->
            binding.sloganCountText.text = "${text.length}/20"
            // Each change posts its own task without cancelling earlier ones, so every pending
            // task runs a second later; the last one to run stores the latest text.
            getHandler()?.postDelayed({
                // Skips the update once the activity is finishing.
                if (isFinishing) {
                    return@postDelayed
                }
                val slogan = text.toString()
                // The slogan is always stored in the bean, but it is saved and previewed only in
                // the max style with the emoji panel.
                configBean.slogan = slogan
                if (isShowMax && configBean.leftShowType != 0) {
                    updateSloganText()
                    saveConfig()
                }

            }, 1000L)
        })
    }
}
