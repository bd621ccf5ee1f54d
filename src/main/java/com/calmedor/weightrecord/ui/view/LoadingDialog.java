/*
 * Creates a loading dialog for the builder's context. The dialog uses the dialog style, shows the
 * ymdialog_loading layout and never cancels on an outside touch. When asked, it also swallows the
 * back key, so only code can dismiss it.
 */
package com.calmedor.weightrecord.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.calmedor.weightrecord.R;

/**
 * 加载中自定义dialog
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class LoadingDialogBuilder {
        private Context context;

        public LoadingDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * 默认创建可以点击返回
         */
        public LoadingDialog create() {
            // Passing false skips the key listener, so the back key still cancels the dialog
            // through the default Dialog handling.
            return createDialog(false);
        }

        /**
         * @param isBack true:不可返回, false:可返回  (此处传反)
         */
        public LoadingDialog createDialog(boolean isBack) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom LoadingDialog
            LoadingDialog loadingDialog = new LoadingDialog(context, R.style.dialog);
            loadingDialog.setCanceledOnTouchOutside(false);

            // Inflated with no parent; setContentView then attaches it to the dialog window.
            View layout = inflater.inflate(R.layout.ymdialog_loading, null);
            loadingDialog.setContentView(layout);
            if (isBack) {
                loadingDialog.setOnKeyListener(new OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        // Returning true consumes both the down and up events of back, so the
                        // default cancel never runs. Other keys return false and keep their normal
                        // handling.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回按钮时
                            return true;
                        }
                        return false;
                    }
                });
            }
            return loadingDialog;
        }


    }
}
