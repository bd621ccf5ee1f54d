package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.calmedor.weightrecord.R;

/**
 * ScrollView that grows with its content up to a maximum height and scrolls beyond it. The maximum
 * comes from the MaxHeightView attributes (mhv_maxHeight, mhv_heightRatio of the screen height, the
 * smaller when both are set) and is 60% of the screen height without them.
 */
public class MaxHeightScrollView extends ScrollView {

    private float maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float size = 0;
        float ratio = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);
            size = a.getDimension(0, 0);
            ratio = a.getFloat(1, 0);
            a.recycle();
        }
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        if (size <= 0 && ratio <= 0) {
            maxHeight = screenHeight * 0.6f;
        } else if (size <= 0) {
            maxHeight = screenHeight * ratio;
        } else if (ratio <= 0) {
            maxHeight = size;
        } else {
            maxHeight = Math.min(size, screenHeight * ratio);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) maxHeight,
                    mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
