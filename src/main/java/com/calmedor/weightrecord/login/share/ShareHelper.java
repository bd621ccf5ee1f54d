/*
 * Builds a UMeng share of one picture and sends it to the chosen platform from the given Activity.
 * Every shareTo method takes the same path: the set bitmap, if any, is written as PNG to filePath,
 * and that file becomes a UMImage. The image then goes out alone with the title as text, or as the
 * thumbnail of a web page at url. Without a bitmap, a file already at filePath is shared instead.
 * The helper is its own share callback, and those callbacks do nothing.
 */
package com.calmedor.weightrecord.login.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a captured picture (bitmap, written to filePath first) to WeChat, Moments, QQ or QZone;
 * with a url the picture goes as the thumb of that web page.
 */
public class ShareHelper implements UMShareListener {

    private final Activity activity;
    private final String filePath;
    private final String title;
    private final String url;
    /**
     * Null keeps UMImage's own compression setting.
     */
    private final UMImage.CompressStyle compressStyle;
    private Bitmap bitmap;

    public ShareHelper(Activity activity, String filePath, String title, String url, UMImage.CompressStyle compressStyle) {
        this.activity = activity;
        this.filePath = filePath;
        this.title = title;
        this.url = url;
        this.compressStyle = compressStyle;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void shareToWeChat() {
        share(SHARE_MEDIA.WEIXIN);
    }

    public void shareToMoments() {
        share(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public void shareToQQ() {
        share(SHARE_MEDIA.QQ);
    }

    public void shareToQZone() {
        share(SHARE_MEDIA.QZONE);
    }

    private void share(SHARE_MEDIA platform) {
        // A missing or finishing Activity cannot host the share, so nothing is sent.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        File file = writeBitmap();
        // A missing file or a failed write ends the share without any message.
        if (file == null) {
            return;
        }
        UMImage image = new UMImage(activity, file);
        if (compressStyle != null) {
            image.compressStyle = compressStyle;
        }
        ShareAction action = new ShareAction(activity).setPlatform(platform).setCallback(this);
        // An empty or null url sends the picture itself; otherwise the picture only rides along as
        // the page's thumbnail.
        if (TextUtils.isEmpty(url)) {
            action.withMedia(image).withText(title);
        } else {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setThumb(image);
            action.withMedia(web);
        }
        action.share();
    }

    /** The bitmap written to filePath as PNG; the file already there when no bitmap is set. */
    private File writeBitmap() {
        File file = new File(filePath);
        if (bitmap == null) {
            return file.exists() ? file : null;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // PNG is lossless, so the quality of 100 has no effect; try-with-resources closes the
        // stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
    }
}
