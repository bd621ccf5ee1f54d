/*
 * Pages through months from January of the stored month-start year up to the current month, and
 * attaches a WeightAnalysisDayData to each day of the shown month for WeightMonthView.
 * Construction loads the weight mode, target weight and per-day records. applyArguments then sets
 * the card type and filter, scrolls to the event date and installs the listeners. setSignDetail
 * starts the scheme build that fills the cells. Month changes go to an optional
 * PageChangeListener, and tapping a day that is not in the future opens the record screen.
 */
package com.calmedor.weightrecord.ui.sign.calender;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.haibin.calendarview.CalendarView;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.SettingDao;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.adapter.SignCardDateAdapter;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.ui.sign.SignDetailItem;
import com.calmedor.weightrecord.ui.sign.activity.SignCardRecordActivity;
import com.calmedor.weightrecord.ui.view.habitcalendar.WeightMonthView;
import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.util.CardTypeUtils;
import com.calmedor.weightrecord.util.DateUtils;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.util.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Month calendar view that marks each day of the shown month as signed or not and shows weight
 * arrows. Day data is built off the main thread from SignCardManager.
 */
@SuppressLint("NonConstantResourceId")
public class RecordCalenderView extends LinearLayout {

    /**
     * Assigned by ButterKnife.bind in initView through RecordCalenderView_ViewBinding, which is
     * why it is not private.
     */
    @BindView(R.id.calendarView)
    CalendarView calendarView;

    /**
     * Decides what counts as signed in buildDayData. Types 3001 and 3002 match labels, 2001 counts
     * only exercise cards, and 4001 uses habit records from signDetail. Zero or less counts any
     * card. Other positive types skip exercise cards, and they match food or exercise names when
     * the filter is such a name.
     */
    private int cardType;
    /**
     * Label, food name or exercise name that buildDayData matches; StringUtils decides which kind
     * it is.
     */
    private String filterName;
    private SignDetailItem signDetail;
    private int eventTime;
    /**
     * Per-day records keyed by the day's local midnight in seconds, as buildSchemes looks them up.
     * SparseArray keeps its keys sorted, and buildDayData relies on that to find the previous
     * weighed day.
     */
    private SparseArray<SignCardDateAdapter.SignCardDateItem> signCards;
    /**
     * Mode passed to ViewUtils.compareWeightColors when choosing arrow colour and direction.
     */
    private int weightMode;
    /**
     * Stays 0 unless the first target plan gives a weight.
     */
    private float targetWeight;
    /**
     * Seconds; it starts as SignCardManager's getWeekNum() and setupCalendar moves it to the first
     * of its month, whose year becomes the calendar's lower bound.
     */
    private int monthStartTime;
    private PageChangeListener pageListener;

    public RecordCalenderView(Context context) {
        super(context);
        initView();
    }

