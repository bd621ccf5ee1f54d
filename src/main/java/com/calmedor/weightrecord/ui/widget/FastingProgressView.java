/*
 * Draws a 270° gauge for a fasting record, running clockwise from 135°. Below full progress it
 * shows a faint gradient track with an opaque gradient progress arc on top; at full progress the
 * whole track is drawn in a single colour. The palette depends on whether the record is fasting
 * and on the skin theme. Paints and rectangles exist only after onSizeChanged → initDrawing →
 * refresh, so a record set earlier is only stored until that first sizing. While the view is
 * attached, a CountDownTimer polls the record once a second, redraws without animation and reports
 * the elapsed seconds to timeListener. setProgress, in contrast, animates from zero to the target.
 */
package com.calmedor.weightrecord.ui.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.FastingRecordBean;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.fenvatia.library.util.ResultCallback;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Description : 断食view
 */
public class FastingProgressView extends View {

    public static final String TAG = "FastingProgressView";
    /**
     * 弧开始的角度
     */
    private static final float startAngle = 135f;
    /**
     * 弧度长度
     */
    private static final float sweepAngle = 270f;
    /**
     * 动画总时间
     */
    private static final int animDuration = 1200;
    /**
     * view宽度
     */
    private int viewWidth;
    /**
     * view高度
     */
    private int viewHeight;
    /**
     * 断食颜色
     */
    private int fastingStartColor;
    /**
     * The fasting pair is what normalPaint uses for the track, and the normal pair below is what
     * progressPaint uses for the progress arc.
     */
    private int fastingEndColor;
    /**
     * 进食颜色
     */
    private int normalStartColor;
    private int normalEndColor;
    /**
     * 完成之后的颜色
     */
    private int completeColor;
    /**
     * 线宽
     */
    private int strokeWidth;
    /**
     * 背景笔
     */
    private Paint normalPaint;
    /**
     * 进度笔
     */
    private Paint progressPaint;

    /**
     * This is drawn alone once realProgress reaches 1. It is null until initDrawing runs, and
     * updateColors checks it to tell whether the shaders can be built yet.
     */
    private Paint completePaint;
    /**
     * 外矩形
     */
    private RectF outerRect;
    /**
     * 内矩形
     */
    private RectF innerRect;
    /**
     * 是否需要动画 默认需要
     */
    private boolean animated;
    /**
     * A 30-day countdown used as a one-second ticker. It is null when not running, which lets
     * startTimer avoid creating a second one.
     */
    private CountDownTimer countDownTimer;
    /**
     * 断食纪录实体
     */
    private FastingRecordBean fastingRecord;
    /**
     * 动画进度
     */
    private float animatedProgress = 0;
    /**
     * 需要画的角度（断食时间比例 最大角度）
     */
    private float targetSweep = sweepAngle;
    /**
     * 进度比例
     */
    private float realProgress = 0;
    /**
     * 一半stroke对应的角度
     */
    private float halfStrokeAngle;
    /**
     * 时间更新监听 等接口
     */
    private ResultCallback<Integer> timeListener;

    /**
     * Holds only the latest animator; animateProgress cancels the previous one before starting a
     * new one.
     */
    private ValueAnimator progressAnimator;

    private Context context;

    public FastingProgressView(Context context) {
        this(context, null);
    }

