/*
 * Builds and shows a bottom sheet of three text actions, txtPai, txtSelect and txtExit, stretched
 * to the screen width. Builder collects labels, listeners and whether txtPai appears. create()
 * inflates ymdialogupload into a dialog themed R.style.dialog, sets only the non-empty labels and
 * colors all three with the current skin color. It then wires each action to its listener, anchors
 * the window to the bottom and shows it before returning. No action dismisses the dialog on its
 * own; that is left to the listeners.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.skin.SkinResourceManager;
import com.calmedor.weightrecord.util.StringUtils;

/**
 * <p>YmDialogUpload [对话框]</p>
 *
 */
public class YmDialogUpload extends Dialog {

    public YmDialogUpload(Context context) {
        super(context);
    }

    public YmDialogUpload(Context context, int theme) {
        super(context, theme);
    }


    public static class Builder {

        private String title = null;


        private String btnPaiTitle = null;
        private String btnSelectTitle = null;
        private String btnExitTitle = null;
        private Boolean paiVisibleBool = true;

        private Context context;
        private DialogInterface.OnClickListener btnPaiClickListener;
        private DialogInterface.OnClickListener btnSelectClickListener;
        private DialogInterface.OnClickListener btnExitClickListener;
        /**
         * Holds the txtPai view from the most recent create().
         */
        private TextView txtPai;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, String title) {
            this.context = context;
            this.title = title;
        }


        /**
         * Labels here come from getResources().getString, which returns plain text. The int
         * setters below instead cast getText to String, which throws ClassCastException on a
         * styled resource.
         */
        public Builder(Context context, int titleId,
                       int btnSelectTitleId) {
            this.context = context;
            this.title = context.getResources().getString(titleId);
            this.btnSelectTitle = context.getResources().getString(
                    btnSelectTitleId);
        }

        public Builder(Context context, String title, String btnPaiTitle,
                       String btnSelectTitle, String btnExitTitle) {
            this.context = context;
            this.title = title;
            this.btnPaiTitle = btnPaiTitle;
            this.btnSelectTitle = btnSelectTitle;
            this.btnExitTitle = btnExitTitle;
        }

        public String getBtnPaiTitle() {
            return btnPaiTitle;
        }

        public Builder setBtnPaiTitle(int btnPaiTitle) {

            this.btnPaiTitle = (String) this.context.getText(btnPaiTitle);
            return this;
        }

        /**
         * Returns nothing, unlike the int overload, so it cannot be chained; the same holds for
         * the other String label setters.
         */
        public void setBtnPaiTitle(String title) {
            this.btnPaiTitle = title;
        }

        public String getBtnSelectTitle() {
            return btnSelectTitle;
        }

        public Builder setBtnSelectTitle(int btnSelectTitle) {
            this.btnSelectTitle = (String) this.context.getText(btnSelectTitle);
            return this;
        }


        public void setBtnSelectTitle(String title) {
            this.btnSelectTitle = title;
        }

        public String getBtnExitTitle() {
            return btnExitTitle;
        }

        public Builder setBtnExitTitle(int btnExitTitle) {
            this.btnExitTitle = (String) this.context.getText(btnExitTitle);
            return this;
        }


        public void setBtnExitTitle(String title) {
            this.btnExitTitle = title;
        }


        public String getTitle() {
            return title;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setBtnPaiClickListener(
                DialogInterface.OnClickListener listener) {
            this.btnPaiClickListener = listener;
            return this;
        }


        public Builder setBtnExitClickListener(
                DialogInterface.OnClickListener listener) {
            this.btnExitClickListener = listener;
            return this;
        }


        public Builder setBtnSelectClickListener(
                DialogInterface.OnClickListener listener) {
            this.btnSelectClickListener = listener;
            return this;
        }

        /**
         * 创建并显示对话框。
         * @return 已显示的对话框
         */
        public YmDialogUpload create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final YmDialogUpload dialog = new YmDialogUpload(context, R.style.dialog);
            View layout = inflater.inflate(R.layout.ymdialogupload, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            txtPai = (TextView) layout.findViewById(R.id.txtPai);
            TextView txtSelect = (TextView) layout.findViewById(R.id.txtSelect);
            TextView txtExit = (TextView) layout.findViewById(R.id.txtExit);
            // Hidden with GONE, so it takes no space in the layout.
            if(!paiVisibleBool){
                txtPai.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(txtPai,View.GONE);
            }

            // A label is applied only when StringUtils.isNotNullOrEmpty accepts it; otherwise the
            // text from the layout stays.
            if (StringUtils.isNotNullOrEmpty(btnPaiTitle))
                txtPai.setText(btnPaiTitle);
            if (StringUtils.isNotNullOrEmpty(btnSelectTitle))
                txtSelect.setText(btnSelectTitle);
            if (StringUtils.isNotNullOrEmpty(btnExitTitle))
                txtExit.setText(btnExitTitle);

            // All three actions share the skin color, read through the builder's context.
            int color = SkinResourceManager.getInstance(context).getSkinFormId().getSkinColor();
            txtPai.setTextColor(color);
            txtSelect.setTextColor(color);
            txtExit.setTextColor(color);
            // A click handler is always installed; with no listener set, the tap does nothing.
            txtPai.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (btnPaiClickListener != null) {
                        // txtPai reports which = 0 and txtSelect reports which = 1.
                        btnPaiClickListener.onClick(dialog, 0);
                    }
                }
            });
            txtSelect.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (btnSelectClickListener != null) {
                        btnSelectClickListener.onClick(dialog, 1);
                    }
                }
            });
            txtExit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (btnExitClickListener != null) {
                        // Exit also reports which = 1, the same as Select, so a listener attached
                        // to both cannot tell them apart by which.
                        btnExitClickListener.onClick(dialog, 1);
                    }
                }
            });
            dialog.setContentView(layout);

            WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
            android.view.WindowManager.LayoutParams p = dialog.getWindow()
                    .getAttributes(); // 获取对话框当前的参数值
            // With bottom gravity, y is the offset from the bottom edge, so 0 keeps the sheet
            // flush against it. Width and height replace whatever R.style.dialog set, and the
            // height wraps the three actions.
            p.y = 0; // 新位置Y坐标
            p.x = 0;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            p.width = d.getWidth(); // 宽度设置为屏幕宽度

            p.gravity = Gravity.BOTTOM;
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            // The changed attributes reach the window only when passed back through setAttributes.
            dialog.getWindow().setAttributes(p);
            dialog.show();
            VdsAgent.showDialog((Dialog) dialog);

            return dialog;
        }

        /**
         * The flag is a boxed Boolean; passing null makes create() throw NullPointerException when
         * it is unboxed.
         */
        public Builder setPaiVisible(Boolean visible){
            this.paiVisibleBool = visible;
            return this;
        }

        }
}
