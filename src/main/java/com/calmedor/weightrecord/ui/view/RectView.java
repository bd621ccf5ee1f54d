/*
 * Draws a seven-column weekly weight chart in which each column is a rounded bar whose top is
 * placed by the day's weight, plus weekday labels and an optional target-weight level. setRectData
 * stores the week's items, computes the weight range, finds today's column and decides which
 * per-column animators to drop. onDraw then builds RectAnimator instances through
 * startRectAnimations, startRectAnimationsAt or restartRectAnimations, and each animator frame
 * invalidates the view so drawRects repaints. A scroll listener, registered only while attached,
 * starts columns as they scroll into view and drops all bars once the view is nearly off screen.
 * An optional intro sequence draws placeholder bars before the real bars are shown.
 */
package com.calmedor.weightrecord.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.RectBean;
import com.calmedor.weightrecord.db.RectBean.MainRectItemData;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.ViewUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * Registers itself as the update listener on every RectAnimator, so each animation frame triggers
 * a redraw.
 */
public class RectView extends View implements ValueAnimator.AnimatorUpdateListener {

    private int emptyStartColor;
    private int emptyEndColor;
    private int shortStartColor;
    private int shortEndColor;
    private int longStartColor;
    private int longEndColor;
    private int labelColor;

    private Context hostContext;

    private ValueAnimator fadeOutAnimator;
    private ValueAnimator growAnimator;
    private ValueAnimator fadeInAnimator;

    /**
     * Horizontal inset that centres a bar inside its seventh of the width; 0 means not yet
     * computed, and onDraw fills it in once the width is known.
     */
    private float columnOffset = 0;

    /**
     * Bar width in pixels; onDraw replaces this initial value with a fraction of the view width on
     * the first sized draw.
     */
    private int rectWidth = 32;
    private int dateTextSize = DensityUtils.dp2px(getContext(), 14f);
    private int weightTextSize = ViewUtils.dpToPx(15f);

    private int gridLineColor = -1184275;
    private int weightTextColor;

    private int[] weekNameRes = new int[]{
            R.string.week_one, R.string.week_two, R.string.week_three,
            R.string.week_four, R.string.week_five, R.string.week_six, R.string.week_seven};

    /**
     * When true, the next startRectAnimations rebuilds every bar from the baseline, and the scroll
     * listener stops starting columns.
     */
    private boolean needsRefresh;
    /**
     * Date of newly added data; when set, the next startRectAnimations animates bars relative to
     * it, then clears it.
     */
    private Date pendingDate;

    private Paint linePaint;
    private Paint fillPaint;
    private TextPaint textPaint;
    private TextPaint weightPaint;
    /**
     * Week's entries keyed by an int day value (getRectTop looks items up by a unix day);
     * iteration uses valueAt order.
     */
    private SparseArray<RectBean.MainRectItemData> dataItems;
    /**
     * One animator per column, Monday at 0 through Sunday at 6; a null slot makes drawRects paint
     * an empty placeholder for that day.
     */
    private RectAnimator[] rectAnimators = new RectAnimator[7];
    /**
     * Largest weight of the week, used as the scale divisor in every bar-height formula; minWeight
     * is the smallest, possibly lowered to the target weight.
     */
    private float maxWeight = 0f;
    private float minWeight = 0f;
    /**
     * Scale maximum read from the RectBean before setRectData overwrites it, so
     * startRectAnimationsAt can start bars from their old heights.
     */
    private float beanMaxValue = 0f;

    /**
     * One-shot trigger: onDraw calls startRectAnimations while it is true and then clears it;
     * targetVisible keeps the visibility choice for the target line.
     */
    private Boolean showTarget = true;
    private Boolean showData = true;
    private Boolean targetVisible = true;

    private boolean animationRunning = false;

    private final int stateIdle = 0;
    private final int stateGrowing = 1;
    private final int stateFading = 2;
    private final int stateDone = 3;
    /**
     * Intro sequence step, set by the intro animators' update listeners to 1, 2 or 3, matching
     * stateGrowing, stateFading and stateDone.
     */
    private int animPhase;

    private float viewWidth;
    private int viewBottom;
    private int paddingTop;

    /**
     * Y of the target weight in view coordinates, or -1 when no target level applies.
     */
    private float targetLineY = -1;
    private int baselineY;

    private int bottomPadding = ViewUtil.dpToPx(40.0f);
    private int labelGap = ViewUtil.dpToPx(11.0f);
    private int scrollThreshold = ViewUtil.dpToPx(30.0f);
    private int barInset = ViewUtil.dpToPx(11.0f);
    /**
     * Column whose day equals today's day start, or -1 when the displayed week does not contain
     * today.
     */
    private int todayIndex = -1;
    /**
     * drawPosition from the previous setRectData call; a change clears all animators so a reused
     * view regrows its bars.
     */
    private int lastPosition = -1;
    /**
     * Day offset passed to DateUtil.plusDaysUnix together with a column index to get that column's
     * day.
     */
    private int dataCount;

    private int accentLineColor = getResources().getColor(R.color.rect_red);

    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    public RectView(Context context) {
        this(context, null);
    }

