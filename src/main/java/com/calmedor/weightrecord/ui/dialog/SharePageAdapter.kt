/*
 * Backs a fixed three-page pager of share previews: a text page, a picture page built from sign
 * cards, and a weight page captured as an image. Each page's view type equals its position, and
 * each holder is created once, cached in a field, and detached for reuse on later create calls.
 * The dialog first pushes its data through updateShareData, which binding then reads, mainly
 * timestamp and shareSignList. The text page sends its current text back through
 * dialog.setShareContent, and share-mode taps are forwarded to the listener registered with
 * setShareModeListener.
 */
package com.calmedor.weightrecord.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.sdk.android.oss.ClientException
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.calmedor.weightrecord.common.SignedImageUrl
import com.calmedor.weightrecord.common.transform.RoundedCornersTransformation2
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.util.ColorUtils
import com.calmedor.weightrecord.util.ResourceUtils
import com.calmedor.weightrecord.util.ScreenshotUtil
import com.fenvatia.library.util.DateHelper
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean
import com.calmedor.weightrecord.ui.adapter.SignCardShareDataAdapter
import com.calmedor.weightrecord.ui.adapter.SignCardShareTextAdapter
import com.calmedor.weightrecord.ui.sign.activity.CustomTxtEditActivity
import com.calmedor.weightrecord.ui.skin.HomeWeightShareView
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.util.SignCardFormatter
import com.calmedor.weightrecord.util.DateUtils
import com.calmedor.weightrecord.util.StringUtils
import com.calmedor.weightrecord.util.TopicParser
import java.util.Date

/**
 * The weight page casts context to AppCompatActivity and FragmentActivity, so this adapter expects
 * an activity context rather than an application context.
 */
