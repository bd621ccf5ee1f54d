// Stands in for CircleDialog 5.x's BaseCircleDialog: the DialogFragment that shows what a
// CircleDialog.Builder collected, either the custom body view or a title, a message and a row of
// buttons, on a rounded white background, placed and sized by the DialogParams.
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.res.values.CircleDimen;

public class BaseCircleDialog extends DialogFragment {
    private static final int DIVIDER_COLOR = 0xFFE5E5E5;
    private static final int TEXT_COLOR = 0xFF333333;

    private CircleDialog.Params params;

    public BaseCircleDialog() {
    }

    void setParams(CircleDialog.Params params) {
        this.params = params;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The library saves its params in the instance state and restores them when the fragment
        // is re-created. This stub saves nothing, so a re-created dialog closes itself instead of
        // showing again.
        if (params == null) {
            // Re-created by the fragment manager without its builder: there is nothing to show.
            params = new CircleDialog.Params();
            dismissAllowingStateLoss();
        }
        setCancelable(params.dialog.cancelable);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(params.dialog.canceledOnTouchOutside);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content;
        // Only a custom body, or a title, a message and negative/positive buttons, are built here.
        // The library's dialog can also show item lists, input fields, progress bars and other
        // parts that this stub never draws.
        if (params.bodyViewId != 0) {
            content = inflater.inflate(params.bodyViewId, new FrameLayout(requireContext()), false);
        } else {
            content = createDefaultView();
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(params.dialog.radius);
        if (content.getBackground() == null) {
            content.setBackground(background);
        }
        if (params.bodyViewId != 0 && params.bodyViewListener != null) {
            params.bodyViewListener.onCreateBodyView(new BodyViewHolder(content));
        }
        return content;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        DialogParams dialogParams = params.dialog;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int[] padding = dialogParams.mPadding;
        if (padding != null && padding.length == 4) {
            window.getDecorView().setPadding(padding[0], padding[1], padding[2], padding[3]);
        } else {
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = dialogParams.gravity;
        attributes.width = dialogParams.width > 0
                ? dialogParams.width + window.getDecorView().getPaddingLeft() + window.getDecorView().getPaddingRight()
                : WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.dimAmount = CircleDimen.DIM_AMOUNT;
        window.setAttributes(attributes);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (dialogParams.animStyle != 0) {
            window.setWindowAnimations(dialogParams.animStyle);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (params.dismissListener != null) {
            params.dismissListener.onDismiss(dialog);
        }
    }

    /** Title, message and a row of buttons, from the builder's texts and params. */
    private View createDefaultView() {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int space = dp(16);
        if (params.titleText != null) {
            TextView title = new TextView(requireContext());
            title.setText(params.titleText);
            title.setTextColor(TEXT_COLOR);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, params.title.textSize);
            title.setGravity(params.title.gravity);
            title.setPadding(space, space, space, params.text == null ? space : 0);
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (params.text != null) {
            TextView text = new TextView(requireContext());
            text.setText(params.text);
            text.setTextColor(params.textColor != null ? params.textColor : TEXT_COLOR);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setGravity(Gravity.CENTER);
            text.setPadding(space, space / 2, space, space);
            root.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (params.negativeText != null || params.positiveText != null) {
            View divider = new View(requireContext());
            divider.setBackgroundColor(DIVIDER_COLOR);
            root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            LinearLayout buttons = new LinearLayout(requireContext());
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            if (params.negativeText != null) {
                addButton(buttons, params.negativeText, params.negative, params.negativeListener);
            }
            if (params.negativeText != null && params.positiveText != null) {
                View line = new View(requireContext());
                line.setBackgroundColor(DIVIDER_COLOR);
                buttons.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (params.positiveText != null) {
                addButton(buttons, params.positiveText, params.positive, params.positiveListener);
            }
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        }
        return root;
    }

    private void addButton(LinearLayout row, String label, ButtonParams buttonParams, View.OnClickListener listener) {
        TextView button = new TextView(requireContext());
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(buttonParams.textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonParams.textSize);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismissAllowingStateLoss();
        });
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
