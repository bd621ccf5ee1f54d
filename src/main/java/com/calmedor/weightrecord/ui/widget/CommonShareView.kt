/*
 * Shows a row of share targets and reports the chosen one as an integer code. A caller passes an
 * array of SHARE_* codes to setShareArray, which turns each code into an icon-and-title entry,
 * keeps only those whose app is installed, and hands the list to the adapter built during init.
 * Tapping an entry invokes shareListener with that entry's code. The adapter must exist before
 * setShareArray runs, which the constructor ensures.
 */
package com.calmedor.weightrecord.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.ext.hide
import com.calmedor.weightrecord.ext.show
import com.calmedor.weightrecord.util.AppStoreUtils
import kotlinx.android.synthetic.main.layout_common_share.*
import java.io.Serializable

class CommonShareView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Last list built by setShareArray; null until that is first called with a non-empty array, so
     * hasShareBeans is false before then.
     */
    private var shareBeans: List<ShareBean>? = null

    /**
     * Receives the SHARE_* code of the tapped entry; while unset, taps do nothing.
     */
    var shareListener: ((Int) -> Unit)? = null

    private var adapter: BaseQuickAdapter<ShareBean, BaseViewHolder>? = null

    init {
        // attachToRoot is true, so the layout's children, including rv_share, become children of
        // this view before initAdapter looks them up.
        LayoutInflater.from(context).inflate(R.layout.layout_common_share, this, true)
        initAdapter()
    }

    /**
     * Keeps the input order and drops codes that are unknown or whose app is missing. Example:
     * with WeChat installed and QQ absent, the default shareArray yields two entries, SHARE_WX
     * then SHARE_WX_MOMENTS. The result is never null, but it can be empty.
     */
    private fun buildShareList(shareArray: IntArray): List<ShareBean>? {
        val shareBeans = mutableListOf<ShareBean>()
        // Install checks run once per build, not once per code, and the moments and zone entries
        // reuse the WeChat and QQ results.
        val isWxInstalled = AppStoreUtils.isWeChatInstalled(context)
        val isQqInstalled = AppStoreUtils.isQqInstalled(context)
        val isWeiboInstalled = AppStoreUtils.isWeiboInstalled(context)
        for (share in shareArray) {
            val shareBean = ShareBean()
            shareBean.type = share
            when (share) {
                SHARE_WX -> {
                    shareBean.icon = R.drawable.ic_common_share_wx
                    shareBean.title = "微信"
                    if (isWxInstalled) {
                        shareBeans.add(shareBean)
                    }
                }
                SHARE_QQ -> {
                    shareBean.icon = R.drawable.ic_common_share_qq
                    shareBean.title = "QQ好友"
                    if (isQqInstalled) {
                        shareBeans.add(shareBean)
                    }
                }
                SHARE_WX_MOMENTS -> {
                    shareBean.icon = R.drawable.ic_common_share_wx_1
                    shareBean.title = "朋友圈"
                    if (isWxInstalled) {
                        shareBeans.add(shareBean)
                    }
                }
                SHARE_QQ_ZONE -> {
                    shareBean.icon = R.drawable.ic_common_share_qq_1
                    shareBean.title = "QQ空间"
                    if (isQqInstalled) {
                        shareBeans.add(shareBean)
                    }
                }
                SHARE_WEIBO -> {
                    shareBean.icon = R.drawable.ic_common_share_wb
                    shareBean.title = "微博"
                    if (isWeiboInstalled) {
                        shareBeans.add(shareBean)
                    }
                }
                else -> {
                }
            }
        }
        return shareBeans
    }

    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<ShareBean, BaseViewHolder>(R.layout.item_common_share_func) {
            override fun convert(helper: BaseViewHolder, item: ShareBean) {
                // The icon is set only when the entry has one, so a row without an icon keeps
                // whatever image the layout gives it.
                item.icon?.let {
                    helper.setImageResource(R.id.iv_share_func, it)
                }
                helper.setText(R.id.tv_share_func, item.title)
            }
        }

        // The click position indexes the adapter's current data, so the list last passed to
        // setNewData decides which code is sent.
        adapter?.setOnItemClickListener { adapter, _, i ->
            val shareBean = adapter.getItem(i) as CommonShareView.ShareBean
            // An entry with no type code produces no callback.
            shareBean.type?.let {
                shareListener?.invoke(it)
            }
        }

        rv_share.adapter = adapter
    }

    /**
     * Holds a code, a drawable id and a title; all start null and are filled by buildShareList.
     */
    inner class ShareBean : Serializable {
        var type: Int? = null
        var icon: Int? = null
        var title: String? = null
    }

    fun hasShareBeans(): Boolean {
        return !shareBeans.isNullOrEmpty()
    }

    /**
     * A non-empty array shows the view and replaces the adapter data, even when every code is
     * filtered out and the list is empty. An empty array only hides the view and does not change
     * the stored list or the adapter.
     */
    fun setShareArray(shareArray: IntArray) {
        if (shareArray.isNotEmpty()) {
            show()
            shareBeans = buildShareList(shareArray)
            adapter?.setNewData(shareBeans)
        } else {
            hide()
        }
    }

    companion object {
        /**
         * 微信
         */
        const val SHARE_WX = 1001

        /**
         * qq
         */
        const val SHARE_QQ = 1002

        /**
         * 微信朋友圈
         */
        const val SHARE_WX_MOMENTS = 1003

        /**
         * qq空间
         */
        const val SHARE_QQ_ZONE = 1004


        /**
         * 微博
         */
        const val SHARE_WEIBO = 1005

        /**
         * Default set of four codes; SHARE_WEIBO is not among them, so a Weibo entry appears only
         * when a caller passes that code.
         */
        val shareArray = intArrayOf(SHARE_WX, SHARE_QQ, SHARE_WX_MOMENTS, SHARE_QQ_ZONE)

    }
}