    public RecordCalenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RecordCalenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Builds one cell's model for a day key as used in signCards. A day with no record is signed
     * only through adjustSignFlag. Otherwise it formats the day's weight, compares it with the
     * nearest earlier weighed day to set the arrow, and decides hasSign by cardType. Both paths
     * set progress to -1.
     */
    private WeightAnalysisDayData buildDayData(int dateNum) {
        SignCardDateAdapter.SignCardDateItem signCardDateItem = signCards.get(dateNum);
        WeightAnalysisDayData dayModel = new WeightAnalysisDayData();
        dayModel.setCardType(cardType);
        if (signCardDateItem == null) {
            dayModel.setHasSign(adjustSignFlag(dateNum, false));
            dayModel.setProgress(-1);
            return dayModel;
        }
        boolean hasSign = false;
        int arrowColor = -1;
        int arrowDirection = -1;
        String weight = null;
        if (signCardDateItem.getWeightChart() != null) {
            WeightChart weightChart = signCardDateItem.getWeightChart();
            if (weightChart != null) {
                weight = ViewUtil.formatWeight(weightChart.getWeight());
            }
            // A weight string longer than five characters that contains a dot, such as "100.25",
            // is parsed and passed to roundWeight with 1. A shorter one such as "65.25" is kept as
            // it is.
            if (weight != null && weight.contains(".") && weight.length() > 5) {
                float tempWeight = Float.parseFloat(weight);
                weight = String.valueOf(ViewUtil.roundWeight(tempWeight, 1));
            }
            SignCardDateAdapter.SignCardDateItem lastItem = null;
            // Walking back from index - 1 over the sorted keys finds the nearest earlier day with
            // a weight chart. If no earlier day has one, lastItem ends as the first entry without
            // a chart and no arrow is set. For the first key the loop does not run at all.
            int index = signCards.indexOfKey(dateNum);
            for (int i = index; i > 0; i--) {
                lastItem = signCards.valueAt(i - 1);
                if (lastItem != null && lastItem.getWeightChart() != null) {
                    break;
                }
            }
            if (lastItem != null && lastItem.getWeightChart() != null && weightChart != null) {
                // The returned array holds the colour first and the direction second; both stay -1
                // when there is no earlier weight.
                int[] arrows = ViewUtils.compareWeightColors(weightMode, lastItem.getWeightChart().getWeight(),
                        weightChart.getWeight());
                arrowColor = arrows[0];
                arrowDirection = arrows[1];
            }
            // For the label types, a day also counts as signed when any of its weight entries has
            // the filter label, or any custom label when the filter is a custom one.
            if (cardType == 3002 || cardType == 3001) {
                List<WeightChart> weightCharts = signCardDateItem.weightCharts;
                if (weightCharts != null) {
                    int size = weightCharts.size();
                    for (int i = 0; i < size; i++) {
                        boolean isMatch;
                        if (StringUtils.isCustomLabel(filterName)) {
                            isMatch = signCardDateItem.weightCharts.get(i).existCustomLabel();
                        } else {
                            isMatch = signCardDateItem.weightCharts.get(i).existLabel(filterName);
                        }
                        if (isMatch) {
                            hasSign = true;
                            break;
                        }
                    }
                }
            }
        }
        // Type 4001 skips the sign cards entirely, so its flag comes only from adjustSignFlag
        // below.
        if (signCardDateItem.getSignCards() != null && cardType != 4001) {
            List<SignCard> cards = signCardDateItem.getSignCards();
            int size = cards.size();
            cardLoop:
            for (int i = 0; i < size; i++) {
                SignCard card = cards.get(i);
                if (card == null) {
                    continue;
                }
                // With cardType 0 or less, the first non-null card marks the day as signed.
                if (cardType > 0) {
                    if (cardType == 3002 || cardType == 3001) {
                        boolean hasLabel = StringUtils.isCustomLabel(filterName)
                                ? card.getLabelCount() > 0
                                : card.existLabel(filterName);
                        if (!hasLabel) {
                            continue;
                        }
                    } else if (StringUtils.isFoodOrExerciseName(filterName)) {
                        String exerciseCardStr = card.getExercises();
                        String foodsCardStr = card.getFoods();
                        if (CardTypeUtils.instance.isExerciseCard(card.getCardType()) && !StringUtils.isNullOrEmpty(exerciseCardStr)) {
                            List<SignCard.UserSignCardExercise> exercises = JSON.parseArray(exerciseCardStr, SignCard.UserSignCardExercise.class);
                            for (SignCard.UserSignCardExercise exercise : exercises) {
                                if (exercise.getExerciseName().equals(filterName)) {
                                    hasSign = true;
                                    continue cardLoop;
                                }
                            }
                        } else if (!StringUtils.isNullOrEmpty(foodsCardStr)) {
                            List<SignCard.UserSignCardFood> foods = JSON.parseArray(foodsCardStr, SignCard.UserSignCardFood.class);
                            for (SignCard.UserSignCardFood food : foods) {
                                if (food.getFoodName().equals(filterName)) {
                                    hasSign = true;
                                    continue cardLoop;
                                }
                            }
                        }
                        continue;
                    } else if (CardTypeUtils.instance.isExerciseCard(card.getCardType()) || cardType == 2001) {
                        if (!CardTypeUtils.instance.isExerciseCard(card.getCardType()) || cardType != 2001) {
                            continue;
                        }
                    }
                }
                hasSign = true;
                break;
            }
        }
        if (cardType == 4001) {
            hasSign = adjustSignFlag(dateNum, hasSign);
        }
        dayModel.setHasSign(hasSign);
        dayModel.setProgress(-1);
        dayModel.setWeight(weight);
        dayModel.setArrowColor(arrowColor);
        dayModel.setArrowDirection(arrowDirection);
        return dayModel;
    }

    /**
     * The user data has to be loaded before setupCalendar, because the lower year of the range
     * comes from monthStartTime.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_analysis_header_new, this, true);
        ButterKnife.bind(this);
        loadUserData();
        setupCalendar();
    }

    /**
     * Moves monthStartTime to the first of its month and sets the range. It then sets the month
     * view class and the month listener, and shows the current month, which is the last page.
     */
    private void setupCalendar() {
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(monthStartTime * 1000L);
        startCal.set(Calendar.DAY_OF_MONTH, 1);
        monthStartTime = (int) (startCal.getTimeInMillis() / 1000L);
        int startYear = 1;
        int minMonth = 1;
        int maxYear = calendarView.getCurYear();
        int maxMonth = calendarView.getCurMonth();
        // By position, startYear and minMonth (both 1) are the lower bound's month and day, so the
        // range opens on January 1 of startCal's year and closes on day 31 of the current month.
        calendarView.setRange(startCal.get(Calendar.YEAR), startYear, minMonth, maxYear, maxMonth, 31);
        calendarView.setMonthView(WeightMonthView.class);
        calendarView.setOnMonthChangeListener((year, month) -> {
            onMonthChanged(year, month);
        });
        calendarView.scrollToCurrent();
    }

