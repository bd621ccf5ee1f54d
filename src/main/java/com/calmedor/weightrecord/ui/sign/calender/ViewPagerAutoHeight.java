/*
 * Pages through calendar months and sets its own height to the number of week rows in the month
 * shown. On each page selection, the cell count for that month becomes rows times lineHeight. The
 * new height is applied directly the first time and animated after that. The page listener is
 * installed in onFinishInflate, so only instances inflated from a layout resize, and setTotalPage
 * and setLineHeight need to be called before pages are selected. setScrollble turns off touch
 * handling.
 */
package com.calmedor.weightrecord.ui.sign.calender;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.calmedor.weightrecord.util.DensityUtils;

import java.util.Calendar;

public class ViewPagerAutoHeight extends ViewPager {

    private int lineHeight = DensityUtils.dp2px(getContext(),50f);
    private ValueAnimator heightAnimator;
    private ViewGroup.LayoutParams layoutParams;
    private int pageIndex = 0;
    private int totalPage = 0;
    private int pageLimit;
    private boolean scrollable = true;

    public ViewPagerAutoHeight(Context context) {
        super(context);
    }

    public ViewPagerAutoHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Counts grid cells for the month at position: the last page (totalPage - 1) is the current
     * month, and each earlier page is one month back. Weeks start on Monday, so a DAY_OF_WEEK of 1
     * (Sunday) gives 6 leading cells and any other value gives value - 2; trailing cells fill up
     * to Sunday. Example: a 30-day month that starts on a Wednesday (4) has 2 leading cells and
     * ends on a Thursday (5) with 8 - 5 = 3 trailing cells, giving 35.
     */
    private int getDayCellCount(int position) {
        Calendar c = Calendar.getInstance();
        c.add(c.MONTH, position - totalPage + 1);
        int daysInMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        int offsetDayNum = c.get(c.DAY_OF_WEEK);
        if (offsetDayNum == 1) {
            // 周一为每周首日，周日前面预留6格
            offsetDayNum = 6;
        } else {
            offsetDayNum = offsetDayNum - 2;
        }
        c.set(Calendar.DAY_OF_MONTH,daysInMonth);
        int endOffset = c.get(c.DAY_OF_WEEK);
        if (endOffset == Calendar.SUNDAY) {
            endOffset = 0;
        } else {
            endOffset = 8 - endOffset;
        }
        return daysInMonth + offsetDayNum + endOffset;
    }

    public void onCurrentPage(int index) {

    }

    private void setupPageListener() {
        layoutParams = this.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(-1, -2);
        }
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int lastHeight = layoutParams.height;
                // 35 cells give (35 - 1) / 7 + 1 = 5 rows, so 5 lineHeights. The - 1 stops an
                // exact multiple of 7 from adding an extra row.
                int currentHeight = ((getDayCellCount(position) - 1) / 7 + 1) * lineHeight;
                if (lastHeight != currentHeight) {
                    // A negative height means MATCH_PARENT or WRAP_CONTENT, which has no pixel
                    // value to animate from, so the height is set at once.
                    if (lastHeight < 0) {
                        layoutParams.height = currentHeight;
                        setLayoutParams(layoutParams);
                    } else {
                        if (layoutParams == null) {
                            return;
                        }
                        if (heightAnimator != null) {
                            heightAnimator.cancel();
                        }
                        heightAnimator = ValueAnimator.ofInt(lastHeight, currentHeight);
                        heightAnimator.setDuration(200);
                        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                if(layoutParams == null){
                                    return;
                                }
                                layoutParams.height = (int) animation.getAnimatedValue();
                                setLayoutParams(layoutParams);
                            }
                        });
                        heightAnimator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // This also runs when the next selection cancels this animator,
                                // briefly applying the old target before the new animator's frames
                                // take over.
                                layoutParams.height = currentHeight;
                                setLayoutParams(layoutParams);
                            }
                        });
                        heightAnimator.start();
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollble(boolean scrollble) {
        this.scrollable = scrollble;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupPageListener();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            // Returning true consumes touches that reach this view without passing them to
            // ViewPager's own handling.
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
