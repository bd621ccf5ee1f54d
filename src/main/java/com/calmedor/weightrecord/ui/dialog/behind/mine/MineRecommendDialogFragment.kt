/*
 * Dialog that shows the current user's name and avatar on a card, then shares a screenshot of that
 * card to a chosen channel or saves it to the gallery. A share panel id is mapped to a channel
 * number. Channel 5 goes through a storage permission request into saveAndScanImage; the rest go
 * through prepareAndShare into dispatchShare, which hands the bitmap to MainShareManager. The
 * captured bitmap is kept in shareBitmap and reused across attempts until an error clears it.
 * shareChannel is set on dispatch, and onResume checks it to report success and close the dialog.
 */
package com.calmedor.weightrecord.ui.dialog.behind.mine

import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager

import com.umeng.socialize.media.UMImage
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.ApiConfig
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.util.FileUtils
import com.calmedor.weightrecord.util.ImageUtils
import com.calmedor.weightrecord.util.ScreenshotUtil
import com.calmedor.weightrecord.util.UserDisplayHelper
import com.fenvatia.library.util.ToastUtil
import com.ly.garsadex.utils.LogUtils
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.ClickUtils
import com.calmedor.weightrecord.ext.loadImage
import com.calmedor.weightrecord.login.share.MainShareManager
import com.calmedor.weightrecord.ui.base.BaseDialogFragmentNew
import com.calmedor.weightrecord.util.ToastUtils
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.util.tools.AppPermissionTools

import kotlinx.android.synthetic.main.fragment_dialog_mine_recommend.*

/**
 * 我的：推荐
 */
class MineRecommendDialogFragment : BaseDialogFragmentNew(), View.OnClickListener {

    // The timestamp is taken once per fragment instance, so the cache and gallery paths below
    // share one file name, and repeated attempts in the same dialog target the same paths.
    private val shareFileName = "mine_share_" + System.currentTimeMillis() + ".jpg"

    //项目cache目录
    private val cachePath =
            FileUtils.createFilePath(ApiConfig.CACHE_DIR + shareFileName)

    //系统相册目录
    private val galleryPath =
            FileUtils.createFilePath(ApiConfig.IMAGE_DIR + shareFileName)

    private var shareBitmap: Bitmap? = null
    private var shareManager: MainShareManager? = null
    private var shareChannel = 0

