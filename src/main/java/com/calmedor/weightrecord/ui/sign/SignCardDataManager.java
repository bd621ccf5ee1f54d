/*
 * Merges a user's weight charts, sign cards and body girth records into one newest-first timeline,
 * and serves day-grouped slices of it to list adapters. asyncLoadData subscribes to getAll, which
 * zips four database queries, merges the records by record time and publishes counts and raw lists
 * into fields. A map stage then builds per-day summaries in getSignCardDateData and attaches
 * weight and girth changes in getItemWeightChange, which needs the weightSparseArray that getAll
 * has just published. The result is delivered on the main thread into signCardItemList, which the
 * grouping and lookup methods read and which stays null until the first successful load. One
 * shared instance, created by getInstance, reloads on EventBus events and on setting changes.
 */
package com.calmedor.weightrecord.ui.sign;

import android.content.Context;
import android.util.SparseArray;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.EventbusIds;
import com.calmedor.weightrecord.common.bean.SignCountBean;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.BodyGirthDao;
import com.calmedor.weightrecord.db.LogicManager;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.SignCardDao;
import com.calmedor.weightrecord.db.UserSettingSharePreference;
import com.calmedor.weightrecord.db.UserTargetProgress;
import com.calmedor.weightrecord.db.UserTargetProgressDao;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.login.UserInfoCache;
import com.calmedor.weightrecord.model.NameAnalysisModel;
import com.calmedor.weightrecord.model.WeightChartModel;
import com.calmedor.weightrecord.ui.adapter.SignCardDateAdapter;
import com.calmedor.weightrecord.util.DateUtils;
import com.calmedor.weightrecord.util.StringUtils;
import com.fenvatia.library.util.AsyncListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the setting-change callbacks so that target and weight changes trigger a reload.
 */
public class SignCardDataManager implements LogicManager.OnSettingChangeListener {

    /**
     * Context given to the first getInstance call; contexts passed to later calls are ignored
     * because the instance already exists.
     */
    private Context context;

    /**
     * True from the start of asyncLoadData until its observer receives a result or an error. When
     * a newer load replaces an older one, only the newer load clears it.
     */
    private boolean isRefreshing;

    /**
     * The merged list from the last successful load, newest record first; null until then.
     * Grouping methods hand out these same item objects, so flags they set are visible to every
     * holder of this list.
     */
    private List<SignCardItem> signCardItemList;//所有记录数据

    /**
     * Raw query results from the last getAll pass, kept for the getters below.
     */
    private List<WeightChart> mWeightCharts;
    private List<SignCard> mSignCards;
    private List<BodyGirth> mBodyGirth;
    private ArrayList<UserTargetProgress> mUserTargetProgresses;
    /**
     * Per-day summaries keyed by day-start epoch seconds, rebuilt on each load by
     * getSignCardDateData.
     */
    private SparseArray<SignCardDateAdapter.SignCardDateItem> signCardDateItemSparseArray;

    /**
     * Counted as changes of dateNum while walking the weight list in query order, so days are
     * distinct only if same-day charts are adjacent.
     */
    private int weightDays;//称重天数
    /**
     * Starts at 1 and stays 1 even for an empty timeline; each day change between consecutive
     * merged items adds one.
     */
    private int allRecordDays = 1;//所有记录天数
    /**
     * Week number from ViewUtil.getWeekNumByDate, set in getSignCardDateData; 0 before the first
     * load.
     */
    private int startDateTime;
    /**
     * Per-category day counts, replaced as a whole at the end of each merge.
     */
    private SignCountBean signCountBean;//各数据天数
    /**
     * Weight charts grouped by dateNum. SparseArray keeps keys sorted ascending, which
     * calcRecentWeightChange relies on for its first and last key; getItemWeightChange looks up
     * earlier days here.
     */
    private SparseArray<List<WeightChart>> weightSparseArray;

    /**
     * The shared instance, set once by getInstance.
     */
    public static SignCardDataManager signCardDataManager;

    /**
     * Observer of the most recent load. Disposing it when a new load starts means an older load's
     * result, and its listener, is never delivered.
     */
    private DisposableObserver mDisposableObserver;

    /**
     * Weight charts with a positive fat value, in merge order.
     */
    private List<WeightChart> mWeightFatCharts;

    /**
     * Both are -1 until changeWeight records the day-start seconds of a changed weight and the
     * type 1000; they are only exposed through these accessors.
     */
    private int vpDateTime = -1;
    private int vpType = -1;

    public int getVpDateTime() {
        return vpDateTime;
    }

    public void setVpDateTime(int vpDateTime) {
        this.vpDateTime = vpDateTime;
    }

    public int getVpType() {
        return vpType;
    }

    public void setVpType(int vpType) {
        this.vpType = vpType;
    }

    /**
     * Only reachable through getInstance, so the EventBus and LogicManager registrations happen
     * once for the shared instance.
     */
    private SignCardDataManager(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
        LogicManager.getInstance().addOnSettingChangeListener(this);
    }

    /**
     * Returns the existing instance without locking. Otherwise it creates the instance inside a
     * lock on the class and rechecks the field there, so two racing first callers still end with
     * one instance.
     */
    public static SignCardDataManager getInstance(Context context) {
        if (signCardDataManager != null) {
            return signCardDataManager;
        }
        if (signCardDataManager == null) {
            synchronized (SignCardDataManager.class) {
                if (signCardDataManager == null) {
                    signCardDataManager = new SignCardDataManager(context);
                }
            }
        }
        return signCardDataManager;
    }

