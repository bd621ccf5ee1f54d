/*
 * Shows the detail page for one exercise: calorie rows, a data-source footer and optional AI
 * question suggestions, with a bottom menu for editing or deleting it. onCreate takes the exercise
 * either as a JSON-serialized ExerciseDetail or as separate name/id/type extras, then asks
 * SignExerciseViewModel for the detail. The exerciseDetailLiveData observer hands each response to
 * bindDetail, which fills the shared data list, the adapter footer and the AI list. An EventBus
 * CustomFoodEvent clears data and reloads. A deleteResult of true posts ExerciseDeletedEvent and
 * closes the page.
 */
package com.calmedor.weightrecord.ui.sign

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.fastjson.JSON
import com.mylhyl.circledialog.BaseCircleDialog
import com.mylhyl.circledialog.CircleDialog
import com.mylhyl.circledialog.params.DialogParams
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvp.BaseMVPActivity
import com.calmedor.weightrecord.basemvp.IBasePresenter
import com.calmedor.weightrecord.common.AppEvents
import com.calmedor.weightrecord.common.bean.ExerciseDetail
import com.calmedor.weightrecord.common.bean.SearchHomeItem
import com.calmedor.weightrecord.component.ViewUtil as DensityUtil
import com.calmedor.weightrecord.login.UserAccountManager as UserManager
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignExerciseViewModel
import com.calmedor.weightrecord.ui.adapter.ExerciseDetailAdapter
import com.calmedor.weightrecord.ui.exercise.CustomExerciseDataActivity
import com.calmedor.weightrecord.ui.search.SearchActivity
import com.calmedor.weightrecord.ui.search.adapter.SearchHomeAdapter
import com.calmedor.weightrecord.ui.view.CommonTitleLayout
import com.calmedor.weightrecord.ui.view.CommonDialogs
import com.calmedor.weightrecord.ui.view.ImageDraweeView
import com.calmedor.weightrecord.ui.view.ReadMoreTextView
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.ui.view.danmu.TextRenderer as DanmuSpans
import com.calmedor.weightrecord.util.AiTextUtil as AiSwitchUtil
import com.calmedor.weightrecord.util.StatusBarUtil
import com.calmedor.weightrecord.util.TopicParser
import com.calmedor.weightrecord.util.tools.DateTimeUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

/**
 * Description: 运动详情
 */
