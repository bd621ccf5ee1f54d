/*
 * Draws a scrollable, animated line chart onto a Canvas: dashed reference lines with value labels,
 * an optional goal line, date labels along the bottom, a smoothed Bézier curve with a translucent
 * fill, and dots with value text. onDrawData is the per-frame entry point. It reads the ChartData
 * from chartBaseView, draws only the first LineChartData, recomputes the visible min/max and
 * starts the shared y-range, x-width and dot animations, then calls the drawing helpers in a fixed
 * order. Point positions come from LineChartData.getX/getY, which read those animations, minus the
 * viewport's horizontal scroll.
 */
package com.calmedor.weightrecord.ui.view.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.UserSettingSharePreference;
import com.calmedor.weightrecord.ui.skin.SkinResourceManager;
import com.calmedor.weightrecord.ui.view.chart.ChartBaseView;
import com.calmedor.weightrecord.ui.view.chart.ChartView;
import com.calmedor.weightrecord.ui.view.chart.ViewAnimation;
import com.calmedor.weightrecord.ui.view.chart.ViewDotAnimation;
import com.calmedor.weightrecord.ui.view.chart.ViewXAnimation;
import com.calmedor.weightrecord.ui.view.chart.datasets.ChartData;
import com.calmedor.weightrecord.ui.view.chart.datasets.Entry;
import com.calmedor.weightrecord.ui.view.chart.datasets.LineChartData;
import com.calmedor.weightrecord.ui.view.chart.scroll.ViewPortHandler;
import com.calmedor.weightrecord.util.ResourceUtils;
import com.calmedor.weightrecord.util.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Each Paint is created once and reused every frame. Helpers such as drawBackgroundLine and
 * drawTarget change the style, color and path effect of the shared mRenderDashLine, so each
 * drawing step sets what it needs before it draws.
 */
public class LineRenderer extends Renderer {
    //曲线的path
    protected Path cubicPath = new Path();
    //曲线背景的path
    protected Path cubicFillPath = new Path();

    //用来画线
    protected Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //用来画背景
    protected Paint mRenderPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //用来画表格虚线
    protected Paint mRenderDashLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    //用来画表格文字
    protected Paint mRenderDashText = new Paint(Paint.ANTI_ALIAS_FLAG);
    //用来画表格下方文字
    protected Paint mRenderDateText1 = new Paint(Paint.ANTI_ALIAS_FLAG);

    //用来画表格下方文字
    protected Paint mRenderDateText2 = new Paint(Paint.ANTI_ALIAS_FLAG);

    //用来画圆形的文本
    protected Paint mCircleTextText2 = new Paint(Paint.ANTI_ALIAS_FLAG);

    //用来画圆
    protected Paint mRenderCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
    //没有数据显示
    protected Paint mRenderNotData = new Paint(Paint.ANTI_ALIAS_FLAG);
    //曲线宽度
    private float mLineWidth = ResourceUtils.getDimension(R.dimen.qb_px_2);
    //圆点半径
    private float mCircieRadius = ResourceUtils.getDimension(R.dimen.qb_px_2);
    /**
     * Radius of the white, shadowed ring drawn under each data dot; the theme-colored dot on top
     * uses mCircieRadius.
     */
    private float mCircieOutsideRadius = ResourceUtils.getDimension(R.dimen.qb_px_4);

    //最大速度
    private float mMaxVelocity = DensityUtils.dp2px(MainApplication.mContext, 1080) * 1.5f;
    //贝塞尔曲线平滑度
    private float smoothness = 0.35f;
    /**
     * The application context, used for dp/sp conversion and the window service. The theme color
     * in the next field is read through it once, so a skin change after construction does not
     * reach this renderer.
     */
    private Context mContext = MainApplication.mContext;

    //主题颜色
    private int mThemeColor = SkinResourceManager.getInstance(mContext).getSkinFormId().getSkinColor();
    //体重目标值
    private float userTarget;

    /**
     * Cached from chartBaseView in the constructor. viewAnimation moves the visible min/max value
     * range, viewXAnimation moves the item width and offset, and viewDotAnimation grows a ripple
     * around one dot.
     */
    private ViewAnimation viewAnimation;
    private ViewXAnimation viewXAnimation;
    private ViewDotAnimation viewDotAnimation;


    /**
     * Only sets up the paints and caches values: the user target and the three animations are read
     * here once, so later changes to the stored target are not seen by this instance.
     */
    public LineRenderer(ViewPortHandler viewPortHandler, ChartBaseView chartBaseView) {
        super(viewPortHandler, chartBaseView);
        mRenderPaint.setColor(mThemeColor);
        mRenderPaint.setStrokeWidth(mLineWidth);
        mRenderPaint.setAntiAlias(true);

        //绘制背景图的属性
        mRenderPathPaint.setColor(mThemeColor);
        mRenderPathPaint.setAntiAlias(true);

        mRenderCircle.setStyle(Paint.Style.FILL);
        mRenderCircle.setAntiAlias(true);

        mRenderDashLine.setAntiAlias(true);
        // This text size also serves as a vertical offset in drawBackgroundLine, and it sizes the
        // target label that drawTarget draws with this same paint.
        mRenderDashLine.setTextSize(DensityUtils.sp2px(MainApplication.mContext, 10));
        mRenderDashLine.setColor(Color.parseColor("#cdcdcd"));


        mRenderDashText.setAntiAlias(true);
        mRenderDashText.setColor(Color.parseColor("#cdcdcd"));
        mRenderDashText.setTextSize(DensityUtils.sp2px(mContext, 10));

        mRenderDateText1.setAntiAlias(true);
        mRenderDateText1.setColor(Color.parseColor("#323232"));
        mRenderDateText1.setTextSize(DensityUtils.sp2px(mContext, 12));

        //没有数据的时候的画笔
        mRenderNotData.setAntiAlias(true);
        mRenderNotData.setColor(Color.GRAY);
        mRenderNotData.setTextSize(DensityUtils.sp2px(mContext, 16));

        mRenderDateText2.setAntiAlias(true);
        mRenderDateText2.setColor(Color.parseColor("#7f323232"));
        mRenderDateText2.setTextSize(DensityUtils.sp2px(mContext, 11));


        //绘制圆形上面的文字
        mCircleTextText2.setAntiAlias(true);
        mCircleTextText2.setColor(mThemeColor);
        mCircleTextText2.setTextSize(DensityUtils.sp2px(mContext, 14));

        //获取目标值
        userTarget = UserSettingSharePreference.getUserTarget();

        viewAnimation = chartBaseView.getViewAnimation();
        viewXAnimation = chartBaseView.getViewXAnimation();
        viewDotAnimation = chartBaseView.getViewDotAnimation();

    }

