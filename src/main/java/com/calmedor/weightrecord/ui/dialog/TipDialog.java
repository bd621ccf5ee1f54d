/*
 * A single-button notice dialog built through a nested Builder. The Builder collects a title, a
 * message and title visibility. create inflates the layout, fills its background with the current
 * skin colour, sets the title (falling back to a fixed default) and the message, and makes the
 * acknowledge button dismiss the dialog. create returns the dialog without showing it, so the
 * caller must call show.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;

public class TipDialog extends Dialog {

    public TipDialog(Context context, int theme) {
        super(context, theme);
    }

    public TipDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String title = null, message = null;


        /**
         * Assigned only inside create and only when a message was given.
         */
        private TextView messageView;

        private View customView;

        private int contentGravity = Gravity.NO_GRAVITY;

        private boolean titleVisible = true;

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

        public Builder setCustomView(View v) {
            this.customView = v;
            return this;
        }

        public Builder setMessageRes(int message) {
            // The resource must be a plain string; a styled CharSequence from getText would fail
            // this cast.
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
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

        /**
         * When false, the title view is hidden, but its text is still set.
         */
        public Builder setTitleVisible(boolean isShow) {
            this.titleVisible = isShow;
            return this;
        }



        public TipDialog create() {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final TipDialog dialog = new TipDialog(context, R.style.dialog);
            View layout = inflater.inflate(R.layout.ym_dialog_tip, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView txtDlgTile = (TextView) layout
                    .findViewById(R.id.txtDlgTile);

            RoundFrameLayout rlBg = layout.findViewById(R.id.rl_bg);
            // The colour comes from the skin for the application context at creation time; a later
            // skin change does not repaint this dialog.
            rlBg.setSolidColor(SkinManager.getInstance(MainApplication.mContext).getCurrentSkin().getSkinColor());

            // 设置标题
            txtDlgTile.setText(TextUtils.isEmpty(title) ? "温馨提示" : title);
            // Forcing VISIBLE first makes the title show even if the layout hides it; it is then
            // hidden again only when titleVisible is false.
            txtDlgTile.setVisibility(View.VISIBLE);
            if (!titleVisible) {
                txtDlgTile.setVisibility(View.GONE);
            }

            // 设置内容
            if (message != null) {
                // With a null message this block is skipped, so the layout's own placeholder text
                // remains.
                messageView = (TextView) layout
                        .findViewById(R.id.txtDlgShowMsg);
                messageView.setText(message);
            }

            dialog.setContentView(layout);

            // The acknowledge button only dismisses the dialog; no caller callback is attached.
            layout.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    dialog.dismiss();
                }
            });
            // Returned without being shown.
            return dialog;
        }
    }
}