    /**
     * The title is reported whenever a listener is set, but the page callback also needs the
     * pager's adapter for its count.
     */
    private void onMonthChanged(int year, int month) {
        if (pageListener != null) {
            pageListener.onTitle(year, month);
        }
        if (calendarView.getMonthViewPager().getAdapter() == null || pageListener == null) {
            return;
        }
        // Only the day, year and month are set, so the time of day stays as it is now; day 1 is
        // set so that a shorter month cannot overflow into the next one.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        pageListener.onPageChange(calendarView.getMonthViewPager().getCurrentItem(),
                calendarView.getMonthViewPager().getAdapter().getCount(), (int) (calendar.getTimeInMillis() / 1000L));
    }

    /**
     * Runs on an IO thread from loadSchemes. Each day of the shown month, leaving out padding days
     * from neighbouring months, is moved to local midnight in seconds to match the signCards keys.
     * Its cell data comes from buildDayData. The map is keyed by each record's toString() and
     * emitted once for setSchemeDate.
     */
    private void buildSchemes(List calendars, ObservableEmitter<Map<String, com.haibin.calendarview.Calendar>> emitter) throws Exception {
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        for (int i = 0; i < calendars.size(); i++) {
            if (((com.haibin.calendarview.Calendar) calendars.get(i)).isCurrentMonth()) {
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(((com.haibin.calendarview.Calendar) calendars.get(i)).getTimeInMillis());
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                int selectedTime = (int) (cal.getTimeInMillis() / 1000L);
                boolean isSign = false;
                SignCardDateAdapter.SignCardDateItem signCardDateItem = signCards.get(selectedTime);
                if (signCardDateItem != null && signCardDateItem.getSignCards() != null && signCardDateItem.getSignCards().size() > 0) {
                    isSign = true;
                }
                StringBuilder loggerStr = new StringBuilder();
                loggerStr.append("setSchemeDate: ");
                loggerStr.append(DateUtils.getDayNum(new Date(selectedTime * 1000L)));
                loggerStr.append(" isSign = ").append(isSign);
                com.haibin.calendarview.Calendar record = new com.haibin.calendarview.Calendar();
                record.setYear(cal.get(Calendar.YEAR));
                // Adding 1 turns java.util.Calendar's zero-based month into the one-based month
                // stored on the record.
                record.setMonth(cal.get(Calendar.MONTH) + 1);
                record.setDay(cal.get(Calendar.DAY_OF_MONTH));
                com.haibin.calendarview.Calendar.Scheme scheme = new com.haibin.calendarview.Calendar.Scheme();
                scheme.setType(-1);
                scheme.setObj(buildDayData(selectedTime));
                record.addScheme(scheme);
                loggerStr = new StringBuilder();
                loggerStr.append("setSchemeDate: ").append(record.toString());
                map.put(record.toString(), record);
            }
        }
        emitter.onNext(map);
    }

    /**
     * Called only from applyArguments, so until then taps are not intercepted and do not open the
     * record screen.
     */
    private void setCalendarListeners() {
        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
                StringBuilder loggerStr = new StringBuilder();
                loggerStr.append("onCalendarSelect getMonth: ").append(calendar.getMonth()).append(" day = ").append(calendar.getDay());
                // Returning true for days outside the shown month intercepts them, so padding days
                // from neighbouring months cannot be selected.
                return !calendar.isCurrentMonth();
            }

            @Override
            public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {

            }
        });
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // This is a string comparison against today's day number. A tapped date that is not
                // in the future opens the record screen with its time in seconds; the calendar's own
                // selections (a listener set, a month shown) come with isClick false.
                boolean isFutureDate = calendar.toString().compareTo(String.valueOf(DateUtils.getDayNum(new Date()))) > 0;
                if (!isFutureDate && isClick) {
                    SignCardRecordActivity.toActivity(getContext(), calendar.getTimeInMillis() / 1000L);
                }
            }
        });
    }

    /**
     * Takes the current month's day list on the calling thread and builds the schemes in the
     * background; if there is no list, nothing happens. The result replaces the calendar's scheme
     * map on the main thread, and errors are only logged.
     */
    private void loadSchemes() {
        List dates = calendarView.getCurrentMonthCalendars();
        if (dates == null) {
            return;
        }
        Observable.<Map<String, com.haibin.calendarview.Calendar>>create(emitter -> {
            buildSchemes(dates, emitter);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Map<String, com.haibin.calendarview.Calendar>>() {
                    @Override
                    public void onNext(Map<String, com.haibin.calendarview.Calendar> calendarMap) {
                        calendarView.setSchemeDate(calendarMap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Only type 4001 with a sign detail changes the flag. An unsigned day becomes signed when
     * signDetail has a record for its day number, converted from seconds by DateUtils.getDayNum,
     * that holds at least one habit. A flag that is already true comes back unchanged.
     */
    public boolean adjustSignFlag(int dayNum, boolean isSign) {
        if (cardType == 4001 && signDetail != null && !isSign) {
            int currentDayNum = DateUtils.getDayNum(new Date(dayNum * 1000L));
            SignDetailItem.DayRecord record = signDetail.getSignCards().get(currentDayNum);
            if (record != null && !record.getHabitBeans().isEmpty()) {
                isSign = true;
            }
        }
        return isSign;
    }

    /**
     * The range ends at the current month, so the last pager item is that month; this returns
     * false while the pager has no adapter.
     */
    public boolean isLastPage() {
        if (calendarView.getMonthViewPager().getAdapter() == null) {
            return false;
        } else {
            return calendarView.getMonthViewPager().getAdapter().getCount() - 1 == calendarView.getMonthViewPager().getCurrentItem();
        }
    }

    public int getCardType() {
        return cardType;
    }

    public int getEventTime() {
        return eventTime;
    }

    /**
     * Counts the months between the shown page and the last one: with 12 pages on item 9 it gives
     * 12 - 9 - 1 = 2. It returns 0 on the last page or when there is no adapter.
     */
    public int getOffsetMonth() {
        if (calendarView.getMonthViewPager().getAdapter() == null) {
            return 0;
        }
        return calendarView.getMonthViewPager().getAdapter().getCount() - calendarView.getMonthViewPager().getCurrentItem() - 1;
    }

    /**
     * eventTime is in seconds, and a value of 0 or less leaves the calendar where setupCalendar
     * put it. The scroll is not animated, and the listeners are installed afterwards.
     */
    public void applyArguments(int eventTime, int cardType, String filterName) {
        this.eventTime = eventTime;
        this.cardType = cardType;
        this.filterName = filterName;
        if (eventTime > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(eventTime * 1000L);
            calendarView.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                    false);
        }
        setCalendarListeners();
    }

    /**
     * This is the only call shown that builds schemes, so cells get data only after it runs, using
     * the cardType and filterName in effect at that moment.
     */
    public void setSignDetail(SignDetailItem detail) {
        signDetail = detail;
        loadSchemes();
    }

    /**
     * Runs during construction. If it is called again, the cells change only once loadSchemes
     * runs.
     */
    public void loadUserData() {
        Float startWeightValue = UserAccountManager.getInstance().getInitialWeight();
        float latestWeight = SettingDao.getLatestWeight();
        // Gives mode 1 when there is no positive start weight or the latest weight is at or below
        // it, and 3 otherwise. For example, a start of 70 gives mode 1 at 68 and mode 3 at 72. The
        // mode feeds ViewUtils.
        weightMode = (startWeightValue == null || startWeightValue <= 0f || latestWeight <= startWeightValue)
                ? 1
                : 3;
        String profile = UserAccountManager.getInstance().getSettings().getUserTargetList();
        List<UserTargetPlanBean> plans = JSON.parseArray(profile, UserTargetPlanBean.class);
        // Only the first plan is used, and targetWeight keeps its earlier value when that plan has
        // no weight.
        if (plans != null && plans.size() > 0 && plans.get(0).getTargetWeight() != null) {
            targetWeight = plans.get(0).getTargetWeight();
        }
        signCards = SignCardManager.getInstance(MainApplication.mContext).getDateItems();
        monthStartTime = SignCardManager.getInstance(MainApplication.mContext).getWeekNum();
    }

    /**
     * Both scroll methods animate, and the resulting month change is reported through
     * onMonthChanged.
     */
    public void scrollPrevious() {
        calendarView.scrollToPre(true);
    }

    public void scrollNext() {
        calendarView.scrollToNext(true);
    }

    /**
     * Only stores the name; cells keep their earlier matching until the schemes are rebuilt.
     */
    public void setFilterFoodName(String filterName) {
        this.filterName = filterName;
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        this.pageListener = listener;
    }

    /**
     * time1000 is the first day of the shown month in seconds, as computed in onMonthChanged.
     */
    public interface PageChangeListener {
        void onPageChange(int page, int totalPage, int time1000);

        void onTitle(int year, int month);
    }
}
