/*
 * Bottom-aligned dialog fragment offering three skin-coloured text options. The first opens
 * SignSettingActivity, the second opens WebActivity at ApiConfig.SURVEY_URL, and the third does
 * nothing but close. Every click dismisses the dialog.
 */
package com.calmedor.weightrecord.ui.sign;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.ApiConfig;
import com.calmedor.weightrecord.ui.dialog.BaseDialogFragment;
import com.calmedor.weightrecord.ui.web.WebActivity;

public class SignCardMoreDialog extends BaseDialogFragment implements View.OnClickListener{

    private TextView text1View;
    private TextView text2View;

    private TextView exitView;

    private View dialogView;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs in onActivityCreated, after onCreateView has built the content. The transparent
        // background lets the layout's own background show, and the window is pinned to the bottom
        // at full width and content height.
        Window win = getDialog().getWindow();
        win.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);
        // Uses the same window animation style as the weight input dialog.
        getDialog().getWindow().setWindowAnimations(R.style.input_weight_dialog_anim);

    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        // Only the text1 and text2 ids start anything; txtExit and any other id fall through to
        // dismiss.
        switch (v.getId()){
            case R.id.text1:
                SignSettingActivity.to(getActivity());
                break;
            case R.id.text2:
                WebActivity.to(getActivity(), ApiConfig.SURVEY_URL);
                break;
            case R.id.txtExit:
                break;
        }
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, which happens once this view is made.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the width comes from the window attributes set in
        // onActivityCreated.
        dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sign_card_more,null);
        init();
        return dialogView;
    }

    private void init(){
        text1View = dialogView.findViewById(R.id.text1);
        text2View = dialogView.findViewById(R.id.text2);
        exitView = dialogView.findViewById(R.id.txtExit);
        text1View.setOnClickListener(this);
        text2View.setOnClickListener(this);
        exitView.setOnClickListener(this);

        // All three options share the current skin colour, read once when the view is built.
        int skinColor = com.calmedor.weightrecord.ui.skin.SkinManager.getInstance(getActivity()).getCurrentSkin().getSkinColor();
        text1View.setTextColor(skinColor);
        text2View.setTextColor(skinColor);
        exitView.setTextColor(skinColor);
    }
}
