/*
 * Holds the items waiting to scroll and turns them into drawable items. layoutNext takes the first
 * uninitialized item and builds its text, with like and comment counts shown as icons. It then
 * measures the text, gives the item the next sequence index and a start time at least 200 ms after
 * the timer's current total, and marks it initialized. getVisible, called each frame, drops
 * expired items and returns, in list order, the initialized ones whose start time has come. Both
 * scans hold the same lock.
 */
package com.calmedor.weightrecord.ui.view.danmu;

import android.content.Context;
import android.graphics.Color;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.DanmuResponse;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class DanmuPool {
  private static final Object staticLock = new Object();
  /**
   * Guards the iteration over danmus in getVisible and layoutNext.
   */
  private Object lock = new Object();
  /**
   * Next item index; it grows by one per layout, which gives DanmuHandler an order for comparing
   * reports per channel.
   */
  private long sequence = 0L;
  private Collection<DanmuBean> danmus;
  /**
   * Reused by getVisible, which clears and refills it on every call.
   */
  List<DanmuBean> visibleDanmus;

  /**
   * Example: text "hi" with 3 likes and 2 comments becomes "hi  x3 x2", with the like icon at
   * position 4 and the comment icon at position 7.
   */
  private SpannableString buildText(Context context, DanmuResponse dm ,DanmuBean baseDanmuBean) {
      StringBuilder builder = new StringBuilder();
      builder.append(baseDanmuBean.getText());
      builder.append("  ");
      int start = 0;
      if (dm.getLikeCount() != null && dm.getLikeCount() > 0) {
          start = builder.length();
          builder.append("x");
          builder.append(dm.getLikeCount() == null ? 0 : dm.getLikeCount());
          builder.append(" ");
      }

      int startComment = 0;
      if (dm.getCommentCount() != null && dm.getCommentCount() > 0) {
          startComment = builder.length();
          builder.append("x");
          builder.append(dm.getCommentCount() == null ? 0 : dm.getCommentCount());
      }

      SpannableString result = new SpannableString(builder);
      // start and startComment are above 0 whenever a count was appended, because the text and two
      // spaces come first; each x at those positions is drawn as an icon.
      if (start > 0) {
          result.setSpan(new TextRenderer.IconSpan(context, R.drawable.btn_like_home), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      if (startComment > 0) {
          result.setSpan(new TextRenderer.IconSpan(context, R.drawable.btn_comment_home), startComment, startComment + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      return result;
  }

  public DanmuPool(){
    danmus = new ArrayList<>();
    visibleDanmus = new ArrayList<>();
  }

  /**
   * Adds a danmaku to the pool.
   *
   * @param item
   */
  public void add(DanmuBean item){
    danmus.add(item);
  }

  public void addAll(List<DanmuBean> items){
    danmus.addAll(items);
  }

  /**
   * Returns the amount of danmaku the pool is left with.
   *
   * @return danmaku quantity
   */
  public int size(){
    return danmus.size();
  }

  /**
   * Get the danmaku list visible on the screen, removing expired ones from the pool.
   *
   * @param context
   * @param viewWidth
   * @param time
   */
  public List<DanmuBean> getVisible(Context context, int viewWidth, long time){
    visibleDanmus.clear();
      synchronized (lock) {
      Iterator<DanmuBean> itr = danmus.iterator();
      while(itr.hasNext()){
        DanmuBean item = itr.next();
        if(item==null) continue;
          if (item.isExpired(context, viewWidth, time)) {
          itr.remove();
        }else if(item.isPending(time)){
          continue;
        }else {
          if(!item.isInitialized()){
            // layoutNext initializes items in list order, so the scan ends at the first
            // uninitialized item.
            break;
          }
          visibleDanmus.add(item);
        }
      }
    }
      return visibleDanmus;
  }


  /**
   * Pre-allocating the bubble entering the screen
   *
   * @param context
   * @param upBaseDanmuBean
   * @param paint
   * @param timer
   * @param viewWidth
   * @param viewHeight
   * @param index
   */
  public DanmuBean layoutNext(Context context, DanmuBean upBaseDanmuBean, TextPaint paint,
                              FrameTimer timer, int viewWidth, int viewHeight, int index) {
    DanmuBean danmu = null;
    //Get the first uninitialized bubble
    synchronized (lock) {
      Iterator<DanmuBean> itr = danmus.iterator();
      while (itr.hasNext()) {
        danmu = itr.next();
        if (danmu == null) continue;
        if (!danmu.isInitialized()) {
          break;
        }
        danmu = null;
      }
    }
    //Check if we have done all Danmaku allocations
    if (danmu == null) {
      return null;
    }

    paint.setTextSize(danmu.getTextSize());
    paint.setColor(Color.WHITE);

    // Start Layout
    SpannableString text;
    if (danmu.getPayload() != null) {
        text = buildText(context, (DanmuResponse) danmu.getPayload(), danmu);
    } else {
        text = new SpannableString("");
    }
    // The width is the text's desired width rounded up, so the layout and the stored width and
    // height match the text.
    DynamicLayout layout = new DynamicLayout(text,paint, (int) Math.ceil(DynamicLayout.getDesiredWidth(text, paint)), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
    // A soft reference lets the layout be reclaimed under memory pressure.
    SoftReference<DynamicLayout> ref = new SoftReference<>(layout);
    danmu.setLayoutRef(ref);
    danmu.setSpeed(-1);
    danmu.setTextWidth(layout.getWidth());
    danmu.setTextHeight(layout.getHeight());
    // The two channels share the view height.
    danmu.setLineHeight(viewHeight / 2);
    danmu.setIndex(sequence++);
    danmu.setInitialized(true);

    // Compensation for lineup
    long delay = 0;
    // Example: viewWidth 1000, previous speed 200 and new speed 250 give 5000 - 4000 = 1000 ms of
    // delay, so the faster item starts later; a new speed no higher than the previous one gives no
    // delay.
    if(upBaseDanmuBean != null && viewWidth > 0) {
      float fspeed = upBaseDanmuBean.getSpeed();
      float speed = danmu.getSpeed();
      if(speed > 0 && speed > fspeed) {
        delay = (long) ((viewWidth / fspeed * 1000)
                - (viewWidth / speed * 1000));
      }
    }
      // At least 200 millis after the current time
      danmu.setOffsetTime(timer.totalTime + Math.max(delay, 0) + 200);
      // Ties the item to the channel that requested it, which DanmuHandler uses for its
      // per-channel reporting.
      danmu.setChannelIndex(index);
      return danmu;
  }

}
