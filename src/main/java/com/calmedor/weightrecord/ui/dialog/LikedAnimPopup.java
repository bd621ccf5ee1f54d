/*
 * Shows a full-width-free, centred popup that plays a bundled animated WebP once through Glide and
 * then closes itself. showLikedAnim builds the view, shows the window, then starts the load. When
 * the drawable arrives, its loop count is set to one and an end callback calls dismiss. dismiss
 * stops a drawable that is still running before the window closes.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calmedor.weightrecord.R;

public class LikedAnimPopup extends BasePopupWindow2 {
    private View contentView;
    private ImageView likedImage;


    public LikedAnimPopup(Context context) {
        super(context);
    }

    /**
     * Not focusable, and outside touches don't close it. The popup stays up until the animation
     * ends or dismiss is called.
     */
    private void initView() {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(() -> {
        });
        contentView = LayoutInflater.from(context).inflate(R.layout.liked_anim_popup, null);
        likedImage = contentView.findViewById(R.id.iv_liked_anim);
    }

    @Override
    public View createContentView() {
        return contentView;
    }

    @Override
    public void dismiss() {
        // likedImage is assigned in initView, so showLikedAnim must have run first. The cast
        // relies on the image only ever holding the drawable loaded below.
        if (likedImage.getDrawable() != null) {
            WebpDrawable animDrawable = (WebpDrawable) likedImage.getDrawable();
            if (animDrawable.isRunning()) {
                animDrawable.stop();
            }
        }
        super.dismiss();
    }

    public void showLikedAnim(View layoutView) {
        initView();
        // The window appears before the load starts, so the image shows up once Glide delivers it.
        showAtLocation(layoutView, Gravity.CENTER, 0, 0);
        // The same CenterInside is used for plain and animated WebP results, so frames are scaled
        // like a static image. Skipping the memory cache makes each call load a new drawable
        // instead of reusing one from memory.
        CenterInside configurationDownsampling = new CenterInside();
        RequestBuilder likeAnim = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(context)
                .load(R.drawable.ic_anim_raise)
                .skipMemoryCache(true))
                .optionalTransform(configurationDownsampling))
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(configurationDownsampling));
        likeAnim.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource,
                             Object model,
                             Target<Drawable> target,
                             DataSource dataSource,
                             boolean isFirstResource) {
                // Unchecked cast; it holds because the load registers this type through optionalTransform.
                WebpDrawable animDrawable = (WebpDrawable) resource;
                // A single loop makes onAnimationEnd fire after one play, and that end is what
                // closes the popup.
                animDrawable.setLoopCount(1);

                // Close the popup once the single animation loop has finished
                animDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        super.onAnimationEnd(drawable);
                        if (animDrawable != null) {
                            // Unregistering drops this callback from the drawable. The isShowing
                            // check skips dismiss if the window was already closed another way.
                            animDrawable.unregisterAnimationCallback(this);
                        }
                        if (isShowing()) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onAnimationStart(Drawable drawable) {
                        super.onAnimationStart(drawable);
                    }
                });

                // Returning false lets Glide go on to set the drawable on likedImage as usual.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Failure is left to Glide's normal handling. Nothing here dismisses the popup in
                // this case.
                return false;
            }
        }).into(likedImage);

    }

}
