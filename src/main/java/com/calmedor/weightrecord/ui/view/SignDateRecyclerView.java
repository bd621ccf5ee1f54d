/*
 * A horizontal RecyclerView that pages through dates one item at a time. The constructor installs
 * a horizontal LinearLayoutManager and a PagerSnapHelper, so a fling settles on a single item.
 * setDateAdapter binds the adapter, reads the item count and the screen width, then jumps to the
 * last item. A scroll listener stores the latest per-frame deltas; when scrolling stops it asks
 * the snap helper for the target position and reports it through PositionListener, and it also
 * reports drag starts. onDraw recomputes the content size and seven evenly spaced slot rectangles
 * on every frame.
 */
package com.calmedor.weightrecord.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.component.AnalyticsHelper;
import com.calmedor.weightrecord.component.ViewUtil;

public class SignDateRecyclerView extends RecyclerView {

    /**
     * Full display width in pixels, read in initFromScreen; it stays zero until an adapter has
     * been set.
     */
    private int screenWidth;
    /**
     * Item count times screen width, or (position + 1) screens after setmCurrentPosition; e.g. 7
     * items on a 1080 px display give 7560.
     */
    private int totalScrollWidth;
    /**
     * Always minus half the screen width, e.g. -540 on a 1080 px display.
     */
    private int scrollOffset;

    private ValueAnimator scrollAnimator;

    private RecyclerView scrollTarget = this;
    /**
     * Value returned by getCurrentPosition. initFromScreen starts it at the last index and
     * setmCurrentPosition changes it; the scroll listener does not update it.
     */
    private int currentPosition;
    private int position;
    private int itemCount = 0;

    private boolean snapping = false;

    private PositionListener adjustmentListener;

    private RecyclerView.Adapter adapter;
    Handler handler;
    private Context context;
    private int contentWidth,contentHeight;

    /**
     * Padding in dp on each side of the seven slots built in layoutDateRects.
     */
    private int horizontalPaddingDp = 15;

    private RectF[] dateRects ;

    private int itemWidthDp = 32;// item宽度dp

    private float downX = 0.0F;
    private float downY = 0.0F;
    private int animatedValue = 0;
    private int previousValue = 0;
    private ObjectAnimator indicatorAnimator;

    private final int animationDuration = 500;
    private final int flingThreshold = 10;
    private boolean touchActive = false;
    private SignDateRecyclerView selfView;

    private androidx.recyclerview.widget.PagerSnapHelper snapHelper ;
    private LinearLayoutManager layoutManager ;

    public interface PositionListener {
        void onDragStart();
        void onPositionSettled(int newPos);
        void onScrolledBy(int dx,int dy);
    }

    public SignDateRecyclerView(Context context) {
        this(context, null);
    }

    public SignDateRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public SignDateRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.setLayoutManager(layoutManager);

