/*
 * Carries the views and numbers for one keyboard-and-scroll request from
 * ViewUtil.showSoftInputAndScrollWithOffset. When run, it asks the input method to show the
 * keyboard for focusView. It then posts a ScrollWithOffsetRunnable through UiManager with a delay
 * of 500 and passes itself to that runnable as the data source. The fields are set once and only
 * read afterwards.
 */
package com.calmedor.weightrecord.component;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.calmedor.weightrecord.ui.base.UiManager;

final class ShowInputOffsetTask implements Runnable {
    final View focusView;
    final View itemView;
    /**
     * Screen y of the list, read before the keyboard request, so the later scroll math works from
     * the list's position before the keyboard.
     */
    final int listTop;
    final int offset;
    final ListView listView;

    ShowInputOffsetTask(final View focusView, final View itemView, final int listTop, final int offset, final ListView listView) {
        this.focusView = focusView;
        this.itemView = itemView;
        this.listTop = listTop;
        this.offset = offset;
        this.listView = listView;
    }

    public void run() {
        InputMethodManager inputManager = (InputMethodManager) focusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(focusView, 0);
        UiManager.getInstance().postDelayed2(new ScrollWithOffsetRunnable(this), 500);
    }
}
