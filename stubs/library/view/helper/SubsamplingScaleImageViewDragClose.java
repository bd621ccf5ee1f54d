// Stands in for BigImageViewPager's SubsamplingScaleImageViewDragClose, the page view of a large
// image: here a zoomable image view (Glide scales big sources down) that reports the size of the
// source image.
package library.view.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import library.view.photoview.PhotoView;

public class SubsamplingScaleImageViewDragClose extends PhotoView {

    public SubsamplingScaleImageViewDragClose(Context context) {
        super(context);
    }

    public SubsamplingScaleImageViewDragClose(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The width of the image shown, in its own pixels (0 before one is set). */
    public int getSWidth() {
        Drawable d = getDrawable();
        return d == null ? 0 : Math.max(0, d.getIntrinsicWidth());
    }

    public int getSHeight() {
        Drawable d = getDrawable();
        return d == null ? 0 : Math.max(0, d.getIntrinsicHeight());
    }
}
