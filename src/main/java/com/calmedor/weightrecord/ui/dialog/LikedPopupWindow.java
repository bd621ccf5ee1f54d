/*
 * Shows a non-focusable, transparent popup centred over a view; the popup plays an animated WebP
 * once and closes itself when the animation ends. playLikeAnimation rebuilds the content view,
 * shows the popup, and has Glide load the animation into its image. The end callback dismisses the
 * popup, and dismiss detaches the callbacks from an animation that is still running.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calmedor.weightrecord.R;

public class LikedPopupWindow extends BasePopupWindow2 {

    private View contentView;

    private ImageView animImageView;

    public LikedPopupWindow(Context context) {
        super(context);
    }

    /**
     * Called on every play, so each showing gets a freshly inflated content view; because it is
     * neither focusable nor outside-touchable, the popup takes no input focus and taps outside it
     * do not close it.
     */
    private void initView(){
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(false);
        // 透明背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);

        setOnDismissListener(() -> {

        });

        contentView = LayoutInflater.from(context).inflate(R.layout.liked_anim_popup, null);
        animImageView = contentView.findViewById(R.id.iv_liked_anim);
    }

    @Override
    public View createContentView() {
        return contentView;
    }

    @Override
    public void dismiss() {
        // The image drawable is taken to be the WebpDrawable that Glide set; clearing its
        // callbacks while it still runs stops the end callback from calling dismiss again after
        // the popup has closed.
        if(animImageView.getDrawable() != null){
            WebpDrawable drawable = (WebpDrawable) animImageView.getDrawable();
            if(drawable.isRunning()){
                drawable.clearAnimationCallbacks();
            }
        }
        super.dismiss();
    }

    public void playLikeAnimation(View view){
        initView();
        // The popup is on screen before the image loads, so it is already showing while Glide
        // decodes.
        showAtLocation(view, Gravity.CENTER, 0, 0);

        CenterInside bitmapTransformation = new CenterInside();

        // CenterInside is applied both to a plain image and, through WebpDrawableTransformation,
        // to the animated WebP, and skipping the memory cache makes Glide decode a new drawable
        // instead of returning a cached one.
        Glide.with(context)
                .load(R.drawable.ic_anim_raise)
                .skipMemoryCache(true)
                .optionalTransform(bitmapTransformation)
                .optionalTransform(WebpDrawable.class, new com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation(bitmapTransformation))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                     boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                     boolean isFirstResource) {
                        WebpDrawable webpDrawable = (WebpDrawable) resource;
                        // A loop count of 1 plays the animation once, so onAnimationEnd fires and
                        // closes the popup.
                        webpDrawable.setLoopCount(1);
                        webpDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                super.onAnimationEnd(drawable);
                                if(webpDrawable != null){
                                    webpDrawable.unregisterAnimationCallback(this);
                                }
                                if (isShowing()) dismiss();

                            }

                            @Override
                            public void onAnimationStart(Drawable drawable) {
                                super.onAnimationStart(drawable);

                            }
                        });
                        // Returning false lets Glide still put the drawable into animImageView as
                        // usual.
                        return false;
                    }
                }).into(animImageView);

    }

}
