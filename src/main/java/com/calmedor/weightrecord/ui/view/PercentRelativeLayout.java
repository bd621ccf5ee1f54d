/*
 * A RelativeLayout that draws a ring behind its children: a full track in defaultColor, then
 * protein, fat and carbohydrate arcs clockwise from the top. setPercents stores fractions of the
 * whole and invalidates; onDraw turns them into degrees, advancing the startAngle field from
 * segment to segment and resetting it to -90 afterwards so each draw starts at the top again.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.util.ResourceUtil;

public class PercentRelativeLayout extends RelativeLayout {

    float proteinPercent;
    float carbohydratePercent;
    float fatPercent;
    Paint paint = new Paint();
    private float startAngle = -90;
    private final float arcOffset = 270;
    private int defaultColor = 0xFF999999;

    public PercentRelativeLayout(Context context) {
        this(context, null);
    }

    public PercentRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups skip onDraw by default; this turns drawing back on.
        setWillNotDraw(false);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(ViewUtil.dpToPx(10.0F));
    }

    public void setPercents(float proteinPercent, float fatPercent, float carbohydratePercent) {
        this.proteinPercent = proteinPercent;
        this.fatPercent = fatPercent;
        this.carbohydratePercent = carbohydratePercent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int measuredWidth = getMeasuredWidth();
        // The ring is square and sized by the width alone; the 5 dp inset equals half the default
        // 10 dp stroke, so the stroke just reaches the edge.
        RectF rectF = new RectF(ViewUtil.dpToPx(5.0F), ViewUtil.dpToPx(5.0F), measuredWidth - ViewUtil.dpToPx(5.0F), measuredWidth - ViewUtil.dpToPx(5.0F));
        paint.setColor(defaultColor);
        canvas.drawArc(rectF, startAngle, 360, false, paint);
        // With all three at zero only the track is drawn, and startAngle is still -90.
        if (proteinPercent == 0 && carbohydratePercent == 0 && fatPercent == 0)
            return;
        Path path = new Path();
        float proteinSweepAngle = ViewUtil.roundWeight(360 * proteinPercent, 0);
        paint.setColor(ResourceUtil.getColor(R.color.color_protein));
        // Each colored arc is drawn half a degree longer than its share so it reaches under the
        // next one.
        path.addArc(rectF, startAngle, proteinSweepAngle + 0.5f);
        canvas.drawPath(path, paint);
        startAngle += proteinSweepAngle;

        paint.setColor(ResourceUtil.getColor(R.color.color_fat));
        float fatSweepAngle = ViewUtil.roundWeight(360 * fatPercent, 0);
        path.reset();
        path.arcTo(rectF, startAngle, fatSweepAngle + 0.5f);
        canvas.drawPath(path, paint);
        startAngle += fatSweepAngle;

        paint.setColor(ResourceUtil.getColor(R.color.color_carbohydrate));
        path.reset();
        // The carbohydrate arc runs on to 270, the end of the circle, so it fills whatever is
        // left: 0.25 protein and 0.25 fat give 90 each, startAngle moves from -90 to 90, and the
        // sweep is 180.
        path.arcTo(rectF, startAngle, arcOffset - startAngle);
        canvas.drawPath(path, paint);

        startAngle = -90;
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    public void setStrokeWidth(int strokeWidth) {
        if (paint != null) {
            paint.setStrokeWidth(strokeWidth);
        }
    }
}
