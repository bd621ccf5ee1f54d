/*
 * Draws a scrollable, animated line chart of body measurements onto a Canvas for a chart view.
 * draw() reads the view's ChartData and shows a centred "no data" message when there are no
 * entries. Otherwise it recomputes and animates the visible y range, then draws dashed grid lines
 * with value labels, an optional target line, and date labels along the bottom. Last it draws a
 * smoothed Bezier curve with a translucent fill and value dots. Every x comes from EntryDataSet
 * through the shared x animator minus the viewport offset, and every y through the y-range
 * animator. Date labelling reports the visible date range to an optional RangeChangeListener.
 */
package com.calmedor.weightrecord.ui.view.chart.line;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Build;
import android.view.WindowManager;

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.CalendarRange;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.report.CalendarRangeManager;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.view.chart.ChartBaseView;
import com.calmedor.weightrecord.ui.view.chart.ChartView;
import com.calmedor.weightrecord.ui.view.chart.OffsetAnimation;
import com.calmedor.weightrecord.ui.view.chart.ProgressAnimation;
import com.calmedor.weightrecord.ui.view.chart.ViewAnimation;
import com.calmedor.weightrecord.ui.view.chart.datasets.ChartData;
import com.calmedor.weightrecord.ui.view.chart.datasets.EntryDataSet;
import com.calmedor.weightrecord.ui.view.chart.datasets.Entry;
import com.calmedor.weightrecord.ui.view.chart.gesture.ChartScroller;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.ResourceUtil;
import com.calmedor.weightrecord.util.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Relies on ChartRenderer for viewPortHandler, which supplies scroll offset and visible indices,
 * and for chartView, which supplies the data, size and animators.
 */
public class LineChartRenderer extends ChartRenderer {

    /**
     * Clipping a canvas to a Path is used for the area fill only from API 18 up; on older devices
     * fillClipped draws the path with fillPaint instead.
     */
    private boolean supportsClipPath() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * splinePath is replaced on every drawLineChart call by the result of buildCurvePath; fillPath
     * receives a copy of it each frame, because fillArea closes the path it is given.
     */
    protected Path splinePath = new Path();
    protected Path fillPath = new Path();
    protected Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint dateLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint subLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint emptyTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stroke width of the curve, and below it the inner and outer dot radii; the pulse ring around
     * a tapped dot grows up to five times innerRadius.
     */
    private float lineStrokeWidth = ResourceUtil.getDimension(R.dimen.qb_px_2);
    private float innerRadius = ResourceUtil.getDimension(R.dimen.qb_px_2);
    private float outerRadius = ResourceUtil.getDimension(R.dimen.qb_px_4);
    /**
     * Fling speed above which a y-range change is applied with zero duration instead of being
     * animated.
     */
    private float fastVelocityThreshold = DensityUtils.dp2px(MainApplication.mContext, 1080.0F) * 1.5f;
    /**
     * Fraction of the distance to a neighbouring dot at which Bezier control points are placed:
     * with dots at x=0 and x=100, the first dot's outgoing control point sits at x=35.
     */
    private float bezierTension = 0.35f;
    private Context context = MainApplication.mContext;
    private ViewAnimation animator;
    private OffsetAnimation xAnimator;
    private ProgressAnimation dotAnimator;
    /**
     * Theme colour shared by the curve, fill, value text, inner dot, pulse ring and target line.
     */
    private int themeColor = SkinThemeManager.Companion.getLazyInstance().getColor("BASIC_THEME_COLOR");
    /**
     * Read once in the constructor, so the renderer keeps the target it had when it was built;
     * zero means no target line or text is drawn.
     */
    private float targetWeight;
    private RangeChangeListener rangeListener;


    /**
     * A dot to draw: the entry position compared against dotAnimator to find the pulsing dot, its
     * screen coordinates, and the raw weight shown as its label.
     */
    public static class CirclePoint {
        private int position;
        private float x, y;
        private float weight;

        public CirclePoint(int position, float x, float y, float weight) {
            this.position = position;
            this.x = x;
            this.y = y;
            this.weight = weight;
        }

        public int getPosition2() {
            return position;
        }

        public float getWeight2() {
            return weight;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }
    }

    /**
     * Sets up all paints once. The three animators are taken from the chart view, so this renderer
     * reads the same instances the view drives.
     */
    public LineChartRenderer(ChartScroller viewPortHandler, ChartBaseView chartView) {
        super(viewPortHandler, chartView);

        linePaint.setColor(themeColor);
        linePaint.setStrokeWidth(lineStrokeWidth);
        linePaint.setAntiAlias(true);

        fillPaint.setColor(themeColor);
        fillPaint.setAntiAlias(true);

        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);

        axisPaint.setAntiAlias(true);
        axisPaint.setTextSize(DensityUtils.sp2px(MainApplication.mContext, 10));
        axisPaint.setColor(Color.parseColor("#cdcdcd"));

        labelPaint.setAntiAlias(true);
        labelPaint.setColor(Color.parseColor("#cdcdcd"));
        labelPaint.setTextSize(DensityUtils.sp2px(context, 10));

        dateLabelPaint.setAntiAlias(true);
        dateLabelPaint.setColor(Color.parseColor("#323232"));
        dateLabelPaint.setTextSize(DensityUtils.sp2px(context, 12));

        emptyTextPaint.setAntiAlias(true);
        emptyTextPaint.setColor(Color.GRAY);
        emptyTextPaint.setTextSize(DensityUtils.sp2px(context, 16));

        subLabelPaint.setAntiAlias(true);
        subLabelPaint.setColor(Color.parseColor("#7f323232"));
        subLabelPaint.setTextSize(DensityUtils.sp2px(context, 11));

        valuePaint.setAntiAlias(true);
        valuePaint.setColor(themeColor);
        valuePaint.setTextSize(DensityUtils.sp2px(context, 14));