    /**
     * Turns n screen points into a flat list of 3n-2 points for cubic segments: anchors sit at
     * indices 0, 3, 6, …, and the two control points of each segment come just before its end
     * anchor. For example, 2 points give [P0, c1, c2, P1].
     */
    private List<PointF> computeBesselPoints(List<PointF> list) {
        List<PointF> resultPoint = new ArrayList<>();
        int length = list.size();

        // With fewer than two points the list stays empty, so measurePath builds an empty path and
        // a lone value is shown only by its dot.
        if (length < 2)
            return resultPoint;

        resultPoint.clear();
        for (int i = 0; i < length; i++) {
            if ((i == 0) || (i == length - 1)) {
                computeUnMonotonePoints(i, list, resultPoint);
            } else {
                //上一个点
                PointF P0 = list.get(i - 1);
                //当前点
                PointF P1 = list.get(i);
                //下一个点
                PointF P2 = list.get(i + 1);
                // The product is zero or positive when P1 is a peak, a valley, or level with a
                // neighbor. Example: y values 10, 20, 15 give 10*5=50, a peak. Y values 10, 20, 30
                // give 10*(-10)=-100, which is monotone.
                float X = (P1.y - P0.y) * (P1.y - P2.y);

                // Peaks and level points get horizontal control points, so the curve never
                // overshoots past them. Strictly rising or falling points get sloped control
                // points.
                if (X >= 0) {
                    computeUnMonotonePoints(i, list, resultPoint);
                } else {
                    computeMonotonePoints(i, list, resultPoint);
                }
            }
        }
        return resultPoint;
    }

    /**
     * 计算非单调点（波峰波谷点）
     *
     * @param i
     * @param list
     * @param resultPoint
     */
    private void computeUnMonotonePoints(int i, List<PointF> list, List<PointF> resultPoint) {
        // The first anchor adds itself and one control point at the same height, a fraction
        // (smoothness) of the way to the next point. Example: P0=(0,10), P1=(100,10) gives a
        // control point at (35,10).
        if (i == 0) {
            PointF P0 = list.get(0);
            PointF P1 = list.get(1);
            //起点控制点就是自己
            resultPoint.add(P0);

            float x = P0.x + (P1.x - P0.x) * smoothness;
            float y = P0.y;
            PointF P0_2 = new PointF(x, y);
            //起点第二控制点就是自己向前一点的点
            resultPoint.add(P0_2);
        } else if (i == list.size() - 1) {
            // The last anchor is added after its incoming control point, which sits at its own
            // height 35% of the gap back toward the previous point. Example: (0,10), (100,10)
            // gives (65,10).
            PointF Pn_1 = list.get(i - 1);
            //n_1 的第一个控制点
            PointF Pn_1_1 = new PointF(list.get(i).x - (list.get(i).x - Pn_1.x) * smoothness, list.get(i).y);
            resultPoint.add(Pn_1_1);
            PointF Pn = list.get(i);
            resultPoint.add(Pn);
        } else {
            // A middle peak or valley gets three entries in order, incoming control, anchor and
            // outgoing control. This keeps the stride-3 layout that measurePath relies on.
            PointF P0 = list.get(i - 1);
            PointF P1 = list.get(i);
            PointF P2 = list.get(i + 1);
            PointF P1_1 = new PointF(P1.x - (P1.x - P0.x) * smoothness, P1.y);
            resultPoint.add(P1_1);
            resultPoint.add(P1);
            PointF P1_3 = new PointF(P1.x + (P2.x - P1.x) * smoothness, P1.y);
            resultPoint.add(P1_3);
        }
    }

    /**
     * 计算单调点（非波峰波谷点）
     *
     * @param i
     * @param list
     * @param resultPoint
     */
    private void computeMonotonePoints(int i, List<PointF> list, List<PointF> resultPoint) {
        //上一个点
        PointF P0 = list.get(i - 1);
        //当前点
        PointF P1 = list.get(i);
        //下一个点
        PointF P2 = list.get(i + 1);

        //k
        float k = (P2.y - P0.y) / (P2.x - P0.x);
        //将两个控制点控制在 P1 完成之间
        //b
        float b = list.get(i).y - k * list.get(i).x;

        //控制点1
        PointF P1_1 = new PointF();
        //让控制点1 的x在P0和P1之间
        P1_1.x = P1.x - (P1.x - (P0.y - b) / k) * smoothness;
        // The tangent through P1 has slope k, the slope from P0 to P2, and (P0.y - b) / k is where
        // it reaches P0's height. k is never zero here, because a monotone P1 lies strictly
        // between P0.y and P2.y. Example: P0=(0,10), P1=(100,20), P2=(200,30) give k=0.1, b=10 and
        // a crossing at x=0, so x=100-100*0.35=65 and y=16.5. If the crossing falls left of P0, x
        // is pulled back to a point inside P0..P1.
        if (P1_1.x < P0.x)
            P1_1.x = P0.x + (P1.x - P0.x) / 2 * smoothness;
        //计算y
        P1_1.y = k * P1_1.x + b;
        // Clamps the control point's y between P0.y and P1.y, for either direction of slope, so
        // the segment cannot bulge past its end points. Example: 16.5 lies between 10 and 20 and
        // is kept.
        if (k > 0) {
            if (P1_1.y > P1.y)
                P1_1.y = P1.y;
            else if (P1_1.y < P0.y)
                P1_1.y = P0.y;
        }
        if (k < 0) {
            if (P1_1.y < P1.y)
                P1_1.y = P1.y;
            else if (P1_1.y > P0.y)
                P1_1.y = P0.y;
        }
        // Adds the incoming control point before the anchor so the stride-3 order holds.
        resultPoint.add(P1_1);
        resultPoint.add(P1);
        //控制点2
        PointF P1_2 = new PointF();
        // The outgoing control point sits 35% of the way toward P2 along the same tangent. In the
        // example above it is x=135, y=0.1*135+10=23.5.
        P1_2.x = P1.x + (P2.x - P1.x) * smoothness;
        P1_2.y = k * P1_2.x + b;

        // Clamps y between P1.y and P2.y (23.5 lies in 20..30), so the next segment also stays
        // monotone.
        if (k > 0) {
            if (P1_2.y > P2.y)
                P1_2.y = P2.y;
            else if (P1_2.y < P1.y)
                P1_2.y = P1.y;
        }
        if (k < 0) {
            if (P1_2.y < P2.y)
                P1_2.y = P2.y;
            else if (P1_2.y > P1.y)
                P1_2.y = P1.y;
        }
        resultPoint.add(P1_2);
    }

