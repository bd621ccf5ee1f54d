/*
 * Builds a set of confirmation and action-sheet dialogs on the CircleDialog builder and shows each
 * through the FragmentManager it is given. All but showTitleMessageDialog inflate a body layout,
 * fill its texts from the arguments, wire click handlers and set window params such as gravity,
 * padding, corner radius and enter animation. Each dialog shown is stored in the one shared
 * currentDialog field, and every click handler closes its dialog by reading that field at click
 * time. Choices reach the caller through optional callbacks, as an Int code, the clicked View or
 * no argument, and each click is first reported to Tracker.onClick.
 */
package com.calmedor.weightrecord.ui.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.bytedance.applog.tracker.Tracker
import com.mylhyl.circledialog.BaseCircleDialog
import com.mylhyl.circledialog.CircleDialog
import com.mylhyl.circledialog.BodyViewHolder
import com.mylhyl.circledialog.params.DialogParams
import com.mylhyl.circledialog.params.TitleParams
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.util.DateUtil
import com.calmedor.weightrecord.util.ResourceUtil
import com.calmedor.weightrecord.util.ViewUtils

/**
 * A singleton, so currentDialog is shared by every method and caller in the process.
 */
object CommonDialogs{
    /**
     * Holds the value returned by the latest show call. Every method overwrites it, and click
     * handlers read it when the click happens rather than when the handler is built.
     */
    private var currentDialog : BaseCircleDialog?= null

