package com.calmedor.weightrecord.ui.view

import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.mvvm.logic.model.BBsShareInfo
import com.calmedor.weightrecord.util.EmailUtils
import library.base.toast.ToastHelper

/**
 * 10008 copies the share link and shows the toast even when shareInfo is null; other ids go to
 * funcListener.
 */
internal class PostShareFuncListener(
    private val shareInfo: BBsShareInfo?,
    private val funcListener: ((Int) -> Unit)?
) : Function1<Int, Unit> {
    override fun invoke(funcId: Int) {
        when (funcId) {
            10008 -> {
                EmailUtils.copyToClipboard(MainApplication.mContext, shareInfo?.getMakeLink(false))
                ToastHelper.getInstance().showToast(MainApplication.mContext, "复制链接成功")
            }

            else -> {
                funcListener?.invoke(funcId)
            }
        }
    }
}