    companion object{
        fun newInstance(): MineRecommendDialogFragment {
            return MineRecommendDialogFragment()
        }

        /**
         * Any exception thrown while showing is printed instead of reaching the caller.
         */
        fun show(manager: FragmentManager) {
            try {
                newInstance().show(manager, "MineRecommendDialogFragment")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)

        bindKeyListener()
        setupShareFuncView()
        loadUserInfo()
        setupEmpty()
        // The manager is given cachePath, the same file prepareAndShare writes the screenshot to.
        shareManager = MainShareManager(activity, cachePath, "", null, UMImage.CompressStyle.QUALITY)
    }

    private fun bindKeyListener(){
        iv_dismiss.setOnClickListener(this)
    }

    private fun setupShareFuncView(){
        share_func_view.setInterval(ViewUtil.dpToPx(4f))
        share_func_view.setShareArray()
        // 分享面板按钮 id 转为分享渠道
        share_func_view.shareListener = {shareType ->
            when(shareType){
                // Ids 1001, 1002, 1003, 1005 and 1006 map to channels 1, 3, 2, 4 and 5; any other
                // id does nothing.
                1001 -> handleShareChannel(1)
                1002 -> handleShareChannel(3)
                1003 -> handleShareChannel(2)
                1005 -> handleShareChannel(4)
                1006 ->handleShareChannel(5)

                else ->{}
            }
        }
    }

    private fun handleShareChannel(channel: Int) {
        if (channel == 5) {
            //系统保存
            AppPermissionTools.requestSpecialPermissions(
                AppPermissionTools.getStoragePermissions().toMutableList(), requireActivity()
            ) { isGranted ->
                if (isGranted) {
                    // Saving proceeds only when storage permission is granted; a denial does
                    // nothing.
                    saveAndScanImage()
                }
            }
        } else {
            prepareAndShare(channel)
        }
    }

    /**
     * 保存图片并扫描相册
     */
    private fun saveAndScanImage() {
        try {
            if (shareBitmap == null) {
                // Reuses a bitmap captured by an earlier attempt; otherwise it screenshots the
                // card view.
                shareBitmap = ScreenshotUtil.captureView(cl_share_emoji)
            }
            val uri = ImageUtils.saveBitmapAsJpeg(shareBitmap, galleryPath)
            if (uri == null) {
                showShareError()
                return
            }
            // Scanning registers the new file so the gallery lists it, and the saved toast is
            // shown from the scan callback.
            MediaScannerConnection.scanFile(
                requireActivity(), arrayOf(galleryPath), arrayOf("image/jpeg")
            ) { path, uri ->
                LogUtils.log("onScanCompleted : $path")
                ToastUtils.showToast(getString(R.string.mine_main_19))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showShareError()
        }
    }

    private fun prepareAndShare(channel: Int) {
        // Capturing and writing to cachePath happen only while shareBitmap is null; later attempts
        // reuse the bitmap and go straight to dispatch.
        if (shareBitmap == null) {
            try {
                shareBitmap = ScreenshotUtil.captureView(cl_share_emoji)
                val uri = ImageUtils.saveBitmapAsJpeg(shareBitmap, cachePath)
                if (uri == null) {
                    showShareError()
                    return
                }
                dispatchShare(channel)
            } catch (e: Exception) {
                e.printStackTrace()
                showShareError()
            }
        } else {
            dispatchShare(channel)
        }
    }

    private fun showShareError() {
        // Clearing the bitmap makes the next attempt capture and save again.
        shareBitmap = null
        ToastUtil.showToast(getString(R.string.emoji_share_error), requireContext())
    }

    private fun dispatchShare(channel: Int) {
        // Recording the channel arms the success check in onResume. Channel 5 never reaches here,
        // so saving to the gallery does not trigger that check.
        shareChannel = channel
        shareManager?.shareBitmap = shareBitmap
        when (channel) {
            1 -> shareManager?.shareWeixin()
            3 -> shareManager?.shareWeixinCircle()
            4 -> shareManager?.shareSinaWithImage()
            2 -> shareManager?.shareQq()
        }
    }


    private fun setupEmpty(){

    }


    private fun loadUserInfo() {
        // With no signed-in user, the name and avatar views are left as laid out.
        val userInfo = UserAccountManager.getInstance().currentUser ?: return
        tv_name.text = UserDisplayHelper.getNickName(userInfo)

        val avatarUrl = UserDisplayHelper.getAvatarUrl(userInfo)
        if (avatarUrl.isNullOrEmpty()){
            iv_avatar.setImageResource(R.drawable.ic_user_def_avatar)
            return
        }

       // The resized URL arrives through a callback, and the avatar is loaded there.
       OssManager
               .getInstance()
               .resolveResizedUrl(avatarUrl) {
                   iv_avatar.loadImage(it)
               }
       
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dialog_mine_recommend
    }


    override fun onClick(view: View) {
        // Repeated clicks on the same view within the fast-click window are ignored.
        if (ClickUtils.isFastClick(view.id)) return
        when (view.id) {
            R.id.iv_dismiss-> {
                dismissAllowingStateLoss()
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning from the share target resumes this fragment. After a 100 ms delay, any
        // dispatched share is reported as successful and the dialog closes, whatever the target
        // did. shareChannel is never reset, so every later resume does the same.
        iv_dismiss.postDelayed({
                    if(shareChannel > 0){
                        ToastUtils.showToast(getString(R.string.str_share_success))
                        dismissAllowingStateLoss()
                    }
                },100)
    }

}
