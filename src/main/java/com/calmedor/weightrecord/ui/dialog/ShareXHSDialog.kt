/*
 * Shows a full-screen dialog saying the share text was copied and an image saved, then lets the
 * user cancel or go on sharing. The constructor inflates the layout, binds the click handler
 * through ButterKnife, sets up the window and fills in the tip texts. A shareType of 1 picks the
 * weight-image wording, and any other value picks the check-in-image wording. Share asks the media
 * scanner to index ApiConfig.IMAGE_DIR, runs the callback from setShareCallback, then dismisses.
 * Both buttons end in dismiss, which also releases the ButterKnife binding.
 */
package com.calmedor.weightrecord.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.media.MediaScannerConnection
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.calmedor.weightrecord.MainApplication
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.common.ApiConfig
import com.calmedor.weightrecord.util.AppStoreUtils
import com.calmedor.weightrecord.util.ResourceUtils

class ShareXHSDialog(context: Context, private val shareType: Int) :
    Dialog(context, R.style.dialogTabCenter) {



    private val contentView: View

    private var unbinder: Unbinder

    init {

        // Inflated with a null parent, so the root's layout params are ignored and the size comes
        // from the window attributes set below.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_share_to_xhs, null)
        //绑定ButterKnife
        unbinder = ButterKnife.bind(this, contentView)
        val win = window!!
        //背景色透明
        win.setBackgroundDrawableResource(android.R.color.transparent)
        win.decorView.setPadding(0, 0, 0, 0)
        
        //设置尺寸以及位置
        val lp = win.attributes
        // MATCH_PARENT both ways plus the zero decor padding above lets the layout cover the
        // screen edge to edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.BOTTOM
        win.attributes = lp
        win.setDimAmount(0f)
        setContentView(contentView)
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat on, so older versions hide the status
        // bar with fullscreen instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            //设置全屏
            window!!.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            // 设置透明状态栏沉浸
            window!!.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        }

        // Must run after setContentView so findViewById can reach the text views.
        initTips()
    }

    private var shareCallback: (() -> Unit)? = null

    private fun initTips() {
        if (shareType == 1) {
            findViewById<TextView>(R.id.tv_share_type).text = "打卡文字已复制，体重图片已保存"
        } else {
            findViewById<TextView>(R.id.tv_share_type).text = "打卡文字已复制，打卡图片已保存"
        }
        var string = ResourceUtils.getString(R.string.share_to_xhs_tip)
        val spannableString = SpannableString(string)
        // The span ends match the phrases searched for: 相册的图片 has 5 characters and 粘贴文字 has 4,
        // hence the +5 and +4.
        val startIndex = string.indexOf("相册的图片", 0, false)
        val startIndex2 = string.indexOf("粘贴文字", 0, false)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#FFF09839"))
        val colorSpan1 = ForegroundColorSpan(Color.parseColor("#FFF09839"))
        spannableString.setSpan(colorSpan, startIndex, startIndex + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableString.setSpan(colorSpan1, startIndex2, startIndex2 + 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        findViewById<TextView>(R.id.tv_center).text = spannableString
    }

    fun getShareCallback(): (() -> Unit)? {
        return shareCallback
    }

    fun setShareCallback(shareCallback: (() -> Unit)?) {
        this.shareCallback = shareCallback
    }

    override fun dismiss() {
        super.dismiss()
        // Unbinding clears the fields and click listener ButterKnife set, so the share and cancel
        // buttons stop responding after dismiss.
        unbinder.unbind()
    }


    @OnClick(R.id.rl_cancel, R.id.rl_share)
    fun onClickEvent(view: View) {
        when (view.id) {
            R.id.rl_cancel -> dismiss()
            R.id.rl_share -> {
                // The scan is asynchronous with no completion listener, so the callback runs
                // without waiting for the gallery to see the image.
                MediaScannerConnection.scanFile(MainApplication.mContext, arrayOf(ApiConfig.IMAGE_DIR), null, null)
                shareCallback?.invoke()
                dismiss()
            }
        }
    }
}
