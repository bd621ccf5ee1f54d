/*
 * A step-by-step guide overlay: showGuide inflates a fresh content view, wires its listeners, sets
 * up the window and shows it at the offsets stored by setOffset. The tap listener and offsets must
 * be set before showGuide, because showGuide reads them right away. Tapping anywhere on the
 * content reports true to the listener and dismisses. Any other dismissal, such as a touch outside
 * the window, reports false. createContentView returns null until showGuide has inflated the
 * layout.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.dialog.BasePopupWindow2;

public class GuideDanmuPopup extends BasePopupWindow2 {

    /**
     * Whole pixels truncated from the floats passed to setOffset, used as the x/y of
     * showAtLocation with NO_GRAVITY.
     */
    private int offsetX;
    private int offsetY;
    private GuideStepBgView.OnClickPathListener clickPathListener;
    private RelativeLayout tipsLayout;
    private View contentView;

    public GuideDanmuPopup(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        return contentView;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void setupListeners(View popupView) {
        tipsLayout = popupView.findViewById(R.id.tips_laypit);
        // The listener is cleared before dismiss so the dismiss callback finds it null; a tap
        // therefore produces a single onPathTouch(true) and no following false.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                if (clickPathListener != null) {
                    clickPathListener.onPathTouch(true);
                }
                clickPathListener = null;
                dismiss();
            }
        });
        // Reached on every dismissal, but only dismissals not caused by the tap handler still have
        // a listener here, so they report false.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (clickPathListener != null) {
                    clickPathListener.onPathTouch(false);
                }
            }
        });

    }

    /**
     * Reads contentView, so it must run after inflation, as showGuide does; called earlier,
     * findViewById would run on null.
     */
    public void configureWindow() {
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(null);
        setOutsideTouchable(true);
        setFocusable(false);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        RelativeLayout guideLayout = contentView.findViewById(R.id.guide_layout);
        if (guideLayout != null) {
            ImageView animation_view = contentView.findViewById(R.id.animation_view);
            Glide.with(animation_view.getContext()).load(R.drawable.guide2).into(animation_view);
            View topAnim = contentView.findViewById(R.id.top_animation_view);
            // The top animation stays hidden until the posted runnable runs after the view is
            // attached and laid out, then becomes visible.
            topAnim.setVisibility(View.INVISIBLE);
            topAnim.post(new Runnable() {
                @Override
                public void run() {
                    if (topAnim == null) {
                        return;
                    }
                    topAnim.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topAnim.getLayoutParams();
                }
            });
        }

    }

    /**
     * The casts truncate toward zero, so 12.7f becomes 12.
     */
    public void setOffset(float offsetX, float offsetY) {
        this.offsetX = (int) offsetX;
        this.offsetY = (int) offsetY;
    }

    public void setClickPathListener(GuideStepBgView.OnClickPathListener clickPathListener) {
        this.clickPathListener = clickPathListener;
    }

    public void showGuide(View parentView) {
        // A new view is inflated on every show, so the listeners and image loading are applied to
        // it again each time.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_guide_click_danmu, null);
        setupListeners(contentView);
        configureWindow();
        super.showAtLocation(parentView, Gravity.NO_GRAVITY, offsetX, offsetY);
    }
}
