/*
 * Carries the views and list position for one request from ViewUtil.showSoftInputAndScroll. When
 * run, it shows the keyboard for focusView and then posts a ScrollToViewRunnable through UiManager
 * with a delay of 500. That runnable reads these fields to work out how far to scroll; they are
 * set once and never changed.
 */
package com.calmedor.weightrecord.component;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.calmedor.weightrecord.ui.base.UiManager;

final class ShowInputScrollTask implements Runnable {
    final View focusView;
    final View itemView;
    final int listTop;
    final ListView listView;

    ShowInputScrollTask(final View focusView, final View itemView, final int listTop, final ListView listView) {
        this.focusView = focusView;
        this.itemView = itemView;
        this.listTop = listTop;
        this.listView = listView;
    }

    public void run() {
        InputMethodManager inputManager = (InputMethodManager) focusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(focusView, 0);
        UiManager.getInstance().postDelayed2(new ScrollToViewRunnable(this), 500);
    }
}
