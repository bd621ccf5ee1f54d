/*
 * Builds a two-button yes/no dialog from the ymyesorno layout. Callers set text, listeners and
 * visibility flags on the Builder, then call create(). create() inflates the layout, fills the
 * title, buttons and message from those fields, wires clicks to the listeners and returns the
 * dialog without showing it. The view getters return references that create() stores, so they
 * return null until create() has run.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.calmedor.weightrecord.R;

public class YmDialogYesNo extends Dialog {

    public YmDialogYesNo(Context context) {
        super(context);
    }

    /**
     * create() always uses this constructor with the R.style.dialog theme.
     */
    public YmDialogYesNo(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String  title              = null;
        private String  message            = null;
        private String  btnYesText         = null;
        private String  btnNoText          = null;
        /**
         * Zero means the message keeps the gravity given in the layout; any other value is applied
         * in create().
         */
        private int     gravity            = 0;
        /**
         * Both flags default to true, so the title and the No button show unless a caller turns
         * them off.
         */
        private boolean isShowTitle        = true;
        private boolean isShowBtnNo        = true;
        private OnClickListener btnYesClickListener;
        private OnClickListener btnNoClickListener;
        private View contentView;

        /**
         * These views are assigned only inside create() and exist so the getters can hand them out
         * afterwards.
         */
        private TextView dlgTextView;
        private TextView dlgBtntYesTv;
        private TextView textMessage;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The title stays null here, so create() falls back to its fixed default title.
         */
        public Builder(Context context, String msg) {
            this.context = context;
            this.message = msg;
        }
        public Builder(Context context, String title, String msg) {
            this.context = context;
            this.title = title;
            this.message = msg;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Set the Dialog message from resource
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the Dialog title from String
         */

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }
        /**
         * Set the positive button listener
         */
        public Builder setBtnYesText(OnClickListener btnYesClickListener) {
            this.btnYesClickListener = btnYesClickListener;
            return this;
        }

        public Builder setBtnYesText(int btnYesText, OnClickListener btnYesClickListener) {
            // The resource is resolved at once with the builder's context, so the text is fixed
            // when this method is called, not when create() runs.
            this.btnYesText = (String) context.getText(btnYesText);
            this.btnYesClickListener = btnYesClickListener;
            return this;
        }

        public Builder setBtnYesText(String btnYesText,
                OnClickListener btnYesClickListener) {
            this.btnYesText = btnYesText;
            this.btnYesClickListener = btnYesClickListener;
            return this;
        }

        /**
         * As with the Yes overload, the label stays null and create() supplies its default.
         */
        public Builder setBtnNoText(OnClickListener btnNoClickListener) {
            this.btnNoClickListener = btnNoClickListener;
            return this;
        }
        public Builder setBtnNoText(int btnNoText,
                OnClickListener btnNoClickListener) {
            this.btnNoText = (String) context.getText(btnNoText);
            this.btnNoClickListener = btnNoClickListener;
            return this;
        }

        public Builder setBtnNoText(String btnNoText,
                OnClickListener btnNoClickListener) {
            this.btnNoText = btnNoText;
            this.btnNoClickListener = btnNoClickListener;
            return this;
        }

        public YmDialogYesNo create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final YmDialogYesNo dialog = new YmDialogYesNo(context, R.style.dialog);
            View layout = inflater.inflate(R.layout.ymyesorno, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            TextView txtTitle=(TextView) layout.findViewById(R.id.txtDlgTile);
            // A null or empty title is replaced by a fixed default string, so the title view never
            // shows blank text.
            txtTitle.setText(TextUtils.isEmpty(title)? "温馨提示" : title);
            txtTitle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(txtTitle, View.VISIBLE);
            // The title is made visible first and hidden only here, so the flag wins even when a
            // title string was set.
            if(!isShowTitle){
                txtTitle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(txtTitle, View.GONE);
            }
            // set the confirm button
            if(TextUtils.isEmpty(btnYesText)) {
                // Null or empty text gets the default label padded with spaces. Custom text is
                // instead wrapped in tabs, so "OK" becomes "\tOK\t".
                btnYesText = " 是 ";
            }else{
                btnYesText = "\t"+btnYesText+"\t";
            }
            dlgBtntYesTv = (TextView)layout.findViewById(R.id.txtDlgBtnYes);
            dlgBtntYesTv.setText(btnYesText);

            // With no listener, tapping the button does nothing, because no handler is attached.
            if (btnYesClickListener != null) {
                dlgBtntYesTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The listener receives the dialog itself and BUTTON_POSITIVE. The button
                        // never dismisses the dialog on its own, so the listener must call
                        // dismiss() to close it.
                        btnYesClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }


            // set the cancel button
            if(TextUtils.isEmpty(btnNoText)) {
                btnNoText = " 否 ";
            }else{
                btnNoText = "\t"+btnNoText+"\t";
            }
            TextView btnDlgNo= (TextView) layout.findViewById(R.id.txtDlgBtnNo);
            btnDlgNo.setText(btnNoText);
            btnDlgNo.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(btnDlgNo, View.VISIBLE);
            // Hiding the No button also hides the divider view next to it, leaving only the Yes
            // button. Any No listener is still attached but cannot be reached while the button is
            // gone.
            if(!isShowBtnNo){
                View view = layout.findViewById(R.id.btnDivider);
                view.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(view, View.GONE);
                btnDlgNo.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(btnDlgNo, View.GONE);
            }
            if ( btnNoClickListener != null  ) {
                btnDlgNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The dialog is passed with BUTTON_NEGATIVE so one listener can tell the
                        // two buttons apart.
                        btnNoClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            // When the message is null, the message view keeps the layout's own text and
            // dlgTextView stays null.
            if (message != null) {
                dlgTextView = (TextView) layout.findViewById(R.id.txtDlgShowMsg);
                dlgTextView.setText(message);
                // Gravity is applied only when a message was set and the gravity is non-zero.
                if(gravity != 0) {
                    textMessage = (TextView) layout.findViewById(R.id.txtDlgShowMsg);
                    textMessage.setGravity(gravity);
                }
            }
            // The same inflated layout that addContentView attached above becomes the dialog's
            // content view.
            dialog.setContentView(layout);
            return dialog;
        }

        public Builder setTextGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setTitleVisible(boolean isShowTitle){
            this.isShowTitle = isShowTitle;
            return this;
        }
        public Builder setBtnNoVisible(boolean isShowBtnNo){
            this.isShowBtnNo = isShowBtnNo;
            return this;
        }
        /**
         * 获取dialog显示的内容
         */
        public View getBlgView(){
            // This returns null if create() has not run or if no message was set.
            return dlgTextView;
        }
        /**
         * 获取dialog的确认按钮
         */
        public View getDlgBtnYesView(){
            // This returns null until create() has assigned the Yes button view.
            return dlgBtntYesTv;
        }

    }
}
