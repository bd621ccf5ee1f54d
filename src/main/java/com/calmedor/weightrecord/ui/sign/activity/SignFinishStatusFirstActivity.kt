/*
 * Shows the result page after a food or exercise card or a weight note is saved: a header with the
 * day's records and calorie figures, then a list of suggestion items, banners and ads. onInit
 * reads the card, weight note, time and type from the intent, then wires the observers and the
 * header. It asks SignCardManager to load the day's items; that callback runs reloadData, which
 * fills the header and requests the diet plan. The diet-plan observer computes the calorie summary
 * and sets planLoaded, and sharing waits for that flag. requestPunchData triggers the suggestion
 * and punch-post observers, which add items to the adapter. onNewIntent resets the same state and
 * repeats the load, so fields such as eventTime, signType, signCard and weightNoteRequest are
 * shared by every step.
 */
package com.calmedor.weightrecord.ui.sign.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.anythink.nativead.api.NativeAd
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.BBsPost
import com.calmedor.weightrecord.common.bean.BannerEntryResponse
import com.calmedor.weightrecord.common.bean.WeightNoteRequest
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.db.PageTracker
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.login.UserAccountManager as UserManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsHomeBean
import com.calmedor.weightrecord.mvvm.logic.model.RelationRecordData
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.mvvm.logic.model.SignUserSuggest
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignFoodViewModel
import com.calmedor.weightrecord.ui.adapter.SignSuggestAdapter
import com.calmedor.weightrecord.ui.adapter.SignSuggestItem
import com.calmedor.weightrecord.ui.adapter.holder.SignFinishNewHolder
import com.calmedor.weightrecord.ui.advert.AppAdvertInterstitialActivity
import com.calmedor.weightrecord.ui.danmu.viewmodel.BBsViewModel
import com.calmedor.weightrecord.ui.dialog.ShareSignDataDialog
import com.calmedor.weightrecord.ui.dialog.behind.advert.AdvertPreviewOneFragment
import com.calmedor.weightrecord.ui.dialog.behind.emoji.EmojiAdoptABDialogFragment
import com.calmedor.weightrecord.ui.emoji.component.EmojiTools
import com.calmedor.weightrecord.ui.persional.PostContentDetailActivity
import com.calmedor.weightrecord.ui.persional.viewmodel.PersonVipViewModel
import com.calmedor.weightrecord.ui.recipes.component.DietPlanHelper
import com.calmedor.weightrecord.ui.recipes.component.GearCalculator
import com.calmedor.weightrecord.ui.recipes.component.RecipesCommonUtils
import com.calmedor.weightrecord.ui.sign.SignCardManager
import com.calmedor.weightrecord.ui.sign.component.AppCalculationUtil
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.vip.VipAdvertActivity
import com.calmedor.weightrecord.util.CalorieCalculator
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.GiftUtils
import com.calmedor.weightrecord.util.NotificationPermissionUtil as NotificationUtils
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.StringUtils
import com.calmedor.weightrecord.util.ToastUtils
import com.calmedor.weightrecord.util.VipUtils
import com.calmedor.weightrecord.util.advert.AdInfo
import com.calmedor.weightrecord.util.advert.AdManager
import com.calmedor.weightrecord.util.tools.DateTimeUtil
import kotlinx.android.synthetic.main.activity_sign_first_status.*
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable
import java.util.Date
import kotlin.math.roundToInt

