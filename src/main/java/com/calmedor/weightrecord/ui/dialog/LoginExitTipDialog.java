/*
 * A dialog fragment that builds a YesNoDialog from the logout title and message strings. Cancel
 * only closes it. The exit button closes it and then calls LoginManager to log out.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.login.LoginManager;

/**
 * Asks before logging out; only the confirm button logs out.
 */
public class LoginExitTipDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Read once and captured by the exit button's listener, which uses it after the dialog is
        // dismissed.
        final Context context = requireContext();
        return new YesNoDialog.Builder(context, getString(R.string.warm_tips_login_exit_title), getString(R.string.warm_tips_login_exit))
                .setNegativeButton(getString(R.string.dialog_login_exit_cancle), (dialog, which) -> dialog.dismiss())
                .setPositiveButton(getString(R.string.dialog_login_exit_exit), (dialog, which) -> {
                    dialog.dismiss();
                    // Runs after dismiss, using the context captured above.
                    LoginManager.getInstance(context).logout(false);
                })
                .create();
    }
}
