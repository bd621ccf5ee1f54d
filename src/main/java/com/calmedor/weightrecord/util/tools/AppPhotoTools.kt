/*
 * Builds square crop settings and runs photo picking for an Activity or Fragment host.
 * showPhotoDialog shows a bottom dialog whose album and camera choices each go through
 * AppPermissionTools.showRequestPermissionDialog and then PictureSelectorHelper, forwarding
 * non-empty results to the caller's listener. showPictureSelector skips the dialog and goes
 * straight from the permission request to the album. In both, the host must resolve to a
 * FragmentActivity or the call returns without doing anything. getMediaPath turns a picked
 * LocalMedia into a non-null path string.
 */
package com.calmedor.weightrecord.util.tools

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.huantansheng.easyphoto.picture.PictureCropBean
import com.huantansheng.easyphoto.picture.PictureSelectorHelper
import com.luck.picture.lib.entity.LocalMedia
import com.calmedor.weightrecord.ui.dialog.BottomThreeButtonDialog
import com.calmedor.weightrecord.ui.emoji.EmojiAddUseActivity

object AppPhotoTools {

    /**
     * Fixed 1:1 crop at 1000 by 1000 with bottom controls hidden; createCropOptions(1000) gives
     * the same size but leaves hideBottomControls at its default.
     */
    fun createDefaultCropOptions(): PictureCropBean{
        val cropOptions = PictureCropBean()
        cropOptions.isCrop = true
        cropOptions.cropAspectRatioX = 1f
        cropOptions.cropAspectRatioY = 1f
        cropOptions.cropWidth = 1000
        cropOptions.cropHeight = 1000
        cropOptions.hideBottomControls = true
        return cropOptions
    }

    /**
     * A size of zero or less only turns cropping on and leaves the rest at defaults. A positive size
     * applies the same 1:1 setup as above, e.g. 500 sets 500 for both.
     */
    fun createCropOptions(size: Int = 0): PictureCropBean{
        val op = PictureCropBean()
        op.isCrop = true
        if (size > 0){
            op.cropAspectRatioX = 1f
            op.cropAspectRatioY = 1f
            op.cropWidth = size
            op.cropHeight = size
        }
        return op
    }

    /**
     * Prefers compressPath, falls back to realPath, and returns an empty string when both are
     * null, so callers never receive null; e.g. an uncompressed item with a real path returns that
     * real path.
     */
    fun getMediaPath(selectedMedia: LocalMedia): String {
        var selectedImg: String? = selectedMedia.compressPath
        if (null == selectedImg) selectedImg = selectedMedia.realPath
        if (null == selectedImg) selectedImg = ""
        return selectedImg
    }

    /**
     * 选择照片
     * @param activity Activity
     * @param fragment Fragment
     * @param count 图片数量
     * @param cropOptions 裁剪配置
     * @param resultListener 结果回调
     */
    fun showPhotoDialog(activity: Activity?=null, fragment: Fragment?=null, count: Int=0, cropOptions: PictureCropBean?=null, resultListener: ( (List<LocalMedia>) -> Unit)?=null) {
        // With neither host there is no context to build the dialog from, so nothing happens.
        if (null==activity && null==fragment) return
        val isEmojiActivity = (activity is EmojiAddUseActivity)
        val context = activity ?: fragment?.context
        // The activity wins over the fragment when both are given; the permission helper needs a
        // FragmentActivity, so any other context ends the call silently.
        val activityKT = context as? FragmentActivity ?: return
        BottomThreeButtonDialog.Builder(context)
            .setSelectListener { dialog, which ->
                AppPermissionTools.showRequestPermissionDialog(activityKT, false) {
                    // Runs only from inside the permission callback; activity and fragment are
                    // passed on unchanged, together with count and cropOptions.
                    PictureSelectorHelper.openAlbum(activity, fragment, count, cropOptions) {
                        // An empty result list is dropped, so the listener only ever sees at least
                        // one item.
                        if (it.isNotEmpty()){
                            "openPictureSelector: ${getMediaPath(it[0])}"
                            resultListener?.invoke(it)
                        }
                    }
                    // The dialog is dismissed right after launching the picker inside the
                    // permission callback, so it stays open if that callback never runs.
                    dialog.dismiss()
                }

            }
            .setPaiListener { dialog, which ->
                AppPermissionTools.showRequestPermissionDialog(activityKT, true) {
                    // The camera branch passes true to the permission helper where the album
                    // passes false, and sends no count.
                    PictureSelectorHelper.openCamera(activity, fragment, cropOptions) {
                        if (it.isNotEmpty()){
                            "openPictureCamera: ${getMediaPath(it[0])}"
                            resultListener?.invoke(it)
                        }
                    }
                    dialog.dismiss()
                }
            }
            .setExitListener { dialog, which ->
                dialog.dismiss()
            }
            .create()
    }

    fun showPictureSelector(activity: Activity?=null, fragment: Fragment?=null, count: Int=0, cropOptions: PictureCropBean?=null, resultListener: ( (List<LocalMedia>) -> Unit)?=null){
        val context = activity ?: fragment?.context
        val activityKT = context as? FragmentActivity ?: return
        // No choice dialog here, and the permission helper is called with its default flag.
        AppPermissionTools.showRequestPermissionDialog(activityKT) {
            PictureSelectorHelper.openAlbum(activity, fragment, count, cropOptions) {
                if (it.isNotEmpty()){
                    "openPictureSelector: ${getMediaPath(it[0])}"
                    resultListener?.invoke(it)
                }
            }
        }
    }
}
