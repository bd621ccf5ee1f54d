/*
 * Shows a month calendar header for an analysis page and paints each day with a scheme object
 * built from stored day items, sign cards and diet plans. The constructor loads user target values
 * and the day items, sets the calendar range and attaches the day listeners. After that, callers
 * drive it: setAnalysisDetail rebuilds the per-day record map and recomputes the month's calorie
 * schemes on a single background thread, while setProgressValues builds a progress-only scheme set
 * on the IO pool. Both paths post a map keyed by the calendar's date string back to the main
 * thread. updateSelectedDate picks the card type from the tab before it scrolls, and that card
 * type steers the calorie day builder and the sign check.
 */
package com.calmedor.weightrecord.ui.sign.calender;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.UserTargetPlanBean;
import com.calmedor.weightrecord.common.bean.AnalysisDetailBean;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.SettingDao;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.mvvm.logic.common.PlanDataManager;
import com.calmedor.weightrecord.mvvm.logic.model.DietPlanBean;
import com.calmedor.weightrecord.ui.adapter.SignCardDateAdapter;
import com.calmedor.weightrecord.ui.base.report.ReportPageFilter;
import com.calmedor.weightrecord.ui.report.activity.WeightDayListActivity;
import com.calmedor.weightrecord.ui.sign.SignDetailItem;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.ui.sign.activity.SignCardRecordActivity;
import com.calmedor.weightrecord.ui.view.habitcalendar.WeightMonthView;
import com.calmedor.weightrecord.util.CardTypeUtils;
import com.calmedor.weightrecord.util.CalorieCalculator;
import com.calmedor.weightrecord.util.DateUtils;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.util.ViewUtils;
import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.util.tools.DateTimeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class AnalysisHeadLayoutNew extends LinearLayout {
    CalendarView calendarView;
    /**
     * Set only by updateCardType from tabPosition, so it stays 0 until updateSelectedDate runs;
     * with 0, the calorie loop and the label loop in buildAnalysisDayData do nothing.
     */
    private int cardType;
    /**
     * A time in seconds taken from SignCardManager; setupCalendar moves it to day 1 of its month
     * and uses its year as the start of the calendar range.
     */
    private int monthStartTime;
    private int tabPosition;
    private int eventTime;
    private AnalysisDetailBean analysisDetail;
    /**
     * Progress strings keyed by the date number from DateUtils.toDateNum; buildProgressSchemes
     * reads them.
     */
    private SparseArray<String> progressValues;
    /**
     * Day records from the analysis detail, keyed by the record's time; isSignedDate looks them up
     * by date number.
     */
    private HashMap<Integer, SignDetailItem.DayRecord> signCards;
    /**
     * Day items keyed by the day-start time in seconds. SparseArray keeps keys sorted, which lets
     * the day builders step back to earlier days by index.
     */
    private SparseArray<SignCardDateAdapter.SignCardDateItem> dateItems;
    private float targetWeight;
    /**
     * Running sum of per-day percentages and the count of days added to it; their ratio is the
     * month average sent to MonthCalorieListener.
     */
    private float monthCalorieRate;
    private int monthCalorieDay;
    /**
     * The month calorie rebuild in flight, disposed when a newer one starts.
     */
    private Disposable monthCalorieDisposable;
    /**
     * Holds 3 or 1 as chosen by initUserTarget, and is passed to ViewUtils.compareWeightColors for
     * every arrow.
     */
    private int progressMode;

    private DaySelectedListener daySelectedListener;
    private MonthCalorieListener monthCalorieListener;
    private PageChangeListener pageChangeListener;

    /**
     * Name matched by the day builders; null or blank means any label or card counts.
     */
    private String filterLabel;

    public interface DaySelectedListener {
        void onDaySelected(int time);
    }

    public interface MonthCalorieListener {
        void setMonthCalorie(float rate);
    }

    public interface PageChangeListener {
        void onTitle(int year, int month);
        void onPageChanged(int tabPosition, int position, int count, int time);
    }

    public AnalysisHeadLayoutNew(Context context) {
        super(context);
        initView();

    }

    public AnalysisHeadLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AnalysisHeadLayoutNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private PlanDataManager planDataManager;

    /**
     * progressMode becomes 3 only when a target weight is set, positive and below the initial
     * weight; otherwise it is 1. targetWeight changes only when the target plan carries a weight.
     * Otherwise it keeps its old value, which is 0 on first use. The day items and the start time
     * are read here, so any later change in SignCardManager is not seen until this runs again.
     */
    public void initUserTarget() {
        Float targetWeight = UserAccountManager.getInstance().getTargetWeight();
        float initWeight = SettingDao.getInitialWeight();
        if (targetWeight != null && targetWeight > 0 && initWeight > targetWeight) {
            progressMode = 3;
        } else {
            progressMode = 1;
        }
        UserTargetPlanBean targetPlanBean = UserAccountManager.getInstance().getTargetPlan();
        if (targetPlanBean != null && targetPlanBean.getTargetWeight() != null) {
            this.targetWeight = targetPlanBean.getTargetWeight();
        }
        dateItems = SignCardManager.getInstance(MainApplication.mContext).getDateItems();
        monthStartTime = SignCardManager.getInstance(MainApplication.mContext).getWeekNum();
    }

    /**
     * Returns null for unsigned days without touching the plan manager, which is created lazily on
     * the first signed day.
     */
    private DietPlanBean getDietPlan(boolean isSign, int currentTime) {
        if (!isSign) {
            return null;
        }
        if (planDataManager == null) {
            planDataManager = PlanDataManager.Companion.getInstance(MainApplication.mContext);
        }
        return planDataManager.getDietPlan(currentTime);
    }

    private float getTargetCalorie(int currentTime, DietPlanBean dietPlanBean) {
        return DateTimeUtil.instance.getTargetCalorie(currentTime, dietPlanBean);
    }

    /**
     * 初始化view
     */
    private void initView() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_analysis_header_new, this, true);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        // initUserTarget must run before setupCalendar, because setupCalendar reads
        // monthStartTime.
        initUserTarget();
        setupCalendar();
    }

    /**
     * 初始化日历
     */
    private void setupCalendar() {
        java.util.Calendar current = java.util.Calendar.getInstance();
        // monthStartTime is in seconds, so it is scaled to milliseconds. Only the day of the month
        // is reset, so the stored value keeps its time of day.
        current.setTimeInMillis(monthStartTime * 1000L);
        current.set(java.util.Calendar.DAY_OF_MONTH, 1);
        monthStartTime = (int) (current.getTimeInMillis() / 1000);
        // Scrolling runs from January 1 of the start year up to the current month; day 31 lets the
        // range end take in the whole last month.
        calendarView.setRange(current.get(java.util.Calendar.YEAR), 1, 1,
                calendarView.getCurYear(), calendarView.getCurMonth(), 31);
        calendarView.setMonthView(WeightMonthView.class);
        calendarView.setOnMonthChangeListener(this::onMonthChanged);
        calendarView.scrollToCurrent();
        setCalendarListeners();
    }

    /**
     * The title goes out on every month change. The page details go out only once the month pager
     * has an adapter, since they need its item count.
     */
    private void onMonthChanged(int year, int month) {
        if (pageChangeListener != null) {
            pageChangeListener.onTitle(year, month);
        }
        if (calendarView.getMonthViewPager().getAdapter() == null) {
            return;
        }
        if (pageChangeListener != null) {
            java.util.Calendar cal = java.util.Calendar.getInstance();
            cal.set(java.util.Calendar.DAY_OF_MONTH, 1);
            cal.set(java.util.Calendar.YEAR, year);
            // MONTH is zero-based. The day is set to 1 so it cannot roll into the next month, and
            // the time of day keeps its current value, so the time passed on is a point inside
            // that month, not its start.
            cal.set(java.util.Calendar.MONTH, month - 1);
            pageChangeListener.onPageChanged(tabPosition, calendarView.getMonthViewPager().getCurrentItem(),
                    calendarView.getMonthViewPager().getAdapter().getCount(), (int) (cal.getTimeInMillis() / 1000));
        }
    }

    /**
     * Builds the progress schemes for the shown month on the IO pool and applies them on the main
     * thread. If the calendar gives no day list, nothing is built.
     */
    private void refreshProgressDates() {
        List<Calendar> scheme = calendarView.getCurrentMonthCalendars();
        if (scheme == null) {
            return;
        }
        Observable.create((ObservableOnSubscribe<Map<String, Calendar>>) emitter
                -> buildProgressSchemes(scheme, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Map<String, Calendar>>() {
                    @Override
                    public void onNext(Map<String, Calendar> stringCalendarMap) {
                        calendarView.setSchemeDate(stringCalendarMap);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Rebuilds the calorie schemes and the month average for the shown month. The work runs on the
     * single scheduler, which has one thread, so two rebuilds never run at the same time.
     */
    private void refreshMonthCalorie() {
        // Reset before each rebuild because buildAnalysisDayData adds to these fields on a
        // background thread. They are read back in onNext on the main thread.
        monthCalorieRate = 0;
        monthCalorieDay = 0;
        List<Calendar> scheme = calendarView.getCurrentMonthCalendars();
        if (scheme == null) {
            return;
        }
        // Disposing the earlier rebuild stops its observer from getting a map, so an older result
        // cannot overwrite this one.
        if (monthCalorieDisposable != null) {
            monthCalorieDisposable.dispose();
        }
        monthCalorieDisposable = Observable.create((ObservableOnSubscribe<Map<String, Calendar>>) emitter -> {
                    // Reset again on the worker thread at the start of this task, after any
                    // earlier task queued on the same thread has finished adding to the sums.
                    monthCalorieRate = 0;
                    monthCalorieDay = 0;
                    buildSchemeDates(scheme, emitter);
                })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Map<String, Calendar>>() {
                    @Override
                    public void onNext(Map<String, Calendar> stringCalendarMap) {
                        calendarView.setSchemeDate(stringCalendarMap);
                        // Days with no food or exercise card add nothing, so monthCalorieDay can
                        // be 0. For example, rates 10 and -20 over 2 days give -10 / 2 = -5.
                        if (monthCalorieDay > 0) {
                            monthCalorieListener.setMonthCalorie(monthCalorieRate / monthCalorieDay);
                        }
                        String s = "setSchemeDate: monthCalorieRate = " + monthCalorieRate +
                                " monthCalorieDay = " + monthCalorieDay;
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        String s = "setSchemeDate: error " + e.getMessage();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the plain weight view of one day, with card type fixed at 3003. The weight string and
     * the arrow come from the day's weight chart. hasSign is false and progress is -1 in both
     * branches, and buildProgressSchemes may raise progress afterwards.
     */
    private WeightAnalysisDayData buildWeightDayData(int selectionTime) {
        SignCardDateAdapter.SignCardDateItem selectionItem = dateItems.get(selectionTime);
        WeightAnalysisDayData dayData = new WeightAnalysisDayData();
        dayData.setCardType(3003);
        if (selectionItem == null) {
            dayData.setHasSign(false);
            dayData.setProgress(-1);
        } else {
            int arrowColor = -1;
            int arrowDirection = -1;
            String weight = null;
            if (selectionItem.getWeightChart() != null) {
                // 获取体重小数字符串
                WeightChart weightChart = selectionItem.getWeightChart();
                if (weightChart != null) {
                    weight = ViewUtil.formatWeight(weightChart.getWeight());
                }
                // Only long decimal strings are re-rounded. "65.125" has six characters, so it
                // goes through roundWeight with 1 and is turned back into a string, while "65.1"
                // is kept as formatted.
                if (weight != null && weight.contains(".") && weight.length() > 5) {
                    weight = String.valueOf(ViewUtil.roundWeight(
                            Float.parseFloat(weight), 1));
                }
                SignCardDateAdapter.SignCardDateItem preItem = null;
                // Walks back through the sorted keys from the selected day to the nearest earlier
                // item with a weight chart. If the walk reaches index 0 without a match, preItem
                // is left on an item without a chart.
                int index = dateItems.indexOfKey(selectionTime);
                while (index > 0) {
                    // 查询上一次数据
                    preItem = dateItems.valueAt(index - 1);
                    if (preItem != null && preItem.getWeightChart() != null) {
                        break;
                    }
                    index--;
                }
                // An arrow needs both weights. With no earlier weighed day, color and direction
                // stay -1.
                if (preItem != null && preItem.getWeightChart() != null
                        && weightChart != null) {
                    int[] res = ViewUtils.compareWeightColors(progressMode,
                            preItem.getWeightChart().getWeight(),
                            weightChart.getWeight());
                    arrowColor = res[0];
                    arrowDirection = res[1];
                }
            }
            dayData.setHasSign(false);
            dayData.setProgress(-1);
            dayData.setWeight(weight);
            dayData.setArrowColor(arrowColor);
            dayData.setArrowDirection(arrowDirection);
        }
        return dayData;
    }

    /**
     * Builds the scheme object for one day for the current cardType. selectionTime is the day
     * start in seconds, used as the key into dateItems. currentTime is the date number checked
     * against the week bounds. It gathers the weight and arrow, food and exercise calories, and
     * label matches. It then sets hasSign or progress by card type and adds to the month sums for
     * type 3003.
     */
    private WeightAnalysisDayData buildAnalysisDayData(int selectionTime, int currentTime,
                                                       DietPlanBean dietPlanBean) {
        SignCardDateAdapter.SignCardDateItem selectionItem = dateItems.get(selectionTime);
        WeightAnalysisDayData dayData = new WeightAnalysisDayData();
        dayData.setCardType(cardType);
        // In week mode each day is flagged as in or out of the selected week; outside week mode
        // selectedWeek is left unset.
        boolean needSumRate = analysisDetail != null && analysisDetail.isWeek;
        if (needSumRate) {
            dayData.setSelectedWeek(currentTime >= analysisDetail.weekStartDate
                    && currentTime <= analysisDetail.weekEndDate);
        }
        if (selectionItem == null) {
            // A day with no item can still show as signed when the analysis detail lists it; see
            // isSignedDate.
            dayData.setHasSign(isSignedDate(selectionTime, false));
            dayData.setProgress(-1);
        } else {
            int arrowColor = -1;
            int arrowDirection = -1;
            String weight = null;
            float calories = -1;
            float sport = -1;
            boolean hasSelectLabel = false;
            if (selectionItem.getWeightChart() != null) {
                // 获取体重小数字符串
                WeightChart weightChart = selectionItem.getWeightChart();
                if (weightChart != null) {
                    weight = ViewUtil.formatWeight(weightChart.getWeight());
                }
                if (weight != null && weight.contains(".") && weight.length() > 5) {
                    weight = String.valueOf(ViewUtil.roundWeight(
                            Float.parseFloat(weight), 1));
                }
                SignCardDateAdapter.SignCardDateItem preItem = null;
                int index = dateItems.indexOfKey(selectionTime);
                while (index > 0) {
                    preItem = dateItems.valueAt(index - 1);
                    if (preItem != null && preItem.getWeightChart() != null) {
                        break;
                    }
                    index--;
                }
                if (preItem != null && preItem.getWeightChart() != null
                        && weightChart != null) {
                    int[] res = ViewUtils.compareWeightColors(progressMode,
                            preItem.getWeightChart().getWeight(), weightChart.getWeight());
                    arrowColor = res[0];
                    arrowDirection = res[1];
                }
                // For 3002 and 3001, a weight chart counts when the filter is empty and it has any
                // custom label, or when it carries the filter label.
                if (cardType == 3002 || cardType == 3001) {
                    List<WeightChart> charts = selectionItem.weightCharts;
                    if (charts != null) {
                        int size = charts.size();
                        for (int i = 0; i < size; i++) {
                            if ((filterLabel == null || filterLabel.trim().isEmpty())) {
                                if (selectionItem.weightCharts.get(i).existCustomLabel()) {
                                    hasSelectLabel = true;
                                    break;
                                }
                            } else {
                                if (selectionItem.weightCharts.get(i).existLabel(filterLabel)) {
                                    hasSelectLabel = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            List<SignCard> cards;
            // Type 4001 never reads sign cards; its result depends only on isSignedDate.
            if (selectionItem.getSignCards() != null && cardType != 4001) {
                cards = selectionItem.getSignCards();
                int size = cards.size();
                // 汇总当天饮食与运动热量
                for (int j = 0; j < size; j++) {
                    SignCard item = cards.get(j);
                    if (item != null) {
                        // calories and sport start at -1, meaning no card of that kind. The first
                        // matching card lifts the value to 0 before adding. For example, food
                        // cards of 300 and 200 give calories 500, and with no exercise card sport
                        // stays -1.
                        if (cardType == 3003 || cardType == 1004 || cardType == 2001) {
                            if (CardTypeUtils.instance.isFoodCard(item.getCardType())) {
                                if (calories < 0) {
                                    calories = 0;
                                }
                                if (item.getCalory() != null) {
                                    calories += item.getCalory();
                                }
                            }
                            if (CardTypeUtils.instance.isExerciseCard(item.getCardType())) {
                                if (sport < 0) {
                                    sport = 0;
                                }
                                if (item.getCalory() != null) {
                                    sport += item.getCalory();
                                }
                            }
                        }
                    }
                }
                // Second pass over the same cards, looking for label or name matches; a null card
                // is skipped and a non-positive cardType ends it.
                for (int i = 0; i < size; i++) {
                    SignCard item = cards.get(i);
                    if (item != null) {
                        if (cardType <= 0) {
                            break;
                        }
                        if (cardType == 3002 || cardType == 3001) {
                            if ((filterLabel == null || filterLabel.trim().isEmpty())) {
                                if (item.getLabelCount() > 0) {
                                    hasSelectLabel = true;
                                    break;
                                }
                            } else {
                                if (item.existLabel(filterLabel)) {
                                    hasSelectLabel = true;
                                    break;
                                }
                            }
                        } else {
                            // With a filter, exercise cards have their exercise JSON searched and
                            // other cards their food JSON, for an exact name match. The break here
                            // leaves only the inner list. The card loop goes on, but
                            // hasSelectLabel stays true.
                            if (StringUtils.isNotNullOrEmpty(filterLabel)) {
                                String exerciseJson = item.getExercises();
                                String foodJson = item.getFoods();
                                if (CardTypeUtils.instance.isExerciseCard(item.getCardType())
                                        && !StringUtils.isNullOrEmpty(exerciseJson)) {
                                    List<SignCard.UserSignCardExercise> exercises = JSON.parseArray(exerciseJson,
                                            SignCard.UserSignCardExercise.class);
                                    for (SignCard.UserSignCardExercise foodInfo : exercises) {
                                        if (foodInfo.getExerciseName().equals(filterLabel)) {
                                            hasSelectLabel = true;
                                            break;
                                        }
                                    }
                                } else if (!StringUtils.isNullOrEmpty(foodJson)) {

                                    List<SignCard.UserSignCardFood> foodInfos = JSON.parseArray(foodJson,
                                            SignCard.UserSignCardFood.class);

                                    for (SignCard.UserSignCardFood foodInfo : foodInfos) {
                                        if (foodInfo.getFoodName().equals(filterLabel)) {
                                            hasSelectLabel = true;
                                            break;
                                        }
                                    }
                                }
                            } else {
                                // With no filter, the pass stops at the first non-exercise card
                                // for types other than 2001, or at the first exercise card for
                                // 2001.
                                if (!CardTypeUtils.instance.isExerciseCard(item.getCardType()) && cardType != 2001
                                        || CardTypeUtils.instance.isExerciseCard(item.getCardType()) && cardType == 2001) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            boolean isSign = isSignedDate(selectionTime, false);
            // 3001 shows label matches and 4001 shows the sign state. All other types need a diet
            // plan, and without one progress is -1. Types outside 3003, 1004 and 2001 keep
            // progress -1 even with a plan.
            if (cardType == 3001) {
                dayData.setHasSign(hasSelectLabel);
            } else if (cardType == 4001) {
                dayData.setHasSign(isSign);
            } else if (dietPlanBean == null) {
                dayData.setProgress(-1);
            } else {
                float progress = -1;
                if (cardType == 3003 || cardType == 1004) {
                    float targetCalorie = getTargetCalorie(selectionTime, dietPlanBean);
                    if (cardType == 3003) {
                        // For 3003, progress is net intake over target. With calories 900, sport
                        // 300 and target 1200, that is 600 / 1200 × 100 = 50. When sport is at
                        // least calories, including when there is no food card, progress is 0.
                        // With no exercise card it is calories / target.
                        if (calories >= 0 || sport >= 0) {
                            if (sport >= 0) {
                                if (calories > sport) {
                                    progress = (calories - sport) / targetCalorie * 100.0f;
                                } else {
                                    progress = 0;
                                }
                            } else {
                                progress = calories / targetCalorie * 100.0f;
                            }
                        }
                        // In week mode only days inside the selected week count toward the month
                        // average. Otherwise every day here with a food or exercise card counts.
                        if ((calories >= 0 || sport >= 0) && (!needSumRate || dayData.isSelectedWeek())) {
                            // Each counted day adds its percent above or below target. With
                            // calories 900, sport 300 and target 1200, it adds (900 − 300 − 1200)
                            // × 100 / 1200 = −50.
                            monthCalorieRate += (Math.max(calories, 0) - Math.max(sport, 0) - targetCalorie) * 100.0f / targetCalorie;
                            monthCalorieDay++;
                        }
                    } else if (calories >= 0) {
                        progress = calories / targetCalorie * 100.0f;
                    }
                } else if (cardType == 2001) {
                    float dayWeight = DateTimeUtil.instance.getWeightOfDay(selectionTime, false);
                    // For 2001, progress is exercise calories over burnRate × 24, rounded. With a
                    // burn rate of 60 that gives 1440, and sport 360 gives 25.
                    Integer bmrVal = Math.round(DateTimeUtil.burnRate(selectionTime) * 24);
                    if (sport >= 0 && bmrVal != null) {
                        progress = sport / bmrVal * 100.0f;
                    }
                }
                // Progress is capped at 100; -1 passes through unchanged.
                dayData.setProgress(Math.min(progress, 100.0f));
            }
            dayData.setWeight(weight);
            dayData.setArrowColor(arrowColor);
            dayData.setArrowDirection(arrowDirection);
            // calories is stored even when it is -1, so readers can tell a day with no food card.
            dayData.setCalories(calories);
        }
        return dayData;
    }

    /**
     * For each day of the shown month only, it builds weight day data and sets progress from
     * progressValues. It then wraps the data in a scheme of type 3003 and emits all days as one
     * map.
     */
    private void buildProgressSchemes(List<Calendar> scheme,
                                      ObservableEmitter<Map<String, Calendar>> emitter) throws Exception {
        Map<String, Calendar> map = new HashMap<>();
        for (int i = 0; i < scheme.size(); i++) {
            if (scheme.get(i).isCurrentMonth()) {
                java.util.Calendar current = java.util.Calendar.getInstance();
                current.setTimeInMillis(scheme.get(i).getTimeInMillis());
                current.set(java.util.Calendar.HOUR_OF_DAY, 0);
                current.set(java.util.Calendar.MINUTE, 0);
                current.set(java.util.Calendar.SECOND, 0);
                // Both keys come from the same local midnight. The seconds value indexes
                // dateItems, and the date number indexes progressValues.
                int selectionTime = (int) (current.getTimeInMillis() / 1000);
                int currentTime = DateUtils.toDateNum(current.getTime());
                WeightAnalysisDayData dayData = buildWeightDayData(selectionTime);
                if (progressValues != null) {
                    String value = progressValues.get(currentTime);
                    if (!TextUtils.isEmpty(value)) {

                        // The stored value is scaled so 360 maps to 100: "180" gives 50, and
                        // anything from 360 up gives 100.
                        float progress = Float.parseFloat(value);
                        if (progress >= 360.0f)
                            dayData.setProgress(100);
                        else
                            dayData.setProgress(100 * (progress / 360.0f));
                    }
                }
                Calendar calendar = new Calendar();
                calendar.setYear(current.get(java.util.Calendar.YEAR));
                calendar.setMonth(current.get(java.util.Calendar.MONTH) + 1);
                calendar.setDay(current.get(java.util.Calendar.DATE));
                Calendar.Scheme selectionScheme = new Calendar.Scheme();
                selectionScheme.setType(3003);
                selectionScheme.setObj(dayData);
                calendar.addScheme(selectionScheme);
                String s = "setProgressDate: " + calendar.toString();
                // Keyed by the calendar's date string, which is the form setSchemeDate matches
                // days by.
                map.put(calendar.toString(), calendar);
            }
        }
        emitter.onNext(map);
    }

    /**
     * Same day walk as buildProgressSchemes, but each scheme carries buildAnalysisDayData for the
     * current cardType. The map is emitted, then the stream completes.
     */
    private void buildSchemeDates(List<Calendar> scheme,
                                  ObservableEmitter<Map<String, Calendar>> emitter) throws Exception {
        Map<String, Calendar> map = new HashMap<>();
        for (int i = 0; i < scheme.size(); i++) {
            if (scheme.get(i).isCurrentMonth()) {
                java.util.Calendar current = java.util.Calendar.getInstance();
                current.setTimeInMillis(scheme.get(i).getTimeInMillis());
                current.set(java.util.Calendar.HOUR_OF_DAY, 0);
                current.set(java.util.Calendar.MINUTE, 0);
                current.set(java.util.Calendar.SECOND, 0);
                int selectionTime = (int) (current.getTimeInMillis() / 1000);
                SignCardDateAdapter.SignCardDateItem selectionItem = dateItems.get(selectionTime);

                // A day counts as signed here when its item has at least one sign card, and only
                // such days load a diet plan.
                boolean isSignedDate = selectionItem != null && selectionItem.getSignCards() != null
                        && selectionItem.getSignCards().size() > 0;
                String s = "setSchemeDate: " + DateUtils.toDateNum(new Date(selectionTime * 1000L)) +
                        " isSign = " + isSignedDate;
                DietPlanBean dietPlanBean = getDietPlan(isSignedDate, DateUtils.toDateNum(new Date(scheme.get(i).getTimeInMillis())));

                Calendar calendar = new Calendar();
                calendar.setYear(current.get(java.util.Calendar.YEAR));
                calendar.setMonth(current.get(java.util.Calendar.MONTH) + 1);
                calendar.setDay(current.get(java.util.Calendar.DATE));
                // The calendar's date string is parsed as an int and passed on as the date number
                // for the week check.
                int currentTime = Integer.parseInt(calendar.toString());

                Calendar.Scheme selectionScheme = new Calendar.Scheme();
                selectionScheme.setType(cardType);
                selectionScheme.setObj(buildAnalysisDayData(selectionTime,
                        currentTime, dietPlanBean));
                calendar.addScheme(selectionScheme);
                map.put(calendar.toString(), calendar);
            }
        }
        emitter.onNext(map);
        emitter.onComplete();
    }

    /**
     * Tabs 1 to 4 map to 1004, 2001, 4001 and 3001; tab 0 and any other value map to 3003.
     */
    private void updateCardType() {
        switch (tabPosition) {
            case 1:
                cardType = 1004;
                break;
            case 2:
                cardType = 2001;
                break;
            case 3:
                cardType = 4001;
                break;
            case 4:
                cardType = 3001;
                break;
            default:
                cardType = 3003;
                break;
        }
    }

    /**
     * Replaces the record map, then rebuilds the calorie schemes. A null bean leaves an empty map,
     * but analysisDetail is still stored. Each record's sign card, weight chart and habit lists
     * are read without a null check.
     */
    public void setAnalysisDetail(AnalysisDetailBean analysisDetailBean) {
        this.analysisDetail = analysisDetailBean;
        signCards = new HashMap<>();
        List<SignDetailItem> detailItems = allDetailItems(analysisDetailBean);
        for (SignDetailItem detailItem : detailItems) {
            HashMap<Integer, SignDetailItem.DayRecord> dayRecords = detailItem.getSignCards();
            for (Integer time : dayRecords.keySet()) {
                SignDetailItem.DayRecord records = dayRecords.get(time);
                // Days whose three lists are all empty are left out, so they never count as
                // signed.
                if (records.getSignCards().isEmpty() && records.getWeightCharts().isEmpty() && records.getHabitBeans().isEmpty())
                    continue;
                // For a time listed by more than one item, the later item wins. Food comes first
                // and habits last, so a habit record replaces a food record for the same time.
                signCards.put(time, records);
            }
        }
        refreshMonthCalorie();
    }

    /**
     * Every food, exercise, tag and habit item of the bean, in that order; empty for a null bean.
     */
    private static List<SignDetailItem> allDetailItems(AnalysisDetailBean bean) {
        List<SignDetailItem> items = new ArrayList<>();
        if (bean == null) return items;
        if (bean.getFoodDetailItems() != null) items.addAll(bean.getFoodDetailItems());
        if (bean.getExerciseDetailItems() != null) items.addAll(bean.getExerciseDetailItems());
        if (bean.getLabelDetailItems() != null) items.addAll(bean.getLabelDetailItems());
        if (bean.getHabitDetailItems() != null) items.addAll(bean.getHabitDetailItems());
        return items;
    }

    public void setProgressValues(SparseArray<String> signSparse) {
        this.progressValues = signSparse;
        refreshProgressDates();
    }

    public void previousMonth() {
        calendarView.scrollToPre(true);
    }

    public void nextMonth() {
        calendarView.scrollToNext(true);
    }

    public int getCardType() {
        return cardType;
    }

    public int getEventTime() {
        return eventTime;
    }

    /**
     * Counts the months after the one shown. With 24 pages and page 21 shown, it gives 24 − 21 − 1
     * = 2. It is 0 on the last page, or before the pager has an adapter.
     */
    public int getOffsetMonth() {
        if (calendarView.getMonthViewPager().getAdapter() == null) {
            return 0;
        }
        return calendarView.getMonthViewPager().getAdapter().getCount() - calendarView.getMonthViewPager().getCurrentItem() - 1;
    }

    /**
     * Returns isSign unchanged when it is already true, when no analysis detail is set, or when
     * cardType is neither 4001 nor 3003. Otherwise the day is signed only if the record map has
     * its date number and that date is not after today. For example, a listed day after today
     * gives false.
     */
    public boolean isSignedDate(int time, boolean isSign) {
        if (analysisDetail == null || isSign) {
            return isSign;
        }
        if (cardType != 4001
                && cardType != 3003) {
            return isSign;
        }
        if (signCards == null) {
            return isSign;
        }
        int signTime = DateUtils.toDateNum(new Date(time * 1000L));
        return signCards.containsKey(signTime) && signTime <= DateUtils.toDateNum(new Date());
    }

    public boolean isNutritionType() {
        return cardType == 1004
                || cardType == 2001;
    }

    public boolean isCombinedType() {
        return cardType == 3003;
    }

    public void setFilterFoodName(String filterFoodName) {
        filterLabel = filterFoodName;
    }

    public void setOnDaySelectedListener(DaySelectedListener daySelectedListener) {
        this.daySelectedListener = daySelectedListener;
    }

    public void setOnMonthCalorieListener(MonthCalorieListener monthCalorieListener) {
        this.monthCalorieListener = monthCalorieListener;
    }

    public void setOnPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * The card type is updated before the early return, so a tab change takes effect even when the
     * date stays the same. In that case no scroll happens and no schemes are rebuilt.
     */
    public void updateSelectedDate(int time, int tabType) {
        eventTime = time;
        tabPosition = tabType;

        updateCardType();
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000L);
        if (calendarView == null || Integer.parseInt(calendarView.getSelectedCalendar().toString()) == DateUtils.calendarToDateNum(calendar)) {
            return;
        }
        selectCalendar(calendar);
    }

    /**
     * Listeners are removed while scrolling, so the selection made by the scroll does not reach
     * onCalendarSelect. They are put back afterwards.
     */
    public void selectCalendar(java.util.Calendar calendar) {
        clearCalendarListeners();
        calendarView.scrollToCalendar(calendar.get(java.util.Calendar.YEAR),
                calendar.get(java.util.Calendar.MONTH) + 1,
                calendar.get(java.util.Calendar.DATE), false);
        setCalendarListeners();
    }

    private void setCalendarListeners() {
        // Returning true blocks selecting days from the next or previous month shown in the grid.
        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                String s = "onCalendarSelect getMonth: " + calendar.getMonth() + " day = " + calendar.getDay();
                return !calendar.isCurrentMonth();
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
            }
        });
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                Date date = new Date();
                // Date numbers are compared as strings. Days after today are ignored, and so are the
                // calendar's own selections (a listener set, a month shown), which come with isClick false.
                boolean isInRange = calendar.toString().compareTo(String.valueOf(DateUtils.toDateNum(date))) > 0;
                // With no DaySelectedListener set, a tap opens a detail screen. In either case the
                // date string is stored in ReportPageFilter.
                if (!isInRange && isClick) {
                    if (daySelectedListener == null) {
                        openDayDetail(calendar);
                    } else {
                        daySelectedListener.onDaySelected((int) (calendar.getTimeInMillis() / 1000));
                    }
                    ReportPageFilter.instance.setSelectedDate(calendar.toString());
                }
            }
        });
    }

    private void clearCalendarListeners() {
        calendarView.setOnCalendarInterceptListener(null);
        calendarView.setOnCalendarSelectListener(null);
    }

    /**
     * The combined type opens the day's weight charts, or an empty list if the day has none; other
     * types open the sign record screen with the tapped time in seconds.
     */
    private void openDayDetail(Calendar calendar) {
        if (isCombinedType()) {
            int selectionTime = (int) (DateUtils
                    .getDayStart(calendar.getTimeInMillis())
                    / 1000L);
            List<WeightChart> list = new ArrayList<>();
            // dateItems is keyed by day-start seconds, so the tapped time is moved to its day
            // start before the lookup.
            SignCardDateAdapter.SignCardDateItem item = dateItems == null ? null : dateItems.get(selectionTime);
            if (item != null && item.weightCharts != null) {
                list.addAll(item.weightCharts);
            }
            // 打开当日数据详情
            WeightDayListActivity.to(getContext(), list);
        } else {
            SignCardRecordActivity.toActivity(getContext(),
                    calendar.getTimeInMillis() / 1000);
        }
    }

}
