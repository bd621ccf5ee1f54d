/*
 * Runs a vertical carousel on top of ViewSwitcher. makeView inflates the two item children, and
 * each entry from the list given to setDate is written into the hidden child, which then slides up
 * into view. setDate resets the index, shows the first entry and schedules switchRunnable.
 * switchRunnable advances the index modulo the item count and reposts itself while there are at
 * least two items. The timer and onClick share currentIndex, so a click reports the entry most
 * recently shown, and pending callbacks are dropped on detach and on every new setDate.
 */
package com.calmedor.weightrecord.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calmedor.weightrecord.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员信息轮播视图
 */
public class RelativeSwitcherView extends ViewSwitcher implements ViewSwitcher.ViewFactory, View.OnClickListener {

    /**
     * The 800 ms slide is part of the 2800 ms interval, so each entry rests for about 2000 ms
     * after it arrives.
     */
    private final int animDuration = 800;
    private final int switchInterval = 2800;//轮播间隔时间
    private int currentIndex;
    private int dataCount;
    private boolean useDefaultStyle = true;

    private List<SwitcherItem> dataList;

    /**
     * Returns this for chaining; the flag is read only in setDataForView, so set it before setDate
     * to affect the first entry.
     */
    public RelativeSwitcherView setUseDefaultStyle(boolean useDefaultStyle) {
        this.useDefaultStyle = useDefaultStyle;
        return this;
    }

