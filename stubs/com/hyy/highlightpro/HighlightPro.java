// Stands in for HighlightPro 1.0: a guide over an activity (or a view group) that dims everything
// but the highlighted view and shows a tips layout beside it, one step per parameter; a tap goes
// to the next step, and after the last the guide closes.
package com.hyy.highlightpro;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hyy.highlightpro.parameter.Constraints;
import com.hyy.highlightpro.parameter.HighlightParameter;
import com.hyy.highlightpro.parameter.MarginOffset;

import java.util.ArrayList;
import java.util.List;

public class HighlightPro {

    public interface ParameterProvider {
        HighlightParameter get();
    }

    public interface OnShowCallback {
        void onShow(int index);
    }

    public interface OnDismissCallback {
        void onDismiss();
    }

    private final ViewGroup host;
    private final List<ParameterProvider> steps = new ArrayList<>();
    private int backgroundColor = Color.parseColor("#80000000");
    private OnShowCallback onShowCallback;
    private OnDismissCallback onDismissCallback;
    private boolean interceptBackPressed;
    private GuideView guide;
    private int index = -1;

    private HighlightPro(ViewGroup host) {
        this.host = host;
    }

    /** A guide over the whole activity. */
    public static HighlightPro with(Activity activity) {
        return new HighlightPro((ViewGroup) activity.getWindow().getDecorView());
    }

    /** A guide over one view group. */
    public static HighlightPro with(ViewGroup viewGroup) {
        return new HighlightPro(viewGroup);
    }

    /** Adds a step; the provider is asked when the step shows, once the views are laid out. */
    public HighlightPro setHighlightParameter(ParameterProvider provider) {
        steps.add(provider);
        return this;
    }

    public HighlightPro setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public HighlightPro setOnShowCallback(OnShowCallback callback) {
        onShowCallback = callback;
        return this;
    }

    public HighlightPro setOnDismissCallback(OnDismissCallback callback) {
        onDismissCallback = callback;
        return this;
    }

    /** When true, the back key closes the guide instead of reaching the screen below. */
    public HighlightPro interceptBackPressed(boolean intercept) {
        interceptBackPressed = intercept;
        return this;
    }

    public void show() {
        if (guide != null || steps.isEmpty()) return;
        guide = new GuideView(host.getContext());
        host.addView(guide, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        guide.post(this::next);
    }

    public void dismiss() {
        if (guide == null) return;
        host.removeView(guide);
        guide = null;
        if (onDismissCallback != null) onDismissCallback.onDismiss();
    }

    private void next() {
        if (guide == null) return;
        index++;
        if (index >= steps.size()) {
            dismiss();
            return;
        }
        guide.showStep(steps.get(index).get());
        if (onShowCallback != null) onShowCallback.onShow(index);
    }

    private class GuideView extends FrameLayout {
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF hole = new RectF();
        private HighlightParameter parameter;

        GuideView(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            setFocusable(true);
            setFocusableInTouchMode(true);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setOnClickListener(v -> next());
        }

        void showStep(HighlightParameter p) {
            parameter = p;
            removeAllViews();
            int[] at = new int[2], self = new int[2];
            getLocationInWindow(self);
            View target = p.highlightView;
            if (target != null) {
                target.getLocationInWindow(at);
                hole.set(at[0] - self[0] - p.horizontalPadding, at[1] - self[1] - p.verticalPadding,
                        at[0] - self[0] + target.getWidth() + p.horizontalPadding,
                        at[1] - self[1] + target.getHeight() + p.verticalPadding);
            } else {
                hole.setEmpty();
            }
            if (p.tipsViewId != 0) {
                View tips = LayoutInflater.from(getContext()).inflate(p.tipsViewId, this, false);
                int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                tips.measure(spec, spec);
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                placeTips(lp, tips.getMeasuredWidth(), tips.getMeasuredHeight(), p.constraints, p.marginOffset);
                addView(tips, lp);
            }
            requestFocus();
            invalidate();
        }

        private void placeTips(LayoutParams lp, int w, int h, List<Constraints> constraints, MarginOffset m) {
            float left = hole.left, top = hole.bottom;
            for (Constraints c : constraints) {
                float edge;
                switch (c.highlightEdge) {
                    case START: edge = hole.left; break;
                    case END: edge = hole.right; break;
                    case TOP: edge = hole.top; break;
                    default: edge = hole.bottom;
                }
                switch (c.tipsEdge) {
                    case START: left = edge + m.start; break;
                    case END: left = edge - m.end - w; break;
                    case TOP: top = edge + m.top; break;
                    default: top = edge - m.bottom - h;
                }
            }
            lp.leftMargin = Math.round(left);
            lp.topMargin = Math.round(top);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(backgroundColor);
            if (parameter != null && !hole.isEmpty()) parameter.highlightShape.draw(canvas, hole, clearPaint);
            canvas.restoreToCount(save);
            super.dispatchDraw(canvas);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (interceptBackPressed && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
    }
}
