package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.calmedor.weightrecord.R;

public class MaxHeightView extends FrameLayout {
	private static final float MAX_HEIGHT_RATIO = 0.6f;
	private static final float MIN_HEIGHT_RATIO = 0;
	private static final float MIN_HEIGHT_LIMIT = 0;

	private float mMaxHeight;
	/**
	 * Holds pixels, since getDimension converts the XML value.
	 */
	private float mMaxHeightDp;
	private float mHeightRatio;

	/**
	 * With no attributes the cap is 60% of the screen, e.g. 1200 of 2000 px. Ratio only gives
	 * ratio times screen height, size only gives that size, and both give the smaller of the two.
	 */
	private void computeMaxHeight() {
		if (mMaxHeightDp <= 0 && mHeightRatio <= 0) {
			// use default maxHeight.
			mMaxHeight = getScreenHeight(getContext()) * MAX_HEIGHT_RATIO;
			return;
		}else if (mMaxHeightDp <= 0 && mHeightRatio > 0) {
			mMaxHeight = getScreenHeight(getContext()) * mHeightRatio;
			return;
		}
		if (mMaxHeightDp > 0 && mHeightRatio <= 0) {
			mMaxHeight = mMaxHeightDp;
			return;
		}
		mMaxHeight = Math.min(mMaxHeightDp, getScreenHeight(getContext()) * mHeightRatio);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a =  context.obtainStyledAttributes(
				//	attrs: 属性集合
				attrs,
				//	自定义属性
				R.styleable.MaxHeightView
		);
		// get the number of the special attrs in your xml.
		int indexCount = a.getIndexCount();
		// getIndexCount covers only attributes set in XML. Index 1 is the ratio and index 0 the
		// size; unset ones stay 0.
		for (int i = 0; i < indexCount; i++) {
			// use the index to get each attr.
			int index = a.getIndex(i);
			if (index == 1) {
				mHeightRatio = a.getFloat(index, MIN_HEIGHT_RATIO);
			} else if (index == 0) {
				mMaxHeightDp = a.getDimension(index, MIN_HEIGHT_LIMIT);
			}
		}

		a.recycle();
	}

	public MaxHeightView(Context context) {
		super(context);
		computeMaxHeight();
	}

	public MaxHeightView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
		computeMaxHeight();
	}

	public MaxHeightView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
		computeMaxHeight();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// Caps the height size at the max height.
		int heightSize = MeasureSpec.getSize(heightSpec);
		int heightMode = MeasureSpec.getMode(heightSpec);
		// EXACTLY and AT_MOST keep their type and only have their size lowered to mMaxHeight;
		// UNSPECIFIED becomes AT_MOST mMaxHeight. For example,
		// EXACTLY 1500 with a 1200 cap becomes EXACTLY 1200.
		if (heightMode == MeasureSpec.EXACTLY) {
			if (!(heightSize <= mMaxHeight)) {
				heightSize = (int) mMaxHeight;
			}
		}
		if (heightMode == MeasureSpec.UNSPECIFIED) {
			heightSize = (int) mMaxHeight;
			heightMode = MeasureSpec.AT_MOST;
		}
		if (heightMode == MeasureSpec.AT_MOST) {
			if (!(heightSize <= mMaxHeight)) {
				heightSize = (int) mMaxHeight;
			}
		}

		super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(heightSize, heightMode));
	}

	/**
	 * Read only from the constructors, so a later rotation does not update mMaxHeight.
	 */
	private int getScreenHeight(Context context) {
		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return manager.getDefaultDisplay().getHeight();
	}


}
