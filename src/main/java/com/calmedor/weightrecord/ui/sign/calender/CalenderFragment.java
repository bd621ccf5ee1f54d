/*
 * Shows a full-screen month calendar dialog: a ViewPager of month pages ending at the current
 * month, arrows to move between months, a button to jump to today, and a title with the shown year
 * and month. The arguments supply the selected date in seconds and a form type, which
 * onActivityCreated reads before building views and starting the slide-in and fade-in animations.
 * Day taps arrive as EventBus events from the pages; the fragment updates the adapter's selection,
 * informs its OnCalenderChangeListener and closes through an animated dismiss. EventBus
 * registration starts in onCreateView and ends in onDestroy.
 */
package com.calmedor.weightrecord.ui.sign.calender;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.dialog.BaseDialogFragment;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.ResourceUtil;
import com.calmedor.weightrecord.util.ViewUtils;
import com.fenvatia.library.util.DateUtils2;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述：日历对话框
 *
 */
public class CalenderFragment extends BaseDialogFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    public static final int FORM_TYPE_1001 = 1001;
    public static final int FORM_TYPE_1002 = 1002;
    public static final int FORM_TYPE_1003 = 1003;
    public static final int FORM_TYPE_1004 = 1004;
    public static final int FORM_TYPE_1005 = 1005;
    public static final int FORM_TYPE_1006 = 1006;
    public static final int FORM_TYPE_1007 = 1007;

    private ViewPagerAutoHeight viewPager;
    private CalenderPagerAdapter pagerAdapter;
    private TextView titleView;
    private TwoEllipseViewV2 selectedView;
    private OnCalenderChangeListener changeListener;
    /**
     * Selected date in seconds, since it is multiplied by 1000 to build a Date.
     */
    private int currentDateNum;
    private int themeColor;
    /**
     * Passed to the adapter and carried in posted click events; falls back to FORM_TYPE_1001 when
     * the argument is absent.
     */
    private int formType = FORM_TYPE_1001;

    private LinearLayout previousMonthLayout, nextMonthLayout, centerLayout;

    private TextView previousMonthText, nextMonthText;
    private AppCompatTextView toTodayText;

    private LinearLayout bgLayout;

    private void initViews() {
        themeColor = ResourceUtil.getColor(R.color.color_7E9DFF);

        viewPager = rootView.findViewById(R.id.viewPager);
        centerLayout = rootView.findViewById(R.id.center_ll);
        bgLayout = rootView.findViewById(R.id.bg_ll);

        pagerAdapter = new CalenderPagerAdapter(getChildFragmentManager(), viewPager);
        pagerAdapter.setSelectedDate(currentDateNum, formType);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setTotalPage(pagerAdapter.getCount());


        int paddingEdge = 5;
        // Seven day columns share the screen width less six 5dp gaps and 30dp, and one gap is
        // added back. Example: 1080px wide at 3x density gives (1080 - 90 - 90) / 7 = 128, plus
        // 15, so 143px.
        int  lineHeight =  (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), paddingEdge) * 6 - DensityUtils.dp2px(getContext(), 30)) / 7 + DensityUtils.dp2px(getContext(), paddingEdge);
        viewPager.setLineHeight(lineHeight);

        centerLayout.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);

        // The last page is the current month, so the selected month sits at count - monthNum - 1.
        // Example: 12 pages and a date two months back give page 9. A date outside the range
        // leaves the pager on its first page.
        int monthNum = DateUtil.getMonthsBetween(new Date(currentDateNum * 1000l), new Date());
        if (monthNum >= 0 && monthNum < pagerAdapter.getCount()) {
            // Page 0 is skipped because the pager already starts there.
            if ((pagerAdapter.getCount() - monthNum - 1) > 0) {
                viewPager.setCurrentItem(pagerAdapter.getCount() - monthNum - 1);
            }
            // Rebinds the pages 300 ms after setup, and only if an adapter is still set.
            UiManager.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pagerAdapter != null)
                        pagerAdapter.notifyDataSetChanged();
                }
            }, 300L);
        }

        // Added after the initial jump, so onPageSelected is called directly below to set the
        // arrows for that page.
        viewPager.addOnPageChangeListener(this);

        previousMonthLayout = rootView.findViewById(R.id.enter_month_previous);
        nextMonthLayout = rootView.findViewById(R.id.enter_month_next);

        previousMonthText = rootView.findViewById(R.id.month_report_previous);
        nextMonthText = rootView.findViewById(R.id.month_report_next);

        toTodayText = rootView.findViewById(R.id.to_today_tv);
        titleView = rootView.findViewById(R.id.titleTV);

        previousMonthLayout.setOnClickListener(this);
        nextMonthLayout.setOnClickListener(this);
        toTodayText.setOnClickListener(this);
        rootView.findViewById(com.huantansheng.easyphotos.R.id.id_left_layout).setOnClickListener(this);
        rootView.findViewById(R.id.bg_ll).setOnClickListener(this);

        titleView.setTextColor(SkinThemeManager.Companion.getInstance().getColor("Purple_textColor"));
        updateTitle();

        // The arrow labels first come from today's month, wrapping 12 to 1 and 1 to 12, with the
        // next arrow hidden; they are then set from the page shown.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils2.getNow());
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month == 12) {
            nextMonthText.setText("1月");
        } else {
            nextMonthText.setText(month + 1 + "月");
        }
        if (month == 1) {
            previousMonthText.setText("12月");
        } else {
            previousMonthText.setText(month - 1 + "月");
        }
        nextMonthLayout.setVisibility(View.GONE);
        // Sets arrow visibility and labels from the page actually shown, replacing the defaults
        // above.
        onPageSelected(viewPager.getCurrentItem());
        toTodayText.setTextColor(themeColor);

        if (toTodayText.getBackground() != null) {
            Drawable drawable = toTodayText.getBackground();
            drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP); //设置颜色
            toTodayText.setBackground(drawable);
        }

        TextView tv1 = rootView.findViewById(R.id.day1);
        tv1.setTextColor(SkinThemeManager.Companion.getInstance().getColor("Purple_textColor"));
        TextView tv2 = rootView.findViewById(R.id.day2);
        tv2.setTextColor(SkinThemeManager.Companion.getInstance().getColor("Purple_textColor"));
        TextView tv3 = rootView.findViewById(R.id.day3);
        tv3.setTextColor(SkinThemeManager.Companion.getInstance().getColor("Purple_textColor"));
        TextView tv4 = rootView.findViewById(R.id.day4);
        tv4.setTextColor(SkinThemeManager.Companion.getInstance().getColor("Purple_textColor"));
        TextView tv5 = rootView.findViewById(R.id.day5);
        tv5.setTextColor(SkinThemeManager.Companion.getInstance().getColor("Purple_textColor"));
        TextView tv6 = rootView.findViewById(R.id.day6);
        tv6.setTextColor(SkinThemeManager.Companion.getInstance().getColor("Purple_textColor"));
        TextView tv7 = rootView.findViewById(R.id.day7);
        tv7.setTextColor(SkinThemeManager.Companion.getInstance().getColor("Purple_textColor"));


    }

    /**
     * Page i lies (count - i - 1) months before this month; with 12 pages, page 9 goes back 2
     * months. Nothing happens until a change listener is set, which is why
     * setOnCalenderChangeListener calls this again.
     */
    private void updateTitle() {
        if (changeListener != null && pagerAdapter != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -(pagerAdapter.getCount() - viewPager.getCurrentItem() - 1));
            setTitle(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        }
    }

    private void setTitle(int year, int month) {
        if (titleView != null) {
            titleView.setText(year + "年" + ViewUtils.twoDigitString(month) + "月");
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Works from viewPager.getCurrentItem rather than position. Labels wrap around the year: a
     * shown month of 1 gives 12月 and 2月, a month of 12 gives 11月 and 1月. The previous arrow hides
     * on the first page and the next arrow on the last.
     */
    @Override
    public void onPageSelected(int position) {
        updateTitle();

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -(pagerAdapter.getCount() - viewPager.getCurrentItem() - 1));
        int month = calendar.get(Calendar.MONTH) + 1;
        if (viewPager.getCurrentItem() > 0) {
            previousMonthLayout.setVisibility(View.VISIBLE);
        } else {
            previousMonthLayout.setVisibility(View.GONE);
        }
        if (month == 1) {
            previousMonthText.setText("12月");
        } else {
            previousMonthText.setText(month - 1 + "月");
        }
        if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
            nextMonthLayout.setVisibility(View.GONE);
        } else {
            nextMonthLayout.setVisibility(View.VISIBLE);
        }
        if (month == 12) {
            nextMonthText.setText("1月");
        } else {
            nextMonthText.setText(month + 1 + "月");
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Does nothing on the first page; changing the item also runs onPageSelected, which updates
     * the arrows.
     */
    private void showPreviousPage() {
        if (viewPager.getCurrentItem() <= 0)
            return;
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        updateTitle();
    }

    private void showNextPage() {
        if (viewPager.getCurrentItem() >= (pagerAdapter.getCount() - 1))
            return;
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        updateTitle();
    }

    /**
     * Jumps to the last page and posts two events that this fragment also receives.
     * HistoryDateEvent moves the adapter's selection to today; the CalendarClickEvent with a null
     * view skips the selection branch of onDateSelected but still reaches its dismiss call, so the
     * dialog closes. The listener is not called on this path.
     */
    private void goToToday() {
        if (viewPager == null || viewPager.getCurrentItem() > (pagerAdapter.getCount() - 1))
            return;
        viewPager.setCurrentItem(pagerAdapter.getCount() - 1);
        currentDateNum = DateUtil.getTodayDateNum();
        EventBus.getDefault().post(new EventModels.HistoryDateEvent(DateUtil.getTodayDateNum()));
        EventModels.CalendarClickEvent clickEvent = new EventModels.CalendarClickEvent(null, DateUtil.getTodayDateNum(), formType);
        clickEvent.setVisible(false);
        EventBus.getDefault().post(clickEvent);
        updateTitle();
        refreshDisplay();
    }

    /**
     * desc   : 日历某一天被点击
     */
    @Subscribe
    public void onDateSelected(EventModels.CalendarClickEvent event) {
        if (pagerAdapter == null) {
            return;
        }
        if (event.getClickView() != null) {
            selectedView = (TwoEllipseViewV2) event.getClickView();
            int dateNum = event.getDateNum();

            if (pagerAdapter != null) {
                pagerAdapter.setSelectedDate(dateNum, formType);
            }
            if (changeListener != null)
                changeListener.onDateChanged(event.getDateNum(), event.getVisible());

            currentDateNum = dateNum;
            refreshDisplay();
        }

        dismiss();
    }

    /**
     * desc   : 当前日历被选中
     */
    @Subscribe
    public void onCurrentDateEvent(EventModels.HistoryDateEvent event) {
        // Moves only the highlighted date; it neither changes the page nor dismisses.
        pagerAdapter.setSelectedDate(event.getDateNum(), formType);
    }

    /**
     * onDateChanged gets the date number and the event's visible flag; onDismissed gets the title
     * text shown when the dialog closes.
     */
    public interface OnCalenderChangeListener {
        void onDateChanged(int dateNum, boolean visible);

        void onDismissed(String title, boolean isCurrent);
    }

    public void setOnCalenderChangeListener(OnCalenderChangeListener onCalenderChangeListener) {
        this.changeListener = onCalenderChangeListener;
        updateTitle();
    }

    private void refreshDisplay() {

    }

    /**
     * True while the entrance or exit animation runs. dismiss returns early while it is set, so
     * repeated taps start one exit animation and a tap during the entrance does not close the
     * dialog.
     */
    private boolean animating = false;


    @Override
    public void dismiss() {
        if (centerLayout != null && getActivity() != null) {
            if (animating) return;

            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_anim_top_out);
            centerLayout.startAnimation(animation);
            animating = true;

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                    CalenderFragment.super.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments must be non-null here; both values are read before initViews because it
        // uses them to place the pager and the selection.
        currentDateNum = getArguments().getInt("currentDateNum");
        formType = getArguments().getInt("formType", FORM_TYPE_1001);

        initViews();
        // A full-size transparent window lets the layout's own background and animations cover the
        // screen.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        getDialog().setCanceledOnTouchOutside(true);

        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white).init();
        refreshDisplay();

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_anim_top_in);
        centerLayout.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // 使用 ObjectAnimator 实现渐变透明度
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(bgLayout, "alpha", 0f, 1f);
        alphaAnimator.setDuration(300L); // 设置渐变动画的持续时间
        // Marks the entrance as running; the slide-in listener clears it without waiting for the
        // fade.
        animating = true;

        alphaAnimator.start();


    }

    @Override
    public void onClick(View view) {
        // Reports the click to the app's analytics tracker before handling it.
        com.bytedance.applog.tracker.Tracker.onClick(view);
        switch (view.getId()) {
            case R.id.bg_ll:
            case com.huantansheng.easyphotos.R.id.id_left_layout:
                dismiss();
                break;
            // Hides both month arrows without changing the page.
            case R.id.sport_diet_report_calendar_exit://退出月报
                previousMonthLayout.setVisibility(View.GONE);
                nextMonthLayout.setVisibility(View.GONE);
                break;
            case R.id.enter_month_next:
                showNextPage();
                break;
            case R.id.enter_month_previous:
                showPreviousPage();
                break;
            case R.id.to_today_tv:
                goToToday();
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is the base-class field that initViews searches; it is inflated without a
        // parent because the dialog window hosts it.
        rootView = inflater.inflate(R.layout.fragment_sport_calender, null);
        // The check keeps a recreated view from registering twice; unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Passes the displayed title and true to the listener; nothing is reported when the title view
     * was never created or no listener is set.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (changeListener != null && titleView != null) {
            changeListener.onDismissed(titleView.getText().toString(), true);
        }
    }
}
