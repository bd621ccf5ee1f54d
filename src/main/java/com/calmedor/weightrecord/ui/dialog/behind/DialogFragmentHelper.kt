/*
 * Creates and shows the app's dialog fragments. Most methods first return without showing anything
 * if the FragmentManager has saved its state or is destroyed, because committing a fragment
 * transaction after the state is saved throws. They then build the fragment, call show, and assign
 * the callbacks on the returned instance. The showConfirmDialog overloads, showCancelRecordDialog
 * and showDialog only call these. showVipGuideDialog and showFoodCopyrightDialog use values stored
 * in SpUtils to limit how often their dialogs appear.
 */
package com.calmedor.weightrecord.ui.dialog.behind

import androidx.fragment.app.FragmentManager
import com.calmedor.weightrecord.common.bean.BottomSheetDescBean
import com.calmedor.weightrecord.common.bean.CommonConfirmBean
import com.calmedor.weightrecord.common.bean.CommonSelectBean
import com.calmedor.weightrecord.common.bean.CommonTipsBean
import com.calmedor.weightrecord.util.SpUtils
import com.calmedor.weightrecord.util.VipUtils
import java.util.Calendar

object DialogFragmentHelper {

    fun showFullSheetTips(fragmentManager: FragmentManager, tipsType: Int ,dismissListener: ((Boolean) -> Unit)? = null) {
        // This check returns without any callback, so a caller's dismissListener never runs when
        // no sheet is shown.
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return
        val dialog = BottomFullSheetTipsDialogFragment.createWithType(tipsType).also {
            it.show(fragmentManager, it.javaClass.simpleName)
        }
        // The listener is set after show is called. Only the instance reference is needed for
        // this.
        dialog.dismissListener = dismissListener
    }

    fun showBottomSheetDesc(fragmentManager: FragmentManager,descBean: BottomSheetDescBean,itemClickListener: ((Int) -> Unit)? = null) {
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return
        val dialog = BottomSheetDescDialogFragment.createWithDesc(descBean).also {
            it.show(fragmentManager, it.javaClass.simpleName)
        }
        dialog.itemClickListener = itemClickListener
    }

    fun showBottomSheetList(fragmentManager: FragmentManager, listType: Int, selectIndex: Int, itemClickListener: ((Int) -> Unit)? = null) {
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return
        val dialog = BottomSheetListDialogFragment.createWithTypeAndIndex(listType, selectIndex).also {
            it.show(fragmentManager, it.javaClass.simpleName)
        }
        dialog.itemClickListener = itemClickListener
    }

    fun showBottomSheetTips(fragmentManager: FragmentManager, subType: Int, dismissCallback: (() -> Unit)? = null) {
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return
        val dialog = BottomSheetTipsDialogFragment.createWithType(subType).also {
            it.show(fragmentManager, it.javaClass.simpleName)
        }
        dialog.dismissCallback = dismissCallback
    }

    fun showBottomSheetTipsWithConfirm(fragmentManager: FragmentManager, subType: Int, confirmCallback: () -> Unit, dismissCallback: (() -> Unit)? = null) {
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return
        val dialog = BottomSheetTipsDialogFragment.createWithType(subType).also {
            it.show(fragmentManager, it.javaClass.simpleName)
        }
        dialog.confirmCallback = confirmCallback
        dialog.dismissCallback = dismissCallback
    }

    fun showCommonConfirm(fragmentManager: FragmentManager,commonConfirmBean: CommonConfirmBean,confirmCallback: (() -> Unit)? = null,cancelCallback: (() -> Unit)? = null,dismissCallback: (() -> Unit)? = null) {
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return
        // CommonConfirmDialogFragment.show both creates and shows the dialog, and returns the
        // instance so the three callbacks can be attached.
        val dialog = CommonConfirmDialogFragment.show(fragmentManager,commonConfirmBean)
        dialog.confirmCallback = confirmCallback
        dialog.cancelCallback = cancelCallback
        dialog.dismissCallback = dismissCallback
    }

    /**
     * A confirm sheet whose confirm callback comes first (the order most callers pass them);
     * cancel runs only on the cancel button, not on a dismissal by back or outside touch.
     */
    fun showConfirmDialog(fragmentManager: FragmentManager, data: CommonConfirmBean, confirmCallback: () -> Unit, cancelCallback: (() -> Unit)? = null) {
        showCommonConfirm(fragmentManager, data, confirmCallback, cancelCallback)
    }

    /** A confirm sheet with one line of question text and the default buttons. */
    fun showConfirmDialog(fragmentManager: FragmentManager, message: String, confirmCallback: () -> Unit) {
        showConfirmDialog(fragmentManager, CommonConfirmBean().apply { title = message }, confirmCallback)
    }

