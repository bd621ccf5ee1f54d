/*
 * Rotates a list of promotional strings in a two-view switcher: each entry slides up into place
 * from below while the previous one slides out through the top. setData resets to the first entry
 * and schedules a self-reposting task that advances the index cyclically every 2.8 s while there
 * are at least two entries. The task is cancelled on new data and on detach. A click reports the
 * entry currently shown to the registered listener.
 */
package com.calmedor.weightrecord.ui.widget.vip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.calmedor.weightrecord.R;

import java.util.ArrayList;
import java.util.List;

public class PromotionalSwitcherView extends ViewSwitcher implements ViewSwitcher.ViewFactory,View.OnClickListener {
    // 动画时间
    private final int animDuration = 800;
    // 轮换间隔时间
    private final int intervalMillis= 1000*2+800;

    /**
     * Replaced by the caller's list in setData, and null after setData(null).
     */
    private List<String>  texts;
    /**
     * Entry count from the last setData; the rotation only advances when it exceeds one.
     */
    private int count;
    /**
     * Kept within 0..count-1 by the modulo in the rotation task.
     */
    private  int currentIndex;
    private OnPromotionalClickListener clickListener;

    /**
     * Wraps the index, so with 3 entries it goes 0,1,2,0. The task reposts itself only while count
     * > 1, so a single entry is never re-shown.
     */
    private Runnable autoScrollTask = new Runnable() {
        public void run() {
            if(count>1){
                currentIndex++;
                currentIndex =currentIndex%count;
                // Guards against the list holding fewer than count entries; on a miss the index
                // still advances and the task keeps running.
                if(texts!=null&& texts.size()>currentIndex){
                    setDataForView(texts.get(currentIndex));
                }
                postDelayed(this,intervalMillis);
            }
        }
    };

    public PromotionalSwitcherView(Context context) {
        super(context);
        init();
    }

    @SuppressLint("CustomViewStyleable")
    public PromotionalSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }



    /**
     * Starts one full height below its place and ends at rest.
     */
    private Animation createInAnimation() {
        TranslateAnimation inAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, -0.0f);
        inAnimation.setDuration(animDuration);
        inAnimation.setInterpolator(new LinearInterpolator());
        return inAnimation;
    }

    /**
     * Moves up by its full height, leaving through the top as the next view enters from below.
     */
    private Animation createOutAnimation() {
        TranslateAnimation outAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        outAnimation.setDuration(animDuration);
        outAnimation.setInterpolator(new LinearInterpolator());
        return outAnimation;
    }

    /**
     * setFactory has the switcher build its two children through makeView, so it must come before
     * any showNext.
     */
    private void init() {
        currentIndex = 0;
        texts =new ArrayList<>();
        setFactory(this);
        setInAnimation(this.createInAnimation());
        setOutAnimation(this.createOutAnimation());
    }

    @SuppressLint("SetTextI18n")
    private void setDataForView(String desc) {
        // The text goes into the hidden view before showNext, so the visible one animates out
        // unchanged; null or empty text leaves the display as it is.
        if(!TextUtils.isEmpty(desc)){
            // The cast requires the inflated layout's root to be a RelativeLayout containing
            // tv_switch.
            RelativeLayout view = (RelativeLayout) getNextView();
            ((TextView) view.findViewById(R.id.tv_switch)).setText(desc);
            showNext();
        }
    }


    @Override
    public View makeView() {
        // Inflated without a parent, so the layout params are set here to fill the width.
        View view = View.inflate(getContext(), R.layout.item_promotional_switch, null);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setData(List<String> texts){
        // Cancels any pending rotation before swapping the list, so only one task is ever queued;
        // the first entry shows at once and rotation begins one interval later.
        removeCallbacks(autoScrollTask);
        currentIndex =0;
        count = texts==null?0:texts.size();
        this.texts = texts;
        if(count>0){
            if(texts.size()>0){
                setDataForView(this.texts.get(currentIndex));
            }
            postDelayed(autoScrollTask,intervalMillis);
        }else {
            setDataForView(null);
        }
    }

    public void setOnMyClickListener(OnPromotionalClickListener l){
        // Registers the view itself as click handler so onClick can pass the current entry to l.
        setOnClickListener(this);
        this.clickListener = l;
    }

    @Override
    public void onClick(View view) {
        if(clickListener!=null){
            String promotionalCode = null;
            // Reports null when there is no data.
            if(texts!=null&& texts.size()>0){
                promotionalCode = texts.get(currentIndex);
            }
            clickListener.onPromotionalClick(promotionalCode);
        }
    }

    @Override
    protected void onDetachedFromWindow() {

        try {
            // Stops the rotation so the posted task does not keep running after the view leaves
            // the window.
            removeCallbacks(autoScrollTask);
            super.onDetachedFromWindow();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public interface OnPromotionalClickListener{
        void onPromotionalClick(String promotionalCode);

    }

}
