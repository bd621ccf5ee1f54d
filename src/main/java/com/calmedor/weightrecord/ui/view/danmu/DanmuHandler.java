/*
 * Animates scrolling text items across two channels on the handler's looper. start sets the
 * running state and posts a frame message. While running, each frame re-arms itself through a
 * Choreographer callback and lays out the next pooled item for each channel that is free. It also
 * signals once when the pool runs empty. The view calls prepareDanmus to advance the shared
 * FrameTimer and fetch the visible items, then draw to render them and report items that reach the
 * left edge or the centre. pause stops both the rescheduling and the timer; release clears pending
 * work and quits a non-main looper.
 */
package com.calmedor.weightrecord.ui.view.danmu;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextPaint;
import android.view.Choreographer;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DanmuHandler extends Handler {

  /**
   * Values of state: only RUNNING makes drawFrame reschedule itself and makes prepareDanmus
   * advance the timer.
   */
  public static final int STATE_STOPPED = 0;
  public static final int STATE_PAUSED = 1;
  public static final int STATE_RUNNING = 2;

  public static final int MSG_PAUSE_ALT = 1;

    public static final int MSG_FRAME = 2;

  public static final int MSG_START = 3;

  public static final int MSG_STOP = 4;

    private static final int MSG_RESET = 5;

    private static final int MSG_PAUSE = 6;

  /**
   * Choreographer callback that posts MSG_FRAME on the next vsync, which keeps the frame loop
   * going.
   */
  private FrameListener framteCB = new FrameListener();
  /**
   * Shared clock: its totalTime positions every item and is the base for the start times that
   * layoutNext assigns.
   */
  private FrameTimer timer = new FrameTimer();

  private boolean released = false;

    private int state = 0;

    private DanmuView danmuView;
    List<DanmuBean> danmuList;
    DanmuPool danmuPool = new DanmuPool();
    /**
     * Latest item laid out for each channel index (0 or 1), used to decide when that channel may
     * take its next item.
     */
    public HashMap<Integer, DanmuBean> danmuByIndex = new HashMap<>();
    /**
     * Highest item index already reported per channel, kept separately for onHide and onShow;
     * indices come from the pool's increasing sequence.
     */
    private HashMap<Integer, Long> lastShownLeft = new HashMap<>();
    private HashMap<Integer, Long> lastShownCenter = new HashMap<>();
    private boolean dirty;
    private long lastOffset;
    private int viewWidth;
    private int viewHeight;

    private DanmuContent content = new DanmuContent();

    private long lastFrameTime;

    private Context context;

    private boolean scrollNotified;

    DanmuDisplayer displayer;

    /**
     * Created on the first frame that lays out an item, then reused for every layout and handed to
     * the displayer's content.
     */
    private TextPaint textPaint;

  public DanmuHandler(Context context, @NonNull Looper looper, DanmuView danmuView) {
        super(looper);
        this.context = context;
        this.danmuView = danmuView;
    }

  @Override
  public void handleMessage(@NonNull Message msg) {
    super.handleMessage(msg);
    // Only MSG_FRAME is acted on here; other message codes pass through with no effect.
    switch ((msg.what)) {

        case MSG_FRAME:
        drawFrame();
      break;
    }
  }

  private void drawFrame() {
        if (danmuView == null) {
            return;
        }
        long frameTime = SystemClock.uptimeMillis();
        long cost = frameTime - lastFrameTime;
        // Asks the view to wait out the rest of a 16 ms frame: 5 ms since the last frame gives an
        // 11 ms delay, and 20 ms gives 0.
        danmuView.delayFrame(Math.max(0, 16 - cost));
        lastFrameTime = frameTime;
        // Only a running handler re-arms the Choreographer callback, so after pause the loop ends
        // with this frame.
        if (state == DanmuHandler.STATE_RUNNING) {
            Choreographer.getInstance().postFrameCallback(framteCB);
        }

        long totalTime = timer.totalTime;
        // One pass per channel, matching the two lines the pool lays out at viewHeight / 2.
        int count = 2;
        for (int i = 0; i < count; i++) {
            DanmuBean baseDanmuBean = danmuByIndex.get(i);
            // viewWidth stays 0 until prepareDanmus or draw supplies it, so no layout happens
            // before the first measured pass.
            if (viewWidth <= 0) {
                continue;
            }

            // A channel takes its next item only when it has none yet or its latest item reports
            // isOnScreen.
            if (baseDanmuBean != null && !baseDanmuBean.isOnScreen(context, viewWidth, totalTime)) {
                continue;
            }
            if (textPaint == null) {
                textPaint = new TextPaint();
                textPaint.setAntiAlias(true);
                textPaint.setDither(true);
            }

            DanmuBean temp = danmuPool.layoutNext(context, baseDanmuBean, textPaint, timer, viewWidth,
                    viewHeight, i);
            // null means no uninitialized item is left, so the channel keeps its previous item.
            if (temp != null) {
                danmuByIndex.put(i, temp);
            }
        }

        // onReset (the pool ran empty) fires once per emptying. addDanmus clears the flag so it can fire again.
        if (danmuView.getOnDanmuScrollListener() != null && !scrollNotified
                && danmuPool.size() <= 0) {
            scrollNotified = true;
            danmuView.getOnDanmuScrollListener().onReset();
        }
    }

  public void start() {
        state = STATE_RUNNING;
    // The first frame runs from this message; later frames come through the Choreographer
    // callback.
    sendEmptyMessage(MSG_FRAME);
  }

  public void pause() {
    if (state == STATE_PAUSED){
      return;
    }
    timer.resetSampleTime();
        sendEmptyMessage(MSG_PAUSE);
        // Once state is PAUSED, prepareDanmus stops advancing the timer and drawFrame stops
        // re-arming the callback.
        state = STATE_PAUSED;
  }

    public void addDanmus(List<DanmuBean> danmakuList) {
    danmuPool.addAll(danmakuList);
    scrollNotified = false;
  }

    /**
     * Each item is reported to onHide (its left edge reached the view's left) and onShow (it reached the centre) at most once, tracked by
     * the highest index reported per channel.
     */
    public void draw(Context context, Canvas canvas, int viewWidth, List<DanmuBean> danmakus) {
        // Stores the width for drawFrame's layout pass, which skips every channel while the width
        // is 0.
        this.viewWidth = viewWidth;
        long totalTime = timer.totalTime;
        if (displayer != null) {
            content.setOffset(totalTime);
            content.setTextPaint(textPaint);
            content.setViewWidth(viewWidth);
            content.setClickDanmu(danmuView.getClickDanmus());

            int count = danmakus == null ? 0 : danmakus.size();
            List<DanmuBean> currentScrollItem = null;
            boolean isScroll = danmuView.getOnDanmuScrollListener() != null;
            List<DanmuBean> currentCenterItem = null;
            for (int i = 0; i < count; i++) {
                DanmuBean baseDanmaku = danmakus.get(i);
                // Uninitialized items have no layout yet, so they are neither drawn nor reported.
                if (baseDanmaku.isInitialized()) {
                    displayer.drawDanmu(context, baseDanmaku, canvas, content);
                    if (isScroll) {
                        float x = baseDanmaku.computeX(context, viewWidth, totalTime);
                        if (x <= 0) {
                            Long lastShow = lastShownLeft.get(baseDanmaku.getChannelIndex());
                            // Example: channel 0 last reported index 4, and an item with index 5
                            // at x = -3 arrives; it is added and the map becomes 5, so later
                            // frames skip it.
                            if (lastShow == null || baseDanmaku.getIndex() > lastShow) {
                                if (currentScrollItem == null) {
                                    currentScrollItem = new ArrayList<>();
                                }
                                currentScrollItem.add(baseDanmaku);
                                lastShownLeft.put(baseDanmaku.getChannelIndex(),
                                        baseDanmaku.getIndex());
                            }
                        }

                        // An item at or past the left edge is also at or left of the centre, so on
                        // its first such frame it can land in both lists.
                        if (x <= viewWidth / 2f) {
                            Long lastShow = lastShownCenter.get(baseDanmaku.getChannelIndex());
                            if (lastShow == null || baseDanmaku.getIndex() > lastShow) {
                                if (currentCenterItem == null) {
                                    currentCenterItem = new ArrayList<>();
                                }
                                currentCenterItem.add(baseDanmaku);
                                lastShownCenter.put(baseDanmaku.getChannelIndex(),
                                        baseDanmaku.getIndex());
                            }
                        }
                    }
                }
            }

            // Listeners get one batched call per frame, made only after every item has been drawn.
            if (danmuView.getOnDanmuScrollListener() != null && currentScrollItem != null && !currentScrollItem
                    .isEmpty()) {
                danmuView.getOnDanmuScrollListener().onHide(currentScrollItem, totalTime);
            }

            if (danmuView.getOnDanmuScrollListener() != null && currentCenterItem != null && !currentCenterItem
                    .isEmpty()) {
                danmuView.getOnDanmuScrollListener().onShow(currentCenterItem, totalTime);
            }
        }
    }

    public List<DanmuBean> prepareDanmus(Context context, Canvas canvas, int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        // Only a running handler advances the clock, so while paused, visible items stay put and
        // pending ones stay pending.
        if (state == STATE_RUNNING) {
            timer.update(SystemClock.uptimeMillis());
        }
        long totalTime = timer.totalTime;
        // This call also drops expired items from the pool. The returned list is the pool's reused
        // instance and is refilled on the next call.
        return danmuPool.getVisible(context, viewWidth, totalTime);
  }

    public FrameTimer getTimer() {
    return timer;
  }

    public int getState() {
    return state;
  }

  public void release() {
    released = true;
        state = STATE_STOPPED;
        timer.reset();
    // Clear queue, no message processing
    removeCallbacksAndMessages(null);
        // Removing the frame callback keeps an already scheduled vsync from posting another
        // MSG_FRAME after the queue was cleared.
        Choreographer.getInstance().removeFrameCallback(framteCB);
        // The main looper must not be quit; a dedicated looper is quit so that its thread can end.
        if (getLooper() != Looper.getMainLooper()) {
            getLooper().quit();
        }
    }

    public List<DanmuBean> getVisibleDanmus() {
        return danmuPool.getVisible(context, viewWidth, timer.totalTime);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private class FrameListener implements Choreographer.FrameCallback {
        @Override
        public void doFrame(long frameTimeNanos) {
            // Routes the vsync into this handler's message queue, where drawFrame runs.
            sendEmptyMessage(MSG_FRAME);
        }
    }

    public void setDisplayer(DanmuDisplayer displayer) {
        this.displayer = displayer;
    }
}
