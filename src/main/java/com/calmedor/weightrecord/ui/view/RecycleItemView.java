/*
 * Shows one week of weight records as a row of seven day cells above a bar chart, rebound for each
 * list position. setData places each record in a cell by its day of week, colours the cell's
 * weight change by the user's target type, passes the whole week to the chart view, and then marks
 * cells without records as empty. A tap on the top image drives a small state machine that runs
 * exit and enter animations across the cells. A scroll listener is registered only while the view
 * is attached, and it resets the cells' animations once the row has moved almost its content width
 * sideways.
 */
package com.calmedor.weightrecord.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.BubbleResources;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.RectBean;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.util.DateUtil;

import java.util.Date;

public class RecycleItemView extends RelativeLayout {

    /**
     * Cells run left to right, filled by findViews from day1 to day7. Every method that loops over
     * them assumes findViews has already run.
     */
    private EmojiView[] dayViews = new EmojiView[7];

    private Context context;
    private RectView rectView;

    private Date date;
    private LinearLayout topImage;
    private boolean showEmoji=true;
    private int goalType = 3;

    private int position;
    /**
     * Tap cycle: IDLE or SHOWN goes to EXIT_ANIMATING, then WAITING. Another tap goes to
     * ENTER_ANIMATING, then SHOWN. Taps during either animating state are ignored.
     */
    private static final int STATE_IDLE = 1;
    private static final int STATE_EXIT_ANIMATING = 2;
    private static final int STATE_WAITING = 3;
    private static final int STATE_ENTER_ANIMATING = 4;
    private static final int STATE_SHOWN = 5;

    private int state = STATE_IDLE;
    /**
     * Stays 0 until the first measure. Then the scroll window needs x above the threshold and
     * below minus the threshold at once, which cannot hold, so every scroll event resets the
     * cells.
     */
    private int contentWidth;
    private int scrollThreshold = ViewUtil.dpToPx(30.0F);
    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    public RecycleItemView(Context context) {
        this(context, null);
    }

    public RecycleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecycleItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * A cell counts as empty when setData stored no key for its index, so a null list leaves all
     * seven cells empty.
     */
    private void showEmptyDays(SparseArray<Boolean> itemHasData) {
        if (itemHasData == null) {
            return;
        }
        for (int i = 0; i < dayViews.length; i++) {
            if (itemHasData.get(i) == null) {
                if (showEmoji) {
                    dayViews[i].setEmoji(R.drawable.icon_empty_easy, false);
                }else{
                    dayViews[i].hideEmoji();
                }
                dayViews[i].setWeight(0.0F, 0.0F, 0,0);
            }
        }
    }

