/*
 * Keeps one in-memory copy of a user's weight records, sign cards (meal and exercise check-ins),
 * body-girth records and target progress, and answers the record pages' day, week and range
 * queries from it. A load runs through loadItemsAndNotify: loadSignCardItems zips four database
 * queries on an io thread and merges weights and cards into one newest-first item list,
 * buildDateItems groups those items by day start into dateItems, computeTrends fills per-item
 * weight and girth changes, and onNext on the main thread stores the list in items and posts
 * refresh events. Most query methods read items, dateItems, weightChartsByDate or the other fields
 * written during that load, so they give null, 0 or empty results until a load has finished. Loads
 * start from EventBus events, weight-change callbacks and explicit calls, and a new load disposes
 * of any load still running.
 */
package com.calmedor.weightrecord.ui.sign;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.AppEvents;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.SearchDietResponse;
import com.calmedor.weightrecord.common.bean.DayCountSummary;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.BodyGirthDao;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.SignCardDao;
import com.calmedor.weightrecord.db.UserTargetProgress;
import com.calmedor.weightrecord.db.UserTargetProgressDao;
import com.calmedor.weightrecord.db.WeightChangeManager;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.repository.AnalysisStatistics;
import com.calmedor.weightrecord.repository.TargetDaysCalculator;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.adapter.SignCardDateAdapter;
import com.calmedor.weightrecord.ui.me.SettingManager;
import com.calmedor.weightrecord.util.DateUtil;
import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.fenvatia.library.util.ResultCallback;

/**
 *签卡数据管理类
 *
 */
public class SignCardManager implements WeightChangeManager.WeightChangeListener {
    private Context appContext;
    /**
     * The merged list from the last successful load, newest first; null until the first onNext.
     * The day and week queries walk it from the front and stop at the first item older than what
     * they want, so they depend on that order.
     */
    private List<SignCardItem> items;
    /**
     * One entry per calendar day that has any record, keyed by the day's local start in epoch
     * seconds and built by buildDateItems. SparseArray keeps keys ascending, so index 0 is the
     * oldest day; the binary searches and the forward scans below depend on that.
     */
    private SparseArray<SignCardDateAdapter.SignCardDateItem> dateItems;
    /**
     * Target progress rows of the user, kept from the last load and read by computeTrends.
     */
    private ArrayList<UserTargetProgress> targetProgresses;
    /**
     * Sign cards as returned by the query, newest first as the merge expects; parseAnswers has
     * already expanded their question JSON into fields.
     */
    private List<SignCard> signCards;
    private List<WeightChart> weightCharts;
    /**
     * Read newest first: getLatestBodyGirth takes index 0 and getWaistGirthsSince stops at the
     * first older record.
     */
    private List<BodyGirth> bodyGirths;
    /**
     * Weight records grouped by their date number, in merge order, so newest first within a day;
     * computeTrends looks up earlier days here and getWeightRange reads the first and last keys.
     */
    private SparseArray<List<WeightChart>> weightChartsByDate;
    /**
     * Weight records whose fat value is positive, newest first, each added once.
     */
    private List<WeightChart> fatWeightCharts;
    /**
     * Day counts per kind of record (weight, breakfast, lunch, dinner, snack, exercise, body
     * girth) from the last load.
     */
    private DayCountSummary stats;
    /**
     * Number of distinct days met while walking the merged list; starts at 1 because the first
     * item's day counts, so it stays 1 even with no records.
     */
    private int signDayCount = 1;
    private int chartDayCount;
    /**
     * Week number set by buildDateItems: the week of the date five years back, or of the oldest
     * item when that is older.
     */
    private int weekNum;
    /**
     * Observer of the load in flight; replaced on every load and disposed first, so only the
     * newest load delivers to onNext.
     */
    private DisposableObserver disposable;
    /**
     * True from the start of a load until its onNext or onError has run.
     */
    private boolean refreshing;
    /**
     * -1 means unset; changeWeight points it at the start of the changed record's day, with vpType
     * set to 1000.
     */
    private int vpDateTime = -1;
    private int vpType = -1;

    private SignCardManager(Context context) {
        appContext = context;
        EventBus.getDefault().register(this);
        WeightChangeManager.getInstance().addListener(this);
    }

    /**
     * Uses the application context held by MainApplication, so callers need no context of their
     * own.
     */
    public static SignCardManager getInstance() {
        return getInstance(MainApplication.mContext);
    }

    public static SignCardManager instance;

    /**
     * Double-checked creation: the unlocked check returns an existing instance quickly, and the
     * check inside the lock stops two threads from each building one. The context is used only by
     * the call that creates the instance; later calls ignore it.
     */
    public static SignCardManager getInstance(Context context) {
        if (instance != null) return instance;
        if (instance == null) {
            synchronized (SignCardManager.class) {
                if (instance == null)
                    instance = new SignCardManager(context);
            }
        }
        return instance;
    }

    /**
     * Returns newer's weight minus the weight of the record in olderList whose time of day is
     * closest to newer's, and stores that record on signCardItem. When newer has a non-empty tag
     * and some older record has the same tag, only those are compared; otherwise all are. A record
     * whose update time is on another day than its record time counts as 23:59:59 of its record
     * day. Example: newer 60.0 at 08:10, untagged records 60.4 at 07:50 and 61.0 at 21:00: gaps 20
     * minutes and 12 h 50 min, so the result is -0.4 against the 07:50 record.
     */
    private float calcWeightDelta(final WeightChart newer, final List<WeightChart> olderList, SignCardItem signCardItem) {
        // Value returned when nothing can be compared; the item is then left untouched, since the
        // early return comes before setHasSamTag.
        float res = -2.1474836E9F;
        if (olderList == null || olderList.size() == 0 || newer == null) {
            return res;
        }
        int size = olderList.size();
        Calendar olderCalendar = Calendar.getInstance();
        Calendar newerCalendar = Calendar.getInstance();
        boolean hasSameTag = false;
        // Smallest time-of-day gap found so far; the strict comparison keeps the first of two
        // equal gaps.
        long shortTime = Long.MAX_VALUE;
        if (StringUtils.isNotNullOrEmpty(newer.getTagName())) {
            for (int j = 0; j < size; j++) {
                WeightChart older = olderList.get(j);
                if (newer.getTagName().equals(older.getTagName())) {
                    hasSameTag = true;
                    // A record whose update time falls on another day than its record time is
                    // placed at the last second of its record day instead of at its update time.
                    if (!DateUtil.isSameDay(older.getUpdateTime(), older.getTime())) {
                        olderCalendar.setTime(older.getTime());
                        olderCalendar.set(Calendar.HOUR_OF_DAY, 23);
                        olderCalendar.set(Calendar.MINUTE, 59);
                        olderCalendar.set(Calendar.SECOND, 59);
                    } else {
                        olderCalendar.setTime(older.getUpdateTime());
                    }

                    if (!DateUtil.isSameDay(newer.getUpdateTime(), newer.getTime())) {
                        newerCalendar.setTime(newer.getTime());
                        newerCalendar.set(Calendar.HOUR_OF_DAY, 23);
                        newerCalendar.set(Calendar.MINUTE, 59);
                        newerCalendar.set(Calendar.SECOND, 59);
                        // Moving newerCalendar onto olderCalendar's year, month and date leaves only the
                        // time of day in the difference; the dates themselves never count.
                        newerCalendar.set(Calendar.YEAR, olderCalendar.get(Calendar.YEAR));
                        newerCalendar.set(Calendar.MONTH, olderCalendar.get(Calendar.MONTH));
                        newerCalendar.set(Calendar.DATE, olderCalendar.get(Calendar.DATE));
                    } else {
                        newerCalendar.setTime(newer.getUpdateTime());
                        newerCalendar.set(Calendar.YEAR, olderCalendar.get(Calendar.YEAR));
                        newerCalendar.set(Calendar.MONTH, olderCalendar.get(Calendar.MONTH));
                        newerCalendar.set(Calendar.DATE, olderCalendar.get(Calendar.DATE));
                    }

                    // Both calendars now share a date, so this is a pure time-of-day gap and can
                    // be negative; Math.abs compares size only.
                    long dis = newerCalendar.getTimeInMillis() - olderCalendar.getTimeInMillis();

                    if (Math.abs(dis) < shortTime) {
                        res = newer.getWeight() - older.getWeight();
                        signCardItem.setCompareWeightChart(older);
                        shortTime = Math.abs(dis);
                    }
                }
            }
        }
        // Set even when the tag is empty, in which case it is false and the loop below compares
        // every record.
        signCardItem.setHasSamTag(hasSameTag);

        // Fallback over every earlier record, with the same time rules as the tagged pass.
        if (!hasSameTag) {
            for (int j = 0; j < size; j++) {
                WeightChart older = olderList.get(j);
                if (!DateUtil.isSameDay(older.getUpdateTime(), older.getTime())) {
                    olderCalendar.setTime(older.getTime());
                    olderCalendar.set(Calendar.HOUR_OF_DAY, 23);
                    olderCalendar.set(Calendar.MINUTE, 59);
                    olderCalendar.set(Calendar.SECOND, 59);
                } else {
                    olderCalendar.setTime(older.getUpdateTime());
                }

                if (!DateUtil.isSameDay(newer.getUpdateTime(), newer.getTime())) {
                    newerCalendar.setTime(newer.getTime());
                    newerCalendar.set(Calendar.HOUR_OF_DAY, 23);
                    newerCalendar.set(Calendar.MINUTE, 59);
                    newerCalendar.set(Calendar.SECOND, 59);
                    newerCalendar.set(Calendar.YEAR, olderCalendar.get(Calendar.YEAR));
                    newerCalendar.set(Calendar.MONTH, olderCalendar.get(Calendar.MONTH));
                    newerCalendar.set(Calendar.DATE, olderCalendar.get(Calendar.DATE));
                } else {
                    newerCalendar.setTime(newer.getUpdateTime());
                    newerCalendar.set(Calendar.YEAR, olderCalendar.get(Calendar.YEAR));
                    newerCalendar.set(Calendar.MONTH, olderCalendar.get(Calendar.MONTH));
                    newerCalendar.set(Calendar.DATE, olderCalendar.get(Calendar.DATE));
                }
                long dis = newerCalendar.getTimeInMillis() - olderCalendar.getTimeInMillis();
                if (Math.abs(dis) < shortTime) {
                    res = newer.getWeight() - older.getWeight();
                    signCardItem.setCompareWeightChart(older);
                    shortTime = Math.abs(dis);
                }
            }
        }
        return res;

    }

