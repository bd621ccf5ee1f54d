/*
 * Shows a centred, untitled tip dialog whose message is picked by an integer "type" argument and
 * whose single button closes it. onCreateView removes the title feature, inflates the layout and
 * fills it through initViews, and onActivityCreated then sizes the window to its content. The
 * result listener hears true once when the button is tapped. It hears false from onDismiss when
 * the dialog closes any other way, because the confirmed flag set by the button suppresses the
 * false report.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.content.DialogInterface;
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

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;
import com.fenvatia.library.util.ResultCallback;

public class NewWarmTipDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Values read from the "type" argument. An argument matching none of them takes no branch in
     * initViews, so code sets neither the message nor the button text.
     */
    public static final int TYPE_BMI = 1;
    public static final int TYPE_BASAL_METABOLISM = 2;
    public static final int TYPE_TARGET_HEART_RATE = 3;

    private DialogInterface.OnDismissListener onDismissListener;
    private ResultCallback<Boolean> resultListener;
    /**
     * Set only by the button, before dismiss, so onDismiss can tell a confirmed close from any
     * other close.
     */
    private boolean confirmed = false;

    private TextView messageView;
    private RoundFrameLayout backgroundView;
    private TextView knowView;

    private int type;

    private void initViews(View root) {

        // A missing "type" argument falls back to TYPE_TARGET_HEART_RATE.
        type = getArguments().getInt("type", TYPE_TARGET_HEART_RATE);

        // The skin's theme colour fills the background container so the dialog follows the current
        // skin.
        int mainColor = SkinThemeManager.Companion.getInstance().getColor("BASIC_THEME_COLOR");
        messageView = root.findViewById(R.id.tv_message);
        knowView = root.findViewById(R.id.tv_know);
        backgroundView = root.findViewById(R.id.rfl_bg);

        backgroundView.setSolidColor(mainColor);

        // Each branch sets a different message and the same button label.
        if (type == TYPE_TARGET_HEART_RATE) {
            messageView.setText("身体质量指数(BMI)是目前国际上常用的肥胖衡量标准，我们使用的是更适合亚洲人体质的衡量标准。BMI=体重(kg)/身高(m)²");
            knowView.setText("我知道了");
        } else if (type == TYPE_BMI) {
            messageView.setText("基础代谢率是人体在清醒又极端安静状态下（不吃、不喝、不动、不思考）每天所消耗的热量，相当于维持生命所需要的最低热量。");
            knowView.setText("我知道了");
        } else if (type == TYPE_BASAL_METABOLISM) {
            messageView.setText("靶心率(THR)，是指通过有氧运动提高心血管回圈系统的机能时有效而安全的运动心率。靶心率范围在50%与85%之间。它是判断有氧运动的重要依据。\n" +
                    "\n" + "靶心率=(220-年龄)50%~(220-年龄)85%  次/分");
            knowView.setText("我知道了");
        }

        knowView.setOnClickListener(this);

    }

    public void setResultListener(ResultCallback<Boolean> asyncListener) {
        this.resultListener = asyncListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after the dialog exists, so its window can be reconfigured. A transparent window
        // background leaves only the inflated layout visible, and WRAP_CONTENT with CENTER keeps
        // the dialog at its content size in the middle of the screen.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        com.bytedance.applog.tracker.Tracker.onClick(v);
        switch (v.getId()) {
            case R.id.tv_know: {
                confirmed = true;

                if (resultListener != null) {
                    // Reported before dismiss, so the listener hears true first. When onDismiss
                    // runs it sees confirmed and sends no false, so the listener gets exactly one
                    // result.
                    resultListener.done(true);
                }
                dismiss();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is added, which happens once this view is made.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // With a null parent the attach flag has no effect, and the unattached inflated root is
        // returned for the fragment to place in its dialog.
        View view = inflater.inflate(R.layout.new_dialog_warm_tips, null, true);
        initViews(view);
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The outside listener is told first. The result listener then gets false only when the
        // close did not pass through the button.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
        if (!confirmed && resultListener != null) {
            resultListener.done(false);
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

}
