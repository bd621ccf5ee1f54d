/*
 * Lets the user set up the daily widget from three rows: one shows DailyContinuousDialogFragment,
 * one picks which page a widget tap opens, and one opens emoji management. onInit wires the click
 * listeners and then loads the stored config. The config's jump-page type drives the link row's
 * subtitle. initData must run before any dialog, because showChangeJumpPageDialog reads
 * configBean. A new jump page is saved through the repository, shown again on screen and sent to
 * the widget through AppWidgetActions.
 */
package com.calmedor.weightrecord.ui.appwidget.view.config

import com.gyf.immersionbar.ImmersionBar
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingActivity
import com.calmedor.weightrecord.common.bean.AppWidgetConfigBean
import com.calmedor.weightrecord.common.bean.AppWidgetJumpPageType
import com.calmedor.weightrecord.common.bean.CommonSelectBean
import com.calmedor.weightrecord.databinding.ActivityAppWidgetConfigDailyBinding
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.ext.loadRoundImage
import com.calmedor.weightrecord.ui.appwidget.AppWidgetActions
import com.calmedor.weightrecord.ui.appwidget.data.AppWidgetConfigRepository
import com.calmedor.weightrecord.ui.dialog.behind.DialogFragmentHelper
import com.calmedor.weightrecord.ui.dialog.behind.appwidget.DailyContinuousDialogFragment
import com.calmedor.weightrecord.ui.emoji.EmojiManagerActivity
import com.calmedor.weightrecord.ui.message.viewmodel.MessageViewModel
import com.calmedor.weightrecord.util.DensityUtils

class AppWidgetDailyConfigActivity : KBaseViewBindingActivity<MessageViewModel, ActivityAppWidgetConfigDailyBinding>(),
    View.OnClickListener {
    /**
     * Assigned in initData from AppWidgetConfigRepository; because it is lateinit, reading it
     * before onInit has run throws.
     */
    private lateinit var configBean: AppWidgetConfigBean

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AppWidgetDailyConfigActivity::class.java))
        }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> = Triple(
            false,
            false,
            R.color.white
        )

    /**
     * Routes each of the three rows by view id; any other id, or a null view, does nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ll_widget_daily -> {
                DailyContinuousDialogFragment.show(supportFragmentManager)
            }
            R.id.ll_widget_link -> {
                showChangeJumpPageDialog()
            }
            R.id.ll_widget_emoji -> {
                EmojiManagerActivity.into(this)
            }
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(R.id.title_view).init()
        initClick()
        initData()
    }

    private fun initClick(){
        requireBinding().llWidgetDaily.setOnClickListener(this)
        requireBinding().llWidgetEmoji.setOnClickListener(this)
        requireBinding().llWidgetLink.setOnClickListener(this)
    }

    private fun notifyWidgetUpdate(){
        AppWidgetActions.updateDailyWidget(this)
    }

    /**
     * Lists the default jump-page types and preselects the one that matches the stored type. If
     * the stored type is not among them, indexOfFirst gives -1 and that value is passed as the
     * position. The callback's index refers to the same list, so choosing index 2 stores
     * list[2].type.
     */
    private fun showChangeJumpPageDialog(){
        val list = AppWidgetJumpPageType.getDefaultTypes()
        val l = list.map { it.desc }
        var findIndex = list.indexOfFirst { it.type == configBean.jumpPageType }
        val selectBean = CommonSelectBean()
        selectBean.title = getString(R.string.app_widget_config_02)
        selectBean.list = l
        selectBean.position = findIndex
        DialogFragmentHelper.showCommonSelect(supportFragmentManager,selectBean){
            configBean.apply {
                jumpPageType = list[it].type
            }
            // Saved before the widget is notified, so the stored config already holds the new type
            // when the update is requested.
            AppWidgetConfigRepository.save(configBean)
            refreshJumpPageText()
            notifyWidgetUpdate()
        }
    }

    private fun refreshJumpPageText(){
        // Shows the stored type's description as the link row's subtitle; called on load and again
        // after each selection.
        requireBinding().llWidgetLink.setSubTitle(AppWidgetJumpPageType.getType(configBean.jumpPageType).desc)
    }

    private fun initData(){
        configBean = AppWidgetConfigRepository.load()
        refreshJumpPageText()
        val emojiBean = SettingDao.getEmojiWidgetBean()
        // the fourth "no record" image is shown, otherwise the default picture
        if (emojiBean == null || emojiBean.noRecord == null || emojiBean?.noRecord?.imageUrls == null || (emojiBean?.noRecord?.imageUrls?.size!! <= 3)){
            requireBinding().ivDailyEmoji01.setImageResource(R.drawable.ic_widget_daily_emoji_def)
        }else{
            requireBinding().ivDailyEmoji01.loadRoundImage(emojiBean?.noRecord?.imageUrls?.get(3),
                DensityUtils.dp2px(16f),
                R.drawable.ic_widget_daily_emoji_def)
        }
    }

    override fun inflateBinding(): ActivityAppWidgetConfigDailyBinding {
        return ActivityAppWidgetConfigDailyBinding.inflate(layoutInflater)
    }

}
