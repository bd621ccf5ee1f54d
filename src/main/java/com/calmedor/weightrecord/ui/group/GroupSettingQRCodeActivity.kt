/*
 * Lets the user add, replace or delete a group's chat QR code image, then sends the changed group
 * to the view model. The group passed in the intent is held in groupData, edited in place, and
 * sent whole through updateDate. The view model returns the saved group through updatedGroupLive.
 * The observer copies the QR code back, redraws the screen and sets the activity result. New
 * images come from the photo picker and are uploaded through OssManager before the update is sent.
 */
package com.calmedor.weightrecord.ui.group

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.databinding.ViewDataBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.calmedor.weightrecord.R
import com.calmedor.weightrecord.basemvvm.KBaseActivity
import com.calmedor.weightrecord.common.SignedImageUrl
import com.calmedor.weightrecord.common.bean.GroupCreateBean
import com.calmedor.weightrecord.common.oss.OssManager
import com.calmedor.weightrecord.component.ViewUtil
import com.calmedor.weightrecord.login.UserAccountManager
import com.calmedor.weightrecord.ui.base.UiManager
import com.calmedor.weightrecord.ui.dialog.YesNoDialog
import com.calmedor.weightrecord.ui.group.viewmodel.GroupDataViewModel
import com.calmedor.weightrecord.ui.skin.SkinThemeManager
import com.calmedor.weightrecord.ui.view.RoundLinearLayout
import com.calmedor.weightrecord.util.DensityUtils
import com.calmedor.weightrecord.util.StringUtils
import com.calmedor.weightrecord.util.tools.AppPhotoTools

import java.util.Calendar