    public RectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        hostContext = context;

        setLayerType(View.LAYER_TYPE_SOFTWARE, null); //关闭硬件加速

        linePaint = new Paint();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        weightPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        textPaint.setTextSize(dateTextSize);
        textPaint.setColor(labelColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        weightPaint.setTextSize(weightTextSize);
        weightPaint.setColor(weightTextColor);
        weightPaint.setTextAlign(Paint.Align.CENTER);

        loadSkinColors();
        initLinePaint();

        // Drives bars from the view's on-screen x position while the view sits in a horizontally
        // scrolling parent.
        scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int[] location = ViewUtil.getLocationOnScreen(RectView.this);
                // Once the view is within scrollThreshold of being fully off screen on either
                // side, or has been detached while still on screen vertically, all bars are
                // discarded so they grow again when it comes back.
                if (location[0] <= -viewWidth + scrollThreshold || location[0] >= viewWidth - scrollThreshold
                        || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !isAttachedToWindow() && location[1] > 0)) {
                    for (int i = 0; i < rectAnimators.length; i++) {
                        if (rectAnimators[i] != null) {
                            rectAnimators[i].cancel();
                            rectAnimators[i] = null;
                        }
                    }
                    invalidate();
                    return;
                }
                // While a full rebuild is pending, onDraw's startRectAnimations recreates every
                // bar, so per-column starts are skipped.
                if (needsRefresh) {
                    return;
                }
                // Example with viewWidth 700: x = -300 gives offset 300, and x = 300 gives offset
                // 700 - 300 = 400.
                float scrollOffset = 0;
                boolean isScrolled = false;
                if (location[0] <= 0) {
                    isScrolled = true;
                    scrollOffset = Math.abs(location[0]);
                } else if (location[0] < viewWidth) {
                    scrollOffset = viewWidth - location[0];
                }

