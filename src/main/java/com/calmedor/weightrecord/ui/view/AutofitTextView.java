/*
 * Each trigger (a text change, a size set by the caller, a width change) runs refit, which copies
 * the current paint into measurePaint and measures the whole text there. Starting from
 * maxTextSize, it lowers the size one pixel at a time until the text fits the width between the
 * compound paddings or reaches the floor. Only the final size is applied to the view. Before
 * layout the width is 0, so refit returns early and the text keeps its size.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line TextView whose text shrinks, down to 8sp, until it fits the width; it grows back to the
 * size it was given when the text gets shorter.
 */
public class AutofitTextView extends AppCompatTextView {

    private float maxTextSize;
    private final TextPaint measurePaint = new TextPaint();

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        setMaxLines(1);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // The caller's size becomes the ceiling that refit shrinks from and grows back to.
        maxTextSize = getTextSize();
        refit(getWidth());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change can alter the fit, so height-only changes skip the refit.
        if (w != oldw) {
            refit(w);
        }
    }

    private void refit(int width) {
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0 || maxTextSize <= 0) {
            return;
        }
        String text = getText().toString();
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
        float size = maxTextSize;
        measurePaint.set(getPaint());
        measurePaint.setTextSize(size);
        while (size > minSize && measurePaint.measureText(text) > available) {
            // Math.max clamps the last step to the floor: at 21.5px with a 21px floor the next
            // size is 21px, not 20.5px.
            size = Math.max(minSize, size - 1);
            measurePaint.setTextSize(size);
        }
        if (size != getTextSize()) {
            // The call goes to super, so this override does not run and the shrunk size never
            // replaces maxTextSize.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
