package com.calmedor.weightrecord.common.bean

import android.content.Context
import com.calmedor.weightrecord.R
import java.io.Serializable

/**
 * One way to share (its type, as the share dialog's TYPE_ codes, its icon and title). The default
 * set is the WeChat ones and saving the picture; the full set adds QQ, Weibo and Xiaohongshu.
 */
class ShareFunc(var type: Int? = null, var icon: Int? = null, var title: String? = null) : Serializable {

    companion object {
        const val TYPE_WX = 1001
        const val TYPE_QQ = 1002
        const val TYPE_PYQ = 1003
        const val TYPE_XHS = 1004
        const val TYPE_WB = 1005
        const val TYPE_SAVE = 1007

        @JvmStatic
        fun defaultFuncs(context: Context): MutableList<ShareFunc> = mutableListOf(
            ShareFunc(TYPE_WX, R.drawable.ic_share_new_wx, "微信好友"),
            ShareFunc(TYPE_PYQ, R.drawable.ic_share_new_pyq, "朋友圈"),
            ShareFunc(TYPE_SAVE, R.drawable.ic_share_new_save, "保存图片")
        )

        @JvmStatic
        fun allFuncs(context: Context): MutableList<ShareFunc> = defaultFuncs(context).apply {
            add(2, ShareFunc(TYPE_QQ, R.drawable.ic_share_new_qq, "QQ"))
            add(3, ShareFunc(TYPE_WB, R.drawable.ic_share_new_wb, "微博"))
            add(4, ShareFunc(TYPE_XHS, R.drawable.ic_share_new_xhs, "小红书"))
        }
    }
}
