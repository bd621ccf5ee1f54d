/*
 * Sizes and draws the text to the pixel bounds of its glyphs instead of the font's line box and
 * the padding. measureText fills textBounds from the TextView's own paint; onMeasure replaces the
 * measured size with those bounds, and onDraw, skipping super, draws the plain string so the glyph
 * bounds start at the view's top left.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NoPaddingTextView extends AppCompatTextView {
    private Paint paint = getPaint();
    private Rect textBounds = new Rect();
    private  Boolean useBoundsSize = true;//是否使用文字 bounds 大小来测量控件
    public NoPaddingTextView(Context context) {
        super(context);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    private String measureText (){
        String text = this.getText().toString();
        int textLength = text.length();
        paint.getTextBounds(text, 0, textLength, textBounds);

        // Empty text gets zero width.
        if (textLength ==0 ) {
            textBounds.right = textBounds.left;
        }
        return text;
    }
    //不保留padding，就是根据text实际的显示范围显示的
    private void drawTightText(Canvas canvas) {
        String text = measureText();

        int left = textBounds.left;
        int bottom = textBounds.bottom;
        textBounds.offset(-textBounds.left, -textBounds.top);

        paint.setAntiAlias(true);
        paint.setColor(getCurrentTextColor());

        // After the offset, textBounds.bottom is the glyph height, so the baseline lands at -top:
        // bounds with left 2, top -30 and bottom 8 draw at x -2, y 30.
        canvas.drawText(text, -left, textBounds.bottom - bottom, paint);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawTightText(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);

        if (useBoundsSize){
            measureText();
            // Overrides whatever size super measured, ignoring padding and the measure spec.
            setMeasuredDimension(textBounds.right-textBounds.left,textBounds.bottom-textBounds.top);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }
}
