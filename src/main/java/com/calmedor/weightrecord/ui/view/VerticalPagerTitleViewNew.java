/*
 * Draws a pager title as one line of text centred in a view whose height is fixed at 50dp. The
 * indicator calls onEnter and onLeave, which flip the selected flag and switch the shared paint
 * between the two text sizes. onDraw then picks the background, fake bold and size from that flag.
 * The getContent methods measure the text with the same paint, so their result depends on which of
 * those two calls came last.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * Draws one centred line of text. Calls to onEnter and onLeave set the selected flag, which decides
 * background, boldness and text size in onDraw.
 */
public class VerticalPagerTitleViewNew extends View implements IMeasurablePagerTitleView {

    /**
     * Measured height in pixels, set to 50dp in initView and used by onMeasure.
     */
    private int height = 0;
    private int textColor;
    private int bgColor;
    private boolean selected;
    private float textSize;
    private float selectedTextSize;
    private String text;
    private Paint paint;

    private boolean textBold;
    private boolean fromLeft;
    private float percent;
    private int clipColor;//填充颜色
    private Rect textBounds = new Rect();

    //设置文字
    public void setText(String text) {
        // No invalidate here, so new text shows only at the next redraw.
        this.text = text;
    }

    //设置颜色
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }


    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    /**
     * Stored only; the paint takes the new size at the next onLeave or unselected onDraw.
     */
    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setIsTextBold(boolean is) {
        textBold = is;
    }

    public float getSelectedTextSize() {
        return selectedTextSize;
    }

    public void setSelectedTextSize(float size) {
        selectedTextSize = size;
    }

    private void setPaintTextSize(float size) {
        paint.setTextSize(size);
    }

    /*设置填充颜色*/
    public void setClipColor(int color) {
        clipColor = color;
        invalidate();
    }

    public VerticalPagerTitleViewNew(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        height = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 50.0);
        // Both sizes start equal at 16dp, so selection changes only boldness and background until
        // setSelectedTextSize is called.
        textSize = selectedTextSize = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 16.0);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        // Centre alignment makes the x passed to drawText the middle of the text, not its left
        // edge.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Selection state is driven by onEnter and onLeave, so both selection callbacks do nothing.
     */
    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        fromLeft = leftToRight;
        percent = enterPercent;
        selected = true;
        setPaintTextSize(selectedTextSize);
        invalidate();
    }

    public String getText() {
        return text;
    }

    @Override
    public int getContentLeft() {
        // A hidden padding title has no text and keeps an empty box.
        if (text != null) {
            paint.getTextBounds(text, 0, text.length(), textBounds);
        }
        int width = textBounds.width();
        // Measured at the size currently on the paint; for example view left 0, width 200 and text
        // width 60 give 100 - 30 = 70, and getContentRight gives 130.
        return getLeft() + getWidth() / 2 - width / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        // Font metrics top is negative and bottom positive, so their difference is the full line
        // height; with view height 150 and line height 56 this returns 47 and getContentBottom
        // returns 103.
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        // A hidden padding title has no text and keeps an empty box.
        if (text != null) {
            paint.getTextBounds(text, 0, text.length(), textBounds);
        }
        int width = textBounds.width();
        return getLeft() + getWidth() / 2 + width / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        fromLeft = !leftToRight;
        percent = 1 - leavePercent;
        selected = false;
        setPaintTextSize(textSize);
        invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * 当前View的高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored; the view always measures to the 50dp height from initView.
        setMeasuredDimension(widthMeasureSpec, height);
    }

    public int getBgColor() {
        return bgColor;
    }

    /**
     * 画笔颜色
     */
    public int getClipColor() {
        return clipColor;
    }

    /**
     * 重绘
     *
     * @param canvas 画布
     */
    @Override
    protected void onDraw(Canvas canvas) {

        // The selected branch fills with bgColor and forces bold; otherwise it draws transparent
        // and follows the textBold setting.
        if (selected) {
            canvas.drawColor(bgColor);
            canvas.save();
            paint.setFakeBoldText(true);
            paint.setTextSize(selectedTextSize);
        } else {
            canvas.drawColor(0);
            canvas.save();
            paint.setFakeBoldText(textBold);
            paint.setTextSize(textSize);
        }

        int x = getWidth() / 2;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Baseline that centres the line box vertically: the box centre sits at baseline + (top +
        // bottom) / 2, so with height 150, top -45 and bottom 12 the baseline is (150 - 12 + 45) /
        // 2, which is 91 after truncation.
        int y = (int) ((getHeight() - metrics.bottom - metrics.top) / 2);

        //取色
        paint.setColor(textColor);
        canvas.drawText(text, x, y, paint);

        canvas.save();
    }
}
