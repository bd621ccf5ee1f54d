package com.calmedor.weightrecord.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Two-state switch: a rounded track with a round thumb that slides to the right when on, and the
 * word of the current state beside the thumb. The page's layout sets the start state and the two
 * words as for a Switch (android:checked, android:textOn, android:textOff; the energy fields:
 * 千卡 on, 千焦 off). A tap flips it and then tells the OnClickCheckedListener; setChecked from
 * code tells nobody.
 */
public class CustomSwitchView extends TextView {

    public interface OnClickCheckedListener {
        void onClickChecked(boolean checked);
    }

    private boolean checked;
    // 0 is the thumb at the left (off), 1 at the right (on).
    private float thumbPosition;
    private int onColor = 0xFFFF6E8C;
    private int offColor = 0xFFE0E0E0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private OnClickCheckedListener onClickCheckedListener;
    private ValueAnimator animator;
    private final CharSequence textOn;
    private final CharSequence textOff;

    public CustomSwitchView(Context context) {
        this(context, null);
    }

    public CustomSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sorted as obtainStyledAttributes needs: checked < textOn < textOff.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.checked, android.R.attr.textOn, android.R.attr.textOff});
        boolean startChecked = a.getBoolean(0, false);
        textOn = a.getText(1);
        textOff = a.getText(2);
        a.recycle();
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setMinWidth((int) dp(44));
        setMinHeight((int) dp(24));
        setChecked(startChecked);
        setClickable(true);
        super.setOnClickListener(v -> {
            setChecked(!checked, true);
            if (onClickCheckedListener != null) {
                onClickCheckedListener.onClickChecked(checked);
            }
        });
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public boolean isChecked() {
        return checked;
    }

    /** Same as isChecked. */
    public boolean isOn() {
        return checked;
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    private void setChecked(boolean checked, boolean animate) {
        this.checked = checked;
        if (animator != null) {
            animator.cancel();
        }
        float target = checked ? 1f : 0f;
        // The word stands on the side the thumb leaves free.
        setText(checked ? textOn : textOff);
        setTextColor(checked ? 0xFFFFFFFF : 0xFF666666);
        setPadding((int) dp(checked ? 8 : 26), 0, (int) dp(checked ? 26 : 8), 0);
        if (animate) {
            animator = ValueAnimator.ofFloat(thumbPosition, target);
            animator.setDuration(150);
            animator.addUpdateListener(animation -> {
                thumbPosition = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            thumbPosition = target;
            invalidate();
        }
    }

    public void setOnClickCheckedListener(OnClickCheckedListener listener) {
        this.onClickCheckedListener = listener;
    }

    public void setOnColor(int color) {
        onColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = Math.min(getHeight(), getWidth() / 1.6f);
        float top = (getHeight() - height) / 2;
        track.set(0, top, getWidth(), top + height);
        paint.setColor(blend(offColor, onColor, thumbPosition));
        canvas.drawRoundRect(track, height / 2, height / 2, paint);
        float radius = height / 2 - dp(2);
        float cx = track.left + height / 2 + (track.width() - height) * thumbPosition;
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, track.centerY(), radius, paint);
        super.onDraw(canvas);
    }

    private static int blend(int from, int to, float fraction) {
        int a = (int) (((from >>> 24) & 0xFF) + (((to >>> 24) & 0xFF) - ((from >>> 24) & 0xFF)) * fraction);
        int r = (int) (((from >> 16) & 0xFF) + (((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * fraction);
        int g = (int) (((from >> 8) & 0xFF) + (((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * fraction);
        int b = (int) ((from & 0xFF) + ((to & 0xFF) - (from & 0xFF)) * fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