    public FastingProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastingProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Here fastingRecord is still null and the paints do not exist, so updateColors only
        // stores the non-fasting colours.
        readAttributes(attrs);
    }


    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 根据dp值转px
     *
     * @param dpValue dp值
     * @return px值
     */
    private int dpToPx(float dpValue) {
        return AutoSizeUtils.dp2px(context, dpValue);
    }

    private void readAttributes(AttributeSet attributeSet) {
        // When attrs is null (the one-argument constructor), the defaults apply: a 10dp stroke and
        // animation on.
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.FastingProgressView);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.FastingProgressView_strokeWidth, dpToPx(10));
        animated = typedArray.getBoolean(R.styleable.FastingProgressView_animated, true);
        typedArray.recycle();
        updateColors();
    }

    private void updateColors() {
        // Three palettes: fasting with theme null or 2, fasting with any other theme, and not
        // fasting. completeColor is the same in all three.
        if (isFasting()) {
            Integer nowTheme = SkinThemeManager.Companion.getInstance().getCurrentTheme();
            if (nowTheme == null || 2 == nowTheme) {
                normalStartColor = 0xFF68CEFA;
                normalEndColor = 0xFF8163F9;
                // 断食开始颜色
                fastingStartColor = 0x0D68CEFA;
                fastingEndColor = 0x0D8163F9;
            } else {
                // 断食开始颜色
                fastingStartColor = 0x0DCA64FA;
                fastingEndColor = 0x0DF83D6A;
                normalStartColor = 0xFFCA64FA;
                normalEndColor = 0xFFF83D6A;
            }

        } else {
            // 进食颜色
            normalStartColor = 0xFF6AE7BA;
            normalEndColor = 0xFF75D1EE;
            // 断食开始颜色
            fastingStartColor = 0x0D6AE7BA;
            fastingEndColor = 0x0D75D1EE;
        }
        completeColor = 0xFFF8483D;

        // Before the first sizing only the colour fields change; the shaders are built later, when
        // initDrawing calls refresh.
        if (completePaint != null) {
            completePaint.setColor(completeColor);
            float xCenter = viewWidth / 2f;
            // The centre is taken as (width/2, width/2), matching the rectangles, which are built
            // from the width alone.
            float yCenter = viewWidth / 2f;

            int[] fastingPos = new int[]{fastingStartColor, fastingEndColor};
            SweepGradient fastingBgSweepGradient = new SweepGradient(xCenter, yCenter, fastingPos, new float[]{0, 1f});
            Matrix fastingBgRotateMatrix = new Matrix();
            // The rotation puts the gradient's start at the arc's start. Because the gradient
            // spans 360°, the 270° arc only reaches three quarters of the way to the end colour.
            fastingBgRotateMatrix.setRotate(startAngle, xCenter, yCenter);
            fastingBgSweepGradient.setLocalMatrix(fastingBgRotateMatrix);
            normalPaint.setShader(fastingBgSweepGradient);

            int[] toPos = new int[]{normalStartColor, normalEndColor};
            SweepGradient normalBgSweepGradient = new SweepGradient(xCenter, yCenter, toPos, new float[]{0, 1f});
            Matrix normalBgRotateMatrix = new Matrix();
            normalBgRotateMatrix.setRotate(startAngle, xCenter, yCenter);
            normalBgSweepGradient.setLocalMatrix(normalBgRotateMatrix);
            progressPaint.setShader(normalBgSweepGradient);
        }
    }

    private void onAnimatedValue(ValueAnimator animatedProgress) {
        this.animatedProgress = (float) animatedProgress.getAnimatedValue();
        // Called for each animator frame with the current sweep in degrees.
        postInvalidate();
    }

    private void startTimer() {
        if (countDownTimer == null) {
            // 30 days in milliseconds with a 1000 ms interval, so onTick runs about once a second,
            // and onFinish runs only if the timer lasts the full 30 days.
            countDownTimer = new CountDownTimer(30L * 24 * 60 * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (fastingRecord != null) {
                        // setNoAnimProgress ignores changes of 0.0001 or less, so ticks with
                        // unchanged progress do not redraw.
                        setNoAnimProgress(fastingRecord.getCurrentProgress());
                        if (timeListener != null) {
                            timeListener.done(fastingRecord.getCurrentSeconds());
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // reset cancels this timer and drops the record before the listener is told 0.
                    reset();
                    if (timeListener != null) {
                        timeListener.done(0);
                    }
                }
            }.start();
        }
    }


    private void initDrawing() {
        // The arc radius is half of the width minus two strokes. For example, width 300 and stroke
        // 30 give centre 150 and radius 120, so the stroke band runs from 105 to 135 from the
        // centre.
        int stroke = strokeWidth * 2;
        int actualWidth = viewWidth - stroke;
        float x = viewWidth / 2f;
        float r = actualWidth / 2f;

        String widthMessage = "init: width = " + viewWidth;
        String halfRadiusMessage = "init: halfRadius = " + x;
        String radiusMessage = "init: radius = " + r;
        // outer rect
        outerRect = new RectF(x - r, x - r, x + r, x + r);
        // inner rect
        innerRect = new RectF(x - r, x - r, x + r, x + r);

        // paint of outer rect
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setStrokeWidth(strokeWidth);
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setStrokeCap(Paint.Cap.ROUND);
        // paint of inner rect
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        completePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        completePaint.setStrokeWidth(strokeWidth);
        completePaint.setStyle(Paint.Style.STROKE);
        completePaint.setStrokeCap(Paint.Cap.ROUND);

        // Runs only once the paints exist, so refresh can apply the shaders and draw the current
        // record.
        refresh();
    }

    private void refresh() {
        updateColors();
        // With no record the gauge is cleared. With a record the progress is animated in and the
        // once-a-second ticker starts.
        if (fastingRecord == null) {
            reset();
        } else {
            setProgress(fastingRecord.getCurrentProgress());
            startTimer();
        }
    }

    /**
     * sp转px.
     *
     * @param value the value
     * @return the int
     */
    private int spToPx(float value) {
        return AutoSizeUtils.sp2px(context, value);
    }

    /**
     * 根据数值设置当前进度
     *
     * @param realProgress 进度 在0-1之内
     */
    private void setRealProgress(float realProgress) {
        // The lower bound keeps the drawn arc positive after onDraw subtracts two half-stroke
        // angles. For example, halfStrokeAngle 7.2 gives a minimum of 15.12 / 270 ≈ 0.056, a
        // target sweep of 15.12° and a drawn sweep of 0.72°. realProgress may exceed 1, but the
        // sweep is capped at 270.
        this.realProgress = Math.max(realProgress, (halfStrokeAngle * 2.1f) / sweepAngle);
        this.targetSweep = Math.min(this.realProgress, 1f) * sweepAngle;
    }

    public void reset() {
        realProgress = 0;
        // This bypasses setRealProgress, so the minimum does not apply and the sweep becomes 0.
        targetSweep = sweepAngle * realProgress;
        animatedProgress = targetSweep;
        postInvalidate();

        cancelTimer();
        fastingRecord = null;
    }

    public FastingRecordBean getFastingRecord() {
        return fastingRecord;
    }

    public ResultCallback<Integer> getTimeListener() {
        return timeListener;
    }

    public boolean isFasting() {
        if (fastingRecord != null) {
            return fastingRecord.isFasting();
        }
        return false;
    }

    /**
     * 按比例设置进度 无动画
     *
     * @param current current
     * @param half    总值
     */
    public void setNoAnimRatio(float current, float half) {
        // A negative current is ignored. For example, current 6 with half 16 gives 0.375, which is
        // 101.25° of the gauge.
        if (current >= 0) {
            setNoAnimProgress(current / half);
        }
    }

    /**
     * 设置进度
     *
     * @param current 当前进度
     * @param half    设置最大值
     */
    public void setProgressRatio(float current, float half) {
        if (current >= 0) {
            setProgress(current / half);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The timer starts even without a record; ticks do nothing until one is set.
        startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops the ticker, and attaching again creates a new one.
        cancelTimer();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (realProgress >= 1f) {
            // Both ends are trimmed by halfStrokeAngle so the rounded caps end at the nominal 135°
            // and 45° bounds.
            canvas.drawArc(outerRect, startAngle + halfStrokeAngle, sweepAngle - halfStrokeAngle * 2, false, completePaint);
        } else {
            canvas.drawArc(outerRect, startAngle + halfStrokeAngle, sweepAngle - halfStrokeAngle * 2, false, normalPaint);
            // Trimmed by two half-strokes to match the track's caps, and floored at 0.
            float progressAngle = Math.max(animatedProgress - halfStrokeAngle * 2, 0);
            canvas.drawArc(innerRect, startAngle + halfStrokeAngle, progressAngle, false, progressPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        // Angle at the center subtended by half the stroke. For example, w = 300 and stroke = 30
        // give asin(15 / 120) ≈ 7.2°.
        float offSetAngle = (float) Math.toDegrees(Math.asin(strokeWidth / 2f / (w / 2f - strokeWidth)));
        this.halfStrokeAngle = offSetAngle;
        // This rebuilds the rectangles and paints on every size change, then refreshes from the
        // current record.
        initDrawing();
    }

    /**
     * 执行动画效果
     */
    public void animateProgress() {
        if (animated) {
            // Every call replays the arc from zero, including each refresh triggered by
            // setFastingRecord.
            animatedProgress = 0;
            if (progressAnimator != null) {
                progressAnimator.cancel();
            }
            progressAnimator = ValueAnimator.ofFloat(0, targetSweep);
            progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            // The duration scales with progress and has a 200 ms floor. For example, progress 0.5
            // gives 600 ms, and progress 0.1 gives 120 ms, which is raised to 200.
            progressAnimator.setDuration(Math.max(200, (long) (animDuration * Math.min(realProgress, 1f))));
            progressAnimator.addUpdateListener(this::onAnimatedValue);
            progressAnimator.start();
        } else {
            // Without animation the arc jumps straight to the target.
            animatedProgress = targetSweep;
            postInvalidate();
        }
    }

    /**
     * Unlike reset, this leaves the current progress and drawing as they are.
     */
    public void clearRecord() {
        cancelTimer();
        fastingRecord = null;
    }

    public void setFastingRecord(FastingRecordBean fastingRecord) {
        this.fastingRecord = fastingRecord;
        // Before the first sizing the record is only stored; onSizeChanged later runs initDrawing,
        // which calls refresh.
        if (viewWidth > 0) {
            refresh();
        }
    }

    /**
     * 直接设置进度无动画
     *
     * @param realProgress 进度值
     */
    public void setNoAnimProgress(float realProgress) {
        if (realProgress >= 0) {
            if (Math.abs(realProgress - this.realProgress) > 0.0001) {
                setRealProgress(realProgress);
                // Setting the sweep directly skips the animator.
                animatedProgress = targetSweep;
                postInvalidate();
            }
        }
    }

    /**
     * 设置百分比进度值
     *
     * @param realProgress 百分比进度值
     */
    public void setProgress(float realProgress) {
        if (realProgress >= 0) {
            setRealProgress(realProgress);
            animateProgress();
        }
    }

    /**
     * The listener receives the record's current seconds on each tick and 0 when the countdown
     * ends.
     */
    public void setTimeListener(ResultCallback<Integer> timeListener) {
        this.timeListener = timeListener;
    }

}
