/*
 * An AppCompatImageView whose three constructors each set a transparent background; HomeTitleView
 * uses one as its setting button, tinting it and swapping its image resource.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageDraweeView extends AppCompatImageView {


    public ImageDraweeView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public ImageDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public ImageDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setImageUrl(String url){
    }

    /**
     * Callback shape for image loads: success reports the URL with the loaded width and height,
     * and failure reports the URL and the cause.
     */
    public interface ImageLoadListener {

        void onLoadComplete(String url, int width, int height);

        void onLoadFailed(String url, Throwable throwable);

    }

    public void setDrawableRes(int resId) {
        String uri = "res:///" + resId;
    }

}
