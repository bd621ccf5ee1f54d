package com.calmedor.weightrecord.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.i0;
import androidx.vectordrawable.a.a.b_2;

import com.bumptech.glide.h_2;
import com.bumptech.glide.integration.webp.decoder.k;
import com.bumptech.glide.integration.webp.decoder.n;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.m;
import com.bumptech.glide.request.g_2;
import com.bumptech.glide.request.k.p;
import com.calmedor.weightrecord.R;

/**
 * One-shot popup that plays an animated image once at the anchor's center and then closes itself.
 */
public class LikedAnimPopup extends BasePopupWindow2 {
    private View contentView;
    private ImageView likedImage;


    public LikedAnimPopup(Context context) {
        super(context);
    }

    /**
     * Runs on every showLikedAnim, so each show inflates a fresh content view. The window is
     * neither focusable nor outside-touchable, and its background is transparent.
     */
    private void initView() {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(() -> {
        });
        contentView = LayoutInflater.from(mContext).inflate(R.layout.liked_anim_popup, null);
        likedImage = contentView.findViewById(R.id.iv_liked_anim);
    }

    @Override
    public View createContentView() {
        return contentView;
    }

    /**
     * Requires showLikedAnim to have run, since likedImage is only assigned in initView. The cast
     * assumes the drawable is the animated type loaded below, and it is stopped before the window
     * goes.
     */
    @Override
    public void dismiss() {
        if (likedImage.getDrawable() != null) {
            k animDrawable = (k) likedImage.getDrawable();
            if (animDrawable.isRunning()) {
                animDrawable.c();
            }
        }
        super.dismiss();
    }

    public void showLikedAnim(View layoutView) {
        initView();
        showAtLocation(layoutView, Gravity.CENTER, 0, 0);
        // The same instance goes to both option calls below, so static and animated results share
        // one configuration.
        m configurationDownsampling = new m();
        h_2 likeAnim = (h_2) ((h_2) ((h_2) com.bumptech.glide.b_2.E(mContext)
                .m(R.drawable.ic_anim_raise)
                .J0(true))
                .u0(configurationDownsampling))
                .w0(k.class, new n(configurationDownsampling));
        likeAnim.V0(new g_2<Drawable>() {
            @Override
            public boolean d(Drawable resource,
                             Object model,
                             p<Drawable> target,
                             DataSource dataSource,
                             boolean isFirstResource) {
                // Unchecked cast; it holds because the load registers this type through w0.
                k animDrawable = (k) resource;
                animDrawable.v(1);

                // Close the popup once the single animation loop has finished
                animDrawable.b(new b_2.a_2() {
                    @Override
                    public void b(Drawable drawable) {
                        super.b(drawable);
                        if (animDrawable != null) {
                            animDrawable.d(this);
                        }
                        // The popup may already be gone through another dismiss, so close it only
                        // if it is still showing.
                        if (isShowing()) {
                            dismiss();
                        }
                    }

                    @Override
                    public void c(Drawable drawable) {
                        super.c(drawable);
                    }
                });

                return false;
            }

            @Override
            public boolean c(@i0 GlideException e, Object model, p<Drawable> target, boolean isFirstResource) {
                return false;
            }
        }).n1(likedImage);

    }

}
