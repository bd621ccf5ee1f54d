/*
 * Handles a share function id: 10008 copies the link from getMakeLink(false) to the clipboard and
 * shows a toast. Every other id goes to the optional funcListener. A null shareInfo passes null to
 * the copy call.
 */
package com.calmedor.weightrecord.ui.view

import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.mvvm.logic.model.BBsShareInfo
import com.calmedor.weightrecord.util.FileUtils
import com.fenvatia.library.util.ToastUtil

internal class PostShareFuncListener(
    private val shareInfo: BBsShareInfo?,
    private val funcListener: ((Int) -> Unit)?
) : Function1<Int, Unit> {
    override fun invoke(funcId: Int) {
        when (funcId) {
            10008 -> {
                FileUtils.copyTextToClipboard(MainApplication.mContext, shareInfo?.getMakeLink(false))
                ToastUtil.showToast("复制链接成功", MainApplication.mContext)
            }

            else -> {
                funcListener?.invoke(funcId)
            }
        }
    }
}
