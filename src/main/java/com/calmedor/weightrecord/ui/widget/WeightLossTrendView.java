/*
 * Draws a weekly weight-loss chart: a dashed week grid, a shaded band between a low and a high
 * target curve, a gradient curve for the current weight with a label at its end, and a start dot
 * at the top left. Each curve is 601 points of a scaled tanh that drops from the top margin to a
 * depth set by weight over maxWeight. onSizeChanged must run before drawing, since it sets
 * chartHeight and the width-based gradients. setTrendData stores the data and flags an animation,
 * which onDraw starts once it has built currentPath; the animation moves a caller-supplied view
 * along that path while a second view shifts from pink to orange.
 */
package com.calmedor.weightrecord.ui.widget;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.component.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class WeightLossTrendView extends View {
    private static final String TAG = "WeightLossTrendView";
    private Context context;
    private Paint axisPaint, gridPaint;// 坐标轴,网格(垂直线)
    private Paint textPaint;// 文字
    private Paint currentLinePaint, fillPaint;// 主曲线,区间填充
    private Path lowPath, highPath;//低,高位路径
    private Paint outerDotPaint, innerDotPaint;// 曲线开始位置的大圆+小圆
    private Paint endPaint;// 橙色圆点
    private Path fillPath;
    private RoundLinearLayout animView;// 执行动画时沿曲线移动的视图
    private RoundLinearLayout animPointView;// 执行动画时渐变颜色的视图
    /**
     * The defaults are replaced in initDimens by 7dp and 8dp in pixels, and onDraw also uses
     * leftMargin as the right margin.
     */
    private float leftMargin = 21f, topMargin = 24f;// 曲线左/上间距

    private List<PointF> lowPoints;
    private List<PointF> highPoints;
    private List<PointF> currentPoints;
    /**
     * Replaced by 4dp and 8dp in initDimens, so the white outer circle drawn under the pink inner
     * one shows as a ring.
     */
    private float innerDotRadius = 12f, outerDotRadius = 12f;
    /**
     * Y of the horizontal axis; onSizeChanged sets it to the view height minus topMargin, so this
     * default only holds before the first size change.
     */
    private float chartHeight = 400f;
    /**
     * Number of week columns and also the x range given to tanhCurve, so each curve reaches its
     * full depth at the last week; it must be positive.
     */
    private int weekTotal = 10;
    private float minWeight = 3.5f;
    /**
     * Curves are scaled by weight/maxWeight, so a weight equal to maxWeight ends exactly on the
     * axis line.
     */
    private float maxWeight = 18.5f;
    private float lowWeight = 8.5f;
    private float highWeight = 12.5f;
    private float currentWeight = 11.5f;
    private Path currentPath;
    private int viewWidth;
    private int viewHeight;
    private String targetLabel;
    /**
     * Any value above zero makes onDraw draw the current-weight curve and its label; setTrendData
     * sets it to 1.
     */
    private float animProgress = 0f;
    /**
     * Set by setTrendData and cleared when the path animation starts, so each data set launches it
     * once.
     */
    private boolean pendingAnim = false;

    public WeightLossTrendView(Context context) {
        this(context, null, 0);
    }

    public WeightLossTrendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeightLossTrendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Samples one Bezier curve of degree pts.size()-1 that uses all pts as control points,
     * evaluating each u with bezierPoint, and traces the samples into path as a polyline. The step
     * is 0.005 (about 201 samples) for ten or more control points, otherwise 1/600 (about 601).
     */
    private ArrayList<PointF> bezierCurve(Path path, List<PointF> pts) {
        path.reset();
        ArrayList<PointF> points = new ArrayList<>();
        final int N = pts.size() - 1;
        float delta = 0.0f;
        if (pts.size() >= 10)
            delta = 0.005f;
        else
            delta = 1.0f / 600f;

        for (float u = 0; u <= 1; u += delta) {
            PointF p = new PointF(
                    bezierPoint(N, 0, u, true, pts),
                    bezierPoint(N, 0, u, false, pts));
            points.add(p);
            if(points.size()==1) {
                path.moveTo(points.get(0).x,points.get(0).y);
            }else {
                path.lineTo(p.x,p.y);
            }
        }

        return points;
    }

    /**
     * Rebuilds path as straight segments joining pts in order; an empty list leaves the path
     * empty.
     */
    private void buildLinePath(Path path, List<PointF> pts) {
        path.reset();
        for (int i = 0; i < pts.size(); i++) {
            PointF p = pts.get(i);
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }

        }
    }

    /**
     * Takes points in pairs as control point and end point of quadratic segments, starting at the
     * first point. For five points it adds quads (p0,p1) and (p2,p3), then a straight line to p4.
     * The first quad's control point equals its start point, and the list must not be empty.
     */
    private void buildQuadPath(Path path, List<PointF> pts) {
        path.reset();
        int qmax = pts.size() / 2;
        path.moveTo(pts.get(0).x, pts.get(0).y);
        for (int i = 0; i < qmax * 2; i = i + 2) {
            path.quadTo(pts.get(i).x, pts.get(i).y, pts.get(i + 1).x, pts.get(i + 1).y);
        }
        if (pts.size() % 2 > 0) {
            path.lineTo(pts.get(pts.size() - 1).x, pts.get(pts.size() - 1).y);
        }
    }

    /**
     * Returns 601 evenly spaced points across weekAllWidth from leftMargin, with y measured down
     * from topMargin by tanhCurve. The depth is weight/maxWeight of the space between topMargin
     * and the axis: weight 12.5, maxWeight 18.5 and 400 px of space give a final drop of about 270
     * px.
     */
    private List<PointF> curvePoints(float weekAllWidth, float weight) {
        List<PointF> points = new ArrayList<>();
        final int N = 600;
        float bottomHeight = chartHeight - topMargin;
        final float vertexY = weight / maxWeight * bottomHeight;

        for (int i = 0; i <= N; i++) {
            // Fraction 0..1 of the way across; scaled by weekTotal it becomes the week position
            // passed to tanhCurve.
            double per = i * 1.0f / N;
            float x = (float) (leftMargin + weekAllWidth * per);
            float y = tanhCurve(per * weekTotal, weekTotal, vertexY)
                    + topMargin;
            points.add(new PointF(x, y));
        }

        return points;
    }

    /**
     * Since tanh is odd, this is maxY·tanh(2x/maxX)/tanh(2), which maps 0..maxX onto 0..maxY:
     * steep at first, flattening later, and exactly maxY at maxX. With maxX 10 and x 5 the ratio
     * is tanh(1)/tanh(2), about 0.79, so halfway across the curve has covered 79% of its drop.
     */
    private float tanhCurve(double xMax, int maxX, float maxY) {
        return (float) (maxY
                * (-1 * Math.tanh((-2 * xMax) / maxX))
                / Math.tanh(2));
    }

    /**
     * De Casteljau recursion for one coordinate: it blends the degree n-1 curves over points
     * i..i+n-1 and i+1..i+n by (1-u) and u, ending in linear interpolation between two neighbours.
     * Each level branches twice, so the work grows as 2^n per sample.
     */
    private float bezierPoint(int n, int i, float u, boolean isX, List<PointF> pts) {
        float p = 0.0f;
        if (n == 1) {
            if (isX)
                p = (1 - u) * pts.get(i).x + u * pts.get(i + 1).x;
            else
                p = (1 - u) * pts.get(i).y + u * pts.get(i + 1).y;
        } else {
            p = (1 - u) * bezierPoint(n - 1, i, u, isX, pts) + u * bezierPoint(n - 1, i + 1, u, isX, pts);
        }

        return p;
    }

    private void init(Context context) {
        this.context = context;
        initDimens();
        initPaints();
    }

    /**
     * Converts the margins and dot radii from dp to pixels.
     */
    private void initDimens() {
        leftMargin = ViewUtil.dpToPx(7);
        topMargin = ViewUtil.dpToPx(8);
        innerDotRadius = ViewUtil.dpToPx(4);
        outerDotRadius = ViewUtil.dpToPx(8);
    }

    /**
     * Text size and the axis and grid stroke widths are raw pixels, unlike the dp-based curve
     * width and shadow offset.
     */
    private void initPaints() {
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(36);

        axisPaint = new Paint();
        axisPaint.setColor(Color.parseColor("#0D000000"));
        axisPaint.setAntiAlias(true);
        axisPaint.setStrokeWidth(3);

        gridPaint = new Paint();
        gridPaint.setColor(Color.parseColor("#0D000000"));
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(3);
        // Dashes 10 px on and 5 px off for the vertical week lines.
        gridPaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));

        currentLinePaint = new Paint();
        currentLinePaint.setAntiAlias(true);
        currentLinePaint.setStrokeWidth(ViewUtil.dpToPx(6));
        currentLinePaint.setStyle(Paint.Style.STROKE);
        // Soft shadow offset 8dp below the current-weight curve.
        currentLinePaint.setShadowLayer(10.f, 0,
                ViewUtil.dpToPx(8),
                Color.parseColor("#1AFDA9D0"));

        outerDotPaint = new Paint();
        outerDotPaint.setAntiAlias(true);
        outerDotPaint.setStyle(Paint.Style.FILL);
        outerDotPaint.setColor(Color.parseColor("#FFFFFF"));

        innerDotPaint = new Paint();
        innerDotPaint.setAntiAlias(true);
        innerDotPaint.setStyle(Paint.Style.FILL);
        innerDotPaint.setColor(Color.parseColor("#FF2B8D"));

        endPaint = new Paint();
        endPaint.setAntiAlias(true);
        endPaint.setStyle(Paint.Style.FILL);
        endPaint.setColor(Color.parseColor("#FFCC6A"));

        // The shader is attached in onSizeChanged because its gradient spans the view width.
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        initPaths();
    }

    private void initPaths() {
        lowPath = new Path();
        highPath = new Path();
        fillPath = new Path();
        currentPath = new Path();
        lowPoints = new ArrayList<>();
        highPoints = new ArrayList<>();
        currentPoints = new ArrayList<>();
    }

    /**
     * Sets animPointView's fill from the animator's current fraction on each frame, so the colour
     * change follows the same decelerating timing as the movement.
     */
    private void onColorUpdate(ArgbEvaluator evaluator, int start, int end, ValueAnimator va) {
        int intValue = (int) evaluator.evaluate(va.getAnimatedFraction(), start, end);
        animPointView.setSolidColor(intValue);
    }

    private void startAnimation() {
        int startColor = Color.parseColor("#FF2B8D");
        int endColor = Color.parseColor("#FFCC6A");

        // Nothing happens until a view has been supplied and onDraw has built currentPath.
        if (animView == null) {
            return;
        }

        if(currentPath.isEmpty()){
            return;
        }

        animView.setVisibility(VISIBLE);
        // The path-based ObjectAnimator.ofFloat needs API 21; it writes translationX and
        // translationY from points on currentPath for one second, so animView follows the curve in
        // view coordinates, offset from its own layout position.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ArgbEvaluator colorEvaluator = new ArgbEvaluator();
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(animView, "translationX",
                    "translationY", currentPath);
            objectAnimator.setDuration(1000);
            objectAnimator.setInterpolator(new DecelerateInterpolator());
            objectAnimator.addUpdateListener(va -> onColorUpdate(colorEvaluator, startColor, endColor, va));
            objectAnimator.start();
            // Cleared only here, so below API 21 the flag stays set and later draws call this
            // method again.
            pendingAnim = false;
        }

    }

    /**
     * Stores the chart values and both animated views, then requests a redraw; the animation
     * starts from that draw because currentPath is only built in onDraw.
     */
    public void setTrendData(int weekTotal, float currentWeight, float lowWeight,
                             float highWeight, float minWeight, float maxWeight, String targetLabel, RoundLinearLayout animView, RoundLinearLayout animPointView) {
        this.weekTotal = weekTotal;
        this.currentWeight = currentWeight;
        this.lowWeight = lowWeight;
        this.highWeight = highWeight;
        this.minWeight = minWeight;
        this.maxWeight = maxWeight;
        this.targetLabel = targetLabel;
        this.animView = animView;
        this.animPointView = animPointView;
        this.animProgress = 1f;
        this.pendingAnim = true;
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float leftMargin = this.leftMargin;
        float rightMargin = this.leftMargin;
        // Both sides use the same margin: a 1000 px view with a 20 px margin leaves 960 px for the
        // weeks.
        float weekAllWidth = viewWidth - (leftMargin + rightMargin);
        float everyWeekWidth = weekAllWidth / weekTotal;
        canvas.drawLine(0, chartHeight, viewWidth, chartHeight, axisPaint);
        // Draws weekTotal+1 dashed lines so each week column has a boundary on both sides.
        for (int i = 0; i <= weekTotal; i++) {
            canvas.drawLine(leftMargin + everyWeekWidth * i, 0, leftMargin + everyWeekWidth * i, chartHeight, gridPaint);
        }

        lowPoints.clear();
        lowPoints.addAll(curvePoints(weekAllWidth, lowWeight));
        buildLinePath(lowPath, lowPoints);

        highPoints.clear();
        highPoints.addAll(curvePoints(weekAllWidth, highWeight));
        buildLinePath(highPath, highPoints);

        // Follows the low curve from left to right and then the high curve back from right to
        // left; filling closes the shape back to the first low point.
        fillPath.reset();
        fillPath.addPath(lowPath);
        for (int i = highPoints.size() - 1; i >= 0; i--) {
            fillPath.lineTo(highPoints.get(i).x, highPoints.get(i).y);
        }

        canvas.drawPath(fillPath, fillPaint);

        if (animProgress > 0) {
            currentPoints.clear();
            currentPoints.addAll(curvePoints(weekAllWidth, currentWeight));
            // End of the curve, where the target label is anchored.
            PointF p = currentPoints.get(currentPoints.size() - 1);
            buildLinePath(currentPath, currentPoints);
            canvas.drawPath(currentPath, currentLinePaint);
            // Point index reached at the current progress; with progress 1 and 601 points this is
            // 601, so p2 is the last point.
            int step = (int) (currentPoints.size() * animProgress);
            PointF p2 = currentPoints.get(step - 1);
            float y = p.y;
            // p.y is topMargin plus the drop, so this holds when the drop is under topMargin. The
            // label then goes below the end by the outer radius plus 12dp; otherwise it goes above
            // by the outer radius plus 2dp.
            if(p.y<topMargin*2){
                y = y + outerDotRadius + ViewUtil.dpToPx(12);
            }else{
                y = y - outerDotRadius - ViewUtil.dpToPx(2);
            }

            // The paint is right-aligned, so the text ends at the view's right edge.
            canvas.drawText(targetLabel, viewWidth, y, textPaint);
        }

        // The start dot sits half an inner radius right of and below the curve origin at
        // (leftMargin, topMargin).
        float centerOffset = innerDotRadius / 2;
        canvas.drawCircle(leftMargin + centerOffset, topMargin + centerOffset, outerDotRadius, outerDotPaint);
        canvas.drawCircle(leftMargin + centerOffset, topMargin + centerOffset, innerDotRadius, innerDotPaint);
        // Runs after currentPath was filled in this pass, which the animation needs.
        if(pendingAnim){
            startAnimation();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The axis sits topMargin above the bottom edge, so curves span topMargin..chartHeight.
        chartHeight = h - topMargin;

        int startColor = Color.parseColor("#33FDA9D0");
        int endColor = Color.parseColor("#0DFDA9D0");
        // The band fill fades horizontally from a stronger to a fainter translucent pink across
        // the full width.
        LinearGradient gradient = new LinearGradient(0, 0, viewWidth, 0, new int[]{startColor, endColor}, new float[]{0, 1}, Shader.TileMode.CLAMP);
        fillPaint.setShader(gradient);

        startColor = Color.parseColor("#FF2B8D");
        endColor = Color.parseColor("#FFCC6A");
        // The current-weight curve goes from pink at the left to orange at the right, the same
        // colours animated on animPointView.
        gradient = new LinearGradient(0, 0, viewWidth, 0, new int[]{startColor, endColor}, new float[]{0, 1}, Shader.TileMode.CLAMP);
        currentLinePaint.setShader(gradient);
    }
}
