package com.calmedor.weightrecord.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mylhyl.circledialog.res.values.CircleDimen;
import com.calmedor.weightrecord.ui.skin.SkinBean;
import com.calmedor.weightrecord.ui.skin.SkinManager;

import java.lang.reflect.Field;

public class BaseDialogFragment extends DialogFragment {


    /**
     * Detached from its parent in onDestroyView when a subclass has set it.
     */
    public View rootView;

    public DialogInterface.OnDismissListener dismissListener;

    /**
     * @return 是否需要全部底部对齐
     */
    boolean shouldApplyWindowStyle() {
        return true;
    }

    /**
     * False lets the dialog keep its content's width instead of spanning the screen.
     */
    public boolean isFullWidth() {
        return true;
    }

    /**
     * Sets a transparent background, bottom gravity, width from isFullWidth, zero decor padding
     * and the dim; height is not touched, so a subclass that sized the window earlier keeps its
     * height.
     */
    private void applyWindowStyle(Dialog dialog) {
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = isFullWidth() ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        attributes.dimAmount = CircleDimen.DIM_AMOUNT;
        window.setAttributes(attributes);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }



    public SkinBean getSkinBean() {
        SkinBean bean;
        // Unlocked skins use the current skin and locked ones the temporary skin; a null temporary
        // skin falls back to the current one.
        if (SkinManager.getInstance(getContext()).isSkinUnlocked()) {
            bean = SkinManager.getInstance(getContext()).getCurrentSkin();
        } else {
            bean = SkinManager.getInstance(getContext()).getTempSkin();
        }
        if (bean == null) {
            bean = SkinManager.getInstance(getContext()).getCurrentSkin();
        }
        return bean;
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title bar is removed.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void onDestroyView() {
        // With no host activity this returns before calling super and before detaching rootView.
        if (getActivity() == null) {
            return;
        }
        super.onDestroyView();
        if (rootView == null) {
            return;
        }
        // Removing rootView from its old parent lets it be added to another parent later, since
        // addView rejects a child that still has one.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        // Styling runs before super.onStart, which shows the dialog, so the window appears already
        // styled.
        if (dialog != null && shouldApplyWindowStyle()) {
            applyWindowStyle(dialog);
        }
        super.onStart();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener mOnDismissListener) {
        this.dismissListener = mOnDismissListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A null manager makes show do nothing.
        if (manager == null) {
            return;
        }
        // Both private flags are cleared before the add; if reflection fails, the error is only
        // printed and the add still goes ahead.
        try {
            Class<?> dfc = Class.forName("androidx.fragment.app.DialogFragment");
            Field dismissed = dfc.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
            Field shownByMe = dfc.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        // Unlike commit, this does not throw when the host state is already saved, but the
        // addition may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
