/*
 * Draws the dim overlay for the guide steps and cuts a transparent hole where the user should
 * look. step picks the shape: a bottom button for 1, a circle path for 2, a rounded rectangle for
 * 3 and a pill near the top for 5. Steps 2, 3 and 5 record the highlight's bottom edge in
 * guideBottom, which callers read through getmTop after a draw has run. The view consumes every
 * touch; on release it tests the press point against guidePath and reports the result to the path
 * listener. Along the way it clears pending work on the shared UiManager handler.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.util.ResourceUtil;

public class GuideStepBgView extends View {

    /**
     * Computed once when the class loads, so MainApplication.mContext must already be set by then;
     * drawCircleStep uses it as the circle's top edge in pixels.
     */
    private final static float topOffset = DensityUtils.dp2px(MainApplication.mContext, 73) + ResourceUtil.getDimension(R.dimen.qb_px_20);
    /**
     * A raw pixel distance, not scaled by density, beyond which a press counts as a drag.
     */
    private final int touchSlop = 10;

    public interface OnClickPathListener {
        void onPathTouch(boolean inPath);
    }

    private OnClickPathListener pathListener;

    private Paint fillPaint, clearPaint;
    public int step = 1;
    /**
     * Bottom of the highlighted area in pixels; it stays 0 until a matching draw method runs, and
     * step 1 never sets it.
     */
    public float guideBottom = 0;


    public GuideStepBgView(Context context) {
        super(context);
        initPaints();
    }

    public GuideStepBgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private float downX = 0;
    private float downY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
            // ACTION_DOWN falls through into this case; at that moment the distance is zero, so
            // only a later move past touchSlop clears the handler.
            case MotionEvent.ACTION_MOVE:
                int toX = (int) event.getX();
                int toY = (int) event.getY();
                if (Math.abs(toX - downX) > touchSlop || Math.abs(toY - downY) > touchSlop) {
                    // removeCallbacksAndMessages(null) drops every pending runnable and message on
                    // that handler, including ones posted from elsewhere.
                    UiManager.getInstance().getHandler().removeCallbacksAndMessages(null);
                }
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();
                UiManager.getInstance().getHandler().removeCallbacksAndMessages(null);
                checkPathTouch(downX, downY, upX, upY);
                break;
            case MotionEvent.ACTION_CANCEL:
                UiManager.getInstance().getHandler().removeCallbacksAndMessages(null);
                break;
            default:
                break;
        }


        // Returning true for every action keeps the whole gesture in this view, so click handling
        // on the views behind it never fires.
        return true;
    }

    private void checkPathTouch(float d_x, float d_y, float u_x, float u_y) {
        if (pathListener != null) {
            RectF rectF = new RectF();
            // Only the press point decides the result, and with no listener nothing is computed.
            // setPath clips the path to the given rectangle, here its own bounds, and contains
            // tests integer coordinates.
            guidePath.computeBounds(rectF, true);
            Region region = new Region();//Region的取值范围一定要比Path大，否则会引起判断错误
            region.setPath(guidePath, new Region((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom));
            if (region.contains((int) d_x, (int) d_y)) {
                pathListener.onPathTouch(true);
            } else {
                pathListener.onPathTouch(false);
            }
        }
    }

    public GuideStepBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private Path guidePath = new Path();

    private void initPaints() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Translucent black, alpha 0x66, used for the dim layer.
        fillPaint.setColor(0x66000000);
        fillPaint.setAntiAlias(true);

        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setAntiAlias(true);
        clearPaint.setColor(Color.TRANSPARENT);
        // SRC_OUT keeps the source only where the destination is empty; with a transparent source
        // colour, drawing a shape leaves zero alpha there, which punches a hole through the dim
        // fill.
        PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
        clearPaint.setXfermode(mode);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Steps other than 1, 2, 3 and 5 draw nothing.
        switch (step) {
            case 1:
                drawBottomButton(canvas);
                break;
            case 2:
                drawCircleStep(canvas);
                break;
            case 3:
                drawRectStep(canvas);
                break;
            case 5:
                drawTipStep(canvas);
                break;

        }
    }

    public void drawBottomButton(Canvas canvas) {
        canvas.drawRect(getLeft(), getTop(),
                getRight(), getBottom(), fillPaint);
        float diameter = DensityUtils.dp2px(getContext(), 77f);
        float radius = diameter / 2;
        RectF rect = new RectF(getWidth() / 2f - radius, getHeight() - diameter, getWidth() / 2f + radius, getHeight());
        // A corner radius equal to the diameter fully rounds the 77 dp square into a circle,
        // centred horizontally and resting on the bottom edge.
        canvas.drawRoundRect(rect, diameter, diameter, clearPaint);


    }

    public void drawTipStep(Canvas canvas) {
        canvas.drawRect(getLeft(), getTop(),
                getRight(), getBottom(), fillPaint);

        float statusBar = ImmersionBar.getStatusBarHeight(UiManager.getInstance().getTopActivity());
        // Example: 3x density and a 72 px status bar give a diameter of 219 - 72 = 147 px and
        // guideBottom = 72 + 147 = 219 px, so the pill ends 73 dp from the top; its centre sits 32
        // dp from the left edge.
        float diameter = DensityUtils.dp2px(getContext(), 73) - statusBar;
        float left = DensityUtils.dp2px(getContext(), 5) + DensityUtils.dp2px(getContext(), 27);
        guideBottom = (int) statusBar + diameter;
        RectF oval = new RectF(left - (diameter / 2), statusBar, left + (diameter / 2), guideBottom);
        canvas.drawRoundRect(oval, diameter, diameter, clearPaint);
    }


    public void drawRectStep(Canvas canvas) {
        canvas.drawRect(getLeft(), getTop(),
                getRight(), getBottom(), fillPaint);
        float radius = DensityUtils.dp2px(getContext(), 12);

        float widthScreen = DensityUtils.getScreenWidth(getContext());
        // Example on a 1080 px wide, 3x screen: (1080 - 108) * 0.83 truncates to 806, so
        // topPadding = 219 + 806 + 45 = 1070 px. The bottom then adds 532 and 105 for 1707 px,
        // with 18 dp insets on each side.
        float topPadding = DensityUtils.dp2pxFloat(getContext(), 73) + (int) ((widthScreen - (DensityUtils.dp2pxFloat(getContext(), 18)) * 2) * 0.83f) +
                DensityUtils.dp2pxFloat(getContext(), 15);
        guideBottom = topPadding;
        float bottomPadding = (int) (widthScreen * 0.49275362f) + topPadding + DensityUtils.dp2pxFloat(getContext(), 35);
        canvas.drawRoundRect(new RectF(DensityUtils.dp2pxFloat(getContext(), 18), topPadding, getWidth() - DensityUtils.dp2pxFloat(getContext(), 18), bottomPadding), radius, radius, clearPaint);
    }


    public void drawCircleStep(Canvas canvas) {
        float statusBar = DensityUtils.dp2pxFloat(getContext(), 73);
        float widthScreen = DensityUtils.getScreenWidth(getContext());
        float sideMargin = DensityUtils.dp2pxFloat(getContext(), 18);
        float topPadding = 0;


        // Example on a 1080 px wide screen: 1080 * 152 / 375 truncates to 437, and times 1.18 that
        // is about 515.7 px, plus twice qb_px_10.
        float diameter = (int) (widthScreen * 152f / 375f) * 1.18f + ResourceUtil.getDimension(R.dimen.qb_px_10) * 2;


        // Only the path is built and the bottom recorded; nothing is painted here. checkPathTouch
        // tests against this path, so a tap before the first draw meets an empty path and reports
        // false.
        guidePath.reset();
        guidePath.addCircle(getWidth() / 2f, topOffset + diameter / 2, diameter / 2, Path.Direction.CW);

        guideBottom = topPadding + topOffset + diameter;


    }

    public float getmTop() {
        return guideBottom;
    }

    public void setOnClickPathListener(OnClickPathListener listener) {
        pathListener = listener;
    }

    public void setStep(int step) {
        this.step = step;
        // postInvalidate can be called from any thread and schedules a redraw with the new shape.
        postInvalidate();
    }
}
