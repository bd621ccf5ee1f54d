/*
 * Scrolls a RecyclerView horizontally by itself, a few pixels at a time, from a task that re-posts
 * itself every 8 ms. startPolling sets both flags and queues PollTask, and each run of PollTask
 * scrolls and then queues itself again. The chain ends when either flag is false or the view has
 * been collected. A touch pauses the scrolling, and lifting the finger resumes it only if
 * startPolling has been called before.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.component.ViewUtil;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {

    // 每次滚动的间隔（毫秒）
    private static final long POLL_DELAY_MS = 8;

    // 启用轮询时，进行滚动的任务
    private PollTask pollTask;

    // 是否已启用自动轮询
    private boolean autoPollEnabled;

    // 指示当前是否正在轮询滚动
    private boolean polling;

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pollTask = new PollTask(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // 按下时暂停滚动，抬起或取消后恢复
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (polling) {
                    // Pausing here removes the queued task, so the list does not keep moving under
                    // the finger.
                    stopPolling();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (autoPollEnabled) {
                    startPolling();
                }
                break;
        }
        // The event is always passed on, so normal drag scrolling still works while polling is
        // paused.
        return super.onTouchEvent(e);
    }


    /**
     * @return true 如果当前已启用自动轮询
     */
    public boolean isAutoPollEnabled() {
        return autoPollEnabled;
    }

    /**
     * @return true 如果当前正在轮询滚动
     */
    public boolean isPolling() {
        return polling;
    }

    /**
     * 启动自动轮询
     */
    public void startPolling() {
        // Removing any queued task first keeps a second call from starting a second chain, which
        // would double the speed.
        if (polling) {
            stopPolling();
        }

        autoPollEnabled = true;
        polling = true;

        postDelayed(pollTask, POLL_DELAY_MS);
    }

    /**
     * 停止自动轮询
     */
    public void stopPolling() {
        polling = false;
        // Removing the queued task stops the chain at once; the flag alone would only stop it at
        // the next run.
        removeCallbacks(pollTask);
    }

    /**
     * The view is held through a WeakReference, so a task still waiting in the message queue does
     * not keep a detached view alive.
     */
    static class PollTask implements Runnable {
        private int speed = ViewUtil.getScreenWidth();
        private final WeakReference<AutoPollRecyclerView> viewRef;

        PollTask(AutoPollRecyclerView view) {
            viewRef = new WeakReference<>(view);
        }

        public void run() {
            AutoPollRecyclerView view = viewRef.get();
            if (view != null && view.polling && view.autoPollEnabled) {
                // speed / 700 is integer division. For a 1080 px screen this is 1, plus 0.5 gives
                // 1.5, which rounds to 2 px per step. Below 700 px it is 0 + 0.5, and Math.round
                // gives 1 px.
                view.scrollBy(Math.round((speed / 700 + 0.5f)), 0);
                view.postDelayed(view.pollTask, POLL_DELAY_MS);
            }
        }
    }
}
