/*
 * Opens the gallery picker or the camera through AppPhotoSelectorModel and returns the chosen
 * files as LocalMedia, and separately finds the newest image in the device's media store.
 * openAlbum and openCamera both route into start, which picks a FragmentManager, sets camera mode,
 * count and crop options on the model, and wraps each returned path.
 */
package com.huantansheng.easyphoto.picture

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calmedor.weightrecord.ui.photopicker.AppPhotoSelectorModel
import com.luck.picture.lib.entity.LocalMedia

/**
 * describe: 相册与相机选图，结果以 LocalMedia 交回。选图、拍照、裁剪与压缩由 AppPhotoSelectorModel
 * 完成，每张图的压缩后路径即 LocalMedia 的路径。
 */
class PictureSelectorHelper {

    companion object {

        /** 相册里最新的一张图（按加入时间），没有图或没有权限时为 null */
        @JvmStatic
        fun getLatestImage(context: Context): Uri? {
            // Without image read permission the query throws SecurityException, which turns into
            // null here; other exceptions propagate to the caller.
            return try {
                // Only the _ID column is read, sorted newest DATE_ADDED first; a null cursor or an
                // empty result also gives null, and use closes the cursor.
                context.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Images.Media._ID),
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC"
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0))
                    } else {
                        null
                    }
                }
            } catch (e: SecurityException) {
                null
            }
        }

        /** 从相册选 count 张图，cropBean 不为空时逐张裁剪 */
        fun openAlbum(activity: Activity?, fragment: Fragment?, count: Int, cropBean: PictureCropBean?, result: (List<LocalMedia>) -> Unit) {
            start(activity, fragment, false, count, cropBean, result)
        }

        /** 拍一张照片，cropBean 不为空时裁剪 */
        fun openCamera(activity: Activity?, fragment: Fragment?, cropBean: PictureCropBean?, result: (List<LocalMedia>) -> Unit) {
            start(activity, fragment, true, 1, cropBean, result)
        }

        private fun start(activity: Activity?, fragment: Fragment?, isCamera: Boolean, count: Int, cropBean: PictureCropBean?, result: (List<LocalMedia>) -> Unit) {
            // The activity wins when both hosts are given; without a fragment host nothing opens.
            val fm = (activity as? FragmentActivity)?.supportFragmentManager ?: fragment?.childFragmentManager ?: return
            // A count of 0 or less is raised to 1, so openAlbum never asks the model for zero
            // images.
            AppPhotoSelectorModel.setCamera(isCamera).setMaxCount(if (count > 0) count else 1).setCropBean(cropBean)
                .startForResult(fm) { paths ->
                    result(paths.map { path ->
                        LocalMedia().apply {
                            // One path fills path, realPath and compressPath, and isCompressed is
                            // set, so code reading any of these fields gets the same file.
                            this.path = path
                            realPath = path
                            compressPath = path
                            isCompressed = true
                        }
                    })
                }
        }
    }
}
