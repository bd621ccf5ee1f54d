/*
 * A popup window whose dismiss plays a shrink animation on its content, with the actual removal
 * triggered as soon as that animation starts.
 */
package com.calmedor.weightrecord.ui.sign;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

public class SignCardListWindow extends PopupWindow {

    private Context mContext;

    public SignCardListWindow(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void dismiss() {
        View rootView = getContentView();
        // Without a content view there is nothing to animate, so it dismisses at once.
        if (rootView == null) {
            super.dismiss();
            return;
        }
        // Scales the width from 1 to 0 with the height unchanged, pivoting on the right edge and
        // the vertical centre, over 200 ms.
        ScaleAnimation animation = new ScaleAnimation(1f, 0, 1f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (getContentView() != null && mContext != null) {
                    // Calls the parent's dismiss rather than this override, so the animation is
                    // not started again.
                    SignCardListWindow.super.dismiss();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        rootView.startAnimation(animation);
    }
}
