/*
 * Compresses image files with Luban on an IO thread and delivers the resulting paths on the main
 * thread. compress wraps a single path around compressPhotos and returns only the first output.
 * compressPhotos makes sure ApiConfig.COMPRESS_DIR exists, runs Luban's blocking get() inside an
 * RxJava map, optionally deletes the source files after success, then passes back absolute paths.
 * deletePhotos removes the listed files that exist and swallows any exception.
 */
package com.calmedor.weightrecord.util.tools

import android.annotation.SuppressLint
import android.content.Context
import com.calmedor.weightrecord.common.ApiConfig
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import top.zibin.luban.Luban

object LubanTools {

    fun compress(context: Context, photo: String, isDelete: Boolean=false, result: ( (String) -> Unit )?=null) {
        compressPhotos(context, arrayListOf(photo), isDelete){
            // The single-photo callback fires only when at least one compressed file came back.
            if (it.isNotEmpty()){
                result?.invoke(it[0])
            }
        }
    }

    @SuppressLint("CheckResult")
    fun compressPhotos(context: Context, photos: List<String>, isDelete: Boolean=false, function: ( (List<String>) -> Unit )? =null){

        // Luban writes its output into this directory, so it is created before the pipeline
        // starts.
        val path = File(ApiConfig.COMPRESS_DIR)
        if (!path.exists()) {
            path.mkdirs()
        }
        // The whole list is emitted as one item, so a single get() call compresses every photo.
        Flowable.just(photos)
                .map { list ->
                    Luban.with(context)
                            .setTargetDir(ApiConfig.COMPRESS_DIR) // 缓存压缩图片路径
                            .load(list)
                            .get()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    "compress: ${photos}图片压缩失败，error ${it.message}"
                }
                .subscribe({
                    // Originals are removed only on success; on error the empty handler swallows
                    // it, so sources stay and the callback is never invoked.
                    if (isDelete){
                        deletePhotos(photos,true)
                    }
                    val list = arrayListOf<String>()
                    for (file in it){
                        val path = file.absolutePath
                        list.add(path)
                    }
                    function?.invoke(list)
                }, {})
    }

    fun deletePhotos(photos: List<String>, original: Boolean = false) {
        try {
            for (path in photos){
                val file = File(path)
                if (file.exists()){
                    file.delete()
                }
            }
            "$photos，${if (original) "原图" else "图片"}删除成功"
        } catch (e: Exception) {
            "$photos，${if (original) "原图" else "图片"}删除失败，error ${e.message}"
        }
    }
}
