/*
 * Shows a full-screen month calendar dialog with enter and exit animations, lets the user page
 * between months, and reports a picked day as an EventBus CalendarClickEvent before closing.
 * onViewCreated reads the arguments, wires the buttons and the header layout, and posts
 * initCalendar so the calendar is set up after layout. Each later page change refreshes the labels
 * and, on an IO thread, recounts the shown month's days with negative and positive weight changes.
 * The fragment needs an arguments bundle, where a missing "currentDateNum" reads as 0.
 * setWeightLabels should be called before the view is created, because initCalendar hands the
 * labels to the header layout.
 */
package com.calmedor.weightrecord.ui.sign.calender;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.gyf.immersionbar.ImmersionBar;
import com.mylhyl.circledialog.res.values.CircleDimen;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.AppEvents;
import com.calmedor.weightrecord.common.CommonEvents;
import com.calmedor.weightrecord.common.bean.AnalysisDetailBean;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.util.DateUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CalenderFragmentNew extends DialogFragment implements AnalysisHeadLayoutNew.PageChangeListener, View.OnClickListener {

    /**
     * Opaque request codes: the "formType" argument, or 1001 when it is absent, is copied
     * unchanged into the CalendarClickEvent this dialog posts.
     */
    public static final int FORM_TYPE_1001 = 1001;
    public static final int FORM_TYPE_1002 = 1002;
    public static final int FORM_TYPE_1003 = 1003;
    public static final int FORM_TYPE_1004 = 1004;
    public static final int FORM_TYPE_1005 = 1005;
    public static final int FORM_TYPE_1006 = 1006;
    public static final int FORM_TYPE_1007 = 1007;

    /**
     * Panel that the enter and exit animations run on; the real dismissal waits for its exit
     * animation to end.
     */
    private RelativeLayout contentLayout;

    private View rootView;

    private RelativeLayout headerLayout;
    /**
     * Gets the theme gradient in applyTheme and fades from transparent to opaque in
     * onActivityCreated.
     */
    private RoundLinearLayout backgroundLayout;
    private AnalysisHeadLayoutNew headLayout;
    private ImageView prevButton;
    private ImageView nextButton;
    private TextView closeButton;
    private TextView titleView;
    private TextView todayButton;
    private TextView firstCountView;
    private TextView secondCountView;

    private int formType = FORM_TYPE_1001;

    /**
     * Seconds since the epoch, as initCalendar multiplies it by 1000 before selecting it;
     * selectToday overwrites it with DateUtils.getTodayNum().
     */
    private int selectedTime;
    /**
     * Handed to the header layout on first setup and again on each page change; it stays null
     * until setWeightLabels is called.
     */
    private SparseArray<String> weightLabels;

    /**
     * Collects the stats subscriptions so onDestroyView can drop results that would otherwise
     * reach detached views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Each call starts a new background count from computeStats, and the result is written on the
     * main thread as a number followed by the day unit. Errors are only logged, which leaves the
     * previous counts on screen.
     */
    private void loadStats() {
        disposables.add(Observable.create(this::computeStats)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<AnalysisDetailBean>() {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(AnalysisDetailBean analysisDetailBean) {
                        // firstCount is the number of days with a negative change and secondCount
                        // the number with a positive change, as counted in computeStats.
                        firstCountView.setText(analysisDetailBean.getFirstCount() + "天");
                        secondCountView.setText(analysisDetailBean.getSecondCount() + "天");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * The four buttons and the v_close view share onClick, which dispatches by view id; a tapped
     * day in the header goes straight to notifyTimeSelected.
     */
    private void bindClicks() {
        closeButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        todayButton.setOnClickListener(this);
        rootView.findViewById(R.id.v_close).setOnClickListener(this);

        headLayout.setOnPageChangeListener(this);
        headLayout.setOnDaySelectedListener(this::notifyTimeSelected);
    }

    /**
     * Reads the two weight-analysis colours of the current skin and paints the panel with a
     * gradient between them.
     */
    private void applyTheme() {
        SkinThemeManager.SkinThemeHolder themeHolder = SkinThemeManager.Companion;
        int headerStartColor = themeHolder.getTheme().getColor("WEIGHT_ANALYSIS_BG_START");
        int headerEndColor = themeHolder.getTheme().getColor("WEIGHT_ANALYSIS_BG_END");
        backgroundLayout.setGradient(headerStartColor, headerEndColor, 0);
    }

    /**
     * The window draws under a transparent status bar (see onViewCreated and onStart), so the
     * header gets a top margin equal to the status-bar height to stay below it. The title starts
     * at the current month, which also disables the next-month arrow through onTitle.
     */
    private void setupHeader() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) headerLayout.getLayoutParams();
        params.setMargins(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        headerLayout.setLayoutParams(params);
        Calendar calendar = Calendar.getInstance();
        onTitle(DateUtils.getYear(calendar.getTime()), DateUtils.getMonth(calendar.getTime()));
    }

    /**
     * Finds the month the header shows by going back getOffsetMonth() months from now (offset 0 is
     * the current month). It then looks up every integer from that month's first day number up to,
     * but not including, the next month's first day number in the change map. A negative value
     * counts toward firstCount and a positive one toward secondCount; zero and absent days count
     * toward neither. If either source is null or the list is empty, the bean is emitted without
     * its counts set.
     */
    private void computeStats(ObservableEmitter<AnalysisDetailBean> emitter) throws Exception {
        AnalysisDetailBean analysisDetailBean = new AnalysisDetailBean();
        List<WeightChart> weightChartList = SignCardManager.getInstance().getWeightCharts();
        HashMap<Integer, Float> dayWeightMap = SignCardManager.getInstance().getWeightChanges();
        // an empty list would never advance startDay below
        if (dayWeightMap != null && weightChartList != null && !weightChartList.isEmpty()) {
            Calendar startCal = Calendar.getInstance();
            // add(MONTH) clamps the day of month, and day 1 is forced right after, so a 31st never
            // rolls over into a later month.
            startCal.add(Calendar.MONTH, -headLayout.getOffsetMonth());
            startCal.set(Calendar.DAY_OF_MONTH, 1);
            startCal.set(Calendar.HOUR_OF_DAY, 0);
            startCal.set(Calendar.MINUTE, 0);
            startCal.set(Calendar.SECOND, 0);
            int startDay = DateUtils.getDayNum(startCal);
            // The first day of the following month is the exclusive upper bound of the loop.
            startCal.add(Calendar.MONTH, 1);
            int endDay = DateUtils.getDayNum(startCal);
            int firstCount = 0;
            int secondCount = 0;
            while (startDay < endDay) {
                for (int i = 0; i < weightChartList.size() && startDay < endDay; i++) {
                    if (dayWeightMap.containsKey(startDay)) {
                        Float curWeight = dayWeightMap.get(startDay);
                        if (curWeight != null && curWeight > 0) {
                            secondCount++;
                        }
                        if (curWeight != null && curWeight < 0) {
                            firstCount++;
                        }
                    }
                    // startDay goes up once for each list entry, and the inner loop also stops
                    // at the month bound.
                    startDay++;
                }
            }
            analysisDetailBean.setFirstCount(firstCount);
            analysisDetailBean.setSecondCount(secondCount);
        }
        emitter.onNext(analysisDetailBean);
    }

    private void initCalendar() {
        Calendar selectDate = Calendar.getInstance();
        // The header selects the day first; the labels and the stats for the shown month follow.
        selectDate.setTimeInMillis(selectedTime * 1000L);
        headLayout.selectCalendar(selectDate);
        headLayout.setProgressValues(weightLabels);
        loadStats();
    }

    private void notifyTimeSelected(int dayNum) {
        // The picked day (unix seconds) goes out with the formType this dialog was opened with.
        CommonEvents.CalendarClickEvent calenderClickEvent = new CommonEvents.CalendarClickEvent();
        calenderClickEvent.type = formType;
        calenderClickEvent.time = dayNum;
        // Posted before dismiss(), so the event goes out even though the dialog is closing;
        // dismiss() itself only starts the exit animation.
        EventBus.getDefault().post(calenderClickEvent);
        dismiss();
    }

    /**
     * Today goes through the same path as a tapped day, so it is posted and the dialog closes as
     * well.
     */
    private void selectToday() {
        selectedTime = DateUtils.getTodayNum();
        notifyTimeSelected(selectedTime);
    }

    public void setWeightLabels(SparseArray<String> weightLabels) {
        this.weightLabels = weightLabels;
    }

    /**
     * Plays the exit animation on the content panel and runs the DialogFragment dismissal only
     * when that animation ends. Without an attached activity it returns at once and the dialog
     * stays open.
     */
    @Override
    public void dismiss() {
        if (getActivity() == null) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_anim_top_out);
        contentLayout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The qualified super reaches DialogFragment.dismiss; calling dismiss() here would
                // start the exit animation again instead of closing.
                CalenderFragmentNew.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Runs when the header layout moves to another month. The arguments are not used, because
     * computeStats asks the header for its month offset directly.
     */
    @Override
    public void onPageChanged(int selectItem, int pageCount, int cardType, int dateNum) {
        headLayout.setProgressValues(weightLabels);
        loadStats();
    }

    /**
     * The title is year and month joined by a dash with no zero padding. Calendar.MONTH is
     * zero-based, so 1 is added before comparing it with the one-based month passed in. On the
     * current month the next arrow is disabled and shows the no-next icon.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onTitle(int year, int month) {
        titleView.setText(year + "-" + month);
        Calendar currentCalendar = Calendar.getInstance();
        int currentYear = currentCalendar.get(Calendar.YEAR);
        int currentMonth = currentCalendar.get(Calendar.MONTH) + 1;
        if (year == currentYear && month == currentMonth) {
            nextButton.setEnabled(false);
            nextButton.setImageResource(R.drawable.iv_weight_date_no);
        } else {
            nextButton.setEnabled(true);
            nextButton.setImageResource(R.drawable.iv_weight_date_right);
        }
    }

    /**
     * Starts the content panel's enter animation and a 300 ms alpha fade of the background at the
     * same time; the empty animation listener adds no behaviour.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_anim_top_in);
        contentLayout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ObjectAnimator anim = ObjectAnimator.ofFloat(backgroundLayout, "alpha", 0f, 1f);
        anim.setDuration(300);
        anim.start();
    }

    /**
     * Dispatches by view id: both tv_close and v_close close the dialog through the animated
     * dismiss(), and ids with no case are ignored.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sport_date_reduce:
                headLayout.previousMonth();
                break;
            case R.id.iv_sport_date_add:
                headLayout.nextMonth();
                break;
            case R.id.tv_close:
            case R.id.v_close:
                dismiss();
                break;
            case R.id.tv_today:
                selectToday();
                break;
            default:
                break;
        }
    }

    /**
     * Inflates with no parent, so the size comes from the window that onStart sets up. Every view
     * field is assigned here, and no other method may use them before this runs.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sport_calender_new, null);
        contentLayout = rootView.findViewById(R.id.rl_center);
        headerLayout = rootView.findViewById(R.id.rl_header);
        backgroundLayout = rootView.findViewById(R.id.ll_content);
        headLayout = rootView.findViewById(R.id.calendar_layout);
        prevButton = rootView.findViewById(R.id.iv_sport_date_reduce);
        nextButton = rootView.findViewById(R.id.iv_sport_date_add);
        closeButton = rootView.findViewById(R.id.tv_close);
        titleView = rootView.findViewById(R.id.tv_date);
        todayButton = rootView.findViewById(R.id.tv_today);
        firstCountView = rootView.findViewById(R.id.tv_first_count);
        secondCountView = rootView.findViewById(R.id.tv_second_count);
        return rootView;
    }

    /**
     * Runs after the dialog's window exists. It makes the window full-screen, transparent and
     * unpadded so the layout draws its own backdrop, and dims what is behind it by
     * CircleDimen.DIM_AMOUNT.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = requireDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Clears any padding the dialog decor may add, so the content can reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);

        lp.dimAmount = CircleDimen.DIM_AMOUNT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * The arguments are read before bindClicks, so formType is set before any tap is handled.
     * initCalendar is posted to the header layout so that it runs after that view has been laid
     * out. requireArguments throws if the dialog was created without arguments.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.with(this).transparentStatusBar().init();
        requireDialog().setCanceledOnTouchOutside(true);
        selectedTime = requireArguments().getInt("currentDateNum");
        formType = requireArguments().getInt("formType", FORM_TYPE_1001);
        bindClicks();
        applyTheme();
        setupHeader();
        headLayout.post(this::initCalendar);
    }

    /**
     * clear() disposes pending stats work but leaves the composite usable, so a recreated view can
     * add new subscriptions.
     */
    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    public interface SelectionCallback {

        void onLabelSelected(String label, boolean isClick);

        void onTimeSelected(int dayNum, boolean isClick);

    }
}
