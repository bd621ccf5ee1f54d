package com.calmedor.weightrecord.common.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class EdgeTransformation extends CircleCrop {
    private int[] bounds = {-1, -1};
    private int width;

    public EdgeTransformation(int width) {
        this.width = width;
    }


    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return BitmapTransforms.transformEdge(pool, toTransform, outWidth, outHeight, bounds, width);
    }

}
