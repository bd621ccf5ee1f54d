// Stands in for CircleDialog 5.x's CircleDialog and its Builder: collects a dialog's title,
// message, buttons or custom body view and its window settings, and shows it as a
// BaseCircleDialog (a DialogFragment).
package com.mylhyl.circledialog;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.callback.OnCreateBodyViewListener;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TitleParams;

public final class CircleDialog {
    private CircleDialog() {
    }

    /** Everything a Builder collects, read by BaseCircleDialog when it makes its view. */
    static final class Params {
        final DialogParams dialog = new DialogParams();
        final TitleParams title = new TitleParams();
        final ButtonParams positive = new ButtonParams();
        final ButtonParams negative = new ButtonParams();
        String titleText;
        String text;
        Integer textColor;
        String positiveText;
        View.OnClickListener positiveListener;
        String negativeText;
        View.OnClickListener negativeListener;
        int bodyViewId;
        OnCreateBodyViewListener bodyViewListener;
        DialogInterface.OnDismissListener dismissListener;
    }

    public static class Builder {
        private final Params params = new Params();

        /** Uses this layout as the whole content; the listener binds it once it is made. */
        public Builder setBodyView(int bodyViewId, OnCreateBodyViewListener listener) {
            params.bodyViewId = bodyViewId;
            params.bodyViewListener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            params.titleText = title;
            return this;
        }

        /** The message under the title. */
        public Builder setText(String text) {
            params.text = text;
            return this;
        }

        public Builder setTextColor(int color) {
            params.textColor = color;
            return this;
        }

        /** A button that runs the listener (may be null) and closes the dialog. */
        public Builder setPositive(String text, View.OnClickListener listener) {
            params.positiveText = text;
            params.positiveListener = listener;
            return this;
        }

        /** A button that runs the listener (may be null) and closes the dialog. */
        public Builder setNegative(String text, View.OnClickListener listener) {
            params.negativeText = text;
            params.negativeListener = listener;
            return this;
        }

        public Builder configDialog(ConfigDialog config) {
            config.onConfig(params.dialog);
            return this;
        }

        public Builder configTitle(ConfigTitle config) {
            config.onConfig(params.title);
            return this;
        }

        public Builder configPositive(ConfigButton config) {
            config.onConfig(params.positive);
            return this;
        }

        public Builder configNegative(ConfigButton config) {
            config.onConfig(params.negative);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.dialog.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            params.dialog.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            params.dismissListener = listener;
            return this;
        }

        public BaseCircleDialog show(FragmentManager manager) {
            BaseCircleDialog dialog = new BaseCircleDialog();
            dialog.setParams(params);
            dialog.show(manager, "circleDialog");
            return dialog;
        }
    }
}
