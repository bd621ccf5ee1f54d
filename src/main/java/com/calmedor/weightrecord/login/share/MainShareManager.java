/*
 * Shares a bitmap as an image. Each share method first runs compressImageThen, which on a
 * background executor writes shareBitmap as a JPEG at content.imagePath, compresses it with Luban,
 * copies the result over that path, then posts the platform share to the UI thread. A loading
 * dialog from the top YmBasicActivity stays up during this step and is hidden after the share, or
 * when the bitmap or saved file is missing. The UMImage media is built from imagePath in the
 * constructor and is not rebuilt afterward.
 */
package com.calmedor.weightrecord.login.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.calmedor.weightrecord.basemvp.YmBasicActivity;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.util.ImageUtils;

import java.io.File;
import java.io.IOException;

import top.zibin.luban.Luban;

public class MainShareManager extends BaseShareManager {

    /**
     * When true, compressImageThen skips the background step and runs the share immediately.
     */
    private boolean imageProcessed = false;

    /**
     * Written to disk before the share; null makes compressImageThen hide the dialog and share
     * nothing.
     */
    public Bitmap shareBitmap;

    public MainShareManager(Activity activity, String imagePath, String shareText, Bitmap shareBitmap, UMImage.CompressStyle compressStyle) {
        super(new ShareContent.Builder(activity, ShareContent.Builder.TYPE_IMAGE)
                .setImagePath(imagePath)
                .setTitle(shareText)
                .setDescription(shareText)
                .setSinaDescription(shareText)
                .setCompressStyle(compressStyle)
                .build());
        this.shareBitmap = shareBitmap;
    }

    @Override
    public void shareQq() {
        compressImageThen(new Runnable() {
            @Override
            public void run() {
                // The qualified super call runs BaseShareManager's share, not this override, so
                // the share starts only after compression.
                MainShareManager.super.shareQq();
            }
        });
    }

    @Override
    public void shareSinaWithImage() {
        compressImageThen(new Runnable() {
            @Override
            public void run() {
                MainShareManager.super.shareSinaWithImage();
            }
        });
    }

    @Override
    public void shareWeixin() {
        compressImageThen(new Runnable() {
            @Override
            public void run() {
                MainShareManager.super.shareWeixin();
            }
        });
    }

    @Override
    public void shareWeixinCircle() {
        compressImageThen(new Runnable() {
            @Override
            public void run() {
                MainShareManager.super.shareWeixinCircle();
            }
        });
    }

    @Override
    public void shareWeixinFavorite() {
        compressImageThen(new Runnable() {
            @Override
            public void run() {
                MainShareManager.super.shareWeixinFavorite();
            }
        });
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        super.onCancel(share_media);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        super.onError(share_media, throwable);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        super.onResult(share_media);
    }

    /**
     * 运行在UI线程
     */
    private void compressImageThen(final Runnable callback) {
        // The cast requires the top activity to be a YmBasicActivity; the same activity is
        // captured for hiding the dialog later.
        final YmBasicActivity activity = (YmBasicActivity) UiManager.getInstance().getTopActivity();
        // The dialog is hidden after the callback runs. The early returns in the background
        // task skip the callback and only hide the dialog.
        activity.showLoadDialog(true);
        // 如果加载完已经有结果了，则立即执行，否则等待AsyncTask中的runOnUiThread()结束后执行
        if (!imageProcessed) {
            // SERIAL_EXECUTOR runs tasks one at a time, so two quick share taps save and compress
            // in order rather than writing the same file at once.
            AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    if (shareBitmap == null) {
                        hideLoadDialogOnUi(activity);
                        return;
                    }
                    // A failed save returns null; the dialog is then hidden and nothing is shared.
                    String savedPath = ImageUtils.saveBitmapAsJpeg(shareBitmap, content.imagePath);
                    if (savedPath == null) {
                        hideLoadDialogOnUi(activity);
                        return;
                    }
                    // The compression step and the later share use whatever path the save
                    // returned.
                    content.imagePath = savedPath;
                    try {
                        // Luban loads the saved JPEG, leaves files under the ignoreBy(200)
                        // threshold as they are, and get(0) takes the first output file.
                        File zip2 = Luban.with(activity)
                                .load(content.imagePath)
                                .ignoreBy(200)
                                .get()
                                .get(0);
                        // When Luban wrote a different file, its bytes are copied over
                        // content.imagePath and the temporary file is deleted, so the shared path
                        // stays the same. When the paths are equal, nothing is copied.
                        if (content.imagePath != null && zip2 != null && !content.imagePath.equals(zip2.getAbsolutePath())) {
                            ImageUtils.copyFile(zip2.getAbsolutePath(), content.imagePath);
                            zip2.delete();
                        }

                    } catch (IOException e) {
                        // A compression failure is only logged; the share still runs with the
                        // saved uncompressed JPEG.
                        e.printStackTrace();
                    }

                    runOnUiThread(activity, callback);
                }
            });
        } else {
            // Runs inline on the calling thread, which the Javadoc states is the UI thread.
            callback.run();
            activity.hideLoadDialog();
        }
    }

    /**
     * Used on early exits so the dialog is hidden on UiManager's thread without running a share.
     */
    private void hideLoadDialogOnUi(final YmBasicActivity activity) {
        UiManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                activity.hideLoadDialog();
            }
        });
    }

    /**
     * Runs the share first and hides the dialog second, in one posted task.
     */
    private void runOnUiThread(final YmBasicActivity activity, final Runnable callback) {
        if (callback == null) return;
        UiManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                callback.run();
                activity.hideLoadDialog();
            }
        });
    }

}