        handler = new Handler();
        snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
        addScrollListener();
    }

    /**
     * Scrolls scrollTarget by distance pixels with a linear ValueAnimator, turning each frame's
     * value into an incremental scrollBy. A positive distance animates 0 to distance; a negative
     * one animates distance to 0, and the step is previous minus current, so -90 yields negative
     * steps that sum to -90. The listener gets currentPosition before the animation starts.
     */
    private void animateScrollBy(final int distance) {
        int from = 0;
        int to = 0;
        if(distance>=0){
            to = distance;
        } else {
            from = distance;
        }
        if (adjustmentListener != null) {
            adjustmentListener.onPositionSettled(currentPosition);
        }
        // Seeds the delta so the first frame scrolls only by the change from the start value, not
        // by the start value itself.
        previousValue = from;
        scrollAnimator = ValueAnimator.ofInt(from, to);
        scrollAnimator.setInterpolator(new LinearInterpolator());
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedValue = (int) animation.getAnimatedValue();
                int offset = 0;
                if(distance>=0){
                    offset = animatedValue -previousValue;
                } else {
                    offset = previousValue-animatedValue;
                }

                scrollTarget.scrollBy(offset, 0);

                previousValue = animatedValue;
            }
        });
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
        scrollAnimator.start();
    }

    /**
     * Detaches the update listeners first, so the cancelled animator makes no further scrollBy
     * calls.
     */
    private void cancelScrollAnimation() {
        if (scrollAnimator != null) {
            scrollAnimator.removeAllUpdateListeners();
            scrollAnimator.cancel();
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }


    @Override
    public void onDraw (Canvas canvas) {
        // The slot rectangles are rebuilt after super draws the children, so layoutDateRects
        // always works from the current view size.
        super.onDraw(canvas);
        contentWidth = getWidth()- getPaddingLeft()-getPaddingRight();
        contentHeight = getHeight()- getPaddingTop()-getPaddingBottom();
        layoutDateRects();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                touchActive = false;
                AnalyticsHelper.onEvent("c_home_strip");
                //刚按下
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                handler.removeCallbacksAndMessages(null);
                break;
            default:
                break;

        }
        return super.onTouchEvent(event);
    }



    public void setOnPositionAdjustmentListener(PositionListener listener) {
        this.adjustmentListener = listener;
    }
    public void setmCurrentPosition(int position) {
        // Uses screenWidth from initFromScreen, so this must follow setDateAdapter to give
        // non-zero widths; e.g. position 3 on a 1080 px display gives 4320. It updates fields only
        // and does not scroll the list.
        totalScrollWidth = (position + 1) * screenWidth;
        scrollOffset = -screenWidth / 2;
        this.position = position;
        this.currentPosition = position;
    }
    public void setDateAdapter(RecyclerView.Adapter adapter) {
        // The order matters: initFromScreen reads the item count from the new adapter, and
        // scrollToLatest uses that count.
        this.adapter = adapter;
        setAdapter(adapter);
        initFromScreen();
        scrollToLatest();
    }

    /**
     * 计算均分矩形
     */
    public void layoutDateRects() {
        // Splits the padded content width into seven equal slots and centres an itemWidthDp-wide
        // rectangle in each, spanning the full content height. E.g. 1050 px of content, 45 px
        // padding and a 96 px item give slot (1050 - 90) / 7 = 137 and offset 20, so the
        // rectangles start at 65, 202 and so on. Integer division drops the remainder. A slot
        // narrower than the item makes offset negative.
        dateRects = new RectF[7];
        int padding = ViewUtil.dpToPx(horizontalPaddingDp);
        int padding2 = ViewUtil.dpToPx(0.0F);
        int itemWidth = ViewUtil.dpToPx(itemWidthDp);
        int slotWidth = (contentWidth-padding*2)/dateRects.length;
        int offset = (slotWidth-itemWidth)/2;
        for (int i =0; i< dateRects.length;i++) {
            int left = padding+offset+(i*slotWidth);
            RectF rect = new RectF(left,padding2,left+itemWidth,(contentHeight-padding2));
            dateRects[i] = rect;
        }
    }

    public void initFromScreen() {
        // Requires adapter to be set. The width comes from the whole display, not from this view.
        // Both position fields start at the last index, which is -1 for an empty adapter.
        itemCount = adapter.getItemCount();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        totalScrollWidth = itemCount * screenWidth;
        scrollOffset = -screenWidth / 2;
        currentPosition = position = itemCount-1;
    }

    public void scrollToLatest() {
        // Jumps to the last item without animation, using itemCount from initFromScreen.
        this.scrollToPosition(itemCount - 1);
    }

    /**
     * Deltas from the most recent onScrolled call. They are passed to findTargetSnapPosition as
     * its velocity arguments when the scroll state changes.
     */
    int lastScrollDx;
    int lastScrollDy;
    public void addScrollListener() {
        // This is the single-listener setter, so a later call to it replaces this listener.
        this.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is idle. The snap target comes from the last deltas and is reduced by
                // one when the last dx was positive, so a target of 5 is reported as 4. Negative
                // results, including the snap helper's no-position value, are not reported.
                if(newState ==0 ) {//由非0状态变为0
                    int pos = snapHelper.findTargetSnapPosition(layoutManager, lastScrollDx, lastScrollDy);
                    if(lastScrollDx>0) {
                        pos--;
                    }
                    if(adjustmentListener!=null &&pos>=0) {
                        adjustmentListener.onPositionSettled(pos);
                    }
                } else if(newState ==1) {// 开始滚动
                    int pos = snapHelper.findTargetSnapPosition(layoutManager, lastScrollDx, lastScrollDy);
                    int x = lastScrollDx;
                    if(adjustmentListener!=null) {
                        adjustmentListener.onDragStart();
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // These are overwritten on every frame, so only the final frame's delta reaches
                // the idle callback.
                lastScrollDx = dx;
                lastScrollDy = dy;
            }
        });

    }


}
