/*
 * Shares an image file with a caption. The constructor builds TYPE_IMAGE content whose title,
 * description and Sina description all come from shareText, and the overrides pass straight
 * through to BaseShareManager. The loading-dialog helpers take the top activity from UiManager and
 * cast it to YmBasicActivity.
 */
package com.calmedor.weightrecord.login.share;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.calmedor.weightrecord.basemvp.YmBasicActivity;
import com.calmedor.weightrecord.ui.base.UiManager;

public class DayShareManager extends BaseShareManager {

    /**
     * Checked by runWithLoadDialog to decide whether to run its callback immediately.
     */
    private boolean loaded = false;


    /**
     * A non-empty imagePath becomes the UMImage media in prepareThumb; an empty one falls back to
     * the app icon, since no image URL is set. A null compressStyle means SCALE.
     */
    public DayShareManager(Activity activity, String imagePath, String shareText, UMImage.CompressStyle compressStyle) {
        super(new ShareContent.Builder(activity, ShareContent.Builder.TYPE_IMAGE)
                .setImagePath(imagePath)
                .setTitle(shareText)
                .setDescription(shareText)
                .setSinaDescription(shareText)
                .setCompressStyle(compressStyle)
                .build());
    }

    @Override
    public void shareQq() {
        super.shareQq();
    }

    @Override
    public void shareSinaWithImage() {
        super.shareSinaWithImage();
    }

    @Override
    public void shareWeixin() {
        super.shareWeixin();
    }

    @Override
    public void shareWeixinCircle() {
        super.shareWeixinCircle();
    }

    @Override
    public void shareWeixinFavorite() {
        super.shareWeixinFavorite();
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
    private void runWithLoadDialog(final Runnable callback) {
        // The top activity must be a YmBasicActivity or the cast throws ClassCastException. The
        // dialog is shown on every call; the callback runs and the dialog is hidden only when
        // loaded is true.
        YmBasicActivity activity = (YmBasicActivity) UiManager.getInstance().getTopActivity();
        activity.showLoadDialog(true);
        if (loaded) {
            callback.run();
            activity.hideLoadDialog();
        }
    }

    /**
     * Posts through UiManager so that the callback runs before the dialog is hidden; a null
     * callback returns before anything is posted.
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
