/*
 * Draws STAR_COUNT white dots whose places, sizes and phases are chosen once in the constructor.
 * While the view is attached, a looping animator runs time through one full sine period every 3
 * seconds. Each frame sets every dot's alpha from the sine of time plus its own phase.
 */
package com.calmedor.weightrecord.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/**
 * Night-sky backdrop: small white stars spread over the view, each twinkling in its own rhythm
 * while the view is shown.
 */
public class ShiningStar extends View {

    private static final int STAR_COUNT = 40;
    /**
     * Fractions 0..1 of width and height, multiplied by the current size in onDraw, so the stars
     * stretch with the view.
     */
    private final float[] xs = new float[STAR_COUNT];
    private final float[] ys = new float[STAR_COUNT];
    private final float[] sizes = new float[STAR_COUNT];
    private final float[] phases = new float[STAR_COUNT];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float time;

    public ShiningStar(Context context) {
        this(context, null);
    }

    public ShiningStar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A fixed seed gives the same star layout every time the view is created.
        Random random = new Random(7);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < STAR_COUNT; i++) {
            xs[i] = random.nextFloat();
            ys[i] = random.nextFloat();
            // Radius from 0.8 to 2.5 dp, converted to pixels.
            sizes[i] = (0.8f + random.nextFloat() * 1.7f) * density;
            phases[i] = random.nextFloat() * (float) (Math.PI * 2);
        }
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is made on each attach and cancelled on detach, so none keeps running for
        // a view that has left the window.
        animator = ValueAnimator.ofFloat(0f, (float) (Math.PI * 2));
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            time = (float) animation.getAnimatedValue();
            // Frames of a view that is not visible skip the redraw, while time keeps advancing.
            if (getVisibility() == VISIBLE) {
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Alpha runs from 0.35 to 1: a sine of -1 gives 0.35 and a sine of 1 gives 1, which is
            // 89 to 255 as paint alpha.
            float alpha = 0.35f + 0.65f * (0.5f + 0.5f * (float) Math.sin(time + phases[i]));
            paint.setAlpha((int) (255 * alpha));
            canvas.drawCircle(xs[i] * getWidth(), ys[i] * getHeight(), sizes[i], paint);
        }
    }
}
