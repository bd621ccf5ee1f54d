/*
 * Centered, wrap-content modal that asks the user to agree or refuse and cannot be closed by the
 * back key or an outside touch, so one of its two buttons has to be tapped. Agree only dismisses.
 * Refuse dismisses and then reports false through the optional callback, which therefore never
 * receives true from this class.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmedor.weightrecord.R;
import com.fenvatia.library.util.ResultCallback;

public class CancelPrivacyDialog extends Dialog {

    Context context;
    View contentView;
    ResultCallback<Boolean> callback;

    public CancelPrivacyDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_cancel_privacy_layout, null);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);


        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;


        window.setAttributes(lp);
        // Binds against the inflated view before it becomes the content, so the click targets are
        // found without waiting for setContentView.
        ButterKnife.bind(this, contentView);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(contentView);
    }

    public void setCallback(ResultCallback<Boolean> asyncListener) {
        this.callback = asyncListener;
    }

    @OnClick({R.id.tv_agree, R.id.tv_refuse})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
                dismiss();
                break;
            case R.id.tv_refuse:
                dismiss();
                if (callback != null) {
                    // Called after dismiss, so the callback runs once the dialog is already
                    // closing.
                    callback.done(false);
                }
                break;
        }
    }


}
