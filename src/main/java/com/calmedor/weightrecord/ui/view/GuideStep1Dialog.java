/*
 * Shows the first guide step as a full-screen dialog with no title, whose only action is a next
 * button tinted with the current skin colour. onCreate picks the no-title style, and onCreateView
 * inflates the layout and wires the clicks. onActivityCreated runs once the dialog's window exists
 * and makes that window transparent, with no dim and zero elevation, then applies the immersive
 * bar setup. Tapping the next button dismisses the dialog, while taps elsewhere on the root are
 * swallowed so the dialog stays open.
 */
package com.calmedor.weightrecord.ui.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.gyf.immersionbar.ImmersionBar;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.dialog.BaseDialogFragment;
import com.calmedor.weightrecord.ui.skin.SkinManager;

/**
 * Description: 第一步
 */
public class GuideStep1Dialog extends BaseDialogFragment {


    private View rootView;
    private RoundLinearLayout nextLayout;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //默认的DialogFragment自带标题栏,去掉标题
        setStyle(STYLE_NO_TITLE, R.style.DialogFull);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is added, which happens once this view is made.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_guide_step1, null, true);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View view) {
        nextLayout = view.findViewById(R.id.next_rl);
        int skinColor = SkinManager.getInstance(getContext()).getCurrentSkin().getSkinColor();
        ((GradientDrawable) nextLayout.getBackground()).setColor(skinColor);
        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                GuideStep1Dialog.this.dismiss();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 禁止向下传递touch
                Tracker.onClick(v);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.0f; // 去除半透明灰色背景
        window.setAttributes(windowParams);
        // The API level check makes older devices skip the call; zero elevation keeps a shadow
        // from outlining the transparent window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            window.setElevation(0);
        }
        ImmersionBar.with(this).init();
    }

}
