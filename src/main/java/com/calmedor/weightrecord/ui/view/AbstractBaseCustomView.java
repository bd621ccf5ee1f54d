/*
 * Base class for custom views that runs a fixed setup order from every constructor: attributes
 * first (only when an AttributeSet is given), then the text-bounds rectangle, then the subclass's
 * initViews and initData hooks. It also offers paint and text-measuring helpers.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.calmedor.weightrecord.component.TextMeasureUtil;

/**
 * 自定义View基类
 */
public abstract class AbstractBaseCustomView extends View {

    private Rect textBounds;

    public AbstractBaseCustomView(Context context) {
        super(context);
        init(null);
    }

    public AbstractBaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AbstractBaseCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * 根据传递过来的字符串，绘制上去相应的文本高度
     */
    public int measureTextHeight(Paint paint, String text) {
        // Needs the Rect created in init, so it cannot be used from initAttributes; the result is
        // the height of the tight glyph bounds, not the font's line height.
        textBounds.setEmpty();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.height();
    }

    /**
     * 根据传递过来的字符串，绘制上去相应的文本宽度
     */
    public float measureTextWidth(String text, Paint textPaint) {
        return TextMeasureUtil.measureTextWidth(text, textPaint);
    }

    /**
     * Runs inside the superclass constructor, so subclass field initialisers have not run yet when
     * initAttributes, initViews and initData are called.
     */
    public void init(AttributeSet attrs) {
        if(attrs != null){
            initAttributes(attrs);
        }
        textBounds = new Rect();
        initViews();
        initData();
    }

    public void initAttributes(AttributeSet attrs){}

    public abstract void initViews();
    public abstract void initData();

    public Paint getBasePaint(){
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        return paint;
    }

    public int getColor2(int resColorId){
        return getResources().getColor(resColorId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
