/*
 * Shows a small hint bubble that ignores touches, points at a chosen screen position with a
 * triangle and gently bobs up and down. showAtAnchor rebuilds the window settings and views
 * through setupPopup, measures the bubble, then positions it from the anchor's screen coordinates
 * and a caller-supplied x. The bobbing animator is kept in a field, so a new setup, an aborted
 * show and dismiss can each cancel it. Dismissing the hint records in GuidePreferences that it has
 * been seen.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.GuidePreferences;
import com.calmedor.weightrecord.ui.view.TriangleView;

/**
 * Description: 输入框引导提示
 */
public class GuidePopup extends BasePopupWindow2 {

    private TextView tipText;    // 显示的文本
    private TriangleView topTriangle;    // 上部倒三角
    private TriangleView bottomTriangle;  // 下部倒三角
    private View guideView;
    
    // 提示窗口类型
    public static final int INPUT_GUIDE_TYPE = 1001;
    
    /**
     * Chooses the layout, text and visible triangle; INPUT_GUIDE_TYPE is the only value this class
     * handles.
     */
    private int type;    // 弹窗类型标志
    private LinearLayout contentLayout;  // 内容布局
    private ObjectAnimator animator;

    public GuidePopup(Context context, int type) {
        super(context);
        this.type = type;
    }
    
    /**
     * Runs on every showAtAnchor call, so the view is inflated again and the settings reapplied
     * each time.
     */
    private void setupPopup() {
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The seen flag is stored on every dismissal of an INPUT_GUIDE_TYPE hint, whatever caused
        // it.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (type == INPUT_GUIDE_TYPE) {
                    GuidePreferences.setDietUnitItemTipShown(true);
                }
            }
        });
        
        // 加载弹窗视图
        if (type == INPUT_GUIDE_TYPE) {
            guideView = LayoutInflater.from(context).inflate(R.layout.input_guide_popupwin, null);
            setWidth(WindowManager.LayoutParams.WRAP_CONTENT); // 自适应宽度
        }
        
        // 设置弹窗不可触摸，确保底下的控件可以响应
        setTouchable(false);
        
        // 获取视图中的控件
        tipText = guideView.findViewById(R.id.text_view);
        topTriangle = guideView.findViewById(R.id.top_triangle_view);
        bottomTriangle = guideView.findViewById(R.id.bottom_triangle_view);
        contentLayout = guideView.findViewById(R.id.guide_content_ll);
        
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        
        // Only the upper triangle is visible, so the bubble points up; the content width wraps the
        // text.
        if (type == INPUT_GUIDE_TYPE) {
            topTriangle.setVisibility(View.VISIBLE);
            bottomTriangle.setVisibility(View.INVISIBLE);
            contentParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            contentLayout.setLayoutParams(contentParams);
            tipText.setText("点击查看统计数据");
        }
        
        // 设置动画
        float moveY = DensityUtils.dp2px(MainApplication.mContext, 6f);
        // Cancelling the previous animator first stops two animators from driving the same view
        // when showAtAnchor is called again.
        if (animator != null) {
            animator.cancel();
        }
        // Moves the bubble between 0 and 6dp down, 900ms each way, reversing forever after an
        // 800ms delay.
        animator = ObjectAnimator.ofFloat(guideView, "translationY", 0, moveY);
        animator.setDuration(900);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setStartDelay(800);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        
    }

    @Override
    public View createContentView() {
        // Returns the view inflated by setupPopup, which is null until showAtAnchor has run.
        return guideView;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        // Stops the endless animator so it does not keep running after the popup closes.
        if (animator != null) {
            animator.cancel();
        }
        super.dismiss();
    }
    
    /**
     * 在指定View的特定位置显示弹窗
     */
    public void showAtAnchor(View anchor, float xOffset) {
        setupPopup();
        // Measuring first gives the triangle a valid measured width before the window is laid out.
        guideView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // 获取目标View在屏幕上的位置
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        // 避免获取不到位置时错误显示
        if (location[0] == 0 && location[1] == 0) {
            // The window is already set up even when this returns early; the animation is stopped.
            if (animator != null) {
                animator.cancel();
            }
            return;
        }

        try {

            if (type == INPUT_GUIDE_TYPE){
                // The triangle sits 15dp from the bubble's left edge, so the window x is xOffset
                // minus 15dp minus half the triangle width, which centres the triangle on xOffset.
                // At 2 px per dp with a 20px triangle and xOffset 300: x = 300 - 30 - 10 = 260,
                // the triangle's left edge is at 290 and its centre at 300. xOffset is used as a
                // screen x, not added to the anchor's x. The y position is the anchor's top plus
                // 10dp.
                topTriangle.setX(DensityUtils.dp2px(MainApplication.mContext, 15f));
                int x = (int) (xOffset - DensityUtils.dp2px(MainApplication.mContext, 15f) - topTriangle.getMeasuredWidth() / 2.0f);
                // 在锚点View下方显示，考虑三角形的位置
                showAtLocation(anchor, Gravity.NO_GRAVITY, x, location[1] + DensityUtils.dp2px(MainApplication.mContext, 10f));
            }
        } catch (Exception e) {
            // A failure while positioning or showing is only printed, and the hint stays hidden.
            e.printStackTrace();
        }
    }
}
