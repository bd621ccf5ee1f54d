/*
 * Draws a home-screen gauge: a 220-degree track arc, an outer gradient disc, and an inner disc
 * filled either with a masked slice of a supplied blur bitmap or with white. A skin image goes on
 * top, then a dot and a percentage label at the current progress. setProgress either applies a
 * value at once or starts a delayed animator whose updates feed animatedProgress, and onDraw picks
 * a moving dot or a settled dot with text by comparing animatedProgress with displayProgress.
 * Colors and the inner image come from the skin manager in the constructor and again in
 * refreshSkin. dispatchTouchEvent reports a tap to the input listener only when both press and
 * release land inside the inner disc.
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

import com.gyf.immersionbar.ImmersionBar;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.component.AnalyticsHelper;
import com.calmedor.weightrecord.component.TapThrottle;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;

/**
 * All geometry is derived from the current width: the gauge occupies a square 60% of the width
 * wide, centered horizontally, whose top edge sits at topMargin; the hit test in handleCircleClick
 * uses the same square.
 */
public class HomeTargetProgressView extends View {
    private Paint dotPaint;
    private Paint arcPaint;
    private TextPaint textPaint;
    private TextPaint strokeTextPaint;
    private Paint trackPaint;
    private Paint circlePaint;
    private Paint maskPaint;
    private Paint innerPaint;

    private Bitmap innerCircleBitmap;

    /**
     * Position the dot follows while an animation runs; once it equals displayProgress, onDraw
     * treats the gauge as settled and draws the label.
     */
    private float animatedProgress; // 当前动画进度

    /**
     * Y coordinate of the gauge square's top edge, shared by onDraw and the hit test so taps line
     * up with what is drawn.
     */
    private float topMargin;

    /**
     * Progress is read as a percentage of maxProgress, mapped onto a track of sweepAngle degrees,
     * so 100 fills the whole 220-degree arc.
     */
    private float maxProgress = 100f;
    private int sweepAngle = 220;

    private float arcWidth;
    private final float dotInnerRadius;
    private final float dotOuterRadius;
    private float ringWidth;
    private boolean needAnim = true;

    /**
     * These defaults are overwritten by loadSkinColors in the constructor before any paint reads
     * them.
     */
    private int halfProgressEndColor = 0xA6FDABD1;         // 进度条颜色
    private int targetColor = 0xA6FDABD1;       // 内部数字颜色
    private int halfProgressStartColor = 0x1AFFFFFF;       // 进度条渐变色
    private int outCircleStartColor = 0xFFFFF4F8;         // 外圆渐变色
    private int outCircleEndColor = 0xFFFDA8CF;           // 外圆渐变结束色

    ValueAnimator progressAnimator;

    private Bitmap circleMask;

    private HomeWeightView.OnInputClickListener clickListener;
    // 记录触摸的坐标
    private float downX = 0;
    private float downY = 0;


    /**
     * When the throttle refuses the tap, nothing else runs, not even the analytics event; the
     * isLongClick argument does not affect the result.
     */
    private void handleCircleClick(float startX, float startY, float endX, float endY, boolean isLongClick) {
        if (!TapThrottle.isTapAllowed()) {
            return;
        }
        AnalyticsHelper.onEvent("circle_click");
        // The circle center is (width / 2, topMargin + outRadius); for a 1000 px wide view,
        // outRadius is 300 and the accepted radius is 300 minus 15 dp.
        float outRadius = getWidth() * 0.6f / 2;
        float innRadius = outRadius - ViewUtil.dpToPx(15);
        double innerStart = Math.pow(startX - getWidth() / 2f, 2) + Math.pow(startY - topMargin - outRadius, 2);
        double innerEnd = Math.pow(endX - getWidth() / 2f, 2) + Math.pow(endY - topMargin - outRadius,
            2);
        // Both the press point and the release point must lie inside that radius, so a drag that
        // starts or ends outside the inner disc is ignored; squared distances avoid a square root.
        if(innerStart > Math.pow(innRadius, 2) || innerEnd > Math.pow(innRadius, 2)){
            return;
        }
        if (clickListener != null) {
            clickListener.onInputClick();
        }
    }

