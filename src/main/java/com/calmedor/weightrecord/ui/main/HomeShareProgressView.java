/*
 * Draws a gauge: a 220-degree gradient track arc, an outer gradient disc, an inner disc, and a dot
 * on the arc that marks progress with a percentage label. The inner disc is either a plain white
 * fill or a circle-clipped blur bitmap, with a skin image on top. setProgress either jumps
 * straight to a value or runs a delayed ValueAnimator that feeds the float animatedProgress.
 * onDraw picks its branch by comparing animatedProgress with the int progress. Colors and the
 * inner image come from SkinThemeManager in the constructor and again in refreshSkin, and a tap
 * whose press and release both land in the inner disc is reported to the input listener.
 */
package com.calmedor.weightrecord.ui.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.component.AnalyticsHelper;
import com.calmedor.weightrecord.component.TapThrottle;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;

public class HomeShareProgressView extends View {

    private int progress = 0; // 绘制进度，用于动画过程中
    /**
     * Last value requested through setProgress; a request equal to it is ignored, so a repeated
     * call does not restart a running animation.
     */
    private int targetProgress = 0; // 目标进度
    /**
     * Divisor that turns progress into a share of the sweep, so 100 maps to the full arc.
     */
    private float maxProgress = 100.0F;
    /**
     * Degrees covered by the track; onDraw centers the remaining 140-degree gap at the bottom of
     * the circle.
     */
    private int sweepAngle = 220;
    private Paint outerCirclePaint;
    private Paint progressArcPaint;
    private Paint dotPaint;
    private Paint maskPaint;
    private Paint innerCirclePaint;
    private Bitmap innerCircleBitmap;
    private Bitmap maskBitmap;
    private Context context;
    private Paint trackPaint;
    /**
     * Top edge, in pixels, of the square that holds the arc and both discs; set to 80 dp in the
     * constructor and shared by onDraw and the tap test.
     */
    private float circleTop;
    /**
     * When false, setProgress applies values at once without an animator.
     */
    private boolean needAnim = false;
    /**
     * These defaults are replaced by skin colors in loadSkinColors before any Paint reads them.
     */
    private int progressEndColor = 0xA6FDABD1;
    private int targetColor = 0xA6FDABD1;
    private int progressStartColor = 0x1affffff;
    private int outCircleStartColor = 0xFFFFF4F8;
    private int outCircleEndColor = 0xFFFDA8CF;
    ValueAnimator animator;
    ValueAnimator progressAnimator;

    private float animatedProgress; // 动画进度值

    /**
     * Press position saved on ACTION_DOWN and compared with the release position on ACTION_UP.
     */
    private float touchX = 0;
    private float touchY = 0;

    private HomeWeightView.OnInputClickListener inputClickListener;
    private TextPaint textPaint;
    private TextPaint textStrokePaint;

    private float strokeWidth;
    private final float dotRadius;
    private final float outerDotRadius;
    private float trackStrokeWidth;

    public HomeShareProgressView(Context context) {
        this(context, null);
    }

    public HomeShareProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here: skin colors must be loaded before initPaints copies them into the
     * paints. The mask bitmap depends only on screen width, so it can be built before layout.
     */
    public HomeShareProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        circleTop = ViewUtil.dpToPx(80);

        strokeWidth = dpToPx(context,1);
        dotRadius = dpToPx(context,3);
        outerDotRadius = dpToPx(context,5);
        trackStrokeWidth = dpToPx(context,1);

        loadSkinColors();

        initPaints();