    /**
     * Starts a reload and reports its result to listener, which may be null, as the event handlers
     * pass it. The previous in-flight observer is disposed first, so only the newest call's
     * listener is called back. On success the listener gets the merged list. On error it gets
     * null, and signCardItemList keeps its previous value.
     */
    public void asyncLoadData(final AsyncListener<List<SignCardItem>> listener) {

        isRefreshing = true;
        if (mDisposableObserver != null) {
            mDisposableObserver.dispose();
        }

        mDisposableObserver = new DisposableObserver<List<SignCardItem>>() {
            @Override
            public void onNext(List<SignCardItem> list) {
                signCardItemList = list;
                if (listener != null) {
                    listener.done(signCardItemList);
                }
                isRefreshing = false;
                EventBus.getDefault().post(new EventbusIds.OnSignDataCompleteEvent());

                // 计算指标分析
                NameAnalysisModel nameAnalysisModel = new NameAnalysisModel();
                // Rebuilt after every successful delivery, on the main thread, after the
                // completion event is posted.
                nameAnalysisModel.initAnalysisTable();

            }

            @Override
            public void onError(Throwable e) {
                // No completion event is posted on failure; only the listener and the refreshing
                // flag learn that the load ended.
                if (listener != null) {
                    listener.done(null);
                }
                isRefreshing = false;
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        };

        // The map stage must follow getAll, because getItemWeightChange reads weightSparseArray
        // and mUserTargetProgresses, which the zip function assigns just before it returns. Both
        // steps run before observeOn, so the main thread only receives the finished list.
        getAll().subscribeOn(Schedulers.io())
                .map(new Function<List<SignCardItem>, List<SignCardItem>>() {
                    @Override
                    public List<SignCardItem> apply(List<SignCardItem> signCardItems) throws Exception {
                        getSignCardDateData(signCardItems);
                        getItemWeightChange(signCardItems);
                        return signCardItems;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mDisposableObserver);
    }

    /**
     * Zero until the first merge finishes.
     */
    public int getWeightDays() {
        return weightDays;
    }

    /**
     * One before any load, and one for an empty timeline.
     */
    public int getAllRecordDays() {
        return allRecordDays;
    }

    /**
     * Null until the first merge finishes; after that it holds the per-category day counts of the
     * last merge.
     */
    public SignCountBean getAllSignDay() {
        return signCountBean;
    }

    /**
     * Zips the weight, sign card, target progress and girth queries for the current user and
     * merges the three record lists into one SignCardItem list. On each step the merge takes
     * whichever current head has the latest time and advances only that source, so the output is
     * newest first when each query returns newest first. By zip semantics nothing is emitted until
     * all four queries have emitted.
     */
    public Observable<List<SignCardItem>> getAll() {
        WeightChartModel weightChartModel = new WeightChartModel();
        SignCardDao signCardDao = weightChartModel.getDatabase(MainApplication.mContext, SignCardDao.class);
        BodyGirthDao bodyGirthDao = weightChartModel.getDatabase(MainApplication.mContext, BodyGirthDao.class);
        UserTargetProgressDao userTargetProgressDao = weightChartModel.getDatabase(MainApplication.mContext, UserTargetProgressDao.class);
        int userId = UserInfoCache.getInstance().getCurrentUID();
        return Observable.zip(weightChartModel.queryAll(), signCardDao.queryAll(userId), userTargetProgressDao.queryByUserId(userId), bodyGirthDao.queryByUserId(userId), new Function4<List<WeightChart>, List<SignCard>, List<UserTargetProgress>, List<BodyGirth>, List<SignCardItem>>() {
            @Override
            public List<SignCardItem> apply(List<WeightChart> weightCharts, List<SignCard> signCards, List<UserTargetProgress> userTargetProgresses, List<BodyGirth> bodyGirths) throws Exception {
                SignCountBean tempBean = new SignCountBean();
                List<SignCardItem> signCardItemList = new ArrayList<>();
                int weightCount = weightCharts.size();
                int cardCount = signCards.size();
                int bodyCount = bodyGirths.size();
                // Each iteration consumes exactly one record, so allCount iterations are enough to
                // drain all three sources.
                int allCount = weightCount + cardCount + bodyCount;
                WeightChart currentChart;
                SignCard currentSignCard;
                BodyGirth currentBodyGirth;
                Date partDate;
                Date nextDate;
                Date currentDate = null;
                int currentWeightDay = 0;
                int currentSignDay = 0;
                int currentBodyDay = 0;
                int currentBreakFastDay = 0;
                int currentDinnerDay = 0;
                int currentLunchDay = 0;
                int currentAddDay = 0;
                int weightDays = 0;
                int allRecordDays = 1;
                SparseArray<List<WeightChart>> weightSparseArray = new SparseArray<>();
                int weightProgressCount = userTargetProgresses.size();
                // Current user target, compared with each progress record's target below.
                float targetWeight = UserSettingSharePreference.getUserTarget();

                List<WeightChart> mWeightFatCharts = new ArrayList<>();

                int weightIndex = 0;
                int signCardIndex = 0;
                int bodyGirthIndex = 0;

                Calendar checkCalendar = Calendar.getInstance();
                // The heads are re-read on every iteration, so a head that is not taken is seen
                // again on the next one.
                for (int i = 0; i < allCount; i++) {
                    SignCardItem signCardItem = new SignCardItem();
                    partDate = null;
                    nextDate = null;
                    currentChart = weightIndex >= weightCount ? null : weightCharts.get(weightIndex);
                    currentSignCard = signCardIndex >= cardCount ? null : signCards.get(signCardIndex);
                    currentBodyGirth = bodyGirthIndex >= bodyCount ? null : bodyGirths.get(bodyGirthIndex);

                    // The check compares against the last counted day instead of counting each
                    // item, so a weight head seen on several iterations is still counted once. The
                    // sign card and girth counters below work the same way.
                    if (currentChart != null && currentChart.getDateNum() != currentWeightDay) {
                        currentWeightDay = currentChart.getDateNum();
                        weightDays++;
                        tempBean.weightDay = weightDays;
                    }

                    // A chart whose updateTime falls on a different day from its time is treated
                    // as entered afterwards. It is placed by its time, while other charts are
                    // placed by their updateTime.
                    boolean isAfterthought = false;
                    if (currentChart != null && !DateUtils.isSameDay(currentChart.getUpdateTime(), currentChart.getTime())) {
                        partDate = currentChart.getTime();
                        isAfterthought = true;
                    } else if (currentChart != null) {
                        partDate = currentChart.getUpdateTime();
                    }
                    // Sign card event times are stored in seconds and converted to milliseconds
                    // here.
                    nextDate = currentSignCard == null ? null : new Date(currentSignCard.getEventTime() * 1000L);
                    if (currentSignCard != null) {
                        // 2001 运动，1001 早餐，1003 晚餐，1002 午餐，1004 其他
                        if (currentSignCard.getCardType() == 2001) {
                            // A day is added only when the card's day number differs from the last
                            // counted day of the same type. Card types outside the five listed are
                            // merged but not counted.
                            if (DateUtils.getDateNum(nextDate) != currentSignDay) {
                                tempBean.exerciseDay++;
                                currentSignDay = DateUtils.getDateNum(nextDate);
                            }
                        } else if (currentSignCard.getCardType() == 1001) {
                            if (DateUtils.getDateNum(nextDate) != currentBreakFastDay) {
                                tempBean.breakFastDay++;
                                currentBreakFastDay = DateUtils.getDateNum(nextDate);
                            }
                        } else if (currentSignCard.getCardType() == 1003) {
                            if (DateUtils.getDateNum(nextDate) != currentDinnerDay) {
                                tempBean.dinnerDay++;
                                currentDinnerDay = DateUtils.getDateNum(nextDate);
                            }
                        } else if (currentSignCard.getCardType() == 1002) {
                            if (DateUtils.getDateNum(nextDate) != currentLunchDay) {
                                tempBean.lunchDay++;
                                currentLunchDay = DateUtils.getDateNum(nextDate);
                            }
                        } else if (currentSignCard.getCardType() == 1004) {
                            if (DateUtils.getDateNum(nextDate) != currentAddDay) {
                                tempBean.addDay++;
                                currentAddDay = DateUtils.getDateNum(nextDate);
                            }
                        }
                    }
                    Date bodyGirthDay = null;
                    if (currentBodyGirth != null) {
                        // Afterthought girth records are dated by their datenum, others by
                        // createTime, which is in seconds.
                        bodyGirthDay = currentBodyGirth.getIsAfterthought() != null && currentBodyGirth.getIsAfterthought() == 1 ? DateUtils.getDateByDateNum(currentBodyGirth.getDatenum()) : new Date(currentBodyGirth.getCreateTime() * 1000L);
                        if (DateUtils.getDateNum(bodyGirthDay) != currentBodyDay) {
                            tempBean.bodyDay++;
                            currentBodyDay = DateUtils.getDateNum(bodyGirthDay);
                        }
                    }

                    // Reached only when no source has a head left, which ends the pass early.
                    if (partDate == null && nextDate == null && bodyGirthDay == null) break;
                    // A missing source contributes 0, so it can never be the latest candidate.
                    long partTime = partDate == null ? 0 : partDate.getTime();
                    long nextTime = nextDate == null ? 0 : nextDate.getTime();
                    long bodyTime = bodyGirthDay == null ? 0 : bodyGirthDay.getTime();

                    // Ties go to the weight chart, since it needs only ">=" while a girth record
                    // must be strictly later than both others; a sign card is taken otherwise.
                    // Example: a weight and a card both at 08:00, with a girth at 07:00, put the
                    // weight first and the card on the next step.
                    if (partTime >= nextTime && partTime >= bodyTime) {
                        signCardItem.setWeightChart(currentChart);
                        signCardItem.setRecordTime(partDate.getTime() / 1000);
                        signCardItem.setItemType(1000);
                        // Afterthought weights keep their record time but rank at partDate plus
                        // 86399 seconds, that is 60*60*24-1. The day-grouping methods group by
                        // this rank time, while the merge order uses record time.
                        if (isAfterthought) {
                            signCardItem.setRankTime(partDate.getTime() / 1000 + (60 * 60 * 24 - 1));
                        } else {
                            signCardItem.setRankTime(partDate.getTime() / 1000);
                        }

                        // Links progress records whose weightTimestamp, in seconds, equals this
                        // chart's updateTime in seconds. The item takes the progress value, and
                        // takes the record's target weight only when it differs from the current
                        // target. If several records match, the last one wins.
                        for (int j = 0; j < weightProgressCount; j++) {
                            UserTargetProgress userTargetProgress = userTargetProgresses.get(j);
                            if (userTargetProgress.getWeightTimestamp() != null && currentChart.getUpdateTime() != null && currentChart.getUpdateTime().getTime() / 1000 == userTargetProgress.getWeightTimestamp()) {
                                signCardItem.setTargetProgress(userTargetProgress.getProgress());
                                if (targetWeight != userTargetProgress.getTargetWeight()) {
                                    signCardItem.setTargetWeight(userTargetProgress.getTargetWeight());
                                }
                                userTargetProgress.setWeightChart(currentChart);
                            }
                        }

                        weightIndex++;

                        if (currentChart.getFat() != null && currentChart.getFat() > 0) {
                            mWeightFatCharts.add(currentChart);
                        }

                        // Groups charts by dateNum for the previous-day lookups in
                        // getItemWeightChange.
                        if (weightSparseArray.get(currentChart.getDateNum()) != null) {
                            weightSparseArray.get(currentChart.getDateNum()).add(currentChart);
                        } else {
                            List<WeightChart> dayWeightCharts = new ArrayList<>();
                            dayWeightCharts.add(currentChart);
                            weightSparseArray.put(currentChart.getDateNum(), dayWeightCharts);
                        }

                    } else if (bodyTime > partTime && bodyTime > nextTime) {
                        signCardItem.setBodyGirth(currentBodyGirth);
                        signCardItem.setRecordTime(bodyGirthDay.getTime() / 1000);
                        // As with weights, afterthought girth records rank 86399 seconds after
                        // their record time. Others rank at createTime, which equals their record
                        // time here.
                        if (currentBodyGirth.getIsAfterthought() != null && currentBodyGirth.getIsAfterthought() == 1) {
                            signCardItem.setRankTime((bodyGirthDay.getTime() / 1000) + (60 * 60 * 24 - 1));
                        } else {
                            signCardItem.setRankTime(currentBodyGirth.getCreateTime());
                        }
                        signCardItem.setItemType(3002);
                        bodyGirthIndex++;
                    } else {
                        // Sign cards rank at their event time and use their card type as the item
                        // type.
                        signCardItem.setSignCardBean(currentSignCard);
                        signCardItem.setRecordTime(nextDate.getTime() / 1000);
                        signCardItem.setRankTime(nextDate.getTime() / 1000);
                        signCardItem.setItemType(currentSignCard.getCardType());

                        signCardIndex++;
                    }
                    // dateTime is the local midnight of the record time, in seconds. Milliseconds
                    // need no reset because recordTime is whole seconds, so the Calendar's
                    // millisecond field is already 0.
                    checkCalendar.setTimeInMillis(signCardItem.getRecordTime() * 1000L);
                    checkCalendar.set(Calendar.HOUR_OF_DAY, 0);
                    checkCalendar.set(Calendar.MINUTE, 0);
                    checkCalendar.set(Calendar.SECOND, 0);
                    signCardItem.setDateTime((int) (checkCalendar.getTimeInMillis() / 1000));

                    Date checkDate = checkCalendar.getTime();
                    // Compared with the previous item only, so items on days A, A, B, A give 3
                    // days: 1 to start, plus B, plus the return to A.
                    if (currentDate != null && !DateUtils.isSameDay(currentDate, checkDate)) {
                        allRecordDays++;
                    }

                    currentDate = checkCalendar.getTime();

                    signCardItemList.add(signCardItem);
                }
                // The snapshots are published only after the merge finishes. This runs on the io
                // scheduler; weightDays, allRecordDays, weightSparseArray and the fat list are
                // built in locals during the pass and published here.
                SignCardDataManager.this.weightDays = weightDays;
                SignCardDataManager.this.allRecordDays = allRecordDays;
                SignCardDataManager.this.weightSparseArray = weightSparseArray;
                SignCardDataManager.this.mWeightFatCharts = mWeightFatCharts;
                mWeightCharts = weightCharts;
                mSignCards = signCards;
                mBodyGirth = bodyGirths;
                // The cast requires the progress query to emit an ArrayList.
                mUserTargetProgresses = (ArrayList<UserTargetProgress>) userTargetProgresses;
                signCountBean = tempBean;
                return signCardItemList;
            }
        });
    }

    /**
     * Null until getSignCardDateData first runs.
     */
    public SparseArray<SignCardDateAdapter.SignCardDateItem> getSignCardDateItemSparseArray() {
        return signCardDateItemSparseArray;
    }

    /**
     * Returns the cached list itself, not a copy.
     */
    public List<SignCardItem> getSignCardItemList() {
        return signCardItemList;
    }

    /**
     * Builds the section list for the newest day. Items are taken from the head while their rank
     * time stays on the first item's local day. They are sorted into weight, girth, exercise and
     * one bucket for every other type, each reversed by add(0) so the oldest comes first. Sections
     * are emitted as other, exercise, weight, girth, each a createTop header followed by its
     * items. With isMainRecord every header is flagged and each section is closed by its own
     * createBottom. Otherwise only the first header is flagged, and a single footer closes the
     * list.
     */
    public List<SignCardItem> getLastDayItemList(boolean isMainRecord) {
        List<SignCardItem> result;
        if (signCardItemList == null) return null;
        int listSize = signCardItemList.size();
        List<SignCardItem> weightItemList = new ArrayList<>();
        List<SignCardItem> signCardItems = new ArrayList<>();
        List<SignCardItem> exerciseItemList = new ArrayList<>();
        List<SignCardItem> bodyGirthItemList = new ArrayList<>();

        Date dateTemp = null;
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < listSize; i++) {
            SignCardItem signCardItem = signCardItemList.get(i);
            long recordTime = signCardItem.getRankTime(); // 对应服务点上传的时间
            c.setTimeInMillis(signCardItem.getRankTime() * 1000);
            // The day boundary is the first item's day; the scan stops at the first item on any
            // other day.
            if (dateTemp == null || DateUtils.isSameDay(dateTemp, c.getTime())) {
                dateTemp = c.getTime();

                if (signCardItem.getItemType() == 2001) {
                    exerciseItemList.add(0, signCardItem);
                } else if (signCardItem.getItemType() == 1000) {
                    weightItemList.add(0, signCardItem);
                } else if (signCardItem.getItemType() == 3002) {
                    bodyGirthItemList.add(0, signCardItem);
                } else {
                    signCardItems.add(0, signCardItem);
                }
            } else {
                break;
            }
        }
        // Example with one meal and one weight: isMainRecord true gives top(1004, true), meal,
        // bottom, top(1000, true), weight, bottom. False gives top(1004, true), meal, top(1000,
        // false), weight, bottom. A day with no items gives an empty list.
        result = new ArrayList<>();
        if (signCardItems.size() > 0) {
            result.add(createTop(1004, isMainRecord || result.size() == 0));
            result.addAll(signCardItems);
            if (isMainRecord)
                result.add(createBottom());
        }

        if (exerciseItemList.size() > 0) {
            result.add(createTop(2001, isMainRecord || result.size() == 0));
            result.addAll(exerciseItemList);
            if (isMainRecord)
                result.add(createBottom());
        }

        if (weightItemList.size() > 0) {
            result.add(createTop(1000, isMainRecord || result.size() == 0));
            result.addAll(weightItemList);
            if (isMainRecord)
                result.add(createBottom());
        }

        if (bodyGirthItemList.size() > 0) {
            result.add(createTop(3002, isMainRecord || result.size() == 0));
            result.addAll(bodyGirthItemList);
            if (isMainRecord)
                result.add(createBottom());
        }

        if (result.size() > 0) {
            if (!isMainRecord)
                result.add(createBottom());
        }
        return result;
    }

    /**
     * Same as the full overload with every category included.
     */
    public List<SignCardItem> getLastDayItemList(int dateTime, boolean isMainRecord) {
        return getLastDayItemList(dateTime, isMainRecord, true, true, true, true);
    }

    /**
     * Counts only the seven record types, so the headers (106) and footers (107) made by createTop
     * and createBottom are left out; a null list counts 0.
     */
    public int getDataCount(List<SignCardItem> list) {
        int size = list == null ? 0 : list.size();
        int dateCount = 0;
        for (int i = 0; i < size; i++) {
            int type = list.get(i).getItemType();
            if (type == 1004 //其他
                    || type == 1001 //早餐
                    || type == 1002 //午餐
                    || type == 1000 //称重
                    || type == 2001 //运动
                    || type == 3002 //测量
                    || type == 1003 //晚餐
            ) {
                dateCount++;
            }
        }
        return dateCount;
    }

    /**
     * Builds the section list for the local day containing dateTime, given in seconds, with the
     * same section layout as the newest-day overload. Each has-flag drops its section, but its
     * items are still collected.
     */
    public List<SignCardItem> getLastDayItemList(int dateTime, boolean isMainRecord, boolean hasWeight, boolean hasOther, boolean hasSport, boolean hasGirth) {
        List<SignCardItem> result;
        if (signCardItemList == null) return null;
        int listSize = signCardItemList.size();
        List<SignCardItem> weightItemList = new ArrayList<>();
        List<SignCardItem> signCardItems = new ArrayList<>();
        List<SignCardItem> exerciseItemList = new ArrayList<>();
        List<SignCardItem> bodyGirthItemList = new ArrayList<>();

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dateTime * 1000L);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        // The window is [minTime, maxTime), from local midnight to the next midnight, found with
        // add so that Calendar handles days of unusual length. Example: a dateTime at 15:30 gives
        // that day's 00:00:00 up to the next day's 00:00:00.
        long minTime = c.getTimeInMillis() / 1000; // 起始时间
        c.add(Calendar.DAY_OF_MONTH, 1);
        long maxTime = c.getTimeInMillis() / 1000; // 结束时间

        for (int i = 0; i < listSize; i++) {
            SignCardItem signCardItem = signCardItemList.get(i);
            long recordTime = signCardItem.getRankTime(); // 对应服务点上传的时间
            // 因为是有序列表，时间小于startTime,则表示已经找不到

            if (recordTime != 0 && recordTime < minTime)
                break;
            // Items with rank time 0 pass the break check and are skipped here instead. Items
            // later than the day are skipped while the scan goes on toward older ones.
            if (recordTime < minTime || recordTime >= maxTime)
                continue;// 过滤相关信息
            c.setTimeInMillis(signCardItem.getRankTime() * 1000);

            if (signCardItem.getItemType() == 2001) {
                exerciseItemList.add(0, signCardItem);
            } else if (signCardItem.getItemType() == 1000) {
                weightItemList.add(0, signCardItem);
            } else if (signCardItem.getItemType() == 3002) {
                bodyGirthItemList.add(0, signCardItem);
            } else {
                signCardItems.add(0, signCardItem);
            }
        }
        result = new ArrayList<>();
        if (signCardItems.size() > 0 && hasOther) {
            result.add(createTop(1004, isMainRecord || result.size() == 0));
            result.addAll(signCardItems);
            if (isMainRecord)
                result.add(createBottom());
        }

        if (exerciseItemList.size() > 0 && hasSport) {
            result.add(createTop(2001, isMainRecord || result.size() == 0));
            result.addAll(exerciseItemList);
            if (isMainRecord)
                result.add(createBottom());
        }

        if (weightItemList.size() > 0 && hasWeight) {
            result.add(createTop(1000, isMainRecord || result.size() == 0));
            result.addAll(weightItemList);
            if (isMainRecord)
                result.add(createBottom());
        }

        if (bodyGirthItemList.size() > 0 && hasGirth) {
            result.add(createTop(3002, isMainRecord || result.size() == 0));
            result.addAll(bodyGirthItemList);
            if (isMainRecord)
                result.add(createBottom());
        }

        if (result.size() > 0) {
            if (!isMainRecord)
                result.add(createBottom());
        }
        return result;
    }

    /**
     * Builds sections from the newest seven distinct days. index counts day changes between
     * consecutive items, and the scan stops on the seventh change, so items from days 0 to 6 are
     * kept. A day that reappears after another day counts again. Each bucket spans all seven days,
     * oldest first. Sections are emitted as weight, girth, other, exercise, with the same header,
     * footer and flag rules as getLastDayItemList.
     */
    public List<SignCardItem> getRecentDayItemList(boolean isMainRecord, boolean hasWeight, boolean hasOther, boolean hasSport, boolean hasGirth) {
        List<SignCardItem> result;
        if (signCardItemList == null) return null;
        int listSize = signCardItemList.size();
        List<SignCardItem> weightItemList = new ArrayList<>();
        List<SignCardItem> signCardItems = new ArrayList<>();
        List<SignCardItem> exerciseItemList = new ArrayList<>();
        List<SignCardItem> bodyGirthItemList = new ArrayList<>();

        Date dateTemp = null;
        Calendar c = Calendar.getInstance();
        int index = 0;
        for (int i = 0; i < listSize; i++) {
            SignCardItem signCardItem = signCardItemList.get(i);
            long recordTime = signCardItem.getRankTime(); // 对应服务点上传的时间
            c.setTimeInMillis(signCardItem.getRankTime() * 1000);
            if (dateTemp != null && !DateUtils.isSameDay(dateTemp, c.getTime())) {
                index++;
                if (index == 7) {
                    break;
                }
            }
            dateTemp = c.getTime();

            if (signCardItem.getItemType() == 2001) {
                exerciseItemList.add(0, signCardItem);
            } else if (signCardItem.getItemType() == 1000) {
                weightItemList.add(0, signCardItem);
            } else if (signCardItem.getItemType() == 3002) {
                bodyGirthItemList.add(0, signCardItem);
            } else {
                signCardItems.add(0, signCardItem);
            }
        }
        result = new ArrayList<>();
        if (weightItemList.size() > 0 && hasWeight) {
            result.add(createTop(1000, isMainRecord || result.size() == 0));
            result.addAll(weightItemList);
            if (isMainRecord)
                result.add(createBottom());
        }

        if (bodyGirthItemList.size() > 0 && hasGirth) {
            result.add(createTop(3002, isMainRecord || result.size() == 0));
            result.addAll(bodyGirthItemList);
            if (isMainRecord)
                result.add(createBottom());
        }

        if (signCardItems.size() > 0 && hasOther) {
            result.add(createTop(1004, isMainRecord || result.size() == 0));
            result.addAll(signCardItems);
            if (isMainRecord)
                result.add(createBottom());
        }

        if (exerciseItemList.size() > 0 && hasSport) {
            result.add(createTop(2001, isMainRecord || result.size() == 0));
            result.addAll(exerciseItemList);
            if (isMainRecord)
                result.add(createBottom());
        }

        if (result.size() > 0) {
            if (!isMainRecord)
                result.add(createBottom());
        }
        return result;
    }

    /**
     * 获取 全部页面的集合数据
     *
     * @param isHasSport 是否加入运动信息
     */
    public List<SignCardItem> getAllDayItemList(boolean isHasWeight, boolean isHasAdd, boolean isHasSport, boolean isHasGirth) {
        // Flattens the whole timeline day by day, newest day first. Consecutive items on the same
        // rank day are bucketed. At each day change the finished day is emitted as weight, girth,
        // other, then exercise, each bucket oldest first, and the first emitted item of the day
        // gets setDayFirstItem(true). Excluded categories emit nothing and cannot take that flag.
        List<SignCardItem> result;
        if (signCardItemList == null) return null;
        int listSize = signCardItemList.size();
        List<SignCardItem> weightItemList = new ArrayList<>();
        List<SignCardItem> signCardItems = new ArrayList<>();
        List<SignCardItem> exerciseItemList = new ArrayList<>();
        List<SignCardItem> bodyGirthItemList = new ArrayList<>();

        Date dateTemp = null;
        Calendar c = Calendar.getInstance();
        result = new ArrayList<>();
        for (int i = 0; i < listSize; i++) {
            SignCardItem signCardItem = signCardItemList.get(i);
            // Flags are stored on the shared cached items, so this reset clears marks left by an
            // earlier call, and each call overwrites the marks of the previous one.
            signCardItem.setDayFirstItem(false);
            long recordTime = signCardItem.getRankTime(); // 对应服务点上传的时间
            c.setTimeInMillis(signCardItem.getRankTime() * 1000);
            if (dateTemp == null || DateUtils.isSameDay(dateTemp, c.getTime())) {
                dateTemp = c.getTime();

                if (signCardItem.getItemType() == 2001) {
                    exerciseItemList.add(0, signCardItem);
                } else if (signCardItem.getItemType() == 1000) {
                    weightItemList.add(0, signCardItem);
                } else if (signCardItem.getItemType() == 3002) {
                    bodyGirthItemList.add(0, signCardItem);
                } else {
                    signCardItems.add(0, signCardItem);
                }
            } else {

                // Flushes the finished day in the fixed order; isFirst makes sure only the first
                // included, non-empty bucket gets the day flag.
                boolean isFirst = false;
                if (weightItemList.size() != 0 && isHasWeight) {
                    weightItemList.get(0).setDayFirstItem(true);
                    isFirst = true;
                    result.addAll(weightItemList);
                }
                if (bodyGirthItemList.size() != 0 && isHasGirth) {
                    if (!isFirst) {
                        bodyGirthItemList.get(0).setDayFirstItem(true);
                        isFirst = true;
                    }
                    result.addAll(bodyGirthItemList);
                }
                if (signCardItems.size() != 0 && isHasAdd) {
                    if (!isFirst) {
                        signCardItems.get(0).setDayFirstItem(true);
                        isFirst = true;
                    }
                    result.addAll(signCardItems);
                }
                if (exerciseItemList.size() != 0 && isHasSport) {
                    if (!isFirst) {
                        exerciseItemList.get(0).setDayFirstItem(true);
                        isFirst = true;
                    }
                    result.addAll(exerciseItemList);
                }
                exerciseItemList.clear();
                weightItemList.clear();
                bodyGirthItemList.clear();
                signCardItems.clear();
                // Setting dateTemp before stepping back makes the revisited item fall into the
                // same-day branch, so the step back cannot repeat forever.
                dateTemp = c.getTime();
                // 重新处理当前项，归入新的一天
                i--;
            }
        }

        // The oldest day has no following day change, so it is flushed here under the same rules.
        boolean isFirst = false;
        if (weightItemList.size() != 0 && isHasWeight) {
            weightItemList.get(0).setDayFirstItem(true);
            isFirst = true;
            result.addAll(weightItemList);
        }
        if (bodyGirthItemList.size() != 0 && isHasGirth) {
            if (!isFirst) {
                bodyGirthItemList.get(0).setDayFirstItem(true);
                isFirst = true;
            }
            result.addAll(bodyGirthItemList);
        }
        if (signCardItems.size() != 0 && isHasAdd) {
            if (!isFirst) {
                signCardItems.get(0).setDayFirstItem(true);
                isFirst = true;
            }
            result.addAll(signCardItems);
        }
        if (exerciseItemList.size() != 0 && isHasSport) {
            if (!isFirst) {
                exerciseItemList.get(0).setDayFirstItem(true);
                isFirst = true;
            }
            result.addAll(exerciseItemList);
        }

        exerciseItemList.clear();
        weightItemList.clear();
        bodyGirthItemList.clear();
        signCardItems.clear();

        return result;
    }

    /**
     * Like getAllDayItemList, but for one item type. Type 1110 returns the full list with every
     * category. Any other value keeps only items whose type equals it exactly, so 1004 does not
     * include the other meal types. Within each day the matching items stay newest first, unlike
     * getAllDayItemList, and the first item of each day is flagged.
     */
    public List<SignCardItem> getAllDayItemListByType(int type) {
        if (type == 1110) {
            return getAllDayItemList(true, true, true, true);
        }
        List<SignCardItem> result;
        if (signCardItemList == null) return null;
        int listSize = signCardItemList.size();
        List<SignCardItem> list = new ArrayList<>();

        Date dateTemp = null;
        Calendar c = Calendar.getInstance();
        result = new ArrayList<>();
        for (int i = 0; i < listSize; i++) {
            SignCardItem signCardItem = signCardItemList.get(i);
            if (signCardItem.getItemType() != type) {
                continue;
            }
            signCardItem.setDayFirstItem(false);
            long recordTime = signCardItem.getRankTime(); // 对应服务点上传的时间
            c.setTimeInMillis(signCardItem.getRankTime() * 1000);
            if (dateTemp == null || DateUtils.isSameDay(dateTemp, c.getTime())) {
                dateTemp = c.getTime();
                list.add(signCardItem);
            } else {
                // Emits the finished day with its first item flagged, then starts the new day with
                // the current item.
                if (list.size() > 0) {
                    list.get(0).setDayFirstItem(true);
                    result.addAll(list);
                }
                list.clear();
                dateTemp = c.getTime();
                list.add(signCardItem);
            }
        }

        if (list.size() > 0) {
            list.get(0).setDayFirstItem(true);
            result.addAll(list);
            list.clear();
        }

        return result;
    }

    /**
     * Returns the rank time of the first item met on each of the newest seven days, newest first.
     * index reaches 7 on entering the eighth day, and the loop breaks before adding it. Example:
     * items on ten distinct days give seven entries. An empty timeline gives an empty list.
     */
    public List<Long> getRecentDay() {
        List<Long> dayTimeList;
        if (signCardItemList == null) return null;
        int listSize = signCardItemList.size();

        Date dateTemp = null;
        Calendar c = Calendar.getInstance();
        dayTimeList = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < listSize; i++) {
            SignCardItem signCardItem = signCardItemList.get(i);
            long recordTime = signCardItem.getRankTime(); // 对应服务点上传的时间
            if (i == 0) {
                dayTimeList.add(recordTime);
            }
            c.setTimeInMillis(recordTime * 1000);
            if (dateTemp == null || DateUtils.isSameDay(dateTemp, c.getTime())) {
                dateTemp = c.getTime();
            } else {
                dateTemp = c.getTime();
                index++;
                if (index == 7) {
                    break;
                }
                dayTimeList.add(recordTime);
            }
        }
        return dayTimeList;
    }