class SignFinishStatusFirstActivity :
    KBaseActivity<BBsViewModel, ViewDataBinding>(),
    View.OnClickListener, CustomAdapt {
    /**
     * Day of the record in seconds since the epoch; it defaults to now / 1000 and is multiplied by
     * 1000 wherever a Date is rebuilt from it.
     */
    private var eventTime: Long = 0

    /**
     * Becomes 1000 for a weight note and the card's cardType for a sign card; it stays -1 when the
     * intent carries neither and no signType extra.
     */
    private var signType = -1

    private var dietPlan: DietPlanBean? = null
    private var signCard: SignCard? = null

    private var weightNoteRequest: WeightNoteRequest? = null

    /**
     * First set from DateTimeUtil in refreshHolder; the diet-plan observer overrides it with the
     * target plan's weight when caloryType is 3.
     */
    private var targetWeight = 0f
    /**
     * When true, going back also opens SignCardRecordActivity for eventTime.
     */
    private var toSignCardRecord = false
    /**
     * Set only after the first diet-plan emission; until then shareSignData does nothing.
     */
    private var planLoaded = false
    /**
     * Created in initViewAndListener, which runs before the first reloadData, so refreshHolder,
     * openPostDetail and updateCalorieSummary can rely on it.
     */
    private lateinit var signHolder: SignFinishNewHolder
    /**
     * The native banner currently in the list; it is destroyed when a different ad replaces it and
     * in onDestroy.
     */
    private var nativeAd: NativeAd? = null
    /**
     * Once an interstitial has shown, later onAdLoaded callbacks do not open the interstitial page
     * again.
     */
    private var interstitialShown = false


    // 从体重记录进入时为1000，finish时据此通知刷新
    private var forcedSignType: Int? = null
    /**
     * Receives the diet plan in the plan observer before updateCalorieSummary asks it for target
     * nutrients.
     */
    private val calculationUtil = AppCalculationUtil()

    /**
     * Both view models are built directly on first use rather than through a provider.
     */
    private val signBBsViewModel: SignFoodViewModel by lazy {
        SignFoodViewModel()
    }

    private val personVipViewModel: PersonVipViewModel by lazy {
        PersonVipViewModel()
    }

    //当天签到卡片
    private var signCards: ArrayList<SignCard> = ArrayList()

    /**
     * Item types used in this page: 0 punch posts, 1 native banner ad, 2 followed posts, 3
     * interacted posts, 7 server banner; the header view holds signHolder.
     */
    private val adapter : SignSuggestAdapter by lazy {
        SignSuggestAdapter()
    }


    /**
     * Both starters pass only extras that onInit and onNewIntent read back under the same keys.
     */
    companion object {
        @JvmStatic
        fun toActivity(context: Context, weightNoteRequest: WeightNoteRequest?) {
            val intent = Intent(context, SignFinishStatusFirstActivity::class.java)
            // With no weight note and no card, the page keeps the default eventTime of now and
            // signType -1.
            if (weightNoteRequest != null) {
                intent.putExtra("weightNoteRequest", weightNoteRequest)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun toActivity(
            context: Context, signCard: SignCard,
            toSignCardRecord: Boolean = false
        ) {
            val intent = Intent(context, SignFinishStatusFirstActivity::class.java)
            intent.putExtra("signCard", signCard)
            intent.putExtra("toSignCardRecord", toSignCardRecord)
            context.startActivity(intent)
        }
    }

    override fun onClick(view: View?)
    {
        // tv_save is also registered, but only tv_finish and fab_close lead to onBackPressed, so
        // the toSignCardRecord jump applies to them as well.
        if (R.id.tv_finish == view!!.id || R.id.fab_close == view.id)
        {
            onBackPressed()
        }
    }
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A positive adPageFrom extra leaves the current page untouched; any other new intent
        // rebuilds it.
        val position = intent?.getIntExtra("adPageFrom", 0)
        if ((position ?: 0) > 0) {
            return
        }
        if (intent != null) {
            // Fields are reset first so values from the previous record do not leak into a new
            // intent that lacks them.
            eventTime = intent.getLongExtra("eventTime", Date().time / 1000)
            signType = intent.getIntExtra("signType", -1)
            signCard = null
            weightNoteRequest = null

            val mSignCard = intent.getSerializableExtra("signCard")
            if (mSignCard is SignCard) {
                signCard = mSignCard
            }
            val mWeightNoteRequest: Serializable? =
                intent.getSerializableExtra("weightNoteRequest")
            // A safe cast, so a value of another type leaves weightNoteRequest null.
            weightNoteRequest = mWeightNoteRequest as? WeightNoteRequest
            // A card takes priority over a weight note. forcedSignType is not changed here, so the
            // refresh in finish depends on how the page was first opened.
            if (signCard != null) {
                eventTime = signCard!!.eventTime.toLong()
                signType = signCard!!.cardType
            } else if (weightNoteRequest != null) {
                eventTime = DateUtils.dateNumToDate(weightNoteRequest!!.dateNum!!).time / 1000
                signType = 1000
            }
            // Drops the old list items so the reload below does not append to them.
            adapter.setNewData(null)
            // The callback runs after the manager has loaded items, so reloadData sees current day
            // data.
            SignCardManager.getInstance().loadItemsAndNotify({
                reloadData()
            },-1)
            requestPunchData()
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_sign_first_status
    }



    override fun onInit(savedInstanceState: Bundle?) {
        // Makes the status bar use light text over the cl_view title area and gives the navigation
        // bar a white background with dark icons.
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .titleBar(findViewById<CoordinatorLayout>(R.id.cl_view))
            .navigationBarColorInt(Color.WHITE)
            .navigationBarDarkIcon(true)
            .init()

        eventTime = intent.getLongExtra("eventTime", Date().time / 1000)
        signType = intent.getIntExtra("signType", -1)

        val mSignCard = intent.getSerializableExtra("signCard")
        signCard = if (mSignCard is SignCard) {
            mSignCard
        } else {
            null
        }
        val mWeightNoteRequest = intent.getSerializableExtra("weightNoteRequest")
        weightNoteRequest = if (mWeightNoteRequest is WeightNoteRequest) {
            mWeightNoteRequest
        } else {
            null
        }

        // Falls back to the field's own initial value, false.
        toSignCardRecord =
            intent.getBooleanExtra("toSignCardRecord", toSignCardRecord)

        if (signCard != null) {
            eventTime = signCard!!.eventTime.toLong()
            signType = signCard!!.cardType
            // The stored current weight is cleared for a card and set to the note's weight for a
            // weight note; a null weight stores null.
            SpUtils.putString("KEY_CUR_WEIGHT_NODE", null)
        } else if (weightNoteRequest != null) {
            eventTime = DateUtils.dateNumToDate(weightNoteRequest!!.dateNum!!).time / 1000
            signType = 1000
            forcedSignType = 1000
            SpUtils.putString("KEY_CUR_WEIGHT_NODE", weightNoteRequest!!.weight?.toString())
        }

        // Observers are attached and the header is created before any load that could deliver data
        // to them.
        observe()
        initViewAndListener()
        SignCardManager.getInstance().loadItemsAndNotify({
            reloadData()
        },-1)
        requestPunchData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the native banner so it does not outlive the page.
        nativeAd?.destory()
        nativeAd = null
        // Clears the sticky pay result so a later page does not receive this one.
        if (EventBus.getDefault().getStickyEvent(AppEvents.VipPayResultEvent::class.java) != null) {
            EventBus.getDefault().removeStickyEvent(AppEvents.VipPayResultEvent::class.java)
        }
    }

    /**
     * 接受通知开关的event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotificationEvent(event: AppEvents.NotificationEvent) {
        // The tip appears only when the event reports notifications as disabled.
        if (!event.isEnabled) {
            NotificationUtils.showWarmTip(
                this,
                "开启社区消息通知，第一时间接收评论和点赞消息，不再错过每一次社区互动。",
                false
            )
        }
    }

    /**
     * Screen adaptation uses a 390dp design width, measured by width.
     */
    override fun getSizeInDp(): Float {
        return 390f
    }

    override fun isBaseOnWidth(): Boolean {
        return true
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    /**
     * Removes only the first native-ad item (type 1); the server banner (type 7) stays.
     */
    private fun removeAdItem() {
        var mAdIndex = -1
        for (index in adapter.data.indices) {
            if (adapter.data[index].type == 1) {
                mAdIndex = index
                break
            }
        }
        if (mAdIndex != -1) {
            adapter.remove(mAdIndex)
        }
    }

    private fun openPostDetail() {
        // lookStatus true opens the existing post by its id; otherwise the post editor opens for
        // this record.
        if (signHolder.lookStatus) {
            if (signCard != null) {
                if (!StringUtils.isNullOrEmpty(signCard!!.postBase)) {
                    // postBase holds the post as JSON; without an id nothing opens.
                    val bBsPost = JSON.parseObject(signCard!!.postBase, BBsPost::class.java)
                    bBsPost.id?.let {
                        PostContentDetailActivity.start(
                            this, it.toInt()
                        )
                    }
                }

            } else if (weightNoteRequest != null) {
                weightNoteRequest!!.postBase?.id?.let {
                    PostContentDetailActivity.start(
                        this, it.toInt()
                    )
                }
            }
        } else {
            if (signCard != null) {
                // Card types 2002 to 2005 open the editor with mode 5 and all others with 4; the
                // record is linked through a JSON RelationRecordData holding cardType and id.
                PostContentActivity.launch(this, signCard!!.eventTime.toLong(), if (signCard!!.cardType in 2002..2005) 5 else 4, JSON.toJSONString(RelationRecordData().apply { recordType = signCard!!.cardType; recordUniqueId = signCard!!.id }))
            } else if (weightNoteRequest != null) {
                // 找到与该体重记录创建时间一致的体重数据
                val weightChart = SignCardManager.getInstance().getWeightCharts()
                    ?.firstOrNull { item ->
                        (item.updateTime.time / 1000).toInt() == weightNoteRequest!!.createTime?.toInt()
                    }
                // Null when no chart's updateTime in seconds equals the note's createTime; the
                // editor then gets no weight chart.
                weightNoteRequest!!.editWeight = weightChart
                PostContentActivity.launchWithRequest(this, weightNoteRequest!!)
            }

        }
    }

    override fun finish() {
        // Only pages opened from a weight note whose day is today ask for a refresh; a note dated
        // yesterday finishes without the event.
        if (forcedSignType == 1000
            && (DateUtils.isSameDay(
                Date(),
                Date(eventTime * 1000)
            ))
        ) {
            SignCardManager.getInstance().setNeedRefresh(true)
            EventBus.getDefault().post(AppEvents.SignFinishEvent())
        }
        super.finish()
        // Uses an empty enter animation and a slide-down exit for this page.
        overridePendingTransition(
            R.anim.activity_anim_empty,
            R.anim.activity_out_to_down
        )
    }

    /**
     * 刷新头部并请求饮食计划
     */
    private fun reloadData() {
        refreshHolder()
        // The plan is requested for the day of eventTime, so a past record uses that day's plan.
        signBBsViewModel.getTodayDietPlan(DateUtils.getDateNum(Date(eventTime * 1000)))
    }


    private fun refreshHolder() {
        // The manager is taken with the application context; the same singleton is reached without
        // a context below.
        val signDataManager = SignCardManager.getInstance(MainApplication.mContext)
        var post: BBsPost? = null
        if (signCard != null) {
            if (StringUtils.isNullOrEmpty(signCard!!.postBase)) {
                post = null
            } else {
                post = JSON.parseObject(signCard!!.postBase, BBsPost::class.java)
            }
        } else if (weightNoteRequest != null) {
            if (weightNoteRequest!!.postBase != null) {
                post = weightNoteRequest!!.postBase
            } else {
                post = null
            }
        }
        // 动态有文字或图片时为true
        var hasPostContent = false
        if (post != null) {
            if (post.text.isNullOrBlank()) {
                if (!post.images.isNullOrEmpty()) {
                    hasPostContent = true
                }
            } else {
                hasPostContent = true
            }
        }

        // The header icon reflects whether there is a post with text or images to view.
        signHolder.setLookStatusIcon(hasPostContent)

        targetWeight = DateTimeUtil.getTargetWeight(eventTime.toInt(), true)


        // A day without cards yields an empty list rather than null.
        signCards = SignCardManager.getInstance().getSignCardsOnDay(eventTime) ?: ArrayList()
        val weightChart =
            signDataManager.getWeightChart(eventTime.toInt(), true)
        signHolder.bind(
            signType,
            eventTime,
            weightChart,
            signCards,
            weightNoteRequest
        )
    }


    /**
     * Maps the record kind to the punch-post type: 1000 gives 3, 1001 to 1007 give 4, 2001 to 2005
     * give 5, and anything else, including -1, gives 2.
     */
    private fun getPunchType():Int{
        when(signType){
            1000-> return 3
            1001, 1002, 1003, 1004, 1005, 1006, 1007-> return 4
            2001, 2002, 2003, 2004, 2005->return 5
            else ->return 2
        }

    }

    private fun requestPunchData() {
        viewModel.loadSignUserSuggest(2, UserManager.getInstance().getUserId(),2)
        // Without a weight note the weight sent is 0f.
        viewModel.loadPunchPosts(weightNoteRequest?.weight?:0f,UserManager.getInstance().getUserId(),getPunchType())
    }



    /**
     *  初始化视图和头部
     */
    private fun initViewAndListener() {
        val instance = SkinThemeManager.getInstance()
        val colorStart =
            instance.getColor("COMMON_BUTTON_START_COLOR")
        val colorEnd =
            instance.getColor("COMMON_BUTTON_END_COLOR")
        val colorCommon = instance.getColor("COMMON_NEW_BASIC_BUTTON")

        // The skin gradient is applied only when the button background is a GradientDrawable;
        // other backgrounds are left unchanged.
        val gradientDrawable = tv_save?.background as? GradientDrawable
        gradientDrawable?.colors = intArrayOf(colorStart, colorEnd)


        tv_finish.setOnClickListener(this)
        tv_save.setOnClickListener(this)

        // Inflated without a parent because the adapter attaches it as its header.
        val headerView = layoutInflater.inflate(R.layout.item_sign_finish_header_new, null)
        signHolder = SignFinishNewHolder(headerView)

        signHolder.applySkinTheme(colorStart,colorEnd,colorCommon)
        // The holder reports index 1 for viewing or editing the post and any other index for
        // sharing.
        signHolder.onActionListener = { index ->
            // 1：查看或编辑动态，其余：分享
            if (index == 1) {
                openPostDetail()
            } else {
                shareSignData()
            }
        }

        rv_sign_finish.adapter = adapter
        // No item animator, so inserting banners at position 0 does not animate the list.
        rv_sign_finish.itemAnimator = null
        rv_sign_finish.setOnItemClickListener(::onItemClick)
        adapter.setHeaderView(headerView)
        // Keeps the header visible even when the list has no items.
        adapter.setHeaderAndEmpty(true)
    }
    private fun onItemClick(view: View?, position: Int) {
        //点击item事件

    }


    private fun shareSignData() {
        // A tap before the diet plan arrives is ignored, because the share dialog needs the plan.
        if (planLoaded) {
            val signCardItemList = SignCardManager.getInstance(MainApplication.mContext).getDayItemsFiltered(
                eventTime.toInt(),
                false, true,
                false, false,
                false
            )
            // hasAd becomes true when any item of the day carries a weight record.
            var hasAd = false
            if (signCardItemList?.isNotEmpty()==true)
            {
                for (item in signCardItemList) {
                    if (item.weightChart != null) {
                        hasAd = true
                        break
                    }
                }
            }

            // Sharing proceeds when the day has cards or any item carrying a weight chart; with
            // neither, only the toast appears.
            val releaseAddAmountList =
                SignCardManager.getInstance().getSignCardsOnDay(eventTime) ?: ArrayList()
            if (releaseAddAmountList.isEmpty()&&!hasAd)
            {
                showToast("请添加记录后再分享~")
            }else
            {
                // The ad-free hint in the header is hidden before the share dialog opens.
                signHolder.hideShareAdFree()
                showShareDialog()
            }
        }

    }


    private fun loadBannerAd()
    {
        // Skipped entirely when VipUtils says ads should not show.
        if (!VipUtils.shouldShowAd()) return

        // Banner width is the screen width minus 32dp; on a 1080px screen at density 3 that is
        // 1080 - 96 = 984px.
        val width: Int = DensityUtil.getScreenWidth() - DensityUtil.dpToPx(32F)

        AdManager.getInstance()
            .loadBannerAd(this, width, object: AdManager.AdListener {
                override fun onAdClose(error: Boolean) {
                    removeAdItem()
                }

                override fun onAdLoaded(adInfo: AdInfo) {
                    if (!isFinishing && !isDestroyed) {
                        // A new ad object replaces the old one, which is destroyed first; the same
                        // object is only re-added.
                        if (nativeAd !== adInfo.nativeAd) {
                            nativeAd?.destory()
                        }
                        nativeAd = adInfo.nativeAd
                        val item = SignSuggestItem()
                        item.setType(1)
                        item.setAdInfo(adInfo)
                        // The ad goes to the top of the list, above the suggestion items.
                        adapter.addData(0, item)
                    }
                }
            })

    }

    private fun loadInterstitialAd(interAdvCD:Int)
    {
        if (!VipUtils.shouldShowAd()) return

        AdManager.getInstance()
            .loadInterstitialAd(this, "KEY_FINISH_INTERSTITIAL_TIME", interAdvCD, object: AdManager.AdListener {
                override fun onAdClick() {
                    // Clicks are reported only for users in the sign-finish free-ad group.
                    if (UserManager.getInstance().getCurrentUser().isSignFinishFreeAdAB())
                    {
                        reportAdClicked()
                    }
                }

                override fun onAdClose(error: Boolean) {
                    EventBus.getDefault().post(AppEvents.AdEvents.AdCloseEvent())
                }

                override fun onAdShow() {
                    SpUtils.putLong("KEY_FINISH_INTERSTITIAL_TIME",System.currentTimeMillis())
                    interstitialShown = true
                    EventBus.getDefault().post(AppEvents.AdEvents.AdShowEvent())
                }

                override fun onAdLoaded(adInfo: AdInfo) {
                    // The interstitial page starts only when this page is alive, none has shown
                    // yet, isActive holds and an interstitial ad was delivered.
                    if (!isFinishing&&!isDestroyed)
                    {
                        if (interstitialShown)return

                        if (isActive() && adInfo.interstitialAd != null) {
                            AppAdvertInterstitialActivity.start(this@SignFinishStatusFirstActivity)
                        }
                    }
                }
            })
    }

    private fun reportAdClicked()
    {
        personVipViewModel.reportEvent("IAdClicked",UserManager.getInstance().getUserId())
    }

    /**
     * 观察ViewModels
     */
    private fun observe() {
        signBBsViewModel.getDietPlanLive()
            .observe(this) { dietPlanBean: DietPlanBean? ->
                val plan = dietPlanBean ?: DietPlanHelper.getInstance().createDefaultPlan()
                dietPlan = plan
                calculationUtil.applyDietPlan(plan)
                // caloryType 3 takes the target weight from the user's target plan for that day,
                // or 0f when the plan has no weight.
                if ((dietPlan?.caloryType ?: 1) == 3) {
                    val targetPlan = UserManager.getInstance().getTargetPlan(DateUtils.getDateNum(Date(eventTime * 1000)))
                    if (targetPlan != null) {
                        targetWeight = targetPlan.targetWeight?.toFloat()?:0f
                    }
                }

                // The summary runs before planLoaded is set, with dietPlan already assigned.
                updateCalorieSummary()
                planLoaded = true
            }

        viewModel.signUserSuggestLiveData.observe(this) { signUserSuggest ->
            val data = arrayListOf<SignSuggestItem>()

            // With a server banner, the operation popup waits 1500ms so it follows the banner
            // route check, which runs at 1000ms.
            var delay = 1000L
            if (signUserSuggest.xbAdv != null) {
                val bannerItem = SignSuggestItem()
                bannerItem.setType(7)
                bannerItem.setXbAdv(signUserSuggest.xbAdv)
                // The server banner is inserted at the top directly, outside the batch built
                // below.
                adapter.addData(0, bannerItem)
                rv_sign_finish.postDelayed(
                    {
                        handleBannerRoute(signUserSuggest.xbAdv!!)
                    },
                    1000L
                )
                delay = 1000L + 500
            } else {
                loadBannerAd()
            }

            // An interstitial load is attempted on every suggestion emission.
            loadInterstitialAd(signUserSuggest.interAdvCD)


            if (!signUserSuggest.followPost.isNullOrEmpty()) {
                val followPostItem = SignSuggestItem()
                followPostItem.setType(2)
                followPostItem.setPostList(
                    if (signUserSuggest.followPost is ArrayList<*>) signUserSuggest.followPost as ArrayList<BBsHomeBean>?
                    else null
                )
                data.add(followPostItem)
            }

            if (!signUserSuggest.interactedPost.isNullOrEmpty()) {
                val interactionItem = SignSuggestItem()
                interactionItem.setType(3)
                interactionItem.setPostList(
                    if (signUserSuggest.interactedPost is ArrayList<*>) signUserSuggest.interactedPost as ArrayList<BBsHomeBean>?
                    else null
                )
                data.add(interactionItem)
            }

            // When the list is not empty and the last item is the punch post item (type 0),
            // the suggestions go before it so the punch posts stay last; otherwise they are
            // appended.
            val adapterSize = adapter.data.size
            if (adapterSize > 0) {
                if (adapter.data[adapterSize - 1].type == 0) {
                    adapter.addData(adapterSize - 1, data)
                } else {
                    adapter.addData(data)
                }
            } else {
                adapter.addData(data)
            }


            // Scrolls back to the top so items inserted at position 0 are visible.
            rv_sign_finish.smoothScrollToPosition(0)
            val logText = "opActivityData: ${JSON.toJSONString(signUserSuggest)}"
            rv_sign_finish.postDelayed({
                // Runs the operation popup, or a gift, after the delay chosen above.
                handleOpActivity(signUserSuggest, this)
            }, delay)

        }

        viewModel.punchPostsLiveData.observe(this){ mList ->
            val indexHotSearchWord = SignSuggestItem()
            indexHotSearchWord.setType(0)
            // Punch posts are always appended, so they end up last unless suggestions arrive
            // afterwards.
            indexHotSearchWord.setPostList(mList as ArrayList<BBsHomeBean>)
            adapter.addData(indexHotSearchWord)
        }
        personVipViewModel.freeAdLiveData.observe(this) {
            // The toast waits until the page is resumed.
            lifecycleScope.launchWhenResumed {
                ToastUtils.show(
                    getString(R.string.sign_finish_ad_02),
                    true
                )
            }

        }

    }


    private fun handleBannerRoute(xbAdv: BannerEntryResponse) {
        xbAdv.routePage?.let {
            // Saves the first show time of this route only once.
            if (PageTracker.getFirstShowTime(it) == null) {
                PageTracker.saveFirstShowTime(it)
            }

            // Forced opening applies only while the route has no click time recorded.
            if (PageTracker.getClickTime(it) == 0L) {
                // -1：不打开；0：直接打开；其他：距首次展示超过该秒数后打开
                when (xbAdv.forceOpenAfter) {
                    -1 -> return
                    0 -> VipAdvertActivity.into(
                        this,
                        20,
                        10
                    )
                    else -> {
                        // forceOpenAfter is compared in seconds; with 86400 and a first show at
                        // time T, the page opens once now is at least T + 86400.
                        PageTracker.getFirstShowTime(it)?.let { firstShowTime ->
                            val currentTimeInSeconds = System.currentTimeMillis() / 1000
                            if (currentTimeInSeconds - firstShowTime >= xbAdv.forceOpenAfter) {
                                VipAdvertActivity.into(
                                    this,
                                    20,
                                    10
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun updateCalorieSummary() {
        // Weight notes have no calorie summary, and a page without a card skips it as well.
        if (signType == 1000) {
            return
        }
        if (signCard != null) {
            var caloryConsume = 0F
            var exerciseMinuteAdd = 0
            var exerciseCalAdd = 0
            for (i in signCards.indices) {
                val signCardTemp = signCards[i]
                when (signCardTemp.cardType) {
                    // Types 1001, 1002, 1003, 1005, 1006 and 1007 add their foods' calories; every
                    // other type, 1004 included, is counted as exercise minutes and calories.
                    1001, 1002, 1003, 1005, 1006, 1007 -> {
                        val foods = JSON.parseArray(signCardTemp.foods, SignCard.UserSignCardFood::class.java)
                        if (foods?.isNotEmpty() == true) {
                            for (food in foods) {
                                val caloryFloat = food.caloryFloat ?: 0f
                                caloryConsume += caloryFloat.toFloat()
                            }
                        }

                    }
                    else -> {
                        val exercises = JSON.parseArray(
                            signCardTemp.exercises,
                            SignCard.UserSignCardExercise::class.java
                        )
                        exerciseMinuteAdd +=
                            CardTypeUtils.getDurationMinutes(signCardTemp.duration)
                        if (exercises?.isNotEmpty() == true) {
                            for (exercise in exercises) {
                                val calory = exercise.calory ?: 0
                                exerciseCalAdd += calory.toInt()
                            }
                        }

                    }
                }
            }
            val isExercise = CardTypeUtils.isExerciseType(signType)
            if (isExercise) {
                // Exercise cards show the standard calories for targetWeight, or 0 when there is
                // none, together with the day's remaining exercise calories.
                val standardCalStr = CalorieCalculator.getExerciseCalorieForWeight(
                    targetWeight
                )
                val standardCal = standardCalStr ?: 0

                val exerciseCalRemain = SignCardManager.getInstance().getExerciseCalorie(eventTime)
                signHolder.bindSportData(signCard, exerciseCalRemain.toInt(), standardCal)
            } else {
                val signCardCal = signCard?.calory ?: 0
                val signCardCarb = signCard?.carbohydrate ?: 0f
                val signCardFat = signCard?.fat ?: 0f
                val signCardProteinJinGe = signCard?.protein ?: 0f

                // dietPlan was set by the observer that calls this method, so the non-null
                // assertion holds here.
                val targetCalory = RecipesCommonUtils.resolvePlanCalories(dietPlan!!,targetWeight)
                // Splits the day's target calories down to this card's type.
                val targetCaloryRemain = CalorieCalculator.getCardAmountByCalorie(signCard!!.cardType, targetCalory)
                // For example, a target of 1800, 600 eaten, 300 exercise calories over 30 minutes
                // at targetWeight 60 gives 300 - 30 = 270, so 1800 - 600 + 270 = 1470.
                val mCalorySummary = targetCalory - caloryConsume + (exerciseCalAdd - (exerciseMinuteAdd * targetWeight / 60).roundToInt())
                val mNutritionRatio = calculationUtil.calculateTargetCalorie(signCard!!.cardType,targetCaloryRemain)
                // Grades the card's calories and macros against this card's targets; missing
                // targets count as 0.
                val nutritionMatch = GearCalculator.calculateMatchLevel(targetCaloryRemain, mNutritionRatio.tarCarbohydrate
                        ?: 0, mNutritionRatio.tarProtein ?: 0, mNutritionRatio.tarFat ?: 0,
                    signCardCal.toFloat(), signCardCarb, signCardProteinJinGe, signCardFat, dietPlan?.matchVectors)
                signHolder.bindCalorieData(
                    signCardCal,
                    mCalorySummary.roundToInt(),
                    targetCalory,
                    targetCaloryRemain,
                    caloryConsume.roundToInt(),
                    nutritionMatch
                )
            }
        }
    }

    // 分享卡片
    private fun showShareDialog() {
        // The ratio parts go to the dialog as first, third, second.
        val ratio = DietPlanHelper.getInstance().calcMacroRatios(dietPlan)
        val myDialog = ShareSignDataDialog().apply {
            // Without a plan, the dialog falls back to the literal defaults below and today's date
            // as the start day.
            setDialogData(
                0,
                signCards,
                dietPlan?.planName?:"均衡饮食",
                eventTime.toInt(),
                dietPlan?.year?:1995,
                dietPlan?.sex?:1,
                dietPlan?.height?:175,
                dietPlan?.activityModel?:1,
                dietPlan?.caloryGap?:1,
                targetWeight,
                dietPlan?.startDateNum?: DateUtils.getDateNum(Date()),
                dietPlan?.caloryType?:1,
                dietPlan?.customCalory?:0,
                ratio.first, ratio.third, ratio.second,
                dietPlan?.ratioType ?: 1
            )
        }
        myDialog.show(supportFragmentManager, "shareDialog")
    }

    override fun onBackPressed() {
        // The record page is opened before the normal back handling closes this one.
        if (toSignCardRecord){
            SignCardRecordActivity.toActivity(this, eventTime)
        }
        super.onBackPressed()
    }

    /**
     * 收到关闭事件后结束页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseFirstStatusEvent(event: AppEvents.CloseFirstStatusEvent) {

        // Goes through finish, so the weight-note refresh there still applies.
        finish()
    }

    private fun handleOpActivity(
        signUserSuggest: SignUserSuggest,
        firstStatusActivity: SignFinishStatusFirstActivity,
    ) {

        // share_pet_invite stores the data and shows the adopt dialog only with a non-empty
        // emojiParam; ad_mode_notification shows the preview only when group is above 0; any other
        // code, or no data, shows the gift.
        var opActivityData = signUserSuggest.opActivityData
        if (opActivityData?.code == "share_pet_invite") {
            EmojiTools.saveOpActivityData(opActivityData)
            if (opActivityData.emojiParam.isNullOrEmpty().not()) {
                opActivityData.let { data ->
                    EmojiAdoptABDialogFragment.showDialog(firstStatusActivity.supportFragmentManager, data)
                }
            }
        } else if (opActivityData?.code == "ad_mode_notification") {
            opActivityData.advertParam?.also { param ->
                if (param.group > 0) {
                    // regDays defaults to 1, and the flag is true only for group 1.
                    AdvertPreviewOneFragment.show(
                        firstStatusActivity.supportFragmentManager,
                        param.regDays ?: 1,
                        param.group == 1
                    )
                }
            }
        } else {
            GiftUtils.showGift(signUserSuggest.giftInfo)
        }

    }

    @Subscribe
    fun onSignDataCompleteEvent(event: com.calmedor.weightrecord.common.EventbusIds.OnSignDataCompleteEvent?) {
    }

}