class GroupSettingQRCodeActivity :
    KBaseActivity<GroupDataViewModel, ViewDataBinding>(), View.OnClickListener {

    /**
     * Read by every handler and changed in place before each update, so the object sent to the
     * view model always carries the latest QR code URL and upload time.
     */
    private lateinit var groupData: GroupCreateBean

    companion object {
        private const val EXTRA_DATA = "data"

        /**
         * Starts this screen for a result with request code 100. After each successful update the
         * caller gets RESULT_OK with the new QR code object under "qrcode".
         */
        @JvmStatic
        fun into(context: Activity, data: GroupCreateBean) =
            context.startActivityForResult(
                Intent(context, GroupSettingQRCodeActivity::class.java).putExtra(EXTRA_DATA, data),
                100
            )
    }

    override fun isLightStatusBar(): Triple<Boolean, Boolean, Int> {
        return Triple(true, false, R.color.white)
    }

    override fun layoutId(): Int = R.layout.activity_group_setting_qrcode

    override fun onInit(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
        // The add and update buttons get the skin's start-to-end gradient, and the delete button
        // is styled from the end color only.
        with(SkinThemeManager.getInstance()) {
            val startColor = getSkinColor("COMMON_BUTTON_START_COLOR")
            val endColor = getSkinColor("COMMON_BUTTON_END_COLOR")
            findViewById<RoundLinearLayout>(R.id.rll_add).setGradient(startColor, endColor, 7)
            findViewById<RoundLinearLayout>(R.id.rll_update).setGradient(startColor, endColor, 7)
            findViewById<RoundLinearLayout>(R.id.rll_delete).setStyle(0, endColor, DensityUtils.dpToPx(1F), false)
            findViewById<TextView>(R.id.tv_delete).setTextColor(getSkinColor("COMMON_NEW_BASIC_BUTTON"))
        }
        findViewById<ImageView>(R.id.iv_left).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rll_add).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rll_delete).setOnClickListener(this)
        findViewById<RoundLinearLayout>(R.id.rll_update).setOnClickListener(this)

        // Only the QR code is copied from the returned group. An empty URL means the last update
        // was a deletion and a non-empty URL means an upload, which picks the toast shown.
        viewModel.updatedGroupLive.observe(this) { group ->
            groupData.wechatQRCode = group.wechatQRCode
            refreshView()
            if (groupData.wechatQRCode?.qrcodeUrl.isNullOrEmpty()) {
                showToast("二维码删除成功")
            } else {
                showQrCode(groupData.wechatQRCode?.qrcodeUrl!!)
                showToast("二维码上传成功")
            }
            // Set on every emission, so the caller receives whatever the last completed update
            // produced.
            setResult(RESULT_OK, Intent().putExtra("qrcode", groupData.wechatQRCode))
        }
        // Throws if the extra is missing or is not a GroupCreateBean.
        groupData = intent.getSerializableExtra(EXTRA_DATA) as GroupCreateBean
        refreshView()
    }

    private fun refreshView() {
        // When the group has no QR code object at all, the default layout stays as it is.
        groupData.wechatQRCode?.apply {
            // An empty URL shows the placeholder and the add button, and a stored URL shows the
            // image with the update and delete row.
            if (qrcodeUrl.isNullOrEmpty()) {
                findViewById<ImageView>(R.id.iv_group_qrcode)
                    .setImageResource(R.drawable.ic_group_setting_qrcode)
                findViewById<RoundLinearLayout>(R.id.rll_add).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.rll_more).visibility = View.GONE
            } else {
                showQrCode(qrcodeUrl!!)
                findViewById<RoundLinearLayout>(R.id.rll_add).visibility = View.GONE
                findViewById<LinearLayout>(R.id.rll_more).visibility = View.VISIBLE
            }
        }
    }

    private fun showQrCode(qrcodeUrl: String) {
        ViewUtil.dpToPx(321F)
        Glide.with(this)
            .asBitmap()
            .load(if (qrcodeUrl.startsWith("http")) {
                SignedImageUrl(qrcodeUrl)
            } else {
                qrcodeUrl
            })
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The loaded bitmap is wrapped in a drawable with 10 dp rounded corners before
                    // it goes into the image view.
                    val logo = RoundedBitmapDrawableFactory.create(resources, resource)
                    logo.cornerRadius = ViewUtil.dpToPx(10F).toFloat()
                    findViewById<ImageView>(R.id.iv_group_qrcode).setImageDrawable(logo)
                }
            })
    }

    private fun showDeleteDialog() {
        YesNoDialog.Builder(this, "确认删除小组的微信群二维码吗？")
            .setNegativeButton(getString(R.string.cancel)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss() }
            .setPositiveButton(getString(R.string.sure)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                // Deleting sets the URL to an empty string rather than null, so the observer takes
                // the deletion branch when the saved group comes back.
                groupData.wechatQRCode?.apply {
                    qrcodeUrl = ""
                    // The time is stored in whole seconds, so 5,999 ms becomes 5.
                    uploadTime = (Calendar.getInstance().time.time / 1000).toInt()
                }
                updateDate()
            }
            .setAutoCancel(false)
            .create().show()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_left -> {
                onBackPressed()
            }
            // Add and update share one path, and the uploaded image replaces any existing URL.
            R.id.rll_add,R.id.rll_update -> {
                openCamera()
            }
            R.id.rll_delete -> {
                showDeleteDialog()
            }
        }
    }

    private fun openCamera() {
        // Only the first picked item is used. An empty result or a blank media path ends the flow
        // without uploading.
        AppPhotoTools.showPhotoDialog(this, cropOptions = AppPhotoTools.createCropOptions()) { finalResult ->
            if (finalResult.isNotEmpty()) {
                val path: String = AppPhotoTools.getMediaPath(finalResult[0])
                if (StringUtils.isNotNullOrEmpty(path)) {
                    uploadPhoto(path)
                }
            }
        }
    }

    private fun updateDate() {
        // The current user's id is sent with the group, and the outcome arrives later through
        // updatedGroupLive.
        viewModel.updateGroup(UserAccountManager.getInstance().userId, groupData)
    }

    private fun uploadPhoto(path: String) {
        // An empty result string means the upload failed.
        OssManager.getInstance().uploadImage(path) { result ->
            if (result.isNotEmpty()) {
                // The edit and the update request run in a task posted to UiManager's handler
                // rather than directly in the upload callback.
                UiManager.getInstance()
                    .getHandler()
                    .post {
                        // If the group has no QR code object, no URL is stored but the update is
                        // still sent.
                        groupData.wechatQRCode?.apply {
                            qrcodeUrl = result
                            uploadTime = (Calendar.getInstance().time.time / 1000).toInt()
                        }
                        updateDate()
                    }

            } else {
                showToast("二维码上传失败，请重试")
            }
        }
    }
}