    //平移动画，进入
    private Animation createInAnimation() {
        // Vertical offset goes from one own height below (1) to 0, so the incoming child rises
        // from the bottom.
        TranslateAnimation inAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, -0.0f);
        inAnim.setDuration(animDuration);
        inAnim.setInterpolator(new LinearInterpolator());
        return inAnim;
    }

    //平移动画，退出
    private Animation createOutAnimation() {
        // Moves from 0 to one own height upward (-1), so the outgoing child leaves through the top
        // while the new one rises.
        TranslateAnimation outAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1f);
        outAnim.setDuration(animDuration);
        outAnim.setInterpolator(new LinearInterpolator());
        return outAnim;
    }

    private AttributeSet attributeSet;

    public RelativeSwitcherView(Context context) {
        super(context);
        initView();
    }

    @SuppressLint("CustomViewStyleable")
    public RelativeSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attributeSet = attrs;
        initView();
    }

    private void initView() {
        currentIndex = 0; // 当前显示的下标
        dataList = new ArrayList<>();
        // setFactory makes ViewSwitcher call makeView to create its two children, which
        // getNextView in setDataForView depends on.
        setFactory(this);
        setInAnimation(createInAnimation());
        setOutAnimation(createOutAnimation());
        setOnClickListener(this);
    }

    //设置下一个view的内容并切换
    @SuppressLint("SetTextI18n")
    private void setDataForView(SwitcherItem bean) {
        // A null entry returns before anything changes, so the previously shown content stays on
        // screen.
        if (bean == null || getContext() == null) {
            return;
        }
        // getNextView is the currently hidden child; the cast requires item_relative_switch to
        // have a RelativeLayout root.
        RelativeLayout layout = ((RelativeLayout) getNextView());
        TextView tvLeft = layout.findViewById(R.id.tv_left);
        ImageView imageView = layout.findViewById(R.id.iv_head);
        TextView tvMiddle = layout.findViewById(R.id.tv_middle);
        TextView tvRight = layout.findViewById(R.id.tv_vip);

        // setTextSize(float) takes sp. Because the default branch sets nothing, switching back to
        // the default style does not undo colours already applied to a reused child.
        if (!useDefaultStyle) {
            int color = getResources().getColor(R.color.color_865110);
            tvLeft.setTextColor(color);
            tvMiddle.setTextColor(color);
            tvRight.setTextColor(color);
            tvLeft.setTextSize(12);
            tvMiddle.setTextSize(12);
            tvRight.setTextSize(12);
        }
        // An image is loaded only when the context is an AppCompatActivity that is not destroyed;
        // otherwise the reused child keeps its previous image.
        if (getContext() instanceof AppCompatActivity) {
            if (!((AppCompatActivity) getContext()).isDestroyed()) {
                Glide.with(getContext())
                        .load(bean.getImageRes())
                        .apply(RequestOptions.circleCropTransform().dontAnimate())
                        .into(imageView);
            }
        }
        // Masks the name to its first and last characters, e.g. "Alice" gives "A***e 成为". A
        // one-character name repeats that character, and an empty or null name shows only "***".
        String name = bean.getName();
        tvMiddle.setText((name == null || name.isEmpty() ? "***" : name.charAt(0) + "***" + name.charAt(name.length() - 1)) + " 成为");
        tvRight.setText(bean.getVipType());
        // Swaps the filled child in using the two slide animations.
        showNext();
    }

    /**
     * 定时切换到下一条
     */
    private Runnable switchRunnable = new Runnable() {
        @Override
        public void run() {
            // With a single entry the index never moves and the runnable is not reposted, so the
            // timer stops after one tick.
            if (dataCount > 1) {
                currentIndex = currentIndex + 1;
                currentIndex = currentIndex % dataCount;
                // With three entries the index cycles 0, 1, 2, 0. dataCount is fixed in setDate,
                // so if the list has shrunk since then, this guard skips the update but the timer
                // keeps running.
                if (dataList != null && dataList.size() > currentIndex) {
                    SwitcherItem bean = dataList.get(currentIndex);
                    setDataForView(bean);
                }
                // The runnable reposts itself; it stops only through removeCallbacks in setDate or
                // onDetachedFromWindow, or when dataCount is 1 or less.
                postDelayed(this, switchInterval);
            }
        }
    };

    public interface OnItemClickListener {
        void onItemClick(SwitcherItem data);
    }

    @Override
    public View makeView() {
        // Inflating without a parent drops the layout's root params, so full-width, wrap-height
        // params are set explicitly.
        View v = View.inflate(getContext(), R.layout.item_relative_switch, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(params);
        return v;
    }

    private OnItemClickListener itemClickListener;

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The listener is still called, with null, when the list is null or empty.
            SwitcherItem data = null;
            if (dataList != null && dataList.size() > 0) {
                data = dataList.get(currentIndex);
            }
            itemClickListener.onItemClick(data);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            // The repeating runnable is removed before the view leaves the window, so it stops
            // firing once the view is detached.
            removeCallbacks(switchRunnable);
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDate(List<SwitcherItem> texts) {
        // Removing any pending runnable first keeps repeated setDate calls from stacking several
        // timers.
        removeCallbacks(switchRunnable);
        currentIndex = 0;
        dataCount = texts == null ? 0 : texts.size();
        // The caller's list object is kept as is, so later changes to it are seen by the timer and
        // by onClick.
        dataList = texts;
        if (dataCount > 0) {
            if (dataList.size() > 0) {
                SwitcherItem data = dataList.get(currentIndex);
                setDataForView(data);
            }
            // The timer is scheduled even for a single entry; its first run then finds dataCount 1
            // and does not repost.
            postDelayed(switchRunnable, switchInterval);
        } else {
            // setDataForView returns immediately for null, so an empty or null list leaves the old
            // entry visible.
            setDataForView(null);
        }
    }

    public void setOnMyClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * imageRes is handed to Glide as a resource id, name is masked before display, and vipType is
     * shown unchanged.
     */
    public static class SwitcherItem {
        private int imageRes;
        private String name;
        private String vipType;

        public int getImageRes() {
            return imageRes;
        }

        public void setImageRes(int imageRes) {
            this.imageRes = imageRes;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVipType() {
            return vipType;
        }

        public void setVipType(String vipType) {
            this.vipType = vipType;
        }
    }

}
