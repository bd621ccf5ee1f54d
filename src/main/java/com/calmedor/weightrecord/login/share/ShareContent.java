/*
 * Holds what a share sends and builds it. Builder collects the activity, type, texts, URLs, image
 * source and compress style, and build() turns them into a Umeng media object before copying
 * everything into a ShareContent. The share managers read type, media, text and sinaText, and
 * MainShareManager and TextShareManager overwrite imagePath and text after the content is built.
 * build() must be the last call, because the media and the Sina text fallback are computed there,
 * not in the setters.
 */
package com.calmedor.weightrecord.login.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.calmedor.weightrecord.R;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分享内容
 *
 */
public final class ShareContent {
    public String      targetUrl;
    public String      jumpUrl;
    /**
     * Holds the Builder's description; TextShareManager replaces it before sharing.
     */
    public String      text;
    public String      title;
    /**
     * Equals text unless a non-empty Sina description was set.
     */
    public String      sinaText;
    public String      imageUrl;
    public String      imagePath;
    public Activity    activity;
    /**
     * Built in buildMedia; its class depends on type: UMWeb, UMImage, UMVideo or UMusic.
     */
    public BaseMediaObject media;
    /**
     * One of the Builder's TYPE_ constants, and BaseShareManager.shareTo switches on it.
     */
    public int type;


    private ShareContent(Builder builder) {
        activity = builder.activity;
        media = builder.media;
        type = builder.type;
        // The public text field carries the description, not the title.
        text = builder.description;
        sinaText = builder.sinaDescription;
        jumpUrl = builder.jumpUrl;
        targetUrl = builder.targetUrl;
        imageUrl = builder.imageUrl;
        imagePath = builder.imagePath;
        title = builder.title;


    }

    public static class Builder {


        public static final int TYPE_WEB = 1;           // 《网页链接》分享，以链接的形式进行分享
        public static final int TYPE_IMAGE = 2;         // 图片分享。
        public static final int TYPE_TEXT = 3;          // 文本分享。
        public static final int TYPE_VIDEO = 4;         // 视频分享。
        public static final int TYPE_MUSIC = 5;         // 音乐分享。


        /** 分享类型 */
        @Retention(RetentionPolicy.SOURCE)
        public @interface ShareMarker {
        }

        private Activity activity;
        private BaseMediaObject media;
        private int type;
        /**
         * prepareThumb reassigns this on every build, so a value passed to setThumb is replaced
         * before buildMedia reads it.
         */
        private UMImage thumb;
        private String jumpUrl;
        private String description;
        private String sinaDescription;
        private String targetUrl;
        private String imageUrl;
        private String imagePath;
        private String title;
        /**
         * Null means prepareThumb uses SCALE.
         */
        private UMImage.CompressStyle compressStyle;


        public Builder(Activity activity, @ShareMarker int type) {
            this.activity = activity;
            this.type = type;

        }
        /**
         * Defaults to TYPE_IMAGE.
         */
        public Builder(Activity activity) {
            this(activity, TYPE_IMAGE);
        }

        public Builder setCompressStyle(UMImage.CompressStyle compressStyle) {
            this.compressStyle = compressStyle;
            return this;
        }



        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        /**
         * 只是对新浪设置才有效。如果没有，默认取setDescription的值。
         */
        public Builder setSinaDescription(String descriptionInSina) {
            this.sinaDescription = descriptionInSina;
            return this;
        }

        public Builder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        // 跳转url。
        public Builder setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
            return this;
        }

        // 分享图片的来源。网络or本地。
        public Builder setImageSource(String urlOrFilePath) {
            // A string that names an existing file becomes imagePath; anything else, including a
            // local path that does not exist yet, becomes imageUrl. A null argument makes new File
            // throw NullPointerException.
            if (new File(urlOrFilePath).exists()) {
                imagePath = urlOrFilePath;
            }else {
                imageUrl = urlOrFilePath;
            }
            return this;
        }

        // 音乐和视频分享需要设置该值
        public Builder setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder setThumb(UMImage mUMImage) {
            thumb = mUMImage;
            return this;
        }

        // 初始化分享实体
        private void buildMedia(@ShareMarker int type) {
            // prepareThumb must run first, because every branch below uses thumb.
            prepareThumb();
            switch (type) {
                case TYPE_WEB:
                    // Web shares link to jumpUrl; targetUrl is not used for this type.
                    media = new UMWeb(jumpUrl);
                    ((UMWeb) media).setThumb(thumb);
                    ((UMWeb) media).setTitle(title);
                    ((UMWeb) media).setDescription(description);
                    break;
                case TYPE_IMAGE:
                    // Image and text types both use the prepared UMImage as media; shareTo
                    // attaches it only for TYPE_IMAGE.
                    media = thumb;
                    break;
                case TYPE_TEXT:
                    media = thumb;
                    break;
                case TYPE_VIDEO:
                    // Video and music link to targetUrl; music additionally passes jumpUrl to
                    // setmTargetUrl.
                    media = new UMVideo(targetUrl);
                    media.setTitle(title);
                    media.setThumb(thumb);
                    media.setDescription(description);
                    break;
                case TYPE_MUSIC:
                    media = new UMusic(targetUrl);
                    media.setTitle(title);
                    media.setThumb(thumb);
                    media.setDescription(description);
                    ((UMusic) media).setmTargetUrl(jumpUrl);
                    break;
                default:
                    break;
            }
        }

        public ShareContent build() {
            buildMedia(type);
            // Example: setDescription("a") with no Sina text gives sinaText "a"; an empty Sina
            // string counts as unset, just like null.
            if (TextUtils.isEmpty(sinaDescription)) {
                sinaDescription = description;
            }
            return new ShareContent(this);
        }

        /**
         * Picks the image source in this order: non-empty imagePath, then non-empty imageUrl, then
         * the app icon drawable. Each UMImage gets a thumbnail UMImage from the same source; the
         * icon image is set as its own thumbnail.
         */
        public void prepareThumb() {

            if (!TextUtils.isEmpty(imagePath)) {
                File file = new File(imagePath);
                thumb = new UMImage(activity, file);
                UMImage imgthumb = new UMImage(activity, file);
                thumb.setThumb(imgthumb);
            } else if (!TextUtils.isEmpty(imageUrl)) {
                thumb = new UMImage(activity, imageUrl);
                UMImage imgthumb = new UMImage(activity, imageUrl);
                thumb.setThumb(imgthumb);
            } else {
                thumb = new UMImage(activity, R.drawable.app_icon);
                thumb.setThumb(thumb);
            }
            if (compressStyle == null) {
                thumb.compressStyle = UMImage.CompressStyle.SCALE; // 大小压缩，默认为大小压缩
            } else {
                thumb.compressStyle = compressStyle;
            }
            // The format is JPEG whatever compressStyle is chosen.
            thumb.compressFormat = Bitmap.CompressFormat.JPEG;
        }
    }
}
