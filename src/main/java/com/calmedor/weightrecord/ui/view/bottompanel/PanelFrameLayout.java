package com.calmedor.weightrecord.ui.view.bottompanel;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * The panel that takes the soft keyboard's place under an input: as tall as the keyboard while
 * showing (a default height until the keyboard has been seen), and of no height otherwise.
 */
public class PanelFrameLayout extends FrameLayout {

    private boolean showing;
    private int panelHeight;

    public PanelFrameLayout(Context context) {
        super(context);
    }

    public PanelFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PanelFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void setPanelHeight(int height) {
        this.panelHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        if (showing) {
            height = panelHeight > 0 ? panelHeight : (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 260, getResources().getDisplayMetrics());
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
