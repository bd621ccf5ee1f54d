/*
 * Keeps per-user counts of how often each label and each food was logged, bucketed by punch type,
 * weekday and hour, and ranks them against the current time to suggest what to offer next.
 * doAnalysisTable rebuilds both count tables from the cached sign-card items: it deletes the
 * user's rows and inserts fresh totals. addWeightAnalysis and addSignAnalysis add one to single
 * rows as new records arrive. getLabels and getFoods read those rows back, score each name by its
 * share of all counts weighted by matches on punch type, nearby hours and nearby weekdays, and
 * emit the top names on the main thread. initAnalysisTable starts a rebuild when the preference
 * stamp is absent or from another month.
 */
package com.calmedor.weightrecord.model;

import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.SearchDietResponse;
import com.calmedor.weightrecord.common.bean.WeightLabel;
import com.calmedor.weightrecord.db.WeightDatabase;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.db.table.AnalysisFoods;
import com.calmedor.weightrecord.db.table.AnalysisLabels;
import com.calmedor.weightrecord.login.UserInfoCache;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.util.DateUtils;
import com.calmedor.weightrecord.util.SpUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.calmedor.weightrecord.util.DateUtils.isSameDay;
import static com.calmedor.weightrecord.util.StringUtils.isNotNullOrEmpty;
import static com.calmedor.weightrecord.util.StringUtils.isNullOrEmpty;

public class NameAnalysisModel {
    /**
     * Shared non-null value for the SparseArray and map entries that serve as sets, where only the
     * presence of a key matters.
     */
    private static final Object PRESENT = new Object();
    /**
     * Preference key for the stamp written after a successful rebuild and compared by
     * initAnalysisTable.
     */
    private static final String KEY_ANALYSIS_MODEL_DATENUM = "KEY_ANALYSIS_MODEL_DATENUM";

    /**
     * Runs the month check and any rebuild on a fresh thread; any error, including one thrown
     * while doAnalysisTable parses labels, is turned into a false item.
     */
    public void initAnalysisTable() {
        // Only logged-in users get a rebuild, since every row is keyed by the current user id.
        if (!UserInfoCache.getInstance().isLogin()) return;

        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            int dateNum = SpUtils.getInt(KEY_ANALYSIS_MODEL_DATENUM);
            Calendar today = Calendar.getInstance();
            Calendar lastTableTime = Calendar.getInstance();
            lastTableTime.setTimeInMillis(dateNum * 1000L);
            // The stored value is read as epoch seconds. Zero means no rebuild has been recorded.
            // Otherwise a rebuild runs only when the calendar month or year differs from the
            // stamp's.
            if (dateNum == 0 || today.get(Calendar.MONTH) != lastTableTime.get(Calendar.MONTH)
                    || today.get(Calendar.YEAR) != lastTableTime.get(Calendar.YEAR)) {
                doAnalysisTable();
            }
            emitter.onNext(true);
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(false).subscribe();
    }

