/*
 * A LinearLayout base with the three standard view constructors, each passing straight to the
 * parent, and no behaviour of its own.
 */
package com.calmedor.weightrecord.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class AbstractSlideLayout extends LinearLayout {

	public AbstractSlideLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public AbstractSlideLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public AbstractSlideLayout(Context context)
	{
		super(context);

	}

	

}
