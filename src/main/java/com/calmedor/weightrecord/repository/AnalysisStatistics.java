/*
 * Keeps per-user usage counts of labels and of food or exercise names, bucketed by punch type,
 * weekday and hour. It ranks those counts to suggest the entries most likely at the current
 * moment. countSignCard and countWeightChart add one to the matching bucket rows as single records
 * arrive, while rebuildStatistics deletes the user's rows and recounts from the in-memory list of
 * sign card items. refreshStatisticsIfNeeded and rebuildStatisticsDelayed start that rebuild on a
 * background thread. loadTopFoods and loadTopLabels read the buckets back, score each name by
 * overall share, punch type, nearby hour and nearby weekday, and emit the best few. Every write to
 * the two count tables happens while holding LOCK.
 */
package com.calmedor.weightrecord.repository;

import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.bean.WeightLabel;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.db.table.AnalysisFoods;
import com.calmedor.weightrecord.db.table.AnalysisLabels;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.util.SignCardFormatter;
import com.calmedor.weightrecord.util.StringUtils;

import org.jetbrains.annotations.NotNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Has no instance fields, so every instance works on the same tables and shares the static LOCK; a
 * fresh instance can be created per call.
 */
public class AnalysisStatistics {

    /**
     * Placeholder value stored in the SparseArrays and maps that act as sets; only whether a key
     * is present is ever checked, never this value.
     */
    private static final Object PRESENT = new Object();

    /**
     * Static, so all instances serialize on it. It keeps the query, increment and createOrUpdate
     * of a count row from interleaving with another increment or with a rebuild's delete and
     * re-insert. Without it, two threads could read the same count and both write count + 1,
     * losing one.
     */
    private static final Object LOCK = new Object();