    /**
     * For the local day containing timestamp, in seconds, returns one item per record type: the
     * first one met in list order. setDayCount holds how many items of that type fall on the day.
     * The order is weight, girth, breakfast, lunch, dinner, other, exercise, and types outside
     * these seven are dropped. dayCount is written on the cached item and stays until it is
     * overwritten. Example: three weights and one lunch give two entries, the weight with count 3
     * and the lunch with count 1.
     */
    public List<SignCardItem> getTargetDayItemList(long timestamp) {
        List<SignCardItem> result;
        if (signCardItemList == null) return null;
        int listSize = signCardItemList.size();
        List<SignCardItem> weightItemList = new ArrayList<>();
        List<SignCardItem> breakFastItemList = new ArrayList<>();
        List<SignCardItem> lunchItemList = new ArrayList<>();
        List<SignCardItem> dinnerItemList = new ArrayList<>();
        List<SignCardItem> otherItemList = new ArrayList<>();
        List<SignCardItem> exerciseItemList = new ArrayList<>();
        List<SignCardItem> bodyGirthItemList = new ArrayList<>();

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp * 1000L);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        long minTime = c.getTimeInMillis() / 1000; // 起始时间
        c.add(Calendar.DAY_OF_MONTH, 1);
        long maxTime = c.getTimeInMillis() / 1000; // 结束时间