    /**
     * Shows the bottom sheet for deleting a slim record, offering merge-before, merge-after,
     * delete-all and cancel. The callback gets 2 for merge-before, 1 for merge-after and 3 for
     * delete-all; cancel only dismisses.
     */
    fun showDelSlimDialog(supportFragmentManager: FragmentManager,type:Int,beforeStartDateNum: Int?,afterStartDateNum: Int?,onClickListener: ((Int)->Unit)?){
        currentDialog  = CircleDialog.Builder().setBodyView(R.layout.dialog_del_slim) {
                holder: BodyViewHolder ->
            val mergeBefore = holder.findViewById<View>(R.id.rl_merge_before)
            val mergeAfter = holder.findViewById<View>(R.id.rl_merge_after)
            val beforeTip = holder.findViewById<View>(R.id.tv_before_tip)
            val afterTip = holder.findViewById<View>(R.id.tv_after_tip)
            // The formatted date from beforeStartDateNum goes into afterTip, and the date from
            // afterStartDateNum goes into beforeTip. A null number leaves that tip with the
            // layout's own text.
            if (beforeStartDateNum != null){
                val d = DateUtil.formatDateYmdNum(beforeStartDateNum)
                (afterTip as TextView).text = ResourceUtil.getFormattedString(R.string.del_slim_tip,d)
            }
            if (afterStartDateNum != null){
                val d = DateUtil.formatDateYmdNum(afterStartDateNum)
                (beforeTip as TextView).text = ResourceUtil.getFormattedString(R.string.del_slim_tip,d)
            }
            // type 0 hides both merge rows, leaving only delete-all and cancel. Type 1 hides
            // merge-before and type 2 hides merge-after. Any other value leaves both rows visible.
            when(type){
                0 -> {
                    mergeBefore.visibility = View.GONE
                    mergeAfter.visibility = View.GONE
                }
                1 -> mergeBefore.visibility = View.GONE
                2 -> mergeAfter.visibility = View.GONE
            }
            mergeBefore.setOnClickListener {
                Tracker.onClick(it)
                // The dialog is dismissed before the callback runs, so a callback that opens
                // another dialog replaces currentDialog after this one is already closing.
                currentDialog?.dismiss()
                onClickListener?.invoke(2)
            }
            mergeAfter.setOnClickListener {
                Tracker.onClick(it)
                currentDialog?.dismiss()
                onClickListener?.invoke(1)
            }
            holder.findViewById<View>(R.id.rl_del_all).setOnClickListener {
                Tracker.onClick(it)
                currentDialog?.dismiss()
                onClickListener?.invoke(3)
            }
            holder.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                Tracker.onClick(it)
                currentDialog?.dismiss()
            }
        } .configDialog {
                params: DialogParams ->
            params.gravity = Gravity.BOTTOM
            params.mPadding = intArrayOf(0, 0, 0, 0)
            params.radius = 0
            params.animStyle = R.style.input_weight_dialog_anim
        }
            .show(supportFragmentManager)
    }

    /**
     * Shows a bottom card with one line of text, a confirm row and a cancel row. Confirm calls
     * selectListener and then dismisses.
     */
    fun showNormalDialog(supportFragmentManager: FragmentManager, itemText: String, selectListener: (() -> Unit)?) {
        currentDialog =
            CircleDialog.Builder().setBodyView(R.layout.normal_dialog) { holder: BodyViewHolder ->
                holder.dialogView.findViewById<TextView>(R.id.tv_content).text = itemText
                holder.dialogView.findViewById<RoundLinearLayout>(R.id.rl_revser).setOnClickListener {
                    Tracker.onClick(it)
                    // Unlike most handlers here, the callback runs before dismiss, so it still
                    // sees currentDialog set to this dialog.
                    selectListener?.invoke()
                    currentDialog?.dismiss()
                }
                holder.dialogView.findViewById<RoundLinearLayout>(R.id.rl_cancle).setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                }
            }
            .configDialog {
                    params: DialogParams ->
                params.gravity = Gravity.BOTTOM
                // The side paddings are converted from 15dp to pixels, but the bottom 50 is passed
                // as raw pixels and is not converted.
                params.mPadding = intArrayOf(
                    ViewUtil.dpToPxValue(15f),
                    0,
                    ViewUtil.dpToPxValue(15f),
                    50
                )
            }
            .show(supportFragmentManager)
    }

    /**
     * Shows a standard centered message dialog built from the library's title, text and button
     * params instead of a custom layout. Null title and button texts fall back to the fixed
     * Chinese defaults below.
     */
    fun showTitleMessageDialog(
        supportFragmentManager: FragmentManager,
        title: String? = null,
        subTitle: String,
        sureText: String? = null,
        cancelText: String? = null,
        sureListener: View.OnClickListener?
    ) {
        currentDialog =
        CircleDialog.Builder()
            .setTitle(title ?: "温馨提示")
            .configTitle {
                    params: TitleParams -> params.gravity = Gravity.CENTER_HORIZONTAL
            }
            .setText(subTitle)
            .setTextColor(Color.BLACK) //字体颜色
            .setPositive(sureText ?: "确认", sureListener)
            .setNegative(cancelText ?: "取消", null)
            .configDialog {
                    // Width is fixed at 300dp, converted to pixels by ViewUtils.
                    params -> params.width = ViewUtils.dpToPx(300f)
            }
            .show(supportFragmentManager)
    }

    /**
     * Shows a two-button confirmation with a title only. Both listeners default to null, so a call
     * with just a title gives a dialog whose buttons only close it.
     */
    fun showSecondSureDialog(
        supportFragmentManager: FragmentManager,
        title: String,
        cancelListener: (() -> Unit)? = null,
        sureListener: (() -> Unit)? = null,
        cancelText: String? = null,
        sureText: String? = null
    ) {
        currentDialog =
        CircleDialog.Builder()
            .setBodyView (R.layout.dialog_second_sure) {
                    holder ->
                val title_tv = holder.findViewById<TextView>(R.id.second_sure_title)
                val cancel_tv = holder.findViewById<View>(R.id.cancel_bt)
                val sure_tv = holder.findViewById<View>(R.id.sure_bt)
                title_tv.text = title
                // Null texts keep whatever the layout gives the buttons. cancel_bt and sure_bt
                // must be TextViews, or the casts throw.
                if (cancelText != null) {
                    (cancel_tv as TextView).text = cancelText
                }
                if (sureText != null) {
                    (sure_tv as TextView).text = sureText
                }
                // Clicks are taken on the rl_cancel and rl_sure containers, not on the text views
                // relabelled above.
                holder.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                    cancelListener?.invoke()
                }
                holder.findViewById<View>(R.id.rl_sure).setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                    sureListener?.invoke()
                }
            } .configDialog {
                    params: DialogParams ->
                params.mPadding = intArrayOf(0, 0, 0, 0)
                // No gravity is set, so the dialog keeps the library's default position. Only
                // padding and corner radius are cleared.
                params.radius = 0; }
            .show(supportFragmentManager)
    }

    /**
     * Same two-button confirmation as showSecondSureDialog, plus a content line below the title.
     * Note the parameter order: the texts come before the listeners here, the reverse of
     * showSecondSureDialog.
     */
    fun showSecondContentSureDialog(
        supportFragmentManager: FragmentManager,
        title: String,
        content: String,
        cancelText: String? = null,
        sureText: String? = null,
        cancelListener: (() -> Unit)? = null,
        sureListener: (() -> Unit)? = null,
        contentCenter: Boolean = true
    ) {
        currentDialog =
        CircleDialog.Builder()
            .setBodyView (R.layout.dialog_second_content_sure) {
                    holder ->
                val title_tv = holder.findViewById<TextView>(R.id.second_sure_title)
                val content_tv = holder.findViewById<TextView>(R.id.tv_content)
                val cancel_tv = holder.findViewById<View>(R.id.cancel_bt)
                val sure_tv = holder.findViewById<View>(R.id.sure_bt)
                // Gravity.CENTER centres the content both ways. CENTER_VERTICAL carries no
                // horizontal flag, so with contentCenter false the text sits at the start edge.
                if (contentCenter) {
                    content_tv.gravity = Gravity.CENTER
                } else {
                    content_tv.gravity = Gravity.CENTER_VERTICAL
                }
                title_tv.text = title
                content_tv.text = content
                if (cancelText != null) {
                    (cancel_tv as TextView).text = cancelText
                }
                if (sureText != null) {
                    (sure_tv as TextView).text = sureText
                }
                holder.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                    cancelListener?.invoke()
                }
                holder.findViewById<View>(R.id.rl_sure).setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                    sureListener?.invoke()
                }
            } .configDialog {
                    params: DialogParams ->
                params.mPadding = intArrayOf(0, 0, 0, 0)
                params.radius = 0; }
            .show(supportFragmentManager)
    }

    /**
     * Shows a bottom sheet with a save row and a cancel row. Only save calls onClickListener,
     * after dismissing.
     */
    fun showSavePicDialog(supportFragmentManager: FragmentManager,
                          onClickListener:(()->Unit)?
    ) {
        currentDialog =
        CircleDialog.Builder()
            .setBodyView (R.layout.dialog_save_pic) {
                    holder ->
                holder.findViewById<View>(R.id.rl_save).setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                    onClickListener?.invoke()
                }
                holder.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                }
            } .configDialog {
                    params: DialogParams ->
                params.gravity = Gravity.BOTTOM
                params.mPadding = intArrayOf(0, 0, 0, 0)
                params.radius = 0
                params.animStyle = R.style.input_weight_dialog_anim
            }
            .show(supportFragmentManager)

    }

    /**
     * Same flow as showSecondSureDialog with a different layout, but both listeners must be passed
     * explicitly because they have no defaults.
     */
    fun showSecondSureSpecialDialog(
        supportFragmentManager: FragmentManager,
        title: String,
        cancelListener: (() -> Unit)?,
        sureListener: (() -> Unit)?,
        cancelText: String? = null,
        sureText: String? = null
    ) {
        currentDialog =
        CircleDialog.Builder()
            .setBodyView (R.layout.dialog_second_sure_special) {
                    holder ->
                val title_tv = holder.findViewById<TextView>(R.id.second_sure_title)
                val cancel_tv = holder.findViewById<View>(R.id.cancel_bt)
                val sure_tv = holder.findViewById<View>(R.id.sure_bt)
                title_tv.text = title
                if (cancelText != null) {
                    (cancel_tv as TextView).text = cancelText
                }
                if (sureText != null) {
                    (sure_tv as TextView).text = sureText
                }
                holder.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                    cancelListener?.invoke()
                }
                holder.findViewById<View>(R.id.rl_sure).setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                    sureListener?.invoke()

                }
            } .configDialog {
                    params: DialogParams ->
                params.mPadding = intArrayOf(0, 0, 0, 0)
                params.radius = 0; }
            .show(supportFragmentManager)
    }

    /**
     * Shows the action sheet for a post. Which rows appear depends on whether the viewer is a
     * visitor and on the post's type. Every visible row passes the clicked View to
     * onClickListener, so the caller must tell the actions apart by the view's id.
     */
    fun showPostManagerDialog(
        supportFragmentManager: FragmentManager,
        isVisitor: Boolean, // 是否为访客
        isDataType: Boolean, // 是否属于日记类型
        isNoteType: Boolean, // 是否属于笔记类型
        recordType: Int? = null, // 获取recordTypename
        isBBsPost: Boolean = true,
        syncBBS: Int = 1, // 是否同步
        onClickListener: ((View) -> Unit)?
    ) {
        currentDialog =
        CircleDialog.Builder()
            .setBodyView (R.layout.dialog_post_manager) {
                    holder ->
                holder.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                }
                val report = holder.findViewById<View>(R.id.ll_report)
                val del = holder.findViewById<View>(R.id.ll_del)
                val share = holder.findViewById<View>(R.id.ll_share)
                val commentManager = holder.findViewById<View>(R.id.ll_comment_manager)
                val editData = holder.findViewById<View>(R.id.rl_edit) // 修改瘦身日记按钮
                val editPic = holder.findViewById<View>(R.id.rl_edit_pic) // 修改图片按钮
                val editContent = holder.findViewById<View>(R.id.rl_edit_content) // 修改文本按钮
                val editContentTv = holder.findViewById<TextView>(R.id.tv_edit) // 修改瘦身日记tv
                val editContentSign = holder.findViewById<View>(R.id.tv_edit_sign) // 修改标识
                val editPicTv = holder.findViewById<TextView>(R.id.tv_edit_pic) // 修改图片tv
                // Visitors see only report and cancel: delete, comment management and edit-record
                // are hidden. editContent and editPic are not touched in this branch, so they keep
                // the visibility set in the layout.
                if (isVisitor) {
                    del.visibility = View.GONE
                    commentManager.visibility = View.GONE
                    editData.visibility = View.GONE
                    report.visibility = View.VISIBLE
                } else {
                    del.visibility = View.VISIBLE
                    // Comment management is offered only when isBBsPost is true and syncBBS is
                    // exactly 1. With the defaults (true, 1) it shows, and a syncBBS of 0 hides
                    // it.
                    commentManager.visibility = if (isBBsPost && syncBBS == 1) View.VISIBLE else View.GONE
                    report.visibility = View.GONE
                    // Note-type posts offer the record edit row with a fixed label. Other types
                    // offer the content edit row instead. The picture edit row is hidden for
                    // owners in both cases.
                    if (isNoteType) {
                        editData.visibility = View.VISIBLE
                        editContent.visibility = View.GONE
                        editPic.visibility = View.GONE
                        editContentTv.text = "修改瘦身日记"
                    } else {
                        editContent.visibility = View.VISIBLE
                        editPic.visibility = View.GONE
                        editData.visibility = View.GONE
                        // A null recordType leaves the sign text from the layout. Otherwise the
                        // label is the fixed prefix plus the name from getRecordTypeName, for
                        // example 1002 yields the prefix followed by the lunch label. tv_edit_sign
                        // must be a TextView for the cast to work.
                        recordType?.let {
                            (editContentSign as TextView).text = ("修改" + getRecordTypeName(it))
                        }

                    }
                }
                    // Share is hidden for every viewer, so its click handler below is never
                    // reached while the layout stays this way.
                    share.visibility = View.GONE
                report.setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                    onClickListener?.invoke(it)
                }
                del.setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                    onClickListener?.invoke(it)
                }
                share.setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                    onClickListener?.invoke(it)
                }
                commentManager.setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                    onClickListener?.invoke(it)
                }
                editData.setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                    onClickListener?.invoke(it)
                }
                editContent.setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                    onClickListener?.invoke(it)
                }
                editPic.setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                    onClickListener?.invoke(it)
                    }
            } .configDialog {
                    params: DialogParams ->
                params.gravity = Gravity.BOTTOM
                params.mPadding = intArrayOf(0, 0, 0, 0)
                params.radius = 0
                params.animStyle = R.style.input_weight_dialog_anim
            }
            .show(supportFragmentManager)
    }

    /**
     * Turns a record type code into the display name used in the edit label. Codes 1001, 1002,
     * 1003 and 1005 to 1007 map to meal names, and 2002 to 2005 map to exercise names. Every other
     * code, including 1004 and 2001, falls back to the weight name.
     */
    private fun getRecordTypeName(recordType: Int): String{
        return when(recordType){
            1001-> "早餐"
            1002-> "午餐"
            1003-> "晚餐"
            1005-> "上午加餐"
            1006-> "下午加餐"
            1007-> "晚上加餐"
            2002-> "早晨运动"
            2003-> "上午运动"
            2004-> "下午运动"
            2005-> "晚上运动"
            else -> {
                "体重"
            }
        }
    }

    /**
     * Shows a bottom card with two delete options and cancel. Both options call the same
     * sureListener with the clicked view, so the caller tells them apart by id (tv_del_pic or
     * tv_del_all).
     */
    fun showPostDelDialog(supportFragmentManager: FragmentManager,
                          sureListener:((View)->Unit)?
    ){
        currentDialog =
        CircleDialog.Builder()
            .setBodyView (R.layout.post_del_dialog) {
                    holder ->
                holder.dialogView.findViewById<TextView>(R.id.tv_del_pic).setOnClickListener {
                    Tracker.onClick(it)
                    // The callback runs before dismiss, as in showNormalDialog.
                    sureListener?.invoke(it)
                    currentDialog?.dismiss()
                }
                holder.dialogView.findViewById<TextView>(R.id.tv_del_all).setOnClickListener {
                    Tracker.onClick(it)
                    sureListener?.invoke(it)
                    currentDialog?.dismiss()
                }
                holder.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                }
            } .configDialog {
                    params: DialogParams ->
                params.gravity = Gravity.BOTTOM
                // Same mixed padding as showNormalDialog: 15dp sides converted to pixels and a raw
                // 50px bottom.
                params.mPadding = intArrayOf(ViewUtil.dpToPxValue(15f), 0, ViewUtil.dpToPxValue(15f), 50)
            }
            .show(supportFragmentManager)
    }

    /**
     * Shows a bottom tip with enter and cancel actions, each dismissing before its optional
     * callback runs.
     */
    fun showTrainerTipDialog(supportFragmentManager: FragmentManager,sureListener:(()->Unit)? = null,cancelListener: (()->Unit)? = null){
        currentDialog =
        CircleDialog.Builder()
            .setBodyView (R.layout.dialog_trainer_tip) {
                    holder -> holder.findViewById<View>(R.id.rl_enter)
                .setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                    sureListener?.invoke()
                }
                holder.findViewById<View>(R.id.tv_cancel).setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                    cancelListener?.invoke()
                }
            } .configDialog {
                    params: DialogParams ->
                params.mPadding = intArrayOf(0, 0, 0, 0)
                params.radius = 0
                params.gravity = Gravity.BOTTOM
                params.animStyle = R.style.input_weight_dialog_anim
            }
            .setCanceledOnTouchOutside( false)
            .show(supportFragmentManager)

    }

    /**
     * Shows a bottom sheet for choosing whether comments are open or private. commentVisible 1
     * marks open as the current choice, and any other value marks private.
     */
    fun showPostCommentManagerDialog(supportFragmentManager: FragmentManager,commentVisible: Int,onClickListener: ((View)->Unit)?){
        currentDialog =
        CircleDialog.Builder()
            .setBodyView (R.layout.dialog_post_comment_manager) {
                    holder ->
                val openImg = holder.findViewById<ImageView>(R.id.iv_open_state)
                val privateImg = holder.findViewById<ImageView>(R.id.iv_private_state)
                // Both check icons are tinted with the skin's basic theme colour, so they follow
                // the active skin rather than the drawable's own colour.
                openImg.setColorFilter(SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR"))
                privateImg.setColorFilter(SkinThemeManager.getInstance().getColor("BASIC_THEME_COLOR"))
                openImg.visibility = if (commentVisible == 1) View.VISIBLE else View.GONE
                privateImg.visibility = if (commentVisible == 1) View.GONE else View.VISIBLE
                holder.findViewById<View>(R.id.rl_open).setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                    // Picking the option that is already current only dismisses, so the callback
                    // fires only on a real change. For example, with commentVisible 0, tapping
                    // open fires and tapping private does not. The icon swap runs after dismiss
                    // has been requested.
                    if (commentVisible != 1){
                        openImg.visibility = View.VISIBLE
                        privateImg.visibility = View.GONE
                        onClickListener?.invoke(it)
                    }
                }
                    holder.findViewById<View>(R.id.rl_private)
                .setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                    if (commentVisible == 1){
                        openImg.visibility = View.GONE
                        privateImg.visibility = View.VISIBLE
                        onClickListener?.invoke(it)
                    }
                }
                holder.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                }
            } .configDialog {
                    params: DialogParams ->
                params.gravity = Gravity.BOTTOM
                params.mPadding = intArrayOf(0, 0, 0, 0)
                params.radius = 0
                params.animStyle = R.style.input_weight_dialog_anim
            }
            .show(supportFragmentManager)
    }

    /**
     * Shows a bottom card with a caller-supplied tip, a delete action and cancel. Delete runs
     * sureListener and then dismisses.
     */
    fun showThirdSureDialog(supportFragmentManager: FragmentManager,tipContext:String,sureListener:(()->Unit)?){
        currentDialog =
        CircleDialog.Builder()
            .setBodyView (R.layout.third_sure_dialog) {
                    holder -> holder.dialogView.findViewById<TextView>(R.id.tv_del_tip)
                .text = tipContext
                holder.dialogView.findViewById<TextView>(R.id.tv_del).setOnClickListener {
                    Tracker.onClick(it)
                    sureListener?.invoke()
                    currentDialog?.dismiss()
                }
                holder.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                }
            } .configDialog {
                    params -> params.gravity = Gravity.BOTTOM
                params.mPadding = intArrayOf(ViewUtil.dpToPxValue(15f),0,ViewUtil.dpToPxValue(15f),50)
            }
            .show(supportFragmentManager)

    }

    /**
     * Shows a bottom sheet whose single action row calls onClickListener after dismissing. Unlike
     * the other bottom sheets here, it sets no enter animation.
     */
    fun showPostVisibleManagerDialog(supportFragmentManager: FragmentManager,onClickListener:(()->Unit)?){
        currentDialog =
        CircleDialog.Builder()
            .setBodyView(R.layout.dialog_post_visible_manager) {
                    holder -> holder.findViewById<View>(R.id.rl_cancel).setOnClickListener {
                Tracker.onClick(it)
                currentDialog?.dismiss()
            }
                holder.findViewById<View>(R.id.rl_open).setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                    onClickListener?.invoke()
                }
            } .configDialog {
                    params ->
                params.gravity = Gravity.BOTTOM
                params.mPadding = intArrayOf(0,0,0,0)
                params.radius = 0
            }
            .show(supportFragmentManager)

    }

    /**
     * Shows a bottom tip whose buttons are coloured from the current skin before any click handler
     * is attached. Sure and cancel dismiss and then run their optional callbacks, and the close
     * icon only dismisses.
     */
    fun showThemeTipDialog(supportFragmentManager: FragmentManager,sureListener:(()->Unit)? = null,cancelListener: (()->Unit)? = null){
        currentDialog =
        CircleDialog.Builder()
            .setBodyView(R.layout.dialog_theme_tip) {
                    holder ->
                val cancelBt = holder.findViewById<RoundLinearLayout>(R.id.rl_cancel)
                // The sure button's background must be a GradientDrawable or this cast throws. The
                // gradient runs from the skin's start colour to its end colour.
                val sureBt = holder.findViewById<View>(R.id.sure_bt).background as GradientDrawable
                sureBt.setColors(arrayOf(SkinThemeManager.getInstance().getColor("COMMON_BUTTON_START_COLOR"), SkinThemeManager.getInstance().getColor("COMMON_BUTTON_END_COLOR")).toIntArray())
                // The cancel container rl_cancel is recoloured, but its click is taken on the
                // inner cancel_bt view below.
                cancelBt.setSolidColor(SkinThemeManager.getInstance().getColor("COMMON_BUTTON_CANCEL_COLOR"))
                holder.findViewById<View>(R.id.cancel_bt).setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                    cancelListener?.invoke()
                }
                holder.findViewById<View>(R.id.sure_bt).setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                    sureListener?.invoke()
                }
                holder.findViewById<View>(R.id.img_close).setOnClickListener {
                    Tracker.onClick(it)
                    currentDialog?.dismiss()
                }
            } .configDialog {
                    params ->
                params.mPadding = intArrayOf(0,0,0,0)
                params.radius = 0
                params.gravity = Gravity.BOTTOM
                params.animStyle = R.style.input_weight_dialog_anim
            }
            .show(supportFragmentManager)
    }

}
