/*
 * A bottom-sheet dialog with an input field and a custom panel sized to the soft keyboard,
 * switching between three states: nothing shown, keyboard, and panel. bindPanel must run first
 * with the root, panel and edit text. It attaches a KeyboardHeightWatcher whose callbacks drive
 * setState and keep the panel height equal to the keyboard height. setState records the new state,
 * tells subclasses through onStateChanged, and runs performChangeState only when the state really
 * changes; that method shows or hides the panel and keyboard. A tap on the root dismisses the
 * dialog, a tap on the field switches to the keyboard, and dismiss and destroy hide the keyboard
 * and detach the watcher.
 */
package com.calmedor.weightrecord.ui.view.bottompanel;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * 可切换panelView(自定义键盘)的BottomSheetDialog
 * 在弹出自定义键盘和隐藏键盘之间切换
 * bindPanel完成初始化
 */

public class PanelInputDialogFragment extends BaseBottomSheetDialogFragment {

    protected static final int STATE_UNKNOWN = -1;
    protected static final int STATE_NONE = 0;
    protected static final int STATE_KEYBOARD = 1;
    protected static final int STATE_PANEL = 2;

    /**
     * Starts at Java's default 0, which equals STATE_NONE; bindPanel also sets it explicitly.
     */
    private int currentState;

    private EditText inputEditText;
    private View rootView;
    private PanelFrameLayout panelLayout;
    private KeyboardHeightWatcher heightWatcher;

    // 下次切换到无布局或键盘时需要重新布局面板
    public boolean pendingLayout = false;


    private void performChangeState(int oldState, int newState) {
        String debugStr = "performChangeState " + oldState + " - " + newState;
        switch (newState) {
            case STATE_KEYBOARD: {
                // The panel is marked not showing before the keyboard opens, so the keyboard takes
                // the panel's place. A pending relayout is consumed once, then cleared.
                panelLayout.setShowing(false);
                if (pendingLayout) {
                    panelLayout.requestLayout();
                    pendingLayout = false;
                }
                PanelUtils.showKeyboard(inputEditText);
                break;
            }
            case STATE_PANEL: {
                panelLayout.setShowing(true);
                // Coming from NONE, the keyboard is already down, so only a relayout is needed.
                // Coming from KEYBOARD, the keyboard is hidden and the already-showing panel fills
                // its height.
                if (oldState == STATE_NONE) {
                    //首次调用时，通过requestLayout触发onMeasure后再显示内容
                    panelLayout.requestLayout();
                } else {
                    PanelUtils.hideKeyboard(inputEditText);
                }
                break;
            }
            case STATE_NONE: {
                if (pendingLayout) {
                    panelLayout.requestLayout();
                    pendingLayout = false;
                }
                PanelUtils.hideKeyboard(inputEditText);
                break;
            }
        }
    }

    /**
     * onStateChanged fires even when the state is unchanged. For example, tapping the field while
     * the keyboard is up gives onStateChanged(1, 1), but showKeyboard is not called again.
     */
    protected void setState(int newState) {
        int oldState = currentState;
        currentState = newState;
        onStateChanged(oldState, newState);
        if (oldState != newState) {
            performChangeState(oldState, newState);
        }
    }

    protected int getState() {
        return currentState;
    }

    // 供子类监听状态变化
    protected void onStateChanged(int oldState, int newState) {
    }


    protected void bindPanel(View root, PanelFrameLayout panel, EditText editText) {
        rootView = root;
        panelLayout = panel;
        inputEditText = editText;
        currentState = STATE_NONE;
        PanelClickListener clickListener = new PanelClickListener();
        rootView.setOnClickListener(clickListener);
        inputEditText.setOnClickListener(clickListener);
        heightWatcher = new KeyboardHeightWatcher();
        heightWatcher.attach(rootView, new KeyboardListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean keyboardVisible) {
                //这里的关键是处理键盘调出时的切换
                if (keyboardVisible) {
                    setState(STATE_KEYBOARD);
                } else {
                    // When the keyboard hides in PANEL state, the panel has replaced it, so only
                    // KEYBOARD falls back to NONE.
                    if (currentState == STATE_KEYBOARD) {
                        setState(STATE_NONE);//默认切换为无布局
                    }
                }
            }

            @Override
            public void onKeyboardHeightChanged(int height) {
                //设置为键盘的真实高度
                panelLayout.setPanelHeight(height);
            }
        });
        // Seeds the panel height from the watcher before any height callback arrives.
        panelLayout.setPanelHeight(heightWatcher.getKeyboardHeight());
    }

    /**
     * 点击外部关闭弹窗，点击输入框切换到键盘
     */
    private class PanelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (v == rootView) {
                dismiss();
            } else if (v == inputEditText) {
                setState(STATE_KEYBOARD);
            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            // The dialog opens with the keyboard hidden, and the window resizes for it. A
            // full-screen window with top gravity lets rootView cover the screen, so taps outside
            // the content reach rootView's dismiss handler.
            window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setGravity(Gravity.TOP);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (heightWatcher != null) {
            //取消监听
            heightWatcher.attach(null, null);
        }
    }



    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The keyboard is hidden only if it was the active state; the panel goes away with the
        // dialog.
        if (currentState == STATE_KEYBOARD) {
            PanelUtils.hideKeyboard(inputEditText);
        }
    }
}