    /**
     * Walks items from the end (oldest) to the front (newest) so each girth record is compared
     * with the one before it in time and each weight item can search back toward the oldest
     * weighing day. Runs in the load's map step on the io thread, after loadSignCardItems has set
     * weightChartsByDate and targetProgresses, which it reads. Writes only onto the items:
     * changes, statuses and compare records.
     */
    private void computeTrends(List<SignCardItem> items) {
        int size = items.size();
        Calendar calendar = Calendar.getInstance();
        Float initW = UserAccountManager.getInstance().getInitialWeight();
        // Earliest weighing date number seen so far; walking oldest first, it is fixed by the
        // first weight item and bounds the backward day search.
        int minDateNum = 0;
        // Last positive value of each measure in time order; 0 means none yet, which yields status
        // 4 for the next one.
        float bust = 0, waist = 0, hip = 0, upper = 0, thigh = 0, calf = 0;
        for (int i = size - 1; i >= 0; i--) {
            SignCardItem item = items.get(i);
            if (item.getItemType() == 3002) {
                BodyGirth girth = item.getBodyGirth();
                if (girth != null) {
                    // per measure: 0 none, 1 up, 2 down, 4 first record, 5 unchanged
                    int[] results = new int[6];
                    // Only a present and positive value counts; a missing or zero bust leaves
                    // results[0] at 0 and keeps the earlier bust as base for the next record.
                    // Example: bust 90 then 89 sets the change to -1 and results[0] to 2.
                    if (girth.getBust() != null && girth.getBust() > 0) {
                        if (bust > 0) {
                            item.setBushChange(girth.getBust() - bust);
                            results[0] = item.getBushChange() == 0 ? 5 : (item.getBushChange() > 0 ? 1 : 2);
                        } else {
                            results[0] = 4;
                        }
                        bust = girth.getBust();
                    }
                    if (girth.getWaist() != null && girth.getWaist() > 0) {
                        if (waist > 0) {
                            item.setWaistChange(girth.getWaist() - waist);
                            results[1] = item.getWaistChange() == 0 ? 5 : (item.getWaistChange() > 0 ? 1 : 2);
                        } else {
                            results[1] = 4;
                        }
                        waist = girth.getWaist();
                    }
                    if (girth.getHipline() != null && girth.getHipline() > 0) {
                        if (hip > 0) {
                            item.setHiplineChange(girth.getHipline() - hip);
                            results[2] = item.getHiplineChange() == 0 ? 5 : (item.getHiplineChange() > 0 ? 1 : 2);
                        } else {
                            results[2] = 4;
                        }
                        hip = girth.getHipline();
                    }
                    if (girth.getUpperGirth() != null && girth.getUpperGirth() > 0) {
                        if (upper > 0) {
                            item.setUpperChange(girth.getUpperGirth() - upper);
                            results[3] = item.getUpperChange() == 0 ? 5 : (item.getUpperChange() > 0 ? 1 : 2);
                        } else {
                            results[3] = 4;
                        }
                        upper = girth.getUpperGirth();
                    }
                    if (girth.getThighGirth() != null && girth.getThighGirth() > 0) {
                        if (thigh > 0) {
                            item.setThighChange(girth.getThighGirth() - thigh);
                            results[4] = item.getThighChange() == 0 ? 5 : (item.getThighChange() > 0 ? 1 : 2);
                        } else {
                            results[4] = 4;
                        }
                        thigh = girth.getThighGirth();
                    }
                    if (girth.getCalfGirth() != null && girth.getCalfGirth() > 0) {
                        if (calf > 0) {
                            item.setCalfChange(girth.getCalfGirth() - calf);
                            results[5] = item.getCalfChange() == 0 ? 5 : (item.getCalfChange() > 0 ? 1 : 2);
                        } else {
                            results[5] = 4;
                        }
                        calf = girth.getCalfGirth();
                    }

                    // overall status: 3 when some measures went up and others down
                    int res = 5;
                    // A 4 anywhere wins at once; 0 and 5 are skipped; a 1 together with a 2 gives
                    // 3, which then sticks. Example: results {1,0,2,5,0,0} turns res from 5 to 1
                    // at k=0, then to 3 at k=2. All 0 or 5 leaves 5.
                    for (int k = 0; k < 6; k++) {
                        if (results[k] == 4) {
                            res = 4;
                            break;
                        } else {
                            if (results[k] == 0 || res == 3 || results[k] == 5)
                                continue;
                            if ((results[k] == 1 && res == 2) || (results[k] == 2 && res == 1)) {
                                res = 3;
                            } else {
                                res = results[k];
                            }
                        }
                    }
                    item.setBodyGirthStatus(res);
                }
            } else if (item.getItemType() == 1000) {
                // recordTime is whole seconds, so the calendar lands on the record's own day.
                calendar.setTimeInMillis(item.getRecordTime() * 1000L);
                WeightChart weightChart = item.getWeightChart();
                if (weightChart != null) {
                    int targetDateNum = DateUtil.calendarToDateNum(calendar);
                    if (minDateNum == 0 || targetDateNum < minDateNum) {
                        minDateNum = targetDateNum;
                    }
                    // Keeps the lower bound at 20000000 or above, so the backward walk below has a
                    // fixed end.
                    if (minDateNum < 20000000) {
                        minDateNum = 20000000;
                    }

                    // Steps back one calendar day at a time from the item's day until a day with
                    // weight records is found or minDateNum is reached. The oldest weighing day
                    // starts at minDateNum and gets no change. Example: records on day D and D-2
                    // only: D-1 has none, D-2 does, so the item's change is taken against D-2's
                    // records and D-2 becomes its change date.
                    while (true) {
                        if (targetDateNum > minDateNum) {
                            calendar.add(Calendar.DAY_OF_MONTH, -1);
                            targetDateNum = DateUtil.calendarToDateNum(calendar);

                            if (weightChartsByDate.get(targetDateNum) != null) {
                                item.setDayWeightChange(calcWeightDelta(weightChart, weightChartsByDate.get(targetDateNum), item));
                                item.setDayWeightChangeDate(DateUtil.toDate(targetDateNum));
                                break;
                            } else {
                                continue;
                            }

                        } else {
                            break;
                        }
                    }
                    if (targetProgresses != null && targetProgresses.size() > 0 && initW != null && initW > 0) {
                        int progresseSize = targetProgresses.size();
                        for (int k = 0; k < progresseSize; k++) {
                            UserTargetProgress progress = targetProgresses.get(k);
                            if (progress.getWeightTimestamp() != null && weightChart.getUpdateTime() != null &&
                                    (weightChart.getUpdateTime().getTime() / 1000 == progress.getWeightTimestamp().intValue())) {
                                int date = weightChart.getDateNum();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds dateItems from scratch, walking items oldest to newest and merging every item into
     * the entry of its day start (item.getDateTime()). A day keeps its lowest weight as
     * getWeightChart, with ties kept by the older record, and all its weights in addWeightChart
     * order, oldest first. The newest girth of the day wins because later items overwrite it; sign
     * cards are appended oldest first. Also sets the weekNum field.
     */
    private void buildDateItems(List<SignCardItem> items) {
        if (items == null) return;
        dateItems = new SparseArray<>();
        int firstDay;
        int afternNum;
        // Day start of the date 5*365 days before today; leap days are not added.
        afternNum = DateUtil.minusDaysUnix(5 * 365, DateUtil.getDayStartUnix(System.currentTimeMillis()));
        firstDay = afternNum;
        int weekNum = ViewUtil.getWeekNumByDate(new Date(firstDay * 1000L));
        if (items.size() > 0) {
            // The last item is the oldest, since items are newest first.
            SignCardItem first = items.get(items.size() - 1);
            if (DateUtil.getDayStartUnix(first.getRecordTime() * 1000L) < afternNum) {
                weekNum = ViewUtil.getWeekNumByDate(new Date(first.getRecordTime() * 1000L));
            }
        }
        this.weekNum = weekNum;
        for (int i = items.size() - 1; i >= 0; i--) {
            SignCardItem item = items.get(i);
            // dateTime was set during the merge to the local start of the record's day in seconds,
            // which is the key every lookup rebuilds.
            int datetime = (int) item.getDateTime();
            SignCardDateAdapter.SignCardDateItem dateItem = dateItems.get(datetime);
            if (dateItem == null) {
                dateItem = new SignCardDateAdapter.SignCardDateItem();
            }
            dateItem.setDateTime(datetime);
            if (item.getItemType() == 1000) {
                if (item.getWeightChart() != null &&
                        (dateItem.getWeightChart() == null
                                || (dateItem.getWeightChart() != null && dateItem.getWeightChart().getWeight() > item.getWeightChart().getWeight())))
                    dateItem.setWeightChart(item.getWeightChart());
                dateItem.addWeightChart(item.getWeightChart());
            } else if (item.getItemType() == 3002) {
                if (item.getBodyGirth() != null)
                    dateItem.setBodyGirth(item.getBodyGirth());
            } else {
                if (item.getSignCard() != null) {
                    List<SignCard> signs = dateItem.getSignCards();
                    if (signs == null)
                        signs = new ArrayList<>();
                    signs.add(item.getSignCard());
                    dateItem.setSignCards(signs);
                }
            }
            dateItems.put(datetime, dateItem);
        }
    }

    /**
     * Expands the JSON question list stored in userSignCardQuestions into the card's own fields,
     * then sets that string to null so a later call on the same card does nothing. Handled types:
     * 1002 satiety and 1003 duration from the first option, 1005 foods, 1006 exercises and 1007
     * images from all options; any other type is ignored. Foods, exercises and images are written
     * back as JSON arrays, or null when the question has no options.
     */
    private void parseAnswers(SignCard signCard) {
        if (!TextUtils.isEmpty(signCard.getUserSignCardQuestions())) {
            List<SignCard.SignCardQuestion> questions = JSON.parseArray(signCard.getUserSignCardQuestions(), SignCard.SignCardQuestion.class);
            for (SignCard.SignCardQuestion question : questions) {
                int type = question.getQuestionType();
                switch (type) {
                    case 1002:
                        // Reads only the first option of the question.
                        SignCard.SignCardOption signCardOption = question.getUserSignCardOptions().get(0);
                        signCard.setSatiety(signCardOption.getValue());
                        break;
                    case 1003:
                        SignCard.SignCardOption durationOption = question.getUserSignCardOptions().get(0);
                        String data = durationOption.getValue();
                        // Keeps the text before the first 分钟 marker, so "30分钟" becomes "30"; a
                        // value without the marker is kept whole.
                        if (!data.contains("分钟")) {
                            signCard.setDuration(data);
                        } else {
                            signCard.setDuration(data.substring(0, data.indexOf("分钟")));
                        }
                        break;
                    case 1005:
                        List<SignCard.SignCardOption> foodOptions = question.getUserSignCardOptions();
                        List<SignCard.UserSignCardFood> foods = new ArrayList<>();
                        for (SignCard.SignCardOption foodOption : foodOptions) {
                            SignCard.UserSignCardFood food = new SignCard.UserSignCardFood();
                            food.setFoodName(foodOption.getValue());
                            // Each option's param holds a Quantifier as JSON giving unit and
                            // count; a null count becomes 0.
                            SearchDietResponse.Quantifier quantifier = JSON.parseObject(foodOption.getParam(), SearchDietResponse.Quantifier.class);
                            food.setUnit(quantifier.getUnit());
                            food.setCount(quantifier.getCount() == null ? 0.0F : quantifier.getCount().floatValue());
                            foods.add(food);
                        }
                        if (foods.size() > 0) {
                            signCard.setFoods(JSON.toJSONString(foods));
                        } else {
                            signCard.setFoods(null);
                        }
                        break;
                    case 1006:
                        List<SignCard.SignCardOption> exerciseOptions = question.getUserSignCardOptions();
                        List<SignCard.UserSignCardExercise> exercises = new ArrayList<>();
                        for (SignCard.SignCardOption exerciseOption : exerciseOptions) {
                            SignCard.UserSignCardExercise exercise = new SignCard.UserSignCardExercise();
                            exercise.setExerciseName(exerciseOption.getValue());
                            SearchDietResponse.Quantifier quantifier = JSON.parseObject(exerciseOption.getParam(), SearchDietResponse.Quantifier.class);
                            exercise.setUnit(quantifier.getUnit());
                            exercise.setCount(quantifier.getCount() == null ? 0.0F : quantifier.getCount().floatValue());
                            // A null multiple becomes 0.
                            exercise.setMultiple(quantifier.getMultiple() == null ? 0 : quantifier.getMultiple().intValue());
                            exercises.add(exercise);
                        }
                        if (exercises.size() > 0) {
                            signCard.setExercises(JSON.toJSONString(exercises));
                        } else {
                            signCard.setExercises(null);
                        }
                        break;
                    case 1007:
                        List<SignCard.SignCardOption> imageOptions = question.getUserSignCardOptions();
                        List<String> images = new ArrayList<>();
                        for (SignCard.SignCardOption imageOption : imageOptions) {
                            images.add(imageOption.getValue());
                        }
                        if (images.size() > 0) {
                            signCard.setImages(JSON.toJSONString(images));
                        } else {
                            signCard.setImages(null);
                        }
                        break;
                }
            }
            signCard.setUserSignCardQuestions(null);
        }
    }

    /**
     * Item of type 107 that the grouping methods place after groups.
     */
    public SignCardItem newSeparatorItem() {
        SignCardItem signCardItem = new SignCardItem();
        signCardItem.setItemType(107);
        return signCardItem;
    }

    /**
     * Item of type 106 that heads a group: the group's type goes into subViewItemType and the
     * splicing flag into needSplicing.
     */
    public SignCardItem newHeaderItem(int itemType, boolean result) {
        SignCardItem signCardItem = new SignCardItem();
        signCardItem.setSubViewItemType(itemType);
        signCardItem.setItemType(106);
        signCardItem.setNeedSplicing(result);
        return signCardItem;
    }


    /**
     * Scan direction for findNearestWeight, kept between calls: a pos of -1 switches it to
     * forward, and getWeightAt sets it back to backward before every search.
     */
    boolean scanBackward = true;

    /**
     * Returns the lowest weight of the nearest day at or from index pos in dateItems that has a
     * weight, stepping to lower indexes (older days) while scanBackward is true and to higher ones
     * otherwise; 0 once the index passes the end. With pos -1 it starts at start+1 and scans
     * forward. Example: days at indexes 0 to 3 with weights only on 0 and 3; getWeightAt landing
     * on 2 checks 2, then 1, then returns the weight of 0.
     */
    public float findNearestWeight(int start, int pos) {
        if(pos==-1){
            pos = start+1;
            scanBackward = false;
        }
        if (pos >= dateItems.size())
            return 0;
        int dateTime = dateItems.keyAt(pos);
        // Keys are day starts in epoch seconds; a non-positive key yields 0.
        if (dateTime <= 0) return 0;
        if (dateItems.get(dateTime) == null) return 0;
        SignCardDateAdapter.SignCardDateItem dateItem = dateItems.get(dateTime);
        if (dateItem == null || dateItem.getWeightChart() == null) {
            if (scanBackward) {
                pos--;
            } else {
                pos++;
            }
            return findNearestWeight(start, pos);
        }
        return dateItem.getWeightChart().getWeight();
    }

    /**
     * Builds the load: zip waits for the weight, sign card, target progress and girth queries and
     * merges them in apply. Weights and cards both arrive newest first; each pass emits whichever
     * head is later, a weight winning ties, and advances that list, so the merged list is newest
     * first too. Alongside the list it counts stats and writes the raw lists and derived
     * collections into this manager's fields, on whatever thread the zip runs on.
     */
    public Observable<List<SignCardItem>> loadSignCardItems() {
        TargetDaysCalculator targetDaysCalculator = new TargetDaysCalculator();
        SignCardDao signCardDao = targetDaysCalculator.getDao(MainApplication.mContext, SignCardDao.class);
        BodyGirthDao bodyGirthDao = targetDaysCalculator.getDao(MainApplication.mContext, BodyGirthDao.class);
        UserTargetProgressDao userTargetProgressDao = targetDaysCalculator.getDao(MainApplication.mContext, UserTargetProgressDao.class);
        // The sign card, progress and girth queries are filtered by this user id.
        int userId = UserAccountManager.getInstance().getUserId();
        return Observable.zip(targetDaysCalculator.queryAllCharts(),
                signCardDao.queryAllSignCards(userId), userTargetProgressDao.queryByUserId(userId), bodyGirthDao.queryAllBodyGirths(userId),
                new Function4<List<WeightChart>, List<SignCard>,
                        List<UserTargetProgress>, List<BodyGirth>, List<SignCardItem>>() {
                    @Override
                    public List<SignCardItem> apply(List<WeightChart> weightCharts, List<SignCard> signCards,
                                                List<UserTargetProgress> userTargetProgresses,
                                                List<BodyGirth> bodyGirths) throws Exception {
                        DayCountSummary stats = new DayCountSummary();
                        List<SignCardItem> signCardItems = new ArrayList<>();
                        int weightSize = weightCharts.size();
                        int signCardSize = signCards.size();
                        // Each pass emits exactly one record, so size passes consume both lists.
                        int size = weightSize + signCardSize;
                        int lastWeightDate = 0;
                        int lastBreakfastDate = 0;
                        int lastDinnerDate = 0;
                        int lastLunchDate = 0;
                        int lastExerciseDate = 0;
                        int lastSnackDate = 0;
                        Date lastDay = null;
                        int chartDayCount = 0;
                        // Counts day changes between consecutive items on top of the first day.
                        int signDayCount = 1;
                        SparseArray<List<WeightChart>> weightChartsByDate = new SparseArray<>();
                        int progressSize = userTargetProgresses.size();
                        // A progress row's target weight is stored on the item only when it
                        // differs from this preference.
                        float targetWeight = AppPreferences.getTargetWeight();
                        List<WeightChart> fatWeightCharts = new ArrayList<>();
                        Calendar calendar = Calendar.getInstance();
                        int weightIndex = 0, signCardIndex = 0;
                        for (int i = 0; i < size; i++) {
                            SignCardItem item = new SignCardItem();
                            WeightChart weightChart = weightIndex >= weightSize ? null : weightCharts.get(weightIndex);
                            SignCard signCard = signCardIndex >= signCardSize ? null : signCards.get(signCardIndex);

                            // A weight stays at the head for several passes while cards are
                            // emitted, so the identity check against the last entry adds it only
                            // once.
                            if (weightChart != null && weightChart.getFat() != null && weightChart.getFat() > 0
                                    && (fatWeightCharts.isEmpty() || fatWeightCharts.get(fatWeightCharts.size() - 1) != weightChart)) {
                                fatWeightCharts.add(weightChart);
                            }
                            // Counts distinct weighing days; records of one date number must sit
                            // next to each other, which the newest-first order gives.
                            if (weightChart != null && weightChart.getDateNum() != lastWeightDate) {
                                chartDayCount++;
                                stats.weightDays = chartDayCount;
                                lastWeightDate = weightChart.getDateNum();
                            }
                            Date weightDate = null;
                            boolean isEarly = false;
                            // A record updated on another day than its record time is placed at
                            // its record time and flagged, so its rank time is moved later below.
                            if (weightChart != null && !DateUtil.isSameDay(weightChart.getUpdateTime(), weightChart.getTime())) {
                                weightDate = weightChart.getTime();
                                isEarly = true;
                            } else if (weightChart != null) {
                                weightDate = weightChart.getUpdateTime();
                            }

                            Date signDate = signCard == null ? null : new Date(signCard.getEventTime() * 1000L);
                            // A card at the head is examined again on each pass until it is
                            // emitted; parseAnswers has then cleared its questions and the
                            // last-date checks see the same date, so repeats change no count.
                            if (signCard != null) {
                                parseAnswers(signCard);
                                if (signCard.getCardType() == 2001) {
                                    // Counts distinct dates per card type. This relies on cards of
                                    // the same date being adjacent in the newest-first order. 2001
                                    // counts toward exerciseDays, 1001 breakfastDays, 1003
                                    // dinnerDays, 1002 lunchDays, and every other (added meal)
                                    // type snackDays.
                                    if (DateUtil.dateToDateNum(signDate) != lastExerciseDate) {
                                        stats.exerciseDays++;
                                        lastExerciseDate = DateUtil.dateToDateNum(signDate);
                                    }
                                } else if (signCard.getCardType() == 1001) {
                                    if (DateUtil.dateToDateNum(signDate) != lastBreakfastDate) {
                                        stats.breakfastDays++;
                                        lastBreakfastDate = DateUtil.dateToDateNum(signDate);
                                    }
                                } else if (signCard.getCardType() == 1003) {
                                    if (DateUtil.dateToDateNum(signDate) != lastDinnerDate) {
                                        stats.dinnerDays++;
                                        lastDinnerDate = DateUtil.dateToDateNum(signDate);
                                    }
                                } else if (signCard.getCardType() == 1002) {
                                    if (DateUtil.dateToDateNum(signDate) != lastLunchDate) {
                                        stats.lunchDays++;
                                        lastLunchDate = DateUtil.dateToDateNum(signDate);
                                    }
                                } else {
                                    if (DateUtil.dateToDateNum(signDate) != lastSnackDate) {
                                        stats.snackDays++;
                                        lastSnackDate = DateUtil.dateToDateNum(signDate);
                                    }
                                }
                            }

                            // Both heads are used up; with size equal to the sum of both lists
                            // this is not reached in a normal pass.
                            if (weightDate == null && signDate == null) {
                                break;
                            } else if ((weightDate == null ? 0 : weightDate.getTime()) >= (signDate == null ? 0 : signDate.getTime())) {
                                item.setWeightChart(weightChart);
                                item.setRecordTime(weightDate.getTime() / 1000);
                                item.setItemType(1000);
                                if (isEarly) {
                                    // Ranks the record 86399 seconds (one second short of a day)
                                    // after its record time. Example: record time 1000 gives rank
                                    // time 87399 while recordTime stays 1000.
                                    item.setRankTime(weightDate.getTime() / 1000 + (24 * 60 * 60 - 1));
                                } else {
                                    item.setRankTime(weightDate.getTime() / 1000);
                                }
                                // A progress row belongs to this weight when its timestamp equals
                                // the weight's update time in seconds; the item gets its progress,
                                // and the row gets a link back to the weight record.
                                for (int j = 0; j < progressSize; j++) {
                                    UserTargetProgress progress = userTargetProgresses.get(j);
                                    if (progress.getWeightTimestamp() != null && weightChart.getUpdateTime() != null &&
                                            (weightChart.getUpdateTime().getTime() / 1000 == progress.getWeightTimestamp().intValue())) {
                                        item.setTargetProgress(progress.getProgress());
                                        if (targetWeight != progress.getTargetWeight().floatValue()) {
                                            item.setTargetWeight(progress.getTargetWeight());
                                        }
                                        progress.setWeightChart(weightChart);
                                    }
                                }
                                weightIndex++;
                                // Groups the emitted weight by date number, newest first within a
                                // day.
                                if (weightChartsByDate.get(weightChart.getDateNum()) != null) {
                                    weightChartsByDate.get(weightChart.getDateNum()).add(weightChart);
                                } else {
                                    List<WeightChart> charts = new ArrayList<>();
                                    charts.add(weightChart);
                                    weightChartsByDate.put(weightChart.getDateNum(), charts);
                                }
                            } else {
                                item.setSignCard(signCard);
                                item.setRecordTime(signDate.getTime() / 1000);
                                item.setRankTime(signDate.getTime() / 1000);
                                item.setItemType(signCard.getCardType());
                                signCardIndex++;
                            }
                            // Clears hour, minute and second; milliseconds are already 0 because
                            // recordTime is whole seconds, so dateTime is exactly the day's start
                            // and matches the dateItems keys.
                            calendar.setTimeInMillis(item.getRecordTime() * 1000L);
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            item.setDateTime((int) (calendar.getTimeInMillis() / 1000));
                            Date itemDay = calendar.getTime();
                            // Each change of day between consecutive items adds one, so items over
                            // three distinct runs of days give 3.
                            if (lastDay != null && !DateUtil.isSameDay(lastDay, itemDay)) {
                                signDayCount++;
                            }
                            lastDay = calendar.getTime();
                            signCardItems.add(item);
                        }
                        // Fields change here on the load's thread, before onNext replaces items on
                        // the main thread.
                        SignCardManager.this.weightCharts = weightCharts;
                        SignCardManager.this.signCards = signCards;
                        SignCardManager.this.bodyGirths = bodyGirths;
                        SignCardManager.this.chartDayCount = chartDayCount;
                        SignCardManager.this.signDayCount = signDayCount;
                        SignCardManager.this.weightChartsByDate = weightChartsByDate;
                        SignCardManager.this.fatWeightCharts = fatWeightCharts;
                        // Body-girth records count once per date.
                        java.util.Set<Integer> girthDates = new java.util.HashSet<>();
                        for (BodyGirth girth : bodyGirths) {
                            if (girth.getDatenum() != null) girthDates.add(girth.getDatenum());
                        }
                        stats.bodyGirthDays = girthDates.size();
                        SignCardManager.this.targetProgresses = (ArrayList<UserTargetProgress>) userTargetProgresses;
                        SignCardManager.this.stats = stats;
                        return signCardItems;
                    }
                });
    }

    /**
     * Walks items newest first and, each time the day changes, appends the finished day's groups
     * in the order weight, girth, diet, exercise, leaving out kinds whose flag is false. Items are
     * inserted at the front of their group, so each group comes out oldest first while days come
     * out newest first. The first emitted item of each day is flagged as day-first; every other
     * item has the flag cleared.
     */
    @Deprecated
    public List<SignCardItem> splitByTypes(boolean weight,boolean diet,boolean exercise,boolean bodyGirth) {
        if (items == null) return null;
        int size = items.size();
        List<SignCardItem> weightItems = new ArrayList<>();
        List<SignCardItem> dietItems = new ArrayList<>();
        List<SignCardItem> exerciseItems = new ArrayList<>();
        List<SignCardItem> bodyGirthItems = new ArrayList<>();
        Date lastDay = null;
        Calendar calendar = Calendar.getInstance();
        List<SignCardItem> result = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            SignCardItem item = items.get(i);
            item.setDayFirstItem(false);
            int time = (int) item.getRankTime();
            calendar.setTimeInMillis(item.getRankTime() * 1000L);
            // Days are split by rank time, so a record ranked past midnight falls into the next
            // day.
            if (lastDay != null && !DateUtil.isSameDay(lastDay, calendar.getTime())) {
                boolean hasFirst = false;
                if (weightItems.size() != 0&&weight) {
                    weightItems.get(0).setDayFirstItem(true);
                    hasFirst = true;
                    result.addAll(weightItems);
                }
                if (bodyGirthItems.size() != 0&&bodyGirth) {
                    if (!hasFirst) {
                        hasFirst = true;
                        bodyGirthItems.get(0).setDayFirstItem(true);
                    }
                    result.addAll(bodyGirthItems);
                }
                if (dietItems.size() != 0&&diet) {
                    if (!hasFirst) {
                        hasFirst = true;
                        dietItems.get(0).setDayFirstItem(true);
                    }
                    result.addAll(dietItems);
                }
                if (exerciseItems.size() != 0&&exercise) {
                    if (!hasFirst) {
                        exerciseItems.get(0).setDayFirstItem(true);
                    }
                    result.addAll(exerciseItems);
                }
                exerciseItems.clear();
                weightItems.clear();
                bodyGirthItems.clear();
                dietItems.clear();
            }
            lastDay = calendar.getTime();
            // 2001 goes to exercise, 1000 to weight, 3002 to girth, any other type to diet.
            if (item.getItemType() == 2001) {
                exerciseItems.add(0, item);
            } else if (item.getItemType() == 1000) {
                weightItems.add(0, item);
            } else if (item.getItemType() == 3002) {
                bodyGirthItems.add(0, item);
            } else {
                dietItems.add(0, item);
            }
        }
        // Flushes the last day, which no later day change would emit.
        boolean hasFirst = false;
        if (weightItems.size() != 0&&weight) {
            weightItems.get(0).setDayFirstItem(true);
            hasFirst = true;
            result.addAll(weightItems);
        }
        if (bodyGirthItems.size() != 0&&bodyGirth) {
            if (!hasFirst) {
                hasFirst = true;
                bodyGirthItems.get(0).setDayFirstItem(true);
            }
            result.addAll(bodyGirthItems);
        }
        if (dietItems.size() != 0&&diet) {
            if (!hasFirst) {
                hasFirst = true;
                dietItems.get(0).setDayFirstItem(true);
            }
            result.addAll(dietItems);
        }
        if (exerciseItems.size() != 0&&exercise) {
            if (!hasFirst) {
                exerciseItems.get(0).setDayFirstItem(true);
            }
            result.addAll(exerciseItems);
        }
        exerciseItems.clear();
        weightItems.clear();
        bodyGirthItems.clear();
        dietItems.clear();
        return result;
    }

    /**
     * Same day splitting as splitByTypes for a single kind: 1110 returns every kind through
     * splitByTypes, any of 1004 to 1007 matches all four of those types, and any other value
     * matches its own item type only. Within a day the kept items come out oldest first with the
     * oldest flagged as day-first; days come out newest first.
     */
    @Deprecated
    public List<SignCardItem> filterItemsByType(int type) {
        if (type == 1110) {
            return splitByTypes(true,true,true,true);
        }
        if (items == null) return null;
        int size = items.size();
        List<SignCardItem> dayItems = new ArrayList<>();
        Date lastDay = null;
        Calendar calendar = Calendar.getInstance();
        List<SignCardItem> result = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            SignCardItem item = items.get(i);
            boolean valid = false;
            if (type != 1004 && type != 1005 && type != 1006 && type != 1007) {
                valid = item.getItemType() == type;
            } else {
                valid = item.getItemType() == 1004 || item.getItemType() == 1005
                        || item.getItemType() == 1006 || item.getItemType() == 1007;
            }
            if (valid) {
                item.setDayFirstItem(false);
                int time = (int) item.getRankTime();
                calendar.setTimeInMillis(item.getRankTime() * 1000L);
                // Day changes are checked only between matching items, so days without a match
                // leave no gap.
                if (lastDay != null && !DateUtil.isSameDay(lastDay, calendar.getTime())) {
                    if (dayItems.size() > 0) {
                        dayItems.get(0).setDayFirstItem(true);
                        result.addAll(dayItems);
                    }
                    dayItems.clear();
                }
                lastDay = calendar.getTime();
                dayItems.add(0, item);
            }
        }
        if (dayItems.size() > 0) {
            dayItems.get(0).setDayFirstItem(true);
            result.addAll(dayItems);
            dayItems.clear();
        }
        return result;
    }

    public int getSignDayCount() {
        return signDayCount;
    }

    public DayCountSummary getStats() {
        return stats;
    }

    public List<BodyGirth> getBodyGirths() {
        return bodyGirths;
    }

    /**
     * Counts items of types 1000 to 1004, 2001 and 3002; headers (106), separators (107) and every
     * other type are not counted. A null list counts 0.
     */
    public int countRecords(List<SignCardItem> items) {
        int count = 0;
        int size = items == null ? 0 : items.size();
        for (int i = 0; i < size; i++) {
            int type = items.get(i).getItemType();
            if (type == 1004 || type == 1001
                    || type == 1002 || type == 1000
                    || type == 2001 || type == 3002
                    || type == 1003) {
                count++;
            }
        }
        return count;
    }

    /**
     * Every kind shown.
     */
    public List<SignCardItem> getDayItems(int dateTime, boolean result) {
        return getDayItemsFiltered(dateTime, result, true, true, true, true);
    }

    /**
     * Collects the items whose rank time lies in [start, end) of the local day of dateTime,
     * stopping at the first item older than start; items with rank time 0 are skipped without
     * stopping. Groups come in the order weight, diet, exercise, girth, each behind a header and
     * oldest first inside. With result true every header asks for splicing and each group gets its
     * own separator; with false only the first header does and one separator closes the list.
     * Example: result false with weights and meals gives header(1000, true), weights, header(1004,
     * false), meals, separator.
     */
    public List<SignCardItem> getDayItemsFiltered(int dateTime, boolean result, boolean showWeight, boolean
            showDiet, boolean showExercise, boolean showBody) {
        if (items == null) return null;
        int size = items.size();
        List<SignCardItem> weightItems = new ArrayList<>();
        List<SignCardItem> dietItems = new ArrayList<>();
        List<SignCardItem> exerciseItems = new ArrayList<>();
        List<SignCardItem> bodyGirthItems = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime * 1000L);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long start = calendar.getTimeInMillis() / 1000;
        calendar.add(Calendar.DATE, 1);
        long end = calendar.getTimeInMillis() / 1000;
        for (int i = 0; i < size; i++) {
            SignCardItem item = items.get(i);
            long rankTime = item.getRankTime();
            // Items are newest first, so nothing after the first older item can fall in the day.
            if (rankTime != 0 && rankTime < start) {
                break;
            }
            if (rankTime >= start && rankTime < end) {
                calendar.setTimeInMillis(item.getRankTime() * 1000L);
                if (item.getItemType() == 2001) {
                    exerciseItems.add(0, item);
                } else if (item.getItemType() == 1000) {
                    weightItems.add(0, item);
                } else if (item.getItemType() == 3002) {
                    bodyGirthItems.add(0, item);
                } else {
                    dietItems.add(0, item);
                }
            }
        }
        List<SignCardItem> groupedItems = new ArrayList<>();
        if (weightItems.size() > 0 && showWeight) {
            // The size is read before the header is added, so only the first group's header gets
            // true when result is false.
            groupedItems.add(newHeaderItem(1000, result || groupedItems.size() == 0));
            groupedItems.addAll(weightItems);
            if(result) {
                groupedItems.add(newSeparatorItem());
            }
        }
        if (dietItems.size() > 0 && showDiet) {
            groupedItems.add(newHeaderItem(1004, result || groupedItems.size() == 0));
            groupedItems.addAll(dietItems);
            if(result) {
                groupedItems.add(newSeparatorItem());
            }
        }
        if (exerciseItems.size() > 0 && showExercise) {
            groupedItems.add(newHeaderItem(2001, result || groupedItems.size() == 0));
            groupedItems.addAll(exerciseItems);
            if(result) {
                groupedItems.add(newSeparatorItem());
            }
        }
        if (bodyGirthItems.size() > 0 && showBody) {
            groupedItems.add(newHeaderItem(3002, result || groupedItems.size() == 0));
            groupedItems.addAll(bodyGirthItems);
            if(result) {
                groupedItems.add(newSeparatorItem());
            }
        }
        if (groupedItems.size() > 0 && !result) {
            groupedItems.add(newSeparatorItem());
        }
        return groupedItems;
    }
    /**
     * Groups the items of the newest day only, the day of the first item by rank time, stopping at
     * the first item of another day. Unlike getDayItemsFiltered the order is diet, exercise,
     * weight, girth and every kind is shown; header and separator rules are the same.
     */
    public List<SignCardItem> getLatestDayItems(boolean result) {
        if (items == null) return null;
        int size = items.size();
        List<SignCardItem> weightItems = new ArrayList<>();
        List<SignCardItem> dietItems = new ArrayList<>();
        List<SignCardItem> exerciseItems = new ArrayList<>();
        List<SignCardItem> bodyGirthItems = new ArrayList<>();
        Date lastDay = null;
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < size; i++) {
            SignCardItem item = items.get(i);
            int time = (int) item.getRankTime();
            calendar.setTimeInMillis(item.getRankTime() * 1000L);
            if (lastDay != null && !DateUtil.isSameDay(lastDay, calendar.getTime())) {
                break;
            }
            lastDay = calendar.getTime();
            if (item.getItemType() == 2001) {
                exerciseItems.add(0, item);
            } else if (item.getItemType() == 1000) {
                weightItems.add(0, item);
            } else if (item.getItemType() == 3002) {
                bodyGirthItems.add(0, item);
            } else {
                dietItems.add(0, item);
            }
        }
        List<SignCardItem> groupedItems = new ArrayList<>();
        if (dietItems.size() > 0) {
            groupedItems.add(newHeaderItem(1004, result || groupedItems.size() == 0));
            groupedItems.addAll(dietItems);
            if(result) {
                groupedItems.add(newSeparatorItem());
            }
        }
        if (exerciseItems.size() > 0) {
            groupedItems.add(newHeaderItem(2001, result || groupedItems.size() == 0));
            groupedItems.addAll(exerciseItems);
            if(result) {
                groupedItems.add(newSeparatorItem());
            }
        }

        if (weightItems.size() > 0) {
            groupedItems.add(newHeaderItem(1000, result || groupedItems.size() == 0));
            groupedItems.addAll(weightItems);
            if(result) {
                groupedItems.add(newSeparatorItem());
            }
        }
        if (bodyGirthItems.size() > 0) {
            groupedItems.add(newHeaderItem(3002, result || groupedItems.size() == 0));
            groupedItems.addAll(bodyGirthItems);
            if(result) {
                groupedItems.add(newSeparatorItem());
            }
        }
        if (groupedItems.size() > 0 && !result) {
            groupedItems.add(newSeparatorItem());
        }
        return groupedItems;
    }

    /**
     * Starting at endDateNum, checks one day after another backward for as many days as
     * daysBetween returns and gives the lowest weight of the first day that has one, or 0 when
     * none does. Days without an entry and days without a weight are both skipped. Returns 0 when
     * nothing is loaded.
     */
    public float getLatestWeightInRange(int startDateNum, int endDateNum) {
        if (dateItems == null || dateItems.size() == 0) return 0;
        int days = DateUtil.daysBetween(DateUtil.toDate(startDateNum), DateUtil.toDate(endDateNum));
        Calendar calendar = DateUtil.toCalendar(endDateNum);
        for (int i = 0; i < days; i++) {
            long time = calendar.getTimeInMillis();
            if (dateItems.indexOfKey((int) (time / 1000)) < 0) {
                calendar.add(Calendar.DAY_OF_YEAR, -1);
            } else {
                SignCardDateAdapter.SignCardDateItem dateItem = dateItems.get((int) (time / 1000));
                if (dateItem.getWeightChart() == null) {
                    calendar.add(Calendar.DAY_OF_YEAR, -1);
                    continue;
                }
                return dateItem.getWeightChart().getWeight();
            }
        }
        return 0;
    }
    /**
     * Like getLatestWeightInRange but returns the day's newest reading, the last of its
     * oldest-first weightCharts, and checks one day more (i <= days). With days 0 only the end day
     * is checked. The first day that has a non-empty weight list ends the search, giving 0 when
     * its last entry is null. A result of 0 doubles as none found, which getWeightChange relies
     * on.
     */
    public float getLastWeightInRange(int startDateNum, int endDateNum) {
        if (dateItems == null || dateItems.size() == 0) return 0;
        int days = DateUtil.daysBetween(DateUtil.toDate(startDateNum), DateUtil.toDate(endDateNum));
        Calendar calendar = DateUtil.toCalendar(endDateNum);
        if(days == 0){
            long time = calendar.getTimeInMillis();
            if (dateItems.indexOfKey((int) (time / 1000)) >= 0) {
                SignCardDateAdapter.SignCardDateItem dateItem = dateItems.get((int) (time / 1000));
                List<WeightChart> weightCharts = dateItem.weightCharts;
                if (weightCharts != null && weightCharts.size() > 0) {
                    WeightChart weightChart = weightCharts.get(weightCharts.size()-1);
                    if (weightChart != null){
                        return weightChart.getWeight();
                    }
                }
            }
        }else {
            for (int i = 0; i <= days; i++) {
                long time = calendar.getTimeInMillis();
                if (dateItems.indexOfKey((int) (time / 1000)) < 0) {
                    calendar.add(Calendar.DAY_OF_YEAR, -1);
                } else {
                    SignCardDateAdapter.SignCardDateItem dateItem = dateItems.get((int) (time / 1000));
                    List<WeightChart> weightCharts = dateItem.weightCharts;
                    if (weightCharts != null && weightCharts.size() > 0) {
                        WeightChart weightChart = weightCharts.get(weightCharts.size()-1);
                        if (weightChart != null){
                            return weightChart.getWeight();
                        }
                        return 0;
                    }
                    calendar.add(Calendar.DAY_OF_YEAR, -1);
                }
            }
        }
        return 0;
    }
    /**
     * Index 0 is the newest record, as the girth query's order gives it; null when nothing is
     * loaded or none exists.
     */
    public BodyGirth getLatestBodyGirth() {
        if (bodyGirths != null && bodyGirths.size() > 0) {
            return bodyGirths.get(0);
        }
        return null;
    }

    /**
     * Rank times of the first item of each of the up to seven newest days that hold items: the
     * first item always, then each item that starts a new day, stopping when the seventh day
     * change is reached. So at most seven times are returned, newest first.
     */
    public List<Long> getWeekStartTimes() {
        if (items == null) return null;
        int size = items.size();
        Calendar calendar = Calendar.getInstance();
        Date lastDay = null;
        int days = 0;
        List<Long> weekStartTimes = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            long time = items.get(i).getRankTime();
            if (i == 0) {
                weekStartTimes.add(time);
            }
            calendar.setTimeInMillis(time * 1000L);
            if (lastDay != null && !DateUtil.isSameDay(lastDay, calendar.getTime())) {
                days++;
                if (days == 7) break;
                weekStartTimes.add(time);
            }
            lastDay = calendar.getTime();
        }
        return weekStartTimes;
    }

    /**
     * Groups the items of the seven newest days that hold items, not of a calendar week, with the
     * kinds in the order weight, girth, diet, exercise and the same header and separator rules as
     * getDayItemsFiltered.
     */
    public List<SignCardItem> getWeekItems(boolean result, boolean showWeight, boolean showDiet, boolean showExercise, boolean
            showBody) {
        if (items == null) return null;
        int size = items.size();
        List<SignCardItem> weightItems = new ArrayList<>();
        List<SignCardItem> dietItems = new ArrayList<>();
        List<SignCardItem> exerciseItems = new ArrayList<>();
        List<SignCardItem> bodyGirthItems = new ArrayList<>();
        Date lastDay = null;
        int days = 0;
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < size; i++) {
            SignCardItem item = items.get(i);
            int time = (int) item.getRankTime();
            calendar.setTimeInMillis(item.getRankTime() * 1000L);
            // The seventh day change ends the walk before that item is added.
            if (lastDay != null && !DateUtil.isSameDay(lastDay, calendar.getTime())) {
                days++;
                if (days == 7) break;
            }
            lastDay = calendar.getTime();
            if (item.getItemType() == 2001) {
                exerciseItems.add(0, item);
            } else if (item.getItemType() == 1000) {
                weightItems.add(0, item);
            } else if (item.getItemType() == 3002) {
                bodyGirthItems.add(0, item);
            } else {
                dietItems.add(0, item);
            }
        }
        List<SignCardItem> groupedItems = new ArrayList<>();
        if (weightItems.size() > 0 && showWeight) {
            groupedItems.add(newHeaderItem(1000, result || groupedItems.size() == 0));
            groupedItems.addAll(weightItems);
            if(result) {
                groupedItems.add(newSeparatorItem());
            }
        }
         if (bodyGirthItems.size() > 0 && showBody) {
            groupedItems.add(newHeaderItem(3002, result || groupedItems.size() == 0));
            groupedItems.addAll(bodyGirthItems);
            if(result) {
                groupedItems.add(newSeparatorItem());
            }
        }
        if (dietItems.size() > 0 && showDiet) {
            groupedItems.add(newHeaderItem(1004, result || groupedItems.size() == 0));
            groupedItems.addAll(dietItems);
            if(result) {
                groupedItems.add(newSeparatorItem());
            }
        }
        if (exerciseItems.size() > 0 && showExercise) {
            groupedItems.add(newHeaderItem(2001, result || groupedItems.size() == 0));
            groupedItems.addAll(exerciseItems);
            if(result) {
                groupedItems.add(newSeparatorItem());
            }
        }
        if (groupedItems.size() > 0 && !result) {
            groupedItems.add(newSeparatorItem());
        }
        return groupedItems;
    }

    /**
     * Weight at the present moment through getWeightAt; when that is 0 the account's initial
     * weight is used, and 0 remains when that is null too.
     */
    public float getCurrentWeight() {
        float targetWeight = getWeightAt((int) (new Date().getTime() / 1000));
        if(targetWeight == 0){

            Float initialWeight = UserAccountManager.getInstance().getInitialWeight();
            if (initialWeight != null) {
                targetWeight = initialWeight;
            }
        }
        return targetWeight;
    }
    public SparseArray<SignCardDateAdapter.SignCardDateItem> getDateItems() {
        return dateItems;
    }

    /**
     * Returns the loaded list itself, the same object onNext stored.
     */
    public List<SignCardItem> getItems() {
        return items;
    }

    public List<SignCard> getSignCards() {
        return signCards;
    }

    public int getWeekNum() {
        return weekNum;
    }

    /**
     * One item per kind for the day of dateTime, in the order weight, girth, breakfast, lunch,
     * dinner, snack (types 1004 to 1007), exercise; types not listed are dropped. The item kept is
     * the first in list order, which is the newest, and its dayCount is set to how many items of
     * that kind the day has, on the shared item itself.
     */
    @Deprecated
    public List<SignCardItem> getItemsOnDay(long dateTime) {
        if (items == null) return null;
        int size = items.size();
        List<SignCardItem> weightItems = new ArrayList<>();
        List<SignCardItem> breakfastItems = new ArrayList<>();
        List<SignCardItem> lunchItems = new ArrayList<>();
        List<SignCardItem> dinnerItems = new ArrayList<>();
        List<SignCardItem> snackItems = new ArrayList<>();
        List<SignCardItem> exerciseItems = new ArrayList<>();
        List<SignCardItem> bodyGirthItems = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime * 1000L);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long start = calendar.getTimeInMillis() / 1000;
        calendar.add(Calendar.DATE, 1);
        long end = calendar.getTimeInMillis() / 1000;
        List<SignCardItem> result = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            SignCardItem item = items.get(i);
            long rankTime = item.getRankTime();
            if (rankTime != 0 && rankTime < start) break;
            if (rankTime >= start && rankTime < end) {
                if (item.getItemType() == 2001) {
                    exerciseItems.add(item);
                } else if (item.getItemType() == 1000) {
                    weightItems.add(item);
                } else if (item.getItemType() == 3002) {
                    bodyGirthItems.add(item);
                } else if (item.getItemType() == 1001) {
                    breakfastItems.add(item);
                } else if (item.getItemType() == 1002) {
                    lunchItems.add(item);
                } else if (item.getItemType() == 1003) {
                    dinnerItems.add(item);
                } else if (item.getItemType() == 1004 || item.getItemType() == 1005 || item.getItemType() == 1006 || item.getItemType() == 1007) {
                    snackItems.add(item);
                }
            }
        }
        if (weightItems.size() != 0) {
            SignCardItem item = weightItems.get(0);
            item.setDayCount(weightItems.size());
            result.add(item);
        }
        if (bodyGirthItems.size() != 0) {
            SignCardItem item = bodyGirthItems.get(0);
            item.setDayCount(bodyGirthItems.size());
            result.add(item);
        }
        if (breakfastItems.size() != 0) {
            SignCardItem item = breakfastItems.get(0);
            item.setDayCount(breakfastItems.size());
            result.add(item);
        }
        if (lunchItems.size() != 0) {
            SignCardItem item = lunchItems.get(0);
            item.setDayCount(lunchItems.size());
            result.add(item);
        }
        if (dinnerItems.size() != 0) {
            SignCardItem item = dinnerItems.get(0);
            item.setDayCount(dinnerItems.size());
            result.add(item);
        }
        if (snackItems.size() != 0) {
            SignCardItem item = snackItems.get(0);
            item.setDayCount(snackItems.size());
            result.add(item);
        }
        if (exerciseItems.size() != 0) {
            SignCardItem item = exerciseItems.get(0);
            item.setDayCount(exerciseItems.size());
            result.add(item);
        }
        return result;
    }

    /**
     * Looks up by binary search the exact day key that DateUtil.toCalendar makes of dateTime and
     * returns that day's lowest weight; 0 when the day has no entry, no weight, or nothing is
     * loaded. Unlike getWeightAt it never falls back to another day.
     */
    public float getWeightOnDate(int dateTime) {
        if (dateItems == null || dateItems.size() == 0) return 0;
        Calendar calendar = DateUtil.toCalendar(dateTime);
        int time = (int) (calendar.getTimeInMillis() / 1000);
        int lo = 0, hi = dateItems.size() - 1;
        int key = -1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int midVal = dateItems.keyAt(mid);
            if (midVal < time) {
                lo = mid + 1;
            } else if (midVal > time) {
                hi = mid - 1;
            } else {
                key = mid;
                break;
            }
        }
        if (key == -1) return 0;
        if (key >= dateItems.size()) return 0;
        int dateTime1 = dateItems.keyAt(key);
        if (dateTime1 <= 0) return 0;
        if (dateItems.get(dateTime1) == null) return 0;
        SignCardDateAdapter.SignCardDateItem dateItem = dateItems.get(dateTime1);
        if (dateItem == null || dateItem.getWeightChart() == null) {
            return 0;
        }
        return dateItem.getWeightChart().getWeight();
    }

    /**
     * From the loaded sign cards, newest first, picks the cards of the day of dateTime, stopping
     * at the first older one, and keeps the newest card of each of the types 1001, 1005, 1002,
     * 1006, 1003, 1007, 2002, 2003, 2004 and 2005 in that order. Types 1004, 2001 and any other
     * are dropped. Returns null when no cards are loaded and an empty list when the day has none.
     */
    public ArrayList<SignCard> getSignCardsOnDay(long dateTime) {
        if (signCards == null || signCards.size() == 0) return null;
        int size = signCards.size();
        List<SignCard> items1001 = new ArrayList<>();
        List<SignCard> items1002 = new ArrayList<>();
        List<SignCard> items1003 = new ArrayList<>();
        List<SignCard> items1005 = new ArrayList<>();
        List<SignCard> items1006 = new ArrayList<>();
        List<SignCard> items1007 = new ArrayList<>();
        List<SignCard> items2002 = new ArrayList<>();
        List<SignCard> items2003 = new ArrayList<>();
        List<SignCard> items2004 = new ArrayList<>();
        List<SignCard> items2005 = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime * 1000L);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long start = calendar.getTimeInMillis() / 1000;
        calendar.add(Calendar.DATE, 1);
        long end = calendar.getTimeInMillis() / 1000;
        ArrayList<SignCard> items = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            SignCard item = signCards.get(i);
            long rankTime = item.getEventTime();
            if (rankTime != 0 && rankTime < start) break;
            if (rankTime >= start && rankTime < end) {
                if (item.getCardType() == 2002) {
                    items2002.add(item);
                } else if (item.getCardType() == 2003) {
                    items2003.add(item);
                } else if (item.getCardType() == 2004) {
                    items2004.add(item);
                } else if (item.getCardType() == 2005) {
                    items2005.add(item);
                } else if (item.getCardType() == 1001) {
                    items1001.add(item);
                } else if (item.getCardType() == 1002) {
                    items1002.add(item);
                } else if (item.getCardType() == 1003) {
                    items1003.add(item);
                } else if (item.getCardType() == 1005) {
                    items1005.add(item);
                } else if (item.getCardType() == 1006) {
                    items1006.add(item);
                } else if (item.getCardType() == 1007) {
                    items1007.add(item);
                }
            }
        }
        if (items1001.size() != 0) {
            SignCard item = items1001.get(0);
            items.add(item);
        }
        if (items1005.size() != 0) {
            SignCard item = items1005.get(0);
            items.add(item);
        }
        if (items1002.size() != 0) {
            SignCard item = items1002.get(0);
            items.add(item);
        }
        if (items1006.size() != 0) {
            SignCard item = items1006.get(0);
            items.add(item);
        }
        if (items1003.size() != 0) {
            SignCard item = items1003.get(0);
            items.add(item);
        }
        if (items1007.size() != 0) {
            SignCard item = items1007.get(0);
            items.add(item);
        }
        if (items2002.size() != 0) {
            SignCard item = items2002.get(0);
            items.add(item);
        }
        if (items2003.size() != 0) {
            SignCard item = items2003.get(0);
            items.add(item);
        }
        if (items2004.size() != 0) {
            SignCard item = items2004.get(0);
            items.add(item);
        }
        if (items2005.size() != 0) {
            SignCard item = items2005.get(0);
            items.add(item);
        }
        return items;
    }

    /**
     * Finds the dateItems index of the day holding dateTime (seconds) and hands it to
     * findNearestWeight scanning toward older days. On a miss, lo ends at the insertion index, so
     * lo-1 is the nearest older day, or 0 when none is older. Example: keys for days 1, 3 and 5
     * and a time on day 4 miss with lo 2, giving index 1 (day 3); a time after day 5 gives lo 3
     * and index 2; a time before day 1 gives index 0, the oldest day.
     */
    public float getWeightAt(int dateTime) {
        if (dateItems == null || dateItems.size() == 0) return 0;
        // findNearestWeight may have been left scanning forward, so the direction is reset first.
        scanBackward = true;
        Calendar calendar = DateUtil.toCalendar(DateUtil.dateToDateNum(new Date(dateTime *1000L)));
        int time = (int) (calendar.getTimeInMillis() / 1000);
        int lo = 0, hi = dateItems.size() - 1;
        int key = -1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int midVal = dateItems.keyAt(mid);
            if (midVal < time) {
                lo = mid + 1;
            } else if (midVal > time) {
                hi = mid - 1;
            } else {
                key = mid;
                break;
            }
        }
        if (key == -1) {
            if (lo != 0) lo--;
            key = lo;
        }
        return this.findNearestWeight(key,key);
    }

    /**
     * Weight items whose rank time falls in the local day of dateTime, oldest first; stops at the
     * first item older than that day.
     */
    public List<SignCardItem> getWeightItemsOnDay(int dateTime) {
        if (items == null) return null;
        int size = items.size();
        List<SignCardItem> weightItems = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime * 1000L);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long start = calendar.getTimeInMillis() / 1000;
        calendar.add(Calendar.DATE, 1);
        long end = calendar.getTimeInMillis() / 1000;
        for (int i = 0; i < size; i++) {
            SignCardItem item = items.get(i);
            long rankTime = item.getRankTime();
            if (rankTime != 0 && rankTime < start) break;
            if (rankTime >= start && rankTime < end) {
                calendar.setTimeInMillis(item.getRankTime() * 1000L);
                if (item.getItemType() == 1000) {
                    weightItems.add(0, item);
                }
            }
        }
        List<SignCardItem> result = new ArrayList<>();
        if (weightItems.size() > 0) {
            result.addAll(weightItems);
        }
        return result;
    }

    /**
     * Girth records from the newest back to dateNum with a waist value, newest first; the walk
     * stops at the first record dated before dateNum, so it relies on newest-first order.
     */
    public List<BodyGirth> getWaistGirthsSince(int dateNum) {
        List<BodyGirth> girths = new ArrayList<>();
        if (bodyGirths != null && bodyGirths.size() > 0) {
            for (BodyGirth girth : bodyGirths) {
                if (girth.getDatenum().intValue() < dateNum) break;
                if (girth.getWaist() != null) {
                    girths.add(girth);
                }
            }
        }
        return girths;
    }

    public int getVpDateTime() {
        return vpDateTime;
    }

    public int getVpType() {
        return vpType;
    }

    public List<WeightChart> getWeightCharts() {
        return weightCharts;
    }

    public int getChartDayCount() {
        return chartDayCount;
    }

    /**
     * The days in [start, end] with a weight or a sign card (results[0], an Integer) and the
     * weight change over the range, the last weight less the first (results[1], a Float, 0 without
     * two weights), handed to the callback on the main thread.
     */
    public void queryStats(Date start, Date end, final ResultCallback<List<Object>> callback) {
        // Date numbers of every day with a weight or a card in range; a set, so a day with several
        // records counts once.
        HashSet<Integer> days = new HashSet<>();
        WeightChart first = null;
        WeightChart last = null;
        if (weightCharts != null) {
            for (WeightChart chart : weightCharts) {
                Date time = chart.getTime();
                if (time == null || time.before(start) || time.after(end)) continue;
                days.add(DateUtil.getDateNum(time));
                // First and last by record time; with one weight in range both point to the same
                // record and the change stays 0.
                if (first == null || time.before(first.getTime())) first = chart;
                if (last == null || time.after(last.getTime())) last = chart;
            }
        }
        if (signCards != null) {
            for (SignCard card : signCards) {
                Date time = new Date(card.getEventTime() * 1000L);
                // Card time comes from eventTime in seconds; both range ends count as inside.
                if (time.before(start) || time.after(end)) continue;
                days.add(DateUtil.getDateNum(time));
            }
        }
        float change = first != null && last != first ? last.getWeight() - first.getWeight() : 0f;
        final List<Object> results = Arrays.<Object>asList(days.size(), change);
        // Counting runs on the calling thread; only the callback is moved to the main looper,
        // posted even when the caller is already on it.
        new Handler(Looper.getMainLooper()).post(() -> callback.done(results));
    }

    public List<WeightChart> getFatWeightCharts() {
        return fatWeightCharts;
    }

    public SparseArray<List<WeightChart>> getWeightChartsByDate() {
        return weightChartsByDate;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * A target event reloads everything with type 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetEvent(EventModels.NextEvent event) {
        loadItems(null);
    }

    /**
     * Status 10 reloads the records and sets the first plan date from the account's settings;
     * other statuses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(EventModels.UserStatusEvent event) {
        if (event.getStatus() == 10) {
            loadItems(null);
            SettingManager.getInstance().setupFirstPlanDate(UserAccountManager.getInstance().getSettings());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(EventModels.FinishEvent event) {
        loadItems(null);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setVpDateTime(int vpDateTime) {
        this.vpDateTime = vpDateTime;
    }

    /**
     * Sticky: the last SignStatusEvent posted before registration is delivered when the
     * constructor registers, so a status 4 that came earlier still starts a load.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAccountStatusEvent(EventModels.SignStatusEvent event) {
        if (event.getStatus() == 4) {
            loadItems(null);
        }
    }

    public void setVpType(int vpType) {
        this.vpType = vpType;
    }

    /**
     * Load without a listener, with type 0.
     */
    public void loadItems(final ResultCallback<List<SignCardItem>> listener) {
        loadItemsAndNotify(listener, 0);
    }

    /**
     * Starts a new load and drops the previous one; synchronized so two callers cannot interleave
     * disposing and replacing the observer. On success onNext stores the list in items, calls
     * listener, clears refreshing, posts ItemTypeEvent and RefreshEvent carrying type, and
     * refreshes the analysis statistics. On error the listener gets null, refreshing is cleared
     * and items keeps the previous load's list.
     */
    public synchronized void loadItemsAndNotify(final ResultCallback<List<SignCardItem>> listener, final int type) {
        refreshing = true;
        // Disposing stops the old observer from receiving its result, so an older load that
        // finishes later cannot overwrite newer items.
        if (disposable != null) disposable.dispose();
        disposable = new DisposableObserver<List<SignCardItem>>() {
            @Override
            public void onNext(List<SignCardItem> signCardItems) {
                items = signCardItems;
                if (listener != null) {
                    // The listener sees the new items before refreshing is cleared and before the
                    // refresh events go out.
                    listener.done(items);
                }
                refreshing = false;
                EventBus.getDefault().post(new EventModels.ItemTypeEvent(type));
                AppEvents.RefreshEvent refresh = new AppEvents.RefreshEvent();
                refresh.type = type; // the pages that read the loaded records (weight list, trend, analysis) reload them
                EventBus.getDefault().post(refresh);
                AnalysisStatistics statistics = new AnalysisStatistics();
                statistics.refreshStatisticsIfNeeded();
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.done(null);
                }
                refreshing = false;
            }

            @Override
            public void onComplete() {

            }
        };
        // Queries and merge run on an io thread; buildDateItems and computeTrends run there too,
        // in this order, after apply has set the fields computeTrends reads. Only onNext and
        // onError come back to the main thread.
        loadSignCardItems().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<List<SignCardItem>, List<SignCardItem>>() {
                    @Override
                    public List<SignCardItem> apply(List<SignCardItem> signCardItems) throws Exception {
                        buildDateItems(signCardItems);
                        computeTrends(signCardItems);
                        return signCardItems;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(disposable);
    }

    /**
     * Lowest weight of the newest weighing date minus the lowest weight of the oldest one, keys
     * being ascending date numbers; 0 with fewer than two dates. -1 marks no value yet. Example:
     * oldest date with 70.2 and 69.8, newest with 66.0 gives 66.0 - 69.8 = -3.8.
     */
    public float getWeightRange() {
        if (weightChartsByDate == null || weightChartsByDate.size() < 2) return 0;
        float earliest = -1f, latest = -1f;
        List<WeightChart> latestCharts = weightChartsByDate.get(weightChartsByDate.keyAt(weightChartsByDate.size() - 1));
        List<WeightChart> earliestCharts = weightChartsByDate.get(weightChartsByDate.keyAt(0));
        for (int i = 0; i < earliestCharts.size(); i++) {
            WeightChart weightChart = earliestCharts.get(i);
            float weight = weightChart.getWeight();
            if (earliest != -1) {
                earliest = Math.min(earliest, weight);
            } else {
                earliest = weight;
            }
        }
        for (int i = 0; i < latestCharts.size(); i++) {
            WeightChart weightChart = latestCharts.get(i);
            float weight = weightChart.getWeight();
            if (latest != -1) {
                latest = Math.min(latest, weight);
            } else {
                latest = weight;
            }
        }
        return latest - earliest;
    }

    /**
     * Gives an item whose dayWeightChange is targetWeight minus the lowest weight of a base
     * weighing day and whose change date is that day's record time, walking weighing days oldest
     * to newest. With a tag the base is the newest weighing day on or before dateNum; without one
     * it is the weighing day before the first one on or after dateNum, so a weighing on dateNum
     * itself is skipped when an earlier one exists. Example: weighing days A < B < C and dateNum
     * on B: with a tag the base is B, without one A. Null when no weighing day lies on or before
     * dateNum.
     */
    public SignCardItem buildTargetItem(float targetWeight, int dateNum, String tagName) {
        SignCardItem item = new SignCardItem();
        SignCardItem samTagItem = new SignCardItem();
        SparseArray<SignCardDateAdapter.SignCardDateItem> items = getDateItems();
        if (items == null) return null;
        SignCardDateAdapter.SignCardDateItem weightItem = null;
        if (tagName != null) {
            // pos counts from 1 and reads valueAt(pos - 1); the loop ends only through break or
            // return.
            int pos = 1;
            boolean hasValid = false, hasSamTag = false;
            while (pos > 0) {
                // All days walked: the last weighing day becomes the base when it is not after
                // dateNum.
                if (pos > items.size()) {
                    if (weightItem != null && weightItem.getWeightChart() != null && weightItem.getWeightChart().getDateNum() <= dateNum) {
                        hasValid = true;
                        float delta = targetWeight - weightItem.getWeightChart().getWeight();
                        item.dayWeightChange = delta;
                        item.dayWeightChangeDate = weightItem.getWeightChart().getTime();
                        if(tagName.equals(weightItem.getWeightChart().getTagName())){
                            samTagItem.dayWeightChange = delta;
                            samTagItem.dayWeightChangeDate = weightItem.getWeightChart().getTime();
                            hasSamTag = true;
                        }
                    }
                    break;
                }
                SignCardDateAdapter.SignCardDateItem dateItem = items.valueAt(pos - 1);
                if (dateItem == null || dateItem.getWeightChart() == null) {
                    pos++;
                    continue;
                }
                // Each weighing day on or after dateNum overwrites the result with the previous
                // weighing day as base, so the last overwrite before the break wins.
                if (weightItem != null && weightItem.getWeightChart() != null && dateItem.getWeightChart().getDateNum() >=
                        dateNum) {
                    hasValid = true;
                    float delta = targetWeight - weightItem.getWeightChart().getWeight();
                    item.dayWeightChange = delta;
                    item.dayWeightChangeDate = weightItem.getWeightChart().getTime();
                    // samTagItem holds the last assignment whose base had the same tag, which may
                    // be an earlier base than the one in item.
                    if(tagName.equals(weightItem.getWeightChart().getTagName())){
                        samTagItem.dayWeightChange = delta;
                        samTagItem.dayWeightChangeDate = weightItem.getWeightChart().getTime();
                        hasSamTag = true;
                    }
                }
                // The first weighing day past dateNum ends the walk after its base has been taken.
                if (dateItem.getWeightChart().getDateNum() > dateNum) {
                    break;
                }
                pos++;
                weightItem = dateItem;
            }
            // A same-tag result is returned in preference to the plain one.
            if(hasSamTag){
                samTagItem.setHasSamTag(true);
                return samTagItem;
            }
            if (hasValid) {
                return item;
            } else {
                return null;
            }
        }else {
            int pos = 1;
            while (pos > 0) {
                if (pos > items.size()) {
                    if (weightItem != null && weightItem.getWeightChart() != null && weightItem.getWeightChart().getDateNum() <= dateNum) {
                        float delta = targetWeight - weightItem.getWeightChart().getWeight();
                        item.dayWeightChange = delta;
                        item.dayWeightChangeDate = weightItem.getWeightChart().getTime();
                        return item;
                    }
                    break;
                }
                SignCardDateAdapter.SignCardDateItem dateItem = items.valueAt(pos - 1);
                if (dateItem == null || dateItem.getWeightChart() == null) {
                    pos++;
                    continue;
                }
                // Returns at once on the first weighing day on or after dateNum that follows
                // another weighing day.
                if (weightItem != null && weightItem.getWeightChart() != null && dateItem.getWeightChart().getDateNum() >=
                        dateNum) {
                    float delta = targetWeight - weightItem.getWeightChart().getWeight();
                    item.dayWeightChange = delta;
                    item.dayWeightChangeDate = weightItem.getWeightChart().getTime();
                    return item;
                }
                // The first weighing day already lies past dateNum and no earlier one exists, so
                // there is no base.
                if (dateItem.getWeightChart().getDateNum() > dateNum) {
                    return null;
                }
                pos++;
                weightItem = dateItem;
            }
        }
        return null;
    }

    /**
     * For each weighing day after the first, its lowest weight minus the previous weighing day's
     * lowest weight, keyed by date number. Example: 70.0 on one day and 69.5 on the next weighing
     * day give that later date number -0.5. Empty with fewer than two weighing days, null when
     * nothing is loaded.
     */
    public HashMap<Integer, Float> getWeightChanges() {
        HashMap<Integer, Float> weightChanges = new HashMap<>();
        SparseArray<SignCardDateAdapter.SignCardDateItem> items = getDateItems();
        if (items == null) return null;
        int pos = 1;
        SignCardDateAdapter.SignCardDateItem weightItem = null;
        while (pos > 0) {
            if (pos > items.size()) {
                break;
            }
            SignCardDateAdapter.SignCardDateItem dateItem = items.valueAt(pos - 1);
            if (dateItem == null || dateItem.getWeightChart() == null) {
                pos++;
                continue;
            }
            if (weightItem != null && weightItem.getWeightChart() != null) {
                weightChanges.put(dateItem.getWeightChart().getDateNum(), dateItem.getWeightChart().getWeight() - weightItem.getWeightChart().getWeight());
            }
            pos++;
            weightItem = dateItem;
        }
        return weightChanges;
    }

    /**
     * A target change reloads everything with type 0.
     */
    @Override
    public void changeTarget(float targetWeight) {
        loadItems(null);
    }

    /**
     * Points the day view at the start of the changed record's day with type 1000, then reloads
     * with type 1 so the refresh events can be told apart from plain reloads. The weight and
     * record arguments are not read.
     */
    @Override
    public void changeWeight(float weight, Date date, WeightChart weightChart) {
        vpDateTime = (int) (DateUtil.toCalendar(DateUtil.dateToDateNum(date)).getTimeInMillis() / 1000);
        vpType = 1000;
        LogUtils.log("weightChange");
        loadItemsAndNotify(null, 1);

    }

    @Override
    public void changeUint(int flagUnit) {

    }

    @Override
    public void changeMainBackground() {

    }

    /**
     * With true the loaded data is stale: it is loaded again, and ItemTypeEvent tells the pages
     * when it is in.
     */
    public void setNeedRefresh(boolean needRefresh) {
        if (needRefresh) {
            loadItems(null);
        }
    }

    /**
     * Called before a day's detail page opens, which reads the loaded items: they are loaded now
     * when none are loaded and no load is running.
     */
    public void prepareDayDetail() {
        // The refreshing check keeps this from starting a second load, which would dispose of the
        // one in flight.
        if (items == null && !refreshing) {
            loadItems(null);
        }
    }

    /**
     * The day entry holding the given time in seconds, or null when nothing is recorded that day.
     */
    private SignCardDateAdapter.SignCardDateItem dayItemAt(long timeSeconds) {
        if (dateItems == null) return null;
        // Goes through the date number to the day's start, the same key buildDateItems uses, so
        // any time within the day finds the entry.
        Calendar calendar = DateUtil.toCalendar(DateUtil.dateToDateNum(new Date(timeSeconds * 1000L)));
        return dateItems.get((int) (calendar.getTimeInMillis() / 1000));
    }

    /**
     * Whether a card of the type is recorded on the day of signTime (seconds). Type 1000 asks for
     * a weight record.
     */
    public boolean isCardSigned(int cardType, long signTime) {
        SignCardDateAdapter.SignCardDateItem dayItem = dayItemAt(signTime);
        if (dayItem == null) return false;
        if (cardType == 1000) {
            // Any weight on the day counts, whatever its value.
            return dayItem.getWeightChart() != null;
        }
        if (dayItem.getSignCards() == null) return false;
        for (SignCard card : dayItem.getSignCards()) {
            if (card.getCardType() == cardType) return true;
        }
        return false;
    }

    /**
     * Whether the weight record created at createTime (seconds: its update time, else its record
     * time) is still among the records of the day of signTime.
     */
    public boolean isWeightNoteSigned(long createTime, long signTime) {
        SignCardDateAdapter.SignCardDateItem dayItem = dayItemAt(signTime);
        if (dayItem == null || dayItem.weightCharts == null) return false;
        for (WeightChart chart : dayItem.weightCharts) {
            // Matches the creation time against the update time, or the record time when there is
            // no update time.
            Date time = chart.getUpdateTime() != null ? chart.getUpdateTime() : chart.getTime();
            if (time != null && time.getTime() / 1000 == createTime) return true;
            // Also matches the record time, so a record that has an update time is found by either
            // one.
            if (chart.getTime() != null && chart.getTime().getTime() / 1000 == createTime) return true;
        }
        return false;
    }

    /**
     * The change of the latest weighing day from the weighing day before it (each day's lowest
     * weight), or 0 when fewer than two days have a weight.
     */
    public float getLastWeightChange() {
        HashMap<Integer, Float> changes = getWeightChanges();
        if (changes == null || changes.isEmpty()) return 0;
        int latest = Integer.MIN_VALUE;
        // Takes the largest date number key as the latest weighing day.
        for (Integer dateNum : changes.keySet()) {
            if (dateNum > latest) latest = dateNum;
        }
        Float change = changes.get(latest);
        return change == null ? 0 : change;
    }

    /**
     * The number of days of the week (Monday to Sunday) holding signTime (seconds) that have an
     * exercise card.
     */
    public int getWeekSportDays(long signTime) {
        Calendar calendar = DateUtil.toCalendar(DateUtil.dateToDateNum(new Date(signTime * 1000L)));
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Moves back to Monday: Calendar.MONDAY is 2, so a Wednesday (4) moves -2 and a Sunday (1)
        // moves -6.
        calendar.add(Calendar.DAY_OF_YEAR, dayOfWeek == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dayOfWeek);
        int days = 0;
        for (int i = 0; i < 7; i++) {
            SignCardDateAdapter.SignCardDateItem dayItem = dayItemAt(calendar.getTimeInMillis() / 1000);
            if (dayItem != null && dayItem.getSignCards() != null) {
                for (SignCard card : dayItem.getSignCards()) {
                    // Types 2001 to 2005 count, and a day counts once however many exercise cards
                    // it has.
                    if (card.getCardType() >= 2001 && card.getCardType() <= 2005) {
                        days++;
                        break;
                    }
                }
            }
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return days;
    }

    /**
     * The calories burnt by the exercise cards of the day of eventTime (seconds).
     */
    public int getExerciseCalorie(long eventTime) {
        SignCardDateAdapter.SignCardDateItem dayItem = dayItemAt(eventTime);
        int calorie = 0;
        if (dayItem != null && dayItem.getSignCards() != null) {
            for (SignCard card : dayItem.getSignCards()) {
                // Cards with a null calorie value add nothing.
                if (card.getCardType() >= 2001 && card.getCardType() <= 2005 && card.getCalory() != null) {
                    calorie += card.getCalory();
                }
            }
        }
        return calorie;
    }

    /**
     * The average daily intake over the days from startDateNum to endDateNum (both included) that
     * have a meal card with calories, or -1 when there is none.
     */
    public int getAverageCalorie(int startDateNum, int endDateNum) {
        // -1 also when nothing is loaded or the range is reversed.
        if (dateItems == null || startDateNum > endDateNum) return -1;
        Calendar calendar = DateUtil.toCalendar(startDateNum);
        long end = DateUtil.toCalendar(endDateNum).getTimeInMillis() / 1000;
        int total = 0;
        int days = 0;
        while (calendar.getTimeInMillis() / 1000 <= end) {
            SignCardDateAdapter.SignCardDateItem dayItem = dateItems.get((int) (calendar.getTimeInMillis() / 1000));
            if (dayItem != null && dayItem.getSignCards() != null) {
                int dayTotal = 0;
                boolean hasMeal = false;
                for (SignCard card : dayItem.getSignCards()) {
                    if (card.getCardType() >= 1001 && card.getCardType() <= 1007 && card.getCalory() != null) {
                        dayTotal += card.getCalory();
                        hasMeal = true;
                    }
                }
                if (hasMeal) {
                    total += dayTotal;
                    days++;
                }
            }
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        // Days without a meal card that has calories are not in the average. Example: 1800 and
        // 2101 over two days give 3901 / 2 = 1950.5, rounded to 1951.
        return days == 0 ? -1 : Math.round(total / (float) days);
    }

    /**
     * The latest weight from startDateNum to endDateNum minus weight, or -10000 when no weight is
     * recorded in that range.
     */
    public float getWeightChange(float weight, int startDateNum, int endDateNum) {
        float latest = getLastWeightInRange(startDateNum, endDateNum);
        // getLastWeightInRange returns 0 when no weight is found, mapped here to -10000.
        if (latest == 0) return -10000f;
        return latest - weight;
    }

    /**
     * weight minus the weight before the week of dateNum began (the last weighing day before its
     * Monday, else the first weighing day of the week), or null when there is no such day.
     */
    public Float getWeekWeightChange(float weight, int dateNum) {
        if (dateItems == null || dateItems.size() == 0) return null;
        Calendar calendar = DateUtil.toCalendar(dateNum);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Same Monday shift as in getWeekSportDays.
        calendar.add(Calendar.DAY_OF_YEAR, dayOfWeek == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dayOfWeek);
        int monday = (int) (calendar.getTimeInMillis() / 1000);
        int day = (int) (DateUtil.toCalendar(dateNum).getTimeInMillis() / 1000);
        WeightChart base = null;
        // Keys ascend, so base ends as the last weighing day before Monday; if there is none, the
        // first weighing day from Monday through dateNum's day is taken, and the walk stops at the
        // first day from Monday on.
        for (int i = 0; i < dateItems.size(); i++) {
            int key = dateItems.keyAt(i);
            WeightChart chart = dateItems.valueAt(i).getWeightChart();
            if (chart == null) continue;
            if (key < monday) {
                base = chart;
            } else {
                if (base == null && key <= day) base = chart;
                break;
            }
        }
        return base == null ? null : weight - base.getWeight();
    }

    /**
     * The weight record of the day of dateTime (seconds): the day's latest reading when latest is
     * true, else its lowest; null when the day has none.
     */
    public WeightChart getWeightChart(int dateTime, boolean latest) {
        SignCardDateAdapter.SignCardDateItem dayItem = dayItemAt(dateTime);
        if (dayItem == null) return null;
        // weightCharts is held oldest first, so its last entry is the day's newest reading;
        // otherwise the day's lowest weight is returned.
        if (latest && dayItem.weightCharts != null && !dayItem.weightCharts.isEmpty()) {
            return dayItem.weightCharts.get(dayItem.weightCharts.size() - 1);
        }
        return dayItem.getWeightChart();
    }
}
