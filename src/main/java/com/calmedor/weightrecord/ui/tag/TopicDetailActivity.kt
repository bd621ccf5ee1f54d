/*
 * Shows one topic, named by the tag_name extra, in a collapsing app bar above two tabbed post
 * lists, with a button that opens the post editor prefilled with that tag. onInit reads the tag
 * and then calls initView, which builds the title, the hot and latest TopicBBsListFragment pages
 * and the avatar. setupListeners then wires the post button, the back button and the app bar.
 * AppBarStateChangeListener turns scroll offsets into EXPANDED, COLLAPSED and IDLE transitions,
 * which slide the post button in or out. refreshPostNum updates the post count and can add a
 * gradient badge to the title.
 */
package com.calmedor.weightrecord.ui.tag

import com.calmedor.weightrecord.drawable.loadUserAvatar
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.internal.CollapsingTextHelper
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.topic.TopicViewModel
import com.calmedor.weightrecord.ui.fragment.TopicBBsListFragment
import com.calmedor.weightrecord.ui.sign.activity.PostContentActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.GradientSpan
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.StatusBarUtil
import java.util.Date

class TopicDetailActivity : KBaseActivity<TopicViewModel, ViewDataBinding>() {

    /**
     * Runs once, on the first layout pass whose bottom edge did not change. It then patches the
     * layout's private CollapsingTextHelper so the collapsed title's bounds run from x 0 to the
     * layout's right edge, keeping the original top and bottom. This lets the Gravity.CENTER
     * collapsed title center across the full width.
     */
    @SuppressLint("RestrictedApi")
    private fun addCollapseListener() {
        val mLayout = findViewById<CollapsingToolbarLayout>(R.id.ctl_layout)
        mLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                if (oldBottom == bottom) {
                    // Removing the listener first means later layout changes never repeat the
                    // reflection.
                    findViewById<CollapsingToolbarLayout>(R.id.ctl_layout).removeOnLayoutChangeListener(this)
                    try {
                        //通过反射拿到 CollapsingTextHelper 对象
                        val clazz = findViewById<CollapsingToolbarLayout>(R.id.ctl_layout).javaClass
                        // Both field names are private Material internals. If either is missing,
                        // the lookup throws, the catch below only logs it, and the title bounds
                        // stay as they were.
                        val field = clazz.getDeclaredField("collapsingTextHelper")
                        field.isAccessible = true
                        val helper = field.get(findViewById<CollapsingToolbarLayout>(R.id.ctl_layout)) as CollapsingTextHelper
                        field.isAccessible = false

                        //通过反射拿到 collapsedBounds
                        val clazzHelper = field.type
                        val helperField = clazzHelper.getDeclaredField("collapsedBounds")
                        helperField.isAccessible = true
                        val collapsedBounds = helperField.get(helper) as Rect
                        helperField.isAccessible = false
                        helper.setCollapsedBounds(0, collapsedBounds.top, right, collapsedBounds.bottom)
                        helper.recalculate()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        })
    }

