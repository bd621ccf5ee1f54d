/*
 * Draws timed text items through a DanmuHandler engine and sends touches first to a
 * DanmuTouchHandler. resetDanmus builds a new engine on a looper from createLooper and loads the
 * items. pause, resume and stop drive that engine, publish its state to DanmuManager, and report
 * the played span to AnalyticsTracker. Each onDraw asks the engine to prepare and then draw the
 * items for the current width and height. addDanmus and setDisplayer dereference the engine
 * unchecked, so resetDanmus must run first.
 */
package com.calmedor.weightrecord.ui.view.danmu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.calmedor.weightrecord.common.analytics.AnalyticsTracker;
import com.calmedor.weightrecord.ui.sign.DanmuManager;
import com.calmedor.weightrecord.ui.view.danmu.listener.DanmuItemListener;
import com.calmedor.weightrecord.ui.view.danmu.listener.DanmuLayoutListener;

import java.util.ArrayList;
import java.util.List;

public class DanmuBaseView extends View implements DanmuView {

    private HandlerThread danmuThread;
    /**
     * Passed to createLooper on every reset: 1 uses the main looper, 2 (the default) an
     * urgent-display thread, 3 a lowest-priority thread, and anything else a default-priority
     * thread.
     */
    protected int threadType = 2;
    private DanmuLayoutListener onDanmuClickListener;
    private DanmuItemListener onDanmuScrollListener;
    private DanmuHandler engine;
    /**
     * Created in every constructor, so onDraw, onTouchEvent and the click accessors can use it
     * without a null check.
     */
    private DanmuTouchHandler touchHandler;
    private long frameTime;
    private long lastUpdateTime;


    public DanmuBaseView(Context context) {
        super(context);
        initTouchHandler();
    }

