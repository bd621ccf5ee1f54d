/*
 * Draws a 260-degree gauge arc with a progress arc over it. An arrow can be shown at the progress
 * tip, and a burning icon at a separately set angle. Sizes, colours and flags come from styled
 * attributes read once in the constructor, which also builds the arc rectangles, paints and
 * bitmaps. setProgress and setProgressRatio turn a ratio into targetSweep, which animateProgress
 * either animates currentSweep toward from 0 or jumps to directly; the NoAnim variants set both at
 * once. onDraw draws the track first, then the progress path and icons built from currentSweep.
 */
package com.calmedor.weightrecord.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.calmedor.weightrecord.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class SemicircleProgressView extends View {

    // 半圆参数
    private static final float ARC_START_ANGLE = 140f; // 半圆起始角度
    /**
     * Canvas angles run clockwise from three o'clock, so the arc spans 140 to 400 (40) degrees and
     * leaves a 100-degree gap centred on the bottom at 90 degrees.
     */
    private static final float ARC_SWEEP_ANGLE = 260f; // 半圆扫过角度
    
    // 自定义属性变量
    private int semicircleSize;
    private int semicircleLineSize;
    private int backgroundLineColor;
    private int frontLineColor;
    private boolean showArrow;
    private boolean animate;
    private int animTime;
    
    // 绘制相关变量
    private int width;
    private int offset;
    private RectF backgroundRect;
    private RectF arcRect;
    private Paint backgroundPaint;
    private Paint frontPaint;
    private float currentSweep = 0f; // 当前实际进度角度
    /**
     * Defaults to the full 260 degrees, so animateProgress before any progress call sweeps the
     * whole arc.
     */
    private float targetSweep = ARC_SWEEP_ANGLE; // 目标进度角度
    /**
     * Holds the unclamped ratio, which can exceed 1; it drives the burning-icon guard and the
     * change check in setNoAnimProgress.
     */
    private float progress = 0f; // 当前进度比例
    private ValueAnimator progressAnimator;

    private float[] position;
    private float[] tangent;
    private Matrix matrix;
    private Bitmap arrowBitmap;
    private Bitmap burningBitmap;
    private float burningSweep = 0f;
    private Paint fillPaint;

    private Context context;

    /**
     * Uses the context field, which is why the constructor assigns it before initFromAttributes.
     */
    private int dpToPx(float dp){
        return AutoSizeUtils.dp2px(context, dp);
    }

    private int spToPx(float sp){
        return AutoSizeUtils.sp2px(context, sp);
    }

    public SemicircleProgressView(Context context) {
        this(context, null);
    }

    public SemicircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SemicircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initFromAttributes(attrs);
    }

    // 从自定义属性初始化
    private void initFromAttributes(AttributeSet attrs) {
        TypedArray attr = getContext().obtainStyledAttributes(attrs, R.styleable.SemicircleProgressView);

        // Defaults are 70dp for the arc diameter and 8dp for the stroke.
        semicircleSize = attr.getDimensionPixelSize(R.styleable.SemicircleProgressView_semicircleSize, dpToPx(70f));
        semicircleLineSize = attr.getDimensionPixelSize(R.styleable.SemicircleProgressView_semicircleLineSize, dpToPx(8f));
        backgroundLineColor = attr.getColor(R.styleable.SemicircleProgressView_backgroundLineColor, getResources().getColor(android.R.color.darker_gray));
        frontLineColor = attr.getColor(R.styleable.SemicircleProgressView_frontLineColor, getResources().getColor(android.R.color.holo_orange_dark));
        showArrow = attr.getBoolean(R.styleable.SemicircleProgressView_arrow, false);
        animate = attr.getBoolean(R.styleable.SemicircleProgressView_animate, false);
        animTime = attr.getInt(R.styleable.SemicircleProgressView_animTime, 2000);
        
        attr.recycle();
        
        // 根据半圆大小计算视图尺寸
        width = semicircleSize + semicircleLineSize * 2;
        
        float halfRadius = width / 2f;
        float radius = semicircleSize / 2f;

        String dp86Text = "init: dp86 = " + dpToPx(86f);
        String dp8Text = "init: dp8 = " + dpToPx(8f);
        String widthText = "init: width = " + width;
        String halfRadiusText = "init: halfRadius = " + halfRadius;
        String radiusText = "init: radius = " + radius;

        // 背景半圆矩形
        backgroundRect = new RectF(
                halfRadius - radius, halfRadius - radius,
                halfRadius + radius, halfRadius + radius
        );

        // 进度半圆矩形
        arcRect = new RectF(
                halfRadius - radius,
                halfRadius - radius,
                halfRadius + radius,
                halfRadius + radius
        );

        // 背景画笔
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStrokeWidth(semicircleLineSize);
        backgroundPaint.setColor(backgroundLineColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);

        // 前景画笔 - 进度条画笔
        frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        frontPaint.setStrokeWidth(semicircleLineSize);
        frontPaint.setColor(frontLineColor);
        frontPaint.setStyle(Paint.Style.STROKE);
        frontPaint.setStrokeCap(Paint.Cap.ROUND);

        position = new float[2];
        tangent = new float[2];
        matrix = new Matrix();

        BitmapFactory.Options options = new BitmapFactory.Options();
        arrowBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_fasting_arrow, options);
        burningBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_fasting_burning, options);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFF333333); // 深灰色填充
    }

    // 绘制背景半圆
    private void drawBackgroundArc(Canvas canvas) {
        canvas.drawArc(backgroundRect, ARC_START_ANGLE, ARC_SWEEP_ANGLE, false, backgroundPaint);
    }

    // 绘制进度 + 箭头
    private void drawProgress(Canvas canvas) {

        // The path is rebuilt on each draw from currentSweep, so animation updates only need to
        // change that value and invalidate.
        Path path = new Path();
        path.addArc(arcRect, ARC_START_ANGLE, currentSweep);
        PathMeasure measure = new PathMeasure(path, false);
        // 获取箭头位置
        measure.getPosTan(measure.getLength() * 1.0f , position, tangent);
        matrix.reset();
        // 1. 绘制进度弧线
        canvas.drawPath(path, frontPaint);
        if (showArrow){
            // 计算旋转角度（让箭头沿着圆弧方向）
            float angle = (float) (Math.atan2(tangent[1], tangent[0]) * 180f / Math.PI);
            matrix.postRotate(angle + 90f, arrowBitmap.getWidth()/2f, arrowBitmap.getHeight()/2f);
            // 移动到当前位置
            matrix.postTranslate(position[0] - arrowBitmap.getWidth()/2f, position[1] - arrowBitmap.getHeight()/2f);
            canvas.drawBitmap(arrowBitmap, matrix, frontPaint);
        }

        //绘制burning图标
        if (progress > 0 && progress <= 1 && burningSweep > 0) {
            Path burningPath = new Path();
            burningPath.addArc(arcRect, ARC_START_ANGLE, burningSweep);
            PathMeasure burningMeasure = new PathMeasure(burningPath, false);
            burningMeasure.getPosTan(burningMeasure.getLength() * 1.0f, position, tangent);
            matrix.reset();
            matrix.postTranslate(position[0] - burningBitmap.getWidth()/2f, position[1] - burningBitmap.getHeight()/2f);
            canvas.drawBitmap(burningBitmap, matrix, frontPaint);
        }
    }


    // 带动画的进度绘制
    public void animateProgress() {
        if (progressAnimator != null) {
            // Cancelling first keeps an earlier animator from writing currentSweep alongside the
            // new one.
            progressAnimator.cancel();
        }
        if (animate) {
            // Each animated update restarts from 0 rather than from the angle currently shown.
            currentSweep = 0f;
            ValueAnimator animator = ValueAnimator.ofFloat(0f, targetSweep);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(animTime);
            animator.addUpdateListener(animation -> onAnimationUpdate(animation));
            animator.start();
            progressAnimator = animator;
        } else {
            currentSweep = targetSweep;
            // postInvalidate lets this path be triggered from a non-UI thread.
            postInvalidate();
        }
    }
    
    // 无动画进度绘制
    public void setNoAnimProgress(float value) {
        if (value < 0) {
            return; // 忽略负值
        }
        // Changes of 0.0001 or less are ignored; e.g. after 0.5, a call with 0.50005 does not
        // redraw. A NaN value also fails this comparison and is dropped.
        if (Math.abs(value - progress) > 0.0001) {
            progress = value;
            // E.g. 0.5 gives 130 degrees, while 1.5 is capped at the full 260.
            targetSweep = Math.min(value, 1f) * ARC_SWEEP_ANGLE;
            currentSweep = targetSweep;
            postInvalidate();
        }
    }

    // 动画更新回调
    private void onAnimationUpdate(ValueAnimator animation) {
        currentSweep = (float) animation.getAnimatedValue();
        postInvalidate();
    }
    
    // 设置进度
    public void setProgress(float value) {
        if (value < 0) {
            return; // 忽略负值
        }
        // Unlike the NoAnim path, there is no change check, so repeating the same value replays
        // the animation when animate is on.
        progress = value;
        targetSweep = Math.min(value, 1f) * ARC_SWEEP_ANGLE; // 限制最大进度为1
        animateProgress();
    }

    public void setProgressRatioNoAnim(float value1 , float value2){
        if (value1 < 0) {
            return; // 忽略负值
        }
        // If value2 is 0, a positive value1 gives Infinity, which draws the full arc, and 0/0
        // gives NaN, which setNoAnimProgress ignores. A negative value2 yields a negative ratio,
        // which is also ignored.
        float value = value1 / value2;
        setNoAnimProgress(value);
    }

    public float getBurningAngle() {
        return burningSweep;
    }

    public void setProgressRatio(float value1 , float value2){
        if (value1 < 0) {
            return; // 忽略负值
        }
        float value = value1 / value2;
        // Catches 0/0, because NaN passes the negative check in setProgress.
        if (Float.isNaN(value)) {
            return; // 忽略无效值
        }

        setProgress(value);
    }

    public void setSemicircleSize(int semicircleSize) {
        this.semicircleSize = semicircleSize;
    }

    public void setSemicircleLineSize(int semicircleLineSize) {
        this.semicircleLineSize = semicircleLineSize;
    }
    
    public void setBackgroundLineColor(int backgroundLineColor) {
        this.backgroundLineColor = backgroundLineColor;
        // The paint is updated at once, but the new colour appears only on the next redraw.
        backgroundPaint.setColor(backgroundLineColor);
    }
    
    public void setFrontLineColor(int frontLineColor) {
        this.frontLineColor = frontLineColor;
        frontPaint.setColor(frontLineColor);
    }

    /**
     * Read in drawProgress, so the change shows from the next redraw.
     */
    public void setArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public void setBurningAngle(float burningAngle) {
        // The fraction is stored as degrees, so 0.5 becomes 130 and getBurningAngle returns 130,
        // not 0.5.
        burningSweep = ARC_SWEEP_ANGLE * burningAngle;
    }

    public void setAnim(boolean animate) {
        // Checked only in animateProgress, so it affects the next setProgress or animateProgress
        // call.
        this.animate = animate;
    }
    
    public void setAnimTime(int animTime) {
        this.animTime = animTime;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is drawn first so the progress arc and icons paint over it.
        drawBackgroundArc(canvas);
        drawProgress(canvas);
    }
}
