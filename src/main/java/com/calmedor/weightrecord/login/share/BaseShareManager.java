/*
 * Builds and launches Umeng shares for one ShareContent. The constructor binds a ShareAction to
 * the content's activity, and each public share method picks a platform and hands off to shareTo
 * or shareSina. shareTo attaches media and text according to content.type. shareSina also installs
 * a UMShareConfig on the activity's UMShareAPI and sends sinaText. The manager registers itself as
 * the UMShareListener, so subclasses can override the callbacks, and the shared flag makes both
 * share paths return early once it is true.
 */
package com.calmedor.weightrecord.login.share;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

public class BaseShareManager implements UMShareListener {

    /**
     * Built by ShareContent.Builder; shareTo and shareSina read type, media, text and sinaText
     * from it, and subclasses may overwrite its fields before the base share runs.
     */
    protected ShareContent    content;
    /**
     * One ShareAction is reused across calls, so platform, media and text set by an earlier share
     * stay on it unless a later call sets them again.
     */
    protected ShareAction     shareAction = null;
    /**
     * The activity of this manager's content. shareSina gets its UMShareAPI from it.
     */
    private          Activity activity    = null;
    /**
     * Once true, shareTo and shareSina return without doing anything; shareSina is the only place
     * that sets it.
     */
    protected boolean shared;
    private int viewFromType;


    public BaseShareManager(ShareContent content) {
        activity = content.activity;
        this.content = content;
        // The ShareAction is created once, from the same activity that shareSina later passes to
        // UMShareAPI.get.
        shareAction = new ShareAction(activity);
    }



    public void setViewFromType(int viewFromType) {
        this.viewFromType = viewFromType;
    }

    /**
     * Sets the platform and this listener, attaches content by type, then starts the share. The
     * casts rely on the Builder having produced matching media; for example, TYPE_IMAGE media is
     * the UMImage from prepareThumb. TYPE_TEXT sends only text, even though media holds an image.
     */
    private void shareTo(SHARE_MEDIA media) {
        if (shared) return;
        shareAction.setPlatform(media)
                .setCallback(this);
        switch (content.type) {
            case ShareContent.Builder.TYPE_WEB: {
                shareAction.withMedia((UMWeb) content.media);
                break;
            }
            case ShareContent.Builder.TYPE_IMAGE: {
                shareAction.withMedia((UMImage) content.media)
                        .withText(content.text);
                break;
            }
            case ShareContent.Builder.TYPE_MUSIC: {
                shareAction.withMedia((UMusic) content.media);
                break;
            }
            case ShareContent.Builder.TYPE_TEXT: {
                shareAction.withText(content.text);
                break;
            }
            case ShareContent.Builder.TYPE_VIDEO: {
                shareAction.withMedia((UMVideo) content.media)
                        .withText(content.text);
                break;
            }
            // An unknown type shares with only the platform and callback set.
            default:
                break;

        }

        shareAction.share();
    }

    public void shareQq() {
        shareTo(SHARE_MEDIA.QQ);
    }


    public void shareSinaWithImage() {
        shareSina(false);
    }

    /**
     * With withoutImage false, content.media is attached if it is a UMImage, otherwise its
     * thumbnail from getThumbImage is attached. With true, only sinaText is sent.
     */
    public void shareSina(boolean withoutImage) {
        if (shared) return;
        shareAction.setPlatform(SHARE_MEDIA.SINA);
        // The config opens the share edit screen and sets the Sina auth type to 1 before the share
        // starts.
        UMShareConfig config = new UMShareConfig();
        config.isOpenShareEditActivity(true);
        config.setSinaAuthType(1);
        // The config is applied to the UMShareAPI of this manager's activity, not to shareAction.
        UMShareAPI shareAPI = UMShareAPI.get(activity);
        shareAPI.setShareConfig(config);
        if (!withoutImage) {
            BaseMediaObject media = content.media;
            if (media instanceof UMImage) {
                shareAction.withMedia((UMImage) media);
            } else {
                shareAction.withMedia(media.getThumbImage());
            }
        }
        // sinaText is the description unless a non-empty Sina text was given to the Builder.
        shareAction.withText(content.sinaText)
                .setCallback(this)
                .share();
        // After one Sina share, this manager ignores every later share call on any platform, since
        // both shareTo and shareSina check this flag.
        shared = true;
    }

    public void shareSinaWithoutImage() {
        shareSina(true);
    }

    public void shareWeixin() {
        shareTo(SHARE_MEDIA.WEIXIN);
    }

    public void shareWeixinCircle() {
        shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public void shareWeixinFavorite() {
        shareTo(SHARE_MEDIA.WEIXIN_FAVORITE);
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
        if (share_media == SHARE_MEDIA.QQ) {
        } else if (share_media == SHARE_MEDIA.WEIXIN) {

        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {

        }

    }


}
