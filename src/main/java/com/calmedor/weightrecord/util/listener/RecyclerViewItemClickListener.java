/*
 * Turns raw touches on a RecyclerView into item click and long-press callbacks. A GestureDetector
 * is fed events from the touch hooks. Its tap and long-press handlers find the child view under
 * the touch point and report that view with its adapter position. Interception is always declined,
 * so the list still scrolls and its children still get their touches.
 */
package com.calmedor.weightrecord.util.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewItemClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private com.calmedor.weightrecord.util.listener.RecyclerViewItemClickListener.OnItemLongClickListener onItemLongClickListener;

    /**
     * Either listener may be null, and the matching gesture is then ignored.
     */
    public RecyclerViewItemClickListener(Context context, final RecyclerView targetRecyclerView, OnItemClickListener clickListener, com.calmedor.weightrecord.util.listener.RecyclerViewItemClickListener.OnItemLongClickListener longClickListener) {
        recyclerView = targetRecyclerView;
        onItemClickListener = clickListener;
        onItemLongClickListener = longClickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View view = targetRecyclerView.findChildViewUnder(e.getX(), e.getY());
                if (view != null && clickListener != null) {
                    // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a view
                    // that is being removed or not yet bound, and that value is passed on
                    // unchanged.
                    clickListener.onItemClick(view, targetRecyclerView.getChildAdapterPosition(view));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View childView = targetRecyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null && longClickListener != null) {
                    longClickListener.onItemLongClick(childView, targetRecyclerView.getChildAdapterPosition(childView));
                }
            }

        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e); // 传递给手势探测器
        // When a touch-down arrives while the list is still moving, the list is stopped, so the
        // touch halts the list.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // 禁止惯性（如果该 RecyclerView 正在滚动）
            if (rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                // 停止滚动
                rv.stopScroll();
            }
        }
        return false; // 不拦截触摸事件，让 RecyclerView 自己处理
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e); // 处理点击
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // 不处理此方法
    }

    // 定义点击事件接口
    public interface OnItemClickListener {
        /**
         * position is the adapter position of the touched child, which may be
         * RecyclerView.NO_POSITION.
         */
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