    /**
     * Rebuilds the label and food count tables from the cached sign-card items. Each qualifying
     * item adds one to the counter for its punch type (the item type), name, weekday and hour.
     * Counters are merged in memory first; then the user's old rows are deleted and the new totals
     * inserted, so the tables hold only this scan's counts.
     */
    public void doAnalysisTable() {
        List<SignCardItem> items = SignCardManager.getInstance().getItems();
        // A null item list is treated as empty, which still deletes the user's rows and leaves
        // both tables empty for that user.
        int size = items == null ? 0 : items.size();
        Map<String, AnalysisLabels> labelsMap = new HashMap<>();
        Map<String, AnalysisFoods> foodsMap = new HashMap<>();
        // Three sets of day numbers: weight days used for labels, sign-card days used for labels,
        // and sign-card days used for foods. An entry is added while a set's size is still 56 or
        // less, so each set caps the scan at 57 distinct days.
        SparseArray<Object> weightPostHasAnalysis = new SparseArray<>();
        SparseArray<Object> checkTitleHasAnalysis = new SparseArray<>();
        SparseArray<Object> foodCard2 = new SparseArray<>();
        for (int i = 0; i < size; i++) {

            SignCardItem signCardItem = items.get(i);
            // The item type becomes the punch type stored with every counter, e.g. 1000 for weight
            // entries.
            int dayTime = signCardItem.getItemType();
            // Stops the scan once both the weight-day set and the sign-card-day set have passed 56
            // days, since neither can take more days.
            if (checkTitleHasAnalysis.size() > 56 && weightPostHasAnalysis.size() > 56)
                break;
            List<WeightLabel> labels = null;
            SignCard signCard = null;
            Calendar eventCalendar = Calendar.getInstance();
            // Weekday and hour come from the item's rank time in seconds, e.g. a Monday 08:15
            // stamp gives DAY_OF_WEEK 2 and hour 8.
            eventCalendar.setTimeInMillis(signCardItem.getRankTime() * 1000L);
            int weekDay = eventCalendar.get(Calendar.DAY_OF_WEEK);
            int hour = eventCalendar.get(Calendar.HOUR_OF_DAY);
            // Only weight entries that carry a chart, and sign cards of the five listed types,
            // reach the counting below; every other item is skipped.
            if (signCardItem.getItemType() == 1000) {
                if (signCardItem.getWeightChart() != null) {
                    // Weight entries are skipped once 57 distinct days are counted. They are also
                    // skipped when the chart's time and update time fall on different days.
                    if ((weightPostHasAnalysis.size() > 56 || !isSameDay(signCardItem.getWeightChart().getTime(), signCardItem.getWeightChart().getUpdateTime())))
                        continue;
                    String weightLabels = signCardItem.getWeightChart().getLabels();
                    // With no label list (null, empty or "[]") but a tag name set, a one-element
                    // list holding that name as type 1 is built, so charts carrying only a tag
                    // name still count.
                    if ((isNullOrEmpty(weightLabels) ||
                            weightLabels.equals("[]")) && isNotNullOrEmpty(signCardItem.getWeightChart().getTagName())) {
                        WeightLabel weightLabel = new WeightLabel();
                        weightLabel.setType(1);
                        weightLabel.setName(signCardItem.getWeightChart().getTagName());
                        List<WeightLabel> weightLabels1 = new ArrayList<>();
                        weightLabels1.add(weightLabel);
                        weightLabels = JSON.toJSONString(weightLabels1);
                    }
                    // The parsed list may be null or empty, in which case no counter changes but
                    // the day still takes a slot.
                    labels = JSON.parseArray(weightLabels, WeightLabel.class);
                    // Keyed by the chart's own day number, so several charts on one day share a
                    // single slot.
                    weightPostHasAnalysis.put(signCardItem.getWeightChart().getDateNum(), PRESENT);
                } else {
                    continue;
                }
            } else if (signCardItem.getSignCardBean() != null && (signCardItem.getItemType() == 2001
                    || signCardItem.getItemType() == 1001
                    || signCardItem.getItemType() == 1002
                    || signCardItem.getItemType() == 1003
                    || signCardItem.getItemType() == 1004)) {
                // Labels are taken while the set holds 56 days or fewer. Once it reaches 57, every
                // later card is ignored for labels, even one on a day already recorded.
                if (checkTitleHasAnalysis.size() <= 56) {
                    checkTitleHasAnalysis.put(DateUtils.getDateNumByCalendar(eventCalendar), PRESENT);
                    labels = JSON.parseArray(signCardItem.getSignCardBean().getLabels(), WeightLabel.class);
                }
                // Foods use their own day set under the same limit; setting signCard is what makes
                // the food loop below run for this item.
                if (foodCard2.size() <= 56) {
                    signCard = signCardItem.getSignCardBean();
                    foodCard2.put(DateUtils.getDateNumByCalendar(eventCalendar), PRESENT);
                }
            } else {
                continue;
            }


            // labels stays null on the paths that skip it, so only the branches above feed the
            // label counters.
            if (labels != null) {
                int labelsSize = labels.size();
                for (int j = 0; j < labelsSize; j++) {
                    WeightLabel label = labels.get(j);
                    String tagName = label.getName();
                    int tagType = label.getType();
                    // The key joins punch type, name, label type, weekday and hour, e.g.
                    // "1000|walk|1|2|8", so each combination gets one counter row.
                    String key = dayTime + "|" + tagName + "|" + tagType + "|" + weekDay + "|" + hour;
                    AnalysisLabels analysisLabels = labelsMap.get(key);
                    // New counters start at zero and are incremented on the next line, so the
                    // first hit yields 1.
                    if (analysisLabels == null) {
                        analysisLabels = createAnalysisLabels(dayTime, tagName, tagType, weekDay, hour);
                    }
                    analysisLabels.setCount(analysisLabels.getCount() + 1);
                    // The put is needed for a newly created counter; for an existing one it stores
                    // the same object again.
                    labelsMap.put(key, analysisLabels);
                }
            }
            if (signCard != null) {
                // Food names come from the card's answered food questions; see getFoodNames.
                List<String> questions = getFoodNames(signCard);
                int len = questions.size();
                for (int j = 0; j < len; j++) {

                    String tagName = questions.get(j);
                    // Food keys leave out the label type, e.g. "1001|rice|3|12".
                    String key = dayTime + "|" + tagName + "|" + weekDay + "|" + hour;
                    AnalysisFoods analysisFood = foodsMap.get(key);
                    if (analysisFood == null) {
                        analysisFood = createAnalysisFoods(dayTime, tagName, weekDay, hour);
                    }
                    analysisFood.setCount(analysisFood.getCount() + 1);
                    foodsMap.put(key, analysisFood);
                }
            }
        }
        // The map values become the rows to insert; each row carries the current user id set when
        // it was created.
        List<AnalysisLabels> labels = new ArrayList<>(labelsMap.values());
        List<AnalysisFoods> foods = new ArrayList<>(foodsMap.values());
        try {
            Dao<AnalysisLabels, Integer> tagDao = WeightDatabase.getInstance(MainApplication.mContext).getDao(AnalysisLabels.class);
            // Deletion comes first so that the inserts replace the user's existing rows rather
            // than adding to them.
            tagDao.executeRawNoArgs("delete from  table_06" +
                    " where  c_02 = " + UserInfoCache.getInstance().getCurrentUID());
            // A failure here jumps to the catch before the food table is touched, leaving the food
            // rows as they were.
            tagDao.create(labels);
            Dao<AnalysisFoods, Integer> foodDao = WeightDatabase.getInstance(MainApplication.mContext).getDao(AnalysisFoods.class);
            foodDao.executeRawNoArgs("delete from  table_07" +
                    " where  c_02 = " + UserInfoCache.getInstance().getCurrentUID());
            foodDao.create(foods);
            // The stamp is written only after both tables are rewritten. After a failed rebuild
            // the old stamp stays, and the same month check applies on the next call.
            SpUtils.putInt(KEY_ANALYSIS_MODEL_DATENUM, DateUtils.getTodayDateNum());
        } catch (SQLException exception) {
            // SQL failures are only printed; the caller sees the method return normally.
            exception.printStackTrace();
        }
    }