    private fun setupListeners() {
        findViewById<RoundLinearLayout>(R.id.ll_topic_post).setOnClickListener {
            // The editor gets the current time in seconds and text prefilled as "#tag ", for
            // example "#running ".
            PostContentActivity.launch(this@TopicDetailActivity, Date().time / 1000, 2, null, null, null, "#" + this@TopicDetailActivity.tagName + " ")
        }
        findViewById<FrameLayout>(R.id.id_left_layout).setOnClickListener { this@TopicDetailActivity.finish() }
        findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: State?) {
                when (state) {
                    // skipNextOffsetChange starts true, so the first EXPANDED report only clears
                    // the flag and leaves the button where it is. Each later expansion slides the
                    // button back to 0 over 150 ms.
                    TopicDetailActivity.AppBarStateChangeListener.State.EXPANDED -> if (!skipNextOffsetChange) {
                        this@TopicDetailActivity.findViewById<RoundLinearLayout>(R.id.ll_topic_post).animate().translationY(0f).setDuration(150).start()
                    } else {
                        this@TopicDetailActivity.skipNextOffsetChange = false
                    }
                    // On full collapse, the button slides 250 dp down from its resting place.
                    TopicDetailActivity.AppBarStateChangeListener.State.COLLAPSED -> this@TopicDetailActivity.findViewById<RoundLinearLayout>(R.id.ll_topic_post).animate().translationY(ViewUtil.dpToPx(250f).toFloat()).setDuration(150).start()
                    TopicDetailActivity.AppBarStateChangeListener.State.IDLE, null -> {
                    }
                }
            }
        })
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(false, false, Color.WHITE)
    }

    private fun initView() {
        // The tab text and the indicator share the skin theme's basic color.
        val basicColor = SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR")
        val ctlLayout = findViewById<CollapsingToolbarLayout>(R.id.ctl_layout)
        ctlLayout.isTitleEnabled = true
        ctlLayout.title = "#" + this.tagName
        ctlLayout.setCollapsedTitleGravity(Gravity.CENTER)
        ctlLayout.setExpandedTitleTextAppearance(R.style.topic_expanded_title_value)
        ctlLayout.setExpandedTitleTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        ctlLayout.setCollapsedTitleTextAppearance(R.style.topic_collapsed_title_value)
        ctlLayout.setCollapsedTitleTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        // Both pages get the same tag_name and differ only in tag_type: 1 for the 热门 tab and 2 for
        // the 最新 tab, matching the order of the titles.
        val hotBundle = Bundle()
        val newBundle = Bundle()
        hotBundle.putInt("tag_type", 1)
        hotBundle.putString("tag_name", tagName)
        newBundle.putInt("tag_type", 2)
        newBundle.putString("tag_name", tagName)
        val fragments = arrayOf<Fragment>(TopicBBsListFragment.newInstance(hotBundle), TopicBBsListFragment.newInstance(newBundle))
        val list = arrayListOf(*fragments)
        val titles = arrayOf("热门", "最新")
        val tbTopic = findViewById<SlidingTabLayout>(R.id.tb_topic)
        tbTopic.setViewPager(findViewById<ViewPager>(R.id.vp_topic), titles, this, list)
        tbTopic.textSelectColor = basicColor
        tbTopic.indicatorColor = basicColor
        tbTopic.currentTab = 0
        // The first tab is selected, and its page-selected handling is run explicitly when the
        // screen opens.
        tbTopic.onPageSelected(0)
        val user_head = findViewById<ImageView>(R.id.iv_head)
        // The header avatar belongs to the current user and is looked up by user id.
        user_head.loadUserAvatar(null, UserAccountManager.getInstance().userId)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        StatusBarUtil.setStatusBarMode(this, Color.WHITE, true)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // tagName must be read before initView, which uses it for the title and for both fragment
        // bundles. A missing extra leaves it null, and the string concatenation then renders the
        // title as "#null".
        tagName = intent.getStringExtra("tag_name")
        initView()
        setupListeners()
    }

    /**
     * Used up by the first EXPANDED state change handled in setupListeners.
     */
    private var skipNextOffsetChange = true

    private var tagName: String? = null

    /**
     * Reports a state only when it changes. An offset of 0 is EXPANDED, an offset whose size
     * reaches totalScrollRange is COLLAPSED, and anything in between is IDLE. With a range of 300,
     * offsets 0, -120 and -300 give EXPANDED, IDLE and COLLAPSED, and repeated -300 offsets fire
     * only once.
     */
    abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
        /**
         * Starts as IDLE, so the first offset of 0 fires EXPANDED.
         */
        private var currentState = State.IDLE

        override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
            currentState = when {
                offset == 0 -> {
                    if (currentState != State.EXPANDED) onStateChanged(appBarLayout, State.EXPANDED)
                    State.EXPANDED
                }
                Math.abs(offset) >= appBarLayout.totalScrollRange -> {
                    if (currentState != State.COLLAPSED) onStateChanged(appBarLayout, State.COLLAPSED)
                    State.COLLAPSED
                }
                else -> {
                    if (currentState != State.IDLE) onStateChanged(appBarLayout, State.IDLE)
                    State.IDLE
                }
            }
        }

        abstract fun onStateChanged(appBarLayout: AppBarLayout?, state: State?)
        enum class State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }
    }

    fun refreshPostNum(subTitle: String?, badge: String?){
        // A null subTitle shows as the text "null" because of toString.
        findViewById<TextView>(R.id.tv_post_num).setText(subTitle.toString())
        // Without a non-empty badge, the title keeps its current value.
        if(badge != null && badge.isNotEmpty()){
            val tagMame = "#" + this.tagName + " "
            // The gradient span covers only the badge after the "#tag " prefix. For tag "run" and
            // badge "HOT", the prefix is 5 characters long, so the span runs from 5 to 8.
            val style = SpannableString(tagMame + badge )
            style.setSpan(
                GradientSpan(
                    ViewUtils.getColor(
                        this@TopicDetailActivity,
                        R.color.color_FF9D14
                    ),
                    ViewUtils.getColor(this@TopicDetailActivity, R.color.color_FEB128),
                    ViewUtils.getColor(this@TopicDetailActivity, R.color.white)
                ), tagMame.length, tagMame.length + badge.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val ctl_layout = findViewById<CollapsingToolbarLayout>(R.id.ctl_layout)
            ctl_layout.title = style
        }

    }

    override fun layoutId(): Int {
        return R.layout.activity_topic_detail
    }

    companion object {
        /**
         * Puts the tag under the tag_name key that onInit reads back.
         */
        fun start(context: Context, tagName: String) {
            val intent = Intent(context, TopicDetailActivity::class.java)
            intent.putExtra("tag_name", tagName)
            context.startActivity(intent)
        }
    }
}
