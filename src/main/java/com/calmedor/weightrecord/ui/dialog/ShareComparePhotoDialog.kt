/*
 * Bottom sheet that shares a bitmap to WeChat, WeChat circle, QQ or Sina, or saves it to the
 * album. Callers must call init first. init stores the bitmap, derives imagePath and creates the
 * MainShareManager that every share method uses; until then shareManager is null and the platform
 * calls are skipped. Each button reports its type and view to shareCallback, requests storage
 * permission through the top activity, and dismisses. The chosen action runs only if the
 * permission callback reports true. The companion constants link each button to its action.
 */
package com.calmedor.weightrecord.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.umeng.socialize.media.UMImage
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.ApiConfig
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.util.AppStoreUtils
import com.calmedor.weightrecord.util.FileUtils
import com.calmedor.weightrecord.util.ImageUtils
import com.calmedor.weightrecord.util.ResourceUtils
import com.calmedor.weightrecord.login.share.MainShareManager
import com.calmedor.weightrecord.util.tools.AppPermissionTools

class ShareComparePhotoDialog(context: Context) : Dialog(context) {

    private val contentView: View
    /**
     * Null until init; every share method calls it through a safe call.
     */
    private var shareManager: MainShareManager? = null
    var bitmap: Bitmap? = null
    /**
     * Built by init from ApiConfig.IMAGE_DIR plus imageName; saveToAlbum writes the JPEG here.
     */
    var imagePath: String? = null
    var imageName: String? = null
    /**
     * Fires with the SHARE_ constant and the tapped view before permission is requested, so it
     * runs even when permission is denied or the target app is missing.
     */
    var shareCallback: ((type: Int, view: View) -> Unit)? = null

