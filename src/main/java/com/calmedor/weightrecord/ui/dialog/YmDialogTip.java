/*
 * Builds a single-button notice dialog: a title that falls back to fixed text or can be hidden, an
 * optional message, a rounded background filled with the current skin color, and a button that
 * only dismisses. Builder keeps the values, and create() inflates ym_dialog_tip into a dialog
 * themed R.style.dialog and applies them. The dialog is returned unshown.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.skin.SkinResourceManager;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;

/**
 * <p>YmDialogTip [对话框]</p>
 *
 */
public class YmDialogTip extends Dialog {

    public YmDialogTip(Context context) {
        super(context);
    }

    public YmDialogTip(Context context, int theme) {
        super(context, theme);
    }




    public static class Builder {

        private String title = null;
        private String message = null;
        private Context context;

        private View contentView;
        private TextView dlgTextView;
        private int gravity = 0;
        private boolean isShowTitle = true;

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
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
        public Builder setMessage(int message) {
            // The resource must be unstyled, since a styled one comes back from getText as a
            // Spanned and the cast to String throws; setTitle(int) has the same rule.
            this.message = (String) context.getText(message);
            return this;
        }
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }
        /**
         * Defaults to true; false removes the title row with View.GONE, so it takes no space.
         */
        public Builder setTitleVisible(boolean visible){
            isShowTitle = visible;
            return this;
        }
        public YmDialogTip create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final YmDialogTip dialog = new YmDialogTip(context, R.style.dialog);
            View layout = inflater.inflate(R.layout.ym_dialog_tip, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tvDlgTitle = ((TextView) layout.findViewById(R.id.txtDlgTile));
            RoundFrameLayout bg = (RoundFrameLayout)layout.findViewById(R.id.rl_bg);
            // The skin color is read through the application-wide context rather than the
            // builder's, each time create() runs.
            int baseColor = SkinResourceManager.getInstance(MainApplication.mContext).getSkinFormId().getSkinColor();
            bg.setSolidColor(baseColor);
            tvDlgTitle.setText(TextUtils.isEmpty(title)? "温馨提示":title);
            tvDlgTitle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvDlgTitle,View.VISIBLE);
            // The title is first shown with its text and then hidden when isShowTitle is false,
            // with each change reported to VdsAgent.
            if(!isShowTitle){
                tvDlgTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvDlgTitle,View.GONE);
            }

            // A null message leaves the layout's own text in place, while an empty string replaces
            // it with nothing.
            if(message!=null) {
                dlgTextView = ((TextView) layout.findViewById(R.id.txtDlgShowMsg));
                dlgTextView.setText(message);
            }


            dialog.setContentView(layout);
            // tv_know is the only action: it dismisses the dialog, and no listener can be attached
            // to it.
            layout.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    dialog.dismiss();
                }
            });
            return dialog;
        }

    }

}
