/*
 * Caps a RecyclerView's measured height at a maximum read from XML or set in code; a value of zero
 * or less leaves measuring unchanged.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.R;

public class MaxHeightRecyclerView extends RecyclerView {
	private int mMaxHeight;

	private void readAttributes(Context context, AttributeSet attrs){
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
		// Index 3 is a position in R.styleable.MaxHeightRecyclerView, and the field's current
		// value, 0, is the default; match_parent and wrap_content come back negative and so
		// disable the cap.
		mMaxHeight = a.getLayoutDimension(3, mMaxHeight);
		a.recycle();

	}
	/**
	 * Takes effect at the next measure pass; no layout is requested here.
	 */
	public void setmMaxHeight(int max){
		mMaxHeight = max;
	}
	public MaxHeightRecyclerView(Context context) {
		super(context);
	}

	public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public MaxHeightRecyclerView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(context, attrs);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		// Any spec from the parent is replaced by AT_MOST max: EXACTLY 1000 with a max of 600
		// becomes AT_MOST 600, and a parent's AT_MOST 400 also becomes AT_MOST 600.
		if (mMaxHeight > 0) {
			heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthSpec, heightSpec);
	}
}