    /**
     * Inflates the share layout and pins the window to the bottom at full width and content
     * height. It clears the decor padding and background so that only the layout's own drawing
     * shows, and lets a touch outside cancel the dialog.
     */
    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_main_share_bottom, null)
        val window = window!!
        // With the decor padding removed, the MATCH_PARENT width below spans the whole screen.
        window.decorView.setPadding(0, 0, 0, 0)
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        window.attributes = params
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        setContentView(contentView)
        setCanceledOnTouchOutside(true)
        bindShareButtons(contentView)
    }

    private fun bindShareButtons(view: View) {
        val wechat = view.findViewById<LinearLayout>(R.id.layout_wechat)
        val wechatCircle = view.findViewById<LinearLayout>(R.id.layout_wechat_circle)
        val qq = view.findViewById<LinearLayout>(R.id.layout_qq)
        val sina = view.findViewById<LinearLayout>(R.id.layout_sina)
        val save = view.findViewById<LinearLayout>(R.id.layout_save)

        // Every button follows the same order: callback, permission request, then dismiss. dismiss
        // does not wait for the permission result.
        wechat.setOnClickListener {
            shareCallback?.invoke(SHARE_WECHAT, it)
            requestPermissionAndShare(SHARE_WECHAT)
            dismiss()
        }
        wechatCircle.setOnClickListener {
            shareCallback?.invoke(SHARE_WECHAT_CIRCLE, it)
            requestPermissionAndShare(SHARE_WECHAT_CIRCLE)
            dismiss()
        }
        qq.setOnClickListener {
            shareCallback?.invoke(SHARE_QQ, it)
            requestPermissionAndShare(SHARE_QQ)
            dismiss()
        }
        sina.setOnClickListener {
            shareCallback?.invoke(SHARE_SINA, it)
            requestPermissionAndShare(SHARE_SINA)
            dismiss()
        }
        save.setOnClickListener {
            shareCallback?.invoke(SHARE_SAVE, it)
            requestPermissionAndShare(SHARE_SAVE)
            dismiss()
        }
    }

    /**
     * Requests storage permissions against the current top activity, which must be a
     * FragmentActivity or the cast throws. It then dispatches on shareType only when the callback
     * reports true. A denial, or a type no branch matches, does nothing.
     */
    private fun requestPermissionAndShare(shareType: Int) {
        val permissions = AppPermissionTools.getStoragePermissions()
        AppPermissionTools.requestPermissions(permissions, UiManager.getInstance().topActivity as FragmentActivity) {
            if (it) {
                when (shareType) {
                    SHARE_WECHAT -> shareToWechat()
                    SHARE_WECHAT_CIRCLE -> shareToWechatCircle()
                    SHARE_QQ -> shareToQq()
                    SHARE_SINA -> shareToSina()
                    SHARE_SAVE -> saveToAlbum()
                }
            }
        }
    }

    /**
     * Each share method copies the current bitmap into shareManager and checks that the target app
     * is installed on the top activity. If it is missing, a long toast is shown instead of
     * sharing.
     */
    private fun shareToWechat() {
        shareManager?.shareBitmap = bitmap
        if (AppStoreUtils.isWeChatInstalled(UiManager.getInstance().topActivity)) {
            shareManager?.shareWeixin()
        } else {
            Toast.makeText(UiManager.getInstance().topActivity, ResourceUtils.getString(R.string.no_weixin_message_share), Toast.LENGTH_LONG).show()
        }
    }

    private fun shareToWechatCircle() {
        shareManager?.shareBitmap = bitmap
        if (AppStoreUtils.isWeChatInstalled(UiManager.getInstance().topActivity)) {
            shareManager?.shareWeixinCircle()
        } else {
            Toast.makeText(UiManager.getInstance().topActivity, ResourceUtils.getString(R.string.no_weixin_message_share), Toast.LENGTH_LONG).show()
        }
    }

    private fun shareToQq() {
        shareManager?.shareBitmap = bitmap
        if (AppStoreUtils.isQqInstalled(UiManager.getInstance().topActivity)) {
            shareManager?.shareQq()
        } else {
            Toast.makeText(UiManager.getInstance().topActivity, ResourceUtils.getString(R.string.no_weixin_message_share), Toast.LENGTH_LONG).show()
        }
    }

    private fun shareToSina() {
        shareManager?.shareBitmap = bitmap
        if (AppStoreUtils.isWeiboInstalled(UiManager.getInstance().topActivity)) {
            shareManager?.shareSinaWithImage()
        } else {
            Toast.makeText(UiManager.getInstance().topActivity, ResourceUtils.getString(R.string.no_weixin_message_share), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Writes the bitmap to imagePath, registers it with MediaStore and broadcasts a scan. The
     * success toast shows only if the insert does not throw.
     */
    private fun saveToAlbum() {
        shareManager?.shareBitmap = bitmap
        // The path returned here is the one used by both the MediaStore insert and the scan
        // broadcast.
        val file = ImageUtils.saveBitmapAsJpeg(bitmap, imagePath)
        try {
            val uri = MediaStore.Images.Media.insertImage(UiManager.getInstance().topActivity.contentResolver, file, imageName, null)
            UiManager.getInstance().topActivity.sendBroadcast(
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://$file"))
            )
            Toast.makeText(UiManager.getInstance().topActivity, "照片已保存", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            // A failure is only printed, so the saved toast does not appear.
            e.printStackTrace()
        }
    }

    /**
     * Call this before the dialog is used. It stores the bitmap and name, and derives imagePath
     * under ApiConfig.IMAGE_DIR. It then builds the MainShareManager for the current top activity
     * from that path, an empty string, null and QUALITY compression. Calling it again replaces all
     * of these.
     */
    fun init(bitmap: Bitmap?, name: String) {
        this.bitmap = bitmap
        imageName = name
        imagePath = FileUtils.createFilePath(ApiConfig.IMAGE_DIR + imageName)
        shareManager = MainShareManager(UiManager.getInstance().topActivity, imagePath, "", null, UMImage.CompressStyle.QUALITY)
    }

    /**
     * Type codes that are passed to shareCallback and switched on in requestPermissionAndShare.
     * Callers see only these raw values, because the constants are private.
     */
    companion object {
        private const val SHARE_WECHAT = 0
        private const val SHARE_WECHAT_CIRCLE = 1
        private const val SHARE_QQ = 2
        private const val SHARE_SINA = 3
        private const val SHARE_SAVE = 4
    }
}
