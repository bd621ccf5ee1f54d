/*
 * Shares plain text. The content is built as TYPE_TEXT with no description, so the caller must
 * assign the public text field before sharing. Each share method calls prepareTextThen, which
 * shows the loading dialog, copies text into content.text on the serial background executor, and
 * posts the base share followed by dialog hiding to the UI thread through UiManager.
 */
package com.calmedor.weightrecord.login.share;

import android.app.Activity;
import android.os.AsyncTask;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.calmedor.weightrecord.basemvp.YmBasicActivity;
import com.calmedor.weightrecord.ui.base.UiManager;

public class TextShareManager extends BaseShareManager {

    /**
     * Read on the background executor, so it must be set before a share method is called.
     */
    public String text;

    public TextShareManager(Activity activity) {
        // Only the activity and type are given, so text and sinaText start null and the media
        // falls back to the app icon.
        super(new ShareContent.Builder(activity, ShareContent.Builder.TYPE_TEXT).build());
    }

    @Override
    public void shareQq() {
        prepareTextThen(new Runnable() {
            @Override
            public void run() {
                // The qualified super call runs BaseShareManager's share, not this override, once
                // the text is in place.
                TextShareManager.super.shareQq();
            }
        });
    }

    @Override
    public void shareSinaWithImage() {
        prepareTextThen(new Runnable() {
            @Override
            public void run() {
                TextShareManager.super.shareSinaWithImage();
            }
        });
    }

    @Override
    public void shareWeixin() {
        prepareTextThen(new Runnable() {
            @Override
            public void run() {
                TextShareManager.super.shareWeixin();
            }
        });
    }

    @Override
    public void shareWeixinCircle() {
        prepareTextThen(new Runnable() {
            @Override
            public void run() {
                TextShareManager.super.shareWeixinCircle();
            }
        });
    }

    @Override
    public void shareWeixinFavorite() {
        prepareTextThen(new Runnable() {
            @Override
            public void run() {
                TextShareManager.super.shareWeixinFavorite();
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
    private void prepareTextThen(final Runnable callback) {
        // The cast requires the top activity to be a YmBasicActivity; the same activity is
        // captured for hiding the dialog later.
        final YmBasicActivity activity = (YmBasicActivity) UiManager.getInstance().getTopActivity();
        activity.showLoadDialog(true);
        // The serial executor keeps successive share requests in the order they were called.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // With text null, the task returns before posting the share.
                if (text == null) return;
                // Only content.text is updated; shareSina reads sinaText, which this line does not
                // change.
                content.text = text;
                runOnUiThread(activity, callback);
            }
        });

    }

    /**
     * Runs the share first and hides the dialog second, in one task posted through UiManager.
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
