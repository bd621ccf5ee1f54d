/*
 * Shows a small guide bubble with an arrow on top, placed below an anchor view and bobbing up and
 * down until it is dismissed. show builds the view through initView on every call, measures it,
 * and then places it from the anchor's screen position and the given centerX. dismiss stops the
 * animation before closing the window. When a sign-item bubble closes, preferences record that the
 * guide was seen. mView is inflated only for TYPE_SIGN_ITEM, so that type is required before show.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.GuideSharePreference;
import com.calmedor.weightrecord.ui.view.TriangleView;

public class SignListAdapterPopupWindow extends AbstractPopupWindow {

    /**
     * Inflated in initView and returned by getLayout; null until show has run.
     */
    private View mView;
    private TextView textView;
    private LinearLayout guideContentLl;
    private TriangleView triangleTopView, triangleBottomView;
    /**
     * Kept so a repeated initView or a dismiss can cancel the running loop before a new one
     * starts.
     */
    private ObjectAnimator animator;

    /**
     * The only type handled; it selects the layout, the top arrow, the text and the preference
     * written on dismiss.
     */
    public static final int TYPE_SIGN_ITEM = 1001;
    private int type;

    public SignListAdapterPopupWindow(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public View getLayout() {
        return mView;
    }

    private void initView() {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable and, below, not touchable, so touches go to the screen underneath while
        // the bubble is up.
        setFocusable(false);
        setOutsideTouchable(true);
        // PopupWindow relies on a background drawable for outside-touch handling; a transparent
        // one keeps it invisible.
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        //pop生命周期
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (type == TYPE_SIGN_ITEM) {
                    GuideSharePreference.saveClickDietUnitItem(true);
                }

            }
        });

        if (type == TYPE_SIGN_ITEM) {
            mView = LayoutInflater.from(context).inflate(R.layout.input_guide_popupwin, null);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setTouchable(false);
        textView = mView.findViewById(R.id.text_view);
        triangleTopView = mView.findViewById(R.id.top_triangle_view);
        triangleBottomView = mView.findViewById(R.id.bottom_triangle_view);
        guideContentLl = mView.findViewById(R.id.guide_content_ll);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guideContentLl.getLayoutParams();
        if (type == TYPE_SIGN_ITEM) {
            triangleTopView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(triangleTopView, View.VISIBLE);
            triangleBottomView.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(triangleBottomView, View.INVISIBLE);
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            guideContentLl.setLayoutParams(layoutParams);
            textView.setText("点击查看统计数据");
        }

        if (animator != null) {
            animator.cancel();
        }
        // Moves the whole view 6 dp down and back, 900 ms each way, reversing forever after an 800
        // ms delay.
        animator = ObjectAnimator.ofFloat(mView, "translationY", 0, DensityUtils.dp2px(MainApplication.mContext, 6));
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setStartDelay(800);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }


    @Override
    public void showBottom() {
        super.showBottom();
    }

    public void show(View anchor, float centerX) {
        initView();
        // measure(0, 0) passes UNSPECIFIED specs so the arrow has a measured width before it is
        // positioned.
        mView.measure(0, 0);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        // An anchor reported at (0, 0) is treated as not placed on screen, so nothing is shown and
        // the animation just started is stopped.
        if (location[0] == 0 && location[1] == 0) {
            animator.cancel();
            return;
        }

        try {
            if (type == TYPE_SIGN_ITEM) {
                // xoff puts the arrow's center on centerX, because the arrow sits 15 dp from the
                // bubble's left. With centerX 200 px, 15 dp equal to 45 px and a 30 px arrow, xoff
                // is 200 - (45 + 15) = 140.
                int xoff = (int) (centerX - (DensityUtils.dp2px(MainApplication.mContext, 15) + triangleTopView.getMeasuredWidth() / 2f));
                triangleTopView.setX(DensityUtils.dp2px(MainApplication.mContext, 15));
                // With NO_GRAVITY the offsets are measured from the window's top-left, so the
                // bubble's top lands 10 dp below the anchor's top.
                showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, location[1] + DensityUtils.dp2px(MainApplication.mContext, 10));
            }
        } catch (Exception e) {
            animator.cancel();
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        if (animator != null) {
            animator.cancel();
        }
        super.dismiss();
    }
}
