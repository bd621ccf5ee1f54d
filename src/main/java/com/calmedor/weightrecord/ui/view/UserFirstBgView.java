package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

/**
 * Root of the first-use page (unit, sex, year and height): the page's background container.
 */
public class UserFirstBgView extends RelativeLayout {

    public UserFirstBgView(Context context) {
        this(context, null);
    }

    public UserFirstBgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserFirstBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
