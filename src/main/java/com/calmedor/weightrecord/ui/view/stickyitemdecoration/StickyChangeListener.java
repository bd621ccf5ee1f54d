package com.calmedor.weightrecord.ui.view.stickyitemdecoration;

/**
 * @Description: 悬浮头变化监听器
 */
public interface StickyChangeListener {
    /**
     * 悬浮头被遮挡偏移改变监听
     *
     * @param offset 偏移量
     */
    void onStickyOffset(int offset);

    /**
     * 悬浮头隐藏监听
     */
    void onStickyHidden();
}
