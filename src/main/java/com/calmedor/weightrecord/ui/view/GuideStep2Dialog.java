/*
 * Shows the second guide step as a full-screen transparent dialog. It holds a GuideStepBgView set
 * to step 2, a tip block placed above the highlighted circle, and a circle-cropped animated image.
 * Any tap ends the step: touches on the background view report whether the press landed inside the
 * circle, taps elsewhere on the root report false, and both forward to the listener given through
 * setPathListener before dismissing. The tip's position depends on the background view having
 * drawn once, so it is set from a posted task. onActivityCreated sizes the window and applies the
 * navigation-bar margin and the image load once the dialog window exists.
 */
package com.calmedor.weightrecord.ui.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bytedance.applog.tracker.Tracker;
import com.gyf.immersionbar.ImmersionBar;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.dialog.BaseDialogFragment;

/**
 * Description: 第二步
 */
public class GuideStep2Dialog extends BaseDialogFragment {


    private View rootView;
    private GuideStepBgView bgView;
    private TextView textView;
    private RelativeLayout tipsLayout;
    /**
     * Optional callback from the host; when null, taps only dismiss the dialog.
     */
    private com.calmedor.weightrecord.ui.view.GuideStepBgView.OnClickPathListener pathListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is added, which happens once this view is made.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_guide_step2, null, true);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View view) {
        bgView = view.findViewById(R.id.guide_bg_view);
        bgView.setStep(2);
        bgView.setOnClickPathListener(new GuideStepBgView.OnClickPathListener() {
            @Override
            public void onPathTouch(boolean inPath) {
                if (pathListener != null) {
                    pathListener.onPathTouch(inPath);
                }
                // Dismiss runs after the listener whatever the result, so any tap in the
                // background view closes this step.
                GuideStep2Dialog.this.dismiss();
            }
        });
        tipsLayout = view.findViewById(R.id.tips_laypit);
        textView = view.findViewById(R.id.text_view);
        textView.setText("点击快速记录体重~");
        // Only reached for taps outside the background view, because GuideStepBgView consumes
        // every touch it gets; these count as missing the circle.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);

                if (pathListener != null) {
                    pathListener.onPathTouch(false);
                }
                GuideStep2Dialog.this.dismiss();
            }

        });
        // Kept hidden until its top margin is known, so it never shows at the layout's default
        // spot.
        tipsLayout.setVisibility(View.GONE);
        bgView.post(new Runnable() {
            @Override
            public void run() {
                if(bgView==null) return;
                // getmTop stays 0 until drawCircleStep has run in onDraw. Example: a circle bottom
                // of 600 px on a 3x density screen gives 600 - 360 = 240 px of top margin, so the
                // tip starts 120 dp above the circle's bottom edge.
                if (bgView.getmTop() != 0f) {
                    if (tipsLayout != null) {
                        ViewGroup.LayoutParams layoutParams = tipsLayout.getLayoutParams();
                        ((RelativeLayout.LayoutParams) layoutParams).topMargin = (int) bgView.getmTop() - DensityUtils.dp2px(getContext(), 120);
                        tipsLayout.setLayoutParams(layoutParams);
                        tipsLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 引导区域尚未绘制，延迟后再定位提示
                    bgView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The retry runs once after 200 ms and places the tip with whatever
                            // getmTop holds then, without testing for 0 again.
                            if (tipsLayout != null) {
                                ViewGroup.LayoutParams layoutParams = tipsLayout.getLayoutParams();
                                ((RelativeLayout.LayoutParams) layoutParams).topMargin = (int) bgView.getmTop() - DensityUtils.dp2px(getContext(), 120);
                                tipsLayout.setLayoutParams(layoutParams);
                                tipsLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 200);

                }
            }
        });


    }

    public void setPathListener(GuideStepBgView.OnClickPathListener listener) {
        pathListener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();

        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Width and height match the parent so the guide layout spans the whole display.
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        windowParams.dimAmount = 0.0f; // 去除半透明灰色背景

        window.setAttributes(windowParams);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            window.setElevation(0);
        }
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        int navigationBarHeight = ImmersionBar.getNavigationBarHeight(this);

        RelativeLayout frameLayout = rootView.findViewById(R.id.guide_layout);
        // The cast expects guide_layout to sit directly in a FrameLayout; a bottom margin equal to
        // the navigation bar height keeps its content above that bar.
        if (frameLayout.getLayoutParams() != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
            layoutParams.bottomMargin = navigationBarHeight;
            frameLayout.setLayoutParams(layoutParams);
            ImageView imageView = rootView.findViewById(R.id.animation_view);
            CircleCrop bitmapTransform = new CircleCrop();
            // optionalTransform applies the crop only when the decoded type matches: bitmaps use
            // CircleCrop directly, and animated WebP frames go through WebpDrawableTransformation
            // so the animation stays round.
            Glide.with(getActivity())
                    .load(R.drawable.guide2)
                    .optionalTransform(bitmapTransform)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(bitmapTransform))
                    .into(imageView);
        }
    }
}