                if (viewWidth != 0 && scrollOffset != viewWidth) {
                    // Offset 400 of 700 gives column 4; x = 300 then starts columns 3 down to 0
                    // before 4, and x = -300 gives column 3 and starts columns 4 to 6 before 3,
                    // which in both cases are the visible columns.
                    int position = (int) ((scrollOffset / viewWidth) * 7);
                    if (isScrolled) {
                        for (int i = position + 1; i < 7; i++) {
                            if (rectAnimators[i] == null) {
                                startRectAnimationAt(i);
                            }
                        }
                    } else {
                        for (int i = position - 1; i >= 0; i--) {
                            if (rectAnimators[i] == null) {
                                startRectAnimationAt(i);
                            }
                        }
                    }
                    // startRectAnimationAt returns early for a column that already has an
                    // animator, so repeated scroll events never restart a bar.
                    startRectAnimationAt(position);
                }
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow so the listener never outlives the
        // attachment.
        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        // The listener no longer sees a detached view, so its bars are dropped here instead and
        // grow again when the view comes back.
        cancelRectAnimations();
        Arrays.fill(rectAnimators, null);
        super.onDetachedFromWindow();
    }

    /**
     * Reads the bar gradient and weight text colours from the skin manager; the day label colour
     * is fixed to black.
     */
    private void loadSkinColors() {
        SkinThemeManager manager = SkinThemeManager.Companion.getLazyInstance();
        this.emptyStartColor = manager.getColor("HomeFragment_weightChartRectEmptyStartColor");
        this.emptyEndColor = manager.getColor("HomeFragment_weightChartRectEmptyEndColor");
        this.shortStartColor = manager.getColor("HomeFragment_weightChartShortStartColor");
        this.shortEndColor = manager.getColor("HomeFragment_weightChartShortEndColor");
        this.longStartColor = manager.getColor("HomeFragment_weightChartLongStartColor");
        this.longEndColor = manager.getColor("HomeFragment_weightChartLongEndColor");
        this.weightTextColor = manager.getColor("HomeFragment_weightChartTextColor");
        this.labelColor = Color.BLACK;
    }

    /**
     * Only refreshes the colour fields; the new colours appear on the next draw.
     */
    public void reloadSkin() {
        loadSkinColors();
    }

    /**
     * Builds and starts the growth animation for one column, and does nothing if the column is out
     * of range, already has an animator, or there is no data.
     */
    private void startRectAnimationAt(int position) {
        if (position < 0 || position >= 7 || rectAnimators[position] != null || dataItems == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < dataItems.size(); i++) {
            RectBean.MainRectItemData item = dataItems.valueAt(i);
            if (item != null) {
                int dayOfWeek;
                // Offset = (1 - (1.14575539^(w*100/maxWeight - 67) + 10) / 100) * plot height,
                // with the plot running from paddingTop to the baseline. For w = maxWeight the
                // power is about 89.1, so the bar top sits about 0.9% of the plot below
                // paddingTop. For w = 0.67*maxWeight the power is 1, so the top sits at 89% of the
                // plot, just above the baseline.
                double maxOffset = (1.0d - ((Math.pow(1.14575539d, item.getMaxWeight() * 100.0f / maxWeight - 67.0f) + 10.0d) / 100.0d))
                        * ((double) (this.viewBottom - this.paddingTop - this.bottomPadding));
                float rectTop = ((float) this.paddingTop) + ((float) maxOffset);
                double minOffset = (1.0d - ((Math.pow(1.14575539d, item.getMinWeight() * 100.0f / maxWeight - 67.0f) + 10.0d) / 100.0d))
                        * ((double) (this.viewBottom - this.paddingTop - this.bottomPadding));
                float diffRectTop = ((float) this.paddingTop) + ((float) minOffset);
                calendar.setTime(item.getTime());
                int weekday = calendar.get(Calendar.DAY_OF_WEEK);
                this.baselineY = this.viewBottom - this.bottomPadding;
                // Calendar.DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so weekday - 2 maps
                // Monday..Saturday to columns 0..5. Sunday would give -1, so the next branch maps
                // it to column 6.
                if (position == weekday - 2) {
                    dayOfWeek = position;
                    setupRectAnimator((float) this.baselineY, (float) this.baselineY, rectTop, diffRectTop, dayOfWeek);
                } else if (weekday == Calendar.SUNDAY && position == 6) {
                    dayOfWeek = position;
                    setupRectAnimator((float) this.baselineY, (float) this.baselineY, rectTop, diffRectTop, dayOfWeek);
                }

            }
        }
        // If several items map to the same column, setupRectAnimator keeps only the last one, and
        // only that animator is started.
        if (rectAnimators[position] != null) {
            rectAnimators[position].start();
        }

    }

    /**
     * Stops the running bars but keeps them in the array, so drawRects still paints each one at
     * its current animated value.
     */
    private void cancelRectAnimations() {
        for (int i = 0; i < rectAnimators.length; i++) {
            if (rectAnimators[i] != null) {
                rectAnimators[i].cancel();
            }
        }
    }

    private int withAlpha(int color, int alpha) {
        return Color.argb(alpha, Color.red(color), Color.blue(color), Color.green(color));
    }

    /**
     * Recomputes targetLineY through getTargetLineHieght and sets the dashed line paint's colour.
     */
    private void drawTargetLine(Canvas canvas, int lineColor, float maxX) {
        getTargetLineHieght();
        linePaint.setColor(lineColor);
    }


    /**
     * Paints every column: an animated bar where an animator exists, otherwise an empty
     * placeholder whose height depends on whether the day is still to come.
     */
    private void drawRects(Canvas canvas) {

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(1);
        float columnWidth = viewWidth / 7f;
        float cornerRadius = ViewUtil.dpToPx(5.0f);
        for (int i = 0; i <= 6; i++) {
            float startX = columnOffset + 0 + (i * columnWidth);
            if (rectAnimators[i] != null) {
                // A zero diffHeight means setupRectAnimator found equal min and max tops, so the
                // day is drawn as a single bar in the short colours.
                if (rectAnimators[i].getDiffHeight() == 0) {
                    float top = (float) rectAnimators[i].getAnimatedValue();
                    Shader gradientPath = new LinearGradient(0, top, 0, baselineY, new int[]{shortStartColor, shortEndColor},
                            new float[]{0f, 1f}, Shader.TileMode.CLAMP);
                    fillPaint.setShader(gradientPath);
                    canvas.drawRoundRect(new RectF(startX, top, startX + rectWidth, baselineY), cornerRadius, cornerRadius, fillPaint);
                } else {
                    // Two overlaid bars: the long-colour bar follows the animated top, then a
                    // short-colour bar is painted over its lower part.
                    float shortTop = (float) rectAnimators[i].getAnimatedValue();
                    Shader gradientPathLong = new LinearGradient(0, shortTop, 0, baselineY, new int[]{longStartColor, longEndColor},
                            new float[]{0f, 1f}, Shader.TileMode.CLAMP);
                    fillPaint.setShader(gradientPathLong);
                    canvas.drawRoundRect(new RectF(startX, shortTop, startX + rectWidth, baselineY), cornerRadius, cornerRadius, fillPaint);

                    // Y grows downward, so the max keeps the short bar's top at or below the
                    // min-weight top; the long-colour band left visible above it spans the day's
                    // max-to-min range.
                    float longTop = Math.max((float) rectAnimators[i].getAnimatedValue(), rectAnimators[i].getDiffHeight());
                    Shader gradientPathShort = new LinearGradient(0, longTop, 0, baselineY, new int[]{shortStartColor, shortEndColor},
                            new float[]{0f, 1f}, Shader.TileMode.CLAMP);
                    fillPaint.setShader(gradientPathShort);
                    canvas.drawRoundRect(new RectF(startX, longTop, startX + rectWidth, baselineY), cornerRadius, cornerRadius, fillPaint);
                }
            } else if (i == todayIndex || DateUtil.plusDaysUnix(i, dataCount) > DateUtil.getDayStartUnix(System.currentTimeMillis())) {
                Shader gradientPath = new LinearGradient(0, baselineY - barInset, 0, baselineY, new int[]{emptyStartColor, emptyEndColor},
                        new float[]{0f, 1f}, Shader.TileMode.CLAMP);
                fillPaint.setShader(gradientPath);
                canvas.drawRoundRect(new RectF(startX, baselineY - barInset, startX + rectWidth, baselineY), cornerRadius, cornerRadius, fillPaint);
            } else {
                Shader gradientPath = new LinearGradient(0, 0, 0, baselineY, new int[]{emptyStartColor, emptyEndColor},
                        new float[]{0f, 1f}, Shader.TileMode.CLAMP);
                fillPaint.setShader(gradientPath);
                canvas.drawRoundRect(new RectF(startX, 0, startX + rectWidth, baselineY), cornerRadius, cornerRadius, fillPaint);
            }
        }
    }

    /**
     * Draws the target label, built from the localized prefix, the formatted target weight and the
     * unit name, right-aligned with a margin.
     */
    private void drawTargetLabel(Canvas canvas, int textColor) {
        String targetText = getResources().getString(R.string.target_line);
        int unitType = AppPreferences.getTargetType();
        String unitName = ViewUtil.formatWeightForDisplay(AppPreferences.getTargetWeight()) + EnumWeightUnit.get(unitType).getName();
        String fullText = targetText + unitName;
        textPaint.setColor(textColor);
        textPaint.setTextSize(dateTextSize);
        Rect textBounds = new Rect();
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.getTextBounds(fullText, 0, fullText.length(), textBounds);
        float margin = ViewUtils.dpToPx(10.0f);

        // When the line is too close to the top to fit the text above it, the label is drawn just
        // below the line instead.
        if (targetLineY <= (textBounds.height() + margin)) {
            canvas.drawText(fullText, viewWidth - textBounds.width() - margin,
                    targetLineY + margin + textBounds.height(), textPaint);
        } else {
            canvas.drawText(fullText, viewWidth - textBounds.width() - margin,
                    targetLineY - margin, textPaint);
        }
    }

    /**
     * Labels each column with its weekday name, or the localized "today" text for todayIndex,
     * centred under the bar.
     */
    private void drawDayLabels(Canvas canvas) {
        textPaint.setColor(labelColor);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Uses an integer column width, so label centres can drift slightly left of the
        // float-based bar positions.
        int columnWidth = (int) (viewWidth / 7f);
        String todayLabel = getResources().getString(R.string.today);
        for (int i = 0; i <= 6; i++) {
            Rect bounds = new Rect();
            String dayLabel = getResources().getString(weekNameRes[i]);
            if (i == todayIndex) {
                dayLabel = todayLabel;
            }
            // Measures the "today" text for every column, so all labels share one vertical
            // position whatever their own glyphs.
            textPaint.getTextBounds(todayLabel, 0, todayLabel.length(), bounds);
            canvas.drawText(dayLabel, (columnWidth / 2) + (i * columnWidth),
                    baselineY + bounds.height() + labelGap, textPaint);
        }
        // textPaint is shared with drawTargetLabel, so the default typeface is restored for later
        // users.
        textPaint.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Dashed grid-line paint with 10 px dashes and 10 px gaps.
     */
    private void initLinePaint() {
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setColor(gridLineColor);
        linePaint.setStrokeWidth(2);
        linePaint.setAntiAlias(true);
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10, 10}, 0);
        linePaint.setPathEffect(dashPathEffect);
    }

    /**
     * Rebuilds every bar with zero duration so it jumps straight to its final height; it runs only
     * when data display is off.
     */
    private void restartRectAnimations() {
        // onDraw calls this only when showData is false, so this guard returns when display is on.
        if (showData) {
            return;
        }
        for (int i = 0; i < dataItems.size(); i++) {
            RectBean.MainRectItemData item = dataItems.valueAt(i);
            int dayOfWeek;
            double maxOffset = (1.0d - ((Math.pow(1.14575539d, item.getMaxWeight() * 100.0f / maxWeight - 67.0f) + 10.0d) / 100.0d))
                    * ((double) (this.viewBottom - this.paddingTop - this.bottomPadding));
            float rectTop = ((float) this.paddingTop) + ((float) maxOffset);
            double minOffset = (1.0d - ((Math.pow(1.14575539d, item.getMinWeight() * 100.0f / maxWeight - 67.0f) + 10.0d) / 100.0d))
                    * ((double) (this.viewBottom - this.paddingTop - this.bottomPadding));
            float baseTop = ((float) this.paddingTop) + ((float) minOffset);
            this.baselineY = this.viewBottom - this.bottomPadding;
            switch (ViewUtil.getDayOfWeek(item.getTime())) {
                case Calendar.MONDAY:
                    dayOfWeek = 0;
                    setupRectAnimator((float) this.baselineY, (float) this.baselineY, rectTop, baseTop, dayOfWeek);
                    break;
                case Calendar.TUESDAY:
                    dayOfWeek = 1;
                    setupRectAnimator((float) this.baselineY, (float) this.baselineY, rectTop, baseTop, dayOfWeek);
                    break;
                case Calendar.WEDNESDAY:
                    dayOfWeek = 2;
                    setupRectAnimator((float) this.baselineY, (float) this.baselineY, rectTop, baseTop, dayOfWeek);
                    break;
                case Calendar.THURSDAY:
                    dayOfWeek = 3;
                    setupRectAnimator((float) this.baselineY, (float) this.baselineY, rectTop, baseTop, dayOfWeek);
                    break;
                case Calendar.FRIDAY:
                    dayOfWeek = 4;
                    setupRectAnimator((float) this.baselineY, (float) this.baselineY, rectTop, baseTop, dayOfWeek);
                    break;
                case Calendar.SATURDAY:
                    dayOfWeek = 5;
                    setupRectAnimator((float) this.baselineY, (float) this.baselineY, rectTop, baseTop, dayOfWeek);
                    break;
                case Calendar.SUNDAY:
                    dayOfWeek = 6;
                    setupRectAnimator((float) this.baselineY, (float) this.baselineY, rectTop, baseTop, dayOfWeek);
                    break;
            }
        }
        // A zero duration makes each animator land on its end value at once, so the next frame
        // already shows full bars.
        for (int i = 0; i < this.rectAnimators.length; i++) {
            if (this.rectAnimators[i] != null) {
                this.rectAnimators[i].setDuration(0);
                this.rectAnimators[i].start();
            }
        }
    }


    /**
     * Scale maximum of the current week, as computed by setRectData.
     */
    public float getMaxValue() {
        return this.maxWeight;
    }

    /**
     * Sets targetLineY using the same height formula as the bars, so the target level and the bars
     * share one scale.
     */
    public void getTargetLineHieght() {
        float targetWeight = AppPreferences.getTargetWeight();
        // No line without a target, without data (minWeight 0), or when hidden.
        if (targetWeight == 0f || minWeight == 0 || !targetVisible) {
            this.targetLineY = -1.0f;
            return;
        }
        // A target above the week's maximum would lie above the plotted range, so it is marked -1
        // instead.
        if (targetWeight <= maxWeight) {
            this.targetLineY = (float) this.paddingTop
                    + ((float) ((1.0d - ((Math.pow(1.14575539d, targetWeight * 100.0f / maxWeight - 67.0f) + 10.0d) / 100.0d))
                    * ((double) (this.viewBottom - this.paddingTop - this.bottomPadding))));
        } else {
            this.targetLineY = -1.0f;
        }
    }

    /**
     * Paints a short placeholder stub in all seven columns; used during the intro phases instead
     * of the real bars.
     */
    public void drawEmptyBars(Canvas canvas) {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(1);
        int columnWidth = (int) (this.viewWidth / 7.0f);
        float cornerRadius = (float) ViewUtil.dpToPx(5.0f);
        for (int i = 0; i <= 6; i++) {
            Shader gradientPath = new LinearGradient(0, this.baselineY - this.barInset, 0, this.baselineY, new int[]{this.emptyStartColor, this.emptyEndColor},
                    new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
            this.fillPaint.setShader(gradientPath);
            canvas.drawRoundRect(new RectF(this.columnOffset + 0.0f + ((float) (i * columnWidth)), (float) (this.baselineY - this.barInset), (this.columnOffset + 0.0f) + ((float) (i * columnWidth)) + ((float) this.rectWidth), (float) this.baselineY), cornerRadius, cornerRadius, this.fillPaint);
        }
    }

    /**
     * Loads a new week and recomputes the range, today's column and the target level, then
     * requests a redraw. The bars themselves are built later, in onDraw.
     */
    public void setRectData(RectBean bean, final SparseArray<RectBean.MainRectItemData> items, final Boolean show,
                            final boolean showTargetAnim, int count, Date newDate,
                            int drawPosition, boolean forceRecreate) {
        todayIndex = -1;
        dataCount = count;
        pendingDate = newDate;
        // The bean's old maximum is captured before it is replaced below, to serve as the starting
        // scale for startRectAnimationsAt.
        if (bean != null) {
            beanMaxValue = bean.getMaxValue();
        }
        this.dataItems = items;

        // Seeds the range from the last item, then widens it over all items; with no items, both
        // ends are 0.
        if (items != null && items.size() > 0) {
            MainRectItemData lastItem = items.valueAt(items.size() - 1);
            minWeight = lastItem.getMaxWeight();
            maxWeight = lastItem.getMinWeight();

            for (int i = 0; i < items.size(); i++) {
                MainRectItemData item = items.valueAt(i);
                if (item.getMaxWeight() > maxWeight) {
                    maxWeight = item.getMaxWeight();
                }
                if (item.getMinWeight() < minWeight) {
                    minWeight = item.getMinWeight();
                }
            }
        } else {
            minWeight = 0f;
            maxWeight = 0f;
        }

        // Writes the new maximum back, so the next setRectData call reads it as the previous
        // scale.
        if (bean != null) {
            bean.setMaxValue(maxWeight);
        }
        float targetWeight = AppPreferences.getTargetWeight();
        if (targetWeight > maxWeight) {
            this.animationRunning = false;
        }
        // A nonzero target below every weight pulls minWeight down to it, so the range covers the
        // target.
        if (minWeight > targetWeight && targetWeight != 0 && minWeight != 0) {
            minWeight = targetWeight;
        }

        // A range without a minimum collapses to the maximum; this also keeps getTargetLineHieght
        // from treating the week as empty.
        if (minWeight == 0f) {
            minWeight = maxWeight;
        }

        // Finds the column whose day start equals today's, using dataCount as the base offset.
        for (int i = 0; i < 7; i++) {
            if (DateUtil.plusDaysUnix(i, count) == DateUtil.getDayStartUnix(System.currentTimeMillis())) {
                todayIndex = i;
            }
            // Bars are kept only when the same drawPosition is set again; the first call or a new
            // position clears them all.
            if (lastPosition == -1 || lastPosition != drawPosition) {
                rectAnimators[i] = null;
            }
        }
        // When forceRecreate is true, the next startRectAnimations rebuilds all bars from the
        // baseline.
        this.needsRefresh = forceRecreate;
        this.lastPosition = drawPosition;
        getTargetLineHieght();
        setShowTarget(show);
    }

    /**
     * Sets both flags, so the next onDraw starts the bars once and later keeps the target
     * visibility.
     */
    public void setShowTarget(Boolean show) {
        showTarget = show;
        targetVisible = show;
        invalidate();
    }

    /**
     * Turning data display off makes every following onDraw rebuild the bars at full height.
     */
    public void setShowData(Boolean show) {
        showData = show;
        invalidate();
    }

    /**
     * Only requests a redraw.
     */
    public void setColorId(int id) {
        invalidate();
    }

    /**
     * Intro sequence: the grow animator runs for 800 ms, its end starts the 500 ms fade-in, and
     * the 300 ms fade-out is posted 2 s after the call. Each one sets animPhase as it runs.
     */
    public void startIntroAnimation() {
        growAnimator = ValueAnimator.ofFloat(0, viewWidth);
        growAnimator.setDuration(800);
        growAnimator.addUpdateListener(animation -> onGrowUpdate(animation));

        fadeInAnimator = ValueAnimator.ofInt(0, 255);
        fadeInAnimator.setDuration(500);
        fadeInAnimator.addUpdateListener(animation -> onFadeInUpdate(animation));

        fadeOutAnimator = ValueAnimator.ofInt(255, 0);
        fadeOutAnimator.setDuration(300);
        fadeOutAnimator.addUpdateListener(animation -> onFadeOutUpdate(animation));

        // The fade-out is timed from this call, not chained to the fade-in, so it can start while
        // the earlier steps are still running.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                fadeOutAnimator.start();
            }
        }, 2000);

        fadeOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Ends the intro and marks a full rebuild, so the next onDraw grows the real bars
                // from the baseline.
                animationRunning = false;
                needsRefresh = true;
                animPhase = 0;
                invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        growAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Chains the fade-in directly after the growth step.
                fadeInAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        growAnimator.start();
    }

    /**
     * The three phase updates only record the phase and redraw; onDraw decides what each phase
     * paints.
     */
    private void onGrowUpdate(ValueAnimator animation) {
        animPhase = 1;
        invalidate();
    }

    private void onFadeInUpdate(ValueAnimator animation) {
        animPhase = 2;
        invalidate();
    }

    private void onFadeOutUpdate(ValueAnimator animation) {
        animPhase = 3;
        invalidate();
    }

    /**
     * Shared listener of every RectAnimator; drawRects reads each animator's current value, so a
     * redraw is all that is needed.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        invalidate();
    }

    /**
     * Each pass refreshes geometry, runs the intro phases if active, starts or rebuilds bars as
     * the flags require, then paints bars and labels.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Geometry is recomputed on every draw, so the height formulas elsewhere use values from
        // the latest draw.
        viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        viewBottom = getHeight() - getPaddingBottom();
        paddingTop = getPaddingTop();
        baselineY = viewBottom - bottomPadding;

        // Example with width 700 and no padding: rectWidth = 42, each column is 100 wide, and
        // columnOffset = (100 - 42) / 2 = 29.
        if (columnOffset == 0 && getWidth() > 0) {
            rectWidth = (int) (getWidth() * 0.060869563f);
            columnOffset = ((viewWidth / 7f) - rectWidth) / 2;
        }

        // With the intro active and no phase yet, the sequence is started from here.
        if (animationRunning && animPhase == stateIdle) {
            startIntroAnimation();
        }
        if (animationRunning && animPhase == stateGrowing) {
            drawEmptyBars(canvas);
            float maxX = (float) growAnimator.getAnimatedValue();
            drawTargetLine(canvas, accentLineColor, maxX);
        }
        if (animationRunning && animPhase == stateFading) {
            drawEmptyBars(canvas);
            drawTargetLine(canvas, accentLineColor, viewWidth);
        }
        if (animationRunning && animPhase == stateDone) {
            drawTargetLine(canvas, accentLineColor, viewWidth);
            drawEmptyBars(canvas);
        }
        // With data display off, bars are rebuilt at full height on every draw.
        if (!showData) {
            restartRectAnimations();
        } else if (!animationRunning && showTarget) {
            startRectAnimations();
            showTarget = false;
        }

        // During the intro the real bars are not painted; only the placeholders drawn above are
        // shown.
        if (!animationRunning) {
            drawTargetLine(canvas, gridLineColor, viewWidth);
            drawRects(canvas);
        }
        // Day labels are drawn in every state, intro included.
        drawDayLabels(canvas);
    }

    /**
     * Takes the size the parent offers, falling back to the suggested minimum.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Chooses how bars appear after new data: with no data all bars are removed, with a pending
     * date the bars animate relative to it, and with a pending refresh every bar is rebuilt to
     * grow from the baseline.
     */
    private void startRectAnimations() {
        if (dataItems == null || dataItems.size() <= 0) {
            // No data; cancel animations.
            for (int i = 0; i < rectAnimators.length; i++) {
                if (rectAnimators[i] != null) {
                    rectAnimators[i].cancel();
                    rectAnimators[i] = null;
                }
            }
        } else if (pendingDate != null) {
            // Animate relative to the newly added data's date
            startRectAnimationsAt(pendingDate);
        } else if (needsRefresh) {
            // Old animators are stopped before being replaced, so none keeps calling invalidate.
            for (int i = 0; i < rectAnimators.length; i++) {
                if (rectAnimators[i] != null) {
                    rectAnimators[i].cancel();
                    rectAnimators[i] = null;
                }
            }
            for (int i = 0; i < dataItems.size(); i++) {
                int dayOfWeek;
                MainRectItemData item = dataItems.valueAt(i);
                double maxOffset = (1.0d - ((Math.pow(1.14575539d, item.getMaxWeight() * 100.0f / maxWeight - 67.0f) + 10.0d) / 100.0d))
                        * ((double) (viewBottom - paddingTop - bottomPadding));
                float rectTop = ((float) paddingTop) + ((float) maxOffset);
                double minOffset = (1.0d - ((Math.pow(1.14575539d, item.getMinWeight() * 100.0f / maxWeight - 67.0f) + 10.0d) / 100.0d))
                        * ((double) (viewBottom - paddingTop - bottomPadding));
                float baseTop = ((float) paddingTop) + ((float) minOffset);
                baselineY = viewBottom - bottomPadding;
                switch (ViewUtil.getDayOfWeek(item.getTime())) {
                    case Calendar.MONDAY:
                        dayOfWeek = 0;
                        setupRectAnimator((float) baselineY, (float) baselineY, rectTop, baseTop, dayOfWeek);
                        break;
                    case Calendar.TUESDAY:
                        dayOfWeek = 1;
                        setupRectAnimator((float) baselineY, (float) baselineY, rectTop, baseTop, dayOfWeek);
                        break;
                    case Calendar.WEDNESDAY:
                        dayOfWeek = 2;
                        setupRectAnimator((float) baselineY, (float) baselineY, rectTop, baseTop, dayOfWeek);
                        break;
                    case Calendar.THURSDAY:
                        dayOfWeek = 3;
                        setupRectAnimator((float) baselineY, (float) baselineY, rectTop, baseTop, dayOfWeek);
                        break;
                    case Calendar.FRIDAY:
                        dayOfWeek = 4;
                        setupRectAnimator((float) baselineY, (float) baselineY, rectTop, baseTop, dayOfWeek);
                        break;
                    case Calendar.SATURDAY:
                        dayOfWeek = 5;
                        setupRectAnimator((float) baselineY, (float) baselineY, rectTop, baseTop, dayOfWeek);
                        break;
                    case Calendar.SUNDAY:
                        dayOfWeek = 6;
                        setupRectAnimator((float) baselineY, (float) baselineY, rectTop, baseTop, dayOfWeek);
                        break;
                }
            }
            for (int i = 0; i < rectAnimators.length; i++) {
                if(rectAnimators[i]!=null) {
                    rectAnimators[i].start();
                }
            }
            // Consumes the refresh, so later draws keep the current bars.
            needsRefresh = false;
        }
        // The pending date applies only once, whichever branch ran.
        pendingDate = null;
    }

    /**
     * Rebuilds every column for an update around the given date: the entry for that day grows from
     * the baseline, and same-week entries slide from their height on the old scale to the new one.
     */
    private void startRectAnimationsAt(Date date) {
        for (int i = 0; i < dataItems.size(); i++) {
            MainRectItemData item = dataItems.valueAt(i);
            int index;
            // Maps DAY_OF_WEEK to a column with Monday first and Sunday last; an unexpected value
            // falls back to column 0.
            switch (ViewUtil.getDayOfWeek(item.getTime())) {
                case (Calendar.MONDAY):
                    index = 0;
                    break;
                case (Calendar.TUESDAY):
                    index = 1;
                    break;
                case (Calendar.WEDNESDAY):
                    index = 2;
                    break;
                case (Calendar.THURSDAY):
                    index = 3;
                    break;
                case (Calendar.FRIDAY):
                    index = 4;
                    break;
                case (Calendar.SATURDAY):
                    index = 5;
                    break;
                case (Calendar.SUNDAY):
                    index = 6;
                    break;
                default:
                    index = 0;
                    break;
            }
            double maxOffset = (1.0d - ((Math.pow(1.14575539d, item.getMaxWeight() * 100.0f / maxWeight - 67.0f) + 10.0d) / 100.0d))
                    * ((double) (viewBottom - paddingTop - bottomPadding));
            float rectTop = ((float) paddingTop) + ((float) maxOffset);
            double minOffset = (1.0d - ((Math.pow(1.14575539d, item.getMinWeight() * 100.0f / maxWeight - 67.0f) + 10.0d) / 100.0d))
                    * ((double) (viewBottom - paddingTop - bottomPadding));
            float baseTop = ((float) paddingTop) + ((float) minOffset);
            baselineY = viewBottom - bottomPadding;

            float diffTop = baselineY;
            float top = baselineY;

            // The entry for the given day keeps the baseline start, so it grows in from the
            // bottom.
            if (DateUtil.isSameDay(date, item.getTime())) {
                diffTop = baselineY;
                top = baselineY;
            } else if (beanMaxValue != 0 && DateUtil.isSameMondayDate(date, item.getTime())) {
                // Same formula as the bars but divided by the old beanMaxValue, giving the height
                // this entry showed before the rescale; beanMaxValue 0 skips this to avoid
                // dividing by zero.
                double previousMaxOffset = (1.0d - ((Math.pow(1.14575539d, item.getMaxWeight() * 100.0f / beanMaxValue - 67.0f) + 10.0d) / 100.0d))
                        * ((double) (viewBottom - paddingTop - bottomPadding));
                double previousMinOffset = (1.0d - ((Math.pow(1.14575539d, item.getMinWeight() * 100.0f / beanMaxValue - 67.0f) + 10.0d) / 100.0d))
                        * ((double) (viewBottom - paddingTop - bottomPadding));
                diffTop = ((float) paddingTop) + ((float) previousMaxOffset);
                top = ((float) paddingTop) + ((float) previousMinOffset);
            }

            // Other entries keep the baseline start and grow from the bottom.
            setupRectAnimator(diffTop, top, rectTop, baseTop, index);
        }
        for (int i = 0; i < rectAnimators.length; i++) {
            if(rectAnimators[i]!=null) {
                rectAnimators[i].start();
            }
        }
    }

    /**
     * Creates column i's animator running from maxRectHeight to height (the y of the max-weight
     * top), with a 500 ms duration. It replaces any animator already in that slot without
     * cancelling it.
     */
    public void setupRectAnimator(float maxRectHeight, float minRectHeight, float height, float diffHeight, int i) {
        rectAnimators[i] = RectAnimator.create(maxRectHeight, height);
        rectAnimators[i].setDuration(500);
        // diffHeight is set only when the min-weight top differs from the max-weight top;
        // otherwise it stays 0, which drawRects reads as a single-colour bar.
        if (diffHeight != height) {
            rectAnimators[i].setDiffHeight(diffHeight);
        }
        rectAnimators[i].setMaxHeight(maxRectHeight);
        rectAnimators[i].setMinHeight(minRectHeight);
        rectAnimators[i].addUpdateListener(this);
    }

    /**
     * Looks up an entry by its day key; returns null when that day has no entry.
     */
    public RectBean.MainRectItemData getDataItem(int dateNum) {
        return dataItems.get(dateNum);
    }

    /**
     * Y of the top of the bar for the given day, or the baseline when there is no data or no entry
     * for it.
     */
    public float getRectTop(int dateUnix) {
        if (this.dataItems == null) {
            return this.baselineY;
        }
        MainRectItemData item = this.dataItems.get(dateUnix);

        if (item == null) {
            return this.baselineY;
        }
        double maxOffset = (1.0d - ((Math.pow(1.14575539d, item.getMaxWeight() * 100.0f / maxWeight - 67.0f) + 10.0d) / 100.0d))
                * ((double) (this.viewBottom - this.paddingTop - this.bottomPadding));
        return ((float) this.paddingTop) + ((float) maxOffset);
    }

    /**
     * ValueAnimator over a bar's top y that also carries the min-weight top (diffHeight) and the
     * start and minimum tops given by setupRectAnimator.
     */
    public static class RectAnimator extends ValueAnimator {
        public float diffHeight;
        public float maxHeight;
        public float minHeight;

        /**
         * Builds the animator with the given float keyframes, for example start y then end y.
         */
        public static RectAnimator create(float... values) {
            RectAnimator rectAnimator = new RectAnimator();
            rectAnimator.setFloatValues(values);
            return rectAnimator;
        }

        public float getMaxHeight() {
            return this.maxHeight;
        }

        public void setMaxHeight(float maxHeight) {
            this.maxHeight = maxHeight;
        }

        public float getDiffHeight() {
            return this.diffHeight;
        }

        public void setDiffHeight(float diffHeight) {
            this.diffHeight = diffHeight;
        }

        public float getMinHeight() {
            return this.minHeight;
        }

        public void setMinHeight(float minHeight) {
            this.minHeight = minHeight;
        }
    }
}
