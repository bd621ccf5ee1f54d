/*
 * Presents a bottom-sheet share panel with two icon rows: share targets, filtered by which apps
 * AppStoreUtils reports as installed, and local actions (save image, and copy text when enabled).
 * newInstance packs the hasQQ/hasCopy flags into the arguments and shows the dialog at once. The
 * caller then sets screenshot and callback on the returned instance; this works because
 * onViewCreated, where they are first used, runs only after the show transaction executes.
 * onViewCreated reads the flags, builds both adapters, then fills them through refreshAdapters. A
 * tap in either row hands the item's TYPE_ constant to callback and closes the dialog.
 */
package com.calmedor.weightrecord.ui.dialog.behind.share

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.databinding.FragmentDialogShareNewBinding
import com.calmedor.weightrecord.ui.base.BaseVBFullBSDialogFragment
import com.calmedor.weightrecord.util.AppStoreUtils
import com.calmedor.weightrecord.util.SpUtils
import java.io.Serializable
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import me.jessyan.autosize.internal.CustomAdapt

class ShareNewDialogFragment: BaseVBFullBSDialogFragment<FragmentDialogShareNewBinding>(), CustomAdapt {
    companion object {
        /**
         * Type codes passed to callback; they also select the icon and title in createShareList,
         * so a code without a branch there is silently dropped from the lists.
         */
        const val TYPE_WX = 1001
        const val TYPE_QQ = 1002
        const val TYPE_PYQ = 1003
        const val TYPE_XHS = 1004
        const val TYPE_WB = 1005
        const val TYPE_POST = 1006
        const val TYPE_SAVE = 1007
        const val TYPE_COPY = 1008

        /**
         * hasQQ adds TYPE_QQ to the share row and hasCopy adds TYPE_COPY to the function row; the
         * dialog is already shown when this returns.
         */
        fun newInstance(fragmentManager: FragmentManager, hasQQ: Boolean = true, hasCopy: Boolean = false): ShareNewDialogFragment {
            return ShareNewDialogFragment().also { shareNewDialogFragment ->
                val bundle = Bundle()
                bundle.putBoolean("hasQQ", hasQQ)
                bundle.putBoolean("hasCopy", hasCopy)
                shareNewDialogFragment.arguments = bundle
                shareNewDialogFragment.show(fragmentManager, "ShareNewDialogFragment")
            }
        }
    }

    /**
     * Optional image drawn as the panel background; when null, refreshAdapters skips the
     * background and only fills the lists.
     */
    var screenshot: Bitmap? = null

    private var shareAdapter: BaseQuickAdapter<ShareNewBean, BaseViewHolder>? = null
    private var funcAdapter: BaseQuickAdapter<ShareNewBean, BaseViewHolder>? = null
    /**
     * Receives the TYPE_ code of the tapped item just before the dialog is dismissed; when null,
     * taps only close the dialog.
     */
    var callback: ((Int) -> Unit)? = null

    private var hasQQ = true
    private var hasCopy = true

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDialogShareNewBinding {
        return FragmentDialogShareNewBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to showing QQ and hiding copy, matching newInstance's
        // defaults.
        hasQQ = arguments?.getBoolean("hasQQ") ?: true
        hasCopy = arguments?.getBoolean("hasCopy") ?: false
        // Both adapters must exist before refreshAdapters, which pushes data into them through the
        // nullable fields.
        initShareAdapter()
        initFuncAdapter()
        refreshAdapters()
    }

    private fun refreshAdapters() {
        screenshot?.let { bitmap ->
            binding.ivBg.postDelayed({
                val ivH = binding.llContent.height
                // Keeps a bottom strip of the screenshot half as tall as the content. For example,
                // a content height of 800 px keeps the last 400 px of rows, then ivBg is sized to
                // the full 800 px, with its top corners rounded by 11 dp.
                val croppedScreenshot = cropBitmap(bitmap, ivH / 2)
                val transformation = RoundedCornersTransformation(ViewUtil.dpToPx(11f), 0, RoundedCornersTransformation.CornerType.TOP)
                val layoutParams = binding.ivBg.layoutParams
                layoutParams.height = ivH
                binding.ivBg.layoutParams = layoutParams
                Glide.with(this).load(croppedScreenshot)
                    .apply(RequestOptions().transform(transformation))
                    .into(binding.ivBg);
            }, 100)
        }
        // Array order is the display order; createShareList may still drop entries whose app is
        // not installed.
        val shareList = if (hasQQ) {
            createShareList(intArrayOf(TYPE_POST, TYPE_WX, TYPE_PYQ, TYPE_QQ, TYPE_XHS, TYPE_WB))
        } else {
            createShareList(intArrayOf(TYPE_POST, TYPE_WX, TYPE_PYQ, TYPE_XHS, TYPE_WB))
        }
        shareAdapter?.setNewData(shareList)
        val funcList =  if (hasCopy) {
            createShareList(intArrayOf(TYPE_SAVE, TYPE_COPY))
        } else {
            createShareList(intArrayOf(TYPE_SAVE))
        }
        funcAdapter?.setNewData(funcList)
    }

