/*
 * A loading dialog built through the nested Builder. create inflates the loading layout into a
 * dialog with the dialog style and stops a touch outside it from closing it. It can also swallow
 * the back key, so that only code can dismiss the dialog.
 */
package com.calmedor.weightrecord.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.calmedor.weightrecord.R;

/**
 * 正在加载中
 * loading
 */
public class YmDialogLoading extends Dialog {

    public YmDialogLoading(Context context) {
        super(context);
    }

    public YmDialogLoading(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 创建对话框
         */
        public YmDialogLoading create() {
            // The default leaves the back key alone, so back can still cancel the dialog.
            return create(false);
        }

        public YmDialogLoading create(boolean preventKeyBack) {
            // 加载布局
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            YmDialogLoading dialog = new YmDialogLoading(context, R.style.dialog);
            dialog.setCanceledOnTouchOutside(false);
            // 设置自定义布局
            dialog.setContentView(inflater.inflate(R.layout.ymdialog_loading, null));
            if (preventKeyBack) {
                dialog.setOnKeyListener(new OnKeyListener() {
                             @Override
                             public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                 // Returning true consumes both the down and up events of BACK, so
                                 // the dialog is not cancelled. Other keys return false and are
                                 // handled as usual.
                                 return keyCode == KeyEvent.KEYCODE_BACK;
                             }
                         });

            }
            return dialog;
        }
    }
}
