/*
 * Bottom-sheet dialog base whose window is set up in onStart from overridable hooks for height,
 * full-screen status bar, peek height, touch-outside dismissal and container background.
 * onCreateDialog picks a transparent sheet style. onStart finds the sheet container, sizes it with
 * getHeight or wrap-content, then takes a BottomSheetBehavior that opens expanded and can be
 * hidden. getBehavior returns null until the first onStart. The class also forwards dismissals to
 * an optional listener and owns a loading dialog that is built lazily.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.view.LoadingDialog;
public class BaseFullBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Pixels taken off the display height when the sheet is full height; it must be set before
     * onStart to take effect.
     */
    private int topOffset = 0;

    private BottomSheetBehavior<FrameLayout> behavior;

    private LoadingDialog loadDialog;
    public DialogInterface.OnDismissListener mOnDismissListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a context the superclass dialog is used, so the transparent sheet style is not
        // applied.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new BottomSheetDialog(getContext(), R.style.TransparentBottomSheetStyle);

    }

    /**
     * Uses the display size, so a 2000 px tall display with topOffset 200 gives 1800. If the
     * context or window manager is missing, it returns ViewUtil's screen height without
     * subtracting topOffset.
     */
    private int getHeight() {
        int height = ViewUtil.getScreenHeight();
        if (getContext() == null) {
            return height;
        }
        WindowManager wm = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);

        Point p = new Point();

        if (wm == null) {
            return height;
        }
        wm.getDefaultDisplay().getSize(p);
        height = p.y;
        return height - getTopOffset();
    }

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }

    public int getTopOffset() {
        return topOffset;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    /**
     * True (the default) makes the sheet as tall as the display minus topOffset.
     */
    public boolean isFullHeight() {
        return true;
    }

    /**
     * True makes the sheet only as tall as its content.
     */
    public boolean isWrapContentHeight() {
        return false;
    }

    /**
     * True lets the sheet's window draw under the status bar.
     */
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Height the expanded sheet can be dragged down to before it hides; 0 hides it directly.
     */
    public int getPeekHeight() {
        return 0;
    }

    /**
     * Whether a touch outside the sheet closes it.
     */
    public boolean isDismissOnTouchOutside() {
        return true;
    }

    /**
     * Background of the sheet's container.
     */
    public int getBackgroundColorRes() {
        return android.R.color.transparent;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the base dismissal, so the listener sees a dialog that is already going away.
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // 设置BottomSheetDialog的高度
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getDialog().setCanceledOnTouchOutside(isDismissOnTouchOutside());
        // Relies on the dialog being the BottomSheetDialog from onCreateDialog; the container must
        // be found before its layout and behavior can be changed.
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog())
                .getDelegate().findViewById(R.id.design_bottom_sheet);
        // The container draws getBackgroundColorRes(), transparent unless a subclass says
        // otherwise, leaving the look to the content and the dialog style.
        bottomSheet.setBackgroundResource(getBackgroundColorRes());
        if (isFullScreen()) {
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ViewGroup.MarginLayoutParams layoutParams = (CoordinatorLayout.LayoutParams)bottomSheet.getLayoutParams();
        // Wrap-content is used whenever isWrapContentHeight is true or isFullHeight is false;
        // getHeight applies only when the sheet is full height and wrap-content is off.
        layoutParams.height = isWrapContentHeight() || !isFullHeight() ? ViewGroup.LayoutParams.WRAP_CONTENT : getHeight();//替换成想要设置的高度

        bottomSheet.setLayoutParams(layoutParams);

        // Taken after the new layout params are set, so the behavior drives the resized container.
        behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setPeekHeight(getPeekHeight());
        behavior.setHideable(true);
        // With a peek height of 0 the collapsed state is skipped, so dragging down from expanded
        // goes straight to hidden.
        behavior.setSkipCollapsed(getPeekHeight() == 0);
        // Opens fully expanded whatever the peek height is.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // re-layout with the new height
        ((CoordinatorLayout)bottomSheet.getParent()).requestLayout();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener mOnDismissListener) {
        this.mOnDismissListener = mOnDismissListener;
    }

    /**
     * Built once from the host activity, so cancelable only matters on the first call.
     */
    public void showLoadDialog(boolean cancelable) {
        if (loadDialog == null) {
            loadDialog = new LoadingDialog.LoadingDialogBuilder(getActivity()).createDialog(cancelable);
        }
        // Any exception from show is printed and swallowed, and the caller is not told.
        try {
            loadDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoadDialog() {
        // Does nothing if the loading dialog was never built or is not showing.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }
}
