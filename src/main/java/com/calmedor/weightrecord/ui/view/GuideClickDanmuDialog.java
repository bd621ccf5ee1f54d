/*
 * A wrap-content guide popup placed at coordinates set beforehand with setLocation; without that
 * call it appears at 0,0. show inflates a fresh layout on each call, wires its handlers, sets up
 * the window and shows it. Tapping the popup reports true to the registered path listener, clears
 * the listener and dismisses. Any other dismissal reports false, so the listener hears exactly one
 * result per showing.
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
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.dialog.AbstractPopupWindow;

public class GuideClickDanmuDialog extends AbstractPopupWindow {

    private View view;
    private RelativeLayout tips_laypit;
    private int x = 0;
    private int y = 0;



    public GuideClickDanmuDialog(Context context) {
        super(context);
    }

    @Override
    public View getLayout() {
        return view;
    }

    public void show(View v) {
        // getLayout returns this view, so it is null until the first show.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_guide_click_danmu, null);
        init(view);
        doShow();
        super.showAtLocation(v, Gravity.NO_GRAVITY, x, y);
    }

    public void doShow() {
        ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
        setBackgroundDrawable(null);
        setOutsideTouchable(true);
        // Not focusable, so the window underneath keeps key focus while the guide is up.
        setFocusable(false);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout relGuide = view.findViewById(R.id.guide_layout);
        // The animation is only set up when the inflated layout contains guide_layout.
        if (relGuide != null) {
            // This local shadows the field, so the later lookups go through this.view explicitly.
            ImageView view = this.view.findViewById(R.id.animation_view);
            Glide.with(view.getContext())
                    .load(R.drawable.guide2)
                    .into(view);
            View mView = this.view.findViewById(R.id.top_animation_view);
            // The view starts hidden and is revealed in a posted Runnable, which runs on a later
            // pass of the message loop. VdsAgent calls mirror each visibility change for the
            // analytics SDK.
            mView.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(mView, View.INVISIBLE);
            mView.post(new Runnable() {
                @Override
                public void run() {
                    if (mView == null) {
                        return;
                    }
                    mView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mView, View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mView.getLayoutParams();
                }
            });
        }
    }

    private GuideStepBgView.OnClickPathListener mOnClickPathListener;

    public void setOnClickPathListener(GuideStepBgView.OnClickPathListener onClickPathListener) {
        this.mOnClickPathListener = onClickPathListener;
    }

    private void init(View view) {
        tips_laypit = view.findViewById(R.id.tips_laypit);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mOnClickPathListener != null) {
                    mOnClickPathListener.onPathTouch(true);
                }
                // Cleared before dismiss so the dismiss listener does not follow the true report
                // with a false one.
                mOnClickPathListener = null;
                GuideClickDanmuDialog.this.dismiss();
            }
        });
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only reached when the popup closes without a tap on it, since a tap has already
                // nulled the listener.
                if (mOnClickPathListener != null) {
                    mOnClickPathListener.onPathTouch(false);
                }
            }
        });
    }

    public void setLocation(float x, float y) {
        // Casting truncates toward zero, for example 12.9 becomes 12.
        this.x = (int) x;
        this.y = (int) y;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
