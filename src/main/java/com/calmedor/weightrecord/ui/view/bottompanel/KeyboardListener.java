package com.calmedor.weightrecord.ui.view.bottompanel;

/**
 * Callbacks for the soft keyboard. Visibility drives the panel state, and the height sizes the
 * panel to match the keyboard.
 */
interface KeyboardListener {
    /**
     * 键盘显示/隐藏时回调
     *
     * @param keyboardVisible - 键盘是否显示
     */
    void onKeyboardVisibilityChanged(boolean keyboardVisible);

    /**
     * 键盘高度变化时回调
     *
     * @param height - 键盘的高度
     */
    void onKeyboardHeightChanged(int height);
}
