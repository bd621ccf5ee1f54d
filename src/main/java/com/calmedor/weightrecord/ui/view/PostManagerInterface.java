package com.calmedor.weightrecord.ui.view;

/**
 * Actions of the post management dialog.
 */
public interface PostManagerInterface {
    void onReport();

    void onDelete();
}