    // Keeps the bottom cropHeight pixels of the bitmap; null if the size is invalid
    private fun cropBitmap(originalBitmap: Bitmap, cropHeight: Int): Bitmap? {
        val width = originalBitmap.width
        val height = originalBitmap.height
        val startY = height - cropHeight
        var croppedBitmap: Bitmap? = null
        try {
            croppedBitmap = Bitmap.createBitmap(originalBitmap, 0, startY, width, cropHeight)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        return croppedBitmap
    }

    /**
     * Builds one bean per type in the given order, querying installed apps once per call. TYPE_WX
     * and TYPE_PYQ both depend on the same install check; TYPE_POST, TYPE_SAVE and TYPE_COPY are
     * always kept; unknown codes are skipped. For example, hasQQ = true with only the TYPE_WX app
     * installed yields POST, WX, PYQ.
     */
    private fun createShareList(typeArray: IntArray): MutableList<ShareNewBean> {
        val shareNewBeans = mutableListOf<ShareNewBean>()
        val isWxInstall = AppStoreUtils.isWeChatInstalled(context)
        val isQQInstall = AppStoreUtils.isQqInstalled(context)
        val isWBInstall = AppStoreUtils.isWeiboInstalled(context)
        val isXHSInstall = AppStoreUtils.isAppInstalled(context, "com.xingin.xhs")
        for (type in typeArray) {
            val shareNewBean = ShareNewBean()
            shareNewBean.type = type
            when (type) {
                TYPE_WX -> {
                    shareNewBean.icon = R.drawable.ic_share_new_wx
                    shareNewBean.title = "微信好友"
                    if (isWxInstall) shareNewBeans.add(shareNewBean)
                }
                TYPE_QQ -> {
                    shareNewBean.icon = R.drawable.ic_share_new_qq
                    shareNewBean.title = "QQ"
                    if (isQQInstall) shareNewBeans.add(shareNewBean)
                }
                TYPE_PYQ -> {
                    shareNewBean.icon = R.drawable.ic_share_new_pyq
                    shareNewBean.title = "朋友圈"
                    if (isWxInstall) shareNewBeans.add(shareNewBean)
                }
                TYPE_XHS -> {
                    shareNewBean.icon = R.drawable.ic_share_new_xhs
                    shareNewBean.title = "小红书"
                    // Marks the item as new until the stored flag is set, which happens on its
                    // first tap in initShareAdapter.
                    shareNewBean.isNew = !SpUtils.getBoolean("first_inter_xhs_tip")
                    if (isXHSInstall) shareNewBeans.add(shareNewBean)
                }
                TYPE_WB -> {
                    shareNewBean.icon = R.drawable.ic_share_new_wb
                    shareNewBean.title = "微博"
                    if (isWBInstall) shareNewBeans.add(shareNewBean)
                }
                TYPE_POST -> {
                    shareNewBean.icon = R.drawable.ic_share_new_post
                    shareNewBean.title = "发动态"
                    shareNewBeans.add(shareNewBean)
                }
                TYPE_SAVE -> {
                    shareNewBean.icon = R.drawable.ic_share_new_save
                    shareNewBean.title = "保存图片"
                    shareNewBeans.add(shareNewBean)
                }
                TYPE_COPY -> {
                    shareNewBean.icon = R.drawable.ic_share_new_copy
                    shareNewBean.title = "复制文字"
                    shareNewBeans.add(shareNewBean)
                }
                else -> {}
            }
        }
        return shareNewBeans
    }

    /**
     * AndroidAutoSize override: the layout is scaled as if the screen were 390 dp wide.
     */
    override fun getSizeInDp(): Float = 390.0f

    override fun isBaseOnWidth(): Boolean = true

    override fun isFullHeight(): Boolean = true

    override fun getBackgroundColorRes(): Int = R.color.color_90_F5F5F6

    /**
     * Row model shared by both adapters; isNew is set only for TYPE_XHS and is read only by the
     * share row's convert.
     */
    inner class ShareNewBean: Serializable {
        var type: Int? = null
        var icon: Int? = null
        var title: String? = null
        var isNew: Boolean = false
    }

    private fun initShareAdapter() {
        // Binds the icon, the title and the new-item dot.
        val adapter = object: BaseQuickAdapter<ShareNewBean, BaseViewHolder>(R.layout.item_share_new) {
            override fun convert(helper: BaseViewHolder, item: ShareNewBean) {
                item.icon?.let {
                    helper.setImageResource(R.id.iv_share_func, it)
                }
                helper.setText(R.id.tv_share_func, item.title)
                    .setGone(R.id.iv_red_dot, item.isNew)
            }
        }
        shareAdapter = adapter
        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            if (ClickUtils.isFastClick(view.id)) return@setOnItemClickListener
            val item = baseQuickAdapter.getItem(position) as ShareNewBean
            item.type?.let { callback?.invoke(it) }
            // The first XHS tap persists the flag so later lists start without the dot, and also
            // clears the dot on the current item.
            if (item.type == TYPE_XHS && item.isNew) {
                SpUtils.putBoolean("first_inter_xhs_tip", true)
                item.isNew = false
                shareAdapter?.notifyItemChanged(position)
            }
            // Uses the state-loss variant so that a tap arriving after state is saved does not
            // throw.
            dismissAllowingStateLoss()
        }
        binding.rvShare.adapter = adapter;
    }

    /**
     * Function row (save, plus copy when enabled): same item layout and click path as the share
     * row, without the new-item dot.
     */
    private fun initFuncAdapter() {
        val adapter = object: BaseQuickAdapter<ShareNewBean, BaseViewHolder>(R.layout.item_share_new) {
            override fun convert(helper: BaseViewHolder, item: ShareNewBean) {
                item.icon?.let {
                    helper.setImageResource(R.id.iv_share_func, it)
                }
                helper.setText(R.id.tv_share_func, item.title)
            }
        }
        funcAdapter = adapter
        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            if (ClickUtils.isFastClick(view.id)) return@setOnItemClickListener
            val item = baseQuickAdapter.getItem(position) as ShareNewBean
            item.type?.let { callback?.invoke(it) }
            dismissAllowingStateLoss()
        }
        binding.rvFunc.adapter = adapter;
    }
}