        for (int i = 0; i < listSize; i++) {
            SignCardItem signCardItem = signCardItemList.get(i);
            long recordTime = signCardItem.getRankTime(); // 对应服务点上传的时间
            // 因为是有序列表，时间小于startTime,则表示已经找不到

            if (recordTime != 0 && recordTime < minTime)
                break;
            // Same window rule as getLastDayItemList: rank time 0 and later-than-day items are
            // skipped, not treated as the end.
            if (recordTime < minTime || recordTime >= maxTime)
                continue;// 过滤相关信息

            if (signCardItem.getItemType() == 2001) {
                exerciseItemList.add(signCardItem);
            } else if (signCardItem.getItemType() == 1000) {
                weightItemList.add(signCardItem);
            } else if (signCardItem.getItemType() == 3002) {
                bodyGirthItemList.add(signCardItem);
            } else if (signCardItem.getItemType() == 1001) {
                breakFastItemList.add(signCardItem);
            } else if (signCardItem.getItemType() == 1002) {
                lunchItemList.add(signCardItem);
            } else if (signCardItem.getItemType() == 1003) {
                dinnerItemList.add(signCardItem);
            } else if (signCardItem.getItemType() == 1004) {
                otherItemList.add(signCardItem);
            }
        }
        result = new ArrayList<>();

