/*
 * Turns a list of share type codes into a row of share buttons and reports the tapped code to
 * shareListener. setShareArray maps each known code to an icon, title and install flag. It drops
 * targets whose app is missing while hideUninstalled is true, then hands the list to the adapter
 * built in the constructor. A click passes a fast-click guard, then either calls shareListener or
 * shows a toast when the target app is not installed. hideUninstalled is read only inside
 * setShareArray, so it must be set before that call.
 */
package com.calmedor.weightrecord.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.helper.ViewUtils
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.HItemDecoration
import com.calmedor.weightrecord.util.AppStoreUtils
import com.fenvatia.library.util.ToastUtil
import java.io.Serializable

class AppShareFuncView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) :
        LinearLayout(context, attrs, defStyleAttr) {

    private var adapter: BaseQuickAdapter<ShareBean, BaseViewHolder>? = null
    /**
     * Stays null until setShareArray gets a non-empty array; each such call replaces it with a new
     * list.
     */
    private var shareBeans: MutableList<ShareBean>? = null
    private var itemInterval: Int = 0
    private var hideUninstalled = true

    /**
     * Receives one of the SHARE_* codes, and only for items whose isInstall is true.
     */
    var shareListener: ((Int) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_app_share_func, this, true)
        initAdapter()
    }

    fun setHideUninstalled(hideUninstalled: Boolean) {
        this@AppShareFuncView.hideUninstalled = hideUninstalled
    }

    /**
     * Returns false before any non-empty setShareArray, and also when every requested target was
     * filtered out.
     */
    fun hasShareItems():Boolean{
        return this@AppShareFuncView.shareBeans?.isNotEmpty()?:false
    }

    /**
     * Each call adds one more HItemDecoration to rv_share, built from the given interval.
     */
    fun setInterval(itemInterval: Int) {
        this.itemInterval = itemInterval
        findViewById<RecyclerView>(R.id.rv_share).addItemDecoration(
                HItemDecoration(itemInterval)
        )
    }

    fun setShareArray(
            shareArray: IntArray = defaultShareTypes
    ) {
        // An empty array hides the view and leaves the previous list and adapter data as they
        // were.
        if (shareArray.isNotEmpty()){
            ViewUtils.show(this)
            shareBeans = mutableListOf()
            // Example with the default types, hideUninstalled true, WeChat installed and QQ and
            // Weibo not: the list holds the SHARE_WX_FRIEND, SHARE_WX_TIMELINE and
            // SHARE_SAVE_IMAGE entries, in array order.
            val isWeChatInstalled = AppStoreUtils.isWeChatInstalled(context)
            val isQqInstalled = AppStoreUtils.isQqInstalled(context)
            for (item in shareArray) {
                val bean = ShareBean()
                bean.type = item
                // Codes matching no branch are skipped, and repeated codes produce repeated
                // entries.
                when (item) {
                    SHARE_WX_FRIEND -> {
                        bean.icon = R.drawable.ic_common_share_wx
                        bean.title = "微信好友"
                        bean.isInstall = isWeChatInstalled
                        if (isWeChatInstalled||!hideUninstalled) {
                            shareBeans?.add(bean)
                        }
                    }
                    SHARE_QQ_FRIEND -> {
                        bean.icon = R.drawable.ic_common_share_qq
                        bean.title = "QQ好友"
                        bean.isInstall = isQqInstalled
                        if (isQqInstalled||!hideUninstalled) {
                            shareBeans?.add(bean)
                        }
                    }
                    SHARE_WX_TIMELINE -> {
                        bean.icon = R.drawable.ic_common_share_wx_1
                        bean.title = "朋友圈"
                        bean.isInstall = isWeChatInstalled
                        if (isWeChatInstalled||!hideUninstalled) {
                            shareBeans?.add(bean)
                        }
                    }
                    SHARE_QQ_ZONE -> {
                        bean.icon = R.drawable.ic_common_share_qq_1
                        bean.title = "QQ空间"
                        bean.isInstall = isQqInstalled
                        if (isQqInstalled||!hideUninstalled) {
                            shareBeans?.add(bean)
                        }
                    }
                    SHARE_WEIBO -> {
                        bean.icon = R.drawable.ic_common_share_wb
                        bean.title = "微博"
                        // Weibo's install state is queried only when its code is present, while
                        // WeChat and QQ are checked once before the loop.
                        val isWeiboInstalled = AppStoreUtils.isWeiboInstalled(context)
                        bean.isInstall = isWeiboInstalled
                        if (isWeiboInstalled||!hideUninstalled) {
                            shareBeans?.add(bean)
                        }
                    }
                    // Saving an image needs no app, so this entry is always added and keeps the
                    // default isInstall of true.
                    SHARE_SAVE_IMAGE -> {
                        bean.icon = R.drawable.ic_share_download
                        bean.title = "保存图片"
                        shareBeans?.add(bean)
                    }
                }
            }
            adapter?.setNewData(shareBeans)
        }else{
            ViewUtils.hide(this)
        }
    }

    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<ShareBean, BaseViewHolder>(R.layout.item_app_share_func) {
            override fun convert(helper: BaseViewHolder, item: ShareBean) {
                // An item with a null icon keeps whatever image the reused holder already shows.
                item.icon?.let { helper.setImageResource(R.id.iv_share_func, it) }
                helper.setText(R.id.tv_share_func, item.title)
            }
        }
        adapter?.setOnItemClickListener { a, v, p -> onItemClick(a, v, p) }
        findViewById<RecyclerView>(R.id.rv_share).adapter = adapter
    }

    companion object {
        const val SHARE_WX_FRIEND = 1001
        const val SHARE_QQ_FRIEND = 1002
        const val SHARE_WX_TIMELINE = 1003
        const val SHARE_QQ_ZONE = 1004
        const val SHARE_WEIBO = 1005
        const val SHARE_SAVE_IMAGE= 1006
        /**
         * Array order here is the display order; SHARE_QQ_ZONE is not among the defaults.
         */
        val defaultShareTypes = intArrayOf(
            SHARE_WX_FRIEND, SHARE_WX_TIMELINE, SHARE_QQ_FRIEND, SHARE_WEIBO, SHARE_SAVE_IMAGE
        )
        val basicShareTypes = intArrayOf(
            SHARE_WX_FRIEND, SHARE_WX_TIMELINE, SHARE_QQ_FRIEND
        )
    }

    private fun onItemClick(a: BaseQuickAdapter<*, *>, v: View, p: Int) {
        // Taps that ClickUtils.isFastClick flags for this view id are dropped.
        if (ClickUtils.isFastClick(v.id)) {
            return
        }
        val bean = a.getItem(p) as ShareBean
        val type = bean.type
        // Items without a type are ignored. Uninstalled items appear only when hideUninstalled is
        // false, and they show a toast instead of calling the listener.
        type?.let {
            if (bean.isInstall){
                shareListener?.invoke(it)
            }else{
                ToastUtil.showToast(context.getString(R.string.no_weixin_message_share), context)
            }
        }
    }

    /**
     * isInstall defaults to true, so an entry that never gets an install check counts as
     * available.
     */
    class ShareBean : Serializable {
        var icon: Int? = null
        var title:String? = null
        var type:Int? = null
        var isInstall:Boolean = true
    }
}
