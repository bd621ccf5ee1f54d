/*
 * Holds one danmu's text, style, layout cache and timing, and computes its position from time. It
 * enters at the right edge of the view at offsetTime and moves left at a speed in pixels per
 * second. Its row comes from channel index times line height. Position queries give nothing useful
 * until the bean is marked initialized. After that, a collection uses isOutside, isOver and
 * isDrawOver to decide whether to skip, drop or show it.
 */
package com.calmedor.weightrecord.ui.view.danmu;

import android.content.Context;
import android.text.DynamicLayout;

import java.lang.ref.SoftReference;

public abstract class BaseDanmuBean {
    // 文字大小
    private int testSize;
    // 索引
    private long index;
    private Object object;
    // 速度
    private float speed = -1;
    // 文字的宽
    private int textWidth;
    private int textHeight;
    // 信息
    private String text;
    // 颜色
    private int textColor;
    // 通道位置
    private int channelIndex;
    // 行高
    private int lineHeight;

    private float paddingLeft;
    private float paddingTop;
    private float paddingRight;
    private float paddingBottom;

    /**
     * Soft reference, so the cached layout can be reclaimed under memory pressure; the drawers
     * rebuild it when get() returns null.
     */
    private SoftReference<DynamicLayout> staticLayoutSoftReference;
    private boolean enableTouch = true;
    /**
     * Start time on the timer's millisecond scale; -1 means not yet scheduled, and isOutside
     * treats that as not visible.
     */
    private long offsetTime = -1;
    public static final int DISPLAY_TYPE_MOVE = 1;
    public static final int DISPLAY_TYPE_FIXED = 2;
    private int displayType = DISPLAY_TYPE_MOVE;
    /**
     * Set once measurement has filled in width, height, line height and start time; the position
     * methods depend on it.
     */
    private boolean isInitialized;

    /**
     * True before the start time, for example offsetTime 2000 at time 1500, and always while
     * offsetTime is negative.
     */
    public boolean isOutside(long time) {
        if (offsetTime < 0 || offsetTime > time) {
            return true;
        }
        return false;
    }

    /**
     * Finished once the right edge (x plus text plus both paddings) has passed x = 0, or once more
     * than 15000 ms have passed since the start. A bean that is not initialized is never finished.
     */
    public boolean isOver(Context context,int viewWidth,long time) {
        if (isInitialized
                && ((getX(context,viewWidth,time) + textWidth + (paddingLeft) + (paddingRight)) < 0
                || time - offsetTime > 15000L)) {
            return true;
        }
        return false;
    }

    public float getX(Context context,int viewWidth,long time) {
        // -1 marks an unmeasured danmu, so callers check isInitialized before relying on x.
        if (!isInitialized) return -1;
        long intercept = time - offsetTime;
        // At time = offsetTime, x equals viewWidth; for example, width 1080 at 200 px/s gives x =
        // 1080 - 600 = 480 after 3000 ms.
        return viewWidth - (intercept / (float) 1000) * getSpeed();
    }

    public float getY(Context context) {
        // Rows stack by channel: channel 2 with line height 50 starts at y = 100.
        return (lineHeight) * getChannelIndex();
    }

    public boolean isDrawOver(Context context,int viewWidth,long time) {
        // True once the whole danmu, right edge included, has entered past the right side of the
        // view.
        return isInitialized && getX(context,viewWidth,time) + textWidth + (paddingLeft) + (paddingRight) < viewWidth;
    }

    public float getSpeed() {
        // Any non-positive speed, including the initial -1, is replaced by a value DanmuConfig
        // derives from the text, and that value is kept.
        if (speed<=0)speed = DanmuConfig.getSpeed(getText());
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public SoftReference<DynamicLayout> getStaticLayoutSoftReference() {
        return staticLayoutSoftReference;
    }

    public void setStaticLayoutSoftReference(SoftReference<DynamicLayout> staticLayoutSoftReference) {
        this.staticLayoutSoftReference = staticLayoutSoftReference;
    }

    public long getOffsetTime() {
        return offsetTime;
    }

    public void setOffsetTime(long offsetTime) {
        this.offsetTime = offsetTime;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextWidth() {
        return textWidth;
    }

    public void setTextWidth(int textWidth) {
        this.textWidth = textWidth;
    }

    public int getTestSize() {
        return testSize;
    }

    public void setTestSize(int testSize) {
        this.testSize = testSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    public void setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
    }

    public boolean isEnableTouch() {
        return enableTouch;
    }

    public void setEnableTouch(boolean enableTouch) {
        this.enableTouch = enableTouch;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    public void setInitialized(boolean isInitialized) {
        this.isInitialized = isInitialized;
    }

    public float getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(float paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public float getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(float paddingTop) {
        this.paddingTop = paddingTop;
    }

    public float getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(float paddingRight) {
        this.paddingRight = paddingRight;
    }

    public float getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(float paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public int getTextHeight() {
        return textHeight;
    }

    public void setTextHeight(int textHeight) {
        this.textHeight = textHeight;
    }

    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
