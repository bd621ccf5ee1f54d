/*
 * Builds and shows the app's modal dialogs and bottom sheets. Most of them inflate a layout
 * through the CircleDialog builder, while the post and comment menus instead fill a
 * CommonShareDialogFragment with a bundle of function codes. Each builder method sets texts,
 * visibility and skin colors inside the body-view callback, then wires the buttons. A tap on a
 * button dismisses the dialog and passes a result to the caller's lambdas: nothing, the tapped
 * View, an Int code, or a record type and id pair. Every builder method except
 * showMealPlanChangeDialog stores its dialog in the shared currentDialog field, and the click
 * handlers close whatever that field holds at the moment of the tap. A few small mapping functions
 * turn record-type and visibility codes into the labels and drawables these dialogs show.
 */
package com.calmedor.weightrecord.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.JSON
import com.mylhyl.circledialog.BaseCircleDialog
import com.mylhyl.circledialog.CircleDialog
import com.mylhyl.circledialog.res.values.CircleColor
import com.mylhyl.circledialog.params.DialogParams
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.bean.BBsPost
import com.calmedor.weightrecord.common.bean.DayRankingData
import com.calmedor.weightrecord.common.bean.WeightNoteRequest
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.common.UserConfigHelper
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.db.SettingDao
import com.calmedor.weightrecord.db.SignCard
import com.calmedor.weightrecord.drawable.loadUserAvatar
import com.calmedor.weightrecord.helper.ImageLoader
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.mvvm.logic.model.BBsComment
import com.calmedor.weightrecord.mvvm.logic.model.BBsShareInfo
import com.calmedor.weightrecord.ui.dialog.CommonShareDialogFragment
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.CardTypeUtils
import com.calmedor.weightrecord.component.ClickThrottle
import com.calmedor.weightrecord.util.ResourceUtils
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.FeatureGateUtil
import com.calmedor.weightrecord.util.StringUtils
import com.fenvatia.library.util.ToastUtil

/**
 * As a Kotlin object there is exactly one instance per process, so every caller on every screen
 * shares the single currentDialog field below.
 */
object DialogHelper {

    /**
     * Overwritten by each builder-based show method with the dialog it just built. The button
     * handlers read this field when tapped instead of keeping their own dialog, so a tap dismisses
     * the most recently stored dialog. showSecondContentSureReplaceDialog reads it to close the
     * dialog still on screen, and getCurrentDialog exposes it. The two CommonShareDialogFragment
     * menus and showMealPlanChangeDialog never write it, so it does not track them.
     */
    private var currentDialog: BaseCircleDialog? = null