        targetWeight = AppPreferences.getTargetWeight();
        animator = chartView.getViewAnimation();
        xAnimator = chartView.getViewXAnimation();
        dotAnimator = chartView.getViewDotAnimation();
    }

    /**
     * Returns a flat list in which each interior dot contributes a triple (incoming control, dot,
     * outgoing control). The first dot contributes only (dot, outgoing) and the last only
     * (incoming, dot), so dots sit at indices 0, 3, 6, and so on. Example with 3 dots: [d0, c0+,
     * c1-, d1, c1+, c2-, d2], 7 entries. buildCurvePath relies on this stride of 3. Fewer than 2
     * dots yields an empty list.
     */
    private List<PointF> buildBezierControlPoints(List<PointF> dots) {
        List<PointF> controlPoints = new ArrayList<>();
        int size = dots.size();

        if (size < 2) {
            return controlPoints;
        }

        controlPoints.clear();

        for (int i = 0; i < size; i++) {
            if (i == 0 || i == size - 1) {
                addEndpointControlPoints(i, dots, controlPoints);
                continue;
            }

            PointF left = dots.get(i - 1);
            PointF current = dots.get(i);
            PointF right = dots.get(i + 1);

            // A non-negative product means the dot is a peak, a trough, or level with a neighbour.
            // Its controls are then placed horizontally at its own height so the curve does not
            // overshoot past it. Example: left.y=10, current.y=20, right.y=15 gives 10*5=50, a
            // peak.
            if ((current.y - left.y) * (current.y - right.y) >= 0) {
                addEndpointControlPoints(i, dots, controlPoints);
                continue;
            }

            // Here the dot lies strictly between its neighbours' heights, so the tangent is taken
            // parallel to the left-right chord.
            addSegmentControlPoints(i, dots, controlPoints);
        }

        return controlPoints;
    }

    /**
     * Builds a tangent through the current dot with slope k of the chord from left to right and
     * intercept b. It is only reached when current.y lies strictly between left.y and right.y, so
     * k is not zero. Both control points lie on that tangent, with y clamped into the span of
     * their own segment.
     */
    private void addSegmentControlPoints(int i, List<PointF> dots, List<PointF> controlPoints) {
        PointF left = dots.get(i - 1);
        PointF current = dots.get(i);
        PointF right = dots.get(i + 1);

        float k = (right.y - left.y) / (right.x - left.x);
        float b = current.y - k * current.x;

        PointF controlPointLeft = new PointF();
        // (left.y - b) / k is the x where the tangent reaches the left dot's height, and the
        // control moves from current toward it by the tension fraction. Example: left (0,0),
        // current (10,5), right (20,20): k=1, b=-5, target x=5, control x=10-5*0.35=8.25, y=3.25.
        controlPointLeft.x = current.x - (current.x - (left.y - b) / k) * bezierTension;
        // If the tangent-based x falls left of the previous dot, a point a tension fraction of
        // half the gap past left.x is used instead: left.x=0, current.x=10 gives 1.75.
        if (controlPointLeft.x < left.x) {
            controlPointLeft.x = left.x + (current.x - left.x) / 2 * bezierTension;
        }
        controlPointLeft.y = k * controlPointLeft.x + b;
        // Clamping y between left.y and current.y keeps the incoming control inside the segment's
        // vertical span, which keeps the curve monotonic between the two dots; the k<0 block does
        // the same for a falling chord.
        if (k > 0) {
            if (controlPointLeft.y > current.y) {
                controlPointLeft.y = current.y;
            } else if (controlPointLeft.y < left.y) {
                controlPointLeft.y = left.y;
            }
        }
        if (k < 0) {
            if (controlPointLeft.y < current.y) {
                controlPointLeft.y = current.y;
            } else if (controlPointLeft.y > left.y) {
                controlPointLeft.y = left.y;
            }
        }

        controlPoints.add(controlPointLeft);
        controlPoints.add(current);

        PointF controlPointRight = new PointF();
        // The outgoing control moves a tension fraction of the gap toward the right dot, and its y
        // is clamped between current.y and right.y in the same way.
        controlPointRight.x = current.x + (right.x - current.x) * bezierTension;
        controlPointRight.y = k * controlPointRight.x + b;
        if (k > 0) {
            if (controlPointRight.y > right.y) {
                controlPointRight.y = right.y;
            } else if (controlPointRight.y < current.y) {
                controlPointRight.y = current.y;
            }
        }
        if (k < 0) {
            if (controlPointRight.y < right.y) {
                controlPointRight.y = right.y;
            } else if (controlPointRight.y > current.y) {
                controlPointRight.y = current.y;
            }
        }

        controlPoints.add(controlPointRight);
    }

    /**
     * Places horizontal controls at the dot's height, offset by the tension fraction of the gap to
     * each neighbour. The first dot gets only an outgoing control and the last only an incoming
     * one. Example for i=0 with dots (0,50) and (100,80): adds (0,50) then (35,50).
     */
    private void addEndpointControlPoints(int i, List<PointF> dots, List<PointF> controlPoints) {
        if (i == 0) {
            PointF current = dots.get(0);
            PointF next = dots.get(1);

            controlPoints.add(current);
            controlPoints.add(new PointF(current.x + (next.x - current.x) * bezierTension, current.y));
        } else if (i == dots.size() - 1) {
            PointF prev = dots.get(i - 1);
            PointF current = dots.get(i);

            controlPoints.add(new PointF(current.x - (current.x - prev.x) * bezierTension, current.y));
            controlPoints.add(current);
        } else {
            PointF prev = dots.get(i - 1);
            PointF current = dots.get(i);
            PointF next = dots.get(i + 1);

            controlPoints.add(new PointF(current.x - (current.x - prev.x) * bezierTension, current.y));
            controlPoints.add(current);
            controlPoints.add(new PointF(current.x + (next.x - current.x) * bezierTension, current.y));
        }
    }

    /**
     * Measures the range from CalendarRangeManager in months for scale type 2003, weeks for 2002,
     * or days otherwise. A range of up to 6 units gets one label per unit boundary (xLength+1).
     * Longer ranges get 3 labels when even, 4 when divisible by 3, else 2. Examples: 30 days gives
     * 3, 9 weeks gives 4, 7 days gives 2. The initial 3 is overwritten on every path.
     */
    private int getLabelCount(int scaleType) {
        int labelCount = 3;
        int xLength;
        CalendarRange calendarRange = CalendarRangeManager.Companion.getInstance().getCalendarRange();
        Date startDate = DateUtil.toDate(calendarRange.getStartDateNum());
        Date endDate = DateUtil.toDate(calendarRange.getEndDateNum());
        if (scaleType == 2003) {
            xLength = DateUtil.monthsBetween(startDate, endDate);
        } else if (scaleType == 2002) {
            xLength = DateUtil.weeksBetween(startDate, endDate);
        } else {
            xLength = DateUtil.daysBetween(startDate, endDate);
        }
        if (xLength <= 6) {
            labelCount = xLength + 1;
        } else {
            if (xLength % 2 == 0) {
                labelCount = 3;
            } else if (xLength % 3 == 0) {
                labelCount = 4;
            } else {
                labelCount = 2;
            }
        }
        return labelCount;
    }

    /**
     * Real display width in pixels. Point starts at (0,0), so this returns 0 when WindowManager is
     * null or the API level is below 17.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        if (wm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        }

        return point.x;
    }

    /**
     * Step between labels, paired with getLabelCount so the first and last labels span the whole
     * range. Even lengths step by half, multiples of 3 by a third, others by the full length, and
     * short ranges by 1. Examples: 30 days gives 15 (labels at 0, 15, 30); 9 weeks gives 3 (0, 3,
     * 6, 9); 7 gives 7 (0, 7).
     */
    private int getLabelInterval(int scaleType) {
        int labelCount = 1;
        int xLength;
        CalendarRange calendarRange = CalendarRangeManager.Companion.getInstance().getCalendarRange();
        Date startDate = DateUtil.toDate(calendarRange.getStartDateNum());
        Date endDate = DateUtil.toDate(calendarRange.getEndDateNum());
        if (scaleType == 2003) {
            xLength = DateUtil.monthsBetween(startDate, endDate);
        } else if (scaleType == 2002) {
            xLength = DateUtil.weeksBetween(startDate, endDate);
        } else {
            xLength = DateUtil.daysBetween(startDate, endDate);
        }
        if (xLength <= 6) {
            labelCount = 1;
        } else if (xLength % 2 == 0) {
            labelCount = xLength / 2;
        } else if (xLength % 3 == 0) {
            labelCount = xLength / 3;
        } else {
            labelCount = xLength;
        }
        return labelCount;
    }

    /**
     * Maps entries to screen points using the animated x minus the scroll offset diffX and the
     * animated y. Then moveTo goes to the first dot, and each later dot at index j is reached with
     * cubicTo using controls j-2 and j-1. Fewer than two entries give an empty path.
     */
    private Path buildCurvePath(List<Entry> entries, EntryDataSet dataSet, float diffX) {
        Path path = new Path();
        List<PointF> points = new ArrayList<>();

        for (int i = 0; i < entries.size(); i++) {
            points.add(new PointF(
                    dataSet.getAnimatedXPosition(xAnimator, entries.get(i).getPosition()) - diffX,
                    dataSet.getAnimatedYPosition(animator, entries.get(i).getWeight())));
        }

        List<PointF> bezierPoints = buildBezierControlPoints(points);

        for (int j = 0; j < bezierPoints.size(); j += 3) {
            if (j == 0) {
                path.moveTo(bezierPoints.get(j).x, bezierPoints.get(j).y);
            } else {
                path.cubicTo(
                        bezierPoints.get(j - 2).x, bezierPoints.get(j - 2).y,
                        bezierPoints.get(j - 1).x, bezierPoints.get(j - 1).y,
                        bezierPoints.get(j).x, bezierPoints.get(j).y);
            }
        }

        return path;
    }

    /**
     * Each frame it draws either the empty message or, for the first data set, the y-range update,
     * the grid, the target line, the date labels and the curve, in that order, so the curve and
     * dots are painted over the grid.
     */
    @Override
    public void draw(Canvas canvas) {
        ChartData chartData = chartView.getChartData();
        if (chartData == null) {
            return;
        }

        // Centres the message vertically at half of getYMax: half the font height minus the
        // descent puts the text's visual middle on that line.
        if (chartData.getEntries() == null || chartData.getEntries().isEmpty()) {
            Paint.FontMetrics metrics = emptyTextPaint.getFontMetrics();
            float baseline = chartData.getYMax() / 2f
                    + (metrics.bottom - metrics.top) / 2 - metrics.bottom;
            String emptyText;
            // The message depends on body type; any body type not listed gets the last message.
            if (chartData.getBodyType() == 3002) {
                emptyText = "暂无胸围信息";
            } else if (chartData.getBodyType() == 3003) {
                emptyText = "暂无腰围信息";
            } else if (chartData.getBodyType() == 3004) {
                emptyText = "暂无臀围信息";
            } else if (chartData.getBodyType() == 3005) {
                emptyText = "暂无上臂围信息";
            } else if (chartData.getBodyType() == 3006) {
                emptyText = "暂无大腿围信息";
            } else if (chartData.getBodyType() == 3007) {
                emptyText = "暂无小腿围信息";
            } else {
                emptyText = "暂无体重信息";
            }
            float textWidth = emptyTextPaint.measureText(emptyText);
            canvas.drawText(emptyText, chartView.getWidth() / 2f - (textWidth / 2), baseline, emptyTextPaint);
        } else {
            // Only the first data set in the chart data is drawn.
            EntryDataSet dataSet = (EntryDataSet) chartData.getEntries().get(0);
            int dataCount = dataSet.getEntryCount();
            if (dataCount == 0) {
                return;
            }

            float itemW = dataSet.getItemWidth();
            // The index is clamped to at least 1 because drawLineChart starts by asking
            // getPreviousEntry for the entry before it.
            int firstIndex = viewPortHandler.computeEndIndex(xAnimator, itemW);
            firstIndex = Math.max(firstIndex, 1);
            // Limits the walk to one more than the visible item count or to the entries left from
            // firstIndex: itemCount 7, dataCount 30, firstIndex 5 gives min(8, 26) = 8.
            int count = Math.min(chartData.getItemCount() + 1, dataCount - firstIndex + 1);
            if (count < 0) {
                return;
            }

            // Saves the previous range, floored at 0, before calculateYRange recomputes it for the
            // visible window, so a change can be detected below.
            float lastMax = Math.max(0, dataSet.getMaxLineValue());
            float lastMin = Math.max(0, dataSet.getMinLineValue());

            // The window for the y range runs from the visible start index for itemCount items,
            // capped at the entry count; when count is 0 the end is 1.
            int endIndex = Math.min(count != 0 ? viewPortHandler.computeStartIndex(xAnimator, itemW) + chartData.getItemCount() : 1, dataSet.getEntryCount());
            dataSet.calculateYRange(viewPortHandler.computeStartIndex(xAnimator, itemW), endIndex);

            // A changed range restarts the y animation. If an old bound was 0 it jumps from the
            // old bounds with no duration. Otherwise it starts from the animator's current values:
            // duration 0 for a fling above the threshold or a NaN velocity, 200 ms when still, 150
            // ms otherwise. getCurrVelocity needs chartView to be a ChartView.
            if (lastMax != dataSet.getMaxLineValue() || lastMin != dataSet.getMinLineValue()) {
                animator.cancelAnimation();

                if (lastMin == 0 || lastMax == 0) {
                    animator.startAnimation(chartView, lastMin, lastMax, dataSet.getMinLineValue(), dataSet.getMaxLineValue(), 0);
                } else {

                    float currentX = animator.getCurrentX();
                    float currentY = animator.getCurrentY();

                    float velocity = ((ChartView) chartView).getCurrVelocity();
                    if (velocity > fastVelocityThreshold || Float.isNaN(velocity)) {
                        animator.startAnimation(chartView, currentX, currentY, dataSet.getMinLineValue(), dataSet.getMaxLineValue(), 0);
                    } else if (velocity == 0) {
                        animator.startAnimation(chartView, currentX, currentY, dataSet.getMinLineValue(), dataSet.getMaxLineValue(), 200);
                    } else {
                        animator.startAnimation(chartView, currentX, currentY, dataSet.getMinLineValue(), dataSet.getMaxLineValue(), 150);
                    }
                }
            }

            // A pending animation width starts a 350 ms x animation from the widened item width
            // back to the normal width, and is then reset to 0 so it starts only once.
            if (dataSet.getAnimationWidth() != 0) {
                xAnimator.startAnimation(chartView, dataSet.getItemWidth() + dataSet.getAnimationWidth(), dataSet.getItemWidth(), dataSet.getLeftOffset(), dataSet.getAnchorPosition(), 350);
                dataSet.setAnimationWidth(0);
            }

            drawGridLines(canvas, dataSet);
            // The target line is drawn only for body type 3001.
            if (chartData.getBodyType() == 3001) {
                drawTargetLine(canvas, dataSet);
            }

            // Horizontal charts use the denser drawWeekLabels layout; the other layout also
            // reports the visible date range.
            int index = viewPortHandler.computeStartIndex(xAnimator, itemW);
            if (chartData.isHorizontal()) {
                drawWeekLabels(canvas, index, dataSet);
            } else {
                drawXAxisLabels(canvas, index, dataSet);
            }

            drawLineChart(canvas, dataSet, firstIndex, count);
        }
    }

    /**
     * Draws three dashed lines at the visible max, midpoint and min, each with its value
     * right-aligned 9dp from the edge, just below the line (5dp plus text size). It then draws a
     * solid line at the top of the date strip, getYMax minus getDateHeight. Example: min 60, max
     * 70 gives a midpoint of 65.
     */
    protected void drawGridLines(Canvas c, EntryDataSet dataSet) {
        ChartData chartData = chartView.getChartData();

        float maxValue = dataSet.getMaxLineValue();
        float minValue = dataSet.getMinLineValue();
        float midValue = minValue + (maxValue - minValue) / 2;

        float padding = DensityUtils.dp2px(context, 9);
        float baseline = DensityUtils.dp2px(context, 5) + axisPaint.getTextSize();

        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setColor(Color.parseColor("#cdcdcd"));
        axisPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));

        c.drawLine(0, dataSet.getYPosition(maxValue), chartView.getWidth(), dataSet.getYPosition(maxValue), axisPaint);
        c.drawLine(0, dataSet.getYPosition(midValue), chartView.getWidth(), dataSet.getYPosition(midValue), axisPaint);
        c.drawLine(0, dataSet.getYPosition(minValue), chartView.getWidth(), dataSet.getYPosition(minValue), axisPaint);

        String text = ViewUtil.formatWeightByBodyType(maxValue, chartData.getBodyType());
        c.drawText(text, chartView.getWidth() - padding - labelPaint.measureText(text), dataSet.getYPosition(maxValue) + baseline, labelPaint);

        text = ViewUtil.formatWeightByBodyType(midValue, chartData.getBodyType());
        c.drawText(text, chartView.getWidth() - padding - labelPaint.measureText(text), dataSet.getYPosition(midValue) + baseline, labelPaint);

        text = ViewUtil.formatWeightByBodyType(minValue, chartData.getBodyType());
        c.drawText(text, chartView.getWidth() - padding - labelPaint.measureText(text), dataSet.getYPosition(minValue) + baseline, labelPaint);

        // Clears the dash so the date-strip line below is drawn solid.
        axisPaint.setPathEffect(null);

        axisPaint.setStyle(Paint.Style.FILL);
        c.drawLine(0, chartView.getChartData().getYMax() - chartView.getChartData().getDateHeight(), chartView.getWidth(), chartView.getChartData().getYMax() - chartView.getChartData().getDateHeight(), axisPaint);
    }

    /**
     * Draws nothing while the x animator's start and end values differ by more than 2, so dots are
     * drawn only when no width animation is in progress. Each dot is a white outer circle with a
     * soft shadow, an inner theme-coloured circle, and its formatted value centred about 21dp
     * above.
     */
    protected void drawPoints(Canvas c, List<CirclePoint> circlePointList, EntryDataSet dataSet) {
        if (circlePointList == null) {
            return;
        }

        if (xAnimator == null) {
            return;
        }
        if (Math.abs(xAnimator.getEndValue() - xAnimator.getStartValue()) > 2) {
            return;
        }

        int count = circlePointList.size();

        for (int i = 0; i < count; i++) {
            float x = circlePointList.get(i).getX();
            float y = circlePointList.get(i).getY();

            pointPaint.setColor(Color.WHITE);
            pointPaint.setShadowLayer(5, 0, 0, 0x18000000);
            c.drawCircle(x, y, outerRadius, pointPaint);
            // Clears the shadow so the inner circle and the pulse ring are drawn without it.
            pointPaint.setShadowLayer(0, 0, 0, 0);

            pointPaint.setColor(themeColor);
            c.drawCircle(x, y, innerRadius, pointPaint);

            Paint.FontMetrics f = valuePaint.getFontMetrics();
            float baseline = y + (f.bottom - f.top) / 2 - f.bottom - DensityUtils.dp2px(context, 21);
            String text = ViewUtil.formatWeightByBodyType(circlePointList.get(i).getWeight2(), chartView.getChartData().getBodyType());
            float txtLength = valuePaint.measureText(text) / 2;

            c.drawText(text + "", x - txtLength, baseline, valuePaint);

            // While the dot animation is below 1, the dot whose position matches gets a ring that
            // grows with the animated value up to five inner radii.
            if (dotAnimator != null) {
                if (dotAnimator.getAnimatedValue() < 1 && dotAnimator.getPosition() == circlePointList.get(i).getPosition2()) {
                    // Keeps the theme colour's RGB and sets its alpha to 0x33.
                    pointPaint.setColor(0x33000000 | (themeColor & 0x00ffffff));
                    c.drawCircle(x, y, innerRadius * 5 * dotAnimator.getAnimatedValue(), pointPaint);
                }
            }
        }

    }

    /**
     * Collects the entries to plot. It walks back from the entry before firstIndex until one lies
     * at or left of x=0, adds the in-range entries that have data, then walks forward until one
     * reaches the screen width. This makes the curve run past both edges instead of starting
     * inside the view. It then strokes the curve, fills under it and draws the dots.
     */
    protected void drawLineChart(Canvas c, EntryDataSet dataSet, int firstIndex, int count) {
        splinePath.reset();

        float itemW = dataSet.getItemWidth();
        Entry convert = dataSet.getPreviousEntry(firstIndex);

        // Without an entry before firstIndex nothing is drawn this frame.
        if (convert == null) {
            return;
        }

        float diffX = viewPortHandler.getOffset();
        List<Entry> entries = new ArrayList<>();
        List<CirclePoint> points = new ArrayList<>();

        // The backward walk runs only if the anchor entry is still right of the left edge; it
        // stops at position 0, when no earlier entry exists, or after adding one at or past the
        // edge.
        if (dataSet.getAnimatedXPosition(xAnimator, convert.getPosition()) - diffX > 0) {
            Entry preConvert = convert;
            while (preConvert.getPosition() > 0 && (preConvert = dataSet.getPreviousEntry(preConvert.getPosition())) != null) {
                // Inserting at index 0 keeps points and entries in ascending x order, which the
                // Bezier construction assumes.
                points.add(0, new CirclePoint(preConvert.getPosition(), dataSet.getAnimatedXPosition(xAnimator, preConvert.getPosition()) - diffX, dataSet.getAnimatedYPosition(animator, preConvert.getWeight()), preConvert.getWeight()));
                entries.add(0, preConvert);
                if (dataSet.getAnimatedXPosition(xAnimator, preConvert.getPosition()) - diffX <= 0) {
                    break;
                }
            }
        }

        entries.add(convert);
        points.add(new CirclePoint(convert.getPosition(), dataSet.getAnimatedXPosition(xAnimator, convert.getPosition()) - diffX, dataSet.getAnimatedYPosition(animator, convert.getWeight()), convert.getWeight()));

        // Stays 0 if no entry in the visible slice has data, in which case the forward walk starts
        // from position 0.
        int endPosition = 0;

        for (int i = firstIndex; i < firstIndex + count; i++) {
            convert = dataSet.getEntryAt(i);

            if (convert == null) {
                break;
            }

            if (convert.isHasData()) {
                entries.add(convert);
                // These dots take the loop index i as their position, while the backward and
                // forward walks use getPosition().
                points.add(new CirclePoint(i, dataSet.getAnimatedXPosition(xAnimator, convert.getPosition()) - diffX, dataSet.getAnimatedYPosition(animator, convert.getWeight()), convert.getWeight()));
                endPosition = i;
            }
        }

        // The forward walk adds entries from getNextEntry until one is at or beyond the right edge
        // or none remains.
        float screenWidth = getScreenWidth();
        if (dataSet.getAnimatedXPosition(xAnimator, endPosition) - diffX < screenWidth) {
            int nextPosition = endPosition;
            while (endPosition < dataSet.getEntryCount() && (convert = dataSet.getNextEntry(nextPosition)) != null) {
                points.add(new CirclePoint(convert.getPosition(), dataSet.getAnimatedXPosition(xAnimator, convert.getPosition()) - diffX, dataSet.getAnimatedYPosition(animator, convert.getWeight()), convert.getWeight()));
                entries.add(convert);
                if (dataSet.getAnimatedXPosition(xAnimator, convert.getPosition()) - diffX >= screenWidth) {
                    break;
                }
                nextPosition = convert.getPosition();
            }
        }

        splinePath = buildCurvePath(entries, dataSet, diffX);

        fillPath.reset();
        fillPath.addPath(splinePath);

        linePaint.setStyle(Paint.Style.STROKE);
        c.drawPath(splinePath, linePaint);

        // The area needs at least two entries; it runs from the first to the last collected
        // entry's position.
        if (entries.size() > 1) {
            fillArea(c, dataSet, fillPath, entries.get(0).getPosition(), entries.get(entries.size() - 1).getPosition(), diffX, itemW);
        }

        // Dots are drawn when the data set asks for them or when there is a single data point,
        // which would otherwise show no curve at all.
        if (dataSet.isDrawDot() || dataSet.getDataCount() == 1) {
            drawPoints(c, points, dataSet);
        }
    }

    /**
     * Extends the curve down to getAvailableRange at the last and first entries' x, closes it, and
     * fills the shape with the theme colour at alpha 25 of 255. startX and endX are looked up with
     * getEntryAt.
     */
    protected void fillArea(Canvas c, EntryDataSet dataSet, Path spline, int startX, int endX, float diffX, float itemWidth) {
        spline.lineTo(dataSet.getAnimatedXPosition(xAnimator, dataSet.getEntryAt(endX).getPosition()) - diffX, chartView.getChartData().getAvailableRange());
        spline.lineTo(dataSet.getAnimatedXPosition(xAnimator, dataSet.getEntryAt(startX).getPosition()) - diffX, chartView.getChartData().getAvailableRange());
        spline.close();

        fillClipped(c, spline, themeColor, 25);
    }

    /**
     * 绘制时间轴 根据viewport 进行相应的时间绘制，并回调当前可见的日期范围
     */
    protected void drawXAxisLabels(Canvas c, int startX, EntryDataSet dataSet) {
        // The main label is centred in the date strip's baseline, and the sub-label sits one text
        // line (bottom minus top) below it.
        float baseline = chartView.getChartData().getYMax() - chartView.getChartData().getDateHeight() / 2;
        Paint.FontMetrics f = subLabelPaint.getFontMetrics();
        float baseline2 = baseline + (f.bottom - f.top);

        int scaleType = chartView.getChartData().getScaleType();
        int dateCount = chartView.getChartData().getItemCount();
        int dateType = chartView.getChartData().getDateType();
        Calendar cal = Calendar.getInstance();
        int startDate = 0;
        int endDate = 0;
        int dataCount = dataSet.getEntryCount();

        float margin = DensityUtils.dp2px(context, 25);
        // For date type 1005, label count and spacing come from the calendar range, starting from
        // the date of the entry at startX. The calendar is stepped in days, weeks or months by
        // scale type. Two labels go at the first and last slot, three at first, middle and last,
        // and other counts every interval slots.
        if (dateType == 1005) {
            int interval = getLabelInterval(scaleType);
            int labelCount = getLabelCount(scaleType);
            Entry entry = dataSet.getEntryAt(Math.max(startX, 0));
            if (entry != null) {
                Date date = entry.getLastDate();
                cal.setTime(date);
                startDate = DateUtil.dateToDateNum(date);
            } else {
                return;
            }
            int calendarField = Calendar.DATE;
            if (scaleType == 2002) {
                calendarField = Calendar.WEEK_OF_MONTH;
            } else if (scaleType == 2003) {
                calendarField = Calendar.MONTH;
            }
            if (labelCount == 2) {
                drawDateLabel(c, cal, dataSet.getXPosition(dateCount, 0,margin));
                cal.add(calendarField, interval);
                drawDateLabel(c, cal, dataSet.getXPosition(dateCount, dateCount - 1,margin));
                endDate = DateUtil.calendarToDateNum(cal);
            } else if (labelCount == 3) {
                drawDateLabel(c, cal, dataSet.getXPosition(dateCount, 0,margin));
                cal.add(calendarField, interval);
                drawDateLabel(c, cal, dataSet.getXPosition(dateCount, dateCount / 2,margin));
                cal.add(calendarField, interval);
                drawDateLabel(c, cal, dataSet.getXPosition(dateCount, dateCount - 1,margin));
                endDate = DateUtil.calendarToDateNum(cal);
            } else {
                for (int i = 0; i < labelCount; i++) {
                    drawDateLabel(c, cal, dataSet.getXPosition(dateCount, i * interval,margin));
                    cal.add(calendarField, interval);
                }
                endDate = DateUtil.calendarToDateNum(cal);
            }

        } else {
            // With more than 7 entries, 7 slots get daily labels and 5 slots get weekly labels.
            // Other slot counts get three labels at first, middle and last. Example: 30 slots
            // gives half=15, labels at 0, 15 and 29, with the calendar advanced 15 then 14 units.
            if (dataCount > 7) {
                int calendarField = Calendar.DATE;
                Entry entry = dataSet.getEntryAt(Math.max(startX, 0));
                if (entry != null) {
                    Date date = entry.getLastDate();
                    cal.setTime(date);
                    startDate = DateUtil.dateToDateNum(date);

                } else {
                    return;
                }

                if (dateCount == 7) {

                    for (int i = 0; i < 7; i++) {
                        drawDateLabel(c, cal, dataSet.getXPosition(7, i, margin));
                        cal.add(calendarField, 1);

                    }
                    endDate = DateUtil.calendarToDateNum(cal);
                } else if (dateCount == 5) {
                    for (int i = 0; i < 5; i++) {
                        drawDateLabel(c, cal, dataSet.getXPosition(5, i, margin));
                        cal.add(Calendar.WEEK_OF_MONTH, 1);

                    }
                    endDate = DateUtil.calendarToDateNum(cal);
                } else {
                    if (scaleType == 2002) {
                        calendarField = Calendar.WEEK_OF_MONTH;
                    } else if (scaleType == 2003) {
                        calendarField = Calendar.MONTH;
                    }
                    float x = dataSet.getXPosition(dateCount, 0, margin);
                    drawDateLabel(c, cal, x);

                    int half = dateCount / 2;
                    cal.add(calendarField, half);
                    drawDateLabel(c, cal, dataSet.getXPosition(dateCount, half, margin));

                    int index = dateCount - 1;
                    cal.add(calendarField, index - half);
                    drawDateLabel(c, cal, dataSet.getXPosition(dateCount, index, margin));

                    endDate = DateUtil.calendarToDateNum(cal);
                }
            } else {
                // With 7 or fewer entries each entry gets a label from its own date. startDate
                // comes from the first; endDate comes from the last entry when there are fewer
                // entries than slots, otherwise from slot dateCount-1.
                for (int i = 0; i < dataCount; i++) {
                    Entry entry = dataSet.getEntryAt(Math.max(startX + i, 0));
                    if (entry != null) {
                        Date date = entry.getLastDate();
                        cal.setTime(date);
                        if (i == 0) {
                            startDate = DateUtil.dateToDateNum(date);
                        }
                        if (endDate == 0) {
                            if (dateCount > dataCount) {
                                if (i == dataCount - 1) {
                                    endDate = DateUtil.dateToDateNum(date);
                                }
                            } else {
                                if (i == dateCount - 1) {
                                    endDate = DateUtil.dateToDateNum(date);
                                }
                            }

                        }

                        String label = formatLabel(cal.getTimeInMillis(), scaleType);

                        float textWidth = dateLabelPaint.measureText(label);
                        c.drawText(label, dataSet.getXPosition(dateCount, i % dataCount, margin) - textWidth / 2, baseline, dateLabelPaint);

                        String string = formatSubLabel(cal.getTimeInMillis(), scaleType);
                        textWidth = subLabelPaint.measureText(string);
                        c.drawText(string, dataSet.getXPosition(dateCount, i % dataCount, margin) - textWidth / 2, baseline2, subLabelPaint);
                    }
                }
            }
        }
        // Runs whenever labels were laid out; the early returns for a missing entry skip it. Dates
        // not set above remain 0.
        if (rangeListener != null) {
            rangeListener.rangeChange(startDate, endDate);
        }
    }

    /**
     * Draws a two-line label centred on x: the main label on the date strip's middle line and the
     * sub-label one text line below, both formatted for the current scale type.
     */
    protected void drawDateLabel(Canvas c, Calendar cal, float x) {
        float baseline1 = chartView.getChartData().getYMax() - chartView.getChartData().getDateHeight() / 2;
        Paint.FontMetrics f = subLabelPaint.getFontMetrics();
        float baseline2 = baseline1 + (f.bottom - f.top);

        int scaleType = chartView.getChartData().getScaleType();

        String label = formatLabel(cal.getTimeInMillis(), scaleType);

        float textWidth = dateLabelPaint.measureText(label);
        c.drawText(label, x - textWidth / 2, baseline1, dateLabelPaint);

        String string = formatSubLabel(cal.getTimeInMillis(), scaleType);
        textWidth = subLabelPaint.measureText(string);
        c.drawText(string, x - textWidth / 2, baseline2, subLabelPaint);
    }

    /**
     * 用指定颜色和透明度（0-255）填充路径区域
     */
    protected void fillClipped(Canvas c, Path filledPath, int color, int alpha) {
        // Keeps the RGB and replaces the alpha with the given value: alpha 25 gives 0x19 in the
        // top byte.
        int unClipped = color & 0x00ffffff;
        int finalColor = alpha << 24 | unClipped;
        if (supportsClipPath()) {
            // save and restoreToCount undo the clip, so later drawing on this canvas is not
            // limited to the path.
            int clipRestoreCount = c.save();
            c.clipPath(filledPath);
            c.drawColor(finalColor);
            c.restoreToCount(clipRestoreCount);
        } else {
            // On older devices fillPaint is switched to FILL with the blended colour for this one
            // draw, and its previous style and colour are restored afterwards.
            Paint.Style previous = fillPaint.getStyle();
            int previousColor = fillPaint.getColor();

            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(finalColor);
            c.drawPath(filledPath, fillPaint);

            fillPaint.setColor(previousColor);
            fillPaint.setStyle(previous);
        }
    }

    /**
     * 横向模式下绘制时间轴 根据viewport 进行相应的时间绘制
     */
    protected void drawWeekLabels(Canvas c, int startX, EntryDataSet dataSet) {
        // With more than 14 entries, 14 slots get daily labels and 9 slots weekly labels. Other
        // slot counts get five labels at each quarter and the last slot: 30 slots gives quarter=7,
        // labels at 0, 7, 14, 21 and 29. Shorter data gets one label per entry. No range is
        // reported from here.
        int scaleType = chartView.getChartData().getScaleType();
        int dateCount = chartView.getChartData().getItemCount();
        Calendar cal = Calendar.getInstance();
        int dataCount = dataSet.getEntryCount();

        float margin = DensityUtils.dp2px(context, 25);

        if (dataCount > 14) {
            Entry entry = dataSet.getEntryAt(Math.max(startX, 0));
            if (entry != null) {
                Date date = entry.getLastDate();
                cal.setTime(date);

            } else {
                return;
            }
            int calendarField = Calendar.DATE;

            if (dateCount == 14) {

                for (int i = 0; i < 14; i++) {
                    drawDateLabel(c, cal, dataSet.getXPosition(dateCount, i, margin));
                    cal.add(calendarField, 1);
                }

            } else if (dateCount == 9) {
                for (int i = 0; i < 9; i++) {
                    drawDateLabel(c, cal, dataSet.getXPosition(dateCount, i, margin));
                    cal.add(Calendar.WEEK_OF_MONTH, 1);
                }
            } else {
                if (scaleType == 2002) {
                    calendarField = Calendar.WEEK_OF_MONTH;
                } else if (scaleType == 2003) {
                    calendarField = Calendar.MONTH;
                }


                int quarter = dateCount / 4;
                drawDateLabel(c, cal, dataSet.getXPosition(dateCount, 0, margin));
                cal.add(calendarField, quarter);
                drawDateLabel(c, cal, dataSet.getXPosition(dateCount, quarter, margin));
                cal.add(calendarField, quarter);
                drawDateLabel(c, cal, dataSet.getXPosition(dateCount, quarter * 2, margin));
                cal.add(calendarField, quarter);
                drawDateLabel(c, cal, dataSet.getXPosition(dateCount, quarter * 3, margin));
                int last = dateCount - 1;
                cal.add(calendarField, last - quarter * 3);
                drawDateLabel(c, cal, dataSet.getXPosition(dateCount, last, margin));

            }
        } else {
            for (int i = 0; i < dataCount; i++) {
                Entry entry = dataSet.getEntryAt(Math.max(startX + i, 0));
                if (entry != null) {
                    Date date = entry.getLastDate();
                    cal.setTime(date);
                    if (i == dataCount - 1) {
                        drawDateLabel(c, cal, dataSet.getXPosition(dateCount, dataCount - 1, margin));
                    } else {
                        drawDateLabel(c, cal, dataSet.getXPosition(dateCount, i, margin));
                    }
                }
            }

        }
    }


    /**
     * A zero target draws nothing. A target outside the visible range draws only its text, 6dp
     * above the max or min grid line, in the grey drawGridLines set just before. A target inside
     * the range gets a dashed theme-coloured line at its animated y with the text 6dp above it,
     * 9dp from the left.
     */
    protected void drawTargetLine(Canvas c, EntryDataSet dataSet) {
        if (targetWeight == 0) {
            return;
        }

        if (targetWeight > dataSet.getMaxLineValue() || targetWeight < dataSet.getMinLineValue()) {
            float y;
            int padding;

            if (targetWeight > dataSet.getMaxLineValue()) {
                y = dataSet.getYPosition(dataSet.getMaxLineValue());
                padding = DensityUtils.dp2px(context, 6);
            } else {
                y = dataSet.getYPosition(dataSet.getMinLineValue());
                padding = DensityUtils.dp2px(context, 6);
            }
            float baseline = y - padding;
            String text = "目标 " + ViewUtil.formatWeightForDisplay(targetWeight);
            axisPaint.setPathEffect(null);

            axisPaint.setStyle(Paint.Style.FILL);

            c.drawText((text + ""), DensityUtils.dp2px(context, 9), baseline, axisPaint);
            return;
        }

        // axisPaint keeps the theme colour after this; drawGridLines sets its grey again at the
        // start of each frame.
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        axisPaint.setColor(themeColor);
        c.drawLine(0, dataSet.getAnimatedYPosition(animator, targetWeight), chartView.getWidth(), dataSet.getAnimatedYPosition(animator, targetWeight), axisPaint);

        int padding = DensityUtils.dp2px(context, 6);
        String text = "目标 " + ViewUtil.formatWeightForDisplay(targetWeight);
        axisPaint.setPathEffect(null);

        axisPaint.setStyle(Paint.Style.FILL);
        c.drawText((text + ""), DensityUtils.dp2px(context, 9), (dataSet.getAnimatedYPosition(animator, targetWeight)) - padding, axisPaint);
    }


    /**
     * Scale type 2003 and the default give the year. Type 2002 moves to the Monday of a
     * Monday-first week and adds 6 days, giving the week's last day as "-" plus month/day; a
     * Wednesday yields the following Sunday. MONTH is zero-based, hence the +1.
     */
    protected String formatSubLabel(long millis, int type) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);

        String label = "";
        if (type == 2003) {
            label += c.get(Calendar.YEAR);
        } else if (type == 2002) {
            c.setFirstDayOfWeek(Calendar.MONDAY);
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            c.add(Calendar.DAY_OF_MONTH, 6);
            label += ("-" + ViewUtils.twoDigitString(c.get(Calendar.MONTH) + 1) + "/" + ViewUtils.twoDigitString(c.get(Calendar.DAY_OF_MONTH)));
        } else {
            label += c.get(Calendar.YEAR);
        }

        return label;
    }

    /**
     * Scale type 2003 gives the month number with a suffix, type 2002 the month/day of the Monday
     * of a Monday-first week, and any other type the date's own month/day.
     */
    protected String formatLabel(long millis, int type) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);

        String label = "";
        if (type == 2003) {
            label += (ViewUtils.twoDigitString(c.get(Calendar.MONTH) + 1) + "月");
        } else if (type == 2002) {
            c.setFirstDayOfWeek(Calendar.MONDAY);
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            label += (ViewUtils.twoDigitString(c.get(Calendar.MONTH) + 1) + "/" + ViewUtils.twoDigitString(c.get(Calendar.DAY_OF_MONTH)));
        } else {
            label += (ViewUtils.twoDigitString(c.get(Calendar.MONTH) + 1) + "/" + ViewUtils.twoDigitString(c.get(Calendar.DAY_OF_MONTH)));
        }

        return label;
    }

    /**
     * Passing null stops the range callback, since drawXAxisLabels checks for it.
     */
    public void setRangeChangeListener(RangeChangeListener rangeListener) {
        this.rangeListener = rangeListener;
    }

    /**
     * Receives the visible start and end as date numbers from DateUtil; either is 0 when
     * drawXAxisLabels did not set it.
     */
    public interface RangeChangeListener {
        void rangeChange(int startDate, int endDate);
    }

}
