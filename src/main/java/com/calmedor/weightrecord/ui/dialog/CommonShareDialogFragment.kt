/*
 * A bottom dialog that shows an optional row of share targets and a list of action items,
 * configured through the arguments "isShare", "funcArray" and "shareArray". onViewCreated runs
 * bindEvents, initAdapter and setupViews in that order. setupViews reads the arguments, and
 * buildFuncBeans turns each action code into an icon and title for the adapter. Tapping an item or
 * a share target first dismisses the dialog, then hands the code to funcListener or
 * actionListener. countProvider and titleProvider are read only while the list is built, so they
 * must be set before the view is created; the stored dismiss listener is called from onDismiss.
 */
package com.calmedor.weightrecord.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calmedor.weightrecord.helper.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mylhyl.circledialog.res.values.CircleDimen
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ui.view.DialogHelper
import com.calmedor.weightrecord.ui.widget.CommonShareView
import com.calmedor.weightrecord.util.SpUtils
import java.io.Serializable

class CommonShareDialogFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * True only when arguments exist and hold "isShare" as true; only then is the share row filled
     * and possibly shown.
     */
    private var isShareMode: Boolean = false

    //显示的功能列表
    private var funcArray: IntArray? = null

    //分享列表
    private var shareArray: IntArray? = null

    //分享点击监听
    private var actionListener: ((share: Int) -> Unit)? = null

    //dismiss监听
    private var dismissListener: DialogInterface.OnDismissListener? = null

    //状态功能项的值回调
    private var countProvider: (() -> Int?)? = null

    //功能项标题回调
    private var titleProvider: (() -> String?)? = null

    //功能列表点击监听
    private var funcListener: ((action: Int) -> Unit)? = null

    /**
     * Null until initAdapter runs; setupViews calls setNewData through a safe call, so data pushed
     * before this is created would be dropped without error.
     */
    private var adapter: BaseQuickAdapter<ShareFuncBean, BaseViewHolder>? = null

    /**
     * Builds one bean per code in funcArray, in the same order, and returns an empty list when
     * funcArray is null. A code matching no branch still gets a bean with its type set but a null
     * icon and title. Titles and icons are computed once here, so later changes to the providers
     * do not update a list already shown.
     */
    private fun buildFuncBeans(): MutableList<ShareFuncBean> {
        val result: MutableList<ShareFuncBean> = mutableListOf()

        funcArray?.forEach {
            val bean = ShareFuncBean()
            bean.type = it
            when (it) {
                ACTION_MODIFY -> {
                    bean.icon = R.drawable.ic_common_share_func_update
                    bean.title = "修改"
                }
                ACTION_DELETE -> {
                    bean.icon = R.drawable.ic_common_share_func_del
                    bean.title = "删除"
                }
                ACTION_EXIT_GROUP -> {
                    bean.icon = R.drawable.ic_common_share_func_exit
                    bean.title = "退出小组"
                }
                ACTION_REMOVE_FROM_GROUP -> {
                    bean.icon = R.drawable.ic_common_share_func_group_del
                    bean.title = "移出小组"
                }
                ACTION_DELETE_NOTE -> {
                    bean.icon = R.drawable.ic_common_share_func_del
                    bean.title = "删除备注"
                }
                ACTION_REPORT -> {
                    bean.icon = R.drawable.ic_common_share_func_report
                    bean.title = "举报"
                }
                ACTION_STATUS -> {
                    // A missing provider or a null result both fall back to 1 for the icon and the
                    // title alike, so a provider returning null looks the same as one returning 1.
                    val count = countProvider?.invoke()
                    val dialogHelper = DialogHelper
                    bean.icon =
                        dialogHelper.shareFuncIcon(count ?: 1)
                    bean.title = dialogHelper.accessTypeText(count ?: 1)

                }
                ACTION_COPY_LINK -> {
                    bean.icon = R.drawable.ic_common_share_func_link
                    bean.title = "复制链接"
                }
                ACTION_BLOCK -> {
                    // BLOCK, COPY_PLAN and VIEW share one titleProvider; a non-null result
                    // replaces the default title of whichever of them appears, and every one of
                    // them in the same array gets that same text.
                    val title = titleProvider?.invoke()
                    bean.icon = R.drawable.ic_common_share_func_black
                    bean.title = title ?: "加入黑名单"
                }
                ACTION_COPY_PLAN -> {
                    val title = titleProvider?.invoke()
                    bean.icon = R.drawable.ic_common_share_func_copy
                    bean.title = title ?: "复制计划"
                }
                ACTION_VIEW -> {
                    val title = titleProvider?.invoke()
                    bean.icon = R.drawable.ic_common_share_func_view
                    bean.title = title ?: "查看"
                }
                ACTION_PIN_POST -> {
                    bean.icon = R.drawable.ic_common_share_func_top
                    bean.title = "置顶动态"
                    // Only the pin-post item is marked new; the adapter uses this together with
                    // the stored preference to decide on the red dot.
                    bean.isNew = true
                }
                ACTION_UNPIN_POST -> {
                    bean.icon = R.drawable.ic_common_share_func_untop
                    bean.title = "取消置顶"
                }
                ACTION_REPLY ->{
                    bean.icon = R.drawable.ic_common_share_func_reply
                    bean.title = "回复"
                }
                ACTION_COPY ->{
                    bean.icon = R.drawable.ic_common_share_func_copy_1
                    bean.title = "复制"
                }
                ACTION_PIN_TOPIC -> {
                    bean.icon = R.drawable.ic_common_share_func_top
                    bean.title = "话题置顶"
                }
                ACTION_UNPIN_TOPIC -> {
                    bean.icon = R.drawable.ic_common_share_func_untop
                    bean.title = "取消话题置顶"
                }
                ACTION_CHANGE_PICTURE -> {
                    bean.icon = R.drawable.ic_common_share_func_pic_update
                    bean.title = "更换图片"
                }
                ACTION_CANCEL_DEFAULT ->{
                    bean.icon = R.drawable.ic_common_share_func_untop
                    bean.title = "取消默认"
                }
                ACTION_SET_DEFAULT ->{
                    bean.icon = R.drawable.ic_common_share_func_top
                    bean.title = "设为默认"
                }
                ACTION_HIDE_PICTURE ->{
                    bean.icon = R.drawable.ic_common_share_func_del
                    bean.title = "屏蔽图片"
                }
                ACTION_SHARE_RECIPE -> {
                    bean.icon = R.drawable.ic_common_share_func_link
                    bean.title = "分享食谱"
                }
                ACTION_PUBLISH_RECIPE -> {
                    bean.icon = R.drawable.ic_common_share_func_top
                    bean.title = "发布到食谱广场"
                }
                ACTION_CONCEAL_RECIPE -> {
                    bean.icon = R.drawable.ic_common_share_func_untop
                    bean.title = "取消发布"
                }
            }

            result.add(bean)
        }


        return result
    }

    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<ShareFuncBean, BaseViewHolder>(R.layout.item_common_share_func) {
            override fun convert(helper: BaseViewHolder, item: ShareFuncBean) {
                item.icon?.let {
                    helper.setImageResource(R.id.iv_share_func, it)
                }
                // The red dot's visibility depends on both isNew and whether
                // "KEY_POST_STICKY_TIPS" has been stored yet, so after the first pin-post tap the
                // dot's condition changes for every later dialog.
                helper.setText(R.id.tv_share_func, item.title)
                    .setGone(
                        R.id.iv_red_dot,
                        item.isNew && !SpUtils.getBoolean("KEY_POST_STICKY_TIPS")
                    )
            }
        }

        // The dialog is dismissed before the code is forwarded, so the listener runs with the
        // dialog already closing. Items with a null type are ignored.
        adapter?.setOnItemClickListener { quickAdapter, _, i ->
            dismissAllowingStateLoss()
            (quickAdapter.getItem(i) as ShareFuncBean).apply {
                this.type?.let { type ->
                    // 记录已点击过置顶，之后不再显示红点
                    if (type == ACTION_PIN_POST && !SpUtils.getBoolean("KEY_POST_STICKY_TIPS")) {
                        // Written once, on the first pin-post tap; the check above skips the write
                        // on later taps.
                        SpUtils.putBoolean("KEY_POST_STICKY_TIPS", true)
                    }
                    funcListener?.invoke(type)
                }
            }
        }

        // Uses view!!, so this must run after the view exists, which onViewCreated guarantees.
        view!!.findViewById<RecyclerView>(R.id.rv_view).adapter = adapter
    }

    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        isShareMode = arguments != null && arguments!!.getBoolean("isShare")

        funcArray = arguments?.getIntArray("funcArray")

        if (isShareMode) {
            // 处理分享项目
            shareArray = arguments?.getIntArray("shareArray") ?: CommonShareView.shareArray

            shareArray?.let {
                view!!.findViewById<CommonShareView>(R.id.share_view).setShareArray(it)
            }

            // ll_share is only made visible here and never hidden, so when the share view has no
            // beans its visibility stays as set in the layout.
            if (view!!.findViewById<CommonShareView>(R.id.share_view).hasShareBeans()) {
                ViewUtils.visible((view!!.findViewById(R.id.ll_share)))
            }
        }

        // A null or empty funcArray hides both the divider and the action section; for example,
        // intArrayOf() leaves only the share row and the bottom button.
        if (funcArray != null && funcArray!!.isNotEmpty()) {
            val beans = buildFuncBeans()
            adapter?.setNewData(beans)
        } else {
            ViewUtils.gone((view!!.findViewById(R.id.view_line)))
            ViewUtils.gone((view!!.findViewById(R.id.ll_func)))
        }
    }

    private fun bindEvents() {
        view!!.findViewById<CommonShareView>(R.id.share_view).shareListener = {
            dismissAllowingStateLoss()
            actionListener?.invoke(it)
        }

        view!!.findViewById<TextView>(R.id.tv_bottom).setOnClickListener(this)
    }

    /**
     * Only stores the listener; it is invoked from onDismiss after the base handling.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        this.dismissListener = listener
    }

    fun getCountProvider(): (() -> Int?)? {
        return countProvider
    }

    fun getFuncListener(): ((action: Int) -> Unit)? {
        return funcListener
    }

    fun getActionListener(): ((share: Int) -> Unit)? {
        return actionListener
    }

    fun getTitleProvider(): (() -> String?)? {
        return titleProvider
    }

    /**
     * The providers are read during setupViews, so setting them after the view has been created
     * has no effect on the list already built.
     */
    fun setCountProvider(countProvider: (() -> Int?)?) {
        this.countProvider = countProvider
    }

    fun setFuncListener(funcListener: ((action: Int) -> Unit)?) {
        this.funcListener = funcListener
    }

    fun setActionListener(actionListener: ((share: Int) -> Unit)?) {
        this.actionListener = actionListener
    }

    fun setTitleProvider(titleProvider: (() -> String?)?) {
        this.titleProvider = titleProvider
    }

    /**
     * The window's position, size, animation and dim are set directly in onActivityCreated below.
     */
    override fun shouldApplyWindowStyle(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the layout root's own size parameters are dropped; width and
        // height come from the window attributes set in onActivityCreated.
        return inflater.inflate(R.layout.dailog_common_share, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both the dialog and its window must exist here. The transparent background leaves only
        // the layout's own background visible, and the window is pinned to the bottom at full
        // width with content height.
        val window = dialog!!.window!!
        window.setBackgroundDrawableResource(R.color.transparent)
        val lp = window.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.windowAnimations = R.style.dialog_anim_bottom_style
        lp.dimAmount = CircleDimen.DIM_AMOUNT
        window.attributes = lp

    }

    override fun onClick(v: View) {
        // tv_bottom is the only view that bindEvents registers with this listener.
        if (v.id == R.id.tv_bottom)
            dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal path, whether an item tap, a share tap, the bottom button or any
        // other dismissal of the dialog.
        dismissListener?.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindEvents and initAdapter run before setupViews because setupViews pushes beans into
        // the adapter; with initAdapter last, the list would stay empty.
        bindEvents()
        initAdapter()
        setupViews()
    }

    /**
     * One row of the action list; type is the code passed back to funcListener, and icon, when
     * null, leaves the image view unchanged.
     */
    inner class ShareFuncBean : Serializable {
        var type: Int? = null
        var icon: Int? = null
        var title: String? = null
        var isNew = false
    }

    companion object {

        /**
         * These codes are the values callers put in "funcArray" and receive back through
         * funcListener.
         */
        const val ACTION_MODIFY = 10001
        const val ACTION_DELETE = 10002
        const val ACTION_EXIT_GROUP = 10003
        const val ACTION_REMOVE_FROM_GROUP = 10004
        const val ACTION_DELETE_NOTE = 10005
        const val ACTION_REPORT = 10006
        const val ACTION_STATUS = 10007
        const val ACTION_COPY_LINK = 10008
        const val ACTION_BLOCK = 10009
        const val ACTION_COPY_PLAN = 10010
        const val ACTION_VIEW = 10011
        const val ACTION_PIN_POST = 10012
        const val ACTION_UNPIN_POST = 10013
        const val ACTION_REPLY = 10014
        const val ACTION_COPY = 10015
        const val ACTION_PIN_TOPIC = 10016
        const val ACTION_UNPIN_TOPIC = 10017
        const val ACTION_CHANGE_PICTURE = 10018
        const val ACTION_SET_DEFAULT = 10019
        const val ACTION_CANCEL_DEFAULT = 10020
        const val ACTION_HIDE_PICTURE = 10021
        // a recipe of my recipes (EatingRecipeMineDetailActivity)
        const val ACTION_SHARE_RECIPE = 10023
        const val ACTION_PUBLISH_RECIPE = 10024
        const val ACTION_CONCEAL_RECIPE = 10025

    }
}
