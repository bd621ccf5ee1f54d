/*
 * A horizontal ruler wheel for picking an integer value, with an optional list of labels indexed
 * from minIndex. Touch events go to WheelScroller, which reports pixel deltas through
 * scrollListener; applyScroll turns these into whole tick steps of currentValue and notifies
 * OnWheelListener. When scrolling settles, the wheel is moved onto the nearest tick, or
 * snapToRange pulls it back if currentValue has passed minIndex or maxIndex. Each draw renders
 * fading ticks on both sides of the centre and the selected label. A selected state, set by
 * scrolling or setSelect, adds a clear area at the top right; tapping it notifies the listener
 * with isChangedByUser false and unselects.
 */
package com.calmedor.weightrecord.ui.view.rulerwheel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;

import java.util.List;

public class BodyGirthWheel extends View {

    public static final String TAG = "BodyGirthWheel";

    public interface OnWheelListener {
        /*
            @param value 當前刻度值
            @param isChangedByUser 是否是用戶觸摸滾動引起的數值改變
         */
        void onValueChanged(int value, boolean isChangedByUser);
    }

    private Drawable indicatorDrawable;
    /**
     * A length of 0 means the length is derived from the view height in onSizeChanged.
     */
    private int majorTickLength = 0;
    private int midTickLength = 0;
    private int minorTickLength = 0;
    private int majorTickWidth;
    private int midTickWidth;
    private int tickSpacing;

    // 当前刻度值
    private int currentValue;
    /**
     * The allowed range for currentValue; setData recomputes maxIndex from the size of the data
     * list.
     */
    private int minIndex, maxIndex;
    /**
     * Pixel remainder of scrolling that has not yet made a whole tick step; applyScroll keeps it
     * smaller in size than tickSpacing.
     */
    private int scrollOffset;

    // 内容离顶部的偏移
    private int contentTopOffset = ViewUtil.dpToPxValue(30);

    private int textSize = ViewUtil.dpToPxValue(14);
    private int textColor = getResources().getColor(R.color.gray_text);
    private int baseColor;
    private int majorTickColor;
    private int midTickColor;
    private int minorTickColor;
    private int markLineWidth = ViewUtil.dpToPxValue(2);
    private TextPaint valuePaint;
    private Paint textPaint;
    private Paint tickPaint = new Paint();
    private Paint markPaint = new Paint();
    private boolean isDragging;
    /**
     * Set when the scroller begins a scroll and cleared at scroll end, unless snapToRange takes
     * over first.
     */
    private boolean isUserScrolled;
    private float downX, downY;
    private OnWheelListener wheelListener;
    private List<String> dataList;
    /**
     * Width of a "0" in valuePaint, used as the vertical gap between a major tick and its number.
     */
    private float digitWidth;

    WheelScroller.ScrollListener scrollListener = new WheelScroller.ScrollListener() {
        @Override
        public void onScrollEnd() {
            // An out-of-range value is animated back first; in that case the offset is kept and
            // reset happens on a later scroll end.
            if (snapToRange()) return;
            if (isUserScrolled) isUserScrolled = false;
            scrollOffset = 0;
            invalidate();
        }

        @Override
        public void onScrollBegin() {
            // The listener is told the current value as soon as scrolling starts, and the wheel is
            // shown as selected; both happen only when a listener is set.
            isUserScrolled = true;
            if (null != wheelListener) {
                wheelListener.onValueChanged(currentValue, true);
                selected = true;
                postInvalidate();
            }
        }

        @Override
        public void onScrollSettled() {
            // The nearest-tick adjustment is skipped while the value is out of range, because
            // snapToRange has already started a return scroll.
            if (snapToRange()) return;
            if (Math.abs(scrollOffset) > 1) { //调整至指定位置
                // With tickSpacing 24: an offset of -15 passes 9 to smoothScrollBy, 15 passes -9,
                // and 5 passes 5 itself; offsets of size 1 or less are left alone.
                if (scrollOffset < -tickSpacing / 2)
                    scroller.smoothScrollBy(scrollOffset + tickSpacing, 0);
                else if (scrollOffset > tickSpacing / 2)
                    scroller.smoothScrollBy(scrollOffset - tickSpacing, 0);
                else
                    scroller.smoothScrollBy(scrollOffset, 0);
            }
        }

        @Override
        public void onScroll(int delta) {
            applyScroll(delta);
        }
    };

