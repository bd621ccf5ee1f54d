/*
 * Lists home-screen widgets that the user can add, one card per widget, and keeps those cards in
 * step with widgets added outside the screen. onInit sets up the title bar, then bindViews, then
 * initData. initData gives each of the six cards a starting widget type, builds three two-page
 * image banners and fills the daily emoji previews from SettingDao. Swiping a banner changes its
 * card's widget type, and tapping the banner calls addWidget(true) on that card. When an
 * AppWidgetAddEvent arrives, every card is refreshed.
 */
package com.calmedor.weightrecord.ui.appwidget.view

import com.gyf.immersionbar.ImmersionBar
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseViewBindingActivity
import com.calmedor.weightrecord.common.CommonEvents
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.databinding.ActivityAppWidgetMainBinding
import com.calmedor.weightrecord.ext.loadRoundImage
import com.calmedor.weightrecord.ui.dialog.behind.appwidget.AppWidgetAddStepDialogFragment
import com.calmedor.weightrecord.ui.message.viewmodel.MessageViewModel
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnPageChangeListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AppWidgetMainActivity : KBaseViewBindingActivity<MessageViewModel, ActivityAppWidgetMainBinding>(),
    View.OnClickListener {

    /**
     * Null until bindViews assigns them; each setup method dereferences its banner with !!, so
     * bindViews must run before initData.
     */
    private var weekBanner: com.youth.banner.Banner<Int, MyBannerAdapter>? = null
    private var targetBanner: com.youth.banner.Banner<Int, MyBannerAdapter>? = null
    private var fastingBanner: com.youth.banner.Banner<Int, MyBannerAdapter>? = null

    private  fun setupFastingBanner() {
        val fastingImages = listOf(R.drawable.ic_app_widget_main_fasting_max, R.drawable.ic_app_widget_main_fasting_min)
        // Two pages, with page 0 showing the max image. The indicator is 6dp tall, a selected dot
        // stretches from 6dp to 12dp, and dots are 5dp apart. Tapping any page adds the fasting
        // card's widget.
        fastingBanner!!.setAdapter(MyBannerAdapter(fastingImages))
            .setIndicator(viewBinding.fastingIndicator, false)
            .setIndicatorHeight(ViewUtil.dpToPx(6f))
            .setIndicatorRadius(ViewUtil.dpToPx(3f))
            .setIndicatorNormalWidth(ViewUtil.dpToPx(6f))
            .setIndicatorSelectedWidth(ViewUtil.dpToPx(12f))
            .setIndicatorSpace(ViewUtil.dpToPx(5f))
            .setIndicatorNormalColorRes(R.color.color_20_333333)
            .setIndicatorSelectedColorRes(R.color.color_70_333333)
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Page 1 gives type 7 and page 0 gives 6, which is also the starting type set
                    // in initData, so card and banner agree before any swipe.
                    val widgetType = if (position == 1) {
                        7
                    } else {
                        6
                    }
                    viewBinding.fastingCard.setWidgetType(widgetType)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            .setOnBannerListener { _, _ ->
                viewBinding.fastingCard.addWidget(true)
            }
    }

    private fun setupTargetBanner() {
        val targetImages =
            listOf(R.drawable.ic_app_widget_main_target_max, R.drawable.ic_app_widget_main_target)
        // Same indicator styling as the fasting banner; tapping any page adds the target card's
        // widget.
        targetBanner!!.setAdapter(MyBannerAdapter(targetImages))
            .setIndicator(viewBinding.targetIndicator, false)
            .setIndicatorHeight(ViewUtil.dpToPx(6f))
            .setIndicatorRadius(ViewUtil.dpToPx(3f))
            .setIndicatorNormalWidth(ViewUtil.dpToPx(6f))
            .setIndicatorSelectedWidth(ViewUtil.dpToPx(12f))
            .setIndicatorSpace(ViewUtil.dpToPx(5f))
            .setIndicatorNormalColorRes(R.color.color_20_333333)
            .setIndicatorSelectedColorRes(R.color.color_70_333333)
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Page 1 gives type 5 and page 0 gives 9, matching the starting type from
                    // initData.
                    val widgetType = if (position == 1) {
                        5
                    } else {
                        9
                    }
                    viewBinding.targetCard.setWidgetType(widgetType)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            .setOnBannerListener { _, _ ->
                viewBinding.targetCard.addWidget(true)

            }
    }

    private  fun setupWeekBanner() {
        val weekImages = listOf(
            R.drawable.ic_app_widget_main_week,
            R.drawable.ic_app_widget_main_week_min
        )
        // Same styling; tapping adds the week card's widget.
        weekBanner!!.setAdapter(MyBannerAdapter(weekImages))
            .setIndicator(viewBinding.weekIndicator, false)
            .setIndicatorHeight(ViewUtil.dpToPx(6f))
            .setIndicatorRadius(ViewUtil.dpToPx(3f))
            .setIndicatorNormalWidth(ViewUtil.dpToPx(6f))
            .setIndicatorSelectedWidth(ViewUtil.dpToPx(12f))
            .setIndicatorSpace(ViewUtil.dpToPx(5f))
            .setIndicatorNormalColorRes(R.color.color_20_333333)
            .setIndicatorSelectedColorRes(R.color.color_70_333333)
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Page 1 gives type 2 and page 0 gives 3, matching initData's starting type.
                    val widgetType = if (position == 1) {
                        2
                    } else {
                        3
                    }
                    viewBinding.weekCard.setWidgetType(widgetType)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            .setOnBannerListener { _, _ ->
                viewBinding.weekCard.addWidget(true)
            }
    }

    private fun bindViews() {
        // The banners are looked up by id rather than read from viewBinding; the setup methods
        // rely on these fields being non-null.
        weekBanner = findViewById(R.id.banner_week)
        targetBanner = findViewById(R.id.banner_target)
        fastingBanner = findViewById(R.id.banner_fasting)
        viewBinding.guideText.setOnClickListener(this)
    }

    // Opens this app's system settings page, falling back to the app list
    private fun openAppSettings(context: Context) {
        try {
            val settingsIntent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.parse("package:${context.packageName}")
            }
            context.startActivity(settingsIntent)
        } catch (e: ActivityNotFoundException) {
            val fallbackIntent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
            context.startActivity(fallbackIntent)
        }
    }

    private fun resetWidgets() {

        // Calls refresh on all six cards, including dailyCard, fastCard and signCard, which have
        // no banner.
        viewBinding.dailyCard.refresh()
        viewBinding.targetCard.refresh()
        viewBinding.fastCard.refresh()
        viewBinding.weekCard.refresh()
        viewBinding.signCard.refresh()
        viewBinding.fastingCard.refresh()
    }

    private fun initData() {
        // Each banner card's starting type equals what its page 0 maps to: week 3, target 9,
        // fasting 6. So if the banner starts on page 0, the card already matches it.
        viewBinding.dailyCard.setWidgetType(1)
        viewBinding.targetCard.setWidgetType(9)
        viewBinding.fastCard.setWidgetType(8)
        viewBinding.weekCard.setWidgetType(3)
        viewBinding.signCard.setWidgetType(4)
        viewBinding.fastingCard.setWidgetType(6)

        // Runs after bindViews in onInit, so the banner fields are already set.
        setupWeekBanner()
        setupTargetBanner()
        setupFastingBanner()

        val bean = SettingDao.getEmojiWidgetBean()
        val emojiDefault = R.drawable.ic_widget_daily_emoji_def
        // The noRecord image at index 3 is loaded only when the list has more than three URLs, so
        // get(3) stays in range. A null bean, a null noRecord or a short list falls back to the
        // default drawable. For example, 3 URLs show the default and 4 URLs load index 3.
        if (!((bean?.noRecord?.imageUrls?.size ?: 0) > 3)) {
            viewBinding.ivDailyEmoji01.setImageResource(R.drawable.ic_widget_daily_emoji_def)
        }else {
            viewBinding.ivDailyEmoji01.loadRoundImage(
                bean?.noRecord?.imageUrls?.get(3),
                ViewUtil.dpToPx(16f),
                emojiDefault
            )
        }
        // get(1) needs at least two recorded URLs: one URL or none shows the default, and two load
        // index 1.
        val showSecondEmojiFlag = (bean?.recorded?.imageUrls?.size ?: 0) > 1
        if (showSecondEmojiFlag) {
            viewBinding.ivDailyEmoji02.loadRoundImage(
                bean?.recorded?.imageUrls?.get(1),
                ViewUtil.dpToPx(16f),
                emojiDefault
            )
        } else {
            viewBinding.ivDailyEmoji02.setImageResource(R.drawable.ic_widget_daily_emoji_def)
        }
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, R.color.white)
    }

    inner class MyBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.iv_widget_img)
    }

    /**
     * Each page's data is a drawable resource id that is set directly on the image view. Each
     * holder inflates item_app_widget_card_add.
     */
    inner class MyBannerAdapter(data: List<Int>) : BannerAdapter<Int, MyBannerViewHolder>(data) {
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): MyBannerViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_app_widget_card_add, parent, false)
            return MyBannerViewHolder(view)
        }

        override fun onBindView(
            holder: MyBannerViewHolder?,
            data: Int,
            position: Int,
            size: Int
        ) {
            // Safe calls skip binding when the holder is null.
            holder?.imageView?.setImageResource(data)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppWidgetAddEvent(event: CommonEvents.AppWidgetAddEvent) {
        // Skips refreshing once the activity is finishing.
        if (isFinishing) return
        // The event is posted by AppWidgetPinnedReceiver after a widget is pinned.
        resetWidgets()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            // Only the guide text is registered with this listener in bindViews; clicks on any
            // other id do nothing.
            R.id.tv_widget_guide -> {
                AppWidgetAddStepDialogFragment.show(supportFragmentManager)
            }
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(R.id.title_view).init()
        bindViews()
        initData()
    }

    override fun inflateBinding(): ActivityAppWidgetMainBinding {
        return ActivityAppWidgetMainBinding.inflate(layoutInflater)
    }

    companion object {

        /**
         * Plain explicit-intent launcher with no extras.
         */
        fun start(context: Context) {
            val starter = Intent(context, AppWidgetMainActivity::class.java)
            context.startActivity(starter)
        }
    }
}