    /**
     * 计算path
     *
     * @param list
     * @param lineChartData
     * @param mScrollX
     * @return
     */
    private Path measurePath(List<Entry> list, LineChartData lineChartData, float mScrollX) {
        Path path = new Path();

        List<PointF> points = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // x is the animated column position shifted by the current scroll, so points left of
            // the viewport get negative x. y comes from the animated value range.
            PointF pointF = new PointF(lineChartData.getX(viewXAnimation, list.get(i).getPosition()) - mScrollX,
                    lineChartData.getY(viewAnimation, list.get(i).getWeight()));
            points.add(pointF);
        }
        List<PointF> poi = computeBesselPoints(points);

        // Walks the anchors in steps of 3, joining each to the one before through the two control
        // points between them. Example: 3 points give 7 entries, so it does moveTo(0),
        // cubicTo(1,2,3), then cubicTo(4,5,6).
        for (int i = 0; i < poi.size(); i = i + 3) {

            if (i == 0) {
                path.moveTo(poi.get(i).x, poi.get(i).y);
            } else {
                path.cubicTo(poi.get(i - 2).x, poi.get(i - 2).y, poi.get(i - 1).x, poi.get(i - 1).y, poi.get(i).x, poi.get(i).y);
            }
        }
        return path;
    }

    @Override
    public void onDrawData(Canvas canvas) {
        // Runs on every frame. The order below matters: the grid is drawn first, the curve last,
        // so the curve and its dots sit on top.
        ChartData chartData = chartBaseView.getChartData();

        if (chartData == null) {
            return;
        }

        if (chartData.getmDataSets() == null || chartData.getmDataSets().isEmpty()) {
            Paint.FontMetrics metrics = mRenderNotData.getFontMetrics();
            // (bottom-top)/2 - bottom moves the baseline so the text's vertical middle lands at
            // mYMax/2, the middle of the chart height.
            float rawHeight = (metrics.bottom - metrics.top) / 2 - metrics.bottom + chartData.getmYMax() / 2;
            String showText = "暂无体重信息";
            // The body-type code picks the empty-chart message. Type 3001 and any code not listed
            // keep the default text.
            if (chartData.getBodyType() == 3002) {
                showText = "暂无胸围信息";
            } else if (chartData.getBodyType() == 3003) {
                showText = "暂无腰围信息";
            } else if (chartData.getBodyType() == 3004) {
                showText = "暂无臀围信息";
            } else if (chartData.getBodyType() == 3005) {
                showText = "暂无上臂围信息";
            } else if (chartData.getBodyType() == 3006) {
                showText = "暂无大腿围信息";
            } else if (chartData.getBodyType() == 3007) {
                showText = "暂无小腿围信息";
            }
            canvas.drawText(showText, (chartBaseView.getWidth() / 2.0f) - (mRenderNotData.measureText(showText) / 2), rawHeight, mRenderNotData);

        } else {
            // Only the first data set is drawn, and it must be a LineChartData for this cast to
            // work.
            LineChartData dataSet = (LineChartData) chartData.getmDataSets().get(0);
            if (dataSet.getEntryCount() == 0)
                return;

            float mItemWidth = dataSet.getItemWidth();
            //x轴
            int startIndex = mViewPortHandler.getStartIndex(viewXAnimation, mItemWidth);

            // The first visible index is at least 1.
            startIndex = Math.max(startIndex, 1);

            // The count of entries to walk from startIndex is the visible item count plus one, cut
            // short near the end of the data. Example: itemCount 7, 30 entries, start 5 gives
            // min(8, 26)=8. Start 28 gives min(8, 3)=3.
            int endIndex = Math.min(chartData.getItemCount() + 1, dataSet.getEntryCount() - startIndex + 1);

            if (endIndex < 0)
                return;

            // Takes the previous range, floored at 0, before calcRange overwrites it, so the
            // change can be detected and animated from.
            float mCurMaxValue = Math.max(0, dataSet.getMaxLineValue());
            float mCurMixValue = Math.max(0, dataSet.getmMinLineValue());
            //计算界定最大最小值的范围终点
            int rangeEndIndex = Math.min(endIndex != 0 ? mViewPortHandler.getCenterStartIndex(viewXAnimation, mItemWidth) + chartData.getItemCount() : 1, dataSet.getEntryCount());
            //在固定范围内界定最大值和最小值
            dataSet.calcRange(mViewPortHandler.getCenterStartIndex(viewXAnimation, mItemWidth), rangeEndIndex);

            // The y range is animated only when the visible min or max has changed. Any running
            // range animation is stopped first, so a new one starts from a known state.
            if (mCurMaxValue != dataSet.getMaxLineValue() || mCurMixValue != dataSet.getmMinLineValue()) {
                viewAnimation.stop();
                // A zero previous bound means no real earlier range. The range then snaps
                // (duration 0) to the new values instead of easing from zero.
                if (mCurMixValue == 0 || mCurMaxValue == 0) {
                    viewAnimation.start(chartBaseView, mCurMixValue, mCurMaxValue, dataSet.getmMinLineValue(), dataSet.getMaxLineValue(), 0);
                } else {
                    //需要缓动时，从当前显示的范围开始

                    float curWeightMin = viewAnimation.curMinValue();
                    float curWeightMax = viewAnimation.curMaxValue();

                    //获取当前速度，如果速度在界定范围内
                    float velocity = ((ChartView) chartBaseView).getCurrVelocity();

                    // Beyond 1.5× the 1080dp velocity limit, or when the velocity is NaN, the
                    // range jumps without easing. At rest it eases over 200 ms, and while moving
                    // over 150 ms.
                    if ((velocity > mMaxVelocity) || Float.isNaN(velocity)) {
                        //直接设置数值，不缓动
                        viewAnimation.start(chartBaseView, curWeightMin, curWeightMax, dataSet.getmMinLineValue(), dataSet.getMaxLineValue(), 0);
                    } else {
                        if (velocity == 0.0) {
                            ///x轴滑动，
                            viewAnimation.start(chartBaseView, curWeightMin, curWeightMax, dataSet.getmMinLineValue(), dataSet.getMaxLineValue(), 200);
                        } else {
                            //体重滑动
                            viewAnimation.start(chartBaseView, curWeightMin, curWeightMax, dataSet.getmMinLineValue(), dataSet.getMaxLineValue(), 150);
                        }
                    }
                }
            }

            //动画
            if (dataSet.getAnimationWidth() != 0) {
                // Eases the item width from width plus the extra animation width down to the
                // normal width over 350 ms.
                viewXAnimation.start(chartBaseView, dataSet.getItemWidth() + dataSet.getAnimationWidth(), dataSet.getItemWidth(), dataSet.getLeftOffset(), dataSet.getAnchorPosition(), 350);
                // Clearing the extra width makes this start only once per request instead of on
                // every frame.
                dataSet.setAnimationWidth(0);
            }

            //画背景图
            drawBackgroundLine(canvas, dataSet);

            //画目标虚线
            if (chartData.getBodyType() == 3001) {
                // drawBackgroundLine has already reset mRenderDashLine's color this frame, which
                // drawTarget relies on for its gray out-of-range label.
                drawTarget(canvas, dataSet);
            }

            // The horizontal layout uses drawHorizontalDate, which draws more date slots than
            // drawDate.
            if (chartData.isHorizontal()) {
                drawHorizontalDate(canvas, mViewPortHandler.getCenterStartIndex(viewXAnimation, mItemWidth), dataSet);
            } else {
                drawDate(canvas, mViewPortHandler.getCenterStartIndex(viewXAnimation, mItemWidth), dataSet);
            }
            // endIndex is passed as a count of indices to walk from startIndex, not as an end
            // index.
            drawCubicBezier(canvas, dataSet, startIndex, endIndex);
        }
    }


    /**
     * 画曲线
     *
     * @param canvas
     */
    protected void drawCubicBezier(Canvas canvas, LineChartData lineChartData, int startIndex, int itemCount) {
        // cubicPath is replaced below by measurePath; resetting it first clears any earlier
        // content if the method returns early.
        cubicPath.reset();
        //本次要绘制的path
        float mItemWidth = lineChartData.getItemWidth();
        // upData is the entry getUpData returns for startIndex. Without one, nothing is drawn.
        Entry upData = lineChartData.getUpData(startIndex);
        if (upData == null) {
            return;
        }

        float mScrollX = mViewPortHandler.getScrollX();

        List<Entry> pointList = new ArrayList<>();
        List<Circle> pointCircle = new ArrayList<>();

        //防止顶部一个点情况
        if ((lineChartData.getX(viewXAnimation, upData.getPosition()) - mScrollX) > 0) {
            // Runs only when upData is already on screen (x > 0). It walks back through getUpData,
            // prepending so the list stays left to right, until one point lies at or left of x=0
            // or none is left. This lets the curve run in from off-screen instead of starting
            // mid-view.
            int i = upData.getPosition();
            while (i > 0) {
                //判断是否是补齐图表的数据，在获取位置的前一个
                Entry preData = lineChartData.getUpData(i);
                if (preData == null)
                    break;
                else {
                    // Circles for prepended points use the entry's own position, which drawCircle
                    // compares with the dot animation's position.
                    pointCircle.add(0, new Circle(preData.getPosition(), lineChartData.getX(viewXAnimation, preData.getPosition()) - mScrollX, lineChartData.getY(viewAnimation, preData.getWeight()), preData.getWeight()));
                }
                pointList.add(0, preData);
                if ((lineChartData.getX(viewXAnimation, preData.getPosition()) - mScrollX) <= 0)
                    break;
                else
                    i = preData.getPosition();
            }
        }
        // upData is added after the prepended points and before the visible ones, keeping x order.
        pointList.add(upData);
        // Right-edge limit in pixels: the real display width, or 0 where it cannot be read.
        float virtualKeyWidth = getHasVirtualKey();

        pointCircle.add(new Circle(upData.getPosition(), lineChartData.getX(viewXAnimation, upData.getPosition()) - mScrollX, lineChartData.getY(viewAnimation, upData.getWeight()), upData.getWeight()));

        int lastPosition = 0;
        // Collects visible entries that have data. The walk stops at the first index with no
        // entry, and index i is used as the circle's position.
        for (int i = startIndex; i < startIndex + itemCount; i++) {
            //判断是否是补齐图表的数据，最后一个数据
            Entry data = lineChartData.getEntryForIndex(i);
            if (data == null)
                break;
            else {
                if (data.isHasData()) {
                    pointList.add(data);
                    pointCircle.add(new Circle(i, lineChartData.getX(viewXAnimation, data.getPosition()) - mScrollX, lineChartData.getY(viewAnimation, data.getWeight()), data.getWeight()));
                    // Remembers the last index with data; it stays 0 if none had data, so the
                    // forward walk below starts from index 0.
                    lastPosition = i;
                }
            }
        }
        // When the last visible point is left of the right edge, points are appended through
        // getNextData until one reaches or passes the edge, so the curve runs off-screen on the
        // right.
        if ((lineChartData.getX(viewXAnimation, lastPosition) - mScrollX) < virtualKeyWidth) {
            int i = lastPosition;
            // The loop ends only through its breaks: when getNextData returns null, or when a
            // point lands at or beyond the right edge.
            while (lastPosition < lineChartData.getEntryCount()) {
                Entry nextEntryForIndex = lineChartData.getNextData(i);
                if (nextEntryForIndex == null)
                    break;
                pointCircle.add(new Circle(nextEntryForIndex.getPosition(), lineChartData.getX(viewXAnimation, nextEntryForIndex.getPosition()) - mScrollX, lineChartData.getY(viewAnimation, nextEntryForIndex.getWeight()), nextEntryForIndex.getWeight()));
                pointList.add(nextEntryForIndex);
                if ((lineChartData.getX(viewXAnimation, nextEntryForIndex.getPosition()) - mScrollX) >= virtualKeyWidth)
                    break;
                i = nextEntryForIndex.getPosition();
            }
        }

        // All collected entries become one smoothed path. Off-screen ones simply draw outside the
        // canvas.
        cubicPath = measurePath(pointList, lineChartData, mScrollX);
        cubicFillPath.reset();
        // The fill works on a copy, because drawCubicFill appends lines down to the bottom and
        // closes the shape, while cubicPath keeps only the curve.
        cubicFillPath.addPath(cubicPath);

        mRenderPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(cubicPath, mRenderPaint);

        // A fill needs at least two points. With one point the path is empty.
        if (pointList.size() > 1) {
            drawCubicFill(canvas, lineChartData, cubicFillPath, pointList.get(0).getPosition(), pointList.get(pointList.size() - 1).getPosition(), mScrollX, mItemWidth);
        }

        // Dots are forced when there is one raw value, since that value would otherwise show
        // nothing: a single point gives an empty path.
        if (lineChartData.isDrawDot() || lineChartData.getRawCount() == 1)
            drawCircle(canvas, pointCircle, lineChartData);

    }

    /**
     * Returns the display's full physical width in pixels from getRealSize on API 17 and above,
     * otherwise 0. The result is used only as the right-edge limit in drawCubicBezier.
     */
    private int getHasVirtualKey() {
        WindowManager windowManager = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE));
        int ScreenRealWidth = 0;
        Point point = new Point();
        if (windowManager != null && Build.VERSION.SDK_INT >= 17) {
            Display display = windowManager.getDefaultDisplay();
            display.getRealSize(point);
            ScreenRealWidth = point.x;
        }
        return ScreenRealWidth;
    }


    /**
     * 画点
     *
     * @param canvas
     * @param pointList
     * @param lineChartData
     */
    protected void drawCircle(Canvas canvas, List<Circle> pointList, LineChartData lineChartData) {
        if (pointList == null)
            return;
        if (viewXAnimation == null)
            return;

        // Dots and value labels are hidden while the x animation is still more than 2 px from its
        // target, so they do not trail a changing layout.
        if (Math.abs(viewXAnimation.getToValue() - viewXAnimation.getValue()) > 2f) {
            return;
        }
        int size = pointList.size();

        for (int i = 0; i < size; i++) {
            float x = pointList.get(i).getX();
            float y = pointList.get(i).getY();

            //画白色的圆点
            mRenderCircle.setColor(Color.WHITE);
            // A faint, soft shadow is drawn under the white ring only.
            mRenderCircle.setShadowLayer(5F, 0, 0, 0x18000000);
            canvas.drawCircle(x, y, mCircieOutsideRadius, mRenderCircle);
            // Clears the shadow before the inner dot and the ripple reuse this paint.
            mRenderCircle.setShadowLayer(0, 0, 0, 0);
            mRenderCircle.setColor(mThemeColor);
            canvas.drawCircle(x, y, mCircieRadius, mRenderCircle);


            //画体重数据
            Paint.FontMetrics metrics2 = mCircleTextText2.getFontMetrics();
            // Centers the value text vertically on a point 21dp above the dot, using the same
            // font-metric offset as the empty-chart text.
            float rawHeight2 = (metrics2.bottom - metrics2.top) / 2 - metrics2.bottom + y - DensityUtils.dp2px(mContext, 21);
            String word2 = "" + ViewUtil.getTextByBodyType(pointList.get(i).getWeight(), chartBaseView.getChartData().getBodyType());
            canvas.drawText(word2, x - mCircleTextText2.measureText(word2) / 2, rawHeight2, mCircleTextText2);

            if (viewDotAnimation != null) {
                // The ripple is drawn only for the circle whose position matches the dot animation
                // and only while its progress is below 1. The radius grows with progress up to
                // five times the dot radius.
                if (viewDotAnimation.getCurrent() < 1 && viewDotAnimation.getPosition() == pointList.get(i).getPosition()) {
                    float alpha = viewDotAnimation.getCurrent();

                    // Keeps the theme's RGB and replaces its alpha with 0x33 (51 of 255, about
                    // 20%). & binds tighter than |, so the theme alpha is masked out first.
                    int alphaColor = 0x33000000 | mThemeColor & 0x00FFFFFF;

                    mRenderCircle.setColor(alphaColor);
                    canvas.drawCircle(x, y, mCircieRadius * 5 * alpha, mRenderCircle);
                }
            }

        }
    }

    /**
     * 画背景的图形
     *
     * @param canvas
     */
    protected void drawBackgroundLine(Canvas canvas, LineChartData lineChartData) {

        // Draws three dashed lines at the current max, middle and min values with right-aligned
        // labels, then a solid line above the date band.
        ChartData chartData = chartBaseView.getChartData();

        float top = lineChartData.getMaxLineValue();
        float botttom = lineChartData.getmMinLineValue();
        // The middle line is halfway between the bounds. Example: min 60, max 70 gives 65.
        float target = botttom + (top - botttom) / 2;
        //画上中下虚线
        mRenderDashLine.setStyle(Paint.Style.STROKE);
        mRenderDashLine.setColor(Color.parseColor("#cdcdcd"));
        // The dash effect (5 px on, 5 px off) and color are set here on every call, because
        // drawTarget changes this same paint.
        mRenderDashLine.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));

        int textRight = DensityUtils.dp2px(mContext, 9);
        // Each label's baseline sits 5dp plus one text size below its line, so the text hangs just
        // under it.
        float textOffset = DensityUtils.dp2px(mContext, 5) + mRenderDashLine.getTextSize();


        canvas.drawLine(0, lineChartData.getRealY(top), chartBaseView.getWidth(), lineChartData.getRealY(top), mRenderDashLine);
        canvas.drawLine(0, lineChartData.getRealY(target), chartBaseView.getWidth(), lineChartData.getRealY(target), mRenderDashLine);
        canvas.drawLine(0, lineChartData.getRealY(botttom), chartBaseView.getWidth(), lineChartData.getRealY(botttom), mRenderDashLine);

        //画上中下字
        String word = ViewUtil.getTextByBodyType(top, chartData.getBodyType());
        // Labels are right-aligned 9dp from the view's right edge by subtracting their measured
        // width.
        canvas.drawText(word, chartBaseView.getWidth() - textRight - mRenderDashText.measureText(word), lineChartData.getRealY(top) + textOffset, mRenderDashText);
        String word2 = ViewUtil.getTextByBodyType(target, chartData.getBodyType());
        canvas.drawText(word2, chartBaseView.getWidth() - textRight - mRenderDashText.measureText(word2), lineChartData.getRealY(target) + textOffset, mRenderDashText);
        String word3 = ViewUtil.getTextByBodyType(botttom, chartData.getBodyType());
        canvas.drawText(word3, chartBaseView.getWidth() - textRight - mRenderDashText.measureText(word3), lineChartData.getRealY(botttom) + textOffset, mRenderDashText);

        //绘制表格下面的长线
        mRenderDashLine.setPathEffect(null);
        // The dash effect was removed so this line, at mYMax minus the date band height, is solid.
        mRenderDashLine.setStyle(Paint.Style.FILL);
        // This y is the top of the date label band.
        canvas.drawLine(0, chartBaseView.getChartData().getmYMax() - chartBaseView.getChartData().getmDateHeight(), chartBaseView.getWidth(), chartBaseView.getChartData().getmYMax() - chartBaseView.getChartData().getmDateHeight(), mRenderDashLine);

    }

    /**
     * 绘制曲线下方的填充
     *
     * @param canvas
     * @param lineChartData
     */
    protected void drawCubicFill(Canvas canvas, LineChartData lineChartData, Path path, int startIndex, int endIndex, float mScrollX, float mItemWidth) {
        //画背景
        path.lineTo(lineChartData.getX(viewXAnimation, lineChartData.getEntryForIndex(endIndex).getPosition()) - mScrollX, chartBaseView.getChartData().getChartBottom());
        // The closed outline goes from the curve's end straight down to the chart bottom, across
        // to below its start, and back to the start, so the area under the curve can be filled.
        path.lineTo(lineChartData.getX(viewXAnimation, lineChartData.getEntryForIndex(startIndex).getPosition()) - mScrollX, chartBaseView.getChartData().getChartBottom());
        path.close();

        // Alpha 25 of 255 gives roughly a 10% tint of the theme color.
        drawFilledPath(canvas, path, mThemeColor, 25);
    }

    /**
     * 画坐标轴
     *
     * @param canvas
     * @param calendar
     * @param drawX
     */
    protected void drawDateItem(Canvas canvas, Calendar calendar, float drawX) {

        // The upper label's baseline sits at the middle of the date band at the bottom of the
        // chart.
        float top = chartBaseView.getChartData().getmYMax() - chartBaseView.getChartData().getmDateHeight() / 2.0f;

        Paint.FontMetrics metrics2 = mRenderDateText2.getFontMetrics();
        // The lower label's baseline is one full line height of its own paint below the upper one.
        float rawHeight2 = (metrics2.bottom - metrics2.top) + top;

        //画表格下方数据
        int scaleType = chartBaseView.getChartData().getScaleType();

        String topWord = getTopText(calendar.getTimeInMillis(), scaleType);//月份
        float startWidth = mRenderDateText1.measureText(topWord);

        canvas.drawText(topWord, drawX - startWidth / 2, top, mRenderDateText1);

        String start = getBottomText(calendar.getTimeInMillis(), scaleType);
        float startWidth2 = mRenderDateText2.measureText(start);

        canvas.drawText(start, drawX - startWidth2 / 2, rawHeight2, mRenderDateText2);
    }


    /**
     * 画坐标轴
     *
     * @param canvas
     */
    protected void drawDate(Canvas canvas, int startIndex, LineChartData lineChartData) {

        // The dates come from the entry at the left of the view, counted forward in calendar
        // units, rather than from every entry's own date.
        float top = chartBaseView.getChartData().getmYMax() - chartBaseView.getChartData().getmDateHeight() / 2.0f;

        Paint.FontMetrics metrics2 = mRenderDateText2.getFontMetrics();
        float rawHeight2 = (metrics2.bottom - metrics2.top) + top;
        //画表格下方数据
        int scaleType = chartBaseView.getChartData().getScaleType();
        int itemCount = chartBaseView.getChartData().getItemCount();
        Calendar mCalendar = Calendar.getInstance();

        int endIndex = lineChartData.getEntryCount();

        float mRightMargin = DensityUtils.dp2px(mContext, 25);
        // With more than 7 entries, labels are generated from the first visible entry's date.
        // Otherwise each existing entry is labeled in its own slot.
        if (endIndex > 7) {

            // A negative start index is clamped to 0; a missing entry leaves the axis blank.
            Entry entry = lineChartData.getEntryForIndex(Math.max(startIndex, 0));

            if (entry == null)
                return;
            mCalendar.setTime(entry.getLastDate());
            // Seven slots step one day each, and five slots step one week each.
            if (itemCount == 7) {
                //按天绘制
                for (int i = 0; i < 7; i++) {
                    float drawX = lineChartData.getDateX(7, i, mRightMargin);
                    drawDateItem(canvas, mCalendar, drawX);
                    mCalendar.add(Calendar.DATE, 1);
                }
            } else if (itemCount == 5) {
                for (int i = 0; i < 5; i++) {
                    float drawX = lineChartData.getDateX(5, i, mRightMargin);
                    drawDateItem(canvas, mCalendar, drawX);
                    mCalendar.add(Calendar.WEEK_OF_MONTH, 1);
                }
            } else {
                // Other slot counts get only first, middle and last labels. The calendar unit
                // comes from the scale type: 2002 steps weeks, 2003 steps months, anything else
                // steps days.
                int scale = Calendar.DATE;
                if (scaleType == 2002) {
                    scale = Calendar.WEEK_OF_MONTH;
                } else if (scaleType == 2003) {
                    scale = Calendar.MONTH;
                }
                float drawX = lineChartData.getDateX(itemCount, 0, mRightMargin);
                drawDateItem(canvas, mCalendar, drawX);

                // The calendar is advanced in two steps, so the last label ends up itemCount-1
                // units after the first. Example: itemCount 12 adds 6, then 12-1-6=5.
                mCalendar.add(scale, itemCount / 2);
                drawX = lineChartData.getDateX(itemCount, itemCount / 2, mRightMargin);
                drawDateItem(canvas, mCalendar, drawX);

                mCalendar.add(scale, itemCount - 1 - itemCount / 2);
                drawX = lineChartData.getDateX(itemCount, itemCount - 1, mRightMargin);
                drawDateItem(canvas, mCalendar, drawX);
            }

        } else {
            // Here i is below endIndex, so i % endIndex is simply i and each entry takes slot i.
            for (int i = 0; i < endIndex; i++) {
                Entry entry = lineChartData.getEntryForIndex(Math.max((startIndex + i), 0));
                if (entry != null) {
                    mCalendar.setTime(entry.getLastDate());
                    String topWord = getTopText(mCalendar.getTimeInMillis(), scaleType);//月份
                    float startWidth = mRenderDateText1.measureText(topWord);
                    canvas.drawText(topWord, lineChartData.getDateX(itemCount, i % endIndex, mRightMargin) - startWidth / 2, top, mRenderDateText1);

                    String start = getBottomText(mCalendar.getTimeInMillis(), scaleType);
                    float startWidth2 = mRenderDateText2.measureText(start);

                    canvas.drawText(start, lineChartData.getDateX(itemCount, i % endIndex, mRightMargin) - startWidth2 / 2, rawHeight2, mRenderDateText2);

                }
            }
        }
    }

    /**
     * 画坐标轴
     *
     * @param canvas
     */
    protected void drawHorizontalDate(Canvas canvas, int startIndex, LineChartData lineChartData) {
        //画表格下方数据
        int scaleType = chartBaseView.getChartData().getScaleType();
        int itemCount = chartBaseView.getChartData().getItemCount();
        Calendar mCalendar = Calendar.getInstance();

        int endIndex = lineChartData.getEntryCount();

        float mRightMargin = DensityUtils.dp2px(mContext, 25);
        // Same scheme as drawDate with a threshold of 14 entries: fourteen daily slots, nine
        // weekly slots, or five spread labels.
        if (endIndex > 14) {

            Entry entry = lineChartData.getEntryForIndex(Math.max(startIndex, 0));

            if (entry == null)
                return;
            mCalendar.setTime(entry.getLastDate());
            if (itemCount == 14) {
                //按天绘制
                for (int i = 0; i < 14; i++) {
                    float drawX = lineChartData.getDateX(itemCount, i, mRightMargin);
                    drawDateItem(canvas, mCalendar, drawX);
                    mCalendar.add(Calendar.DATE, 1);
                }
            } else if (itemCount == 9) {
                for (int i = 0; i < 9; i++) {
                    float drawX = lineChartData.getDateX(itemCount, i, mRightMargin);
                    drawDateItem(canvas, mCalendar, drawX);
                    mCalendar.add(Calendar.WEEK_OF_MONTH, 1);
                }
            } else {
                int scale = Calendar.DATE;
                if (scaleType == 2002) {
                    scale = Calendar.WEEK_OF_MONTH;
                } else if (scaleType == 2003) {
                    scale = Calendar.MONTH;
                }
                // Five labels sit at 0, interval, 2×interval, 3×interval and the last slot.
                // Example: itemCount 30 gives interval 7 and slots 0, 7, 14, 21, 29; the final
                // step adds 29-21=8 units.
                int interval = itemCount / 4;
                float drawX = lineChartData.getDateX(itemCount, 0, mRightMargin);
                drawDateItem(canvas, mCalendar, drawX);

                mCalendar.add(scale, interval);
                drawX = lineChartData.getDateX(itemCount, interval * 1, mRightMargin);
                drawDateItem(canvas, mCalendar, drawX);

                mCalendar.add(scale, interval);
                drawX = lineChartData.getDateX(itemCount, interval * 2, mRightMargin);
                drawDateItem(canvas, mCalendar, drawX);

                mCalendar.add(scale, interval);
                drawX = lineChartData.getDateX(itemCount, interval * 3, mRightMargin);
                drawDateItem(canvas, mCalendar, drawX);

                mCalendar.add(scale, itemCount - 1 - interval * 3);
                drawX = lineChartData.getDateX(itemCount, itemCount - 1, mRightMargin);
                drawDateItem(canvas, mCalendar, drawX);
            }

        } else {
            // With 14 entries or fewer, each existing entry is labeled in its own slot, taking its
            // date from the entry itself.
            for (int i = 0; i < endIndex; i++) {
                Entry entry = lineChartData.getEntryForIndex(Math.max((startIndex + i), 0));
                if (entry != null) {

                    mCalendar.setTime(entry.getLastDate());
                    if (i == endIndex - 1) {
                        drawDateItem(canvas, mCalendar, lineChartData.getDateX(itemCount, endIndex - 1, mRightMargin));
                    } else {
                        drawDateItem(canvas, mCalendar, lineChartData.getDateX(itemCount, i, mRightMargin));
                    }

                }
            }
        }
    }

    /**
     * 获取坐标轴上方文字
     *
     * @param scaleType
     * @return
     */
    protected String getTopText(long time, int scaleType) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(time);
        // Calendar.MONTH is zero-based, hence +1. Scale 2003 shows the month only, and other
        // scales show month/day.
        if (scaleType == 2003) {
            return ViewUtils.get2DigitNumber(mCalendar.get(Calendar.MONTH)+1) + "月";
        } else {
            if (scaleType == 2002) {
                // For scale 2002 the date is moved to the Monday of its week (weeks starting
                // Monday), so the label names the week's start.
                mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
                mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                return ViewUtils.get2DigitNumber(mCalendar.get(Calendar.MONTH)+1) + "/" + ViewUtils.get2DigitNumber(mCalendar.get(Calendar.DATE));
            }
            return ViewUtils.get2DigitNumber(mCalendar.get(Calendar.MONTH)+1) + "/" + ViewUtils.get2DigitNumber(mCalendar.get(Calendar.DATE));
        }
    }

    /**
     * 获取坐标轴下方文字
     *
     * @param scaleType
     * @return
     */
    protected String getBottomText(long time, int scaleType) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(time);
        // Scale 2003 and default scales show the year under the label.
        if (scaleType == 2003) {
            return mCalendar.get(Calendar.YEAR) + "";
        } else {
            if (scaleType == 2002) {
                mCalendar.setFirstDayOfWeek(Calendar.MONDAY);
                mCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                // For scale 2002, Monday plus 6 days gives the Sunday, so upper and lower text
                // read as a week range such as 03/04 over -03/10.
                mCalendar.add(Calendar.DATE, 6);
                return "-" + ViewUtils.get2DigitNumber(mCalendar.get(Calendar.MONTH)+1) + "/" + ViewUtils.get2DigitNumber(mCalendar.get(Calendar.DATE));
            }
            return mCalendar.get(Calendar.YEAR) + "";
        }
    }

    /**
     * 添加背景的path
     *
     * @param c
     * @param filledPath
     * @param fillColor
     * @param fillAlpha
     */
    protected void drawFilledPath(Canvas c, Path filledPath, int fillColor, int fillAlpha) {

        // Puts fillAlpha into the top byte over the color's RGB. Example: 25 gives an alpha byte
        // of 0x19.
        int color = (fillAlpha << 24) | (fillColor & 0xffffff);
        if (clipPathSupported()) {

            // Where clipPath is available, the path is clipped and flood-filled, and
            // restoreToCount removes the clip so later drawing is not confined to it.
            int save = c.save();
            c.clipPath(filledPath);
            c.drawColor(color);
            c.restoreToCount(save);
        } else {

            // save
            Paint.Style previous = mRenderPathPaint.getStyle();
            // Otherwise the shared background paint is switched to FILL with the tinted color, and
            // its old style and color are put back after drawing.
            int previousColor = mRenderPathPaint.getColor();

            mRenderPathPaint.setStyle(Paint.Style.FILL);
            mRenderPathPaint.setColor(color);

            c.drawPath(filledPath, mRenderPathPaint);

            // restore
            mRenderPathPaint.setColor(previousColor);
            mRenderPathPaint.setStyle(previous);
        }
    }

    /**
     * 曲线上的数据点
     */
    public static class Circle {
        /**
         * Holds the screen coordinates already computed for one dot, plus its raw value for the
         * label and its position for matching the dot animation.
         */
        private int position;
        private float x;
        private float y;
        private float weight;

        public Circle(int position, float x, float y, float weight) {
            this.position = position;
            this.x = x;
            this.y = y;
            this.weight = weight;
        }

        public float getWeight() {
            return weight;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }
    }


    /**
     * The value is read once in the constructor. The goal is drawn either as a dashed line inside
     * the visible range or as a text label only.
     */
    protected void drawTarget(Canvas canvas, LineChartData lineChartData) {
        // A target of 0 means no goal line or label.
        if (userTarget == 0)
            return;
        // When the target lies outside the visible range, no line is drawn. Only a label appears,
        // placed just above the max or min grid line nearest to it.
        if (userTarget > lineChartData.getMaxLineValue() || userTarget < lineChartData.getmMinLineValue()) {
            float rawHeigth = 0;
            int logoLeft = 0;
            if (userTarget > lineChartData.getMaxLineValue()) {
                rawHeigth = lineChartData.getRealY(lineChartData.getMaxLineValue());
                logoLeft = DensityUtils.dp2px(mContext, 6);
            } else {
                rawHeigth = lineChartData.getRealY(lineChartData.getmMinLineValue());
                logoLeft = DensityUtils.dp2px(mContext, 6);
            }

            // Both cases lift the label baseline 6dp above the edge line.
            float position = rawHeigth - logoLeft;

            String mTarget = "目标 " + ViewUtil.showWeightByUnitFloat(userTarget);

            mRenderDashLine.setPathEffect(null);
            mRenderDashLine.setStyle(Paint.Style.FILL);
            canvas.drawText("" + mTarget, DensityUtils.dp2px(mContext, 9), position, mRenderDashLine);

        } else {

            //画中虚线
            mRenderDashLine.setStyle(Paint.Style.STROKE);
            mRenderDashLine.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
            mRenderDashLine.setColor(mThemeColor);
            // Inside the range, the line uses the animated y (getY with viewAnimation), so it
            // moves with the range animation, and its label sits 6dp above it.
            canvas.drawLine(0, lineChartData.getY(viewAnimation, userTarget), chartBaseView.getWidth(), lineChartData.getY(viewAnimation, userTarget), mRenderDashLine);

            String mTarget = "目标 " + ViewUtil.showWeightByUnitFloat(userTarget);
            mRenderDashLine.setPathEffect(null);
            mRenderDashLine.setStyle(Paint.Style.FILL);
            canvas.drawText("" + mTarget, DensityUtils.dp2px(mContext, 9), lineChartData.getY(viewAnimation, userTarget) - DensityUtils.dp2px(mContext, 6), mRenderDashLine);

        }
    }

    /**
     * Canvas clipping is used only on API 18 (JELLY_BEAN_MR2) and above; older versions fill
     * through the paint in drawFilledPath.
     */
    private boolean clipPathSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }


}
