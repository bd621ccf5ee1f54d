/*
 * Holds danmu in insertion order behind one lock, measures them one at a time, and returns those
 * currently on screen. initMeasure takes the first unmeasured bean, builds its layout, and assigns
 * its index, channel and a start time relative to the timer's offset. getScreenDanmu drops
 * finished beans and skips those whose start time is unset or still ahead. The returned list is a
 * single reused instance that is cleared on each call.
 */
package com.calmedor.weightrecord.ui.view.danmu;

import android.content.Context;
import android.graphics.Color;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.DanmuResponse;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class DanmuCollection {
    private Object mLockObject = new Object();

    private static final Object PRESENT = new Object();

    private long lastDanmuIndex = 0;
    private Collection<BaseDanmuBean> danmuBeanList;
    /**
     * Reused between calls, so a list held from an earlier getScreenDanmu is cleared and refilled
     * by the next call.
     */
    List<BaseDanmuBean> result = new ArrayList<>();

    public DanmuCollection() {
        danmuBeanList = new ArrayList<>();
    }

    public void addDanmu(List<BaseDanmuBean> danmuBeanList){
        synchronized (mLockObject) {
            this.danmuBeanList.addAll(danmuBeanList);
        }
    }

    public void addDanmu(BaseDanmuBean danmuBean){
        synchronized (mLockObject) {
            this.danmuBeanList.add(danmuBean);
        }
    }

    public int getAllCount(){
        return this.danmuBeanList.size();
    }
    public List<BaseDanmuBean> getScreenDanmu(Context context,int viewWidth,long time) {
        result.clear();
        synchronized (mLockObject) {
            for (Iterator<BaseDanmuBean> iterator = this.danmuBeanList.iterator(); iterator.hasNext();) {
                BaseDanmuBean danmu = iterator.next();
                if(danmu == null){
                    continue;
                }
                // Removal goes through the iterator, so the loop can continue over the same
                // collection.
                if (danmu.isOver(context,viewWidth,time)) {
                    iterator.remove();
                } else if (danmu.isOutside(time)) {
                    continue;
                } else  if (!danmu.isInitialized()) {
                    // Reached only by a bean that has a start time in range but is not marked
                    // initialized; iteration stops there, so later beans are left out of this
                    // frame.
                    break;
                } else {
                    result.add(danmu);
                }
            }
        }
        return result;
    }

    public BaseDanmuBean initMeasure(Context context,BaseDanmuBean last, TextPaint textPaint,DanmakuTimer currMills, int danmuWidth, int viewWidth, int offset) {
        BaseDanmuBean next = null;
        synchronized (mLockObject) {
            // find the first danmu that has not been measured yet
            for (Iterator<BaseDanmuBean> iterator = this.danmuBeanList.iterator(); iterator.hasNext();) {
                next = iterator.next();
                if(next == null){
                    continue;
                } else if (!next.isInitialized()) {
                    break;
                } else {
                    // Clearing next for measured beans means a fully measured collection ends the
                    // loop with null, and the method then returns null.
                    next = null;
                }
            }
        }
        if (next == null) {
            return null;
        }
        // The caller's paint is reconfigured here, so its size and colour stay changed after the
        // call.
        textPaint.setTextSize(next.getTestSize());
        textPaint.setColor(Color.WHITE);
        SpannableString danmuSpannableString = null;
        if(next.getObject() != null) {
            danmuSpannableString = getSpannableString(context,(DanmuResponse) next.getObject(), next);
        }else {
            danmuSpannableString = new SpannableString("");
        }
        // This layout is built with includepad true, and its width and height become the bean's
        // measured text size.
        DynamicLayout staticLayout = new DynamicLayout(danmuSpannableString, textPaint, (int)Math.ceil(DynamicLayout.getDesiredWidth(danmuSpannableString, textPaint)), Layout.Alignment.ALIGN_CENTER,1,0.0f,true);
        next.setStaticLayoutSoftReference(new SoftReference<DynamicLayout>(staticLayout));
        // Resetting speed to -1 makes the next getSpeed recompute it from the text.
        next.setSpeed(-1);
        next.setTextWidth(staticLayout.getWidth());
        next.setTextHeight(staticLayout.getHeight());
        // Line height is half the viewWidth argument; getY multiplies it by the channel, so
        // channel 1 sits at viewWidth / 2.
        next.setLineHeight(viewWidth / 2);
        // Indexes rise by one per measured bean, in measuring order, starting at 0.
        next.setIndex(lastDanmuIndex++);
        next.setInitialized(true);
        // delay a faster danmu so it does not overtake the previous one in the channel
        long offsetTime = 0;
        if (last != null && danmuWidth > 0) {
            float lastSpeed = last.getSpeed();
            float nextSpeed = next.getSpeed();
            if (nextSpeed > 0 && nextSpeed > lastSpeed) {
                // The delay is the extra time the slower previous danmu needs to cover danmuWidth:
                // width 600 at 100 px/s for the previous one and 200 px/s for the next gives 6000
                // - 3000 = 3000 ms.
                offsetTime = (long) (danmuWidth / lastSpeed * 1000f - danmuWidth / nextSpeed * 1000f);
            }
        }
        // The start time is the timer's accumulated offset, plus that delay floored at zero, plus
        // a fixed 200 ms; for example, offset 10000 and delay 3000 give 13200.
        next.setOffsetTime(currMills.offset + Math.max(offsetTime,0)+200);
        // The offset argument selects the channel, which is the row the bean is drawn in.
        next.setChannelIndex(offset);
        return next;
    }
    /**
     * Builds the same string and icon spans as BaseDisplayer's private builder, so measurement
     * sees the content the displayer will draw.
     */
    private SpannableString getSpannableString(Context context,DanmuResponse item, BaseDanmuBean danmu){
        int like_index = 0;
        int comment_index = 0;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(danmu.getText());
        stringBuilder.append("  ");
        if(item.getLikeCount() != null && item.getLikeCount() > 0){
            like_index = stringBuilder.length();
            stringBuilder.append("x");
            stringBuilder.append(item.getLikeCount()==null?0:item.getLikeCount());
            stringBuilder.append(" ");
        }
        if(item.getCommentCount()!=null && item.getCommentCount() >0){
            comment_index = stringBuilder.length();
            stringBuilder.append("x");
            stringBuilder.append(item.getCommentCount()==null?0:item.getCommentCount());
        }
        SpannableString danmuSpannableString = new SpannableString(stringBuilder);
        if(like_index>0)
            danmuSpannableString.setSpan(new BaseDisplayer.ImageSpanItem(context, R.drawable.btn_like_home), like_index, like_index + 1 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if(comment_index>0)
            danmuSpannableString.setSpan(new BaseDisplayer.ImageSpanItem(context, R.drawable.btn_comment_home), comment_index, comment_index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return danmuSpannableString;
    }
}
