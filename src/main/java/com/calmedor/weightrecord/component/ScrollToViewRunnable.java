/*
 * Runs after ShowInputScrollTask has asked for the keyboard. It smooth-scrolls the task's ListView
 * over 1000 ms so that itemView's bottom lines up with focusView's current screen top, and does
 * nothing when itemView is null.
 */
package com.calmedor.weightrecord.component;

class ScrollToViewRunnable implements Runnable {
    final ShowInputScrollTask task;

    ScrollToViewRunnable( final ShowInputScrollTask task) {
        this.task = task;
    }

    public void run() {

        // 滚动到 itemView 底部相对输入框的位置
        if (this.task.itemView != null) {
            int[] location = ViewUtil.getLocationOnScreen(this.task.focusView);
            int focusTop = location[1];
            // Item top 300 plus the list top 200, captured before the keyboard request, plus
            // height 100 gives a bottom at 600; minus a focus top of 400, that is a 200 px scroll.
            int scroll = this.task.itemView.getTop() + this.task.listTop - focusTop + this.task.itemView.getHeight();
            this.task.listView.smoothScrollBy(scroll, 1000);
        }

    }
}