    private boolean selectable = true;

    public BodyGirthWheel(Context context) {
        this(context, null);
    }

    public BodyGirthWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BodyGirthWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The scroller is created before the attributes are read because scrollListener refers to
        // it on every callback.
        scroller = new WheelScroller(context, scrollListener);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BodyGirthWheel);
        baseColor = array.getColor(11, 0xFF000000);
        majorTickLength = array.getDimensionPixelSize(1, 0);
        majorTickColor = array.getColor(12, baseColor);
        midTickLength = array.getDimensionPixelSize(2, 0);
        midTickColor = array.getColor(13, baseColor);
        minorTickLength = array.getDimensionPixelSize(3, 0);
        minorTickColor = array.getColor(14, baseColor);

        markLineWidth = array.getDimensionPixelSize(26, markLineWidth);
        majorTickWidth = ViewUtil.dpToPxValue(1);
        midTickWidth = ViewUtil.dpToPxValue(1);
        // textSize is read as an integer and given to setTextSize as pixels.
        textSize = array.getInteger(30, textSize);
        textColor = array.getColor(31, textColor);
        // This default range is replaced whenever setData is called.
        maxIndex = Float.valueOf(ViewUtil.formatWeightForDisplay(150.0F)).intValue();
        minIndex = 1;
        currentValue = array.getInteger(10, 1);

        indicatorDrawable = array.getDrawable(17);
        tickSpacing = ViewUtil.dpToPxValue(8);

        valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextSize(textSize);
        valuePaint.setColor(textColor);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        digitWidth = Layout.getDesiredWidth("0", valuePaint);

        array.recycle();

        // The theme colour is read once here; it tints the selected mid line and value text.
        themeColor = SkinThemeManager.Companion.getLazyInstance().getColor("BASIC_THEME_COLOR");

    }

    /**
     * Returns true after starting a 100 ms scroll that brings currentValue back to the nearest
     * bound. For example, with minIndex 10, currentValue 8 and tickSpacing 24, scrollTo is -48 and
     * smoothScrollBy(48, 100) is called.
     */
    private boolean snapToRange() {
        int scrollTo = 0;
        if (currentValue < minIndex) {
            scrollTo = (currentValue - minIndex) * tickSpacing;
        } else if (currentValue > maxIndex) {
            scrollTo = (currentValue - maxIndex) * tickSpacing;
        }
        if (scrollTo != 0) {
            scrollOffset = 0;
            scroller.smoothScrollBy(-scrollTo, 100);
            return true;
        }
        return false;
    }

    public int getValue() {
        // The result is clamped to minIndex..maxIndex.
        return Math.min(Math.max(minIndex, currentValue), maxIndex);
    }

    /* ---------------------------------------- 繪製邏輯 ------------------------------------ */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Until a tick length exists, either from attributes or from onSizeChanged, nothing is
        // drawn.
        if (minorTickLength == 0) return; //尚未測量時不繪製

        int rulerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int rulerHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        drawRuler(canvas, rulerWidth, rulerHeight); //繪製刻度尺
        drawLabels(canvas, rulerWidth, rulerHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                View.getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0 || h == 0) return;
        int rulerHeight = h - getPaddingTop() - getPaddingBottom();
        // Ticks left at 0 take fixed shares of the ruler height; for a height of 120 px the
        // lengths are 60, 40 and 30.
        majorTickLength = majorTickLength == 0 ? rulerHeight / 2 : majorTickLength;
        midTickLength = midTickLength == 0 ? rulerHeight / 3 : midTickLength;
        minorTickLength = minorTickLength == 0 ? rulerHeight / 4 : minorTickLength;
    }

    private void drawRuler(Canvas canvas, int rulerWidth, int rulerHeight) {
        // Number of ticks needed on each side of the centre, plus 2 extra. For example, a 360 px
        // ruler with 24 px spacing gives ceil(7.5) + 2 = 10.
        int itemCount = (int) Math.ceil((rulerWidth / 2f) / tickSpacing) + 2;
        drawTicks(canvas, itemCount, scrollOffset, currentValue, rulerWidth, rulerHeight);
    }

    private void drawTicks(Canvas canvas, int itemCount, int scrollDistance, int currValue,
                           int width, int height) {
        int startY = getPaddingTop() + contentTopOffset;
        int alpha;
        for (int i = 0; i < itemCount; i++) {
            alpha = calcAlpha(itemCount, i);
            valuePaint.setAlpha(alpha);
            tickPaint.setAlpha(alpha);

            // Step i draws one tick to the left and one to the right of the centre, with values
            // currValue − i and currValue + i. At i = 0 both are the same centre tick.
            float leftX = width / 2f - i * tickSpacing + scrollDistance;
            int leftTickValue = currValue - i;
            // Ticks outside minIndex..maxIndex are skipped, so overscroll past a bound shows empty
            // ruler.
            if (leftX > getPaddingLeft() && leftTickValue >= minIndex && leftTickValue <= maxIndex) {
                // Every tenth value gets a major tick with a number, and every fifth a mid tick.
                // The number is the value divided by 10 (for example, 150 shows "15") and is drawn
                // only once dataList is set.
                if ((leftTickValue) % 10 == 0) {
                    setTickStyle(majorTickColor, majorTickWidth, alpha);
                    canvas.drawLine(leftX, startY, leftX, startY + majorTickLength, tickPaint);
                    // 繪製數字
                    canvas.drawText((dataList != null ? ("" + leftTickValue / 10) : ""), leftX,
                            startY + majorTickLength + digitWidth +
                                    ViewUtil.dpToPxValue(15), valuePaint);
                } else if ((leftTickValue) % 5 == 0) {
                    setTickStyle(midTickColor, midTickWidth, alpha);
                    canvas.drawLine(leftX, startY, leftX, startY + midTickLength, tickPaint);
                } else {
                    setTickStyle(minorTickColor, midTickWidth, alpha);
                    canvas.drawLine(leftX, startY, leftX, startY + minorTickLength, tickPaint);
                }
            }

            // The right-hand test compares against the ruler width, which excludes padding, while
            // the left-hand test uses paddingLeft.
            float rightX = width / 2f + i * tickSpacing + scrollDistance;
            int rightTickValue = currValue + i;
            if (rightX <= width && rightTickValue >= minIndex && rightTickValue <= maxIndex) {
                if ((rightTickValue % 10 == 0)) {
                    setTickStyle(majorTickColor, majorTickWidth, alpha);
                    canvas.drawLine(rightX, startY, rightX, startY + majorTickLength, tickPaint);
                    // 繪製數字
                    canvas.drawText((dataList != null ? ("" + rightTickValue / 10) : ""), rightX,
                            startY + majorTickLength + digitWidth +
                                    ViewUtil.dpToPxValue(15), valuePaint);
                } else if ((rightTickValue % 5 == 0)) {
                    setTickStyle(midTickColor, midTickWidth, alpha);
                    canvas.drawLine(rightX, startY, rightX, startY + midTickLength, tickPaint);
                } else {
                    setTickStyle(minorTickColor, midTickWidth, alpha);
                    canvas.drawLine(rightX, startY, rightX, startY + minorTickLength, tickPaint);
                }
            }
        }
    }

    private int themeColor;
    @SuppressLint("NewApi")
    private void drawLabels(Canvas canvas, int rulerWidth, int rulerHeight) {
        markPaint.setStrokeWidth(majorTickWidth);
        // Top of the ruler content, where both the mid line and the ticks start.
        int myYmax = getPaddingTop() + contentTopOffset;

        float textBaseline = ViewUtil.dpToPxValue(14);
        textPaint.setTextSize(DensityUtils.sp2px(getContext(), 12));
        textPaint.setAlpha(255);
        // In the selected state the previous text, the clear word, a tinted mid line and a
        // theme-coloured value are drawn; otherwise a grey mid line and a value in textColor.
        if (selected) {
            if (lastText != null) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setColor(0xFFC8C8C8);
                canvas.drawText(lastText, 0, textBaseline, textPaint);
            }
            drawMidLine(canvas, markPaint, myYmax, majorTickLength, true);
            textPaint.setColor(0xFF999999);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText("清除", getWidth(), textBaseline, textPaint);
            textPaint.setTextSize(DensityUtils.sp2px(getContext(), 16));

            // 繪製文本
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setColor(themeColor);
            // The label index is currentValue − minIndex clamped to 0..maxIndex − minIndex, so
            // overscroll past either end keeps showing the end label.
            canvas.drawText(dataList != null ? dataList.get(Math.min(maxIndex - minIndex, Math.max(0, (currentValue - minIndex)))) : "", getWidth() / 2 + ViewUtil.dpToPxValue(6),
                    textBaseline, textPaint);

            textPaint.setAlpha(124); // 透明度 48%
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setTextSize(DensityUtils.sp2px(getContext(), 12));
            canvas.drawText("cm", getWidth() / 2 + ViewUtil.dpToPxValue(8),
                    textBaseline, textPaint);
        } else {
            markPaint.setColor(0xFF9B9B9B);
            // drawMidLine leaves a tint filter on markPaint after a selected draw, so it is
            // cleared here before the grey line.
            markPaint.setColorFilter(null);
            drawMidLine(canvas, markPaint, myYmax, majorTickLength, false);
            textPaint.setTextSize(DensityUtils.sp2px(getContext(), 16));

            // 繪製文本
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setColor(textColor);
            canvas.drawText(dataList != null ? dataList.get(Math.min(maxIndex - minIndex, Math.max(0, (currentValue - minIndex)))) : "", getWidth() / 2 + ViewUtil.dpToPxValue(6),
                    textBaseline, textPaint);

            textPaint.setAlpha(124); // 透明度 48%
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setTextSize(DensityUtils.sp2px(getContext(), 12));
            canvas.drawText("cm", getWidth() / 2 + ViewUtil.dpToPxValue(8),
                    textBaseline, textPaint);
        }

        // 清除按鈕的點擊區域
        if (clearRect == null) {
            // The clear hit area is 50 dp wide and 30 dp tall at the top right. It is built on the
            // first draw from the width at that time and kept afterwards.
            clearRect = new RectF(getWidth() - DensityUtils.dp2px(getContext(), 50),
                    0, getWidth(), DensityUtils.dp2px(getContext(), 30));
        }
    }


    private String lastText;

    public void setLastText(String s) {
        lastText = s;
        postInvalidate();
    }

    private boolean selected;
    private RectF clearRect;

    public void setSelect(boolean select) {
        this.selected = select;
        postInvalidate();
    }

    private void drawMidLine(Canvas canvas, Paint paint, int startY, int lineHeight, boolean add) {
        // The bitmap is decoded from resources on every draw.
        int id = add ? R.drawable.icon_mid_line : R.drawable.icon_unselect_mid_line;

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
        if (add) {
            // SRC_IN keeps the bitmap's shape and replaces its colour with themeColor.
            paint.setColorFilter(new PorterDuffColorFilter(themeColor, PorterDuff.Mode.SRC_IN));
        }

        // 按圖片寬高比計算中線寬度
        float percent = bitmap.getWidth() / Float.valueOf(bitmap.getHeight());
        // The width keeps the bitmap's aspect ratio at the given height. For example, a 6×90
        // bitmap drawn 60 px tall gives 60 × 0.0667 + 0.5, which truncates to 4 px.
        int width = (int) (lineHeight * percent + 0.5f);
        canvas.drawBitmap(bitmap, null, new RectF(getWidth() / 2 - width / 2,
                startY, getWidth() / 2 + width / 2, startY + lineHeight), paint);
    }

    /**
     * Adds the delta and moves currentValue by whole ticks, with integer division truncating
     * toward zero. With spacing 24: an offset of 10 plus 30 is 40, the value drops by 1 and 16
     * remains; an offset of -40 raises the value by 1 and leaves -16.
     */
    private void applyScroll(int distance) {
        scrollOffset += distance;
        int scaleOffset = scrollOffset / tickSpacing;
        if (scaleOffset != 0) {
            // 重設應用距離
            currentValue -= scaleOffset; // 注意方向是反的
            scrollOffset -= scaleOffset * tickSpacing;
            // The value may overshoot either bound by up to 3 ticks before the fling is stopped;
            // snapToRange later brings it back.
            if (currentValue < minIndex - 3) { //到達邊界
                // 終止滾動
                scroller.abortScroll();
            }
            if (currentValue > maxIndex + 3) { //到達邊界
                // 終止滾動
                scroller.abortScroll();
            }

            // The listener receives each step, including out-of-range values; getValue returns the
            // clamped value.
            if (wheelListener != null) {
                wheelListener.onValueChanged(currentValue, true);
            }
        }
        invalidate();
    }

    /**
     * Tick opacity by distance from the centre. Because 2*i/3 uses integer division, ticks 0 and 1
     * are fully opaque; after that the fade is linear. With 22 ticks, tick 2 gets 243 and tick 3
     * gets 220.
     */
    private int calcAlpha(int itemCount, int i) {
        if (i < 3) {
            int alpha1 = 255 * (itemCount - 2 * i / 3);
            alpha1 = alpha1 / itemCount;
            return alpha1;
        } else {
            return (itemCount - i) * 255 / itemCount;
        }
    }

    private void setTickStyle(int color, int width, int alpha) {
        tickPaint.setColor(color);
        tickPaint.setStrokeWidth(width);
        tickPaint.setAlpha(alpha);
    }

    private WheelScroller scroller;

    /* ---------------------------------------- 觸摸事件處理 ------------------------------------ */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, every event is consumed and nothing scrolls.
        if (!isEnabled()) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging starts once horizontal movement is greater than vertical, and the
                // parent is then stopped from intercepting so it does not take the swipe.
                if (!isDragging && Math.abs(event.getY() - downY) < Math.abs(event.getX() - downX)) {
                    isDragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                // Move events return here, so the shared handleTouch call below sees only down, up
                // and cancel.
                return scroller.handleTouch(event); //其他情況都由自定義Scroller處理
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                float upX = event.getX();
                float upY = event.getY();
                isDragging = false;
                // Cancel is checked like up, using the last position of the gesture.
                onClearTap(downX, downY, upX, upY);
                break;
        }

        /* 事件先由 scroller 屬性處理 */
        return scroller.handleTouch(event); //其他情況都由自定義Scroller處理
    }

    private void onClearTap(float downX, float downY, float upX, float upY) {
        if (clearRect == null) {
            return;
        }
        // Both the press and the release must be inside the clear area; a drag that starts or ends
        // outside it does not count.
        if (clearRect.contains(downX, downY) && clearRect.contains(upX, upY)) {
            // 清除
            if (wheelListener != null) {
                // The current value is reported with isChangedByUser false to mark a clear rather
                // than a scroll.
                wheelListener.onValueChanged(currentValue, false);
            }
            selected = false;
            postInvalidate();
        }
    }

    /* ---------------------------------------- 外部設置 ------------------------------------ */
    public void setData(int i, List<String> data, int minValue) {
        // The value is not clamped here; a value outside the new range is drawn without ticks
        // until a scroll ends and snapToRange moves it. The range has one step per list entry, so
        // 100 labels with minValue 10 give 10..109.
        currentValue = i;
        minIndex = minValue;
        maxIndex = minIndex + data.size() - 1;

        this.dataList = data;
        invalidate();
    }

    public void setOnWheelListener(OnWheelListener wheelListener) {
        this.wheelListener = wheelListener;
    }

    public void setTextColor(int i) {
        // Affects only the unselected value text on the next draw; tick numbers keep the colour
        // valuePaint received in the constructor.
        this.textColor = i;
    }

    public void setValue(int value) {
        // Neither clamped nor reported to the listener; only a redraw is posted.
        this.currentValue = value;
        postInvalidate();
    }
}