    // 基础确认对话框
    fun showSecondSureDialog(supportFragmentManager: FragmentManager,
                             title: String,
                             function: (() -> Unit)? = null,
                             function1: (() -> Unit)? = null,
                             subTitle: String? = null,
                             rightTitle: String? = null) {
        // Two-button confirm. rl_cancel runs function and rl_sure runs function1, each after
        // dismissing. The title is required. subTitle and rightTitle replace the layout's own text
        // only when they are non-null, so null keeps whatever the layout defines.
        currentDialog = CircleDialog.Builder()
                .setBodyView(R.layout.dialog_second_sure) {
                    // The cast to TextView requires the title view in dialog_second_sure to be a
                    // TextView; a mismatch throws a ClassCastException while the dialog body is
                    // being built.
                    val tvTitle = it.findViewById<View>(R.id.title) as TextView
                    val tvSubTitle = it.findViewById<View>(R.id.subtitle)
                    val tvRightTitle = it.findViewById<View>(R.id.right)
                    tvTitle.text = title
                    if (subTitle != null) {
                        (tvSubTitle as TextView).text = subTitle
                    }
                    if (rightTitle != null) {
                        (tvRightTitle as TextView).text = rightTitle
                    }

                    val startColor = SkinThemeManager.instance.getColor("COMMON_BUTTON_START_COLOR")
                    val endColor = SkinThemeManager.instance.getColor("COMMON_BUTTON_END_COLOR")
                    // The sure button must be a RoundLinearLayout for the cast to hold. Its
                    // gradient endpoints are read from the active skin by key each time the dialog
                    // is built, so the colors follow the current theme.
                    val rlSure = it.findViewById<View>(R.id.rl_sure) as RoundLinearLayout
                    rlSure.setGradient(startColor, endColor, 7)

                    // In both handlers dismissal comes before the callback. A callback that opens
                    // another dialog through this helper therefore stores the new dialog in
                    // currentDialog after the old one has been asked to close.
                    it.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                        currentDialog?.dismiss()
                        function?.invoke()
                    }
                    rlSure.setOnClickListener {
                        currentDialog?.dismiss()
                        function1?.invoke()
                    }
                }
                .configDialog { params: DialogParams ->
                    params.mPadding = intArrayOf(0, 0, 0, 0)
                    // With zero padding and zero radius the library frame adds no inset or
                    // rounding of its own, so the look of the card comes from the inflated layout.
                    params.radius = 0
                }
                .show(supportFragmentManager)
    }

    /**
     * Bottom sheet of post actions. Every action row dismisses the sheet and passes itself as the
     * View argument to function, so the caller tells the actions apart by the view it receives.
     * The rows shown depend on isAuthor, canEditContentSign, isWeightShareCard, access and
     * accessType.
     */
    fun showPostManagerDialog(supportFragmentManager: FragmentManager,
                              isAuthor: Boolean,
                              hasFunc: Boolean,
                              isWeightShareCard: Boolean,
                              access: Int? = null,
                              canEditContentSign: Boolean = true,
                              shareFuncType: Int = 1,
                              accessType: Int = 1,
                              postShareInfo: BBsShareInfo? = null,
                              function: ((View) -> Unit)?) {
        currentDialog = CircleDialog.Builder()
                .setBodyView(R.layout.dialog_post_manager, { dialogHolder ->
                    dialogHolder.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                        // Cancel only closes the sheet; function is not called, so the caller gets
                        // no signal for this path.
                        currentDialog?.dismiss()
                    }

                    val llReport = dialogHolder.findViewById<View>(R.id.ll_report)
                    val llDel = dialogHolder.findViewById<View>(R.id.ll_del)
                    val rlVipReport = dialogHolder.findViewById<View>(R.id.rl_vip_report)
                    val rlFunc = dialogHolder.findViewById<View>(R.id.ll_comment_manager)
                    val rlEdit = dialogHolder.findViewById<View>(R.id.rl_edit)
                    val rlEditPic = dialogHolder.findViewById<View>(R.id.rl_edit_pic)
                    val rlEditContent = dialogHolder.findViewById<View>(R.id.rl_edit_content)
                    val tvEditContentName = dialogHolder.findViewById<View>(R.id.tv_edit_content_name) as TextView
                    val tvEditSign = dialogHolder.findViewById<View>(R.id.tv_edit_sign)
                    val ivVisible = dialogHolder.findViewById<View>(R.id.iv_visible) as ImageView
                    val tvVisible = dialogHolder.findViewById<View>(R.id.tv_visible) as TextView

                    // When isAuthor is false, only the report row is made visible. Delete, the func
                    // row and edit are hidden, while rl_edit_content and rl_edit_pic keep their
                    // layout visibility.
                    if (!isAuthor) {
                        llDel.visibility = View.GONE
                        rlFunc.visibility = View.GONE
                        rlEdit.visibility = View.GONE

                        llReport.visibility = View.VISIBLE
                    } else {
                        // Author branch: delete is shown and report is hidden. The func row
                        // appears only when canEditContentSign is true, and it then shows the icon
                        // and label for accessType. For example, accessType 3 gives
                        // ic_edit_access_fans and "粉丝可见", while an unlisted value such as 2 gives
                        // the private icon and "私密".
                        llDel.visibility = View.VISIBLE
                        if (canEditContentSign) {
                            ivVisible.setImageResource(accessTypeIcon(accessType))
                            tvVisible.text = accessTypeText(accessType)
                            rlFunc.visibility = View.VISIBLE
                        } else {
                            rlFunc.visibility = View.GONE
                        }
                        llReport.visibility = View.GONE

                        // A weight share card uses the combined rl_edit row and hides both
                        // specific edit rows, and tvEditContentName gets the fixed diary label.
                        if (isWeightShareCard) {
                            rlEdit.visibility = View.VISIBLE
                            rlEditContent.visibility = View.GONE
                            rlEditPic.visibility = View.GONE
                            tvEditContentName.text = "修改瘦身日记"
                        } else {
                            // Other posts show only rl_edit_content. Its sign label becomes "修改"
                            // plus accessText(access): access 1003 gives "修改晚餐", and any unlisted
                            // code gives "修改体重". When access is null the label keeps its layout
                            // text.
                            rlEditContent.visibility = View.VISIBLE
                            rlEditPic.visibility = View.GONE
                            rlEdit.visibility = View.GONE
                            if (access != null) {
                                (tvEditSign as TextView).text = "修改${accessText(access)}"
                            }
                        }
                    }
                    // Set after the author branch, so the VIP report row stays hidden for every
                    // combination of flags.
                    rlVipReport.visibility = View.GONE

                    // Report, delete, VIP report, rl_edit and both edit sub-rows dismiss and then
                    // call function without any extra check.
                    llReport.setOnClickListener {
                        currentDialog?.dismiss()
                        function?.invoke(llReport)
                    }
                    llDel.setOnClickListener {
                        currentDialog?.dismiss()
                        function?.invoke(llDel)
                    }
                    rlVipReport.setOnClickListener {
                        currentDialog?.dismiss()
                        function?.invoke(rlVipReport)
                    }
                    // Dismiss always happens. The callback is additionally gated by
                    // ClickThrottle.isClickAllowed(), so a throttled tap only closes the dialog.
                    rlFunc.setOnClickListener {
                        currentDialog?.dismiss()
                        if (ClickThrottle.isClickAllowed()) {
                            function?.invoke(rlFunc)
                        }
                    }
                    rlEdit.setOnClickListener {
                        currentDialog?.dismiss()
                        function?.invoke(rlEdit)
                    }
                    rlEditContent.setOnClickListener {
                        currentDialog?.dismiss()
                        function?.invoke(rlEditContent)
                    }
                    rlEditPic.setOnClickListener {
                        currentDialog?.dismiss()
                        function?.invoke(rlEditPic)
                    }
                })
                .configDialog { params ->
                    params.gravity = Gravity.BOTTOM
                    // This is the shared bottom-sheet setup also used by several other dialogs
                    // here: anchored at the bottom, no frame padding or rounding, and the
                    // input_weight_dialog_anim window animation.
                    params.mPadding = intArrayOf(0, 0, 0, 0)
                    params.radius = 0
                    params.animStyle = R.style.input_weight_dialog_anim
                }
                .show(supportFragmentManager)
    }

    // 记录类型对应的名称
    private fun accessText(access: Int): String {
        // Maps record-type codes to display names. The 100x codes are meals and snacks and the
        // 200x codes are exercise time slots. Any other code, including 1004 and 2001 which lie
        // between the listed ones, falls to "体重".
        return when (access) {
            1001 -> "早餐"
            1002 -> "午餐"
            1003 -> "晚餐"
            1005 -> "上午加餐"
            1006 -> "下午加餐"
            1007 -> "晚上加餐"
            2002 -> "早晨运动"
            2003 -> "上午运动"
            2004 -> "下午运动"
            2005 -> "晚上运动"
            else -> "体重"
        }
    }

    /**
     * Visibility codes 1, 3, 4 and 5 each get their own edit-row icon. Code 2 and every unknown
     * value fall to the private icon, which matches accessTypeText, so icon and label stay paired
     * for the same code.
     */
    private fun accessTypeIcon(access: Int): Int {
        return when (access) {
            1 -> R.drawable.ic_edit_access_public
            3 -> R.drawable.ic_edit_access_fans
            4 -> R.drawable.ic_edit_access_circle
            5 -> R.drawable.ic_edit_access_group
            else -> R.drawable.ic_edit_access_private
        }
    }

    /**
     * Public, so other screens can label the same visibility codes. Code 2 is not listed and, like
     * any unknown value, reads "私密".
     */
    fun accessTypeText(access: Int): String {
        return when (access) {
            1 -> "公开"
            3 -> "粉丝可见"
            4 -> "好友可见"
            5 -> "小组可见"
            else -> "私密"
        }
    }

    /**
     * Share-menu versions of the visibility icons. Unlike accessTypeIcon this names code 2
     * explicitly with the pre_private icon. Any other unlisted value falls back to the edit-row
     * private icon.
     */
    fun shareFuncIcon(type: Int): Int {
        return when (type) {
            1 -> R.drawable.ic_common_share_func_pre_public
            2 -> R.drawable.ic_common_share_func_pre_private
            3 -> R.drawable.ic_common_share_func_pre_fans
            4 -> R.drawable.ic_common_share_func_pre_circle
            5 -> R.drawable.ic_common_share_func_pre_group
            else -> R.drawable.ic_edit_access_private
        }
    }

    // 分享和功能对话框
    fun showPostShareAndFuncDialog(supportFragmentManager: FragmentManager,
                                   hasFunc: Boolean,
                                   isGroupPost: Boolean,
                                   accessType: Int = 1,
                                   showAppealButton: Boolean = true,
                                   showTrainersetting: Boolean = false,
                                   postShareInfo: BBsShareInfo? = null,
                                   detailPraise: Boolean? = null,
                                   isFromFeed: Boolean? = null,
                                   trainerPlanStart: String? = null,
                                   function: ((Int) -> Unit)? = null,
                                   function1: ((Int) -> Unit)? = null) {
        // True only when the feature gate is open and trainerPlanStart has text. It suppresses the
        // praise entry below and appends a trailing 10016 or 10017 code.
        val noViewPermission = FeatureGateUtil.isOpen() && !trainerPlanStart.isNullOrEmpty()
        // A share link counts only when postShareInfo exists, its link is non-empty and the post
        // is not a group post. The same flag is also sent to the fragment as "isShare".
        val hasShareLink = postShareInfo != null && !TextUtils.isEmpty(postShareInfo.link) && !isGroupPost
        // Codes are appended in a fixed order and passed along unchanged, so the fragment receives
        // them in exactly this sequence. Example: showTrainersetting false, hasFunc false,
        // showAppealButton true, accessType 1, detailPraise null, a non-group post with a link,
        // and the gate closed give [10007, 10012, 10008, 10001, 10002].
        val funcArray = mutableListOf<Int>()

        // Goes first whenever it is requested, ahead of either branch. With the same example
        // inputs the array would start with 10010.
        if (showTrainersetting) {
            funcArray.add(10010)
        }
        // With hasFunc the menu shrinks to the optional 10008 plus 10006, and the appeal, praise,
        // 10001 and 10002 entries never appear. For example, a linked non-group post gives [10008,
        // 10006] and a group post gives [10006].
        if (hasFunc) {
            if (hasShareLink) {
                funcArray.add(10008)
            }
            funcArray.add(10006)
        } else {
            if (showAppealButton) {
                funcArray.add(10007)
            }
            // The praise entry is offered only for visibility code 1 and only when the gate
            // condition is off. detailPraise true picks 10013; false or null picks 10012.
            if (accessType == 1 && !noViewPermission) {
                if (detailPraise == true) {
                    funcArray.add(10013)
                } else {
                    funcArray.add(10012)
                }
            }
            if (hasShareLink) {
                funcArray.add(10008)
            }
            funcArray.add(10001)
            funcArray.add(10002)
        }
        // Added last, after both branches, so it can follow either menu. isFromFeed true gives
        // 10017; false or null gives 10016.
        if (noViewPermission) {
            if (isFromFeed == true) {
                funcArray.add(10017)
            } else {
                funcArray.add(10016)
            }
        }

        // A fresh fragment is made on every call and is not stored in currentDialog, so
        // getCurrentDialog and the replace variant can neither see nor close it.
        val shareFuncDialog = CommonShareDialogFragment()
        val bundle = Bundle()
        // "isShare" and "funcArray" are the argument keys this helper uses for
        // CommonShareDialogFragment in both menu methods.
        bundle.putBoolean("isShare", hasShareLink)
        bundle.putIntArray("funcArray", funcArray.toIntArray())
        // The access provider is tied to showAppealButton, not to accessType. With the appeal
        // button off, none is set. The dialog draws the access row from that type (shareFuncIcon,
        // accessTypeText).
        if (showAppealButton) {
            // The provider captures accessType at call time, so every later read returns that same
            // value, for example 1 when the default is used.
            shareFuncDialog.setCountProvider { accessType }
        }

        shareFuncDialog.arguments = bundle
        // show() runs before the listeners are attached. Because both listeners are stored on this
        // same fragment instance, taps that arrive after the transaction commits still reach them.
        shareFuncDialog.show(supportFragmentManager, "CommonShareDialogFragment")
        // function is passed straight through as the action listener. function1 is wrapped in a
        // lambda, so a listener is installed even when function1 is null, and in that case it does
        // nothing.
        shareFuncDialog.setActionListener(function)
        shareFuncDialog.setFuncListener { type ->
            function1?.invoke(type)
        }
    }

    /**
     * Group bottom sheet with report and exit rows. Each row dismisses the sheet and passes its
     * own View, so the caller can match it against ll_report or ll_exit. Cancel only dismisses.
     */
    fun showGroupManagerDialog(supportFragmentManager: FragmentManager,
                               function: ((View) -> Unit)?) {
        currentDialog = CircleDialog.Builder()
                .setBodyView(R.layout.dialog_group_manager, { holder ->
                    holder.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                        currentDialog?.dismiss()
                    }
                    val llReport = holder.findViewById<View>(R.id.ll_report)
                    val llExit = holder.findViewById<View>(R.id.ll_exit)

                    llReport.setOnClickListener {
                        currentDialog?.dismiss()
                        function?.invoke(llReport)
                    }

                    llExit.setOnClickListener {
                        currentDialog?.dismiss()
                        function?.invoke(llExit)
                    }
                })
                .configDialog { params ->
                    params.gravity = Gravity.BOTTOM
                    params.mPadding = intArrayOf(0, 0, 0, 0)
                    params.radius = 0
                    params.animStyle = R.style.input_weight_dialog_anim
                }
                .show(supportFragmentManager)
    }

    /**
     * Single-button notice. subTitle is required as the body text. title falls back to "温馨提示" and
     * the button text to "好".
     */
    fun showSystemDialog(supportFragmentManager: FragmentManager,
                         title: String? = null,
                         subTitle: String,
                         leftTitle: String? = null,
                         function: (() -> Unit)? = null,
                         dismiss: (() -> Unit)? = null) {
        currentDialog = CircleDialog.Builder()
                .setBodyView(R.layout.layout_system_dialog, { holder ->
                    val tvTitle = holder.findViewById<View>(R.id.title) as TextView
                    val tvContent = holder.findViewById<View>(R.id.content) as TextView
                    // The only button is the view with id right, even though the variable is named
                    // tvLeft; leftTitle sets its text.
                    val tvLeft = holder.findViewById<View>(R.id.right) as TextView
                    tvTitle.text = title ?: "温馨提示"
                    tvContent.text = subTitle
                    tvLeft.text = leftTitle ?: "好"
                    // The button dismisses and then runs function. Dismissal also fires the
                    // dismiss listener registered below, so a button tap runs both lambdas, while
                    // any other kind of dismissal runs only dismiss.
                    holder.findViewById<View>(R.id.right).setOnClickListener {
                        currentDialog?.dismiss()
                        function?.invoke()
                    }
                })
                .setOnDismissListener { dialog -> dismiss?.invoke() }
                .configDialog { params ->
                    params.mPadding = intArrayOf(ViewUtil.dpToPx(30f), 0, ViewUtil.dpToPx(30f), 0)
                    // Centered card with 30dp, converted to pixels, on the left and right and
                    // nothing on the top and bottom, so its width is the window width minus 60dp.
                    params.radius = 0
                    params.gravity = Gravity.CENTER
                }
                .show(supportFragmentManager)
    }

    /**
     * VIP content confirm. All four texts are optional and replace layout text only when non-null.
     * rl_cancel runs function and rl_sure runs function1. Outside taps do not close it.
     */
    fun showSecondContentVipDialog(supportFragmentManager: FragmentManager,
                                   title: String? = null,
                                   content: String? = null,
                                   subTitle: String? = null,
                                   rightTitle: String? = null,
                                   function: (() -> Unit)? = null,
                                   function1: (() -> Unit)? = null,
                                   contentCenter: Boolean = false) {
        currentDialog = CircleDialog.Builder()
                .setBodyView(R.layout.dialog_second_content_vip) {
                    val tvTitle = it.findViewById<View>(R.id.title) as TextView
                    val tvContent = it.findViewById<View>(R.id.tv_content) as TextView
                    val tvSubTitle = it.findViewById<View>(R.id.subtitle) as TextView
                    val tvRightTitle = it.findViewById<View>(R.id.right) as TextView

                    // contentCenter true centers the content horizontally and vertically; false
                    // centers it only vertically, leaving the horizontal alignment at its default.
                    if (contentCenter) {
                        tvContent.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                    } else {
                        tvContent.gravity = Gravity.CENTER_VERTICAL
                    }
                    title?.let {
                        tvTitle.text = it
                    }
                    content?.let {
                        tvContent.text = it
                    }
                    subTitle?.let {
                        tvSubTitle.text = it
                    }
                    rightTitle?.let {
                        tvRightTitle.text = it
                    }
                    // Cast only so the click handler can be attached. Unlike the plain confirm, no
                    // skin gradient is applied here, so the layout's own styling is kept.
                    val rlSure = it.findViewById<View>(R.id.rl_sure) as RoundLinearLayout
                    it.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                        currentDialog?.dismiss()
                        function?.invoke()
                    }
                    rlSure.setOnClickListener {
                        currentDialog?.dismiss()
                        function1?.invoke()
                    }
                }
                .configDialog { params: DialogParams ->
                    params.mPadding = intArrayOf(0, 0, 0, 0)
                    params.radius = 0
                }
                .setCanceledOnTouchOutside(false)
                .show(supportFragmentManager)
    }

    /**
     * Payment-method bottom sheet. It shows price and, on pay, hands function 1 for zfb or 2 for
     * wx. dismiss runs on every dismissal of the sheet.
     */
    fun showPayDialog(supportFragmentManager: FragmentManager,
                      price: String,
                      function: ((Int) -> Unit)?,
                      dismiss: (() -> Unit)?) {
        currentDialog = CircleDialog.Builder()
                .setBodyView(R.layout.pay_layout, { holder ->
                    // 0：无可用支付方式，1：支付宝，2：微信
                    var defaultPayType = 0
                    val cbZfb = holder.findViewById<View>(R.id.cb_zfb) as RadioButton
                    val cbWx = holder.findViewById<View>(R.id.cb_wx) as RadioButton
                    val llZfb = holder.findViewById<View>(R.id.ll_zfb)
                    val llWx = holder.findViewById<View>(2131364906)
                    // The channel list comes from the online config. A missing config, a missing
                    // pay block or a missing channel list hides both rows and leaves
                    // defaultPayType at 0.
                    val config = UserConfigHelper.getSingleton().appOnlineConfig
                    if (config?.pay?.channels?.contains("zfb") == true) {
                        defaultPayType = 1
                        cbZfb.isChecked = true
                        cbWx.isChecked = false
                        llZfb.visibility = View.VISIBLE
                    } else {
                        llZfb.visibility = View.GONE
                    }
                    // Checked after zfb, so when both channels are listed wx becomes the
                    // preselected default: defaultPayType is 2, wx is checked, zfb is unchecked,
                    // and both rows are visible.
                    if (config?.pay?.channels?.contains("wx") == true) {
                        defaultPayType = 2
                        cbZfb.isChecked = false
                        cbWx.isChecked = true
                        llWx.visibility = View.VISIBLE
                    } else {
                        llWx.visibility = View.GONE
                    }
                    (holder.findViewById<View>(R.id.tv_money) as TextView).text = price
                    // Row taps only move the selection and the local defaultPayType; nothing is
                    // sent to the caller until rl_pay is tapped.
                    holder.findViewById<View>(R.id.ll_zfb_pay).setOnClickListener {
                        defaultPayType = 1
                        cbZfb.isChecked = true
                        cbWx.isChecked = false
                    }
                    holder.findViewById<View>(R.id.ll_wx_pay).setOnClickListener {
                        defaultPayType = 2
                        cbZfb.isChecked = false
                        cbWx.isChecked = true
                    }
                    // When defaultPayType is 0 a toast shows the config's emptyInfo, or the
                    // built-in maintenance text if that is null. Otherwise function receives 1 or
                    // 2. In both cases the sheet is then dismissed, which also fires dismiss.
                    holder.findViewById<View>(R.id.rl_pay).setOnClickListener {
                        if (defaultPayType == 0) {
                            ToastUtil.showToast(config?.pay?.emptyInfo ?: "服务器维护中，暂时不能支付", it.context)
                        } else {
                            function?.invoke(defaultPayType)
                        }
                        currentDialog?.dismiss()
                    }
                    holder.findViewById<View>(2131363290).setOnClickListener {
                        currentDialog?.dismiss()
                    }
                })
                .configDialog { params ->
                    params.gravity = Gravity.BOTTOM
                    params.mPadding = intArrayOf(0, 0, 0, 0)
                    params.radius = 0
                    params.animStyle = R.style.input_weight_dialog_anim
                }
                .setOnDismissListener { dismiss?.invoke() }
                .show(supportFragmentManager)
    }

    /**
     * Bottom card with one action. A null drawableNull hides the icon; any resource id shows it.
     * rl_revser runs function before dismissing, the reverse of most dialogs here. rl_cancle only
     * dismisses.
     */
    fun showNormalItemDialog(supportFragmentManager: FragmentManager,
                             itemText: String,
                             drawableNull: Int? = null,
                             function: (() -> Unit)?) {
        currentDialog = CircleDialog.Builder()
                .setBodyView(R.layout.normal_dialog, { holder ->
                    val icon = holder.dialogView.findViewById<ImageView>(R.id.iv_completed)
                    if (drawableNull == null) {
                        ViewUtils.gone(icon)
                    } else {
                        ViewUtils.visible(icon)
                        icon.setImageResource(drawableNull)
                    }
                    holder.dialogView.findViewById<TextView>(R.id.tv_content).text = itemText
                    holder.dialogView.findViewById<RoundLinearLayout>(R.id.rl_revser).setOnClickListener {
                        function?.invoke()
                        currentDialog?.dismiss()
                    }
                    holder.dialogView.findViewById<RoundLinearLayout>(R.id.rl_cancle).setOnClickListener {
                        currentDialog?.dismiss()
                    }
                })
                .configDialog { params ->
                    params.gravity = Gravity.BOTTOM
                    // The sides get 15dp converted with dpToPx, while the bottom value 50 is
                    // passed in raw pixels.
                    params.mPadding = intArrayOf(ViewUtil.dpToPx(15f), 0, ViewUtil.dpToPx(15f), 50)
                }
                .show(supportFragmentManager)
    }

    /**
     * Text-template editing sheet. ll_ret, ll_clear and rl_save share one callback that receives
     * the tapped View, so the caller has to branch on that view's id. Cancel only dismisses.
     * dismiss runs on every dismissal, including after those taps.
     */
    fun showEditTxtModelDialog(supportFragmentManager: FragmentManager,
                               function: ((View) -> Unit)?,
                               dismiss: (() -> Unit)?) {
        currentDialog = CircleDialog.Builder()
                .setBodyView(R.layout.dialog_edit_txt_model, { holder ->
                    holder.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                        currentDialog?.dismiss()
                    }
                    holder.findViewById<View>(R.id.ll_ret).setOnClickListener {
                        currentDialog?.dismiss()
                        function?.invoke(it)
                    }
                    holder.findViewById<View>(R.id.ll_clear).setOnClickListener {
                        currentDialog?.dismiss()
                        function?.invoke(it)
                    }
                    holder.findViewById<View>(R.id.rl_save).setOnClickListener {
                        currentDialog?.dismiss()
                        function?.invoke(it)
                    }
                })
                .configDialog { params ->
                    params.gravity = Gravity.BOTTOM
                    params.mPadding = intArrayOf(0, 0, 0, 0)
                    params.radius = 0
                    params.animStyle = R.style.input_weight_dialog_anim
                }
                .setOnDismissListener { dialog -> dismiss?.invoke() }
                .show(supportFragmentManager)
    }

    /**
     * Template preview. It shows modelKey and modelValue. The view with id subtitle acts as cancel
     * and the view with id right acts as save, each dismissing before its callback.
     */
    fun showTxtModelPreviewDialog(supportFragmentManager: FragmentManager,
                                  modelKey: String,
                                  modelValue: String,
                                  saveFunc: (() -> Unit)? = null,
                                  cancelFunc: (() -> Unit)? = null) {

        currentDialog = CircleDialog.Builder()
                .setBodyView(R.layout.dialog_txt_model_preview, { it ->
                    val tvTitle = it.findViewById<View>(R.id.tv_txt_key) as TextView
                    val tvContent = it.findViewById<View>(R.id.tv_txt_value) as TextView
                    tvTitle.text = modelKey
                    tvContent.text = modelValue

                    val rlCancel = it.findViewById<View>(R.id.rl_cancel) as RoundLinearLayout
                    // The right view's background has to be a GradientDrawable or this cast
                    // throws. Its colors are replaced with the skin's start and end pair so the
                    // save button follows the theme.
                    val bgDrawable = it.findViewById<View>(R.id.right).background as GradientDrawable
                    val startColor = SkinThemeManager.instance.getColor("COMMON_BUTTON_START_COLOR")
                    val endColor = SkinThemeManager.instance.getColor("COMMON_BUTTON_END_COLOR")
                    bgDrawable.colors = intArrayOf(startColor, endColor)
                    // The cancel container takes the skin's cancel color as a solid fill, which
                    // keeps it distinct from the gradient on save.
                    val cancelColor = SkinThemeManager.instance.getColor("COMMON_BUTTON_CANCEL_COLOR")
                    rlCancel.setSolidColor(cancelColor)
                    it.findViewById<View>(R.id.subtitle).setOnClickListener {
                        currentDialog?.dismiss()
                        cancelFunc?.invoke()
                    }
                    it.findViewById<View>(R.id.right).setOnClickListener {
                        currentDialog?.dismiss()
                        saveFunc?.invoke()
                    }
                })
                .configDialog { params ->
                    params.mPadding = intArrayOf(0, 0, 0, 0)
                    params.radius = 0
                    params.gravity = Gravity.CENTER
                    params.animStyle = R.style.input_weight_dialog_anim
                }
                .show(supportFragmentManager)
    }

    /**
     * Theme tip bottom sheet. subtitle runs cancelFunc, right runs sureFunc, and iv_close only
     * dismisses without calling either.
     */
    fun showThemeTipDialog(supportFragmentManager: FragmentManager,
                           sureFunc: (() -> Unit)? = null,
                           cancelFunc: (() -> Unit)? = null) {
        currentDialog = CircleDialog.Builder()
                .setBodyView(R.layout.dialog_theme_tip, { holder ->
                    val rlCancel = holder.findViewById<View>(R.id.rl_cancel) as RoundLinearLayout
                    // Same skin treatment as the template preview: the right background must be a
                    // GradientDrawable to receive the start and end colors.
                    val bgDrawable = holder.findViewById<View>(R.id.right).background as GradientDrawable
                    val startColor = SkinThemeManager.instance.getColor("COMMON_BUTTON_START_COLOR")
                    val endColor = SkinThemeManager.instance.getColor("COMMON_BUTTON_END_COLOR")
                    bgDrawable.colors = intArrayOf(startColor, endColor)
                    rlCancel.setSolidColor(SkinThemeManager.instance.getColor("COMMON_BUTTON_CANCEL_COLOR"))
                    holder.findViewById<View>(R.id.subtitle).setOnClickListener {
                        currentDialog?.dismiss()
                        cancelFunc?.invoke()
                    }
                    holder.findViewById<View>(R.id.right).setOnClickListener {
                        currentDialog?.dismiss()
                        sureFunc?.invoke()
                    }
                    holder.findViewById<View>(R.id.iv_close).setOnClickListener {
                        currentDialog?.dismiss()
                    }
                })
                .configDialog { params ->
                    params.mPadding = intArrayOf(0, 0, 0, 0)
                    params.radius = 0
                    params.gravity = Gravity.BOTTOM
                    params.animStyle = R.style.input_weight_dialog_anim
                }
                .show(supportFragmentManager)
    }

    /**
     * Shows a preview of a synced check-in under the current user's avatar and name. The preview
     * is built from card, or from the local weight note when card is null. card always takes
     * precedence. With both null only the defaults remain: card type 1000, no post and no content.
     */
    fun showSignSyncTipsDialog(supportFragmentManager: FragmentManager,
                               card: SignCard?,
                               postLocal: WeightNoteRequest?,
                               bodyFatChange: Float?,
                               dismiss: (() -> Unit)? = null) {
        currentDialog = CircleDialog.Builder()
                .setBodyView(R.layout.dialog_sign_sync_tips, { holder ->
                    val fl = holder.findViewById<View>(R.id.fl_image)
                    val ivAvatar = holder.findViewById<View>(R.id.iv_avatar) as ImageView
                    val tvName = holder.findViewById<View>(R.id.tv_name) as TextView
                    // The avatar and nickname come from the logged-in account. A null user or a
                    // null socialName leaves the name empty rather than hiding it.
                    val userModel = UserAccountManager.getInstance().currentUser
                    ivAvatar.loadUserAvatar(userModel?.socialAvatar, UserAccountManager.getInstance().userId)
                    var nickName = ""
                    userModel?.let {
                        nickName = it.socialName ?: ""
                    }
                    tvName.text = nickName
                    val ivPic = holder.findViewById<View>(R.id.iv_pic)
                    val tvContent = holder.findViewById<View>(R.id.tv_content) as TextView
                    val tvPicNum = holder.findViewById<View>(R.id.tv_pic_num) as TextView
                    val rlSign = holder.findViewById<View>(R.id.rl_sign) as RoundLinearLayout
                    val rlNum = holder.findViewById<View>(R.id.rl_num) as RoundFrameLayout
                    val tvSignName = holder.findViewById<View>(R.id.tv_sign_name) as TextView
                    val tvSignContent = holder.findViewById<View>(R.id.tv_sign_content) as TextView
                    var postCard: BBsPost? = null
                    var content: CharSequence? = null

                    // This default is used for the label whenever no card is given, including the
                    // weight-note path.
                    var cardType = 1000
                    if (card != null) {
                        cardType = card.cardType
                        // Food or exercise text is built only when postBase is non-empty. A card
                        // with an empty postBase leaves both content and postCard null, so the
                        // post preview and the sign row both hide.
                        if (!StringUtils.isNullOrEmpty(card.postBase)) {
                            content = if (CardTypeUtils.isExerciseType(card.cardType)) {
                                // The exercise and food lists are stored on the card as JSON
                                // strings and parsed here into typed lists before being turned
                                // into display text.
                                val exercises = JSON.parseArray(card.exercises, SignCard.UserSignCardExercise::class.java)
                                CardTypeUtils.getExerciseText(exercises)
                            } else {
                                val foods = JSON.parseArray(card.foods, SignCard.UserSignCardFood::class.java)
                                CardTypeUtils.getFoodText(foods)
                            }
                            postCard = JSON.parseObject(card.postBase, BBsPost::class.java)
                        }
                    } else if (postLocal != null) {
                        // Weight-note path. A null weight gives empty content, which later hides
                        // the sign row.
                        val weight = postLocal.weight
                        if (weight != null) {
                            // The sign of the change only picks the word; the magnitude uses its
                            // absolute value. Example: -1.5 gives "已减重", then
                            // formatWeightForDisplay(1.5), then the unit name. +1.5 gives "已增重".
                            // Null or exactly 0f gives "无变化".
                            val changeStr: String = if (bodyFatChange != null && bodyFatChange != 0f) {
                                if (bodyFatChange > 0) {
                                    "已增重" + ViewUtil.formatWeightForDisplay(Math.abs(bodyFatChange)) + ViewUtil.getWeightUnitName(MainApplication.mContext)
                                } else {
                                    "已减重" + ViewUtil.formatWeightForDisplay(Math.abs(bodyFatChange)) + ViewUtil.getWeightUnitName(MainApplication.mContext)
                                }
                            } else {
                                "无变化"
                            }
                            // The result is the formatted weight, the unit name, one space, and
                            // then the change text.
                            content = "${ViewUtil.formatWeightForDisplay(weight)}${ViewUtil.getWeightUnitName(MainApplication.mContext)} $changeStr"
                        } else {
                            content = ""
                        }
                        postCard = postLocal.postBase
                    }
                    // With no post, the image frame and post text are hidden. tvContent can be
                    // made visible again further down when content is empty.
                    if (postCard == null) {
                        fl.visibility = View.GONE
                        tvContent.visibility = View.GONE
                    } else {
                        fl.visibility = View.VISIBLE
                        tvContent.visibility = View.VISIBLE
                        val images = postCard.images
                        // A null or empty image list hides the whole frame. Otherwise only the
                        // first image is loaded, and the count badge appears for two or more
                        // images; for example, 3 images shows "3".
                        if (images.isNullOrEmpty()) {
                            fl.visibility = View.GONE
                        } else {
                            ivPic.visibility = View.VISIBLE
                            val size = images.size
                            if (size > 1) {
                                rlNum.visibility = View.VISIBLE
                                tvPicNum.text = size.toString()
                            } else {
                                rlNum.visibility = View.GONE
                            }
                            // The first image reference is signed asynchronously, and the picture
                            // is loaded with 5dp rounded corners inside the callback, so it
                            // appears only after signing finishes.
                            OssManager.getInstance().signAsync(images[0]) { model ->
                                (ivPic as ImageView?)?.let {
                                    ImageLoader.loadRoundImage(it, model, ViewUtil.dpToPx(5f))
                                }
                            }
                        }
                        // The post's own text fills tvContent when it has any; otherwise the view
                        // hides, unless a fallback label below applies.
                        val text = postCard.text
                        if (text.isNullOrEmpty()) {
                            tvContent.visibility = View.GONE
                        } else {
                            tvContent.visibility = View.VISIBLE
                            tvContent.text = text
                        }
                        // Fallback labels take effect only when there is no sign content. No post
                        // text gives "图片打卡"; this is checked first, so it wins even when there are
                        // no images either. No images with some text gives "文字打卡", which replaces
                        // that text.
                        if (text.isNullOrEmpty() && content.isNullOrEmpty()) {
                            tvContent.visibility = View.VISIBLE
                            tvContent.text = "图片打卡"
                        } else if (postCard.images.isNullOrEmpty() && content.isNullOrEmpty()) {
                            tvContent.visibility = View.VISIBLE
                            tvContent.text = "文字打卡"
                        }
                    }
                    // Always set. For example, a null card shows getCardTypeName(1000).
                    tvSignName.text = CardTypeUtils.getCardTypeName(cardType)
                    // Empty content hides the sign row and makes tvContent visible on every path.
                    if (content.isNullOrEmpty()) {
                        rlSign.visibility = View.GONE
                        tvContent.visibility = View.VISIBLE
                    } else {
                        rlSign.visibility = View.VISIBLE
                        tvSignContent.text = content
                    }
                    val tvKnow = holder.findViewById<View>(R.id.tv_know)
                    val bgDrawable = tvKnow.background as GradientDrawable
                    val startColor = SkinThemeManager.instance.getColor("COMMON_BUTTON_START_COLOR")
                    val endColor = SkinThemeManager.instance.getColor("COMMON_BUTTON_END_COLOR")
                    bgDrawable.colors = intArrayOf(startColor, endColor)
                    // tv_know dismisses and then runs dismiss. iv_close and any other dismissal do
                    // not call dismiss, because no dismiss listener is registered for this dialog.
                    tvKnow.setOnClickListener {
                        currentDialog?.dismiss()
                        dismiss?.invoke()
                    }
                    holder.findViewById<View>(R.id.iv_close).setOnClickListener {
                        currentDialog?.dismiss()
                    }
                })
                .configDialog { params ->
                    params.mPadding = intArrayOf(ViewUtil.dpToPx(24f), 0, ViewUtil.dpToPx(24f), 0)
                    params.radius = 0
                    params.gravity = Gravity.CENTER
                    params.animStyle = R.style.input_weight_dialog_anim
                }
                .show(supportFragmentManager)
    }

    /**
     * Comment action menu built on CommonShareDialogFragment with sharing turned off. It always
     * passes three codes, starting with 10014, and function receives the tapped code. Example:
     * isHighQualityCommit false and isGroupPost true give [10014, 10015, 10002].
     */
    fun showPostCommentFuncDialog(context: Context,
                                  supportFragmentManager: FragmentManager,
                                  comment: BBsComment,
                                  isGroupPost: Boolean = false,
                                  isHighQualityCommit: Boolean = false,
                                  function: ((Int) -> Unit)? = null) {
        val funcArray = mutableListOf<Int>()
        funcArray.add(10014)
        if (isHighQualityCommit) {
            funcArray.add(10006)
        } else {
            funcArray.add(10015)
        }
        if (isGroupPost) {
            funcArray.add(10002)
        } else {
            funcArray.add(10006)
        }
        // Like the post menu, this fragment is not stored in currentDialog and gets no action
        // listener, only the function-code listener.
        val shareFuncDialog = CommonShareDialogFragment()
        val bundle = Bundle()
        bundle.putBoolean("isShare", false)
        bundle.putIntArray("funcArray", funcArray.toIntArray()) //List转成IntArray
        shareFuncDialog.arguments = bundle
        shareFuncDialog.show(supportFragmentManager, "CommonShareDialogFragment")
        shareFuncDialog.setFuncListener { type ->
            function?.invoke(type)
        }
    }

    /**
     * Same flow as showSecondSureDialog, but it inflates dialog_second_sure_special and applies no
     * skin gradient, so the sure button keeps the layout's styling.
     */
    fun showSecondSureSpecialDialog(supportFragmentManager: FragmentManager,
                                    title: String,
                                    function: (() -> Unit)?,
                                    function1: (() -> Unit)?, subTitle: String? = null, rightTitle: String? = null) {

        currentDialog = CircleDialog.Builder()
                .setBodyView(R.layout.dialog_second_sure_special) {
                    val tvTitle = it.findViewById<View>(R.id.title) as TextView
                    val tvSubTitle = it.findViewById<View>(R.id.subtitle)
                    val tvRightTitle = it.findViewById<View>(R.id.right)
                    tvTitle.text = title
                    if (subTitle != null) {
                        (tvSubTitle as TextView).text = subTitle
                    }
                    if (rightTitle != null) {
                        (tvRightTitle as TextView).text = rightTitle
                    }

                    it.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                        currentDialog?.dismiss()
                        function?.invoke()
                    }
                    it.findViewById<View>(R.id.rl_sure).setOnClickListener {
                        currentDialog?.dismiss()
                        function1?.invoke()
                    }
                }
                .configDialog { params: DialogParams ->
                    params.mPadding = intArrayOf(0, 0, 0, 0)
                    params.radius = 0
                }
                .show(supportFragmentManager)
    }

    /**
     * Guide prompt that only its buttons can close, because outside taps and back are both turned
     * off in the params. rl_cancel runs leftFunc and rl_sure runs rightFunc.
     */
    fun showGuideSecondDialog(supportFragmentManager: FragmentManager,
                              rightFunc: (() -> Unit)? = null,
                              leftFunc: (() -> Unit)? = null) {
        currentDialog = CircleDialog.Builder()
                .setBodyView(R.layout.dialog_guide_second_layout) {
                    it.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                        currentDialog?.dismiss()
                        leftFunc?.invoke()
                    }
                    it.findViewById<View>(R.id.rl_sure).setOnClickListener {
                        currentDialog?.dismiss()
                        rightFunc?.invoke()
                    }
                }.configDialog { params: DialogParams ->
                    params.gravity = Gravity.BOTTOM
                    params.mPadding = intArrayOf(0, 0, 0, 0)
                    params.radius = 0
                    params.animStyle = R.style.input_weight_dialog_anim
                    params.canceledOnTouchOutside = false
                    params.cancelable = false
                }.show(supportFragmentManager)
    }

    fun showTitleSubtitleDialog(supportFragmentManager: FragmentManager,
                                title: String? = null,
                                subTitle: String,
                                sureText: String? = null,
                                cancelText: String? = null,
                                sureState: View.OnClickListener? = null,
                                cancelStateId: View.OnClickListener? = null) {
        // Uses the library's built-in title, text and buttons instead of a custom layout. Defaults
        // are "温馨提示", "确认" and "取消". The two listeners are passed to the library as they are, and
        // neither touches currentDialog.
        currentDialog = CircleDialog.Builder()
                .setTitle(title ?: "温馨提示")
                .configTitle {
                    it.gravity = Gravity.CENTER_HORIZONTAL // 水平居中
                }
                .setText(subTitle)
                .setTextColor(Color.BLACK)
                .setPositive(sureText ?: "确认", sureState)
                .setNegative(cancelText ?: "取消", cancelStateId)
                .configNegative { buttonParams ->
                    buttonParams.textColor = CircleColor.BUTTON_TEXT
                }
                .configDialog { params ->
                    params.width = ViewUtil.dpToPx(300f)
                    // Fixed 300dp width with the alpha_anim window animation, unlike the slide-up
                    // style used by the bottom sheets here.
                    params.animStyle = R.style.alpha_anim
                }
                .show(supportFragmentManager)
    }

    /**
     * Delete-options sheet. rl_merge_before reports 2, rl_merge_after reports 1, rl_del_all
     * reports 4, and cancel reports nothing. The two integer times are formatted by
     * formatDateYmdNum and inserted into the del_slim_tip string.
     */
    fun showDelSlimDialog(supportFragmentManager: FragmentManager,
                          position: Int,
                          beforeTime: Int?,
                          afterTime: Int?,
                          function: ((Int) -> Unit)?) {
        currentDialog = CircleDialog.Builder()
                .setBodyView(R.layout.dialog_del_slim, { holder ->
                    val rlMergeBefore = holder.findViewById<View>(R.id.rl_merge_before)
                    val rlMergeAfter = holder.findViewById<View>(R.id.rl_merge_after)
                    val tvBefore = holder.findViewById<View>(R.id.tv_before_tip)
                    val tvAfter = holder.findViewById<View>(R.id.tv_after_tip)
                    beforeTime?.let {
                        val beforeTimeStr = DateUtil.formatDateYmdNum(beforeTime)
                        (tvAfter as TextView).text = ResourceUtils.getString(R.string.del_slim_tip, beforeTimeStr)
                    }
                    afterTime?.let {
                        val afterTimeStr = DateUtil.formatDateYmdNum(afterTime)
                        (tvBefore as TextView).text = ResourceUtils.getString(R.string.del_slim_tip, afterTimeStr)
                    }

                    // Position 1 hides the merge-before row and 2 hides the merge-after row.
                    // Values outside 0..2 match no branch and leave both rows visible.
                    when (position) {
                        0 -> {
                            rlMergeAfter.visibility = View.GONE
                            rlMergeAfter.visibility = View.GONE
                        }
                        1 -> {
                            rlMergeBefore.visibility = View.GONE
                        }
                        2 -> {
                            rlMergeAfter.visibility = View.GONE
                        }
                    }

                    rlMergeBefore.setOnClickListener {
                        currentDialog?.dismiss()
                        function?.invoke(2)
                    }
                    rlMergeAfter.setOnClickListener {
                        currentDialog?.dismiss()
                        function?.invoke(1)
                    }

                    holder.findViewById<View>(R.id.rl_del_all).setOnClickListener {
                        currentDialog?.dismiss()
                        function?.invoke(4)
                    }

                    holder.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                        currentDialog?.dismiss()
                    }
                })
                .configDialog { params ->
                    params.gravity = Gravity.BOTTOM
                    params.mPadding = intArrayOf(0, 0, 0, 0)
                    params.radius = 0
                    params.animStyle = R.style.input_weight_dialog_anim
                }.show(supportFragmentManager)
    }

    /**
     * Confirm with a required title and content. rl_cancel runs leftFunc and rl_sure, which
     * carries the skin gradient, runs rightFunc. The button texts are replaced only when non-null.
     * Outside taps do not close it.
     */
    fun showSecondContentSureDialog(supportFragmentManager: FragmentManager,
                                    title: String,
                                    content: String,
                                    leftFunText: String? = null,
                                    rightFunText: String? = null,
                                    leftFunc: (() -> Unit)? = null,
                                    rightFunc: (() -> Unit)? = null,
                                    contentCenter: Boolean = true) {
        currentDialog = CircleDialog.Builder()
                .setBodyView(R.layout.dialog_second_content_sure) {
                    val tvTitle = it.findViewById<View>(R.id.title) as TextView
                    val tvContent = it.findViewById<View>(R.id.tv_content) as TextView
                    val tvSubTitle = it.findViewById<View>(R.id.subtitle)
                    val tvRightTitle = it.findViewById<View>(R.id.right)

                    // Content is centered by default here, the opposite of the default in the VIP
                    // and no-prompt variants.
                    if (contentCenter) {
                        tvContent.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                    } else {
                        tvContent.gravity = Gravity.CENTER_VERTICAL
                    }

                    tvTitle.text = title
                    tvContent.text = content
                    if (leftFunText != null) {
                        (tvSubTitle as TextView).text = leftFunText
                    }
                    if (rightFunText != null) {
                        (tvRightTitle as TextView).text = rightFunText
                    }

                    val startColor = SkinThemeManager.instance.getColor("COMMON_BUTTON_START_COLOR")
                    val endColor = SkinThemeManager.instance.getColor("COMMON_BUTTON_END_COLOR")
                    val rlSure = it.findViewById<View>(R.id.rl_sure) as RoundLinearLayout
                    rlSure.setGradient(startColor, endColor, 7)

                    it.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                        currentDialog?.dismiss()
                        leftFunc?.invoke()
                    }
                    rlSure.setOnClickListener {
                        currentDialog?.dismiss()
                        rightFunc?.invoke()
                    }
                }
                .configDialog { params: DialogParams ->
                    params.mPadding = intArrayOf(0, 0, 0, 0)
                    params.radius = 0
                }.setCanceledOnTouchOutside(false)
                .show(supportFragmentManager)
    }

    // 先关闭正在显示的对话框，再显示新的确认对话框
    fun showSecondContentSureReplaceDialog(supportFragmentManager: FragmentManager,
                                           title: String,
                                           content: String,
                                           leftFunText: String? = null,
                                           rightFunText: String? = null,
                                           leftFunc: (() -> Unit)? = null,
                                           rightFunc: (() -> Unit)? = null,
                                           contentCenter: Boolean = true,
                                           cancel: Boolean? = true) {
        // Closes the dialog from an earlier call if it is still on screen, before the field is
        // overwritten. A stored dialog that is not showing, and menus never stored in
        // currentDialog, are left alone. A null cancel flag is treated as true.
        if (currentDialog?.dialog?.isShowing == true) {
            currentDialog?.dialog?.dismiss()
        }
        currentDialog = CircleDialog.Builder()
                .setBodyView(R.layout.dialog_second_content_sure) {
                    val tvTitle = it.findViewById<View>(R.id.title) as TextView
                    val tvContent = it.findViewById<View>(R.id.tv_content) as TextView
                    val tvSubTitle = it.findViewById<View>(R.id.subtitle)
                    val tvRightTitle = it.findViewById<View>(R.id.right)

                    if (contentCenter) {
                        tvContent.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                    } else {
                        tvContent.gravity = Gravity.CENTER_VERTICAL
                    }

                    tvTitle.text = title
                    tvContent.text = content
                    if (leftFunText != null) {
                        (tvSubTitle as TextView).text = leftFunText
                    }
                    if (rightFunText != null) {
                        (tvRightTitle as TextView).text = rightFunText
                    }

                    val startColor = SkinThemeManager.instance.getColor("COMMON_BUTTON_START_COLOR")
                    val endColor = SkinThemeManager.instance.getColor("COMMON_BUTTON_END_COLOR")
                    val rlSure = it.findViewById<View>(R.id.rl_sure) as RoundLinearLayout
                    rlSure.setGradient(startColor, endColor, 7)

                    // These handlers are the same as in showSecondContentSureDialog; the only
                    // differences of this method are the close-first step above and the cancelable
                    // flag.
                    it.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                        currentDialog?.dismiss()
                        leftFunc?.invoke()
                    }
                    rlSure.setOnClickListener {
                        currentDialog?.dismiss()
                        rightFunc?.invoke()
                    }
                }
                .configDialog { params: DialogParams ->
                    params.mPadding = intArrayOf(0, 0, 0, 0)
                    params.radius = 0
                }
                .setCanceledOnTouchOutside(false)
                .setCancelable(cancel ?: true)
                .show(supportFragmentManager)
    }

    /**
     * Confirm with a "don't prompt again" toggle. leftFunc and rightFunc behave as in the other
     * content confirms. The toggle state reaches the caller only through dismiss(Boolean).
     */
    fun showSecondContentSureNoPromptDialog(supportFragmentManager: FragmentManager,
                                    title: String,
                                    content: String,
                                    leftFunText: String? = null,
                                    rightFunText: String? = null,
                                    leftFunc: (() -> Unit)? = null,
                                    rightFunc: (() -> Unit)? = null,
                                    contentCenter: Boolean = false,
                                    dismiss: ((Boolean) -> Unit)? = null) {

        currentDialog = CircleDialog.Builder()
                .setBodyView(R.layout.dialog_second_content_sure_no_prompt) {
                    // The checked and unchecked icons are skin resources looked up by name, and
                    // the box starts unchecked on every show.
                    val checkRes = SkinThemeManager.instance.getResourceId("Common_checkRes")
                    val uncheckRes = SkinThemeManager.instance.getResourceId("Common_checkRes_off")
                    // Lives only inside this body-view closure, so it resets for each dialog and
                    // is never saved by this helper.
                    var isNoPrompt = false
                    val llNoPrompt = it.findViewById<View>(R.id.ll_no_prompt) as LinearLayout
                    val ivNoPrompt = it.findViewById<View>(R.id.iv_no_prompt) as ImageView
                    ivNoPrompt.setImageResource(uncheckRes)
                    // Each tap on the row flips the flag and swaps the icon, so two taps return it
                    // to unchecked.
                    llNoPrompt.setOnClickListener {
                        isNoPrompt = !isNoPrompt
                        ivNoPrompt.setImageResource(if (isNoPrompt) checkRes else uncheckRes)
                    }

                    val tvTitle = it.findViewById<View>(R.id.title) as TextView
                    val tvContent = it.findViewById<View>(R.id.tv_content) as TextView
                    val tvSubTitle = it.findViewById<View>(R.id.subtitle) as TextView
                    val tvRightTitle = it.findViewById<View>(R.id.right) as TextView

                    // Content is centered only vertically by default here, because contentCenter
                    // defaults to false.
                    if (contentCenter) {
                        tvContent.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                    } else {
                        tvContent.gravity = Gravity.CENTER_VERTICAL
                    }
                    tvTitle.text = title
                    tvContent.text = content
                    if (leftFunText != null) {
                        tvSubTitle.text = leftFunText
                    }
                    if (rightFunText != null) {
                        tvRightTitle.text = rightFunText
                    }

                    val startColor = SkinThemeManager.instance.getColor("COMMON_BUTTON_START_COLOR")
                    val endColor = SkinThemeManager.instance.getColor("COMMON_BUTTON_END_COLOR")
                    val rlSure = it.findViewById<View>(R.id.rl_sure) as RoundLinearLayout
                    rlSure.setGradient(startColor, endColor, 7)

                    it.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                        currentDialog?.dismiss()
                        leftFunc?.invoke()
                    }
                    rlSure.setOnClickListener {
                        currentDialog?.dismiss()
                        rightFunc?.invoke()
                    }
                    if (dismiss != null) {
                        currentDialog?.dialog?.setOnDismissListener {
                            dismiss.invoke(isNoPrompt)
                        }
                    }
                }
                .configDialog { params: DialogParams ->
                    params.mPadding = intArrayOf(0, 0, 0, 0)
                    params.radius = 0
                }
                .setCanceledOnTouchOutside(false)
                .show(supportFragmentManager)
    }

    /**
     * Same as showSecondContentSureDialog, plus a cancelable flag (null is treated as true) and a
     * dismiss lambda that runs on every dismissal. A button tap therefore runs both its own func
     * and dismiss.
     */
    fun showSecondContentSureWithDismiss(supportFragmentManager: FragmentManager,
                                         title: String,
                                         content: String,
                                         leftFunText: String? = null,
                                         rightFunText: String? = null,
                                         leftFunc: (() -> Unit)? = null,
                                         rightFunc: (() -> Unit)? = null,
                                         contentCenter: Boolean = true,
                                         dismiss: (() -> Unit)? = null,
                                         cancel: Boolean? = true) {
        currentDialog = CircleDialog.Builder()
                .setBodyView(R.layout.dialog_second_content_sure) {
                    val tvTitle = it.findViewById<View>(R.id.title) as TextView
                    val tvContent = it.findViewById<View>(R.id.tv_content) as TextView
                    val tvSubTitle = it.findViewById<View>(R.id.subtitle)
                    val tvRightTitle = it.findViewById<View>(R.id.right)

                    if (contentCenter) {
                        tvContent.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                    } else {
                        tvContent.gravity = Gravity.CENTER_VERTICAL
                    }

                    tvTitle.text = title
                    tvContent.text = content
                    if (leftFunText != null) {
                        (tvSubTitle as TextView).text = leftFunText
                    }
                    if (rightFunText != null) {
                        (tvRightTitle as TextView).text = rightFunText
                    }

                    val startColor = SkinThemeManager.instance.getColor("COMMON_BUTTON_START_COLOR")
                    val endColor = SkinThemeManager.instance.getColor("COMMON_BUTTON_END_COLOR")
                    val rlSure = it.findViewById<View>(R.id.rl_sure) as RoundLinearLayout
                    rlSure.setGradient(startColor, endColor, 7)

                    it.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                        currentDialog?.dismiss()
                        leftFunc?.invoke()
                    }
                    rlSure.setOnClickListener {
                        currentDialog?.dismiss()
                        rightFunc?.invoke()
                    }
                }
                .configDialog { params: DialogParams ->
                    params.mPadding = intArrayOf(0, 0, 0, 0)
                    params.radius = 0
                }
                .setCanceledOnTouchOutside(false)
                .setCancelable(cancel ?: true)
                .setOnDismissListener { _ ->
                    dismiss?.invoke()
                }
                .show(supportFragmentManager)
    }

    /**
     * Visibility prompt bottom sheet. rl_open dismisses and then calls function; rl_cancel only
     * dismisses.
     */
    fun showPostVisibleDialog(supportFragmentManager: FragmentManager,
                              function: (() -> Unit)?) {

        currentDialog = CircleDialog.Builder()
                .setBodyView(R.layout.dialog_post_visible_manager, { dialogHolder ->
                    dialogHolder.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                        currentDialog?.dismiss()
                    }
                    dialogHolder.findViewById<View>(R.id.rl_open).setOnClickListener {
                        currentDialog?.dismiss()
                        function?.invoke()
                    }
                })
                .configDialog { params ->
                    params.gravity = Gravity.BOTTOM
                    params.mPadding = intArrayOf(0, 0, 0, 0)
                    params.radius = 0
                }
                .show(supportFragmentManager)
    }

    /**
     * Post-delete choice sheet. tv_del_pic and tv_del_all both pass the tapped TextView and run
     * the callback before dismissing, so the caller tells them apart by the view's id.
     */
    fun showPostDelDialog(supportFragmentManager: FragmentManager,
                          function: ((View) -> Unit)?) {
        currentDialog = CircleDialog.Builder()
                .setBodyView(R.layout.post_del_dialog, { holder ->
                    holder.dialogView.findViewById<TextView>(R.id.tv_del_pic).setOnClickListener {
                        function?.invoke(it)
                        currentDialog?.dismiss()
                    }
                    holder.dialogView.findViewById<TextView>(R.id.tv_del_all).setOnClickListener {
                        function?.invoke(it)
                        currentDialog?.dismiss()
                    }
                    holder.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                        currentDialog?.dismiss()
                    }
                })
                .configDialog { params ->
                    params.gravity = Gravity.BOTTOM
                    params.mPadding = intArrayOf(ViewUtil.dpToPx(15f), 0, ViewUtil.dpToPx(15f), 50)
                }
                .show(supportFragmentManager)
    }

    /**
     * Final delete confirm. tipContext fills tv_del_tip. tv_del runs function and then dismisses,
     * and rl_cancel only dismisses.
     */
    fun showThirdSureDialog(supportFragmentManager: FragmentManager,
                            tipContext: String,
                            function: (() -> Unit)?) {
        currentDialog = CircleDialog.Builder()
                .setBodyView(R.layout.third_sure_dialog, { holder ->
                    holder.dialogView.findViewById<TextView>(R.id.tv_del_tip).text = tipContext
                    holder.dialogView.findViewById<TextView>(R.id.tv_del).setOnClickListener {
                        function?.invoke()
                        currentDialog?.dismiss()
                    }
                    holder.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                        currentDialog?.dismiss()
                    }
                })
                .configDialog { params ->
                    params.gravity = Gravity.BOTTOM
                    params.mPadding = intArrayOf(ViewUtil.dpToPx(15f), 0, ViewUtil.dpToPx(15f), 50)
                }
                .show(supportFragmentManager)
    }

    /**
     * Trainer tip bottom sheet. rl_enter runs enterFunc after dismissing, the second button runs
     * closeFunc, and outside taps do not close it.
     */
    fun showTrainerTipDialog(supportFragmentManager: FragmentManager,
                             enterFunc: (() -> Unit)? = null,
                             closeFunc: (() -> Unit)? = null) {
        currentDialog = CircleDialog.Builder()
                .setBodyView(R.layout.dialog_trainer_tip, { holder ->
                    holder.findViewById<View>(R.id.rl_enter).setOnClickListener {
                        currentDialog?.dismiss()
                        enterFunc?.invoke()
                    }
                    holder.findViewById<View>(2131363290).setOnClickListener {
                        currentDialog?.dismiss()
                        closeFunc?.invoke()
                    }
                })
                .configDialog { params ->
                    params.mPadding = intArrayOf(0, 0, 0, 0)
                    params.radius = 0
                    params.gravity = Gravity.BOTTOM
                    params.animStyle = R.style.input_weight_dialog_anim
                }
                .setCanceledOnTouchOutside(false)
                .show(supportFragmentManager)
    }

    fun showPostCommentManagerDialog(supportFragmentManager: FragmentManager,
                                     type: Int, selfFuc: ((View) -> Unit)?) {
        // Comment-visibility selector. type 1 marks the open option; any other value marks
        // private. Both check icons are tinted with the skin's BASIC_THEME_COLOR.
        currentDialog = CircleDialog.Builder()
                .setBodyView(R.layout.dialog_post_comment_manager, { holder ->
                    val ivOpenState = holder.findViewById<View>(R.id.iv_open_state)
                    val ivPrivateState = holder.findViewById<View>(R.id.iv_private_state)
                    (ivOpenState as ImageView).setColorFilter(SkinThemeManager.instance.getColor("BASIC_THEME_COLOR"))
                    (ivPrivateState as ImageView).setColorFilter(SkinThemeManager.instance.getColor("BASIC_THEME_COLOR"))
                    if (type == 1) {
                        ivOpenState.visibility = View.VISIBLE
                        ivPrivateState.visibility = View.GONE
                    } else {
                        ivOpenState.visibility = View.GONE
                        ivPrivateState.visibility = View.VISIBLE
                    }
                    // Tapping the option that is already selected only dismisses. Tapping the
                    // other option flips the marks and passes the tapped row to selfFuc; for
                    // example, type 2 with a tap on rl_open calls selfFuc with rl_open.
                    holder.findViewById<View>(R.id.rl_open).setOnClickListener {
                        currentDialog?.dismiss()
                        if (type != 1) {
                            ivOpenState.visibility = View.VISIBLE
                            ivPrivateState.visibility = View.GONE
                            selfFuc?.invoke(it)
                        }
                    }
                    holder.findViewById<View>(R.id.rl_private).setOnClickListener {
                        currentDialog?.dismiss()
                        if (type == 1) {
                            ivOpenState.visibility = View.GONE
                            ivPrivateState.visibility = View.VISIBLE
                            selfFuc?.invoke(it)
                        }
                    }
                    holder.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                        currentDialog?.dismiss()
                    }
                })
                .configDialog { params ->
                    params.gravity = Gravity.BOTTOM
                    params.mPadding = intArrayOf(0, 0, 0, 0)
                    params.radius = 0
                    params.animStyle = R.style.input_weight_dialog_anim
                }
                .show(supportFragmentManager)
    }

    /**
     * Exercise-slot picker. Each of the four rows is shown only when list has a record of its
     * type. A tap dismisses and passes that record's type and unique id to function.
     */
    fun showExerciseDialog(supportFragmentManager: FragmentManager, list: List<DayRankingData>, function: ((Int?, Long?) -> Unit)? = null) {
        currentDialog = CircleDialog.Builder()
                .setBodyView(R.layout.exercise_dialog, { holder ->
                    val daybreak = holder.findViewById<View>(R.id.tv_daybreak_exercise) as TextView
                    // firstOrNull means only the first record of a type is used and any later
                    // duplicates are ignored. 2002 to 2005 are the same exercise codes that
                    // accessText names.
                    val daybreakData = list.firstOrNull { it.recordType == 2002 }
                    if (daybreakData == null) {
                        ViewUtils.gone(daybreak)
                    } else {
                        ViewUtils.visible(daybreak)
                        setCalorieText(daybreak, daybreakData)
                        daybreak.setOnClickListener {
                            currentDialog?.dismiss()
                            function?.invoke(daybreakData.recordType, daybreakData.recordUniqueId)
                        }
                    }

                    // Same pattern as the row above, bound to recordType 2003.
                    val morning = holder.findViewById<View>(R.id.tv_morning_exercise) as TextView
                    val morningData = list.firstOrNull { it.recordType == 2003 }
                    if (morningData == null) {
                        ViewUtils.gone(morning)
                    } else {
                        ViewUtils.visible(morning)
                        setCalorieText(morning, morningData)
                        morning.setOnClickListener {
                            currentDialog?.dismiss()
                            function?.invoke(morningData.recordType, morningData.recordUniqueId)
                        }
                    }

                    val afternoon = holder.findViewById<View>(R.id.tv_afternoon_exercise) as TextView
                    val afternoonData = list.firstOrNull { it.recordType == 2004 }
                    if (afternoonData == null) {
                        ViewUtils.gone(afternoon)
                    } else {
                        ViewUtils.visible(afternoon)
                        setCalorieText(afternoon, afternoonData)
                        afternoon.setOnClickListener {
                            currentDialog?.dismiss()
                            function?.invoke(afternoonData.recordType, afternoonData.recordUniqueId)
                        }
                    }
                    val night = holder.findViewById<View>(R.id.tv_night_exercise) as TextView
                    val nightData = list.firstOrNull { it.recordType == 2005 }
                    if (nightData == null) {
                        ViewUtils.gone(night)
                    } else {
                        ViewUtils.visible(night)
                        setCalorieText(night, nightData)
                        night.setOnClickListener {
                            currentDialog?.dismiss()
                            function?.invoke(nightData.recordType, nightData.recordUniqueId)
                        }
                    }
                    // Cancel only dismisses, so function is never called with nulls from this
                    // dialog.
                    holder.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                        currentDialog?.dismiss()
                    }
                })
                .configDialog { params ->
                    params.gravity = Gravity.BOTTOM
                    params.mPadding = intArrayOf(ViewUtil.dpToPx(15f), 0, ViewUtil.dpToPx(15f), 50)
                    params.animStyle = R.style.input_weight_dialog_anim
                }
                .show(supportFragmentManager)
    }

    /**
     * Builds the label as the card-type name, then the calories and "千卡" in parentheses. For
     * example, calory 320 on type 2003 gives the 2003 name followed by "(320千卡)", and a null
     * calory shows "--".
     */
    private fun setCalorieText(textView: TextView, data: DayRankingData) {
        textView.text = "${CardTypeUtils.getCardTypeName(data.recordType)}(${data.calory ?: "--"}千卡)"
    }

    /**
     * Snack picker with the same row pattern as showExerciseDialog. Each row appears only when
     * list holds a record of its type, and a tap reports that record's type and id.
     */
    fun showOnlyAdditionDialog(supportFragmentManager: FragmentManager,
                               list: List<DayRankingData>,
                               function: ((Int?, Long?) -> Unit)? = null) {
        currentDialog = CircleDialog.Builder()
                .setBodyView(R.layout.only_addition_dialog, { holder ->

                    val breakfast = holder.findViewById<View>(R.id.tv_add_breakfast) as TextView
                    // The row ids name meals, but they are bound to 1005, 1006 and 1007, and the
                    // visible text comes from getCardTypeName of the record, not from the view id.
                    val breakfastData = list.firstOrNull { it.recordType == 1005 }
                    if (breakfastData == null) {
                        ViewUtils.gone(breakfast)
                    } else {
                        ViewUtils.visible(breakfast)
                        setCalorieText(breakfast, breakfastData)
                        breakfast.setOnClickListener {
                            currentDialog?.dismiss()
                            function?.invoke(breakfastData.recordType, breakfastData.recordUniqueId)
                        }
                    }

                    val lunch = holder.findViewById<View>(R.id.tv_add_lunch) as TextView
                    val lunchData = list.firstOrNull { it.recordType == 1006 }
                    if (lunchData == null) {
                        ViewUtils.gone(lunch)
                    } else {
                        ViewUtils.visible(lunch)
                        setCalorieText(lunch, lunchData)
                        lunch.setOnClickListener {
                            currentDialog?.dismiss()
                            function?.invoke(lunchData.recordType, lunchData.recordUniqueId)
                        }
                    }

                    val dinner = holder.findViewById<View>(R.id.tv_add_dinner) as TextView
                    val dinnerData = list.firstOrNull { it.recordType == 1007 }
                    if (dinnerData == null) {
                        ViewUtils.gone(dinner)
                    } else {
                        ViewUtils.visible(dinner)
                        setCalorieText(dinner, dinnerData)
                        dinner.setOnClickListener {
                            currentDialog?.dismiss()
                            function?.invoke(dinnerData.recordType, dinnerData.recordUniqueId)
                        }
                    }
                    holder.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                        currentDialog?.dismiss()
                    }

                })
                .configDialog { params ->
                    params.gravity = Gravity.BOTTOM
                    params.mPadding = intArrayOf(ViewUtil.dpToPx(15f), 0, ViewUtil.dpToPx(15f), 50)
                    params.animStyle = R.style.input_weight_dialog_anim
                }
                .show(supportFragmentManager)
    }

    /**
     * Thin wrapper that fills showSecondContentSureDialog from three string resources. Only the
     * right button triggers stickyCallBack, and the left button keeps the layout's text and does
     * nothing beyond closing.
     */
    fun showPostStickyForceDialog(context: Context,
                                  fragmentManager: FragmentManager,
                                  stickyCallBack: (() -> Unit)? = null) {
        val msg1 = context.getString(R.string.post_stcky_03)
        val msg2 = context.getString(R.string.post_stcky_04)
        showSecondContentSureDialog(fragmentManager, msg1, msg2,
                rightFunText = context.getString(R.string.post_stcky_05),
                rightFunc = { stickyCallBack?.invoke() })

    }

    /**
     * Meal-plan notice built from the library's own title and buttons. It is not stored in
     * currentDialog, so getCurrentDialog and the replace variant cannot reach it. The negative
     * handler is empty, and only the positive one calls sureFuc.
     */
    fun showMealPlanChangeDialog(fragmentManager: FragmentManager,
                                 sureFuc: (() -> Unit)? = null) {
        CircleDialog.Builder()
                .setTitle("今天已有饮食记录，新的方案将从明天开始")
                .configTitle {
                    // A 13 title size and 14 button sizes keep this long notice readable within
                    // the fixed 280dp width set below.
                    it.textSize = 13
                }
                .setPositive("确定") {
                    sureFuc?.invoke()
                }
                .configPositive {
                    it.textSize = 14
                }
                .setNegative("取消") { }
                .configNegative { buttonParams ->
                    buttonParams.textSize = 14
                }
                .configDialog { dialogParams ->
                    dialogParams.width = ViewUtil.dpToPx(280f)
                }
                .show(fragmentManager)
    }

    /**
     * Save-picture bottom sheet. rl_save dismisses and then runs sureFuc; rl_cancel only
     * dismisses.
     */
    fun showSavePicDialog(supportFragmentManager: FragmentManager,
                          sureFuc: (() -> Unit)?) {
        currentDialog = CircleDialog.Builder()
                .setBodyView(R.layout.dialog_save_pic, { holder ->
                    holder.findViewById<View>(R.id.rl_save).setOnClickListener {
                        currentDialog?.dismiss()
                        sureFuc?.invoke()
                    }
                    holder.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                        currentDialog?.dismiss()
                    }
                })
                .configDialog { params: DialogParams ->
                    params.gravity = Gravity.BOTTOM
                    params.mPadding = intArrayOf(0, 0, 0, 0)
                    params.radius = 0
                    params.animStyle = R.style.input_weight_dialog_anim
                }
                .show(supportFragmentManager)
    }

    /**
     * Returns the last dialog stored by a builder-based show method, which may already be
     * dismissed. It is null until the first such call.
     */
    fun getCurrentDialog(): BaseCircleDialog? = currentDialog

}
