/*
 * Shared activity base. onCreate makes the window background transparent and pushes the activity
 * onto UiManager; onDestroy pops it and dismisses any showing loading dialog. onResume and onPause
 * flip the flag behind isActive and report to UiManager, and onStop notifies it too. The login
 * flag and current user go into the saved-state bundle, and on restore a logged-in user may be
 * sent to WelcomeActivity. Helpers cover typed view lookup, hiding the keyboard, a loading dialog
 * built on first use, and toasts.
 */
package com.calmedor.weightrecord.basemvp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.WelcomeActivity;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.base.report.BaseReportActivity;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.LoadingDialog;

/**
 * Activity base that tracks resumed state, registers with UiManager, optionally tints the
 * back icon and saves login state for restoration.
 */
public abstract class YmBasicActivity extends BaseReportActivity implements ActiveStateHolder {


    private LoadingDialog loadDialog;


    private static final String ACTIVITY_TAG = "XbBasicActivity";
    private static final String SAVED_STATE_FLAG_KEY = "XbBasicActivity";

    private static final String LOGIN_STATE_KEY = "USER_STATE_LOGIN";

    private static final String USER_MODEL_KEY = "USER_MODEL";

    /**
     * True between onResume and onPause; isActive returns it.
     */
    private boolean resumed = false;
    /**
     * Subclasses set this to false to stay put after a state restore instead of starting
     * WelcomeActivity.
     */
    public boolean needRestartApp = true;

    Runnable delayedCheckTask = new Runnable() {
        @Override
        public void run() {
        }
    };

    private void postDelayedCheck() {
        // Removing before posting keeps at most one pending post, so repeated pauses only push the
        // 3000 ms delay back from the latest pause.
        UiManager.getInstance().getHandler().removeCallbacks(delayedCheckTask);
        UiManager.getInstance().getHandler().postDelayed(delayedCheckTask, 3000);

    }



    public boolean isActive() {
        return resumed;
    }


    /**
     * T is inferred from the assignment target, so a wrong type fails with ClassCastException at
     * the caller; an unknown id yields null.
     */
    public <T extends View> T $(int id) {

        return super.findViewById(id);
    }

    public <T extends View> T $(View view, int id) {

        return view.findViewById(id);
    }

    protected boolean shouldTintIcon() {
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        // 0: the content view is already set (KBaseViewBindingActivity sets its binding's root).
        if (layoutResID != 0) super.setContentView(layoutResID);
        applySkinColor();
    }


    /**
     * Tints only when a subclass returns true from shouldTintIcon and the layout contains back_img.
     * getCurrentSkin must then be non-null.
     */
    private void applySkinColor() {
        ImageView backImg = findViewById(R.id.back_img);
        if (shouldTintIcon() && null != backImg) {
            backImg.setColorFilter(SkinManager.getInstance(getApplicationContext()).getCurrentSkin().getSkinColor());
        }
    }

    public void checkIsRunning() {
        UiManager.getInstance().resumeDispatch();
    }

    public String getTag() {
        String simpleName = "getSimpleName:" + getClass().getSimpleName();
        return getClass().getSimpleName();
    }

    public void hiddenKeyBoard() {
        // Does nothing when no view has focus, since the window token comes from the focused view.
        View v = getWindow().getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }


    public void showLoadDialog(boolean canTouchBack) {

        // Built only once, so canTouchBack takes effect on the first call; later calls reuse that
        // dialog.
        if (loadDialog == null)
            loadDialog = new LoadingDialog.LoadingDialogBuilder(this)
                    .createDialog(canTouchBack);
        // Exceptions from show are caught so a failed show does not reach the caller.
        try {
            loadDialog.show();
        } catch (Exception e) {
            e.toString();
        }

    }

    public boolean isShowLoadDialog() {
        Dialog dialog = loadDialog;
        if (dialog == null) {
            return false;
        } else {
            return dialog.isShowing();
        }

    }

    public void hideLoadDialog() {
        Dialog dialog = loadDialog;
        // A null or already hidden dialog is ignored, so calling this with nothing shown does
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    public void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        UiManager.getInstance().pushActivity(this);
        String message = "onCreate:" + this;

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        UiManager.getInstance().removeActivity(this);
        hideLoadDialog();
        String message = "onDestroy:" + this;

    }

    protected void onPause() {
        super.onPause();
        // Cleared before postDelayedCheck so isActive reports false from here on.
        resumed = false;
        postDelayedCheck();

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Puts the saved user model back into UserAccountManager before the restart check below.
        if (savedInstanceState.getSerializable(USER_MODEL_KEY) != null) {
            UserBaseModel userBaseModel = (UserBaseModel) savedInstanceState.getSerializable(USER_MODEL_KEY);
            UserAccountManager.getInstance().setCurrentUser(userBaseModel);
        }
        // SAVED_STATE_FLAG_KEY is only written by onSaveInstanceState below, so this runs only for
        // bundles saved by this class. With needRestartApp true and the user logged in at save
        // time, WelcomeActivity starts with FLAG_ACTIVITY_CLEAR_TOP, which clears activities above
        // an existing instance of it.
        if (savedInstanceState.getBoolean(SAVED_STATE_FLAG_KEY, false) && needRestartApp) {
            if (savedInstanceState.getBoolean(LOGIN_STATE_KEY, false)) {
                Intent i = new Intent(this, WelcomeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }

        }
    }

    protected void onResume() {
        super.onResume();
        resumed = true;

        // UiManager learns of the resume before checkIsRunning asks it to resume dispatching.
        UiManager.getInstance().onActivityResumed(this);
        checkIsRunning();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are read back in onRestoreInstanceState; the current user is stored with
        // putSerializable and later cast to UserBaseModel.
        outState.putBoolean(LOGIN_STATE_KEY, UserAccountManager.getInstance().isLogin());
        outState.putBoolean(SAVED_STATE_FLAG_KEY, true);
        outState.putSerializable(USER_MODEL_KEY, UserAccountManager.getInstance().getCurrentUser());
    }


    protected void onStop() {
        super.onStop();
        UiManager.getInstance().onActivityStopped();
    }

    public void showToast(String msg, int duration) {
        // 0 equals Toast.LENGTH_SHORT, so that case goes through showToast(String), which the MVP
        // subclasses override to use the activity; any other duration, such as LENGTH_LONG (1),
        // uses the base context here.
        if (duration == 0)
            showToast(msg);
        else
            Toast.makeText(getBaseContext(), msg, duration).show();

    }

    public void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