class SharePageAdapter(val context: Context, val dialog: ShareSignDataDialog) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * These constants double as adapter positions, because getItemViewType returns the
         * position itself: 0 is text, 1 is weight, 2 is picture.
         */
        const val TYPE_TXT = 0
        const val TYPE_WEIGHT = 1
        const val TYPE_PIC = 2
    }

    /**
     * Cards shown on the picture page; both inner adapters are built from this list each time that
     * page is bound.
     */
    var shareSignList = ArrayList<ShareCardItem>()

    var signCards = ArrayList<SignCard>()

    /**
     * Copied into dietPlanBean.planName whenever updateShareData runs.
     */
    private var dietPlanName = "均衡饮食"

    /**
     * Seconds, not milliseconds: readers multiply it by 1000L, and the Long literal keeps a value
     * of about 1.7 billion from overflowing Int when scaled.
     */
    var timestamp = 0

    var year = 0

    var sex = 1

    var height = 160

    /**
     * Kept non-null in practice, because updateShareData replaces a null argument with 1.
     */
    private var activityModel: Int? = 1

    var caloryGap: Int? = null

    var weight = 0f

    var planIndex = 0

    var caloryType: Int? = null

    var customCalory: Int? = null

    var carbohydrateRatio: Int? = null //碳水化合物

    var fatRatio: Int? = null //脂肪

    var proteinRatio: Int? = null //蛋白质

    var ratioType: Int? = null

    /**
     * Rebuilt from the fields above on every updateShareData call, so it never reflects later
     * single-field edits.
     */
    var dietPlanBean: DietPlanBean? = null

    /**
     * Both are recreated in bindPicHolder; selectPicType only swaps which one the list shows.
     */
    var shareDataAdapter: SignCardShareDataAdapter? = null
    var shareTextAdapter: SignCardShareTextAdapter? = null

    /**
     * One cached holder per page, filled lazily by onCreateViewHolder and read by
     * setHolderVisible.
     */
    var picHolder: PicViewHolder? = null
    var txtHolder: TxtViewHolder? = null
    var weightHolder:WeightViewHolder? = null

    /**
     * Wires the three style chips and the edit link to selectTxtType, then selects chip 0, so
     * every bind resets the text page to its first style and rewrites the dialog's content. The
     * share-mode callback reads onShareModeListener only when a tap happens, so
     * setShareModeListener must have run before the user taps.
     */
    private fun initTxtShareTypeCheckEvent(holder: TxtViewHolder) {
        holder.run {
            normalTypeLayout.setOnClickListener {
                selectTxtType(0, holder)
            }
            simpleTypeLayout.setOnClickListener {
                selectTxtType(1, holder)
            }
            customTypeLayout.setOnClickListener {
                selectTxtType(2, holder)
            }
            editTxtText.setOnClickListener{
                selectTxtType(3, holder)
            }

            selectTxtType(0, holder)

            setShareTypeListener {
                onShareModeListener.invoke(it)
            }
        }

    }

    var shareStyle = 0

    /**
     * Replaces all page state in one call but does not notify the adapter, so the caller must
     * refresh pages already bound. planIndex defaults to 0, and an explicit null throws
     * NullPointerException at the non-null assertion.
     */
    fun updateShareData(shareSignList: ArrayList<ShareCardItem>,
                        signCards: ArrayList<SignCard>,
                        dietPlanName: String,
                        timestamp: Int,
                        year: Int,
                        sex: Int,
                        height: Int,
                        activityModel: Int?,
                        caloryGap: Int?,
                        weight: Float,
                        planIndex: Int? = 0,
                        caloryType: Int?,
                        customCalory: Int?,
                        carbohydrateRatio: Int? = null, //碳水化合物
                        fatRatio: Int? = null, //脂肪
                        proteinRatio: Int? = null, //蛋白质
                        ratioType: Int? = null,
                        shareStyle: Int = 0) {
        this.shareSignList = shareSignList
        this.signCards = signCards
        this.dietPlanName = dietPlanName
        this.timestamp = timestamp
        this.year = year
        this.sex = sex
        this.height = height
        this.activityModel = activityModel ?: 1
        this.caloryGap = caloryGap
        this.weight = weight
        this.planIndex = planIndex!!
        this.caloryType = caloryType
        this.customCalory = customCalory
        this.carbohydrateRatio = carbohydrateRatio
        this.fatRatio = fatRatio
        this.proteinRatio = proteinRatio
        this.ratioType = ratioType
        this.shareStyle = shareStyle

        // Runs after the fields are assigned, so activityModel here is already the coerced value,
        // never null.
        dietPlanBean = DietPlanBean().apply {
            planName = dietPlanName
            this.year = this@SharePageAdapter.year
            this.sex = this@SharePageAdapter.sex
            this.height = this@SharePageAdapter.height
            this.activityModel = this@SharePageAdapter.activityModel
            this.carbohydrateRatio = this@SharePageAdapter.carbohydrateRatio
            this.fatRatio = this@SharePageAdapter.fatRatio
            this.proteinRatio = this@SharePageAdapter.proteinRatio
            this.caloryGap = this@SharePageAdapter.caloryGap
            this.caloryType = this@SharePageAdapter.caloryType
            this.customCalory = this@SharePageAdapter.customCalory
            this.ratioType = this@SharePageAdapter.ratioType
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindUserHead(headView:ImageView, name:TextView, timeText:TextView, isPic:Boolean) {
        val userModel = UserAccountManager.getInstance().getCurrentUser()

        // Only ClientException thrown synchronously by the resolve call is caught; the name and
        // caption below are set either way.
        try {//获取用户头像
            OssManager.getInstance().resolveResizedUrl(userModel.socialAvatar) {
                if (context is Activity) {
                    if (context.isFinishing || context.isDestroyed) {
                        return@resolveResizedUrl
                    }
                }
                if (StringUtils.isNotNullOrEmpty(it?.toString())) {
                    // The callback value may already be a SignedImageUrl; otherwise its string
                    // form is wrapped in one.
                    Glide.with(context).load(it as? SignedImageUrl ?: SignedImageUrl(it.toString()))
                            .transform(CircleCrop())
                            .into(headView)
                } else {
                    Glide.with(context).load(R.drawable.ic_user_def_avatar)
                            .transform(CircleCrop())
                            .into(headView)
                }

            }

        } catch (e: ClientException) {
            e.printStackTrace()
        }
        name.text = userModel.socialName
        if (isPic) {
            timeText.text = "${DateHelper.formatDate(Date(timestamp * 1000L), "MM/dd")} 打卡记录"
        } else {
            timeText.text = "打卡 第${calcDayCount(Date())}天"
        }
    }

    /**
     * Types 0 and 1 build the day-record text and hide the edit link, differing only in the second
     * argument: true for 0, false for 1. Any other type shows the stored custom text with the edit
     * link, and swaps to the empty placeholder when no custom text exists.
     */
    private fun updateTxtContent(type:Int = 0, holder: TxtViewHolder) {
        var content = ""
        when(type) {
            0, 1 -> {
                holder.emptyLayout.visibility = View.GONE
                holder.shareText.visibility = View.VISIBLE
                holder.editTxtText.visibility = View.GONE
                val simpleShare = type == 0
                content = SignCardFormatter.buildDayRecordText(timestamp.toLong(),
                        simpleShare,
                        null,
                        null,
                        true,
                        true,
                        true)
            }
            else -> {
                if (CardTypeUtils.hasCustomText()) {
                    holder.emptyLayout.visibility = View.GONE
                    holder.shareText.visibility = View.VISIBLE
                } else {
                    holder.emptyLayout.visibility = View.VISIBLE
                    holder.shareText.visibility = View.GONE
                }
                holder.editTxtText.visibility = View.VISIBLE
                content = CardTypeUtils.getCustomText(timestamp.toLong())
            }
        }
        // The view gets the parsed, styled text, while the dialog receives the raw string, so what
        // is shared matches the preview's source text.
        holder.shareText.text = TopicParser.parse(content, null, context)
        dialog.setShareContent(content)
    }

    /**
     * Highlights the chosen chip, outlines the other two, then refreshes the content. Type 3 only
     * opens the editor, leaving the selection and text unchanged; edited text appears only once
     * chip 2 is tapped again or the page is rebound.
     */
    private fun selectTxtType(type:Int,holder: TxtViewHolder) {
        val basicColor = SkinThemeManager.getInstance().getColor("COMMON_NEW_BASIC_BUTTON")
        val textColor = ResourceUtils.getColor(R.color.color_333333)
        val strokeColor = ResourceUtils.getColor(R.color.color_33979797)

        when(type) {
            0 -> {
                setRoundTypeSelectedColor(holder.normalTypeLayout, holder.normalText, basicColor)
                setRoundTypeSelected(holder.simpleTypeLayout, holder.simpleText, textColor, strokeColor)
                setRoundTypeSelected(holder.customTypeLayout, holder.customText, textColor, strokeColor)
                updateTxtContent(0, holder)
            }
            1 -> {
                setRoundTypeSelectedColor(holder.simpleTypeLayout, holder.simpleText, basicColor)
                setRoundTypeSelected(holder.normalTypeLayout, holder.normalText, textColor, strokeColor)
                setRoundTypeSelected(holder.customTypeLayout, holder.customText, textColor, strokeColor)
                updateTxtContent(1, holder)
            }
            2 -> {
                setRoundTypeSelectedColor(holder.customTypeLayout, holder.customText, basicColor)
                setRoundTypeSelected(holder.normalTypeLayout, holder.normalText, textColor, strokeColor)
                setRoundTypeSelected(holder.simpleTypeLayout, holder.simpleText, textColor, strokeColor)
                updateTxtContent(2, holder)
            }
            3 -> {
                CustomTxtEditActivity.launch(context)
            }
        }
    }

    /**
     * Type 0 shows the text adapter with the divider hidden; type 1 shows the data adapter with
     * the divider visible. Other values change only the image height below.
     */
    private fun selectPicType(type:Int, holder: PicViewHolder) {
        val basicColor = SkinThemeManager.getInstance().getColor("COMMON_NEW_BASIC_BUTTON")
        val textColor = ResourceUtils.getColor(R.color.color_333333)
        val strokeColor = ResourceUtils.getColor(R.color.color_33979797)

        when(type) {
            0 -> {
                setRoundTypeSelectedColor(holder.imgTextTypeLayout, holder.imgTextText, basicColor)
                setRoundTypeSelected(holder.dataTypeLayout, holder.dataText, textColor, strokeColor)
                holder.signDataList.adapter = shareTextAdapter
                holder.lineView.visibility = View.GONE
            }
            1 -> {
                setRoundTypeSelectedColor(holder.dataTypeLayout, holder.dataText, basicColor)
                setRoundTypeSelected(holder.imgTextTypeLayout, holder.imgTextText, textColor, strokeColor)
                holder.signDataList.adapter = shareDataAdapter
                holder.lineView.visibility = View.VISIBLE
            }
        }
        // Posted so it runs after layout, when shareLayout has a measured height. Read earlier,
        // the height would still be 0, and the background image would not stretch to cover the
        // card.
        holder.shareLayout.post {
            val lpg = holder.sharePicImage.layoutParams as FrameLayout.LayoutParams
            lpg.height = holder.shareLayout.height
            holder.sharePicImage.layoutParams = lpg
        }

    }

    /**
     * Accessing it before setShareModeListener runs throws UninitializedPropertyAccessException.
     */
    private lateinit var onShareModeListener:(Boolean)->Unit

    fun setShareModeListener(onShareModeListener: (Boolean) -> Unit) {
        this.onShareModeListener = onShareModeListener
    }

    private fun bindPicHolder(holder: PicViewHolder) {
        // Counts days up to the record's own date, not today; this differs from the weight page,
        // which calls bindUserHead with isPic false.
        val dayCount = calcDayCount(Date(timestamp * 1000L))
        bindUserHead(holder.headImage, holder.nameText, holder.timeText, true)
        shareDataAdapter = SignCardShareDataAdapter(shareSignList)
        shareTextAdapter = SignCardShareTextAdapter(shareSignList, dayCount)
        holder.signDataList.layoutManager = LinearLayoutManager(context)
        holder.signDataList.isNestedScrollingEnabled = false

        // Skin type 2 gets the blue background; every other skin falls back to the red one.
        when(SkinThemeManager.getInstance().getSkinType()) {
            2 -> {
                holder.sharePicImage.setImageResource(R.drawable.ic_sign_share_pic_blue)
            }
            else -> {
                holder.sharePicImage.setImageResource(R.drawable.ic_sign_share_pic_red)
            }
        }
        holder.tipText.text = "体重小本 第${dayCount}天"
        holder.imgTextTypeLayout.setOnClickListener {
            selectPicType(0, holder)
        }
        holder.dataTypeLayout.setOnClickListener {
            selectPicType(1, holder)
        }

        // Starts in text mode, so the adapter and divider are set before the first draw.
        selectPicType(0, holder)
    }

    private fun bindTxtHolder(holder: TxtViewHolder) {
        initTxtShareTypeCheckEvent(holder)
    }

    /**
     * A cached itemView may still be attached to a previous parent, and RecyclerView adding a view
     * that already has a parent throws IllegalStateException, so it is detached first.
     */
    private fun removeFromParent(view: View?) {
        if (view == null) return
        if (view.parent == null) return
        if (view.parent !is ViewGroup) return
        (view.parent as ViewGroup).removeView(view)
    }

    /**
     * Renders HomeWeightShareView inside flShareView, snapshots it with ScreenshotUtil, and shows
     * the bitmap in shareWeightImage with 10dp rounded corners. When the view later reports its
     * top image, that bitmap fills the background and postWeightImageLoad takes a fresh snapshot.
     */
    private fun bindWeightHolder(holder: WeightViewHolder) {
        val basicColor = SkinThemeManager.getInstance().getColor("COMMON_NEW_BASIC_BUTTON")
        setRoundTypeSelectedColor(holder.normalTypeLayout, holder.normalText, basicColor)
        bindUserHead(holder.headImage, holder.nameText, holder.timeText, false)

        holder.weightShareView.setOnCustomTopImageListener {
            holder.shareWeightBgImage.setImageBitmap(it)
            holder.shareWeightBgView.visibility = View.VISIBLE

            postWeightImageLoad(holder)

        }
        holder.weightShareView.reload()
        holder.weightShareView.post {
            // Example: a 1080px screen at density 3 gives width 1080 − 120 = 960, and scale (960 −
            // 270) / 960 ≈ 0.72. The pivot sits at top centre, so the view shrinks toward its top
            // middle.
            val width = ViewUtil.getScreenWidth().toFloat() - ViewUtil.dpToPx(40f)
            val scale = (width - ViewUtil.dpToPx(90f))/(width)
            holder.weightShareView.pivotX = width/2
            holder.weightShareView.pivotY = 0f
            holder.weightShareView.scaleX = scale
            holder.weightShareView.scaleY = scale

            // Runs 100 ms after the layout post. The image height is set to the scaled view
            // height, so a 1000px view yields a 720px image at the scale above. flShareView is
            // hidden once the snapshot has been handed to Glide.
            holder.weightShareView.postDelayed({
                if ((context as AppCompatActivity).isDestroyed) {
                    return@postDelayed
                }
                val lp = holder.shareWeightImage.layoutParams as FrameLayout.LayoutParams
                lp.height = (holder.weightShareView.height * scale).toInt()
                holder.shareWeightImage.layoutParams = lp
                Glide.with(context as FragmentActivity)
                        .load(ScreenshotUtil.captureView(holder.weightShareView))
                        .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation2(ViewUtil.dpToPx(10f))).dontAnimate())
                        .into(holder.shareWeightImage)
                holder.flShareView.visibility = View.GONE
            },100)

        }
    }

    /**
     * Re-captures the weight view after the next layout pass, so the top image just received is
     * included; it skips the work if the activity is already destroyed.
     */
    private fun postWeightImageLoad(holder: WeightViewHolder) {
        holder.weightShareView.post {
            if (context is AppCompatActivity)  {
                if (context.isDestroyed) {
                    return@post
                }
            }
            Glide.with(context)
                    .load(ScreenshotUtil.captureView(holder.weightShareView))
                    .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation2(ViewUtil.dpToPx(10f))).dontAnimate())
                    .into(holder.shareWeightImage)
        }

    }

    /**
     * Selected look: the chip style gets the colour at 0.15 alpha as its first argument, and the
     * label takes the full colour.
     */
    private fun setRoundTypeSelectedColor(layout: RoundLinearLayout, textView: TextView, color: Int) {
        layout.setStyle(ColorUtils.withAlpha(0.15f, color), 0, ViewUtil.dpToPx(1f), false)
        textView.setTextColor(color)
    }

    /**
     * Unselected look: 0 as the first style argument, the grey stroke colour second, and dark
     * label text.
     */
    private fun setRoundTypeSelected(layout: RoundLinearLayout, textView: TextView, textColor: Int, strokeColor: Int) {
        layout.setStyle(0, strokeColor, ViewUtil.dpToPx(1f), false)
        textView.setTextColor(textColor)
    }

    /**
     * Each type builds its holder at most once. Later calls detach the cached view and return the
     * same instance, so every page keeps one view and its listeners across rebinds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                TYPE_TXT -> {
                    if (txtHolder == null)
                        txtHolder = TxtViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_share_txt_data, parent, false))
                    else {
                        removeFromParent(txtHolder!!.itemView)
                    }
                    txtHolder!!
                }
                TYPE_PIC -> {
                    if (picHolder == null)
                        picHolder = PicViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_share_pic_data, parent, false))
                    else {
                        removeFromParent(picHolder!!.itemView)
                    }
                    picHolder!!
                }
                else -> {
                    if (weightHolder == null)
                        weightHolder = WeightViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_share_weight_data, parent, false))
                    else {
                        removeFromParent(weightHolder!!.itemView)
                    }
                    weightHolder!!
                }
            }

    /**
     * Pages whose holder has not been created yet are skipped by the null-safe calls.
     */
    fun setHolderVisible(visible:Boolean) {
        val isVisible = if (visible) View.VISIBLE else View.GONE
        weightHolder?.normalTypeLayout?.visibility = isVisible
        picHolder?.picTypeLayout?.visibility = isVisible
        txtHolder?.txtTypeLayout?.visibility = isVisible
    }

    /**
     * Always three pages, in position order text, weight, picture.
     */
    override fun getItemCount(): Int = 3

    override fun getItemViewType(position: Int): Int = position

    /**
     * Dispatches on position, which matches the view type. The text page gets
     * ScrollingMovementMethod so that long record text scrolls inside its TextView.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (position) {
            TYPE_TXT -> {
                val holder = holder as TxtViewHolder
                val txt = SignCardFormatter.buildDayRecordText(timestamp.toLong(), true, null, null)

                holder.shareText.movementMethod = ScrollingMovementMethod.getInstance()
                holder.shareText.text = TopicParser.parse(txt, null, context)
                bindTxtHolder(holder)
            }
            TYPE_PIC -> {
                val holder = holder as PicViewHolder
                bindPicHolder(holder)
            }
            else -> {
                val holder = holder as WeightViewHolder
                bindWeightHolder(holder)
            }
        }
    }

    //计算当前计划已进行的天数
    private fun calcDayCount(date:Date):Int {
        // Returns 1 when no plan list is stored, when no plan is active, or when the date falls on
        // or before the chosen plan's start.
        val settingBean = UserAccountManager.getInstance().getSettings()
        var planStartTime = 1
        if (!StringUtils.isEmpty(settingBean.userTargetList)) {
            val planList = JSON.parseArray(settingBean.userTargetList, UserTargetPlanBean::class.java)
            val currentPlanList = ArrayList<UserTargetPlanBean>()
            // Plans whose status is null or 0 are kept, in stored order; all others are dropped.
            planList.forEach { plan ->
                if (plan.status == null || plan.status == 0) {
                    currentPlanList.add(plan)
                }
            }
            if (currentPlanList.size > 0) {
                // Defaults to the last kept plan, then takes the first kept plan whose start date
                // number is on or before the given date. A missing start number counts as 0, so
                // such a plan always matches.
                var currentPlan = currentPlanList[currentPlanList.size - 1]
                for (i in 0 until currentPlanList.size) {
                    if ((currentPlanList[i].startDateNum ?: 0) <= DateUtils.getDateNum(date)) {
                        currentPlan = currentPlanList[i]
                        break
                    }
                }
                // Example: a plan that started ten days before the date gives 1 + 10 = 11. A start
                // after the date gives a negative gap, which is clamped to 0 and yields 1.
                planStartTime = 1 + Math.max(DateUtils.getDaysBetween(DateUtils.getDateByNum(currentPlan.startDateNum
                        ?: 0), date), 0)
            }
        }
        return planStartTime
    }

    /**
     * Holds the text page's views, plus its own text-or-image share toggle, whose choice is
     * reported through the listener set by setShareTypeListener.
     */
    class TxtViewHolder(view:View) : RecyclerView.ViewHolder(view) {
        /**
         * Must be set before the first toggle tap; the adapter sets it during binding.
         */
        private lateinit var listener:(isText:Boolean)->Unit
        val shareText: TextView = view.findViewById(R.id.tv_share)
        val editTxtLayout: LinearLayout = view.findViewById(R.id.rl_edit_txt)
        val editTxtText: TextView = view.findViewById(R.id.tv_edit_txt)
        val simpleTypeLayout: RoundLinearLayout = view.findViewById(R.id.rl_simple_type)
        val simpleText: TextView = view.findViewById(R.id.tv_simple)
        val normalTypeLayout: RoundLinearLayout = view.findViewById(R.id.rl_normal_type)
        val normalText: TextView = view.findViewById(R.id.tv_normal)
        val customTypeLayout: RoundLinearLayout = view.findViewById(R.id.rl_custom_type)
        val customText: TextView = view.findViewById(R.id.tv_custom)
        val txtTypeLayout:LinearLayout = view.findViewById(R.id.ll_txt_type)
        val emptyLayout:LinearLayout = view.findViewById(R.id.ll_empty)

        val shareTextLayout:LinearLayout = view.findViewById(R.id.ll_share_text)
        val shareTextImage:ImageView = view.findViewById(R.id.iv_share_text)
        val shareImgLayout:LinearLayout = view.findViewById(R.id.ll_share_img)
        val shareImgImage:ImageView = view.findViewById(R.id.iv_share_img)
        init {
            shareTextLayout.setOnClickListener {
                selectShareMode(true)
            }
            shareImgLayout.setOnClickListener {
                selectShareMode(false)
            }
        }

        /**
         * Marks the chosen mode's icon as selected and the other as unselected, then reports true
         * for text and false for image.
         */
        private fun selectShareMode(isText: Boolean) {
            if (isText) {
                shareTextImage.setImageResource(R.drawable.ic_sign_share_selected)
                shareImgImage.setImageResource(R.drawable.ic_sign_share_unselected)
            } else {
                shareTextImage.setImageResource(R.drawable.ic_sign_share_unselected)
                shareImgImage.setImageResource(R.drawable.ic_sign_share_selected)
            }
            listener.invoke(isText)
        }

        fun setShareTypeListener(listener: (isText: Boolean) -> Unit) {
            this.listener = listener
        }

    }

    /**
     * View lookups for the picture page; the adapter fills and restyles them in bindPicHolder and
     * selectPicType.
     */
    class PicViewHolder(view:View) : RecyclerView.ViewHolder(view) {
        val signDataList: RecyclerView = view.findViewById(R.id.rv_sign_data)
        val shareView:NestedScrollView = view.findViewById(R.id.rl_share_view)
        val headImage: ImageView = view.findViewById(R.id.img_head)
        val nameText: TextView = view.findViewById(R.id.tv_name)
        val timeText: TextView = view.findViewById(R.id.tv_time)
        val picTypeLayout:LinearLayout = view.findViewById(R.id.ll_pic_type)
        val imgTextTypeLayout:RoundLinearLayout = view.findViewById(R.id.ll_imgtext_type)
        val imgTextText:TextView = view.findViewById(R.id.tv_imgtext)
        val dataTypeLayout:RoundLinearLayout = view.findViewById(R.id.ll_data_type)
        val dataText:TextView = view.findViewById(R.id.tv_data)
        val shareLayout:LinearLayout = view.findViewById(R.id.ll_share_view)
        val tipText: TextView = view.findViewById(R.id.tv_tip)
        val lineView:View = view.findViewById(R.id.view_line)
        val sharePicImage:ImageView = view.findViewById(R.id.iv_share_pic)
    }

    /**
     * View lookups for the weight page. weightShareView is the source that gets captured, and
     * shareWeightImage displays the captured bitmap.
     */
    class WeightViewHolder(view:View) : RecyclerView.ViewHolder(view) {
        val headImage: ImageView = view.findViewById(R.id.img_head)
        val nameText: TextView = view.findViewById(R.id.tv_name)
        val timeText: TextView = view.findViewById(R.id.tv_time)
        val weightShareView:HomeWeightShareView = view.findViewById(R.id.weight_share_view)
        val titleLayout: ConstraintLayout = view.findViewById(R.id.cl_title)
        val shareView:NestedScrollView = view.findViewById(R.id.rl_share_view)
        val normalTypeLayout:RoundLinearLayout = view.findViewById(R.id.rl_normal_type)
        val normalText:TextView = view.findViewById(R.id.tv_normal)
        val flShareView:NestedScrollView = view.findViewById(R.id.fl_share_view)
        val shareWeightImage:ImageView = view.findViewById(R.id.iv_share_weight)
        val shareWeightBgImage:ImageView = view.findViewById(R.id.iv_share_weight_bg)
        val shareWeightBgView:View = view.findViewById(R.id.view_share_weight_bg)
    }

}