class ExerciseDetailActivity : BaseMVPActivity<IBasePresenter>() {
    /**
     * Assigned only in showEditDialog; the edit, delete and cancel handlers are reachable only
     * from that dialog's views, so it is set before they run.
     */
    private lateinit var mDialog: BaseCircleDialog
    var name: String? = null
    var exerciseId: Int? = null
    var exerciseType: Int? = null
    /**
     * Weight looked up for the current time in onCreate, then passed to the adapter as its factor.
     */
    var weight = 0f
    private var detail: ExerciseDetail? = null
    /**
     * Rows shown by the adapter. bindDetail appends to it and only loadDetail clears it, so each
     * reload must go through loadDetail or rows would repeat.
     */
    var data: MutableList<ExerciseDetail> = ArrayList()
    lateinit var adapter: ExerciseDetailAdapter
    lateinit var tvDataFrom: TextView
    /**
     * Inflated once in initView and re-attached by bindDetail whenever the detail has authors.
     */
    lateinit var footerView: View
    private val aiAdapter: SearchHomeAdapter by lazy { SearchHomeAdapter(ArrayList()) }
    private val viewModel: SignExerciseViewModel by lazy { SignExerciseViewModel() }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_food_detail
    }

    override fun createPresenter(): IBasePresenter? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, hence the check; onDestroy
        // undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The JSON extra from start() wins. Without it, the separate extras from
        // startWithEventTime are read.
        val searchDetailStr: String? = intent.getStringExtra("exerciseDetail")
        if (!searchDetailStr.isNullOrEmpty()) {
            detail = JSON.parseObject(searchDetailStr, ExerciseDetail::class.java)
            name = detail!!.name
            exerciseId = detail!!.exerciseId
            exerciseType = detail!!.exerciseType
        } else {
            name = intent.getStringExtra("name")
            // Missing extras fall back to id 0 and type 1. loadDetail needs a non-null
            // exerciseType, which this branch always gives.
            exerciseId = intent.getIntExtra("exerciseId", 0)
            exerciseType = intent.getIntExtra("exerciseType", 1)
        }
        // Converts milliseconds to whole seconds, e.g. 5_000 ms becomes 5.
        weight = DateTimeUtil.getWeightByTime((Date().time / 1000).toInt())
        // initView must run before observeViewModel and loadDetail, because the observer uses the
        // lateinit adapter, footerView and tvDataFrom.
        initView()
        initAiList()
        observeViewModel()
        loadDetail()
    }

    fun initView() { //强制设置状态栏字体全黑
        StatusBarUtil.setStatusBarMode(this, Color.WHITE, true)
        findViewById<CommonTitleLayout>(R.id.id_title_layout).setTitleResAndColor(R.string.me_setting, resources.getColor(R.color.black))
        findViewById<CommonTitleLayout>(R.id.id_title_layout).setBackground( resources.getColor(R.color.white))
        findViewById<CommonTitleLayout>(R.id.id_title_layout).setLeftIconVisibility(0)
        findViewById<CommonTitleLayout>(R.id.id_title_layout).setTitleVisibility(0)
        findViewById<CommonTitleLayout>(R.id.id_title_layout).setTitle(name)
        findViewById<CommonTitleLayout>(R.id.id_title_layout).setRightIconVisibility(0)
        findViewById<CommonTitleLayout>(R.id.id_title_layout).setRightIconRes(R.drawable.icon_nav_right)
        findViewById<FrameLayout>(R.id.id_left_layout).setOnClickListener(this::onBackClick)
        findViewById<ImageDraweeView>(R.id.id_right_iv).setOnClickListener(this::onRightClick)
        adapter = ExerciseDetailAdapter(data)
        adapter.factor = weight
        findViewById<RecyclerView>(R.id.rv_food_detail).layoutManager = LinearLayoutManager(this)
        (findViewById<RecyclerView>(R.id.rv_food_detail).itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        findViewById<RecyclerView>(R.id.rv_food_detail).adapter = adapter
        footerView = layoutInflater.inflate(R.layout.item_data_from, null)
        tvDataFrom = footerView.findViewById(R.id.tv_data_from)
        // Lets the @user spans built by TopicParser receive touches as links.
        tvDataFrom.movementMethod = ReadMoreTextView.LinkTouchMovementMethod.getInstance()
        tvDataFrom.setOnClickListener(this::onDataFromClick)
    }

    /**
     * Starts true, so with several authors the footer first names only the first author plus a
     * count.
     */
    private var authorsExpanded = true

    /* ========== 点击回调 1：展开 / 收起 ========== */
    private fun onDataFromClick(v: View) {
        val det = detail ?: return

        // 单作者::无展开/收起需求
        val authors = det.authors ?: return
        // With zero or one author there is nothing to toggle, so the text and flag stay unchanged.
        if (authors.isEmpty() || authors.size == 1) return

        // 切换状态
        authorsExpanded = !authorsExpanded

        // 重新生成文案
        val newContent = buildAuthorText(det, authorsExpanded) ?: SpannableStringBuilder("")
        tvDataFrom.text = newContent
    }

    override fun onBackClick(v: View) = finish()

    private fun onRightClick(v: View) = showEditDialog()

    private fun observeViewModel() {
        // Only a true result triggers the event and finish; false leaves the page open.
        viewModel.deleteResult.observe(this) { deleted ->
            if (deleted) {
                // 发送成功事件
                EventBus.getDefault().post(AppEvents.ExerciseDeletedEvent())
                finish()
            }
        }
        viewModel.exerciseDetailLiveData.observe(this) { response ->
            adapter.removeAllFooterView()
            if (response == null) return@observe

            detail = response

            bindDetail(detail)
        }
    }

    private fun loadDetail() {
        data.clear()
        // exerciseId may be null when the JSON detail had none; exerciseType is force-unwrapped
        // and must be set.
        viewModel.searchExerciseDetail(exerciseId, exerciseType!!, UserManager.getInstance().userId, 1)
    }

    private fun showEditDialog() {
        mDialog = CircleDialog.Builder()
            .setBodyView(R.layout.custom_food_dialog) { holder: com.mylhyl.circledialog.BodyViewHolder -> bindDialogView(holder) }
            .configDialog { params: DialogParams -> configureDialogParams(params) }
            .show(supportFragmentManager)
    }

    private fun bindDialogView(holder: com.mylhyl.circledialog.BodyViewHolder) {
        val mTvContent = holder.dialogView.findViewById<TextView>(R.id.tv_content)
        // With exerciseType 2 the menu also shows the divider and the delete entry. Any other type
        // offers only the edit entry.
        mTvContent.text = if (exerciseType != 2) "添加自定义单位" else "修改热量参数或添加自定义单位"
        val mViewDivider = holder.dialogView.findViewById<View>(R.id.view_divider)
        mViewDivider.visibility = if (exerciseType != 2) View.GONE else View.VISIBLE
        val mTvDel = holder.dialogView.findViewById<TextView>(R.id.tv_del)
        mTvDel.visibility = if (exerciseType != 2) View.GONE else View.VISIBLE
        holder.dialogView.findViewById<TextView>(R.id.tv_content).setOnClickListener(this::onEditClick)
        mTvDel.setOnClickListener(this::onDeleteClick)
        holder.dialogView.findViewById<RoundLinearLayout>(R.id.rl_cancle).setOnClickListener(this::onCancelClick)
    }

    private fun onEditClick(v: View?) { //修改运动参数或添加自定义单位
        // name is force-unwrapped, so this needs a name from either the JSON detail or the "name"
        // extra.
        exerciseId?.let { CustomExerciseDataActivity.toActivity(this, it, name!!, exerciseType!!) }
        mDialog.dismiss()
    }

    private fun onDeleteClick(v: View?) {
        // Closes the menu before opening the confirmation dialog so the two are not stacked.
        mDialog.dismiss()
        showDeleteConfirm()
    }

    private fun onCancelClick(v: View?) = mDialog.dismiss()

    private fun configureDialogParams(params: DialogParams) {
        params.gravity = Gravity.BOTTOM
        // Horizontal padding is 15dp each side, but the bottom 50 is in raw pixels, not dp.
        params.mPadding = intArrayOf(DensityUtil.dpToPx(15f), 0, DensityUtil.dpToPx(15f), 50)
    }

    private fun showDeleteConfirm() {
        CommonDialogs.showSecondSureDialog(
            this@ExerciseDetailActivity.supportFragmentManager,
            "确认删除该自定义运动吗？",
            sureListener = { this@ExerciseDetailActivity.deleteExercise(null) }
        )
    }

    private fun deleteExercise(view: View?) {
        // Does nothing when exerciseId is null. The outcome comes back through deleteResult.
        exerciseId?.let { viewModel.deleteCustomExercise(UserManager.getInstance().userId, name!!, it, 1) }
    }

    private fun bindDetail(det: ExerciseDetail?) {
        det ?: return

        // 1. 数据来源文案 --------------------------------------------------------
        det.authors?.takeIf { it.isNotEmpty() }?.let {
            adapter.setFooterView(footerView)
            tvDataFrom.text = buildAuthorText(det, authorsExpanded) ?: ""
        }

        // --- 2. 构建适配器列表 -----------------------------
        repeat(2) { i ->
            when (i) {
                0 -> data.add(copyDetail(det, 0))
                1 -> {
                    // 最近单位或自定义单位不为空时加入
                    if (!det.recentUnit.isNullOrEmpty() || !det.customUnit.isNullOrEmpty())
                        data.add(copyDetail(det, 1))
                }
            }
        }

        // Takes the id from the response so later edit and delete calls use the server's value.
        exerciseId = det.exerciseId
        adapter.setNewData(data)

        /* ③ AI 推荐列表 */
        if (!det.suggestedQuestions.isNullOrEmpty() && !AiSwitchUtil.isAiBlocked()) {
            findViewById<RecyclerView>(R.id.rv_ai).visibility = View.VISIBLE
            aiAdapter.setNewData(
                mutableListOf(SearchHomeItem().apply {
                    type = 4
                    ais = det.suggestedQuestions
                    isAIRelated = true
                })
            )
        } else findViewById<RecyclerView>(R.id.rv_ai).visibility = View.GONE
    }

    /**
     * Builds the footer text and returns null only for empty authors. With several authors,
     * expanded true names the first author plus a count, and false lists all authors joined by
     * "、". For example, authors a, b, c, useUser 12, exerciseType 1 and expanded true give
     * "数据来自@a等3人，已被使用12次，已收录至官方运动库" plus a trailing icon.
     */
    private fun buildAuthorText(
        det: ExerciseDetail,
        expanded: Boolean
    ): SpannableStringBuilder? {

        val authors = det.authors
        if (authors.isNullOrEmpty()) return null

        val sb = StringBuilder()
        // Only exerciseType 1 gets "已"; every other value, including null, gets "暂未".
        val status  = if (det.exerciseType == 1) "已" else "暂未"   // 1=已收录
        val text: String
        if (authors.size > 1) {
            if (expanded) {
                // 仅显示首位作者：数据来自@a等N人，已被使用x次，…收录至官方运动库
                val first = sb.append("@${authors[0].nickName}")
                text = StringBuilder().append("数据来自").append(first)
                    .append('等').append(authors.size).append("人，已被使用")
                    .append(det.useUser ?: 0).append("次，")
                    .append(status).append("收录至官方运动库").toString()
            } else {
                // 列出全部作者：数据来自@a、@b…，已被使用…
                authors.forEachIndexed { i, u ->
                    sb.append("@${u.nickName}")
                    // The separator goes between names only, so three authors give "@a、@b、@c".
                    if (i != authors.lastIndex) sb.append("、")
                }
                text = StringBuilder().append("数据来自").append(sb).append("，已被使用")
                    .append(det.useUser ?: 0).append("次，")
                    .append(status).append("收录至官方运动库").toString()
            }
        } else {
            // 单作者：数据来自@a，已被使用…（不带箭头）
            val first = sb.append("@${authors[0].nickName}")
            text = StringBuilder().append("数据来自")
                .append(first)
                .append("，已被使用")
                .append(det.useUser ?: 0).append("次，")
                .append(status).append("收录至官方运动库").toString()
        }

        // 5. 解析 @用户 为 Span --------------------------------------
        val spannable =
            TopicParser.parseAtUsers(text, det.authors, this)

        // 6. 追加 ▲/▼ 图标 ------------------------------------------------
        if (authors.size > 1) {
            // The appended space is the one character the ImageSpan replaces, so the icon sits at
            // the very end. Expanded true shows the collapsed drawable, and false shows the expand
            // drawable.
            spannable!!.append(" ")
            val resId = if (expanded) R.drawable.ic_content_collapsed
            else R.drawable.ic_content_expand
            spannable.setSpan(
                android.text.style.ImageSpan(this, resId),
                spannable.length - 1,
                spannable.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * Copies the display fields into a new object with its own type, so the two rows built from
     * one response do not share a type value.
     */
    private fun copyDetail( det: ExerciseDetail, i: Int): ExerciseDetail {
        val exerciseDetail = ExerciseDetail()
        exerciseDetail.type = i
        exerciseDetail.calory = det.calory
        exerciseDetail.exerciseId = det.exerciseId
        exerciseDetail.name = det.name
        exerciseDetail.recentUnit = det.recentUnit
        exerciseDetail.unit = det.unit
        exerciseDetail.customUnit = det.customUnit
        exerciseDetail.exerciseType = det.exerciseType
        exerciseDetail.met = det.met
        exerciseDetail.metId = det.metId
        exerciseDetail.unit = det.unit
        exerciseDetail.unitType = det.unitType
        return exerciseDetail
    }

    private fun initAiList() {
        aiAdapter.compactMode = true
        // Tapping a suggested question opens SearchActivity with that question text.
        aiAdapter.onTextSelected = object : Function1<String, Unit>{
            override fun invoke(param: String) {
                SearchActivity.into(this@ExerciseDetailActivity, param)
            }
        }
        findViewById<RecyclerView>(R.id.rv_ai).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_ai).adapter = aiAdapter
    }


    /**
     * Delivered on the main thread, so loadDetail can clear data and touch the list directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCustomFoodEvent(event: AppEvents.CustomFoodEvent) { //刷新数据
        loadDetail()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped if registration never happened, since unregistering an unknown subscriber is not
        // needed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    companion object {
        /**
         * Passes the whole detail as JSON, so onCreate takes its JSON branch and ignores the
         * separate extras.
         */
        fun start(context: Context, exerciseDetail: ExerciseDetail) {
            val intent = Intent(context, ExerciseDetailActivity::class.java).apply {
                putExtra("exerciseDetail", JSON.toJSONString(exerciseDetail))
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun toActivity(context: Context, s: String, integer: Int?, integer1: Int?) {
            startNow(context,s,integer,integer1)
        }

        /**
         * 运动
         */
        @JvmStatic
        fun toActivity(context: Context, s: String, integer: Int?, i: Int, integer1: Int?) {
            startWithEventTime(context,s,integer,i,integer1)
        }

        @JvmStatic
        fun startNow(context: Context, foodName: String, exerciseId: Int?, exerciseType: Int?) {
            // Current time in seconds, the same unit onCreate uses for its weight lookup.
            val eventTime = (Date().time / 1000).toInt()
            startWithEventTime(context, foodName, exerciseId,eventTime,exerciseType)
        }

        @JvmStatic
        fun startWithEventTime(context: Context, foodName: String, exerciseId: Int?,eventTime:Int, exerciseType: Int?) {
            val intent = Intent(context, ExerciseDetailActivity::class.java)
            // The id extra is written only when non-null. Otherwise onCreate's getIntExtra falls
            // back to 0.
            exerciseId?.let {
                intent.putExtra("exerciseId", it)
            }
            intent.putExtra("exerciseType",exerciseType)
            intent.putExtra("name", foodName)
            intent.putExtra("eventTime", eventTime)
            context.startActivity(intent)
        }
    }
}
