/*
 * Builds a two-button confirmation dialog. Builder collects button texts and listeners, the
 * message with its gravity and color, cancelability and whether the negative button shows.
 * create() then inflates R.layout.ymyesorno1 into a YesNoDialog themed R.style.dialog and applies
 * those values once. A button click is reported to Tracker and then passed to its listener with
 * the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE; create never dismisses the dialog itself.
 * Setters must be called before create to take effect.
 */
package com.calmedor.weightrecord.component;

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
    public YesNoDialog(Context context) {
        super(context);
    }

    public YesNoDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Values set here are read only by create. getPositiveButton returns null until create has
     * run, and getMessageView also stays null when no message was set.
     */
    public static class Builder {
        private Context context;
        private String title = null;
        private String message = null;
        private String positiveButtonText = null;
        private String negativeButtonTextValue = null;
        /**
         * NO_GRAVITY means the layout's own gravity is kept.
         */
        private int messageGravity = Gravity.NO_GRAVITY;
        /**
         * 0 means the layout's own text color is kept, so a color value of 0 cannot be applied.
         */
        private int messageColor = 0;
        private TextView positiveButton;

        private boolean cancelable = true;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private boolean showNegativeButton = true;
        private TextView messageView;
        private TextView gravityMessageView;
        private View customView;
        public Builder(Context context) {
            this.context = context;
        }


        public  Builder(Context context,String message) {
            this.context = context;
            this.message = message;
        }

        public  Builder(Context context, String title,String message) {
            this.context = context;
            this.title = title;
            this.message = message;
        }

        /**
         * Create the custom dialog
         */
        public YesNoDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final YesNoDialog dialog = new YesNoDialog(context,
                    R.style.dialog);
            View layout = inflater.inflate(R.layout.ymyesorno1, null);

            // Null or empty text falls back to " 是 ", while custom text is wrapped in tab
            // characters on both sides. The padded text is stored back in the field, so each
            // further create call adds another pair of tabs.
            positiveButtonText = TextUtils.isEmpty(positiveButtonText)?" 是 ":"\t"+positiveButtonText+"\t";
            positiveButton=layout.findViewById(R.id.txtDlgBtnYes);
            positiveButton.setText(positiveButtonText);
            // Without a listener, the button gets no click handler.
            if (positiveListener != null) {
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            // Uses the same padding rule as the positive button, with " 否 " as the fallback text.
            negativeButtonTextValue = TextUtils.isEmpty(negativeButtonTextValue)?" 否 ":"\t"+negativeButtonTextValue+"\t";
            TextView negativeButtonText = layout.findViewById(R.id.txtDlgBtnNo);
            negativeButtonText.setText(negativeButtonTextValue);
            negativeButtonText.setVisibility(View.VISIBLE);

            // setShowNegativeButton(false) hides both the button and the divider, although any
            // negative listener is still attached.
            if (!showNegativeButton) {
                layout.findViewById(R.id.btnDivider).setVisibility(View.GONE);
                negativeButtonText.setVisibility(View.GONE);
            }

            if (negativeListener != null) {
                negativeButtonText.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }


            // With no message, the layout's own text stays, and gravity and color are not applied.
            if (message != null) {
                messageView =  layout.findViewById(R.id.txtDlgShowMsg);
                messageView.setText(message);
                if (messageGravity != Gravity.NO_GRAVITY) {
                    // Looks up the same view as messageView again by id.
                    gravityMessageView =  layout.findViewById(R.id.txtDlgShowMsg);
                    gravityMessageView.setGravity(messageGravity);
                }
                if(messageColor != 0){
                    messageView.setTextColor(messageColor);
                }

            }

            // The content is as wide as the window and as tall as it needs.
            dialog.setCancelable(cancelable);
            dialog.setContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            );
            return dialog;
        }

        public View getMessageView() {
            return messageView;
        }

        public View getPositiveButton() {
            return positiveButton;
        }
        /**
         * buttonText is a string resource id. The CharSequence from getText is cast to String, so
         * the resource must be plain, unstyled text.
         */
        public Builder setNegativeButton(int buttonText, OnClickListener listener) {
            this.negativeButtonTextValue = (String) context
                    .getText(buttonText);
            this.negativeListener = listener;
            return this;
        }

        /**
         * Replaces only the listener; the button text stays as it was set.
         */
        public Builder setNegativeListener(OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButtonText(String buttonText, OnClickListener listener) {
            this.negativeButtonTextValue = buttonText;
            this.negativeListener = listener;
            return this;
        }

        public Builder setShowNegativeButton(boolean show) {
            showNegativeButton = show;
            return this;
        }


        /**
         * Uses the same String cast on getText as setNegativeButton, so the resource must be plain
         * text.
         */
        public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }


        public Builder setPositiveListener(OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButtonText(String positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }


        public Builder setCustomView(View view) {
            customView = view;
            return this;
        }

        /**
         * Also casts getText's result to String, so the resource must be plain text.
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setMessageText(String message) {
            this.message = message;
            return this;
        }

        /**
         * Returns void, so it cannot be chained; 0 leaves the layout's color.
         */
        public void setMessageColor(int color){
            this.messageColor = color;
        }

        /**
         * Returns void, so it cannot be chained. It takes a Gravity value, and NO_GRAVITY leaves
         * the layout's gravity.
         */
        public void setMessageGravity(int x) {
            this.messageGravity = x;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }
    }
}