    /**
     * Only records the press position and checks the release; the event is always passed on to the
     * normal View dispatch, so this view does not consume or block touches itself.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // 不消耗事件，继续向上传递
                break;

            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                handleCircleClick(downX, downY, upX, upY, false);
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private Context context;

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel, e.g. 15 dp at density
     * 2.75 gives 41.25 + 0.5, truncated to 41.
     */
    private static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public HomeTargetProgressView(Context context) {
        this(context, null);
    }

    public HomeTargetProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: colors must be loaded before initPaints copies them into paints, and the mask
     * is built once here from the screen width rather than from the laid-out width.
     */
    public HomeTargetProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The status bar height is read from the top activity, so the gauge top moves down by that
        // height plus 57 dp in total.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(UiManager.getInstance().getTopActivity());
        // A software layer makes every draw of this view, including the saveLayer and PorterDuff
        // compositing in onDraw, happen on the CPU.
        setLayerType(LAYER_TYPE_SOFTWARE,null);
        topMargin = ViewUtil.dpToPx(15) + statusBarHeight + ViewUtil.dpToPx(42);
        arcWidth = ViewUtil.dpToPx(1);
        dotInnerRadius = ViewUtil.dpToPx(3);
        dotOuterRadius = ViewUtil.dpToPx(5);
        ringWidth = ViewUtil.dpToPx(1);

        loadSkinColors();
        initPaints();

