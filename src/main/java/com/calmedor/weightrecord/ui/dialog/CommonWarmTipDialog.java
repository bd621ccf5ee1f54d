/*
 * Shows a centered tip with a title, a message and optional cancel, confirm and close controls.
 * Callers set it up with chained setters before showing it. initViews copies the stored values
 * into the views once, when the view is created, so later setter calls do not change a dialog
 * already on screen. Empty or null text leaves the layout's own text. The cancel and confirm
 * buttons are made visible only when their text is set.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;

public class CommonWarmTipDialog extends BaseDialogFragment {

    private String titleText;
    private String messageText;
    private Spanned messageSpanned;
    private String cancelText;
    private String confirmText;
    /**
     * Holds a View visibility constant; the close icon stays hidden unless setCloseVisibility
     * changes it.
     */
    private int closeVisibility = View.GONE;
    /**
     * The message's gravity; null keeps the layout's.
     */
    private Integer textGravity;

    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    private TextView titleTv;
    private TextView messageTv;
    private TextView cancelTv;
    private TextView confirmTv;
    private ImageView closeIv;

    private void initViews(View view) {
        titleTv = view.findViewById(R.id.title_tv);
        messageTv = view.findViewById(R.id.tv_message);
        cancelTv = view.findViewById(R.id.tv_cacle);
        confirmTv = view.findViewById(R.id.tv_yes);
        closeIv = view.findViewById(R.id.img_close);

        // Assumes the confirm button's background is a GradientDrawable and recolors it with the
        // skin theme's start and end button colors.
        GradientDrawable bg = (GradientDrawable) confirmTv.getBackground();
        bg.setColors(new int[]{SkinThemeManager.Companion.getInstance().getColor("COMMON_BUTTON_START_COLOR"), SkinThemeManager.Companion.getInstance().getColor("COMMON_BUTTON_END_COLOR")});

        closeIv.setOnClickListener(v -> onCloseClicked(v));

        if (!TextUtils.isEmpty(titleText)) {
            titleTv.setText(titleText);
        }

        if (messageSpanned != null) {
            messageTv.setText(messageSpanned);
        }

        // When both a spanned and a plain message are set, the plain text is applied last and
        // replaces the spanned one.
        if (!TextUtils.isEmpty(messageText)) {
            messageTv.setText(messageText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelTv.setVisibility(View.VISIBLE);
            cancelTv.setText(cancelText);
        }

        if (!TextUtils.isEmpty(confirmText)) {
            confirmTv.setVisibility(View.VISIBLE);
            confirmTv.setText(confirmText);
        }

        closeIv.setVisibility(closeVisibility);

        if (textGravity != null) {
            messageTv.setGravity(textGravity);
        }

        // Listeners are attached only when provided; with none, this class puts no click handler
        // on that button.
        if (cancelListener != null) {
            cancelTv.setOnClickListener(cancelListener);
        }

        if (confirmListener != null) {
            confirmTv.setOnClickListener(confirmListener);
        }
    }

    private void onCloseClicked(View v) {
        Tracker.onClick(v);
        dismiss();
    }

    public CommonWarmTipDialog setCancelButton(String message, View.OnClickListener listener) {
        this.cancelText = message;
        cancelListener = listener;
        return this;
    }

    public CommonWarmTipDialog setCloseVisibility(int visivility) {
        this.closeVisibility = visivility;
        return this;
    }

    public CommonWarmTipDialog setMessageSpanned(Spanned messageSpanned) {
        this.messageSpanned = messageSpanned;
        return this;
    }

    public CommonWarmTipDialog setMessage(String message) {
        this.messageText = message;
        return this;
    }

    public CommonWarmTipDialog setTextGravity(int gravity) {
        this.textGravity = gravity;
        return this;
    }

    /**
     * Shares confirmListener with setConfirmButton, so whichever of the two is called last decides
     * what the confirm tap does.
     */
    public CommonWarmTipDialog setConfirmTextAndDismiss(String messag) {
        this.confirmText = messag;
        confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        };
        return this;
    }

    public CommonWarmTipDialog setConfirmButton(String message, View.OnClickListener listener) {
        this.confirmText = message;
        confirmListener = listener;
        return this;
    }

    public CommonWarmTipDialog setTitle(String title) {
        this.titleText = title;
        return this;
    }

    /**
     * Makes the window background transparent and centers a wrap-content window, so the layout
     * alone sets the dialog's size.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window backgroundWindow = getDialog().getWindow();
        backgroundWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams backgroundParams = backgroundWindow.getAttributes();
        backgroundParams.gravity = Gravity.CENTER;
        backgroundParams.width = WindowManager.LayoutParams.WRAP_CONTENT;

        backgroundParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        backgroundWindow.setAttributes(backgroundParams);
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
        View rootView = inflater.inflate(R.layout.dialog_common_warm_tips, null, true);
        initViews(rootView);
        return rootView;
    }

    /**
     * Reports false to the base class's window-style check; this class sets up its window itself
     * in onActivityCreated.
     */
    @Override
    boolean shouldApplyWindowStyle() {
        return false;
    }
}