        maskBitmap = createMaskBitmap();
    }
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; at density 2.75, 3 dp gives
     * 8.25 + 0.5 = 8.75, so 8 px.
     */
    private static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
    // 检查点击位置
    private void handleCircleClick(float downX, float downY, float upX, float upY, boolean isLongClick) {
        // Rapid repeat taps are dropped before anything else, so they are neither logged nor
        // delivered.
        if (!TapThrottle.isTapAllowed()){
            return;
        }
        //只打点击事件
        AnalyticsHelper.onEvent("circle_click");
        //内部圆形的中心坐标和半径
        float centerX = getWidth() / 2f;
        // The tap circle is sized from 60% of the width; for a 1000-pixel-wide view its center
        // sits 300 px below circleTop and its radius is 300 px minus 15 dp.
        float centerY = circleTop + getWidth()  * 0.6f / 2f;
        float radius = getWidth()  * 0.6f / 2f - ViewUtil.dpToPx(15);

        // 检查按下和抬起是否在圆形内
        if (Math.pow(downX - centerX, 2) + Math.pow(downY - centerY, 2) <= Math.pow(radius, 2) &&
                Math.pow(upX - centerX, 2) + Math.pow(upY - centerY, 2) <= Math.pow(radius, 2)) {
            // Reached only when both press and release fall inside the circle, compared as squared
            // distances; a drag that starts inside and ends outside reports nothing.
            if(inputClickListener != null){
                inputClickListener.onInputClick();
            }
        }
    }
    private void loadSkinColors() {
        // Each key is looked up in the current skin; the inner image is decoded anew on every
        // call, so refreshSkin also swaps the picture.
        SkinThemeManager manager = SkinThemeManager.Companion.getInstance();
            progressStartColor = manager.getColor("HomeFragment_halfProgressStartColor");
            progressEndColor = manager.getColor("HomeFragment_halfProgressEndColor");
            targetColor = manager.getColor("HomeFragment_TARGET_COLOR");
            outCircleStartColor = manager.getColor("HomeFragment_outCircleStartColor");
            outCircleEndColor = manager.getColor("HomeFragment_outCircleEndColor");
            innerCircleBitmap = BitmapFactory.decodeResource(getResources(), SkinThemeManager.Companion.getInstance().getColorResId("HomeFragment_innerCircleRes"));
    }

    private void initPaints() {
        // 外圆Paint
        outerCirclePaint = new Paint();
        outerCirclePaint.setAntiAlias(true);

        // Each label is drawn twice, first as a white outline at alpha 204 with textStrokePaint
        // and then filled with this paint on top, so it stays readable over the gradient.
        textPaint = new TextPaint();     // 文字
        textPaint.setColor(progressEndColor); // 文字颜色
        textPaint.setTextSize(DensityUtils.sp2px(getContext(), 12));  // sp  文字大小
        textPaint.setAntiAlias(true);

        textStrokePaint = new TextPaint();
        textStrokePaint.setColor(Color.WHITE);
        textStrokePaint.setAlpha(204);
        textStrokePaint.setTextSize(DensityUtils.sp2px(getContext(), 12));  // sp  文字大小
        textStrokePaint.setAntiAlias(true);
        textStrokePaint.setStyle(Paint.Style.STROKE);      // 描边
        textStrokePaint.setStrokeWidth(ViewUtil.dpToPxValue(1.8f));
        textStrokePaint.setStrokeJoin(Paint.Join.ROUND);  // 边描角

        progressArcPaint = new Paint();
        progressArcPaint.setAntiAlias(true);
        progressArcPaint.setColor(progressEndColor);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setDither(true);
        maskPaint.setColor(Color.WHITE); // 设置掩蔽层的颜色

        innerCirclePaint = new Paint();
        innerCirclePaint.setAntiAlias(true);
        innerCirclePaint.setDither(true);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(progressEndColor);
        trackPaint.setStrokeWidth(trackStrokeWidth);
        trackPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 更新动画进度
     */
    private void updateAnimatedProgress(ValueAnimator valueAnimator) {
        // Called on every animation frame; it stores the current value and requests a redraw so
        // onDraw moves the dot.
        animatedProgress = (float) progressAnimator.getAnimatedValue();
        invalidate();
    }
    private Bitmap createMaskBitmap() {
        // 这里的逻辑用于生成一个圆形的Bitmap作为掩蔽层
        int width = (int) (((ViewUtil.getScreenWidth() - ViewUtil.dpToPx(40)) * 0.62f / 2 - ViewUtil.dpToPx(15) - ViewUtil.dpToPx(23)) * 2);
        int height = (int) (((ViewUtil.getScreenWidth() - ViewUtil.dpToPx(40)) * 0.62f / 2 - ViewUtil.dpToPx(15) - ViewUtil.dpToPx(23)) * 2);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawOval(rect, paint);
        return bitmap;
    }

    /** 记录按下位置，抬起时判断是否点击了内圆 */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the plain press and release actions are handled; every event still goes to super,
        // so this override consumes nothing itself.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录按下的位置
                touchX = event.getX();
                touchY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                // 记录抬起的位置
                float upX = event.getX();
                float upY = event.getY();

                // 判断点击是否在内圆中
                handleCircleClick(touchX, touchY, upX, upY, false);
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public void refreshSkin(){
        loadSkinColors();
        // The label takes the skin target color here. Track and dot shaders are rebuilt in every
        // onDraw, so they pick up the new gradient colors without extra work.
        textPaint.setColor(targetColor);
        progressArcPaint.setColor(progressEndColor);
        trackPaint.setColor(progressEndColor);
        invalidate();
    }

    public void setBlurTransform(float scale, int offset) {
        // The scale and offset only affect drawing when a blur bitmap exists, so no redraw is
        // requested without one.
        blurScale = scale;
        blurOffset = offset;
        if (blurBitmap != null) {
            invalidate();
        }
    }
    int blurOffset;
    float blurScale = 1f;
    Matrix blurMatrix = new Matrix();
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (trackPaint == null) {
            // 如果画笔未初始化，直接返回，避免空指针异常
            return;
        }

        // 计算View的实际宽度和高度
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        float arcSize = viewWidth * 0.62f;  // 弧形直径占View宽度的62%
        float arcRadius = arcSize / 2;

        // 计算弧形的左右剩余空间，并将弧形左右镜像对称平分
        float arcLeft = (viewWidth - arcSize) / 2; // 弧形左边界

        int sweepAngleInt = this.sweepAngle;
        // With sweepAngle 220 the offset is 90 - 140/2 = 20. startAngle is then -200 degrees (same
        // as 160, lower left), and the arc runs clockwise to 20 degrees (lower right), leaving the
        // gap centered straight down at 90.
        int rotationOffset = 90 - (360 - sweepAngleInt) / 2;
        int startAngle = -180 - rotationOffset; // 起始角度从-180度开始，并根据rotationOffset进行调整
        // Angle covered by the settled progress; progress 50 gives 50/100 × 220 = 110 degrees,
        // half the track.
        int progressSweepAngle = (int) (progress / maxProgress * sweepAngleInt);

        // 绘制弧形的轨道
        RectF arcRect = new RectF(
                arcLeft + trackStrokeWidth / 2, circleTop + trackStrokeWidth / 2,
                viewWidth - arcLeft - trackStrokeWidth / 2, circleTop + arcSize - trackStrokeWidth / 2);
        // 定义弧形路径
        Path path = new Path();
        // The rectangle is inset by half the stroke so the stroked line stays inside the arc box;
        // PathMeasure reuses this same path below to place the dot.
        path.arcTo(arcRect, startAngle, sweepAngle);

        SweepGradient sweepGradient = new SweepGradient(viewWidth / 2f, circleTop + arcSize / 2f, // 指定梯度的中心点
                new int[]{progressStartColor, progressEndColor }, // 颜色数组
                new float[]{0f, 1f}); // 颜色停止点数组，对应上面的颜色数组

        // 创建一个矩阵来旋转SweepGradient
        Matrix matrix = new Matrix();
        // A SweepGradient starts at 0 degrees (3 o'clock); rotating it by startAngle makes the
        // start color begin where the arc begins and blend toward the end color along the track.
        matrix.setRotate(startAngle, arcRect.centerX(), arcRect.centerY()); // 以弧形区域的中心旋转
        sweepGradient.setLocalMatrix(matrix); // 将旋转应用到梯度上
        trackPaint.setShader(sweepGradient);
        canvas.drawPath(path, trackPaint);

        // 绘制外部大圆
        float outerRadius = arcRadius - ViewUtil.dpToPx(15);
        // The outer disc sits 15 dp inside the arc and the inner disc another 23 dp inside that,
        // leaving a ring of the outer gradient visible.
        float innerRadius = outerRadius - ViewUtil.dpToPx(23);

        // 创建线性渐变
        LinearGradient gradient = new LinearGradient(
                0, circleTop, 0, circleTop + outerRadius * 2, // 从上到下
                new int[]{outCircleStartColor,  outCircleEndColor}, // 颜色列表
                new float[]{0f, 1f}, // 颜色停止点，对应上面的颜色
                Shader.TileMode.CLAMP); // 超出范围的颜色保持不变
        // The vertical gradient spans twice outerRadius, starting at circleTop; CLAMP holds the
        // end color below that span.
        outerCirclePaint.setShader(gradient);

        canvas.drawCircle(getWidth() / 2f, circleTop  + arcRadius, outerRadius, outerCirclePaint);

        if (blurBitmap != null){
            maskPaint.setColor(Color.WHITE); // 设置掩蔽层的颜色
            // 应用掩蔽层
            int spc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
            canvas.drawBitmap(maskBitmap,null,new RectF(getWidth() / 2 - innerRadius - ViewUtil.dpToPx(1.5f), circleTop  + arcRadius - innerRadius - ViewUtil.dpToPx(1.5f), getWidth() / 2 + innerRadius + ViewUtil.dpToPx(1.5f), circleTop  + arcRadius + innerRadius + ViewUtil.dpToPx(1.5f)),maskPaint);
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            blurMatrix.reset();
            // The blur is scaled about the view's top center and then shifted up by blurOffset;
            // postTranslate makes the shift apply after the scale.
            blurMatrix.preScale(blurScale, blurScale, getWidth() / 2f, 0f);
            blurMatrix.postTranslate(0, -blurOffset);
            canvas.drawBitmap(blurBitmap,blurMatrix,maskPaint);
            // The xfermode is cleared before the paint is reused, otherwise later plain draws with
            // it would also composite with SRC_IN.
            maskPaint.setXfermode(null);
            canvas.restoreToCount(spc);
            // After the layer is merged, a white disc at alpha 0x33 lightens the blurred area.
            maskPaint.setColor(0x33FFFFFF); // 设置掩蔽层的颜色
            canvas.drawCircle(getWidth() / 2f, circleTop  + arcRadius, innerRadius, maskPaint);
        } else {
            maskPaint.setColor(Color.WHITE); // 设置掩蔽层的颜色
            // Without a blur bitmap, the inner disc is painted white over the outer disc, using
            // SRC_IN against the pixels already drawn.
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawCircle(getWidth() / 2f, circleTop  + arcRadius, innerRadius, maskPaint);
            maskPaint.setXfermode(null);
        }

        // The draw filter turns on anti-aliasing and bitmap filtering for the rest of this draw,
        // smoothing the skin image as it is scaled into the 1.5 dp enlarged square.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(innerCircleBitmap,null,new RectF(getWidth() / 2 - innerRadius - ViewUtil.dpToPx(1.5f), circleTop  + arcRadius - innerRadius - ViewUtil.dpToPx(1.5f), getWidth() / 2 + innerRadius + ViewUtil.dpToPx(1.5f), circleTop  + arcRadius + innerRadius + ViewUtil.dpToPx(1.5f)),innerCirclePaint);

        // The measured track turns a share of the sweep into a distance and then an x, y point.
        // Zero settled progress puts the dot at the arc start; a settled value (animatedProgress
        // equal to progress) draws the dot with a label; a running animation draws only the dot.
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float pathLength = pathMeasure.getLength();

        // 绘制弧形进度
        if (progressSweepAngle <= 0) {
            RectF arcRectZero = new RectF(
                    arcLeft + trackStrokeWidth / 2, circleTop + trackStrokeWidth / 2,
                    getWidth() - arcLeft - trackStrokeWidth / 2,
                    circleTop + arcSize - trackStrokeWidth / 2);
            SweepGradient sweepGradient0 = new SweepGradient(getWidth() / 2f, circleTop + arcRadius, // 指定梯度的中心点
                    new int[]{0x00FFFFFF, 0xFFFFFFFF, 0xFFFFFFFF }, // 颜色数组
                    new float[]{0f, 0.3f, 1f}); // 颜色停止点数组，对应上面的颜色数组
            Matrix matrix0 = new Matrix();
            matrix0.setRotate(startAngle, arcRectZero.centerX(), arcRectZero.centerY()); // 以弧形区域的中心旋转
            sweepGradient0.setLocalMatrix(matrix0); // 将旋转应用到梯度上
            progressArcPaint.setShader(sweepGradient0);
            Path arcPath = new Path();
            arcPath.arcTo(arcRectZero, startAngle, sweepAngle);

            Path progressPath = new Path();
            progressArcPaint.setStrokeWidth(strokeWidth);
            // Zero length places the dot exactly at the arc's lower-left start.
            float progressLength = 0f / sweepAngle * pathLength;
            pathMeasure.getSegment(0, progressLength, progressPath, true);
            pathMeasure.getSegment(progressLength - 0.1f, progressLength, new Path(), true);
            float[] endCoords = new float[2];
            // getPosTan gives the point at that distance; the larger white dot is drawn first and
            // the smaller colored dot over it, forming a ring.
            pathMeasure.getPosTan(progressLength, endCoords, new float[2]);
            dotPaint.setColor(0xFFFFFFFF);
            canvas.drawCircle(endCoords[0], endCoords[1], outerDotRadius, dotPaint);
            dotPaint.setColor(outCircleEndColor);
            canvas.drawCircle(endCoords[0], endCoords[1], dotRadius, dotPaint);
            // The label ends 10 dp left of the dot because the measured text width is subtracted
            // from its x.
            float pW = textPaint.measureText(progress + "%");
            canvas.drawText(progress + "%", endCoords[0] - ViewUtil.dpToPx(10) - pW, endCoords[1], textStrokePaint);
            canvas.drawText(progress + "%", endCoords[0] - ViewUtil.dpToPx(10) - pW, endCoords[1], textPaint);
        } else if (progressSweepAngle > 0 && animatedProgress == progress){
            RectF arcRectZero = new RectF(
                    arcLeft + trackStrokeWidth / 2, circleTop + trackStrokeWidth / 2,
                    getWidth() - arcLeft - trackStrokeWidth / 2,
                    circleTop + arcSize - trackStrokeWidth / 2);
            SweepGradient sweepGradient0 = new SweepGradient(getWidth() / 2f, circleTop + arcRadius, // 指定梯度的中心点
                    new int[]{0x00FFFFFF, 0xFFFFFFFF, 0xFFFFFFFF }, // 颜色数组
                    new float[]{0f, 0.3f, 1f}); // 颜色停止点数组，对应上面的颜色数组
            Matrix matrix0 = new Matrix();
            matrix0.setRotate(startAngle, arcRectZero.centerX(), arcRectZero.centerY()); // 以弧形区域的中心旋转
            sweepGradient0.setLocalMatrix(matrix0); // 将旋转应用到梯度上
            progressArcPaint.setShader(sweepGradient0);
            Path arcPath = new Path();
            arcPath.arcTo(arcRectZero, startAngle, sweepAngle);

            Path progressPath = new Path();
            progressArcPaint.setStrokeWidth(strokeWidth);
            // Converts the angle to a path distance; 110 of 220 degrees on a 600 px path gives 300
            // px.
            float progressLength = ((float)progressSweepAngle / sweepAngle) * pathLength;
            pathMeasure.getSegment(0, progressLength, progressPath, true);
            pathMeasure.getSegment(progressLength - 0.1f, progressLength, new Path(), true);
            float[] endCoords = new float[2];
            pathMeasure.getPosTan(progressLength, endCoords, new float[2]);
            dotPaint.setColor(0xFFFFFFFF);
            canvas.drawCircle(endCoords[0], endCoords[1], outerDotRadius, dotPaint);
            dotPaint.setColor(outCircleEndColor);
            canvas.drawCircle(endCoords[0], endCoords[1], dotRadius, dotPaint);
            // Labels above 50 sit right of the dot, and labels below 50 sit left with their width
            // subtracted. Exactly 50 is centered above the dot, which is then at the top of the
            // arc.
            if(progress > 50){
                canvas.drawText(progress + "%", endCoords[0] + ViewUtil.dpToPx(10), endCoords[1] - ViewUtil.dpToPx(2), textStrokePaint);
                canvas.drawText(progress + "%", endCoords[0] + ViewUtil.dpToPx(10), endCoords[1] - ViewUtil.dpToPx(2), textPaint);
            } else if (progress < 50){
                float pW = textPaint.measureText(progress + "%");
                canvas.drawText(progress + "%", endCoords[0] - ViewUtil.dpToPx(10) - pW, endCoords[1] - ViewUtil.dpToPx(2), textStrokePaint);
                canvas.drawText(progress + "%", endCoords[0] - ViewUtil.dpToPx(10) - pW, endCoords[1]- ViewUtil.dpToPx(2), textPaint);
            } else {
                // 等于50%时绘制文本在圆点上方
                float pW = textPaint.measureText(progress + "%");
                canvas.drawText(progress + "%", endCoords[0] - pW / 2, endCoords[1] - outerDotRadius - ViewUtil.dpToPx(2), textStrokePaint);
                canvas.drawText(progress + "%", endCoords[0] - pW / 2, endCoords[1] - outerDotRadius - ViewUtil.dpToPx(2), textPaint);
            }
        } else if (animatedProgress != progress) {
            // Uses the animated value rather than progress, because onAnimationStart has already
            // moved progress to the target.
            int progressSweepAngle0 = (int) (animatedProgress / maxProgress * sweepAngleInt);
            // A value that truncates to 0 degrees draws no dot for this frame.
            if (progressSweepAngle0 <= 0) {
                return;
            }
            RectF arcRectZero = new RectF(
                    arcLeft + trackStrokeWidth / 2, circleTop + trackStrokeWidth / 2,
                    getWidth() - arcLeft - trackStrokeWidth / 2,
                    circleTop + arcSize - trackStrokeWidth / 2);
            SweepGradient sweepGradient0 = new SweepGradient(getWidth() / 2f, circleTop + arcRadius, // 指定梯度的中心点
                    new int[]{0x00FFFFFF, 0xFFFFFFFF}, // 颜色数组
                    new float[]{0f, 0.3f}); // 颜色停止点数组，对应上面的颜色数组
            Matrix matrix0 = new Matrix();
            matrix0.setRotate(startAngle, arcRectZero.centerX(), arcRectZero.centerY()); // 以弧形区域的中心旋转
            sweepGradient0.setLocalMatrix(matrix0); // 将旋转应用到梯度上
            progressArcPaint.setShader(sweepGradient0);
            Path arcPath = new Path();
            arcPath.arcTo(arcRectZero, startAngle, sweepAngle);

            Path progressPath = new Path();
            progressArcPaint.setStrokeWidth(strokeWidth);
            float progressLength = ((float)progressSweepAngle0 / sweepAngle) * pathLength;
            pathMeasure.getSegment(0, progressLength, progressPath, true);
            pathMeasure.getSegment(progressLength - 0.1f, progressLength, new Path(), true);
            float[] endCoords = new float[2];
            pathMeasure.getPosTan(progressLength, endCoords, new float[2]);
            dotPaint.setColor(0xFFFFFFFF);
            canvas.drawCircle(endCoords[0], endCoords[1], outerDotRadius, dotPaint);
            dotPaint.setColor(outCircleEndColor);
            canvas.drawCircle(endCoords[0], endCoords[1], dotRadius, dotPaint);
        }


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    Bitmap blurBitmap;

    /**
     * Passing null switches onDraw back to the plain white inner disc.
     */
    public void setBlurView(Bitmap blurBitmap) {
        this.blurBitmap = blurBitmap;
        invalidate();
    }

    public void setInputClickListener(HomeWeightView.OnInputClickListener listener){
        this.inputClickListener = listener;
    }

    // 设置是否需要动画
    public void setNeedAnim(boolean needAnim) {
        this.needAnim = needAnim;
    }


    // 提供设置进度的方法
    public void setProgress(final int newProgress) {
        String logMessage = "setProgress " + newProgress;
        // Without animation all three values are set equal, so the next onDraw takes the settled
        // branch straight away.
        if (!needAnim) {
            animatedProgress = newProgress;
            targetProgress = newProgress;
            progress = newProgress;
            postInvalidate();
            return;
        }
        // Both values are ints, so this holds for any change; an equal request skips straight to
        // postInvalidate.
        if (Math.abs(newProgress - targetProgress) > 0.001) {
            targetProgress = newProgress;
            // Any running animation is stopped, so only the new animator writes animatedProgress
            // from here on.
            if(animator!=null){
                animator.cancel();
            }
            if(progressAnimator!=null){
                progressAnimator.cancel();
            }
            // The animation starts from the last settled progress; moving from 20 to 60 waits 550
            // ms, then runs for 800 ms.
            progressAnimator = ValueAnimator.ofFloat(progress, newProgress);
            progressAnimator.setDuration(800);
            progressAnimator.setStartDelay(550);
            progressAnimator.addListener(new AnimatorListenerAdapter() {
                // Reading the final value makes animatedProgress equal progress, so the settled
                // branch draws the label; in the 20-to-60 example it reads 60 and the label goes
                // right of the dot.
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animatedProgress = (float) progressAnimator.getAnimatedValue();
                    invalidate();
                }
                // Swapping here, after the start delay, keeps the old label visible during the
                // delay. From then on animatedProgress differs from progress, so onDraw draws the
                // moving dot without a label.
                @Override
                public void onAnimationStart(Animator animation) {
                    animatedProgress = progress;
                    progress = newProgress;
                    super.onAnimationStart(animation);
                }
            });
            progressAnimator.addUpdateListener(this::updateAnimatedProgress);
            progressAnimator.start();
        }
        postInvalidate();
    }
}
