/*
 * Works out cubic Bezier handles for a row of points so a curve passes through each point without
 * overshooting it, then turns them into an Android Path. computeControlPoints walks the points in
 * order. Ends and turning points get flat handles, and points lying between a lower and a higher
 * neighbour get handles sloped along their neighbours' chord. The list it returns runs handle,
 * anchor, handle, which buildPath reads in steps of three.
 */
package com.calmedor.weightrecord.ui.view.chart.line;

import android.graphics.Path;
import android.graphics.PointF;

import com.calmedor.weightrecord.ui.view.chart.datasets.Entry;
import com.calmedor.weightrecord.ui.view.chart.datasets.EntryDataSet;

import java.util.ArrayList;
import java.util.List;

public class BezierPathBuilder {
    /**
     * Fraction of the x gap to a neighbour that each handle reaches out; at 0 every handle sits on
     * its anchor and the segments are straight.
     */
    private float tension = 0.35f;

    /**
     * 控制点
     *
     * @param points 折点
     * @return 控制点
     */
    private List<PointF> computeControlPoints(List<PointF> points) {
        final List<PointF> besselPoints = new ArrayList<>();
        int pointSize = points.size();
        // With fewer than two points there is no segment, so an empty list comes back and the loop
        // in buildPath adds nothing.
        if (pointSize < 2) {
            return besselPoints;
        }
        besselPoints.clear();
        // First point adds [anchor, handle], last adds [handle, anchor], each middle point
        // [handle, anchor, handle], so n points give 3n-2 entries with anchors at 0, 3, 6 and so
        // on; 3 points give 7 entries.
        for (int i = 0; i < pointSize; i++) {
            if (i == 0 || i == pointSize - 1) {
                //首点末点
                addLinearControlPoints(i, points, besselPoints);
            } else {
                PointF left = points.get(i - 1);
                PointF current = points.get(i);
                PointF right = points.get(i + 1);
                // A non-negative product means current is not strictly between its neighbours in y
                // (peak, trough or flat step); y values 0, 10, 30 give 10 * -20 < 0 and take the
                // sloped branch.
                if (((current.y - left.y) * (current.y - right.y)) >= 0) {
                    //拐点
                    addLinearControlPoints(i, points, besselPoints);
                } else {
                    //中间点
                    addMonotoneControlPoints(i, points, besselPoints);
                }
            }
        }
        return besselPoints;
    }

    /**
     * 添加曲线控制点
     *
     * @param index        第几个点
     * @param points       点集合
     * @param besselPoints 曲线点集合
     */
    private void addMonotoneControlPoints(int index, List<PointF> points,
                                          List<PointF> besselPoints) {
        PointF left = points.get(index - 1);
        PointF current = points.get(index);
        PointF right = points.get(index + 1);

        // k is the slope of the left-to-right chord and b sets a line of that slope through
        // current; both handles lie on it, so the curve is smooth at current. Since current.y is
        // strictly between its neighbours here, k is not zero.
        float k = (right.y - left.y) / (right.x - left.x);
        float b = current.y - k * current.x;

        PointF controlPoint1 = new PointF();
        // (left.y - b) / k is where that line reaches left.y. For left (0,0), current (10,10),
        // right (20,30): k = 1.5, b = -5, that x is 3.33, so cp1.x = 10 - 6.67 * 0.35 = 7.67 and
        // cp1.y = 6.5.
        controlPoint1.x = current.x - (current.x - (left.y - b) / k) * tension;
        if (controlPoint1.x < left.x) {
            controlPoint1.x = left.x + (current.x - left.x) / 2 * tension;
        }
        controlPoint1.y = controlPoint1.x * k + b;
        // Handle y is clamped between the two anchors' y so the segment cannot overshoot either
        // one.
        if (k > 0) {
            if (controlPoint1.y > current.y) {
                controlPoint1.y = current.y;
            } else if (controlPoint1.y < left.y) {
                controlPoint1.y = left.y;
            }
        }
        if (k < 0) {
            if (controlPoint1.y < current.y) {
                controlPoint1.y = current.y;
            } else if (controlPoint1.y > left.y) {
                controlPoint1.y = left.y;
            }
        }
        besselPoints.add(controlPoint1);
        besselPoints.add(current);

        PointF controlPoint2 = new PointF();
        // Same line, tension of the gap to the right: the example gives (13.5, 15.25), then
        // clamped between current.y and right.y.
        controlPoint2.x = current.x + (right.x - current.x) * tension;
        controlPoint2.y = controlPoint2.x * k + b;
        if (k > 0) {
            if (controlPoint2.y > right.y) {
                controlPoint2.y = right.y;
            } else if (controlPoint2.y < current.y) {
                controlPoint2.y = current.y;
            }
        }
        if (k < 0) {
            if (controlPoint2.y < right.y) {
                controlPoint2.y = right.y;
            } else if (controlPoint2.y > current.y) {
                controlPoint2.y = current.y;
            }
        }
        besselPoints.add(controlPoint2);
    }

    /**
     * 添加线性控制点
     *
     * @param index        第几个点
     * @param points       点集合
     * @param besselPoints 曲线点集合
     */
    private void addLinearControlPoints(int index, List<PointF> points,
                                        List<PointF> besselPoints) {
        // Handles level with the anchor make the curve arrive flat at ends, peaks and troughs.
        if (index == 0) {
            PointF point0 = points.get(0);
            PointF point1 = points.get(1);
            besselPoints.add(point0);
            float secondX = point0.x + (point1.x - point0.x) * tension;
            besselPoints.add(new PointF(secondX, point0.y));
        } else if (index == points.size() - 1) {
            PointF pointLast1 = points.get(index - 1);
            PointF pointLast0 = points.get(index);
            float secondLastX = pointLast0.x - (pointLast0.x - pointLast1.x) * tension;
            besselPoints.add(new PointF(secondLastX, pointLast0.y));
            besselPoints.add(pointLast0);
        } else {
            PointF left = points.get(index - 1);
            PointF current = points.get(index);
            PointF right = points.get(index + 1);
            besselPoints.add(new PointF(current.x - (current.x - left.x) * tension, current.y));
            besselPoints.add(current);
            besselPoints.add(new PointF(current.x + (right.x - current.x) * tension, current.y));
        }
    }

    /**
     * 获取曲线Path
     *
     * @param pointList 折点集合
     * @return 曲线Path
     */
    private Path buildPath(List<Entry> pointList, EntryDataSet lineChartData, float offsetX) {
        Path path = new Path();
        List<PointF> points = new ArrayList<>();
        for (int i = 0; i < pointList.size(); i++) {
        }
        List<PointF> besselPoints = computeControlPoints(points);
        // Each cubicTo uses the previous anchor's outgoing handle at i - 2 and this anchor's
        // incoming handle at i - 1.
        for (int i = 0; i < besselPoints.size(); i += 3) {
            if (i == 0) {
                path.moveTo(besselPoints.get(i).x,
                        besselPoints.get(i).y);
            } else {
                path.cubicTo(besselPoints.get(i - 2).x,
                        besselPoints.get(i - 2).y,
                        besselPoints.get(i - 1).x,
                        besselPoints.get(i - 1).y,
                        besselPoints.get(i).x,
                        besselPoints.get(i).y);
            }
        }
        return path;
    }
}