        if (weightItemList.size() != 0) {
            SignCardItem signCardItem = weightItemList.get(0);
            signCardItem.setDayCount(weightItemList.size());
            result.add(signCardItem);
        }
        if (bodyGirthItemList.size() != 0) {
            SignCardItem signCardItem = bodyGirthItemList.get(0);
            signCardItem.setDayCount(bodyGirthItemList.size());
            result.add(signCardItem);
        }

        if (breakFastItemList.size() != 0) {
            SignCardItem signCardItem = breakFastItemList.get(0);
            signCardItem.setDayCount(breakFastItemList.size());
            result.add(signCardItem);
        }
        if (lunchItemList.size() != 0) {
            SignCardItem signCardItem = lunchItemList.get(0);
            signCardItem.setDayCount(lunchItemList.size());
            result.add(signCardItem);
        }

        if (dinnerItemList.size() != 0) {
            SignCardItem signCardItem = dinnerItemList.get(0);
            signCardItem.setDayCount(dinnerItemList.size());
            result.add(signCardItem);
        }

        if (otherItemList.size() != 0) {
            SignCardItem signCardItem = otherItemList.get(0);
            signCardItem.setDayCount(otherItemList.size());
            result.add(signCardItem);
        }

        if (exerciseItemList.size() != 0) {
            SignCardItem signCardItem = exerciseItemList.get(0);
            signCardItem.setDayCount(exerciseItemList.size());
            result.add(signCardItem);
        }
        return result;
    }

    /**
     * Section header: item type 106, with the section's category in subViewItemType and the flag
     * passed to setNeedSplicing.
     */
    public SignCardItem createTop(int type, boolean isNeedBottom) {
        SignCardItem signCardItem = new SignCardItem();
        signCardItem.setSubViewItemType(type);
        signCardItem.setItemType(106);
        signCardItem.setNeedSplicing(isNeedBottom);
        return signCardItem;
    }

    /**
     * Section footer of item type 107, carrying no record.
     */
    public SignCardItem createBottom() {
        SignCardItem signCardItem = new SignCardItem();
        signCardItem.setItemType(107);
        return signCardItem;
    }


    public boolean isRefreshing() {
        return isRefreshing;
    }

    /**
     * Lets callers override the flag that asyncLoadData otherwise manages.
     */
    public void setRefreshing(boolean refreshing) {
        isRefreshing = refreshing;
    }

    /**
     * This getter and the two below return the raw query lists of the last merge, or null before
     * one.
     */
    public List<WeightChart> getWeightCharts() {
        return mWeightCharts;
    }

    public List<SignCard> getSignCards() {
        return mSignCards;
    }

    public List<BodyGirth> getBodyGirth() {
        return mBodyGirth;
    }

    /**
     * Walks the merged list from its end, the oldest item, to its start, so each record is
     * compared with older ones. Girth items get per-measure changes against the last positive
     * value seen for that measure. Weight items get a change against the closest earlier day that
     * has weights.
     */
    private void getItemWeightChange(List<SignCardItem> list) {
        int size = list.size();
        int tempTimeNum = 0;
        Calendar temp = Calendar.getInstance();

        float bust = 0;
        float waist = 0;
        float hipline = 0;
        float lowerGirth = 0;
        float thighGirth = 0;
        float calfGirth = 0;

        Float initialWeight = UserInfoCache.getInstance().getInitialWeight();
        for (int i = size - 1; i >= 0; i--) {
            SignCardItem item = list.get(i);
            if (item.getItemType() == 3002) {
                BodyGirth bodyGirth = item.getBodyGirth();
                if (bodyGirth != null) {
                    // 状态：0 未测量，1 上升，2 下降，3 有升有降，4 无对比数据，5 不变
                    int[] status = new int[6];
                    // For each measure only positive values count. A change is the current value
                    // minus the last positive value before it, and the running value then moves to
                    // the current one. Example: a waist of 80 then 78.5 gives a change of -1.5 and
                    // status 2. The running value for getUpperGirth is kept in lowerGirth.
                    if (bodyGirth.getBust() != null && bodyGirth.getBust() > 0) {
                        if (bust > 0) {
                            item.setBushChange(bodyGirth.getBust() - bust);
                            status[0] = item.getBushChange() == 0 ? 5 : item.getBushChange() > 0 ? 1 : 2;
                        } else {
                            status[0] = 4;
                        }
                        bust = bodyGirth.getBust();
                    }
                    if (bodyGirth.getWaist() != null && bodyGirth.getWaist() > 0) {
                        if (waist > 0) {
                            item.setWaistChange(bodyGirth.getWaist() - waist);
                            status[1] = item.getWaistChange() == 0 ? 5 : item.getWaistChange() > 0 ? 1 : 2;
                        } else {
                            status[1] = 4;
                        }
                        waist = bodyGirth.getWaist();
                    }

                    if (bodyGirth.getHipline() != null && bodyGirth.getHipline() > 0) {
                        if (hipline > 0) {
                            item.setHiplineChange(bodyGirth.getHipline() - hipline);
                            status[2] = item.getHiplineChange() == 0 ? 5 : item.getHiplineChange() > 0 ? 1 : 2;
                        } else {
                            status[2] = 4;
                        }
                        hipline = bodyGirth.getHipline();
                    }

                    if (bodyGirth.getUpperGirth() != null && bodyGirth.getUpperGirth() > 0) {
                        if (lowerGirth > 0) {
                            item.setUpperChange(bodyGirth.getUpperGirth() - lowerGirth);
                            status[3] = item.getUpperChange() == 0 ? 5 : item.getUpperChange() > 0 ? 1 : 2;
                        } else {
                            status[3] = 4;
                        }
                        lowerGirth = bodyGirth.getUpperGirth();
                    }

                    if (bodyGirth.getThighGirth() != null && bodyGirth.getThighGirth() > 0) {
                        if (thighGirth > 0) {
                            item.setThighChange(bodyGirth.getThighGirth() - thighGirth);
                            status[4] = item.getThighChange() == 0 ? 5 : item.getThighChange() > 0 ? 1 : 2;
                        } else {
                            status[4] = 4;
                        }
                        thighGirth = bodyGirth.getThighGirth();
                    }

                    if (bodyGirth.getCalfGirth() != null && bodyGirth.getCalfGirth() > 0) {
                        if (calfGirth > 0) {
                            item.setCalfChange(bodyGirth.getCalfGirth() - calfGirth);
                            status[5] = item.getCalfChange() == 0 ? 5 : item.getCalfChange() > 0 ? 1 : 2;
                        } else {
                            status[5] = 4;
                        }
                        calfGirth = bodyGirth.getCalfGirth();
                    }

                    // Combines the six statuses. Any 4 makes the result 4 at once; 0 and 5 are
                    // skipped. The first direction found is kept, and a differing later direction
                    // gives 3. Example: bust 1, waist 2 and the rest 0 give 1, then 3. With
                    // nothing measured or nothing changed, the result stays 5.
                    int statusType = 5;
                    for (int m = 0; m < 6; m++) {
                        if (status[m] == 4) {
                            statusType = 4;
                            break;
                        } else if (status[m] == 0 || status[m] == 5) {
                            continue;
                        } else if (statusType == 5) {
                            statusType = status[m];
                        } else if (statusType != status[m]) {
                            if (statusType == 3) {
                                continue;
                            } else {
                                statusType = 3;
                            }
                        }
                    }

                    item.setBodyGirthStatus(statusType);
                }
            } else if (item.getItemType() == 1000) {
                // recordTime is in seconds.
                temp.setTimeInMillis(item.getRecordTime() * 1000L);
                WeightChart chart = item.getWeightChart();
                if (chart != null) {
                    // tempTimeNum holds the smallest day number among the weight items seen so
                    // far, and it bounds the backward search below.
                    int timeNum = DateUtils.getDateNumByCalendar(temp);
                    if (tempTimeNum == 0 || timeNum < tempTimeNum) {
                        tempTimeNum = timeNum;
                    }

                    // 向前查找的最早日期下限
                    if (tempTimeNum < 20000000) {
                        tempTimeNum = 20000000;
                    }

                    // 向前查找最近一个有称重记录的日期，计算与当天的体重变化
                    do {
                        // Steps the calendar back one day at a time, checking weightSparseArray
                        // for each earlier day until the bound is reached. The first day with
                        // charts supplies the change and its date. Example: a Thursday weight with
                        // earlier weights only on Monday checks Wednesday and Tuesday, then
                        // compares with Monday.
                        if (timeNum > tempTimeNum) {
                            temp.add(Calendar.DAY_OF_MONTH, -1);
                            timeNum = DateUtils.getDateNumByCalendar(temp);
                        } else {
                            break;
                        }

                        if (weightSparseArray.get(timeNum) != null) {
                            item.setDayWeightChange(getDayWeightChange(chart, weightSparseArray.get(timeNum), item));
                            item.setDayWeightChangeDate(DateUtils.getDateByDateNum(timeNum));
                            break;
                        }

                    } while (temp.getTimeInMillis() / 1000 > 0);

                    // Without progress records or a positive initial weight, the rest of this
                    // item's handling is skipped.
                    if (mUserTargetProgresses == null || mUserTargetProgresses.size() <= 0 || initialWeight == null || initialWeight <= 0) {
                        continue;
                    }
                    int weightProgressCount = mUserTargetProgresses.size();
                    for (int j = 0; j < weightProgressCount; j++) {
                        UserTargetProgress userTargetProgress = mUserTargetProgresses.get(j);
                        if (userTargetProgress.getWeightTimestamp() != null && chart.getUpdateTime() != null && chart.getUpdateTime().getTime() / 1000 == userTargetProgress.getWeightTimestamp()) {
                            chart.getDateNum();
                        }
                    }

                }
            }
        }
    }

    /**
     * Returns the current chart's weight minus the weight of the chart in list whose time of day
     * is nearest. Charts with the same tag name are preferred when any exist, and hasSamTag
     * records which case applied. A null chart or an empty list gives -2.1474836E9F instead.
     * Example: a chart at 08:10 sharing a tag with a 07:50 chart, plus an untagged 08:05 chart,
     * picks the 07:50 one, and 60.2 minus 60.6 gives -0.4.
     */
    private float getDayWeightChange(WeightChart weightChart, List<WeightChart> list, SignCardItem signCardItem) {
        if (list == null || list.size() == 0 || weightChart == null) {
            return -2.1474836E9F;
        }
        float resultChange = 0;
        int listSize = list.size();
        long minTime = Long.MAX_VALUE;
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        boolean sameTag = false;
        if (StringUtils.isNotNullOrEmpty(weightChart.getTagName())) {
            for (int i = 0; i < listSize; i++) {
                WeightChart tempWeight = list.get(i);
                if (weightChart.getTagName().equals(tempWeight.getTagName())) {
                    // A chart entered on a later day than its time counts as taken at 23:59:59 of
                    // its time's day; otherwise its updateTime is used. The current chart below
                    // follows the same rule.
                    if (!DateUtils.isSameDay(tempWeight.getUpdateTime(), tempWeight.getTime())) {
                        startCal.setTime(tempWeight.getTime());
                        startCal.set(Calendar.HOUR_OF_DAY, 23);
                        startCal.set(Calendar.MINUTE, 59);
                        startCal.set(Calendar.SECOND, 59);
                    } else {
                        if (tempWeight != null) {
                            startCal.setTime(tempWeight.getUpdateTime());
                        }
                    }

                    if (!DateUtils.isSameDay(weightChart.getUpdateTime(), weightChart.getTime())) {
                        endCal.setTime(weightChart.getTime());
                        endCal.set(Calendar.HOUR_OF_DAY, 23);
                        endCal.set(Calendar.MINUTE, 59);
                        endCal.set(Calendar.SECOND, 59);

                        // 设置最标准时间，需要设置年月日
                        endCal.set(Calendar.YEAR, startCal.get(Calendar.YEAR));
                        endCal.set(Calendar.MONTH, startCal.get(Calendar.MONTH));
                        endCal.set(Calendar.DAY_OF_MONTH, startCal.get(Calendar.DAY_OF_MONTH));

                    } else {
                        endCal.setTime(weightChart.getUpdateTime());
                        endCal.set(Calendar.YEAR, startCal.get(Calendar.YEAR));
                        endCal.set(Calendar.MONTH, startCal.get(Calendar.MONTH));
                        endCal.set(Calendar.DAY_OF_MONTH, startCal.get(Calendar.DAY_OF_MONTH));
                    }

                    // Both calendars now share a date, so minus is only the gap in time of day.
                    // The strict comparison keeps the first chart on ties.
                    long minus = endCal.getTimeInMillis() - startCal.getTimeInMillis();
                    if (Math.abs(minus) < minTime) {
                        resultChange = weightChart.getWeight() - tempWeight.getWeight();
                        minTime = Math.abs(minus);
                    }
                    sameTag = true;
                }
            }
        }
        signCardItem.setHasSamTag(sameTag);
        // With no matching tag, every chart of that day competes by time of day under the same
        // rules.
        if (!sameTag) {
            for (int i = 0; i < listSize; i++) {
                WeightChart tempWeight = list.get(i);
                if (!DateUtils.isSameDay(tempWeight.getUpdateTime(), tempWeight.getTime())) {
                    startCal.setTime(tempWeight.getTime());
                    startCal.set(Calendar.HOUR_OF_DAY, 23);
                    startCal.set(Calendar.MINUTE, 59);
                    startCal.set(Calendar.SECOND, 59);
                } else {
                    if (tempWeight != null) {
                        startCal.setTime(tempWeight.getUpdateTime());
                    }
                }

                if (!DateUtils.isSameDay(weightChart.getUpdateTime(), weightChart.getTime())) {
                    endCal.setTime(weightChart.getTime());
                    endCal.set(Calendar.HOUR_OF_DAY, 23);
                    endCal.set(Calendar.MINUTE, 59);
                    endCal.set(Calendar.SECOND, 59);

                    // 设置最标准时间，需要设置年月日
                    endCal.set(Calendar.YEAR, startCal.get(Calendar.YEAR));
                    endCal.set(Calendar.MONTH, startCal.get(Calendar.MONTH));
                    endCal.set(Calendar.DAY_OF_MONTH, startCal.get(Calendar.DAY_OF_MONTH));

                } else {
                    endCal.setTime(weightChart.getUpdateTime());
                    endCal.set(Calendar.YEAR, startCal.get(Calendar.YEAR));
                    endCal.set(Calendar.MONTH, startCal.get(Calendar.MONTH));
                    endCal.set(Calendar.DAY_OF_MONTH, startCal.get(Calendar.DAY_OF_MONTH));
                }

                long minus = endCal.getTimeInMillis() - startCal.getTimeInMillis();
                if (Math.abs(minus) < minTime) {
                    resultChange = weightChart.getWeight() - tempWeight.getWeight();
                    minTime = Math.abs(minus);
                }
            }
        }
        return resultChange;
    }

    public List<WeightChart> getWeightFatCharts() {
        return mWeightFatCharts;
    }

    /**
     * Builds signCardDateItemSparseArray, one summary per local day keyed by day-start seconds. It
     * also sets startDateTime to the week number of the date 1825 days before today, or of the
     * oldest record if that record is older. Items are visited oldest first.
     */
    private void getSignCardDateData(List<SignCardItem> list) {
        if (list == null) return;
        signCardDateItemSparseArray = new SparseArray<>();
        // lastDayTime is in seconds, as its later multiplication by 1000L shows.
        int lastDayTime = DateUtils.getZeroDateNumOfDaysBefore(1825, DateUtils.getZeroDateNumUnix(System.currentTimeMillis()));
        int weekNumByDate = ViewUtil.getWeekNumByDate(new Date(lastDayTime * 1000L));
        if (list.size() > 0) {
            SignCardItem lastItem = list.get(list.size() - 1);
            // The list end is its oldest item; an older record moves startDateTime back to that
            // record's week.
            int lastRecordDate = DateUtils.getZeroDateNumUnix(lastItem.getRecordTime() * 1000L);
            if (lastRecordDate < lastDayTime) {
                weekNumByDate = ViewUtil.getWeekNumByDate(new Date(lastItem.getRecordTime() * 1000L));
            }
        }
        this.startDateTime = weekNumByDate;
        int listSize = list.size();
        for (int i = listSize - 1; i >= 0; i--) {
            SignCardItem signCardItem = list.get(i);
            int currentItemDate = (int) signCardItem.getDateTime();
            SignCardDateAdapter.SignCardDateItem signCardDateItem = signCardDateItemSparseArray.get(currentItemDate);
            if (signCardDateItem == null) {
                signCardDateItem = new SignCardDateAdapter.SignCardDateItem();
            }
            signCardDateItem.setDateTime(currentItemDate);
            // The day's representative chart is its lowest weight, replaced only by a strictly
            // lower one, so the earliest of equal lows stays; every chart is still added to the
            // day's list.
            if (signCardItem.getItemType() == 1000) {
                if (signCardItem.getWeightChart() != null && (signCardDateItem.getWeightChart() == null || (signCardDateItem.getWeightChart() != null && signCardDateItem.getWeightChart().getWeight() > signCardItem.getWeightChart().getWeight()))) {
                    signCardDateItem.setWeightChart(signCardItem.getWeightChart());
                }
                signCardDateItem.addWeightChart(signCardItem.getWeightChart());
            } else if (signCardItem.getItemType() == 3002) {
                // Girth records overwrite each other, so the last one visited, the newest in list
                // order, is kept.
                if (signCardItem.getBodyGirth() != null) {
                    signCardDateItem.setBodyGirth(signCardItem.getBodyGirth());
                }
            } else if (signCardItem.getSignCardBean() != null) {
                // Sign cards of any type are appended to the day in oldest-first order.
                List<SignCard> cards = signCardDateItem.getSignCards();
                if (cards == null) {
                    cards = new ArrayList<>();
                }
                cards.add(signCardItem.getSignCardBean());
                signCardDateItem.setSignCards(cards);
            }
            signCardDateItemSparseArray.put(currentItemDate, signCardDateItem);
        }

    }

    public int getStartDateTime() {
        return startDateTime;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(EventModels.UserStatusEvent loginStatusEvent) {
        // Only status 10 reloads.
        if (loginStatusEvent.getStatus() == 10)
            asyncLoadData(null);
    }

    /**
     * As a sticky subscriber it also receives the last posted sticky SignStatusEvent when the
     * instance registers, so a load can start as soon as the instance is created; only status 4
     * reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void accountStatusEvent(EventModels.SignStatusEvent accountStatusEvent) {
        if (accountStatusEvent.getStatus() == 4) {
            asyncLoadData(null);
        }
    }

    /**
     * Reset and init weight-change events reload without checking their content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetWeightChangeEvent(EventbusIds.OnResetWeightChangeEvent event) {
        asyncLoadData(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitWeightChangeEvent(EventbusIds.OnInitWeightChangeEvent event) {
        asyncLoadData(null);
    }

    /**
     * Unit changes do not reload.
     */
    @Override
    public void changeUint(int unit) {

    }

    /**
     * A new target reloads, because an item's target weight is set only when its progress target
     * differs from the current target.
     */
    @Override
    public void changeTarget(float weightValue) {
        asyncLoadData(null);
    }

    @Override
    public void changeWeight(float weightChart, Date updateTime, WeightChart oldChart) {
        // Remembers the local day-start seconds of the changed record's day, and the weight type
        // 1000, before reloading.
        vpDateTime = (int) (DateUtils.getCalendarByDateNum(DateUtils.getDateNum(updateTime)).getTimeInMillis() / 1000);
        vpType = 1000;
        asyncLoadData(null);
    }

    @Override
    public void changeMainBackground() {
    }

    /**
     * Walks the summaries in ascending key order, which is oldest day first. Each weighed day's
     * dateNum maps to its representative (lowest) weight minus that of the previous weighed day,
     * and the first weighed day gets no entry. Returns null before getSignCardDateData has run.
     * Example: lows of 70.0 and then 69.5 map the second day to -0.5.
     */
    public HashMap<Integer, Float> calcWeightChange() {
        HashMap<Integer, Float> hashMap = new HashMap<>();
        SparseArray<SignCardDateAdapter.SignCardDateItem> signCardDateItemSparseArray = getSignCardDateItemSparseArray();

        if (signCardDateItemSparseArray == null) {
            return null;
        }

        SignCardDateAdapter.SignCardDateItem lastSignCardDateItem = null;

        for (int index = 1; index > 0 && index <= signCardDateItemSparseArray.size(); index++) {
            SignCardDateAdapter.SignCardDateItem currentSignCardDateItem = signCardDateItemSparseArray.valueAt(index - 1);
            if (currentSignCardDateItem != null && currentSignCardDateItem.getWeightChart() != null) {
                if (lastSignCardDateItem != null && lastSignCardDateItem.getWeightChart() != null) {
                    hashMap.put(currentSignCardDateItem.getWeightChart().getDateNum(), currentSignCardDateItem.getWeightChart().getWeight() - lastSignCardDateItem.getWeightChart().getWeight());
                }
                lastSignCardDateItem = currentSignCardDateItem;
            }
        }
        return hashMap;
    }

    /**
     * Returns the lowest weight under the largest dateNum key minus the lowest under the smallest.
     * This spans the whole history rather than two adjacent days, and fewer than two keys give 0.
     * Example: 72.3 under the smallest key and 70.1 under the largest give about -2.2.
     */
    public float calcRecentWeightChange() {
        if (weightSparseArray == null || weightSparseArray.size() < 2) {
            return 0;
        }
        List<WeightChart> currentDayWeights = weightSparseArray.get(weightSparseArray.keyAt(weightSparseArray.size() - 1));
        List<WeightChart> lastDayWeights = weightSparseArray.get(weightSparseArray.keyAt(0));
        // -1 marks "no value yet" in the two min loops below.
        float currentDayWeight = -1;
        float lastDayWeight = -1;

        for (int i = 0; i < lastDayWeights.size(); i++) {
            float tempWeight = lastDayWeights.get(i).getWeight();
            if (lastDayWeight != -1) {
                lastDayWeight = Math.min(lastDayWeight, tempWeight);
            } else {
                lastDayWeight = tempWeight;
            }
        }

        for (int i = 0; i < currentDayWeights.size(); i++) {
            float tempWeight = currentDayWeights.get(i).getWeight();
            if (currentDayWeight != -1) {
                currentDayWeight = Math.min(currentDayWeight, tempWeight);
            } else {
                currentDayWeight = tempWeight;
            }
        }

        return currentDayWeight - lastDayWeight;
    }
}