        circleMask = createCircleMask();
    }

    /**
     * Only the three paints holding a fixed color need updating here; the gradient colors are read
     * afresh on every onDraw, and loadSkinColors also decodes the inner image again.
     */
    public void refreshSkin() {
        loadSkinColors();

        textPaint.setColor(targetColor);
        arcPaint.setColor(halfProgressEndColor);
        trackPaint.setColor(halfProgressEndColor);
        invalidate();
    }

    /**
     * State for the optional blurred backdrop: scale and vertical offset are applied to blurBitmap
     * through blurMatrix each time onDraw runs.
     */
    float blurScale = 1;
    int blurOffset;
    Bitmap blurBitmap;
    Matrix blurMatrix = new Matrix();

    /**
     * A redraw is requested only when a blur bitmap is set, because scale and offset are used only
     * in the blur branch of onDraw.
     */
    public void setBlurTransform(float scale, int offset) {
        blurScale = scale;
        blurOffset = offset;
        if (blurBitmap != null) {
            invalidate();
        }
    }

    // 从皮肤管理器加载颜色
    private void loadSkinColors() {
        // Every color and the inner image are looked up by key in the current skin, so switching
        // skins needs only this call followed by a redraw.
        SkinThemeManager skinManager = SkinThemeManager.Companion.getInstance();

        // 动态获取颜色
        halfProgressStartColor = skinManager.getColor("HomeFragment_halfProgressStartColor");
        halfProgressEndColor = skinManager.getColor("HomeFragment_halfProgressEndColor");
        targetColor = skinManager.getColor("HomeFragment_TARGET_COLOR");
        outCircleStartColor = skinManager.getColor("HomeFragment_outCircleStartColor");
        outCircleEndColor = skinManager.getColor("HomeFragment_outCircleEndColor");

        // The image resource id comes from the skin manager's color-resource lookup and is decoded
        // into a new bitmap on every call.
        innerCircleBitmap = BitmapFactory.decodeResource(getResources(), SkinThemeManager.Companion.getInstance().getColorResId("HomeFragment_innerCircleRes"));
    }

    private void initPaints() {
        // 初始化绘画工具
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setColor(halfProgressEndColor);
        textPaint.setTextSize(DensityUtils.sp2px(getContext(), 12f));
        textPaint.setAntiAlias(true);

        // Drawn before textPaint at the same position, this mostly opaque white stroke (alpha 204
        // of 255) outlines the label so it stays readable over the gradient.
        strokeTextPaint = new TextPaint();
        strokeTextPaint.setColor(Color.WHITE);
        strokeTextPaint.setAlpha(204);
        strokeTextPaint.setTextSize(DensityUtils.sp2px(getContext(), 12f));
        strokeTextPaint.setAntiAlias(true);
        strokeTextPaint.setStyle(Paint.Style.STROKE); // 设置为描边模式
        strokeTextPaint.setStrokeWidth(ViewUtil.dpToPxValue(1.8f)); // 设置描边宽度
        strokeTextPaint.setStrokeJoin(Paint.Join.ROUND); // 让描边更圆润

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(halfProgressEndColor);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setDither(true);
        maskPaint.setColor(Color.WHITE);

        innerPaint = new Paint();
        innerPaint.setAntiAlias(true);
        innerPaint.setDither(true);

        // The track is a thin stroked path; its color is replaced by a SweepGradient shader on
        // every draw.
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(halfProgressEndColor);
        trackPaint.setStrokeWidth(ringWidth);
        trackPaint.setStyle(Paint.Style.STROKE);
    }

    ValueAnimator animator;

    /**
     * Reads the value from the progressAnimator field, not from the callback argument, then
     * redraws so the dot follows it.
     */
    private void onProgressAnimationUpdate(ValueAnimator animation) {
        animatedProgress = (float) progressAnimator.getAnimatedValue();
        invalidate();
    }

    private Bitmap createCircleMask() {
        // Diameter of the inner disc when the view is as wide as the screen: with a 1080 px screen
        // and 18 and 23 dp converting to 54 and 69 px, 324 - 123 = 201, giving a 402 px mask;
        // onDraw scales it into the actual inner disc rectangle.
        int size = (int) ((ViewUtil.getScreenWidth() * 0.6f / 2 - ViewUtil.dpToPx(18) - ViewUtil.dpToPx(23)) * 2);
        Bitmap mask = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);

        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(Color.WHITE);

        RectF maskRect = new RectF(0, 0, size, size);

        String width = "width:" + size + "/height:" + size;

        canvas.drawOval(maskRect, maskPaint);

        return mask;
    }


    /**
     * The value the label shows and the settled dot sits at; during an animation it already holds
     * the new value while animatedProgress moves toward it.
     */
    private int displayProgress; // 当前显示的进度
    /**
     * Last value requested through setProgress, used to skip restarting an animation for a
     * repeated value.
     */
    private int targetProgress; // 最终要显示的目标进度

    public void setNeedAnim(boolean mNeedAnim) {
        needAnim = mNeedAnim;
    }

    /**
     * Without animation all three progress fields jump to the new value, so onDraw sees
     * animatedProgress equal to displayProgress and takes the settled branch at once.
     */
    public void setProgress(final int progress) {
        String msg = "setProgress " + progress;
        if (!needAnim) {
            animatedProgress = progress;
            targetProgress = progress;
            displayProgress = progress;
            postInvalidate();
            return;
        }
        // 需要重新开始动画的情况
        if (Math.abs(progress - targetProgress) > 0.001) {
            // Reached only for a new target; repeating the current target leaves any running
            // animation untouched and only triggers the redraw below.
            targetProgress = progress;
            if (animator != null) {
                animator.cancel();
            }
            // 取消之前的进度动画
            if (progressAnimator != null) {
                progressAnimator.cancel();
            }
            // 创建新的进度条动画
            progressAnimator = ValueAnimator.ofFloat(displayProgress, progress);
            // The animation runs from the previous displayProgress to the new value over 800 ms
            // after a 550 ms delay, so the gauge keeps its old state during the delay.
            progressAnimator.setDuration(800); // 0.8秒
            progressAnimator.setStartDelay(550); // 延迟0.55秒开始
            progressAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // On finish or cancel, the final animated value becomes animatedProgress;
                    // after a full run it equals displayProgress and the label appears.
                    animatedProgress = (float) progressAnimator.getAnimatedValue();
                    invalidate();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    // At start, displayProgress jumps to the target while animatedProgress holds
                    // the old value, making the two differ so onDraw draws the moving dot without
                    // a label until the end.
                    animatedProgress = displayProgress;
                    displayProgress = progress;
                    super.onAnimationStart(animation);
                }
            });
            progressAnimator.addUpdateListener(animation -> onProgressAnimationUpdate(animation));
            progressAnimator.start();

        }

        // 始终触发重绘
        postInvalidate();
    }

    /**
     * Layers are drawn bottom to top: track arc, outer disc, inner disc (blur or white), skin
     * image, then dot and label; later draws cover earlier ones.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (trackPaint == null) {
            return;
        }

        final int width = getWidth();

        float viewWidth = width * 0.6f;

        // Horizontal inset that centers the 60% square, e.g. 200 px on each side of a 1000 px wide
        // view.
        float margin = (width - viewWidth) / 2f;

        // 轨迹起始角度
        int startAngle1 = -180 - (90 - (360 - sweepAngle) / 2);

        // 计算进度对应的角度
        int progressSweepAngle = (int) (displayProgress / maxProgress * sweepAngle);

        // 确保轨迹圆弧的完整性
        RectF arcRect1 = new RectF(margin + ringWidth / 2, topMargin + ringWidth / 2, width - margin - ringWidth / 2, topMargin + viewWidth - ringWidth / 2);
        // With sweepAngle 220, startAngle1 is -180 - (90 - 70) = -200, so the track runs clockwise
        // from -200 to 20 degrees, leaving a 140-degree gap centered at the bottom;
        // displayProgress 45 maps to (int) 99 degrees of progress.
        Path trackPath = new Path();
        trackPath.arcTo(arcRect1, startAngle1, sweepAngle);
        SweepGradient trackGradient = new SweepGradient(width / 2f, topMargin + viewWidth / 2, new int[]{halfProgressStartColor, halfProgressEndColor}, new float[]{0, 1});

        // 创建变换矩阵来旋转修改渐变
        Matrix trackMatrix = new Matrix();
        // A SweepGradient starts at 3 o'clock; rotating it by -200 degrees aligns its start with
        // the arc start, so the arc fades from the start color toward the end color and reaches
        // about 220/360 of the way along the gradient at its end.
        trackMatrix.setRotate(startAngle1, arcRect1.centerX(), arcRect1.centerY());
        trackGradient.setLocalMatrix(trackMatrix);

        trackPaint.setShader(trackGradient);

        canvas.drawPath(trackPath, trackPaint);


        // 计算扣除原点大小后的实际绘制区域
        float outCircleRadius = viewWidth / 2 - ViewUtil.dpToPx(18);
        // The outer disc is 18 dp inside the track radius and the inner disc a further 23 dp in,
        // matching the sizes used in createCircleMask.
        float innerCircleRadius = outCircleRadius - ViewUtil.dpToPx(23);

        // 绘制外层渐变圆（扣除原点）
        LinearGradient outerCircleGradient = new LinearGradient(0, topMargin, 0, topMargin + outCircleRadius * 2, new int[]{outCircleStartColor, outCircleEndColor}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
        // The vertical gradient spans from topMargin over one outer-disc diameter and clamps its
        // edge colors beyond that range.
        circlePaint.setShader(outerCircleGradient);

        canvas.drawCircle(getWidth() / 2f, topMargin + viewWidth / 2, viewWidth / 2 - ViewUtil.dpToPx(18), circlePaint);

        // 绘制内部图片
        // 设置混合模式
        if (blurBitmap != null) {
            // 初始化遮罩画笔
            maskPaint.setColor(Color.WHITE);

            // 绘制遮罩区域
            int layerID = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

            // Inside the saved layer, the white oval mask is stretched to the inner disc's bounds
            // and gives the layer its circular alpha.
            canvas.drawBitmap(circleMask,
                null,
                new RectF(
                    getWidth() / 2 - innerCircleRadius,
                    topMargin + viewWidth / 2 - innerCircleRadius,
                    getWidth() / 2 + innerCircleRadius,
                    topMargin + viewWidth / 2 + innerCircleRadius),
                maskPaint);
            // SRC_IN keeps the blur bitmap only where the mask already has alpha, cropping it to
            // the inner disc; the xfermode is cleared right after so later draws composite
            // normally.
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            // Scales the blur bitmap about the horizontal center of the top edge, then shifts it
            // up by blurOffset pixels, so callers can line it up with the content behind the view.
            blurMatrix.reset();
            blurMatrix.preScale(blurScale, blurScale, getWidth() / 2f, 0f);
            blurMatrix.postTranslate(0f, -blurOffset);
            canvas.drawBitmap(blurBitmap, blurMatrix, maskPaint);
            maskPaint.setXfermode(null);

            // 恢复画布
            canvas.restoreToCount(layerID);

            // A white wash at alpha 0x33, about 20%, drawn over the cropped blur to lighten it.
            int maskColor = 0x33FFFFFF; // 白色带透明度

            maskPaint.setColor(maskColor);

            canvas.drawCircle(
                getWidth() / 2f,
                topMargin + viewWidth / 2,
                innerCircleRadius,
                maskPaint);
        } else {
            // Without a blur bitmap, the white inner disc is drawn with SRC_IN, which keeps it
            // only where the canvas already has alpha from earlier drawing.
            maskPaint.setColor(Color.WHITE);
            // 先绘制形状
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawCircle(getWidth() / 2f, topMargin + viewWidth / 2, innerCircleRadius, maskPaint);
            maskPaint.setXfermode(null);
        }
        // The filter adds anti-aliasing and bitmap filtering to every later draw on this canvas,
        // including the scaled skin image and the dot.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // 扩大图片范围
        float extraSize = ViewUtil.dpToPx(1.5f);
        // 绘制内部图片（扩大范围）
        canvas.drawBitmap(
            innerCircleBitmap,
            null,
            new RectF(
                getWidth() / 2 - innerCircleRadius - extraSize,
                topMargin + viewWidth / 2 - innerCircleRadius - extraSize,
                getWidth() / 2 + innerCircleRadius + extraSize,
                topMargin + viewWidth / 2 + innerCircleRadius + extraSize),
            innerPaint);

        // The progress dot is placed by distance along the track path, so a fraction of the sweep
        // becomes the same fraction of the path length.
        PathMeasure pathMeasure = new PathMeasure(trackPath, false);
        float pathLength = pathMeasure.getLength();
        // A progress angle of zero or less takes the last branch, which pins the dot to the arc
        // start.
        if (progressSweepAngle > 0) {
            // Animated and settled frames differ only in which value places the dot and in whether
            // a label is drawn.
            if (animatedProgress != displayProgress) {
                // 动画进行中：圆点跟随动画进度
                int animatedAngle = (int) (animatedProgress / maxProgress * sweepAngle);
                // Small animated values round down to 0 degrees, e.g. 0.4% gives (int) 0.88 = 0,
                // and then nothing is drawn after the skin image for that frame.
                if (animatedAngle <= 0) {
                    return;
                }
                RectF arcRect2 = new RectF(margin + ringWidth / 2, topMargin + ringWidth / 2, getWidth() - margin - ringWidth / 2, topMargin + viewWidth - ringWidth / 2);

                // 创建渐变效果
                SweepGradient sweepGradient = new SweepGradient(getWidth() / 2f, topMargin + viewWidth / 2, new int[]{0x00FFFFFF, Color.WHITE}, new float[]{0, 0.3f});

                // 创建变换矩阵来旋转修改渐变
                Matrix matrix = new Matrix();
                matrix.setRotate(startAngle1, arcRect2.centerX(), arcRect2.centerY());
                sweepGradient.setLocalMatrix(matrix);

                arcPaint.setShader(sweepGradient);
                Path arcAnimatedPath = new Path();
                arcAnimatedPath.arcTo(arcRect2, startAngle1, sweepAngle);

                Path segment = new Path();
                arcPaint.setStrokeWidth(arcWidth);
                // For animatedAngle 110 the ratio is 0.5, placing the dot halfway along the path;
                // the integer angle means the dot moves in whole-degree steps.
                float progressRatio = animatedAngle / Float.valueOf(sweepAngle);
                float progressLength = pathLength * progressRatio;
                pathMeasure.getSegment(0, progressLength, segment, true);

                float stop = 0.1f;


                Path seg2 = new Path();
                pathMeasure.getSegment(progressLength - stop, progressLength, seg2, true);


                // 绘制白色小圆点
                float[] position = new float[2];
                // getPosTan gives the point at that distance, where the white outer dot and a
                // smaller dot in the outer-circle end color are drawn.
                pathMeasure.getPosTan(progressLength, position, null);
                dotPaint.setColor(Color.WHITE);
                canvas.drawCircle(position[0], position[1], dotOuterRadius, dotPaint);
                dotPaint.setColor(outCircleEndColor);
                canvas.drawCircle(position[0], position[1], dotInnerRadius, dotPaint);
            } else {
                RectF arcRect2 = new RectF(margin + ringWidth / 2, topMargin + ringWidth / 2, getWidth() - margin - ringWidth / 2, topMargin + viewWidth - ringWidth / 2);

                // 创建渐变效果
                SweepGradient sweepGradient = new SweepGradient(getWidth() / 2f, topMargin + viewWidth / 2, new int[]{0x00FFFFFF, Color.WHITE, Color.WHITE}, new float[]{0, 0.3f, 1});

                // 创建变换矩阵来旋转修改渐变
                Matrix matrix = new Matrix();
                matrix.setRotate(startAngle1, arcRect2.centerX(), arcRect2.centerY());
                sweepGradient.setLocalMatrix(matrix);

                arcPaint.setShader(sweepGradient);
                Path arcAnimatedPath = new Path();
                arcAnimatedPath.arcTo(arcRect2, startAngle1, sweepAngle);

                Path segment = new Path();
                arcPaint.setStrokeWidth(arcWidth);
                float progressRatio = progressSweepAngle / Float.valueOf(sweepAngle);
                float progressLength = pathLength * progressRatio;
                pathMeasure.getSegment(0, progressLength, segment, true);

                float stop = 0.1f;


                Path seg2 = new Path();
                pathMeasure.getSegment(progressLength - stop, progressLength, seg2, true);


                // 绘制白色小圆点
                float[] position = new float[2];
                pathMeasure.getPosTan(progressLength, position, null);
                dotPaint.setColor(Color.WHITE);
                canvas.drawCircle(position[0], position[1], dotOuterRadius, dotPaint);
                dotPaint.setColor(outCircleEndColor);
                canvas.drawCircle(position[0], position[1], dotInnerRadius, dotPaint);

                // The label goes right of the dot above 50%, left of it below 50%, and centered
                // above it at exactly 50%, keeping the text toward the outside of the arc.
                if (displayProgress > 50) {
                    // 在点右侧绘制百分比文本
                    canvas.drawText(displayProgress + "%", position[0] + ViewUtil.dpToPx(10), position[1] - ViewUtil.dpToPx(2), strokeTextPaint);
                    canvas.drawText(displayProgress + "%", position[0] + ViewUtil.dpToPx(10), position[1] - ViewUtil.dpToPx(2), textPaint);
                } else if (displayProgress < 50) {
                    // 在点左侧绘制百分比文本
                    float textWidth = textPaint.measureText(displayProgress + "%");
                    // Subtracting the measured text width makes the label end 10 dp before the dot
                    // rather than starting there.
                    canvas.drawText(displayProgress + "%", position[0] - ViewUtil.dpToPx(10) - textWidth, position[1] - ViewUtil.dpToPx(2), strokeTextPaint);
                    canvas.drawText(displayProgress + "%", position[0] - ViewUtil.dpToPx(10) - textWidth, position[1] - ViewUtil.dpToPx(2), textPaint);
                } else {
                    // 在点上方居中绘制百分比文本
                    float textWidth = textPaint.measureText(displayProgress + "%");
                    String text = displayProgress + "%";
                    float halfTextWidth = textWidth / 2;
                    // The dot's outer radius plus 2 dp lifts the centered label's baseline clear
                    // of the dot.
                    canvas.drawText(text, position[0] - halfTextWidth, position[1] - dotOuterRadius - ViewUtil.dpToPx(2), strokeTextPaint);
                    canvas.drawText(displayProgress + "%", position[0] - halfTextWidth, position[1] - dotOuterRadius - ViewUtil.dpToPx(2), textPaint);
                }
            }
        } else {
            // At zero or negative progress the length below is 0, so the dot sits at the arc start
            // and the label is drawn to its left on the dot's baseline, without the 2 dp lift used
            // elsewhere.
            RectF arcRect2 = new RectF(margin + ringWidth / 2, topMargin + ringWidth / 2, getWidth() - margin - ringWidth / 2, topMargin + viewWidth - ringWidth / 2);

            // 创建渐变效果
            SweepGradient sweepGradient = new SweepGradient(getWidth() / 2f, topMargin + viewWidth / 2, new int[]{0x00FFFFFF, Color.WHITE, Color.WHITE}, new float[]{0, 0.3f, 1});

            // 创建变换矩阵来旋转修改渐变
            Matrix matrix = new Matrix();
            matrix.setRotate(startAngle1, arcRect2.centerX(), arcRect2.centerY());
            sweepGradient.setLocalMatrix(matrix);

            arcPaint.setShader(sweepGradient);
            Path arcAnimatedPath = new Path();
            arcAnimatedPath.arcTo(arcRect2, startAngle1, sweepAngle);

            Path segment = new Path();
            arcPaint.setStrokeWidth(arcWidth);

            float progressLength = pathLength * 0 / Float.valueOf(sweepAngle);
            pathMeasure.getSegment(0, progressLength, segment, true);

            float stop = 0.1f;


            Path seg2 = new Path();
            pathMeasure.getSegment(progressLength - stop, progressLength, seg2, true);


            // 绘制白色小圆点
            float[] position = new float[2];
            pathMeasure.getPosTan(progressLength, position, null);
            dotPaint.setColor(Color.WHITE);
            canvas.drawCircle(position[0], position[1], dotOuterRadius, dotPaint);
            dotPaint.setColor(outCircleEndColor);
            canvas.drawCircle(position[0], position[1], dotInnerRadius, dotPaint);
            // 在点左侧绘制百分比文本
            float textWidth = textPaint.measureText(displayProgress + "%");
            canvas.drawText(displayProgress + "%", position[0] - ViewUtil.dpToPx(10) - textWidth, position[1], strokeTextPaint);
            canvas.drawText(displayProgress + "%", position[0] - ViewUtil.dpToPx(10) - textWidth, position[1], textPaint);
        }
    }


    /**
     * Supplying a bitmap switches onDraw to the masked blur branch; passing null returns it to the
     * plain white inner disc.
     */
    public void setBlurView(Bitmap blurBitMap) {
        this.blurBitmap = blurBitMap;
        invalidate();
    }

    /**
     * The listener is invoked only from handleCircleClick, after the throttle and inner-disc
     * checks pass.
     */
    public void setInputClickListener(HomeWeightView.OnInputClickListener inputClickListener) {
        clickListener = inputClickListener;
    }
}
