// Stands in for NineGridView's NineGridViewAdapter: the pictures of a NineGridView, the image view
// made for each, and what a tap on one does.
package com.lzy.ninegrid;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;
import java.util.List;

public abstract class NineGridViewAdapter implements Serializable {
    private List<ImageInfo> imageInfo;

    /** The context is handed to the callbacks again, so it is not kept here. */
    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.imageInfo = imageInfo;
    }

    /** A tap on the picture at index; nothing by default. */
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
    }

    /** The view that shows one picture; a NineGridViewWrapper cropping to fill by default. */
    protected ImageView generateImageView(Context context) {
        NineGridViewWrapper imageView = new NineGridViewWrapper(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    /** Takes effect the next time the adapter is set on the grid. */
    public void setImageInfoList(List<ImageInfo> imageInfo) {
        this.imageInfo = imageInfo;
    }
}