    /**
     * Suggests up to five food names for the given punch type. It reads the user's food counters
     * on an IO thread and emits one list on the main thread. A database error or a null result
     * emits an empty list rather than an error.
     */
    public Observable<List<String>> getFoods(int checkTitle) {
        return Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                Map<String, AnalysisFoods> foodMap = new HashMap<>();
                try {
                    Dao<AnalysisFoods, Integer> tagFoodDao = WeightDatabase.getInstance(MainApplication.mContext).getDao(AnalysisFoods.class);
                    Where<AnalysisFoods, Integer> where = tagFoodDao.queryBuilder().where();
                    where.eq("c_02", UserInfoCache.getInstance().getCurrentUID());

                    // Punch type 2001 is kept apart: asking for 2001 reads only its rows, and any
                    // other type reads every row except 2001. Column c_05 is the one the upsert
                    // queries match against the card type.
                    if (checkTitle != 2001) {
                        where.and().ne("c_05", 2001);
                    } else {
                        where.and().eq("c_05", 2001);
                    }

                    List<AnalysisFoods> foods = tagFoodDao.query(where.prepare());
                    // A null query result emits an empty list without computing any ranks.
                    if (foods == null) {
                        emitter.onNext(new ArrayList<>());
                    } else {
                        // Neighbouring hours and weekdays come from shifting one Calendar back and
                        // forth, so wrap-around is handled. At 00:30 on a Sunday this gives hour
                        // 0, lastHour 23, nextHour 1, weekDay 1, yesterdayDay 7 and tomorrowDay 2.
                        Calendar calendar = Calendar.getInstance();
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
                        calendar.add(Calendar.HOUR_OF_DAY, -1);
                        int lastHour = calendar.get(Calendar.HOUR_OF_DAY);
                        calendar.add(Calendar.HOUR_OF_DAY, 2);
                        int nextHour = calendar.get(Calendar.HOUR_OF_DAY);
                        // This step restores the current hour before the shifts by whole days, so
                        // the two weekdays found are those either side of today.
                        calendar.add(Calendar.HOUR_OF_DAY, -1);
                        calendar.add(Calendar.DAY_OF_MONTH, -1);
                        int yesterdayDay = calendar.get(Calendar.DAY_OF_WEEK);
                        calendar.add(Calendar.DAY_OF_MONTH, 2);
                        int tomorrowDay = calendar.get(Calendar.DAY_OF_WEEK);
                        int len = foods.size();
                        int count = 0;
                        // count is the total over every row read and is the denominator of each
                        // name's share. foodMap keeps one row per name, the last one read, to
                        // carry the computed rank.
                        for (int i = 0; i < len; i++) {
                            AnalysisFoods tag = foods.get(i);
                            String tagName = tag.getTagName();
                            count += tag.getCount();
                            foodMap.put(tagName, tag);
                        }
                        Set<String> keys = foodMap.keySet();
                        List<AnalysisFoods> tagsList = new ArrayList<>();
                        // For each distinct name, every row with that name is summed again. Its
                        // total is split by punch type match, current and adjacent hours, and
                        // current and adjacent weekdays; currentHour accumulates the rows whose
                        // weekday matches.
                        for (String text : keys) {
                            AnalysisFoods foods2 = foodMap.get(text);
                            int currentCheckTitle = 0;
                            int curHourCount = 0;
                            int addCount = 0;
                            int currentHour = 0;
                            int lastHourCount = 0;
                            int nextHourCount = 0;
                            int yesterdayDayCount = 0;
                            int tomorrowDayCount = 0;
                            for (int j = 0; j < len; j++) {
                                AnalysisFoods foods1 = foods.get(j);
                                if (foods1.getTagName().equals(foods2.getTagName())) {
                                    addCount += foods1.getCount();
                                    if (foods1.getPunchType() == checkTitle) {
                                        currentCheckTitle += foods1.getCount();
                                    }
                                    if (foods1.getHour() == hour) {
                                        curHourCount += foods1.getCount();
                                    }
                                    if (foods1.getHour() == lastHour) {
                                        lastHourCount += foods1.getCount();
                                    }
                                    if (foods1.getHour() == nextHour) {
                                        nextHourCount += foods1.getCount();
                                    }
                                    if (foods1.getWeekDay() == weekDay) {
                                        currentHour += foods1.getCount();
                                    }
                                    if (foods1.getWeekDay() == yesterdayDay) {
                                        yesterdayDayCount += foods1.getCount();
                                    }
                                    if (foods1.getWeekDay() == tomorrowDay) {
                                        tomorrowDayCount += foods1.getCount();
                                    }
                                }
                            }
                            // Overall share weighted by matches on punch type, nearby hours and nearby weekdays
                            float rank = addCount / Float.valueOf(count);
                            // Worked example: count is 20 and a name has addCount 10, of which 4
                            // match the punch type, 2 the current hour, 2 the previous hour and 5
                            // today's weekday. The result is 0.5 × (0.1 + 0.4) × (0.1 + 0.2 + 0.1)
                            // × (0.1 + 0.5) = 0.06. The 0.1 terms keep a factor above zero when a
                            // name never matched that dimension.
                            if (addCount > 0) {
                                rank = rank * (0.1f + currentCheckTitle / Float.valueOf(addCount))
                                        * (0.1f + curHourCount / Float.valueOf(addCount) +
                                        lastHourCount / Float.valueOf(addCount) * 0.5f +
                                        nextHourCount / Float.valueOf(addCount) * 0.5f
                                )
                                        * (0.1f + currentHour / Float.valueOf(addCount) +
                                        yesterdayDayCount / Float.valueOf(addCount) * 0.3f +
                                        tomorrowDayCount / Float.valueOf(addCount) * 0.3f);

                            } else {
                                // addCount is 0 only when all of the name's rows hold count 0. The
                                // rank is then 0, or NaN if count is also 0, and the filter below
                                // drops it.
                                rank = rank * 0.1f * 0.1f * 0.1f;
                            }
                            foods2.setRank(rank);
                            // Only names with a positive rank become candidates.
                            if (rank > 0) tagsList.add(foods2);
                        }

                        // Sorts by rank in descending order; equal ranks keep their relative order
                        // because Collections.sort is stable.
                        Collections.sort(tagsList, new Comparator<AnalysisFoods>() {
                            @Override
                            public int compare(AnalysisFoods o1, AnalysisFoods o2) {
                                float rank = o1.getRank() - o2.getRank();
                                if (rank > 0) {
                                    return -1;
                                } else if (rank < 0) {
                                    return 1;
                                }
                                return 0;
                            }
                        });
                        // Keeps the five highest ranks as a subList view of the sorted list, which
                        // is only read afterwards.
                        if (tagsList.size() > 5) {
                            tagsList = tagsList.subList(0, 5);
                        }
                        List<String> tags = new ArrayList<>();
                        for (int i = 0; i < tagsList.size(); i++) {
                            tags.add(tagsList.get(i).getTagName());
                        }
                        emitter.onNext(tags);
                    }
                } catch (SQLException e) {
                    // On SQLException the stream emits an empty list instead of failing.
                    emitter.onNext(new ArrayList<>());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Suggests up to six labels for the given punch type, limited to the tags returned by
     * WeightTagModel.queryAllTag. They are ranked with the same formula as getFoods, but rows are
     * matched on both name and label type. Runs on an IO thread and emits on the main thread; a
     * database error yields an empty list.
     */
    public Observable<List<WeightTag>> getLabels(int checkTitle) {
        return new WeightTagModel().queryAllTag()
                .map(new Function<List<WeightTag>, List<WeightTag>>() {
                    @Override
                    public List<WeightTag> apply(List<WeightTag> weightTags) throws Exception {
                        Map<String, AnalysisLabels> tagMap = new HashMap<>();
                        Map<String, Object> tagNameFilter = new HashMap<>();
                        try {
                            Dao<AnalysisLabels, Integer> tagDao = WeightDatabase.getInstance(MainApplication.mContext).getDao(AnalysisLabels.class);
                            int tagSize = weightTags == null ? 0 : weightTags.size();
                            for (int i = 0; i < tagSize; i++) {
                                WeightTag tag = weightTags.get(i);
                                // Filter keys join type and name with no separator, e.g. type 1
                                // and name "walk" give "1walk"; the counter rows are looked up the
                                // same way below.
                                tagNameFilter.put(tag.getType() + tag.getTagName(), PRESENT);
                            }
                            Where<AnalysisLabels, Integer> where = tagDao.queryBuilder().where();
                            where.eq("c_02", UserInfoCache.getInstance().getCurrentUID());
                            // Weight rows (punch type 1000) are excluded unless weight labels are
                            // requested; for 1000 every row of the user is read.
                            if (checkTitle != 1000) {
                                where.and().ne("c_05", 1000);
                            }
                            // A null query result is treated as an empty list, which leads to an
                            // empty suggestion apart from the fixed fallbacks below.
                            List<AnalysisLabels> tags = tagDao.query(where.prepare());
                            if (tags == null) tags = new ArrayList<>();
                            Calendar calendar = Calendar.getInstance();
                            int hour = calendar.get(Calendar.HOUR_OF_DAY);
                            int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
                            calendar.add(Calendar.HOUR_OF_DAY, -1);
                            int lastHour = calendar.get(Calendar.HOUR_OF_DAY);
                            calendar.add(Calendar.HOUR_OF_DAY, 2);
                            int nextHour = calendar.get(Calendar.HOUR_OF_DAY);
                            calendar.add(Calendar.HOUR_OF_DAY, -1);
                            calendar.add(Calendar.DAY_OF_MONTH, -1);
                            int yesterdayDay = calendar.get(Calendar.DAY_OF_WEEK);
                            calendar.add(Calendar.DAY_OF_MONTH, 2);
                            int tomorrowDay = calendar.get(Calendar.DAY_OF_WEEK);
                            int len = tags.size();
                            int count = 0;
                            // Rows whose type and name are not among the known tags are ignored,
                            // both for the total count and as candidates.
                            for (int i = 0; i < len; i++) {
                                AnalysisLabels tag = tags.get(i);
                                String tagName = tag.getTagType() + tag.getTagName();
                                if (tagNameFilter.get(tagName) != null) {
                                    count += tag.getCount();
                                    tagMap.put(tagName, tag);
                                }
                            }
                            Set<String> keys = tagMap.keySet();
                            List<AnalysisLabels> tagsList = new ArrayList<>();
                            for (String text : keys) {
                                AnalysisLabels tag = tagMap.get(text);
                                if (tagNameFilter.get(text) == null)
                                    continue;
                                int currentCheckTitle = 0;
                                int curHourCount = 0;
                                int addCount = 0;
                                int currentHour = 0;
                                int lastHourCount = 0;
                                int nextHourCount = 0;
                                int yesterdayDayCount = 0;
                                int tomorrowDayCount = 0;
                                // A row matches only when both name and type are equal, so the
                                // same name under two types is ranked separately.
                                for (int j = 0; j < len; j++) {
                                    AnalysisLabels tag2 = tags.get(j);
                                    if (tag2.getTagName().equals(tag.getTagName()) &&
                                            tag2.getTagType() == tag.getTagType()) {
                                        addCount += tag2.getCount();
                                        if (tag2.getPunchType() == checkTitle) {
                                            currentCheckTitle += tag2.getCount();
                                        }
                                        if (tag2.getHour() == hour) {
                                            curHourCount += tag2.getCount();
                                        }
                                        if (tag2.getHour() == lastHour) {
                                            lastHourCount += tag2.getCount();
                                        }
                                        if (tag2.getHour() == nextHour) {
                                            nextHourCount += tag2.getCount();
                                        }
                                        if (tag2.getWeekDay() == weekDay) {
                                            currentHour += tag2.getCount();
                                        }
                                        if (tag2.getWeekDay() == yesterdayDay) {
                                            yesterdayDayCount += tag2.getCount();
                                        }
                                        if (tag2.getWeekDay() == tomorrowDay) {
                                            tomorrowDayCount += tag2.getCount();
                                        }
                                    }
                                }
                                // Overall share weighted by matches on punch type, nearby hours and nearby weekdays
                                float rank = addCount / Float.valueOf(count);
                                if (addCount > 0) {
                                    rank = rank * (0.1f + currentCheckTitle / Float.valueOf(addCount))
                                            * (0.1f + curHourCount / Float.valueOf(addCount) +
                                            lastHourCount / Float.valueOf(addCount) * 0.5f +
                                            nextHourCount / Float.valueOf(addCount) * 0.5f
                                    )
                                            * (0.1f + currentHour / Float.valueOf(addCount) +
                                            yesterdayDayCount / Float.valueOf(addCount) * 0.3f +
                                            tomorrowDayCount / Float.valueOf(addCount) * 0.3f);

                                } else {
                                    rank = rank * 0.1f * 0.1f * 0.1f;
                                }
                                tag.setRank(rank);
                                // As in getFoods, zero and NaN ranks are dropped and the rest are
                                // sorted in descending order.
                                if (rank > 0) tagsList.add(tag);
                            }

                            Collections.sort(tagsList, new Comparator<AnalysisLabels>() {
                                @Override
                                public int compare(AnalysisLabels o1, AnalysisLabels o2) {
                                    float rank = o1.getRank() - o2.getRank();
                                    if (rank > 0) {
                                        return -1;
                                    } else if (rank < 0) {
                                        return 1;
                                    }
                                    return 0;
                                }
                            });
                            // When weight labels are requested and three or fewer are ranked, up
                            // to three fixed type-1 names are appended after the ranked ones. Each
                            // is added only if it exists among the known tags as type 1 and is not
                            // already listed.
                            if (tagsList.size() <= 3 && checkTitle == 1000) {
                                if (tagNameFilter.get("1\u8d77\u5e8a\u7a7a\u8179") != null) {
                                    addWeightLabel("\u8d77\u5e8a\u7a7a\u8179", tagsList);
                                }
                                if (tagNameFilter.get("1\u7761\u89c9\u524d") != null) {
                                    addWeightLabel("\u7761\u89c9\u524d", tagsList);
                                }
                                if (tagNameFilter.get("1\u65e9\u9910\u524d") != null) {
                                    addWeightLabel("\u65e9\u9910\u524d", tagsList);
                                }
                            }
                            List<WeightTag> tags1 = new ArrayList<>();
                            int stateTag = 0;
                            // Converts the ranked rows to WeightTag objects for the current user,
                            // allowing at most three of type 1 and six in total. Extra type-1
                            // entries are skipped rather than ending the loop.
                            for (int i = 0; i < tagsList.size(); i++) {
                                WeightTag tag1 = new WeightTag();
                                tag1.setType(tagsList.get(i).getTagType());
                                tag1.setTagName(tagsList.get(i).getTagName());
                                tag1.setUserId(UserInfoCache.getInstance().getCurrentUID());
                                if (tag1.getType() == 1) {
                                    stateTag++;
                                    if (stateTag > 3) continue;
                                }
                                tags1.add(tag1);
                                if (tags1.size() >= 6) break;
                            }
                            return tags1;
                        } catch (SQLException e) {
                            return new ArrayList<>();
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Rebuilds the tables on a fresh thread after a 500 ms pause, without the month check used by
     * initAnalysisTable. Errors, including interruption of the sleep, become a false item.
     */
    public void refreshData() {
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            Thread.sleep(500);
            doAnalysisTable();
            emitter.onNext(true);
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(false).subscribe();
    }

    /**
     * Appends a label row with type 1 and punch type 1000 unless a row with the same name is
     * already in the list. Only name, type and punch type are set, since the row is only converted
     * to a WeightTag.
     */
    private void addWeightLabel(String label, List<AnalysisLabels> tagsList) {
        boolean hasTag = false;
        // The loop compares names only, not types, so any listed row with that name blocks the
        // addition.
        for (int i = 0; i < tagsList.size(); i++) {
            if (tagsList.get(i).getTagName().equals(label)) {
                hasTag = true;
            }
        }
        if (!hasTag) {
            AnalysisLabels tag = new AnalysisLabels();
            tag.setTagName(label);
            tag.setTagType(1);
            tag.setPunchType(1000);
            tagsList.add(tag);
        }
    }

    /**
     * Collects food names from a sign card's stored answers. For each question of type 1005 or
     * 1006 it takes every option and uses the name from the option's quantifier parameter when
     * that parameter has a non-empty unit text. Otherwise it uses the option's value. Returns an
     * empty list when the card has no questions.
     */
    public List<String> getFoodNames(SignCard signCard) {
        List<String> foodNames = new ArrayList<>();
        if (isNotNullOrEmpty(signCard.getUserSignCardQuestions())) {
            List<SignCard.SignCardQuestion> signCardQuestions = JSON.parseArray(signCard.getUserSignCardQuestions(), SignCard.SignCardQuestion.class);
            if (signCardQuestions != null && signCardQuestions.size() > 0) {
                int signCardQuestionsLen = signCardQuestions.size();
                for (int j = 0; j < signCardQuestionsLen; j++) {
                    int questionType = signCardQuestions.get(j).getQuestionType();
                    if (questionType == 1005 ||
                            questionType == 1006) {
                        List<SignCard.SignCardOption> options = signCardQuestions.get(j).getUserSignCardOptions();
                        if (options != null) {
                            for (int k = 0; k < options.size(); k++) {
                                if (isNotNullOrEmpty(options.get(k).getParam())) {
                                    SearchDietResponse.Quantifier quantifier = JSON.parseObject(options.get(k).getParam(), SearchDietResponse.Quantifier.class);
                                    if (quantifier == null || !isNotNullOrEmpty(quantifier.getUnit_text())) {
                                        foodNames.add(options.get(k).getValue());
                                    } else {
                                        String value = options.get(k).getValue();
                                        // A null quantifier name keeps the option's value even
                                        // when unit text is present.
                                        if (quantifier.getName() != null) {
                                            value = quantifier.getName();
                                        }
                                        foodNames.add(value);
                                    }
                                } else {
                                    foodNames.add(options.get(k).getValue());
                                }
                            }
                        }
                    }
                }
            }
        }
        return foodNames;
    }

    /**
     * Builds an empty label counter for one punch type, name, label type, weekday and hour under
     * the current user; the count starts at 0 because every caller increments it right after.
     */
    public AnalysisLabels createAnalysisLabels(int signTitle, String tagName, int tagType, int weekDay, int hour) {
        AnalysisLabels tags = new AnalysisLabels();
        tags.setHour(hour);
        tags.setPunchType(signTitle);
        tags.setTagName(tagName);
        tags.setTagType(tagType);
        tags.setUserId(UserInfoCache.getInstance().getCurrentUID());
        tags.setWeekDay(weekDay);
        tags.setCount(0);
        return tags;
    }

    /**
     * Same as createAnalysisLabels but for foods, which carry no label type.
     */
    public AnalysisFoods createAnalysisFoods(int signTitle, String tagName, int weekDay, int hour) {
        AnalysisFoods tags = new AnalysisFoods();
        tags.setHour(hour);
        tags.setPunchType(signTitle);
        tags.setTagName(tagName);
        tags.setWeekDay(weekDay);
        tags.setUserId(UserInfoCache.getInstance().getCurrentUID());
        tags.setCount(0);
        return tags;
    }

    /**
     * Adds one to the weight-label counters (punch type 1000) for a single chart, taking the
     * weekday and hour from its update time. Unlike the rebuild, it does nothing when the label
     * string is empty, with no fallback to the tag name.
     */
    public void addWeightAnalysis(WeightChart weightChart) {
        if (weightChart == null) return;
        String labels = weightChart.getLabels();
        if (isNullOrEmpty(labels)) return;
        // Charts updated on a different day from their recorded time are ignored, as in the
        // rebuild.
        if (!isSameDay(weightChart.getTime(), weightChart.getUpdateTime())) return;

        // The lookups and writes run on a fresh thread; a write error ends the loop and turns into
        // a false item.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            List<WeightLabel> weightLabels = JSON.parseArray(labels, WeightLabel.class);
            if (weightLabels != null) {
                int size = weightLabels.size();
                Calendar eventCalendar = Calendar.getInstance();
                eventCalendar.setTime(weightChart.getUpdateTime());
                Dao<AnalysisLabels, Integer> tagDao = WeightDatabase.getInstance(MainApplication.mContext)
                        .getDao(AnalysisLabels.class);
                int weekday = eventCalendar.get(Calendar.DAY_OF_WEEK);
                int hour = eventCalendar.get(Calendar.HOUR_OF_DAY);
                for (int i = 0; i < size; i++) {
                    WeightLabel label = weightLabels.get(i);
                    String tagName = label.getName();
                    int type = label.getType();
                    // Finds the one counter row matching user, punch type 1000, weekday, hour,
                    // name and type, which is the same combination the rebuild keys on.
                    Where<AnalysisLabels, Integer> where = tagDao.queryBuilder().where();
                    where.eq("c_02", UserInfoCache.getInstance().getCurrentUID());
                    where.and().eq("c_05", 1000);
                    where.and().eq("c_06", weekday);
                    where.and().eq("c_07", hour);
                    where.and().eq("c_04", tagName);
                    where.and().eq("c_03", type);
                    AnalysisLabels tag = null;
                    try {
                        tag = tagDao.queryForFirst(where.prepare());
                    } catch (SQLException exception) {
                        // A failed lookup is only printed and handled as no row, so a new row is
                        // created with count 1.
                        exception.printStackTrace();
                    }
                    if (tag == null) {
                        tag = createAnalysisLabels(1000, tagName, type, weekday, hour);
                    }
                    tag.setCount(tag.getCount() + 1);
                    // createOrUpdate inserts a new row or updates the found one by its id, keeping
                    // one row per combination as long as the lookup finds it.
                    tagDao.createOrUpdate(tag);
                }
            }
            emitter.onNext(true);
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(false).subscribe();
    }

    /**
     * Adds one to the label and food counters for a single sign card, keyed by its card type and
     * the weekday and hour of its event time; any card type is accepted here. Labels and then
     * foods are handled on a fresh thread, and an uncaught error stops the rest and becomes a
     * false item.
     */
    public void addSignAnalysis(SignCard signCard) {
        if (!UserInfoCache.getInstance().isLogin()) return;
        if (signCard == null) return;
        String labels = signCard.getLabels();

        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            // When the labels string yields no list, the label step is skipped but foods are still
            // counted.
            List<WeightLabel> weightLabels = JSON.parseArray(labels, WeightLabel.class);
            Calendar eventCalendar = Calendar.getInstance();
            // Event time is in seconds, like the rank time used in the rebuild.
            eventCalendar.setTimeInMillis(signCard.getEventTime() * 1000L);
            int weekDay = eventCalendar.get(Calendar.DAY_OF_WEEK);
            int hour = eventCalendar.get(Calendar.HOUR_OF_DAY);
            if (weightLabels != null) {
                int size = weightLabels.size();
                Dao<AnalysisLabels, Integer> tagDao = WeightDatabase.getInstance(MainApplication.mContext)
                        .getDao(AnalysisLabels.class);
                for (int i = 0; i < size; i++) {
                    WeightLabel label = weightLabels.get(i);
                    String tagName = label.getName();
                    int type = label.getType();
                    Where<AnalysisLabels, Integer> where = tagDao.queryBuilder().where();
                    where.eq("c_02", UserInfoCache.getInstance().getCurrentUID());
                    where.and().eq("c_05", signCard.getCardType());
                    where.and().eq("c_04", tagName);
                    where.and().eq("c_03", type);
                    where.and().eq("c_07", hour);
                    where.and().eq("c_06", weekDay);
                    // Unlike the food lookup below, a failure here is not caught, so it aborts the
                    // whole update, including the food counters.
                    AnalysisLabels tag = tagDao.queryForFirst(where.prepare());

                    if (tag == null) {
                        tag = createAnalysisLabels(signCard.getCardType(), tagName, type, weekDay, hour);
                    }
                    tag.setCount(tag.getCount() + 1);
                    tagDao.createOrUpdate(tag);
                }
            }
            Dao<AnalysisFoods, Integer> tagFoodDao = WeightDatabase.getInstance(MainApplication.mContext).getDao(AnalysisFoods.class);
            List<String> foods = getFoodNames(signCard);
            int len = foods == null ? 0 : foods.size();
            for (int i = 0; i < len; i++) {
                String tagName = foods.get(i);
                // Food counters match on user, card type, name, hour and weekday, with no label
                // type.
                Where<AnalysisFoods, Integer> where = tagFoodDao.queryBuilder().where();
                where.eq("c_02", UserInfoCache.getInstance().getCurrentUID());
                where.and().eq("c_05", signCard.getCardType());
                where.and().eq("c_04", tagName);
                where.and().eq("c_07", hour);
                where.and().eq("c_06", weekDay);
                AnalysisFoods foods1 = null;
                try {
                    foods1 = tagFoodDao.queryForFirst(where.prepare());
                } catch (SQLException exception) {
                    exception.printStackTrace();
                }
                if (foods1 == null) {
                    foods1 = createAnalysisFoods(signCard.getCardType(), tagName, weekDay, hour);
                }
                foods1.setCount(foods1.getCount() + 1);
                // A name listed twice on one card is counted twice, because the second lookup
                // finds the row written for the first.
                tagFoodDao.createOrUpdate(foods1);
            }
            emitter.onNext(true);
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(false).subscribe();
    }

}