    /**
     * 统计标签
     */
    public void countSignCard(SignCard signCard){
        // Rows are keyed by the current user id, so nothing is counted while logged out.
        if(!UserAccountManager.getInstance().isLogin()){
            return;
        }
        if(signCard == null){
            return;
        }
        // Read on the caller's thread; the database work below runs on a newly created thread.
        String labels = signCard.getLabels();
        // Fire-and-forget: runs on a new thread per call, any exception is turned into the value
        // false, and the empty subscribe ignores the result either way.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                synchronized (LOCK) {
                // A null parse result skips label counting, but the food and exercise names below
                // are still counted.
                List<WeightLabel> weightLabels = JSON.parseArray(labels, WeightLabel.class);
                Calendar calendar = Calendar.getInstance();
                // The event time is in seconds, so it is scaled with a long literal to avoid int
                // overflow. DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and HOUR_OF_DAY from
                // 0 to 23, both in the device's default time zone.
                calendar.setTimeInMillis(signCard.getEventTime()*1000L);
                int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                if(weightLabels != null){
                    int length = weightLabels.size();
                    Dao<AnalysisLabels,Integer> dao
                            = WeightDatabase.getInstance(MainApplication.mContext).getDao2(AnalysisLabels.class);
                    // Each label bumps exactly one bucket; two labels with the same name and type
                    // in one card bump the same row twice.
                    for (int i = 0; i < length; i++) {
                        WeightLabel weightLabel = weightLabels.get(i);
                        String tagName = weightLabel.getName();
                        int tagType = weightLabel.getType();
                        // Picks the bucket row for user (c_02), punch type (c_05), tag name
                        // (c_04), tag type (c_03), hour (c_07) and weekday (c_06).
                        Where<AnalysisLabels,Integer> where = dao.queryBuilder().where();
                        where.eq("c_02",UserAccountManager.getInstance().getUserId());
                        where.and().eq("c_05",signCard.getCardType());
                        where.and().eq("c_04",tagName);
                        where.and().eq("c_03",tagType);
                        where.and().eq("c_07",hour);
                        where.and().eq("c_06",weekDay);
                        // A SQLException here is not caught locally, so it ends the whole task and
                        // any labels or names after it are not counted.
                        AnalysisLabels analysis = dao.queryForFirst(where.prepare());
                        // A fresh row starts at count 0, so the increment below makes it 1 before
                        // it is saved.
                        if(analysis == null) {
                            analysis = newAnalysisLabel(signCard.getCardType(), tagName, tagType, weekDay, hour);
                        }
                        analysis.setCount(analysis.getCount() + 1);
                        // Inserts the newly built row or updates the one that was found.
                        dao.createOrUpdate(analysis);
                    }
                }
                // Names are counted the same way but without a tag type; getCardItemNames gives
                // exercise names or food names depending on the card.
                Dao<AnalysisFoods,Integer> analysisFoodsDao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(AnalysisFoods.class);
                List<String> cardItemNames = getCardItemNames(signCard);
                // getCardItemNames always returns a list, so the null check never changes the
                // count.
                int itemLength = cardItemNames == null ? 0 : cardItemNames.size();
                for (int j = 0; j < itemLength; j++) {
                    String name = cardItemNames.get(j);
                    Where<AnalysisFoods,Integer> where = analysisFoodsDao.queryBuilder().where();
                    where.eq("c_02",UserAccountManager.getInstance().getUserId());
                    where.and().eq("c_05",signCard.getCardType());
                    where.and().eq("c_04",name);
                    where.and().eq("c_07",hour);
                    where.and().eq("c_06",weekDay);
                    AnalysisFoods analysis = null;
                    // Unlike the label lookup, a failed query here is only printed; analysis stays
                    // null and a new row with count 1 is written.
                    try {
                        analysis = analysisFoodsDao.queryForFirst(where.prepare());
                    } catch (SQLException throwables) {
                        throwables.printStackTrace();
                    }
                    if(analysis == null){
                        analysis = newAnalysisFood(signCard.getCardType(),name,weekDay,hour);
                    }
                    analysis.setCount(analysis.getCount() + 1);
                    analysisFoodsDao.createOrUpdate(analysis);
                }
                }
                // The emitted value only marks completion; nothing downstream reads it.
                emitter.onNext(true);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).onErrorReturnItem(false).subscribe();
    }


    /**
     * Counts the labels of a weight chart record under the fixed punch type 1000. Records with no
     * labels are skipped, and so are records whose time and update time fall on different days, so
     * a record edited on a later day does not count. Unlike countSignCard, there is no login
     * check.
     */
    public void countWeightChart(WeightChart weightChart){
        if(weightChart == null){
            return;
        }
        String labels = weightChart.getLabels();
        if(StringUtils.isNullOrEmpty(labels)){
            return;
        }
        if(!DateUtil.isSameDay(weightChart.getTime(),weightChart.getUpdateTime())){
            return;
        }
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Parsing happens outside the lock; only the database work is serialized.
                List<WeightLabel> weightLabels = JSON.parseArray(labels, WeightLabel.class);
                synchronized (LOCK) {
                if(weightLabels != null) {
                    int length = weightLabels.size();
                    Calendar calendar = Calendar.getInstance();
                    // The bucket comes from the update time, i.e. when the entry was saved, not
                    // from the day the weight belongs to.
                    calendar.setTime(weightChart.getUpdateTime());
                    Dao<AnalysisLabels,Integer> dao
                            = WeightDatabase.getInstance(MainApplication.mContext).getDao2(AnalysisLabels.class);
                    int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    for (int i = 0; i < length; i++) {
                        WeightLabel weightLabel = weightLabels.get(i);
                        String tagName = weightLabel.getName();
                        int tagType = weightLabel.getType();
                        // Punch type is fixed to 1000, the same value rebuildStatistics and
                        // loadTopLabels use for weight chart items.
                        Where<AnalysisLabels,Integer> where = dao.queryBuilder().where();
                        where.eq("c_02",UserAccountManager.getInstance().getUserId());
                        where.and().eq("c_05",1000);
                        where.and().eq("c_06",weekDay);
                        where.and().eq("c_07",hour);
                        where.and().eq("c_04",tagName);
                        where.and().eq("c_03",tagType);
                        AnalysisLabels analysis = null;
                        try {
                            // A failed lookup is printed and treated as "no row", so a new row
                            // with count 1 is written.
                            analysis = dao.queryForFirst(where.prepare());
                        } catch (SQLException throwables) {
                            throwables.printStackTrace();
                        }
                        if(analysis == null) {
                            analysis = newAnalysisLabel(1000, tagName, tagType, weekDay, hour);
                        }
                        analysis.setCount(analysis.getCount() + 1);
                        dao.createOrUpdate(analysis);
                    }
                }
                }
                emitter.onNext(true);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).onErrorReturnItem(false).subscribe();
    }

    /**
     * Builds an unsaved row for the current user with count 0; the caller increments it and
     * persists it.
     */
    public AnalysisFoods newAnalysisFood(int cardType,String name,int weekDay,int hour) {
        AnalysisFoods analysisFoods = new AnalysisFoods();
        analysisFoods.setHour(hour);
        analysisFoods.setPunchType(cardType);
        analysisFoods.setTagName(name);
        analysisFoods.setWeekDay(weekDay);
        analysisFoods.setUserId(UserAccountManager.getInstance().getUserId());
        analysisFoods.setCount(0);
        return analysisFoods;
    }

    /**
     * Builds an unsaved label row for the current user with count 0; callers increment it before
     * saving or inserting it in a batch.
     */
    public AnalysisLabels newAnalysisLabel(int punchType, String tagName, int tagType, int weekDay, int hour) {
        AnalysisLabels analysis = new AnalysisLabels();
        analysis.setHour(hour);
        analysis.setPunchType(punchType);
        analysis.setTagName(tagName);
        analysis.setTagType(tagType);
        analysis.setUserId(UserAccountManager.getInstance().getUserId());
        analysis.setWeekDay(weekDay);
        analysis.setCount(0);
        return analysis;
    }

    /**
     * Recounts everything from the items held by SignCardManager, synchronously on the calling
     * thread. Counts are gathered in two in-memory maps, then the user's rows in both tables are
     * deleted and replaced. Reading stops once more than 56 distinct days (8 weeks × 7) have been
     * collected.
     */
    public void rebuildStatistics(){
        List<SignCardItem> items = SignCardManager.getInstance(MainApplication.mContext).getItems();
        // With no items nothing is counted, but the delete below still runs and leaves the user
        // with empty statistics.
        final int length = items == null ? 0 :items.size();
        Map<String,AnalysisLabels> countMap = new HashMap<>();
        Map<String,AnalysisFoods> countFoodMap = new HashMap<>();
        // Each SparseArray is used as a set of day numbers. Chart days come from the chart's own
        // date number; label and food days come from the item's rank time.
        SparseArray<Object> weightChartDateNum = new SparseArray<>();
        SparseArray<Object> labelDateNums = new SparseArray<>();
        SparseArray<Object> foodDateNums = new SparseArray<>();
        for (int i = 0; i < length; i++) {
            SignCardItem item = items.get(i);
            int itemType = item.getItemType();
            // The loop ends only when both the label day set and the chart day set exceed 56. For
            // example, 57 label days and 57 chart days stop it; the food day set is not checked
            // here.
            if(labelDateNums.size() > 8*7 && weightChartDateNum.size() > 8*7){
                break;
            }
            Calendar calendar = Calendar.getInstance();
            // Rank time is in seconds, like the sign card event time.
            calendar.setTimeInMillis(item.getRankTime()*1000L);
            int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            String labels = null;
            SignCard userSignCard = null;
            if(item.getItemType() == 1000 && item.getWeightChart() != null){
                // Charts are skipped once more than 56 chart days are seen, or when time and
                // update time fall on different days, the same rule as countWeightChart.
                if(weightChartDateNum.size() > 8*7 || !DateUtil.isSameDay(item.getWeightChart().getTime(),item.getWeightChart().getUpdateTime())){
                    continue;
                }
                labels = item.getWeightChart().getLabels();
                // When labels are empty or "[]" but the chart carries a tag name, a one-element
                // list with type 1 and that name is built, so such records still count.
                if((StringUtils.isNullOrEmpty(labels) || labels.equals("[]")) && StringUtils.isNotNullOrEmpty(item.getWeightChart().getTagName())){
                    WeightLabel weightLabel = new WeightLabel();
                    weightLabel.setType(1);
                    weightLabel.setName(item.getWeightChart().getTagName());
                    List<WeightLabel> list = new ArrayList<>();
                    list.add(weightLabel);
                    labels = JSON.toJSONString(list);
                }
                int chartDateNum = item.getWeightChart().getDateNum();
                // The day is recorded even if the chart ends up with no labels to count.
                weightChartDateNum.put(chartDateNum,PRESENT);
            }else if(item.getSignCard() != null && (SignCardFormatter.instance.isExerciseType(item.getItemType()) || item.getItemType() == 1001 || item.getItemType() == 1002
                    || item.getItemType() == 1003 || item.getItemType() == 1004)){
                // Each cap is checked before the day is added, so a set can grow to 57 days.
                // Labels and names are each collected only while their own set is within the cap.
                if(labelDateNums.size() <= 8*7) {
                    labels = item.getSignCard().getLabels();
                    int dateNum = DateUtil.calendarToDateNum(calendar);
                    labelDateNums.put(dateNum, PRESENT);
                }
                if(foodDateNums.size() <= 8*7) {
                    userSignCard = item.getSignCard();
                    int dateNum = DateUtil.calendarToDateNum(calendar);
                    foodDateNums.put(dateNum, PRESENT);
                }
            } else{
                // Other item types are ignored and add no day to any set.
                continue;
            }
            List<WeightLabel> weightLabels = JSON.parseArray(labels, WeightLabel.class);
            if(weightLabels != null){
                int counts = weightLabels.size();
                for (int j = 0; j < counts; j++) {
                    WeightLabel weightLabel = weightLabels.get(j);
                    String tagName = weightLabel.getName();
                    int tagType = weightLabel.getType();
                    // The key joins the bucket fields with "|". Punch type 1001, name "X", tag type
                    // 1, weekday 2 and hour 8 give "1001|X|1|2|8".
                    String keyStr = "" + itemType + "|" + tagName + "|" + tagType + "|" + weekDay + "|" + hour;
                    // Equal keys across items share one row object, so its count grows with each
                    // matching label.
                    AnalysisLabels analysis = countMap.get(keyStr);
                    if(analysis == null) {
                        analysis = newAnalysisLabel(itemType, tagName, tagType, weekDay, hour);
                    }
                    analysis.setCount(analysis.getCount() + 1);
                    countMap.put(keyStr,analysis);
                }
            }
            if(userSignCard != null) {
                // userSignCard is set only for sign card items whose food day set was still within
                // the cap.
                List<String> cardItemNames = getCardItemNames(userSignCard);
                int size = cardItemNames.size();
                for (int j = 0; j < size; j++) {
                    String tagName = cardItemNames.get(j);
                    // Same fields without the tag type, joined with "|", so the example above gives "1001|X|2|8".
                    String keyStr = "" + itemType + "|" + tagName + "|" + weekDay + "|" + hour;
                    AnalysisFoods analysis = countFoodMap.get(keyStr);
                    if (analysis == null) {
                        analysis = newAnalysisFood(itemType, tagName, weekDay, hour);
                    }
                    analysis.setCount(analysis.getCount() + 1);
                    countFoodMap.put(keyStr,analysis);
                }
            }
        }
        // The collected rows are copied into lists for the batch inserts below.
        ArrayList<AnalysisFoods> analysisFoods = new ArrayList<>(countFoodMap.values());
        ArrayList<AnalysisLabels> analysisLabels = new ArrayList<>(countMap.values());
        synchronized (LOCK) {
        try {
            Dao<AnalysisLabels, Integer> dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(AnalysisLabels.class);
            // The user's label rows are deleted and the fresh ones inserted while holding LOCK, so
            // an incremental count cannot land between the delete and the insert. Here c_02 is the
            // user id column.
            dao.executeRawNoArgs("delete from  table_06 where  c_02 = "+ UserAccountManager.getInstance().getUserId());
            dao.create(analysisLabels);
            Dao<AnalysisFoods, Integer> daoFoods = WeightDatabase.getInstance(MainApplication.mContext).getDao2(AnalysisFoods.class);
            daoFoods.executeRawNoArgs("delete from  table_07 where  c_02 = "+ UserAccountManager.getInstance().getUserId());
            daoFoods.create(analysisFoods);
            // The stamp, in seconds, is stored only after both inserts succeed. A SQLException
            // skips it, so refreshStatisticsIfNeeded tries again on its next call.
            SpUtils.putInt("KEY_ANALYSIS_MODEL_DATENUM", (int) (System.currentTimeMillis() / 1000));
        } catch (SQLException throwables) {
            throwables.printStackTrace();
        }
        }
    }

    /**
     * 获取打卡名称，饮食上面的多个
     */
    public List<String> getCardItemNames(@NotNull SignCard userSignCard){
        String exercise = userSignCard.getExercises();
        String foods = userSignCard.getFoods();
        List<String> names = new ArrayList<>();
        if(SignCardFormatter.instance.isExerciseType(userSignCard.getCardType()) && !StringUtils.isEmptyJsonArray(exercise)){
            List<SignCard.UserSignCardExercise> exercises = JSON.parseArray(exercise, SignCard.UserSignCardExercise.class);
            for (SignCard.UserSignCardExercise exercise1 : exercises) {
                names.add(exercise1.getExerciseName());
            }
        }else if (!StringUtils.isEmptyJsonArray(foods)) {
            List<SignCard.UserSignCardFood> userSignCardFoods = JSON.parseArray(foods, SignCard.UserSignCardFood.class);
            for (SignCard.UserSignCardFood userSignCardFood : userSignCardFoods) {
                names.add(userSignCardFood.getFoodName());
            }
        }
        return names;
    }



    /**
     * Emits up to five names ranked for the given punch type at the current hour and weekday. The
     * work runs on the io scheduler and is delivered on the main thread. An empty list is emitted
     * when the query fails or returns null.
     */
    public Observable<List<String>> loadTopFoods(int punchType){
        return  Observable.create(new ObservableOnSubscribe<List<String>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                        Map<String,AnalysisFoods> countMap = new HashMap<>();
                        try {
                            Dao<AnalysisFoods, Integer> dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(AnalysisFoods.class);
                            Where<AnalysisFoods, Integer> queryBuilder = dao.queryBuilder().where();
                            queryBuilder.eq("c_02", UserAccountManager.getInstance().getUserId());
                            // Exercise punch types read only rows whose punch type is 2002 to
                            // 2005; every other punch type reads all rows except those.
                            if (SignCardFormatter.instance.isExerciseType(punchType)) {
                                queryBuilder.and().in("c_05", 2002, 2003, 2004, 2005);
                            } else {
                                queryBuilder.and().notIn("c_05", 2002, 2003, 2004, 2005);
                            }
                            List<AnalysisFoods> query = dao.query(queryBuilder.prepare());
                            if (query != null) {
                                // The neighbours wrap around. At hour 0 the previous hour is 23
                                // and the next is 1; on Sunday (1) the previous weekday is
                                // Saturday (7) and the next is Monday (2). The calendar is moved
                                // back to the current hour before it is shifted by days.
                                Calendar calendar = Calendar.getInstance();
                                int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
                                int nowWeekDay = calendar.get(Calendar.DAY_OF_WEEK);
                                calendar.add(Calendar.HOUR_OF_DAY, -1);
                                int preHour = calendar.get(Calendar.HOUR_OF_DAY);
                                calendar.add(Calendar.HOUR_OF_DAY, 2);
                                int nextHour = calendar.get(Calendar.HOUR_OF_DAY);
                                calendar.add(Calendar.HOUR_OF_DAY, -1);
                                calendar.add(Calendar.DAY_OF_MONTH, -1);
                                int preWeekDay = calendar.get(Calendar.DAY_OF_WEEK);
                                calendar.add(Calendar.DAY_OF_MONTH, 2);
                                int nextWeekDay = calendar.get(Calendar.DAY_OF_WEEK);
                                int length = query.size();
                                int totalTimes = 0;
                                int localCount = 0;
                                int punchTypeCount = 0;
                                int hourCount = 0;
                                int preHourCount = 0;
                                int nextHourCount = 0;
                                int weekDayCount = 0;
                                int preWeekDayCount = 0;
                                int nextWeekDayCount = 0;
                                // countMap keeps one row per name, the last one seen, as the
                                // object that is ranked. totalTimes sums the counts of every row
                                // read.
                                for (int i = 0; i < length; i++) {
                                    AnalysisFoods analysisLabel = query.get(i);
                                    String tagName = analysisLabel.getTagName();
                                    totalTimes += analysisLabel.getCount();
                                    countMap.put(tagName, analysisLabel);
                                }
                                Set<String> keySet = countMap.keySet();
                                Iterator<String> iterator = keySet.iterator();
                                List<AnalysisFoods> labels = new ArrayList<>();
                                while (iterator.hasNext()) {
                                    String next = iterator.next();
                                    AnalysisFoods label = countMap.get(next);
                                    punchTypeCount = 0;
                                    localCount = 0;
                                    hourCount = 0;
                                    preHourCount = 0;
                                    nextHourCount = 0;
                                    weekDayCount = 0;
                                    preWeekDayCount = 0;
                                    nextWeekDayCount = 0;
                                    // Sums over every row with this name: the total, the share
                                    // under the requested punch type, and the counts at the
                                    // current, previous and next hour and weekday.
                                    for (int i = 0; i < length; i++) {
                                        AnalysisFoods allLabel = query.get(i);
                                        if (allLabel.getTagName().equals(label.getTagName())) {
                                            localCount += allLabel.getCount();
                                            if (allLabel.getPunchType() == punchType) {
                                                punchTypeCount += allLabel.getCount();
                                            }
                                            if (allLabel.getHour() == nowHour) {
                                                hourCount += allLabel.getCount();
                                            }
                                            if (allLabel.getHour() == preHour) {
                                                preHourCount += allLabel.getCount();
                                            }
                                            if (allLabel.getHour() == nextHour) {
                                                nextHourCount += allLabel.getCount();
                                            }

                                            if (allLabel.getWeekDay() == nowWeekDay) {
                                                weekDayCount += allLabel.getCount();
                                            }
                                            if (allLabel.getWeekDay() == preWeekDay) {
                                                preWeekDayCount += allLabel.getCount();
                                            }
                                            if (allLabel.getWeekDay() == nextWeekDay) {
                                                nextWeekDayCount += allLabel.getCount();
                                            }
                                        }
                                    }
                                    float v;
                                    // Score: share of all records, weighted by punch type, hour (neighbouring hours 0.5) and weekday (neighbouring days 0.3)
                                    if (localCount > 0) {
                                        // Example: totalTimes 20, localCount 10, punchTypeCount
                                        // 10, hourCount 4, preHourCount 2, weekDayCount 5, others
                                        // 0. That gives 0.5 × (1.0 + 0.1) × (0.4 + 0.1 + 0.1) ×
                                        // (0.5 + 0.1) = 0.198. The +0.1 terms keep one empty
                                        // factor from zeroing the score.
                                        v = (localCount / Float.valueOf(totalTimes)) * (punchTypeCount / Float.valueOf(localCount) + 0.1f) * (hourCount / Float.valueOf(localCount) + preHourCount / Float.valueOf(localCount) * 0.5f + nextHourCount / Float.valueOf(localCount) * 0.5f + 0.1f) * (weekDayCount / Float.valueOf(localCount) + preWeekDayCount / Float.valueOf(localCount) * 0.3f + nextWeekDayCount
                                                / Float.valueOf(localCount) * 0.3f + 0.1f);
                                    } else {
                                        // With localCount 0 this yields no positive score, so the
                                        // name is dropped by the check below.
                                        v = (localCount / Float.valueOf(totalTimes)) * 0.1f * 0.1f * 0.1f;
                                    }
                                    // The rank is stored on the row object only so the sort below
                                    // can use it.
                                    label.setRank(v);
                                    if (v > 0) {
                                        labels.add(label);
                                    }
                                }
                                // Sorts by rank, highest first; Collections.sort is stable, so
                                // equal ranks keep their order.
                                Collections.sort(labels, new Comparator<AnalysisFoods>() {
                                    @Override
                                    public int compare(AnalysisFoods analysisLabels, AnalysisFoods t1) {
                                        float offset = analysisLabels.getRank() - t1.getRank();
                                        if (offset > 0) {
                                            return -1;
                                        } else if (offset < 0) {
                                            return 1;
                                        } else {
                                            return 0;
                                        }
                                    }
                                });
                                // Keeps the five best names; subList returns a view of the sorted
                                // list.
                                if (labels.size() > 5) {
                                    labels = labels.subList(0, 5);
                                }
                                List<String> tags = new ArrayList<>();
                                for (int i = 0; i < labels.size(); i++) {
                                    tags.add(labels.get(i).getTagName());
                                }
                                emitter.onNext(tags);
                                return;
                            }
                        } catch (SQLException throwables) {

                        }
                        // Reached when the query throws or returns null.
                        emitter.onNext(new ArrayList<String>());
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }



    /**
     * Maps the user's tags from WeightTagRepository to up to six ranked label tags for punchType
     * at the current time. Only labels that also appear in that tag list are ranked. Tags are
     * identified by type followed by name; type 1 with name "A" gives the key "1A".
     */
    public Observable<List<WeightTag>> loadTopLabels(int punchType){
        return new WeightTagRepository().getTags()
                .map(new Function<List<WeightTag>,List<WeightTag>>() {

                    @Override
                    public List<WeightTag> apply(List<WeightTag> tags) throws Exception {
                        Map<String,AnalysisLabels> countMap = new HashMap<>();
                        Map<String,Object> customTagMap = new HashMap<>();
                        try {
                            Dao<AnalysisLabels, Integer> dao = WeightDatabase.getInstance(MainApplication.mContext).getDao2(AnalysisLabels.class);
                            int length = tags == null ? 0 : tags.size();
                            for (int i = 0; i < length; i++) {
                                WeightTag weightTag = tags.get(i);
                                // Type is an int, so + here concatenates it with the name rather
                                // than adding.
                                customTagMap.put(weightTag.getType() + weightTag.getTagName(),PRESENT);
                            }
                            List<AnalysisLabels> query = null;
                            Where<AnalysisLabels, Integer> queryBuilder = dao.queryBuilder().where();
                            queryBuilder.eq("c_02", UserAccountManager.getInstance().getUserId());
                            // For any punch type other than 1000, weight chart rows are left out;
                            // for 1000 all of the user's rows are read.
                            if (punchType != 1000) {
                                queryBuilder.and().ne("c_05", 1000);
                            }
                            query = dao.query(queryBuilder.prepare());
                            if(query == null){
                                query = new ArrayList<>();
                            }
                            Calendar calendar = Calendar.getInstance();
                            int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
                            int nowWeekDay = calendar.get(Calendar.DAY_OF_WEEK);
                            calendar.add(Calendar.HOUR_OF_DAY, -1);
                            int preHour = calendar.get(Calendar.HOUR_OF_DAY);
                            calendar.add(Calendar.HOUR_OF_DAY, 2);
                            int nextHour = calendar.get(Calendar.HOUR_OF_DAY);
                            calendar.add(Calendar.HOUR_OF_DAY, -1);
                            calendar.add(Calendar.DAY_OF_MONTH, -1);
                            int preWeekDay = calendar.get(Calendar.DAY_OF_WEEK);
                            calendar.add(Calendar.DAY_OF_MONTH, 2);
                            int nextWeekDay = calendar.get(Calendar.DAY_OF_WEEK);
                            length = query.size();
                            int totalTimes = 0;
                            int localCount = 0;
                            int punchTypeCount = 0;
                            int hourCount = 0;
                            int preHourCount = 0;
                            int nextHourCount = 0;
                            int weekDayCount = 0;
                            int preWeekDayCount = 0;
                            int nextWeekDayCount = 0;
                            // Rows whose type-and-name key is not among the user's tags are
                            // skipped and do not add to totalTimes.
                            for (int i = 0; i < length; i++) {
                                AnalysisLabels analysisLabel = query.get(i);
                                String tagName = analysisLabel.getTagType() + analysisLabel.getTagName();
                                if (customTagMap.get(tagName) == null) {
                                    continue;
                                }
                                totalTimes += analysisLabel.getCount();
                                countMap.put(tagName, analysisLabel);
                            }
                            Set<String> keySet = countMap.keySet();
                            Iterator<String> iterator = keySet.iterator();
                            List<AnalysisLabels> labels = new ArrayList<>();
                            while (iterator.hasNext()) {
                                String next = iterator.next();
                                AnalysisLabels label = countMap.get(next);
                                // countMap only holds keys already found in customTagMap, so this
                                // check always passes.
                                if (customTagMap.get(next) == null) {
                                    continue;
                                }
                                punchTypeCount = 0;
                                localCount = 0;
                                hourCount = 0;
                                preHourCount = 0;
                                nextHourCount = 0;
                                weekDayCount = 0;
                                preWeekDayCount = 0;
                                nextWeekDayCount = 0;
                                for (int i = 0; i < length; i++) {
                                    AnalysisLabels allLabel = query.get(i);
                                    // Rows must match on both name and type here, whereas
                                    // loadTopFoods matches on name only.
                                    if (allLabel.getTagName().equals(label.getTagName()) && allLabel.getTagType() == label.getTagType()) {
                                        localCount += allLabel.getCount();
                                        if (allLabel.getPunchType() == punchType) {
                                            punchTypeCount += allLabel.getCount();
                                        }
                                        if (allLabel.getHour() == nowHour) {
                                            hourCount += allLabel.getCount();
                                        }
                                        if (allLabel.getHour() == preHour) {
                                            preHourCount += allLabel.getCount();
                                        }
                                        if (allLabel.getHour() == nextHour) {
                                            nextHourCount += allLabel.getCount();
                                        }

                                        if (allLabel.getWeekDay() == nowWeekDay) {
                                            weekDayCount += allLabel.getCount();
                                        }
                                        if (allLabel.getWeekDay() == preWeekDay) {
                                            preWeekDayCount += allLabel.getCount();
                                        }
                                        if (allLabel.getWeekDay() == nextWeekDay) {
                                            nextWeekDayCount += allLabel.getCount();
                                        }
                                    }
                                }
                                float v;
                                // Score: share of all records, weighted by punch type, hour (neighbouring hours 0.5) and weekday (neighbouring days 0.3)
                                if (localCount > 0) {
                                    // Same formula as loadTopFoods: share of totalTimes × punch
                                    // type factor × hour factor × weekday factor, each with +0.1.
                                    v = (localCount / Float.valueOf(totalTimes)) * (punchTypeCount / Float.valueOf(localCount) + 0.1f) * (hourCount / Float.valueOf(localCount) + preHourCount / Float.valueOf(localCount) * 0.5f + nextHourCount / Float.valueOf(localCount) * 0.5f + 0.1f) * (weekDayCount / Float.valueOf(localCount) + preWeekDayCount / Float.valueOf(localCount) * 0.3f + nextWeekDayCount
                                            / Float.valueOf(localCount) * 0.3f + 0.1f);
                                } else {
                                    v = (localCount / Float.valueOf(totalTimes)) * 0.1f * 0.1f * 0.1f;
                                }
                                label.setRank(v);
                                if (v > 0) {
                                    labels.add(label);
                                }
                            }
                            // Highest rank first; equal ranks keep their order.
                            Collections.sort(labels, new Comparator<AnalysisLabels>() {
                                @Override
                                public int compare(AnalysisLabels analysisLabels, AnalysisLabels t1) {
                                    float offset = analysisLabels.getRank() - t1.getRank();
                                    if (offset > 0) {
                                        return -1;
                                    } else if (offset < 0) {
                                        return 1;
                                    } else {
                                        return 0;
                                    }
                                }
                            });
                            // For punch type 1000 with three or fewer ranked labels, up to three
                            // fixed type-1 names are appended after the ranked ones. Each is
                            // appended only if the user's tag list holds it as type 1 and it is
                            // not already listed.
                            if (labels.size() <= 3 && punchType == 1000) {
                                if (customTagMap.get("1\u8d77\u5e8a\u7a7a\u8179") != null) {
                                    addLabelIfAbsent("\u8d77\u5e8a\u7a7a\u8179", labels);
                                }
                                if (customTagMap.get("1\u7761\u89c9\u524d") != null) {
                                    addLabelIfAbsent("\u7761\u89c9\u524d", labels);
                                }
                                if (customTagMap.get("1\u65e9\u9910\u524d") != null) {
                                    addLabelIfAbsent("\u65e9\u9910\u524d", labels);
                                }
                            }
                            List<WeightTag> tagList = new ArrayList<>();
                            int totalCustomCount = 0;
                            for (int i = 0; i < labels.size(); i++) {
                                WeightTag weightTag = new WeightTag();
                                weightTag.setType(labels.get(i).getTagType());
                                weightTag.setTagName(labels.get(i).getTagName());
                                weightTag.setUserId(UserAccountManager.getInstance().getUserId());
                                // at most three tags of type 1
                                if (weightTag.getType() != 1 || ++totalCustomCount <= 3) {
                                    tagList.add(weightTag);
                                    // Example: five type-1 labels followed by two others gives the
                                    // first three type-1 tags, skips the next two, then adds both
                                    // others, for five tags in all.
                                    if (tagList.size() >= 6) {
                                        return tagList;
                                    }
                                }
                            }
                            return tagList;
                        } catch (SQLException throwables) {

                        }

                        // Reached only when a SQLException is thrown above.
                        return new ArrayList<>();
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Matches by name only, ignoring tag type. The appended row has type 1 and punch type 1000 but
     * no rank, and it sits after the ranked rows.
     */
    private void addLabelIfAbsent(String tagName,List<AnalysisLabels> labels){
        boolean hasAdd = false;
        for (int j = 0; j < labels.size(); j++) {
            if (labels.get(j).getTagName().equals(tagName)) {
                hasAdd = true;
            }
        }
        if (!hasAdd) {
            AnalysisLabels analysisLabels = new AnalysisLabels();
            analysisLabels.setTagName(tagName);
            analysisLabels.setTagType(1);
            analysisLabels.setPunchType(1000);
            labels.add(analysisLabels);
        }
    }

    /**
     * Runs a full rebuild on a new thread when none has been stored yet or the last one was in
     * another calendar month. Nothing happens while logged out.
     */
    public void refreshStatisticsIfNeeded(){
        if(!UserAccountManager.getInstance().isLogin()){
            return;
        }
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // The stamp is in seconds; 0 means no rebuild has been stored yet. A rebuild runs
                // when there is no stamp or its calendar month or year differs from the current one.
                int i = SpUtils.getInt("KEY_ANALYSIS_MODEL_DATENUM");
                Calendar now = Calendar.getInstance();
                Calendar load = Calendar.getInstance();
                // Example: a stamp from March with the current date in April rebuilds; a stamp
                // from earlier in the same month and year does not.
                load.setTimeInMillis(i*1000L);
                if(i == 0 //初始化
                        || now.get(Calendar.MONTH) != load.get(Calendar.MONTH)
                        || now.get(Calendar.YEAR) != load.get(Calendar.YEAR)){
                    // The rebuild runs synchronously on this background thread, inside the same
                    // task.
                    rebuildStatistics();
                }
                emitter.onNext(true);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).onErrorReturnItem(false).subscribe();

    }

    /**
     * Waits 500 ms on a new thread, then rebuilds; the caller returns immediately, and any
     * exception becomes false and is ignored.
     */
    public void rebuildStatisticsDelayed() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
               Thread.sleep(500L);
                rebuildStatistics();
                emitter.onNext(true);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).onErrorReturnItem(false).subscribe();
    }

}
