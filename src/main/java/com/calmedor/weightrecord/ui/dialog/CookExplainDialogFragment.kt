/*
 * Dialog that pages through recipe privilege cards built from two string arrays and the skin
 * manager's icons, shown in a ViewPager2 where neighbouring cards peek in at a smaller scale.
 * Views are found in onCreateView, which then fills the adapter, and onActivityCreated later
 * styles the window. Tapping the banner or any card opens the VIP screen. The close icon, or a
 * type-0 CloseEvent from EventBus, dismisses the dialog; the EventBus registration lasts from
 * onCreate to onDestroy.
 */
package com.calmedor.weightrecord.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.AppEventMessages
import com.calmedor.weightrecord.common.EventModels
import com.calmedor.weightrecord.common.bean.VipPrivilegeDetail
import com.calmedor.weightrecord.component.ClickThrottle
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.adapter.CookExplainAdapter
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonVipViewModel
import com.calmedor.weightrecord.ui.persional.vip.PersonalVipActivity
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.view.RoundLinearLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlin.math.abs

class CookExplainDialogFragment : BaseDialogFragment(), View.OnClickListener {

    var callback: (() -> Unit)? = null

    private val personVipViewModel: PersonVipViewModel by lazy {
        PersonVipViewModel()
    }
    private val cookExplainAdapter: CookExplainAdapter by lazy {
        CookExplainAdapter()
    }
    private lateinit var rllCookExplain: RoundLinearLayout
    private lateinit var imgClose: ImageView
    private lateinit var vpCookExplain: ViewPager2

    /**
     * This must run before the listener and pager setup below, since both read these lateinit
     * fields.
     */
    private fun initView(view: View) {
        vpCookExplain = view.findViewById(R.id.vp_cook_explain)
        rllCookExplain = view.findViewById(R.id.rll_cook_explain)
        imgClose = view.findViewById(R.id.img_close)

        bindClickListeners()
        setupViewPager()
    }

    private fun bindClickListeners() {
        rllCookExplain.setOnClickListener(this)
        imgClose.setOnClickListener(this)
    }

    private fun setupViewPager() {
        val pageMargin = ViewUtil.dpToPx(14f)
        val pageIndent = ViewUtil.dpToPx(22f)
        // With a 14dp margin and a 22dp indent, each side of the inner list gets 36dp of padding,
        // which with clipToPadding off leaves part of the neighbouring pages visible.
        val offsetPx = pageIndent + pageMargin

        (vpCookExplain.getChildAt(0) as RecyclerView).apply {
            setPadding(offsetPx, 0, offsetPx, 0)
            clipToPadding = false
        }

        val compositePageTransformer = CompositePageTransformer().apply {
            addTransformer(MarginPageTransformer(pageMargin))
            // Vertical scale runs from 1.0 at the centred page (position 0) to 0.9 at one page
            // away; at position 0.5 it is 0.95.
            addTransformer { page, position ->
                page.scaleY = 0.9f + (1 - abs(position)) * 0.1f
            }
        }
        vpCookExplain.setPageTransformer(compositePageTransformer)

        // Every card, whatever its position, opens the same VIP screen.
        cookExplainAdapter.setOnItemClickListener { _, _, _ ->
            openVipActivity()
        }
        vpCookExplain.adapter = cookExplainAdapter
    }

    private fun openVipActivity() {
        PersonalVipActivity.start(requireContext(), 2)
    }

    private fun showFreeTrialDialog() {
        DialogHelper.showTitleSubtitleDialog(
            childFragmentManager,
            title = getString(R.string.vip_free_trial_title),
            subTitle = getString(R.string.vip_free_trial_content),
            sureState = View.OnClickListener {
                personVipViewModel.openVipFreeTrial("recipe", UserAccountManager.getInstance().getUserId())
            }
        )
    }

    private fun initData() {
        cookExplainAdapter.setNewData(buildExplainItems())
    }

    private fun buildExplainItems(): List<VipPrivilegeDetail> {
        val result = mutableListOf<VipPrivilegeDetail>()
        val titles = resources.getStringArray(R.array.cook_explain_title)
        val contents = resources.getStringArray(R.array.cook_explain_content)
        val pictures = SkinThemeManager.getInstance().icons

        // Titles drive the count, so contents and icons need at least as many entries or indexing
        // throws; an empty title array gives an empty list.
        for (i in 0..titles.lastIndex) {
            result.add(VipPrivilegeDetail().apply {
                icon = pictures[i]
                title = titles[i]
                content = contents[i]
            })
        }
        return result
    }

    /**
     * This is delivered on the main thread; any CloseEvent type other than 0 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseEvent(event: EventModels.CloseEvent) {
        if (event.type == 0) {
            dismissAllowingStateLoss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog?.apply {
            window?.apply {
                setBackgroundDrawableResource(R.color.transparent)

                // The attributes are edited and then assigned back, since the window applies
                // layout changes when its attributes are set.
                val layoutParams = attributes.apply {
                    gravity = Gravity.CENTER
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                }
                attributes = layoutParams
                setWindowAnimations(R.style.pop_anim)
            }
        }
    }

    override fun onClick(v: View?) {
        // Clicks rejected by the throttle are dropped before the id is read; v is assumed
        // non-null.
        if (!ClickThrottle.isClickAllowed()) return
        when (v!!.id) {
            R.id.img_close -> {
                dismissAllowingStateLoss()
            }
            R.id.rll_cook_explain -> {
                openVipActivity()
            }
        }
    }

    override fun shouldApplyWindowStyle(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegistered check keeps a second register call from throwing in EventBus, and
        // onDestroy undoes the registration the same way.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.apply {
            // Window features must be requested before content is added, which happens once this view is made.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        // With a null root, attachToRoot is ignored, so the inflated view itself is returned
        // without parent layout params.
        val view = inflater.inflate(R.layout.dialog_cook_explain, null, true)
        initView(view)
        // Data is loaded only after initView has attached the adapter to the pager.
        initData()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