    /**
     * The listener goes on the animator from the highest-index cell that returned one. With no
     * animators, the state falls back to IDLE at once.
     */
    public void playEnterAnimation(int delay) {
        state = STATE_ENTER_ANIMATING;
        ValueAnimator animator = null;
        for (int i=0; i<dayViews.length; i++) {
            ValueAnimator a = dayViews[i].hideAnimation(delay);
            if (a != null) {
                animator = a;
            }
        }
        if (animator != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    state = STATE_SHOWN;
                }
            });
        } else {
            state = STATE_IDLE;
        }
    }

    /**
     * Despite its name, this only asks each existing cell to update its text colour. Null cells
     * are skipped.
     */
    private void stopDayAnimations() {
        if (dayViews == null) {
            return;
        }
        for (int i=0; i<dayViews.length; i++) {
            if (dayViews[i] != null) {
                dayViews[i].updateTextColor();
            }
        }
    }

    /**
     * Call after findViews. A new position resets every cell's animation first, so a row reused
     * for another week does not carry over animations.
     */
    public void setData(RectBean bean,Boolean showAmior, Boolean needAmior, boolean showtargetAnim, Date newDataDate, int position,int userTargetType, boolean isSupply) {
        if (this.position != position) {
            for (int i=0; i<dayViews.length; i++) {
                dayViews[i].resetAnimation();
            }
        }
        this.position = position;

        // Returns before touching the cells, so a null bean keeps whatever the previous bind drew.
        if (bean == null) return;
        this.date = newDataDate;

        SparseArray<RectBean.MainRectItemData> list = bean.getDetail();


        SparseArray<Boolean> itemHasData = new SparseArray<>();
        if(null!=list){
            int size = list.size();
            for (int i = 0; i < size; i++) {
                RectBean.MainRectItemData chart = list.valueAt(i);
                if (chart==null || chart.getTime() == null){
                    continue;
                }
                // Day value 1 goes to the last cell and values 2 to 7 go to cells 0 to 5. If two
                // records share a day, the later one overwrites the cell.
                int index = ViewUtil.getDayOfWeek(chart.getTime());
                float change = chart.getWeightChange();
                // With target type 3, the second colour is used unless change is negative, and a
                // NaN change also takes it. With any other type it needs change <= 0. For example,
                // type 1 with change -0.4 gives the second colour, and type 3 with the same change
                // keeps the first.
                int changeColor = 0xFFF65B4F;
                if( userTargetType==3  ){            // 增肥
                    if(!(change<0)){
                        changeColor=0xFF29CB7C;
                    }
                }else{                               // 减肥
                    if(change<=0){
                        changeColor=0xFF29CB7C;
                    }
                }
                // Only the record on the same calendar day as newDataDate animates its emoji. A
                // null date disables animation for all of them.
                boolean needAnimations = this.date !=null && DateUtil.isSameDay(this.date, chart.getTime());
                switch (index) {
                    case 1:
                        bindDayView(dayViews[6], chart, change, changeColor,needAnimations);
                        itemHasData.put(6, true);
                        break;
                    case 2:
                        bindDayView(dayViews[0], chart, change, changeColor,needAnimations);
                        itemHasData.put(0, true);
                        break;
                    case 3:
                        bindDayView(dayViews[1], chart, change, changeColor,needAnimations);
                        itemHasData.put(1, true);
                        break;
                    case 4:
                        bindDayView(dayViews[2], chart, change, changeColor,needAnimations);
                        itemHasData.put(2, true);
                        break;
                    case 5:
                        bindDayView(dayViews[3], chart, change, changeColor,needAnimations);
                        itemHasData.put(3, true);
                        break;
                    case 6:
                        bindDayView(dayViews[4], chart, change, changeColor,needAnimations);
                        itemHasData.put(4, true);
                        break;
                    case 7:
                        bindDayView(dayViews[5], chart, change, changeColor,needAnimations);
                        itemHasData.put(5, true);
                        break;
                }
            }
            // The chart gets the full week, including records skipped above, along with the date
            // before it is cleared.
            rectView.setRectData(bean,list, showAmior, showtargetAnim, bean.getDateUnix(), date, position, isSupply);
            rectView.setShowData(needAmior);
            date = null;
        }
        showEmptyDays(itemHasData);
    }

    public float getMaxValue() {
        return rectView.getMaxValue();
    }

    /**
     * Runs from onFinishInflate, and the day ids must exist in the inflated layout.
     */
    public void findViews() {
        dayViews[0] = findViewById(R.id.day1);
        dayViews[1] = findViewById(R.id.day2);
        dayViews[2] = findViewById(R.id.day3);
        dayViews[3] = findViewById(R.id.day4);
        dayViews[4] = findViewById(R.id.day5);
        dayViews[5] = findViewById(R.id.day6);
        dayViews[6] = findViewById(R.id.day7);

        rectView = findViewById(R.id.rectview);

        topImage = (LinearLayout) findViewById(R.id.top_img);
        Float oldWeight = UserAccountManager.getInstance().getInitialWeight();
        float goalWeight = AppPreferences.getTargetWeight();
        if (goalWeight == 0 || oldWeight == null || oldWeight <= 0 || (oldWeight - goalWeight)>=0) {
            goalType = 1;
        } else {
            goalType = 3;
        }
        topImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // This check is the only guard against restarting animations mid-run.
                if (STATE_IDLE ==state || STATE_SHOWN == state) {
                    playExitAnimation(false);
                } else if (state ==STATE_WAITING){
                    playEnterAnimation(0);
                }
            }
        });
    }


    /**
     * Reloads the chart skin and refreshes the cells' text colour. It does not reset their
     * animations.
     */
    public void resetView() {
        rectView.reloadSkin();
        stopDayAnimations();
    }

    public void resetDayViews() {
        if (dayViews == null) {
            return;
        }
        for (int i=0; i<dayViews.length; i++) {
            dayViews[i].resetAnimation();
        }
    }

    /**
     * The emoji follows showEmoji as it stands at bind time. The weight text shows the day's
     * minimum weight after unit conversion.
     */
    public void bindDayView(EmojiView dayView, RectBean.MainRectItemData chart, float change, int changeColor,boolean needAnimations) {
        if(showEmoji) {
            // A record with no entries, or with a current weight of 0, gets the empty icon instead
            // of its stored emoji.
            if (chart.getList().size() == 0 || chart.getCurrentWeight()==0) {
                dayView.setEmoji(R.drawable.icon_empty_easy,needAnimations);
            } else {
                dayView.setEmoji(BubbleResources.getDefaultEmoji(chart.getEmoji()),needAnimations);
            }
        }else{
            dayView.hideEmoji();
        }
        dayView.setWeight(ViewUtil.showWeightByUnitFloat(chart.getMinWeight()), change, changeColor,chart.getTargetType());
    }

    /**
     * The state is set after the loop, so the listener added below always overrides it when an
     * animator exists.
     */
    public void playExitAnimation(boolean autoPlayEnterAnimation) {
        ValueAnimator animator = null;
        for (int i=0; i<dayViews.length; i++) {
            ValueAnimator a = dayViews[i].startShowAnimation();
            if (a != null) {
                animator = a;
            }
        }
        state = STATE_EXIT_ANIMATING;
        if (animator != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // With auto-play, the enter animation starts after a 3000 ms delay instead of
                    // waiting for a tap.
                    if (autoPlayEnterAnimation) {
                        playEnterAnimation(3000);
                    } else {
                        state = STATE_WAITING;
                    }
                }
            });
        } else {
            // No cell returned an animator, so the cycle ends at IDLE at once.
            state = STATE_IDLE;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
        // Built once here, while registration follows attach and detach so the listener never
        // outlives the window.
        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int[] location = ViewUtil.getLocationOnScreen(RecycleItemView.this);
                // Keeps the cells when the left edge lies strictly inside the content width minus
                // the threshold on each side. For example, with a width of 1000 px and a threshold
                // of 90 px, x = 500 keeps them and x = -950 resets them. On API 19 and above, a
                // detached view with positive y is reset even when inside the window.
                if (location[0] > -contentWidth + scrollThreshold && location[0] < contentWidth - scrollThreshold
                        && !(Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT && !isAttachedToWindow() && location[1]>0)) {
                    return;
                }
                resetDayViews();
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrollListener != null) {
            getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scrollListener != null) {
            getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            // The listener no longer sees a detached row, so its day animations are reset here.
            resetDayViews();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getMeasuredWidth() holds the size from this measure pass.
        contentWidth = getMeasuredWidth()-getPaddingLeft()-getPaddingRight();
    }

    /**
     * Only affects later binds. Cells already shown keep their emoji until setData runs again.
     */
    public void setShowEmoji(boolean mShowEmoji) {
        showEmoji = mShowEmoji;
    }
}
