/*
 * A bottom-anchored dialog with three text buttons, named pai, select and exit, assembled by a
 * nested Builder. The Builder collects button texts, the pai button's visibility and click
 * listeners. create inflates the layout, applies the non-empty texts, tints every button with the
 * current skin colour and wires each click to its listener with the dialog. It then stretches the
 * window to the full screen width at the bottom and shows it before returning.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.util.StringUtils;

/**
 * @Description:    底部弹窗
 */
public class BottomThreeButtonDialog extends Dialog {

    public BottomThreeButtonDialog(Context context, int theme) {
        super(context, theme);
    }

    public BottomThreeButtonDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        /**
         * A null or empty text leaves the button showing the layout's own text, because create
         * calls setText only for non-empty strings.
         */
        private String title = null, selectText = null, exitText = null, paiText = null;
        /**
         * Defaults to true, so the pai button is shown unless setPaiVisible(false) is called.
         */
        private Boolean paiVisible = true;

        private TextView paiView;
        private OnClickListener paiListener, selectListener, exitListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, String title) {
            this.context = context;
            this.title = title;
        }

        public Builder(Context context, int titleResourceId, int btnSelectTitleResourceId) {
            this.context = context;
            this.title = context.getResources().getString(titleResourceId);
            this.selectText = context.getResources().getString(btnSelectTitleResourceId);
        }

        public Builder(Context context, String title, String btnPaiTitle, String btnSelectTitle, String btnExitTitle) {
            this.context = context;
            this.title = title;
            this.paiText = btnPaiTitle;
            this.selectText = btnSelectTitle;
            this.exitText = btnExitTitle;
        }

        public String getTitle() {
            return title;
        }


        public String getPaiText() {
            return paiText;
        }

        public String getSelectText() {
            return selectText;
        }

        public String getExitText() {
            return exitText;
        }

        public Builder setPaiListener(OnClickListener listener) {
            this.paiListener = listener;
            return this;
        }

        public Builder setSelectListener(OnClickListener listener) {
            this.selectListener = listener;
            return this;
        }

        public Builder setExitListener(OnClickListener listener) {
            this.exitListener = listener;
            return this;
        }

        public Builder setPaiTextRes(int btnPaiTitle) {
            // The resource must be a plain string. getText returns a styled CharSequence for
            // marked-up strings, and this cast would then throw ClassCastException.
            this.paiText = (String) context.getText(btnPaiTitle);
            return this;
        }

        /**
         * Returns void, unlike the resource-id setters, so it cannot be chained.
         */
        public void setPaiText(String btnPaiTitle) {
            this.paiText = btnPaiTitle;
        }

        public Builder setSelectTextRes(int btnSelectTitle) {
            this.selectText = (String) context.getText(btnSelectTitle);
            return this;
        }

        public void setSelectText(String btnSelectTitle) {
            this.selectText = btnSelectTitle;
        }

        public Builder setExitTextRes(int btnExitTitle) {
            this.exitText = (String) context.getText(btnExitTitle);
            return this;
        }

        public void setExitText(String btnExitTitle) {
            this.exitText = btnExitTitle;
        }

        public Builder setPaiVisible(Boolean paiVisibleBool) {
            this.paiVisible = paiVisibleBool;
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

        public BottomThreeButtonDialog create() {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Uses the app's dialog style for the window.
            final BottomThreeButtonDialog dialog = new BottomThreeButtonDialog(context, R.style.dialog);
            View layout = inflater.inflate(R.layout.ymdialogupload, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            paiView = (TextView) layout
                    .findViewById(R.id.txtPai);

            TextView selectView = (TextView) layout.findViewById(R.id.txtSelect);

            TextView exitView = (TextView) layout.findViewById(R.id.txtExit);

            // GONE removes the button from layout space entirely; its text and listener are still
            // set below.
            if (!paiVisible) {
                paiView.setVisibility(View.GONE);
            }

            if (StringUtils.isNotNullOrEmpty(paiText)) {
                paiView.setText(paiText);
            }

            if (StringUtils.isNotNullOrEmpty(selectText)) {
                selectView.setText(selectText);
            }

            if (StringUtils.isNotNullOrEmpty(exitText)) {
                exitView.setText(exitText);
            }

            // The skin colour is read once, at creation, so later skin changes do not recolour an
            // open dialog.
            int color = SkinManager.getInstance(context).getCurrentSkin().getSkinColor();

            paiView.setTextColor(color);
            selectView.setTextColor(color);
            exitView.setTextColor(color);

            // The which argument is 0 for pai and 1 for both select and exit. Callers that need to
            // tell select from exit must use separate listeners rather than the which value.
            paiView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    if (paiListener != null) {
                        // The dialog is not dismissed automatically; the listener must dismiss it
                        // if it should close.
                        paiListener.onClick(dialog, 0);
                    }
                }
            });

            selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    if (selectListener != null) {
                        selectListener.onClick(dialog, 1);
                    }
                }
            });

            exitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    if (exitListener != null) {
                        exitListener.onClick(dialog, 1);
                    }
                }
            });

            dialog.setContentView(layout);

            WindowManager wm = (WindowManager) (context).getSystemService(Context.WINDOW_SERVICE);
            // Width in pixels of the default display; assigning it to lp.width makes the dialog
            // span the full screen.
            int width = wm.getDefaultDisplay().getWidth();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.y = 0;
            lp.x = 0;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = width;
            lp.gravity = Gravity.BOTTOM;
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setAttributes(lp);
            // create also shows the dialog, so callers receive a dialog that is already visible.
            dialog.show();
            return dialog;
            
        }
    }

}
