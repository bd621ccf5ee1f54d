package com.beizi.fusion.widget;

// Stands in for the Beizi ad SDK's rounded image view: a plain ImageView.

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomRoundImageView extends AppCompatImageView {

    public CustomRoundImageView(Context context) {
        super(context);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
