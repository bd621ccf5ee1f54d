/*
 * Builds a notice dialog about updated privacy and user agreement terms from the dialog_agree
 * layout. AgreeDialogBuilder collects an optional title, button texts and click listeners through
 * chained setters. create() then inflates the layout, fills in defaults for anything left empty,
 * wires the buttons to the listeners and turns part of a fixed message into a link that opens a
 * web page. Setters only store values, so they must be called before create(); later changes do
 * not reach a dialog that was already built.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.web.WebActivity;
import com.calmedor.weightrecord.util.DrawableUtils;
import com.calmedor.weightrecord.util.ResourceUtil;

/**
 * description 隐私政策及用户协议更新提示对话框
 */
public class AgreeDialog extends Dialog {
    public AgreeDialog(Context context) {
        super(context);
    }

    public AgreeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds the settings for one dialog. Each setter returns the builder so calls can be chained,
     * and nothing appears until the caller shows the dialog returned by create().
     */
    public static class AgreeDialogBuilder {
        private Context context;
        private String title = null;
        private String message = null;
        private String positiveText = null;
        private String negativeText = null;
        private boolean showNegativeButton = true;
        private View customView = null;
        private OnClickListener positiveListener = null;
        private OnClickListener negativeListener = null;
        private TextView yesButton;

        public AgreeDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Builds a fresh AgreeDialog themed with R.style.dialog on every call; the caller still
         * has to show it.
         */
        public AgreeDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 指定自定义样式
            final AgreeDialog dialog = new AgreeDialog(context, R.style.dialog);
            View layout = inflater.inflate(R.layout.dialog_agree, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // The accent colour is read once and used both for the pressed tint of the confirm
            // button and for the text colour of the cancel button.
            int color = ResourceUtil.getColor(R.color.bg_light_blue);

            /*自定义对话框标题样式*/
            TextView txtDlgTitle = (TextView) layout.findViewById(R.id.txtDlgTile);
            // A null or empty title falls back to the default heading.
            txtDlgTitle.setText(TextUtils.isEmpty(title) ? "温馨提示" : title);
            txtDlgTitle.setVisibility(View.VISIBLE);

            //*自定义对话框确定样式*/
            positiveText = TextUtils.isEmpty(positiveText) ? " 是 " : "\t" + positiveText + "\t";
            yesButton = (TextView) layout.findViewById(R.id.txtDlgBtnYes);
            // Because & binds tighter than |, the second argument is 0xcc000000 | (color &
            // 0x00ffffff): the accent's RGB with its alpha forced to 0xcc. For example, 0xff3a8ee6
            // becomes 0xcc3a8ee6. The plain accent is passed as the third argument.
            yesButton.setBackground(DrawableUtils.tintPressedDrawable(yesButton.getBackground(),0xcc000000 | color
                    & 0x00ffffff,color));
            // The text is either the default surrounded by spaces, when none was set, or the
            // caller's text with a tab on each side.
            yesButton.setText(positiveText);
            // Without a positive listener no click handler is attached, so the button does
            // nothing. With one, the listener receives this dialog and BUTTON_POSITIVE, and must
            // dismiss the dialog itself if that is wanted.
            if (positiveListener != null)
                yesButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });

            /*自定义对话框取消样式*/
            negativeText = TextUtils.isEmpty(negativeText) ? " 否 " : "\t" + negativeText + "\t";
            TextView noBtn = (TextView) layout.findViewById(R.id.txtDlgBtnNo);
            noBtn.setTextColor(color);
            // Same padding rule as the confirm button: the default with spaces, or the caller's
            // text between tabs.
            noBtn.setText(negativeText);
            noBtn.setVisibility(View.VISIBLE);
            // The cancel button and its divider are shown by default and are both hidden only when
            // showNegativeButton is false.
            if (!showNegativeButton) {
                layout.findViewById(R.id.btnDivider).setVisibility(View.GONE);
                noBtn.setVisibility(View.GONE);
            }
            // Same rule as the confirm button, reporting BUTTON_NEGATIVE instead.
            if (negativeListener != null)
                noBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });

            /*自定义对话框展示内容*/
            TextView txtShowMsg = (TextView) layout.findViewById(R.id.txtDlgShowMsg);
            SpannableStringBuilder anotherSpan = new SpannableStringBuilder();
            // The body text here is fixed and does not come from the builder fields.
            anotherSpan.append("亲爱的用户，感谢您对体重小本一直以来的信任！我们依据最新的监管要求更新了体重小本的《隐私政策及用户协议》，特向您说明如下：");
            // Offsets 41 to 52, end exclusive, cover the 11 characters from the opening 《 to the
            // closing 》 of the agreement title in the text above. Any edit to that text must move
            // these offsets too. A tap on the span passes the terms address to WebActivity.to.
            anotherSpan.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebActivity.to(context,"https://www.app-terms.example/private/terms_service.html");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The superclass applies the default link colour and underline; the two lines
                    // after it override both with a fixed blue and no underline.
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#2757DF"));
                    ds.setUnderlineText(false);
                }
            }, 41, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what routes taps to the ClickableSpan; without it the text
            // cannot be clicked. The transparent highlight hides the coloured background the link
            // would otherwise show while pressed.
            txtShowMsg.setMovementMethod(LinkMovementMethod.getInstance());
            txtShowMsg.setHighlightColor(Color.TRANSPARENT);
            txtShowMsg.setText(anotherSpan);

            /*设置整个对话框的内容*/
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * description 设置取消按钮文字
         */
        public AgreeDialogBuilder setNegativeButton(int negativeButtonText,
                                                    OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeButtonText);
            this.negativeListener = listener;
            return this;
        }

        /**
         * Changes only the listener and keeps whatever text was set earlier, or the default chosen
         * in create().
         */
        public AgreeDialogBuilder setNegativeListener(OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public AgreeDialogBuilder setNegativeButton(String negativeButtonText,
                                                    OnClickListener listener) {
            this.negativeText = negativeButtonText;
            this.negativeListener = listener;
            return this;
        }

        public AgreeDialogBuilder setPositiveButton(int positiveButtonText,
                                                    OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }

        public AgreeDialogBuilder setPositiveListener(OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public AgreeDialogBuilder setPositiveButton(String positiveButtonText,
                                                    OnClickListener listener) {
            this.positiveText = positiveButtonText;
            this.positiveListener = listener;
            return this;
        }

        public AgreeDialogBuilder setCustomView(View v) {
            this.customView = v;
            return this;
        }


        public AgreeDialogBuilder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public AgreeDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public AgreeDialogBuilder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public AgreeDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * These constructors store the message and title directly, as the matching setters would.
         */
        public AgreeDialogBuilder(Context context, String message) {
            this.context = context;
            this.message = message;
        }

        public AgreeDialogBuilder(Context context, String title, String message) {
            this.context = context;
            this.title = title;
            this.message = message;
        }
    }
}
