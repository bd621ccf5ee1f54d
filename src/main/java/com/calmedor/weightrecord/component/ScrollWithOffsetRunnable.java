/*
 * Does the same scroll as ScrollToViewRunnable, but runs after ShowInputOffsetTask and shortens
 * the distance by the task's offset before the 1000 ms smooth scroll; a null itemView means no
 * scroll.
 */
package com.calmedor.weightrecord.component;

class ScrollWithOffsetRunnable implements Runnable {
    final ShowInputOffsetTask task;

    ScrollWithOffsetRunnable( final ShowInputOffsetTask task) {
        this.task = task;
    }

    public void run() {

        // 滚动到 itemView 底部相对输入框的位置，再减去偏移量
        if (this.task.itemView != null) {
            int[] location = ViewUtil.getLocationOnScreen(this.task.focusView);
            int focusTop = location[1];
            int scroll = this.task.itemView.getTop() + this.task.listTop - focusTop + this.task.itemView.getHeight();
            // An offset of 50 turns a 200 px scroll into 150, leaving the item's bottom 50 px
            // below the focus view's top.
            scroll -= task.offset;
            this.task.listView.smoothScrollBy(scroll, 1000);
        }

    }
}
