/*
 * Shares a web page (title, description, image and jump link) through the share channels of the
 * base manager, and reports the outcome with toasts. Every channel override routes through
 * runWithLoadDialog, which shows a loading dialog on whichever activity UiManager reports as
 * current. It then posts the base share call to the UI thread and hides the dialog in the same
 * task. The result callbacks run the base handling first and then add a cancel, failure or success
 * toast.
 */
package com.calmedor.weightrecord.login.share;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.basemvp.YmBasicActivity;
import com.calmedor.weightrecord.ui.base.UiManager;

import library.base.toast.ToastHelper;

/**
 * 分享管理器
 */
public class WebShareManager extends BaseShareManager {

    public WebShareManager(Activity activity, String title, String desc, String imageUrl, String jumpUrl) {
        // The builder's second argument is fixed at 1; every other config field comes straight
        // from the constructor arguments.
        super(new ShareConfig.Builder(activity, 1)
                .setTitle(title)
                .setDesc(desc)
                .setImageUrl(imageUrl)
                .setJumpUrl(jumpUrl)
                .build());
    }

    /**
     * Uses the activity UiManager reports as current, not the one passed to the constructor; the
     * cast requires it to be a YmBasicActivity, otherwise a ClassCastException is thrown before
     * any dialog appears.
     */
    private void runWithLoadDialog(final Runnable uiRunnable) {
        YmBasicActivity activity = (YmBasicActivity) UiManager.getInstance().getCurrentActivity();
        activity.showLoadDialog(true);
        runOnUiThenHideDialog(activity, uiRunnable);
    }

    private void runOnUiThenHideDialog(final YmBasicActivity activity, final Runnable uiRunnable) {
        // A null runnable returns without posting, so nothing hides the dialog the caller has just
        // shown.
        if (uiRunnable == null) {
            return;
        }
        // The hide call sits in the same UI-thread task right after the share call, so the dialog
        // closes as soon as the base method returns, not when a share result callback arrives.
        UiManager.getInstance().runOnUiThread(()-> {
            uiRunnable.run();
            activity.hideLoadDialog();
        });

    }

    @Override
    public void shareToWechat() {
        runWithLoadDialog(new Runnable() {
            @Override
            public void run() {
                // The qualified super call reaches the base implementation from inside the
                // anonymous Runnable; an unqualified call would re-enter this override and wrap it
                // in another dialog.
                WebShareManager.super.shareToWechat();
            }
        });
    }

    @Override
    public void shareToWechatMoments() {
        runWithLoadDialog(new Runnable() {
            @Override
            public void run() {
                WebShareManager.super.shareToWechatMoments();
            }
        });
    }

    @Override
    public void shareToQQ() {
        runWithLoadDialog(new Runnable() {
            @Override
            public void run() {
                WebShareManager.super.shareToQQ();
            }
        });
    }

    @Override
    public void shareToQzone() {
        runWithLoadDialog(new Runnable() {
            @Override
            public void run() {
                WebShareManager.super.shareToQzone();
            }
        });
    }

    @Override
    public void shareToWeibo() {
        runWithLoadDialog(new Runnable() {
            @Override
            public void run() {
                WebShareManager.super.shareToWeibo();
            }
        });
    }

    @Override
    public void shareToWechatFavorite() {
        runWithLoadDialog(new Runnable() {
            @Override
            public void run() {
                WebShareManager.super.shareToWechatFavorite();
            }
        });
    }

    @Override
    public void shareToSystem() {
        runWithLoadDialog(new Runnable() {
            @Override
            public void run() {
                WebShareManager.super.shareToSystem();
            }
        });
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        super.onCancel(share_media);
        // The application context is used so the toast does not depend on a live activity.
        ToastHelper.getInstance().show(MainApplication.mContext, "分享取消");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        super.onError(share_media, throwable);
        ToastHelper.getInstance().show(MainApplication.mContext, "分享失败");
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        super.onResult(share_media);
        ToastHelper.getInstance().show(MainApplication.mContext, "分享成功");
    }
}