    /**
     * The food-photo copyright terms (tips sheet 11): confirmCallback on its button, cancelCallback
     * when it closes without a confirm.
     */
    fun showConfirmDialog(fragmentManager: FragmentManager, confirmCallback: () -> Unit, cancelCallback: () -> Unit) {
        // Both lambdas capture this flag. If the dismiss callback runs after a confirm, the cancel
        // callback is skipped.
        var confirmed = false
        showBottomSheetTipsWithConfirm(fragmentManager, BottomSheetTipsDialogFragment.TYPE_11, {
            confirmed = true
            confirmCallback()
        }) {
            if (!confirmed) cancelCallback()
        }
    }

    /** Asks before an AI card's record is undone; sureCallBack runs on confirm only. */
    fun showCancelRecordDialog(fragmentManager: FragmentManager, sureCallBack: () -> Unit) {
        val bean = CommonConfirmBean().apply {
            title = "确定撤销这条记录吗？"
            confirmText = "撤销"
            cancelText = "取消"
        }
        // No cancel callback is passed, so cancelling only closes the sheet.
        showConfirmDialog(fragmentManager, bean, sureCallBack)
    }

    /**
     * A full-height tips sheet of a BottomSheetTipsFactory type (e.g.
     * BottomSheetTipsDialogFragment.TYPE_1003, the phase-target rules).
     */
    fun showDialog(fragmentManager: FragmentManager, type: Int) {
        // This uses the default null dismissListener, so the caller gets no notice when the sheet
        // closes.
        showFullSheetTips(fragmentManager, type)
    }

    fun showCommonSelect(fragmentManager: FragmentManager,commonSelectBean: CommonSelectBean,selectCallback: ((index: Int) -> Unit)? = null) {
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return
        val dialog = CommonSelectDialogFragment.show(fragmentManager,commonSelectBean)
        dialog.selectCallback = selectCallback
    }

    fun showCommonTips(fragmentManager: FragmentManager,commonTipsBean: CommonTipsBean,confirmListener: (() -> Unit)? = null, cancelListener: (() -> Unit)? = null) {
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return
        // showDialog puts the bean into the arguments before showing, so the text is set there and
        // only the listeners are added here.
        val dialog = CommonTipsDialogFragment.showDialog(fragmentManager,commonTipsBean)
        dialog.cancelListener = cancelListener
        dialog.confirmListener = confirmListener
    }

    // Shown again only from 4:00 on the seventh day after it was last shown for this function
    fun showVipGuideDialog(fragmentManager: FragmentManager, funcId: Int, bottomY: Int? = null): AppVipGuideDialogFragment? {
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return null
        // The guide is never shown when it is disabled or the user is already VIP.
        if (!VipUtils.isVipGuideEnabled() || VipUtils.isVip()) return null

        // The key is built per funcId, so each function has its own cooldown. For example, funcId
        // 3 uses "KEY_APP_FUNC_VIP_GUIDE_3".
        val key = "KEY_APP_FUNC_VIP_GUIDE_" + funcId
        val lastTime = SpUtils.getLong(key, 0L)
        val now = Calendar.getInstance()
        // A stored 0 means the guide has never been shown, so it is shown at once with no cooldown
        // check.
        if (lastTime > 0L) {
            // The stored time is moved 7 days forward and then its clock is set to 04:00. For
            // example, a last showing on day 10 at 23:30 gives a threshold of day 17 at 04:00:00,
            // and a last showing on day 10 at 02:00 gives day 17 at 04:00:00 as well.
            val dayEnd = Calendar.getInstance().apply {
                timeInMillis = lastTime
                add(Calendar.DAY_OF_YEAR, 7)
                set(Calendar.HOUR_OF_DAY, 4)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }
            if (now.timeInMillis < dayEnd.timeInMillis) return null
        }
        val fragment = AppVipGuideDialogFragment.showGuide(fragmentManager, funcId,bottomY)
        // The saved time is the "now" taken before showing. Each showing starts a new 7-day
        // period.
        SpUtils.putLong(key, now.timeInMillis)
        return fragment
    }

    fun showAppDebugging(fragmentManager: FragmentManager) {
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) return
        AppDebuggingDialogFragment.show(fragmentManager)
    }

    fun showFoodCopyrightDialog(fragmentManager: FragmentManager,result: () -> Unit) {
        val copyrightTips = SpUtils.getBoolean("KEY_FOOD_COPYRIGHT_TIPS", false)
        if (!copyrightTips) {
            // The flag is written only in the dismiss callback. Until a sheet has been closed,
            // each call shows the sheet again, and result runs after it closes instead of right
            // away.
            showBottomSheetTips(fragmentManager,BottomSheetTipsDialogFragment.TYPE_11) {
                SpUtils.putBoolean("KEY_FOOD_COPYRIGHT_TIPS", true)
                result.invoke()
            }
        }else{
            // Once the flag is set, result runs at once, with no sheet and no FragmentManager
            // check.
            result.invoke()
        }
    }


}
