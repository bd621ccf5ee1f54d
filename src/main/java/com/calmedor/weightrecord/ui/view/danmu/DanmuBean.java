/*
 * Abstract model of one timed text item: its text style, measured sizes, paddings, channel,
 * timestamp, and a soft-cached DynamicLayout set by the renderer. Its horizontal position comes
 * from time, moving left from the view's right edge at speed px/s once the timestamp is reached.
 * Its vertical position is channel times lineHeight. isPending, isOnScreen and isExpired classify
 * the item against the current playback offset. computeX, isOnScreen and isExpired depend on
 * initialized being set.
 */
package com.calmedor.weightrecord.ui.view.danmu;

import android.content.Context;
import android.text.DynamicLayout;

import java.lang.ref.SoftReference;

public abstract class DanmuBean {

    /**
     * Display type codes, with scroll as the default; no method in this class branches on them.
     */
    public static final int TYPE_SCROLL = 1;
    public static final int TYPE_FIXED = 2;

    private Object payload; //负载的数据
    /**
     * The soft reference lets the garbage collector drop the cached layout under memory pressure;
     * TextRenderer rebuilds it when get() returns null.
     */
    private SoftReference<DynamicLayout> layoutRef;

    private String text; //弹幕文本
    private int textSize; //弹幕文本大小
    private int textColor; //弹幕文本的颜色
    private int textHeight; //弹幕文本的高度
    private int textWidth;//弹幕文本的宽度
    private int lineHeight;//弹幕所占据的高度
    /**
     * -1 means unset; getSpeed replaces any non-positive value on first use.
     */
    private float speed = -1f;//弹幕滚动的速度 (px/s)

    /**
     * -1 marks an item with no timestamp, which isPending keeps pending forever.
     */
    private long offsetTime = -1L; //弹幕时间戳（ms）
    private int displayType = TYPE_SCROLL; //弹幕的类型为滚动弹幕
    private long index;//弹幕的全局索引值
    private int channelIndex; //所属的通道索引

    private float paddingLeft;//弹幕左边的外边距（本质为背景框）
    private float paddingRight;//弹幕右边的外边距（本质为背景框）
    private float paddingTop;//弹幕顶部的外边距（本质为背景框）
    private float paddingBottom;//弹幕底部的外边距（本质为背景框）

    public void setOffsetTime(long time) {
        this.offsetTime = time;
    }

    public long getOffsetTime() {
        return offsetTime;
    }

    public void setTouchEnabled(boolean enable) {
        this.enableTouch = enable;
    }

    public void setInitialized(boolean state) {
        this.initialized = state;
    }

    public void setPaddingLeft(float paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(float paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingTop(float paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingBottom(float paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public float getPaddingLeft() {
        return paddingLeft;
    }

    public float getPaddingRight() {
        return paddingRight;
    }

    public float getPaddingTop() {
        return paddingTop;
    }

    public float getPaddingBottom() {
        return paddingBottom;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * The value from DanmuUtils.measureWidth for the current text is stored and reused. Later text
     * changes don't update it, and a non-positive result is recomputed on every call.
     */
    public float getSpeed() {
        if (speed <= 0f) {
            speed = DanmuUtils.measureWidth(getText()); //默认移动速度由文本计算,也可以手动设置
        }
        return speed;
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    public void setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public long getIndex() {
        return index;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLayoutRef(SoftReference<DynamicLayout> layoutRef) {
        this.layoutRef = layoutRef;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextHeight(int textHeight) {
        this.textHeight = textHeight;
    }

    public void setTextWidth(int textWidth) {
        this.textWidth = textWidth;
    }

    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public SoftReference<DynamicLayout> getLayoutRef() {
        return layoutRef;
    }

    public int getTextSize() {
        return textSize;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextHeight() {
        return textHeight;
    }

    public int getTextWidth() {
        return textWidth;
    }


    /**
     * Example: viewWidth 1080, offsetTime 5000, currentOffset 7000 and speed 200 give a slice of 2
     * s, so x = 1080 - 400 = 680. Before the timestamp the slice is negative and x lies past the
     * right edge. An uninitialized item returns -1.
     */
    public float computeX(Context context, int viewWidth, long currentOffset) {
        if (!initialized) {
            return -1;
        }
        float timeSlice = (currentOffset - offsetTime) / 1000f;//时间差
        return viewWidth - timeSlice * getSpeed();
    }

    /**
     * Not gated by initialized: channel 3 with lineHeight 60 gives 180.
     */
    public float computeY(Context context) {
        return lineHeight * getChannelIndex();
    }

    /**
     * True once the right edge, x plus text width plus both paddings, has passed inside the view.
     * For a width of 1080, text 300 and paddings of 10 each, x must be below 760.
     */
    public boolean isOnScreen(Context context, int viewWidth, long currentOffset) {
        return initialized && computeX(context, viewWidth, currentOffset) + textWidth + paddingLeft + paddingRight < viewWidth;
    }

    public boolean isTouchEnabled() {
        return enableTouch;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * A negative timestamp is always pending. Otherwise the item stays pending until playback
     * reaches it; equal values are not pending.
     */
    public boolean isPending(long currentOffset) {
        return offsetTime < 0 || offsetTime > currentOffset;
    }

    /**
     * The item expires when its right edge passes the left edge of the view, or when more than
     * 30000 ms have elapsed since its timestamp, whichever comes first. An uninitialized item
     * never expires.
     */
    public boolean isExpired(Context context, int viewWidth, long currentOffset) {
        return initialized &&
                (computeX(context, viewWidth, currentOffset) + textWidth + paddingLeft + paddingRight < 0 || currentOffset - offsetTime > 30000L);
    }

    private boolean initialized;
    private boolean enableTouch = true;
}