    public DanmuBaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTouchHandler();
    }

    public DanmuBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchHandler();
    }

    private void initTouchHandler(){
        touchHandler = new DanmuTouchHandler(this,getContext());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }



    /**
     * The current width and height are read each frame, so size changes take effect on the next
     * draw. While paused, the touch handler's selected items are cleared after the frame is drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (engine != null){
            List<DanmuBean> danmuBeans = engine.prepareDanmus(getContext(),canvas,
                    getWidth(),getHeight());
            engine.draw(getContext(),canvas,getWidth(),danmuBeans);
        }
        if (getPlayStatus() == STATE_PAUSED){
            touchHandler.clearClickDanmus();
        }
    }

    /**
     * Reports seconds played since the last resume: a totalTime of 12500 ms and a playOffset of
     * 2500 ms give 10.0. The type is "continue" when playback had already advanced at resume, and
     * "start" otherwise. It needs a non-null engine, which both callers check first.
     */
    private void reportPlayEvent(){
        DanmuManager.Companion.getInstance(getContext()).setStatus(engine.getState());

        float offset = (getOffsetTime() - playOffset)/((float) 1000);
        String type = playOffset > 0 ? "continue" : "start";
        AnalyticsTracker.INSTANCE.trackDanmakuPlay(offset,type);
    }

    public void addDanmus(List<DanmuBean> danmuBeans) {
        engine.addDanmus(danmuBeans);
    }

    /**
     * Does not hand the item to the engine. It replaces the touch handler's selection with this
     * single item, and if a listener is set, reports a rect whose left and top are the item's
     * current position; right and bottom stay 0.
     */
    public void addDanmu(DanmuBean danmu) {
        List<DanmuBean> clicked = new ArrayList<>();
        clicked.add(danmu);
        touchHandler.setClickDanmus(clicked);
        if (onDanmuClickListener != null){
            RectF rectF = new RectF();
            float x = danmu.computeX(getContext(),getWidth(),getOffsetTime());
            float y = danmu.computeY(getContext());
            rectF.left = x;
            rectF.top = y;
            onDanmuClickListener.onDanmusLayout(clicked,rectF);
        }
    }

    @Override
    public List<DanmuBean> getClickDanmus() {
        return touchHandler.getClickDanmus();
    }

    @Override
    public List<DanmuBean> getCurrentVisibleDanmus() {
        // Returns null rather than an empty list when no engine exists yet.
        return engine == null ? null : engine.getVisibleDanmus();
    }

    @Override
    public long getOffsetTime() {
        // Playback time in ms, taken from the engine timer's accumulated total; it is 0 when there
        // is no engine or timer.
        return engine != null && engine.getTimer() != null ? engine.getTimer().totalTime : 0L;
    }

    @Override
    public DanmuLayoutListener getOnDanmuClickListener() {
        return onDanmuClickListener;
    }

    @Override
    public DanmuItemListener getOnDanmuScrollListener() {
        return onDanmuScrollListener;
    }


    public int getPlayStatus() {
        return engine == null ? STATE_IDLE : engine.getState();
    }

    /**
     * Engine time captured at the last resume; it is zeroed by resetDanmus and after stop's
     * report.
     */
    private long playOffset;
    /**
     * The old engine reference is dropped, and createLooper quits the previous thread before
     * making a new one. Zeroing playOffset makes the next report say "start".
     */
    public void resetDanmus(List<DanmuBean> danmuBeans) {
        emptyHook();
        playOffset = 0L;
        engine = new DanmuHandler(getContext(),createLooper(threadType),this);
        engine.addDanmus(danmuBeans);
    }

    public void pause() {
        if (engine == null){
            return;
        }
        // The engine is paused before reporting, so DanmuManager receives the paused state.
        engine.pause();
        reportPlayEvent();
    }

    public void resume() {
        if (engine == null){
            return;
        }
        engine.start();
        AnalyticsTracker.INSTANCE.trackSimpleEvent("danmaku_play_start");
        // Captured after start, so the next pause or stop measures from this point.
        playOffset = getOffsetTime();
        DanmuManager.Companion.getInstance(getContext()).setStatus(engine.getState());
    }

    public void stop() {
        if (engine == null){
            return;
        }
        // Released before the state is published and reported. playOffset is cleared only after
        // reportPlayEvent, so the report still covers the last span.
        engine.release();
        DanmuManager.Companion.getInstance(getContext()).setStatus(engine.getState());
        reportPlayEvent();
        playOffset = 0L;
    }

    @Override
    public void delayFrame(long delayMillis) {
        // postInvalidateDelayed may be called from a non-UI thread, such as the engine's looper
        // thread; the redraw runs on the UI thread.
        postInvalidateDelayed(delayMillis);
    }

    public void invalidateNow() {
        delayFrame(0);
    }

    public void setDisplayer(DanmuDisplayer displayer) {
        engine.setDisplayer(displayer);
    }

    public void setOnDanmuClickListener(DanmuLayoutListener onDanmuClickListener) {
        this.onDanmuClickListener = onDanmuClickListener;
    }

    public void setOnDanmuScrollListener(DanmuItemListener onDanmuScrollListener) {
        this.onDanmuScrollListener = onDanmuScrollListener;
    }

    private void emptyHook(){

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch handler gets the first chance; the default View handling runs only when it
        // does not consume the event.
        boolean consume = touchHandler.onTouchEvent(event);
        if (!consume){
            consume = super.onTouchEvent(event);
        }
        return consume;
    }

    /**
     * Synchronized because it reads and replaces danmuThread. Any previous thread is quit before a
     * new one starts. getLooper blocks until the new thread's looper is ready. Type 1 returns the
     * main looper without starting a thread.
     */
    protected synchronized Looper createLooper(int threadType) {
        if (this.danmuThread != null) {
            this.danmuThread.quit();
            this.danmuThread = null;
        }

        int priority;
        switch(threadType) {
            case 1:
                return Looper.getMainLooper();
            case 2:
                priority = Process.THREAD_PRIORITY_URGENT_DISPLAY;
                break;
            case 3:
                priority = Process.THREAD_PRIORITY_LOWEST;
                break;
            default:
                priority = Process.THREAD_PRIORITY_DEFAULT;
        }

        // The name carries the priority number, for example -8 for urgent display.
        String threadName = "Danmu Thread #" + priority;
        this.danmuThread = new HandlerThread(threadName, priority);
        this.danmuThread.start();
        return this.danmuThread.getLooper();
    }


    /**
     * State codes compared against engine.getState(); STATE_IDLE is also reported when no engine
     * exists.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_STOPPED = 3;

}
