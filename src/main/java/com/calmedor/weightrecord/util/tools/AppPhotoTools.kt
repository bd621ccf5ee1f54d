package com.calmedor.weightrecord.util.tools

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.huantansheng.easyphoto.d.b_2
import com.huantansheng.easyphoto.d.c_2
import com.luck.picture.lib.entity.LocalMedia
import com.calmedor.weightrecord.ui.dialog.ActionSheetDialog
import com.calmedor.weightrecord.ui.emoji.EmojiAddUseActivity

object AppPhotoTools {

    /**
     * Fixed 1:1 setup with 1000 for both size values; each call builds a new instance.
     */
    fun createDefaultCropOptions(): b_2{
        val cropOptions = b_2()
        cropOptions.k(true)
        cropOptions.l(1f)
        cropOptions.m(1f)
        cropOptions.o(1000)
        cropOptions.n(1000)
        cropOptions.j(true)
        return cropOptions
    }

    /**
     * A size of zero or less applies only k(true) and leaves the rest at defaults. A positive size
     * applies the same 1:1 setup as above, e.g. 500 sets 500 for both.
     */
    fun createCropOptions(size: Int = 0): b_2{
        val op = b_2()
        op.k(true)
        if (size > 0){
            op.l(1f)
            op.m(1f)
            op.o(size)
            op.n(size)
        }
        return op
    }

    /**
     * Prefers the compressed path, then the real path, and falls back to an empty string, so the
     * result is never null.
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
    fun showPhotoDialog(activity: Activity?=null, fragment: Fragment?=null, count: Int=0, cropOptions: b_2?=null, resultListener: ( (List<LocalMedia>) -> Unit)?=null) {
        // Needs at least one host. When both are given, activity wins over the fragment's context.
        if (null==activity && null==fragment) return
        val isEmojiActivity = (activity is EmojiAddUseActivity)
        val context = activity ?: fragment?.context
        // Without a FragmentActivity no dialog is shown and the listener is never called.
        val activityKT = context as? FragmentActivity ?: return
        ActionSheetDialog.Builder(context)
            .setAlbumClickListener { dialog, which ->
                AppPermissionTools.checkOrShowPermissionDialog(activityKT, false) {
                    c_2.a.e(activity, fragment, count, cropOptions) {
                        // Empty results are dropped, so the listener only ever receives at least
                        // one item.
                        if (it.isNotEmpty()){
                            "openPictureSelector: ${getMediaPath(it[0])}"
                            resultListener?.invoke(it)
                        }
                    }
                    // Runs only inside the permission callback, right after the picker is started.
                    dialog.dismiss()
                }

            }
            .setCameraClickListener { dialog, which ->
                AppPermissionTools.checkOrShowPermissionDialog(activityKT, true) {
                    // The camera path takes no count.
                    c_2.a.c(activity, fragment, cropOptions) {
                        if (it.isNotEmpty()){
                            "openPictureCamera: ${getMediaPath(it[0])}"
                            resultListener?.invoke(it)
                        }
                    }
                    dialog.dismiss()
                }
            }
            .setCancelClickListener { dialog, which ->
                dialog.dismiss()
            }
            .show()
    }

    fun showPictureSelector(activity: Activity?=null, fragment: Fragment?=null, count: Int=0, cropOptions: b_2?=null, resultListener: ( (List<LocalMedia>) -> Unit)?=null){
        val context = activity ?: fragment?.context
        // A null context also fails this cast, so passing neither host returns here.
        val activityKT = context as? FragmentActivity ?: return
        AppPermissionTools.checkOrShowPermissionDialog(activityKT) {
            c_2.a.e(activity, fragment, count, cropOptions) {
                if (it.isNotEmpty()){
                    "openPictureSelector: ${getMediaPath(it[0])}"
                    resultListener?.invoke(it)
                }
            }
        }
    }
}
