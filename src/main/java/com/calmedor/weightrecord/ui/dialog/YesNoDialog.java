/*
 * A two-button confirm dialog built through a nested Builder. The Builder stores the title,
 * message, both button texts and listeners, visibility flags, message gravity and cancelability.
 * create inflates the layout, applies these settings and wires each button to its listener with
 * BUTTON_POSITIVE or BUTTON_NEGATIVE, then returns the dialog without showing it. getYesButton and
 * getMessageView expose views only after create has run; AppStoreGuide uses getMessageView to
 * restyle the message.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.R;

public class YesNoDialog extends Dialog {

    public YesNoDialog(Context context, int theme) {
        super(context, theme);
    }

    public YesNoDialog(Context context) {
        super(context);
    }


    public static class Builder {
        private Context context;
        private String title = null, message = null;
        private String positiveText = null, negativeText = null;
        private OnClickListener positiveListener, negativeListener;

        /**
         * yesButton and messageView are null until create runs. messageView stays null if no
         * message was given.
         */
        private TextView yesButton;
        private TextView messageView;
        /**
         * Refers to the same message view as messageView; it is looked up again only when a
         * gravity is set.
         */
        private TextView gravityView;

        private View customView;

        /**
         * NO_GRAVITY means the message keeps the gravity from the layout.
         */
        private int gravity = Gravity.NO_GRAVITY;

        private boolean titleVisible = true;

        private boolean negativeVisible = true;

        /**
         * When false, create disables both back-press cancel and outside-touch cancel, so only the
         * buttons can close the dialog.
         */
        private boolean autoCancel = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, String message) {
            this.context = context;
            this.message = message;
        }

        public Builder(Context context, String title, String message) {
            this.context = context;
            this.title = title;
            this.message = message;
        }

        /**
         * The resource must be a plain string; a styled CharSequence from getText would fail this
         * cast.
         */
        public Builder setNegativeButtonRes(int buttonText, OnClickListener listener) {
            this.negativeText = (String) context.getText(buttonText);
            this.negativeListener = listener;
            return this;
        }

        /**
         * Replaces only the listener and keeps any text already set.
         */
        public Builder setNegativeListener(OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(String buttonText, OnClickListener listener) {
            this.negativeText = buttonText;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeVisible(boolean isShow) {
            this.negativeVisible = isShow;
            return this;
        }

        public Builder setPositiveButtonRes(int buttonText, OnClickListener listener) {
            this.positiveText = (String) context.getText(buttonText);
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveListener(OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(String buttonText, OnClickListener listener) {
            this.positiveText = buttonText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }

        public Builder setCustomView(View v) {
            this.customView = v;
            return this;
        }

        public Builder setMessageRes(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setGravity(int gravity){
            this.gravity = gravity;
            return this;
        }

        public Builder setTitleRes(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleVisible(boolean isShow) {
            this.titleVisible = isShow;
            return this;
        }

        public View getYesButton(){
            return yesButton;
        }

        /**
         * Returns null before create, or when no message was set.
         */
        public View getMessageView(){
            return messageView;
        }

        public YesNoDialog create() {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final YesNoDialog dialog = new YesNoDialog(context, R.style.dialog);
            View layout = inflater.inflate(R.layout.ymyesorno, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView txtDlgTile = (TextView) layout
                    .findViewById(R.id.txtDlgTile);

            // 设置标题
            txtDlgTile.setText(TextUtils.isEmpty(title) ? "温馨提示" : title);
            txtDlgTile.setVisibility(View.VISIBLE);
            if (!titleVisible) {
                txtDlgTile.setVisibility(View.GONE);
            }

            // An empty text gets a default label; otherwise the text is wrapped in tabs for
            // padding, so "OK" becomes "\tOK\t". The wrapped value is written back to the field,
            // so a second create on the same builder wraps it again, giving "\t\tOK\t\t".
            positiveText = TextUtils.isEmpty(positiveText) ? " 是 " : "\t" + positiveText + "\t";

            // 设置确认按钮文字
            yesButton = (TextView) layout
                    .findViewById(R.id.txtDlgBtnYes);

            yesButton.setText(positiveText);
            // Without a listener, tapping the button does nothing. With one, the dialog is not
            // dismissed automatically, so the listener must dismiss it, as AppStoreGuide does.
            if (positiveListener != null) {
                yesButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            // Same defaulting and tab wrapping as the positive text, including the rewrap on a
            // repeated create.
            negativeText = TextUtils.isEmpty(negativeText) ? " 否 " : "\t" + negativeText + "\t";
            // 设置取消按钮文字
            TextView noButton = (TextView) layout
                    .findViewById(R.id.txtDlgBtnNo);
            noButton.setText(negativeText);
            // Made visible first; when negativeVisible is false the divider is hidden as well, so
            // the positive button stands alone.
            noButton.setVisibility(View.VISIBLE);
                // 隐藏取消按钮
            if(!negativeVisible){
                layout.findViewById(R.id.btnDivider).setVisibility(View.GONE);
                noButton.setVisibility(View.GONE);
            }
            if (negativeListener != null) {
                noButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }

            // 设置内容
            if (message != null) {
                // Message and gravity are applied only for a non-null message, so a gravity set
                // without a message has no effect.
                messageView = (TextView) layout.findViewById(R.id.txtDlgShowMsg);
                messageView.setText(message);
                // NO_GRAVITY leaves the layout's own gravity in place; any other value overrides
                // it.
                if(gravity!=Gravity.NO_GRAVITY){
                    gravityView = (TextView) layout
                            .findViewById(R.id.txtDlgShowMsg);
                    gravityView.setGravity(gravity);
                }
            }

            if (!autoCancel) {
                // Both calls are needed: setCancelable(false) blocks back-press cancel, and
                // setCanceledOnTouchOutside(false) blocks outside taps.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }

            // The dialog is returned unshown; the caller calls show().
            dialog.setContentView(layout);
            return dialog;
        }
    }

}
