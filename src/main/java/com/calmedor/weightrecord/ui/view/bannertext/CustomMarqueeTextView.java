/*
 * Single-line text view that scrolls its text once as a marquee.
 */
package com.calmedor.weightrecord.ui.view.bannertext;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class CustomMarqueeTextView extends AppCompatTextView {

    public CustomMarqueeTextView(Context context) {
        this(context, null);
    }

    private void setupMarquee(Context context) {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);

        setSingleLine(true);

        // The marquee runs one pass and then stops.
        setMarqueeRepeatLimit(1);
    }

    public CustomMarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomMarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupMarquee(context);
    }

    /**
     * A TextView runs its marquee only while focused, so always reporting focus lets it scroll
     * without taking real input focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
