/*
 * Shows every recorded weight as one scrolling list, grouping the charts held by SignCardManager
 * into day rows under month headers that stick to the top while scrolling. loadWeightList builds
 * the rows on an io thread and hands them to the main thread, which copies them into listItems,
 * the list the adapter and the sticky-header callback both read. The filter dialog built by
 * buildScreeningItems sets filterType or selectedTagName, and onSelectTag then clears the rows and
 * rebuilds them. An EventBus event triggers the same clear-and-rebuild. Tag counts for the dialog
 * are loaded once in the background during onCreate.
 */
package com.calmedor.weightrecord.ui.report.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.utils.ContextUtil;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.common.bean.WeightLabel;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.AnalyticsHelper;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.repository.TargetDaysCalculator;
import com.calmedor.weightrecord.ui.adapter.ScreeningTagAdapter;
import com.calmedor.weightrecord.ui.dialog.ChartScreeningDialog;
import com.calmedor.weightrecord.ui.report.adapter.WeightAllListAdapter;
import com.calmedor.weightrecord.ui.report.item.WeightAllListItem;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.StickyHeadContainer;
import com.calmedor.weightrecord.ui.view.stickyitemdecoration.StickyHeadDecoration;
import com.calmedor.weightrecord.util.ResourceUtil;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.util.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter is null and the layout comes from getLayoutId; the views below are bound by
 * ButterKnife before onCreate uses them.
 */
public class WeightAllListActivity extends BaseMVPActivity {

    /**
     * Request code used by to() when starting this screen for a result.
     */
    public static final int REQUEST_CODE = 1002;
    /**
     * Result code set by finish(), so the caller receives it whenever this screen closes through
     * finish().
     */
    public static final int RESULT_CODE_FINISH = 1001;

    @BindView(R.id.ll_weight_all)
    public LinearLayout mWeightAll;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.title_rl)
    RelativeLayout title_rl;
    @BindView(R.id.month_ll)
    LinearLayout month_ll;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.screening_iv)
    AppCompatImageView screeningIv;

    @BindView(R.id.sticky_head_view)
    StickyHeadContainer mStickyHeadContainer;

    @BindView(R.id.date_tv)
    TextView date_tv;

    @BindView(R.id.change_tv)
    TextView change_tv;
    @BindView(R.id.content_rl)
    RelativeLayout content_rl;

    @BindView(R.id.average_tv)
    TextView average_tv;

    @BindView(com.huantansheng.easyphotos.R.id.id_left_layout)
    FrameLayout leftLayout;

    @BindView(com.huantansheng.easyphotos.R.id.id_left_iv)
    AppCompatImageView mLeftIv;

    /**
     * Every chart read by loadWeightList is appended here; the reload paths clear it first so it
     * does not build up across reloads.
     */
    private List<WeightChart> weightChartList = new ArrayList<>();

    /**
     * Created in onCreate; the background build returns early without emitting while it is still
     * null.
     */
    private WeightAllListAdapter mAdapter;

    /**
     * Rows shown by the adapter, read by the click listener and the sticky-header callback; only
     * changed on the main thread.
     */
    private List<WeightAllListItem> listItems = new ArrayList<>();

    private ChartScreeningDialog screeningDialog;

    private TargetDaysCalculator dataHelper = new TargetDaysCalculator();
    /**
     * 3 when the start weight is below the target, set in onCreate; it decides how rises and drops
     * are coloured and how a zero change is signed.
     */
    private int trendMode = 3;

    private ScreeningTagAdapter.ScreeningTagItem screeningCallback;

    /**
     * Tag name to number of charts carrying it, written by loadTagCounts on an io thread and read
     * on the main thread when the dialog opens; it stays null until that load has run.
     */
    private volatile HashMap<String, Integer> tagCounts;

    /**
     * Tag chosen in the dialog, or null for no scene filter; it is passed to loadWeightList as the
     * filter.
     */
    private String selectedTagName;

    /**
     * Selected display mode for each day's weight; 1003 (lightest) is the default, and it is set
     * to 0 while a tag is selected.
     */
    private int filterType = 1003;

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_weight;
    }

    /**
     * Formats a change with an explicit sign: positive values get "+", and negative values rely on
     * the sign produced by formatWeight.
     */
    private String formatDiff(float difference,int trendMode) {
        // A zero change still carries a sign chosen by trend mode, e.g. "+" when trendMode is 3
        // and "-" otherwise.
        if (difference == 0){
            if (trendMode == 3){
                return  "+"+ ViewUtil.formatWeight(difference);
            }else{
                return  "-"+ViewUtil.formatWeight(difference);
            }
        }
       if (difference > 0){
            return  "+"+ViewUtil.formatWeight(difference);
        }else{
            return ViewUtil.formatWeight(difference);
        }
    }

    /**
     * Builds the dialog entries in display order: a preset section header (type 1), five mode
     * options (type 3) with the current filterType marked selected, then, if tag counts are
     * loaded, a scene section header (type 2) and one tag option (type 4) per tag.
     */
    private ArrayList<ChartScreeningDialog.ChartScreeningItem> buildScreeningItems() {
        ArrayList<ChartScreeningDialog.ChartScreeningItem> mChartScreeningItems = new ArrayList<>();
        ChartScreeningDialog.ChartScreeningItem presetItem = new ChartScreeningDialog.ChartScreeningItem();
        presetItem.setItemType(1);
        presetItem.setShowName("系统预设");
        mChartScreeningItems.add(presetItem);
        ChartScreeningDialog.ChartScreeningItem lightestItem = new ChartScreeningDialog.ChartScreeningItem();
        lightestItem.setItemType(3);
        lightestItem.setLineType(1003);
        lightestItem.setSelect(filterType == 1003);
        lightestItem.setShowName(getFilterName(1003));
        mChartScreeningItems.add(lightestItem);
        ChartScreeningDialog.ChartScreeningItem heaviestItem = new ChartScreeningDialog.ChartScreeningItem();
        heaviestItem.setItemType(3);
        heaviestItem.setLineType(1004);
        heaviestItem.setSelect(filterType == 1004);
        heaviestItem.setShowName(getFilterName(1004));
        mChartScreeningItems.add(heaviestItem);
        ChartScreeningDialog.ChartScreeningItem earliestItem = new ChartScreeningDialog.ChartScreeningItem();
        earliestItem.setItemType(3);
        earliestItem.setLineType(1002);
        earliestItem.setSelect(filterType == 1002);
        earliestItem.setShowName(getFilterName(1002));
        mChartScreeningItems.add(earliestItem);
        ChartScreeningDialog.ChartScreeningItem latestItem = new ChartScreeningDialog.ChartScreeningItem();
        latestItem.setItemType(3);
        latestItem.setLineType(1001);
        latestItem.setSelect(filterType == 1001);
        latestItem.setShowName(getFilterName(1001));
        mChartScreeningItems.add(latestItem);
        ChartScreeningDialog.ChartScreeningItem averageItem = new ChartScreeningDialog.ChartScreeningItem();
        averageItem.setItemType(3);
        averageItem.setLineType(1005);
        averageItem.setSelect(filterType == 1005);
        averageItem.setShowName(getFilterName(1005));
        mChartScreeningItems.add(averageItem);

        // Before loadTagCounts has finished, or when no chart has a tag, the scene section is left
        // out entirely.
        if (tagCounts != null && tagCounts.size() > 0) {
            ChartScreeningDialog.ChartScreeningItem sceneItem = new ChartScreeningDialog.ChartScreeningItem();
            sceneItem.setItemType(2);
            sceneItem.setShowName("称重场景");
            mChartScreeningItems.add(sceneItem);
            Set<Map.Entry<String, Integer>> set = tagCounts.entrySet();
            List<Map.Entry<String, Integer>> list = new ArrayList<>(set);
            // 然后通过比较器来实现排序
            Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
                //降序排序
                public int compare(Map.Entry<String, Integer> o1,
                    Map.Entry<String, Integer> o2) {
                    // Orders tags by count, highest first; e.g. {A=2, B=5} lists B before A.
                    if (o1.getValue().intValue() == o2.getValue().intValue()) {
                        return 0;
                    }
                    return o2.getValue() - o1.getValue();
                }
            });

            // Tags with equal counts keep the order they had in the HashMap's entry set.
            for(int i=0,size = list.size();i<size;i++){
                Map.Entry<String, Integer> s = list.get(i);
                ChartScreeningDialog.ChartScreeningItem chartScreeningItem = new ChartScreeningDialog.ChartScreeningItem();
                chartScreeningItem.setItemType(4);
                // A tag is marked selected only when it matches selectedTagName exactly.
                chartScreeningItem.setSelect(s.getKey().equals(selectedTagName));
                chartScreeningItem.setTagName(s.getKey());
                // The label shows the count, e.g. tag A with 5 charts shows as "A(5)".
                chartScreeningItem.setShowName(s.getKey() + "("+s.getValue()+")");
                mChartScreeningItems.add(chartScreeningItem);
            }
        }
        return mChartScreeningItems;
    }

    /**
     * Reduces one day's charts to the single weight shown on the day row, chosen by filterType;
     * callers only pass non-empty lists.
     */
    private float getDisplayWeight(List<WeightChart> charts) {
        float result = 0;
        int len = charts.size();
        // Mode 1001 takes the last element of the day list and 1002 the first, so it depends on
        // the order loadWeightList added them.
        if (filterType == 1001) {
            return charts.get(len-1).getWeight();
        } else if (filterType == 1005) {
            for (int i = 0; i < len; i++) {
                result = result + charts.get(i).getWeight();
            }
            // Arithmetic mean, e.g. 60.2 and 60.8 give 60.5.
            result = result / Float.valueOf(len);
            return result;
        } else if (filterType == 1002) {
            return charts.get(0).getWeight();
        } else if (filterType == 1004) {
            // Maximum, starting from 0, so only weights above 0 can replace the start value.
            for (int i = 0; i < len; i++) {
                if (charts.get(i).getWeight() > result) {
                    result = charts.get(i).getWeight();
                }
            }
            return result;
        } else if (filterType == 1003) {
            // Minimum, starting from Integer.MAX_VALUE so the first weight always replaces it.
            float min = Integer.MAX_VALUE;
            for (int i = 0; i < len; i++) {
                if (charts.get(i).getWeight() < min) {
                    min = charts.get(i).getWeight();
                }
            }
            return min;
        } else if (StringUtils.isNotEmpty(selectedTagName)) {
            for (int i = 0; i < len; i++) {
                result = result + charts.get(i).getWeight();
            }
            result = result / Float.valueOf(len);
            return result;
        } else {
            return 0;
        }
    }

    /**
     * Joins the distinct label names of a day's charts with "、" for the row, falling back to a
     * chart's tag name when it has no labels; it returns null for an empty list.
     */
    private String buildLabelSummary(List<WeightChart> charts,WeightAllListItem listItem){
        if (charts != null && charts.size() > 0) {
            String showText = "";
            int size = charts.size();
            for (int i = 0; i < size; i++) {
                List<WeightLabel> weightLabels = JSON.parseArray(charts.get(i).getLabels(), WeightLabel.class);
                if (weightLabels != null && weightLabels.size() > 0) {
                    int count = weightLabels.size();
                    for (int j = 0; j < count; j++) {
                        // The length limit of 14 characters is checked before the duplicate check,
                        // so a name that would push the text past 14 ends it with "等", e.g. 10
                        // characters shown plus a 5-character name gives 15 and stops there.
                        if (showText.length() + weightLabels.get(j).getName().length() > 14) {
                            showText += "等";
                            return showText;
                        }
                        // Duplicates are detected by substring search, so a name already contained
                        // in the text is not added again.
                        if (showText.indexOf(weightLabels.get(j).getName()) < 0) {
                            if (StringUtils.isNotEmpty(showText)) {
                                showText += "、";
                            }
                            showText += weightLabels.get(j).getName();
                        }
                    }
                } else if (StringUtils.isNotEmpty(charts.get(i).getTagName())) {
                    // The tag-name fallback applies the same 14-character limit and duplicate rule
                    // as the labels above.
                    if (showText.length() + charts.get(i).getTagName().length() > 14) {
                        showText += "等";
                        return showText;
                    }
                    if (showText.indexOf(charts.get(i).getTagName()) < 0) {
                        if (StringUtils.isNotEmpty(showText)) {
                            showText += "、";
                        }
                        showText += charts.get(i).getTagName();
                    }
                }
            }

            return showText;
        }
        return null;
    }

    /**
     * Counts how many charts carry each non-empty tag name; only the chart's tag name is counted,
     * not its JSON labels.
     */
    private void loadTagCounts(){
        List<WeightChart> charts = SignCardManager.getInstance(ContextUtil.getContext())
            .getWeightCharts();
        int size = 0;
        if (charts != null){
            size = charts.size();
        }
        HashMap<String, Integer> counts = new HashMap<>();
        // A null chart list leaves size at 0, so the published map is empty rather than null.
        for (int i = 0; i < size; i++) {
            String tagName = charts.get(i).getTagName();
            if (StringUtils.isNotEmpty(tagName)){
                Integer incr = counts.get(tagName);
                if (incr == null){
                    counts.put(tagName,1);
                }else{
                    counts.put(tagName,incr+1);
                }
            }
        }
        tagCounts = counts;
    }

    /**
     * Runs in two passes on an io thread: the first groups charts into day rows and month headers,
     * and the second walks the rows from the end to fill in changes, colours, dates, averages and
     * flags. The result is emitted to the main thread; filterName limits the charts to one tag
     * name, or null keeps all.
     */
    private void loadWeightList(String filterName){
        Observable.create(new ObservableOnSubscribe<List<WeightAllListItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<WeightAllListItem>> e) throws Exception {
                List<WeightChart> charts = SignCardManager.getInstance(WeightAllListActivity.this)
                    .getWeightCharts();
                // Rows are built in a separate list and copied into the adapter's list on the main
                // thread.
                List<WeightAllListItem> listItems = new ArrayList<>();
                // Returning without emitting leaves the current rows unchanged.
                if(mAdapter == null) {
                    return;
                }
                // With no charts, an empty list is emitted and the main thread shows the empty
                // view.
                if(charts != null && charts.size() != 0 || (weightChartList != null && weightChartList.size() != 0)) {
                    int size = charts.size();
                    // 当天所有记录
                    List<WeightChart> day = new ArrayList<>();
                    Date lastDate = null;
                    // Charts are read from the last index to the first and each finished group is
                    // inserted at position 0, so the rows end up in the source list's index order
                    // while each day's list holds its charts in reverse index order.
                    for(int i=size -1;i>=0;i--){
                        WeightChart item = charts.get(i);

                        // Charts from other tags are skipped, so days and months are only split
                        // among charts that match the filter.
                        if (filterName == null || filterName.equals(item.getTagName())) {
                            // 和前一天的不一样的时候添加一天记录
                            if (lastDate != null && !DateUtil.isSameDay(lastDate, item.getTime())) {
                                // When the day changes, the collected day becomes a row (view type
                                // 102) with its weight taken from getDisplayWeight.
                                if (!day.isEmpty()) {
                                    WeightAllListItem listItem = new WeightAllListItem();
                                    listItem.setCharts(day);
                                    listItem.setViewType(102);
                                    listItem.setShowWeight(getDisplayWeight(day));
                                    listItems.add(0, listItem);
                                }
                                day = new ArrayList<>();
                                day.clear();
                            }

                            // 和前一个月的不一样的时候添加一个月记录
                            if (lastDate != null && !DateUtil.isSameMonth(lastDate, item.getTime())) {
                                // A month change inserts a header (view type 101); its text is
                                // provisional and is replaced in the second pass from the day row
                                // below it.
                                WeightAllListItem listItem = new WeightAllListItem();
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(item.getTime());
                                listItem.setDateText(calendar.get(Calendar.YEAR) + "年"+ ViewUtils.twoDigitString(calendar.get(Calendar.MONTH) +1) + "月");
                                listItem.setViewType(101);
                                listItems.add(0, listItem);
                            }
                            lastDate = item.getTime();
                            day.add(item);

                        }
                    }
                    // Flushes the final collected day, which the loop leaves pending.
                    if (!day.isEmpty()) {
                        WeightAllListItem listItem = new WeightAllListItem();
                        listItem.setCharts(day);
                        listItem.setShowWeight(getDisplayWeight(day));
                        listItem.setViewType(102);
                        listItems.add(0, listItem);
                    }
                    // 添加头部月头部
                    if (listItems.size() > 0) {
                        // Header placed at the very top; like the others, its text is rewritten in
                        // the second pass.
                        WeightAllListItem weightAllListItem = new WeightAllListItem();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(charts.get(0).getTime());
                        weightAllListItem.setDateText(calendar.get(Calendar.YEAR) + "年"+ ViewUtils.twoDigitString(calendar.get(Calendar.MONTH) +1)  + "月");
                        weightAllListItem.setViewType(101);

                        listItems.add(0, weightAllListItem);
                    }
                    float totalAdd = 0;
                    WeightAllListItem past = null;

                    float averageWeight = 0;
                    float averageWeightCountStatic = 0;
                    // Walks from the bottom row up, so each day is compared with the day row below
                    // it and each header sums the days between it and the next header.
                    for (int i = listItems.size() - 1; i >= 0; i--) {
                        WeightAllListItem now = listItems.get(i);
                        // A header with no day row below it is left as built in the first pass.
                        if (now.getViewType() == 101) {//月头部

                            // The month text comes from the first chart of the day row directly
                            // below, which matches the days this header covers.
                            if (past != null) {

                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(past.getCharts().get(0).getTime());
                                now.setDateText(calendar.get(Calendar.YEAR) + "年" + ViewUtils.twoDigitString(calendar.get(Calendar.MONTH) +1) + "月");
                                calendar.set(Calendar.DAY_OF_MONTH, 1);
                                calendar.set(Calendar.HOUR_OF_DAY, 0);
                                calendar.set(Calendar.MINUTE,0);
                                calendar.set(Calendar.SECOND,0);
                                calendar.add(Calendar.SECOND,-1);
                                // With trendMode 3 a net drop gets the 0xFFF44336 colour and
                                // anything else the 0xFF29CB7C colour; in the other mode a net
                                // drop or zero gets 0xFF29CB7C and a rise 0xFFF44336.
                                if (trendMode == 3) {
                                    if (totalAdd < 0) {
                                        now.setChangeColor(0xFFF44336);
                                    } else {
                                        now.setChangeColor(0xFF29CB7C);
                                    }
                                } else {
                                    if (totalAdd <= 0) {
                                        now.setChangeColor(0xFF29CB7C);
                                    } else {
                                        now.setChangeColor(0xFFF44336);
                                    }
                                }

                                // totalAdd and the average sums are reset so the next header up
                                // only covers its own days.
                                now.setChangeWeight(formatDiff(totalAdd,trendMode));
                                totalAdd = 0;
                                now.setViewType(101);

                                    // Mean of the day weights since the last header, e.g. days 60
                                    // and 62 show 61.
                                    now.setAverageWeight(ViewUtil.formatWeightForDisplay(averageWeight / averageWeightCountStatic) + "");
                                averageWeight = 0;
                                averageWeightCountStatic = 0;
                            }

                        } else {//日头部

                            // The bottom-most day row has no previous row, so it gets no change
                            // text and add stays 0.
                            float add = 0;
                            if (past != null) {
                                if (trendMode == 3) {
                                    // Same colour rule as the headers, comparing this day's weight
                                    // with the row below.
                                    if (now.getShowWeight() < past.getShowWeight()) {
                                        now.setChangeColor(0xFFF44336);
                                    } else {
                                        now.setChangeColor(0xFF29CB7C);
                                    }
                                } else {
                                    if (now.getShowWeight() <= past.getShowWeight()) {
                                        now.setChangeColor(0xFF29CB7C);
                                    } else {
                                        now.setChangeColor(0xFFF44336);
                                    }
                                }

                                try {
                                    // The difference is taken between the rounded display strings,
                                    // so the changes shown add up to the month total; a parse
                                    // failure leaves add at 0.
                                    add = Float.valueOf(ViewUtil.formatWeightForDisplay(now.getShowWeight()))
                                        - Float.valueOf(ViewUtil.formatWeightForDisplay(past.getShowWeight()));
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }

                                now.setChangeWeight(formatDiff(add,trendMode));
                                totalAdd = totalAdd + add;
                            }

                            // Every day row counts toward the month average, including the bottom
                            // one that has no change.
                            averageWeight = averageWeight + now.getShowWeight();
                            averageWeightCountStatic++;


                            Calendar calendar3 = Calendar.getInstance();
                            calendar3.setTime(now.getCharts().get(0).getTime());
                            // Day label as two-digit month and day, e.g. "03月07日", from the day's
                            // first chart.
                            now.setDateText(ViewUtils.twoDigitString(calendar3.get(Calendar.MONTH) +1)  + "月" + ViewUtils.twoDigitString(calendar3.get(Calendar.DATE)) + "日");

                            try {
                                now.setWeight(ViewUtil.formatWeightForDisplay(now.getShowWeight())+"");
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            // The unit name follows the target type stored in preferences.
                            now.setUnit(EnumWeightUnit
                                .get(AppPreferences.getTargetType()).getName());

                            now.setViewType(102);

                            now.setTime(now.getCharts().get(0).getTime());

                            // The label summary is computed here on the io thread, which parses
                            // each chart's JSON labels.
                            now.setTanNames(buildLabelSummary(now.getCharts(),now));


                            // The flags become true as soon as any chart of the day has images or
                            // text.
                            for (int j = 0; now.getCharts() != null && j < now.getCharts().size(); j++) {
                                if (!now.isHasImage()) {
                                    now.setHasImage(StringUtils.isNotEmpty(now.getCharts().get(j).getImages()));
                                }

                                if (!now.isHasText()) {
                                    now.setHasText(StringUtils.isNotEmpty(now.getCharts().get(j).getText()));
                                }
                            }

                            past = now;
                        }
                    }

                    // Charts are appended, not replaced; the reload paths clear this list before
                    // calling loadWeightList.
                    weightChartList.addAll(charts);

                    e.onNext(listItems);
                }else {
                    e.onNext(listItems);
                }
            }

        })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DisposableObserver<List<WeightAllListItem>>() {
                @Override
                public void onNext(List<WeightAllListItem> weightAllListItems) {
                    // The adapter's list is replaced in place on the main thread, so the adapter
                    // keeps the same list reference.
                    listItems.clear();
                    // An empty result hides the month bar and shows the empty view instead of the
                    // list.
                    if(weightAllListItems == null || weightAllListItems.size() == 0) {
                        month_ll.setVisibility(View.GONE);
                        showEmptyView();
                    }else {
                        listItems.addAll(weightAllListItems);
                        month_ll.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    e.toString();
                    month_ll.setVisibility(View.GONE);
                    showEmptyView();
                }

                @Override
                public void onComplete() {

                }
            });
    }

    /**
     * Uses a new centred grey TextView as the adapter's empty view; it does nothing before
     * mAdapter exists.
     */
    private void showEmptyView() {
        if(mAdapter != null) {
            TextView textView1 = new TextView(getApplicationContext());
            textView1.setText("暂无体重信息");
            textView1.setTextColor(Color.GRAY);
            textView1.setGravity(Gravity.CENTER);
            textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mAdapter.setEmptyView(textView1);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens this screen for a result with REQUEST_CODE.
     */
    public static void to(Activity act){
        Intent intent = new Intent(act,WeightAllListActivity.class);
        act.startActivityForResult(intent,REQUEST_CODE);
    }

    @Override
    public void finish() {
        // The result is set before super.finish() so that it reaches the caller.
        setResult(RESULT_CODE_FINISH);
        super.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is guarded so a repeated onCreate does not register twice; onDestroy
        // unregisters the same way.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        initImmersionBar();
        mWeightAll.setBackgroundColor(Color.WHITE);

        // Title shows the list name followed by the current unit in brackets.
        title_tv.setText(ResourceUtil.getString(R.string.report_weight_list) + "("+ EnumWeightUnit.get(AppPreferences.getTargetType()).getName()+")");

        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            finish();
            }
        });
        screeningIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);

                // A new dialog is built on each tap, with entries reflecting the current filter
                // and tag counts.
                ChartScreeningDialog dialog = new  ChartScreeningDialog();

                Bundle bundle=new Bundle();
                bundle.putParcelableArrayList("mChartScreeningItems", buildScreeningItems());
                bundle.putBoolean("isHorizontal",false);
                dialog.setArguments(bundle);

                dialog.setOnSelectListener(new ChartScreeningDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, ChartScreeningDialog.ChartScreeningItem chartScreeningItem) {
                        // Picking a tag sets filterType to 0 so getDisplayWeight uses the tag
                        // branch; picking a mode clears the tag.
                        if (chartScreeningItem.getItemType() == 4){
                            filterType = 0;
                            selectedTagName = chartScreeningItem.getTagName();
                        }else {
                            selectedTagName = null;
                            filterType = chartScreeningItem.getLineType();
                        }
                        onSelectTag(chartScreeningItem);
                    }
                });
                dialog.show(getSupportFragmentManager(),"ChartScreeningDialog1");
            }
        });

        // Two decorations are added: the divider, and below the sticky header that pins rows of
        // view type 101.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        DividerItemDecoration divider = new DividerItemDecoration(WeightAllListActivity.this,DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.weight_list_recyclerview_divider));

        mRecyclerView.addItemDecoration(divider);

        // The adapter shares listItems, so all later changes to that list go through
        // notifyDataSetChanged.
        mAdapter = new WeightAllListAdapter(this,listItems);
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Only day rows open the day detail, passing that day's charts and the active tag.
                WeightAllListItem item = listItems.get(position);
                if(item.getViewType() == 102 ){
                    AnalyticsHelper.onEvent("list_click");
                    List<WeightChart> charts = item.getCharts();
                    WeightDayListActivity.to(WeightAllListActivity.this,(ArrayList<WeightChart>)charts,selectedTagName);
                }
            }
        });

        // The header views are looked up inside the sticky container, replacing the bound views of
        // the same ids, so the callback updates the pinned header.
        date_tv = mStickyHeadContainer.findViewById(R.id.date_tv);
        change_tv = mStickyHeadContainer.findViewById(R.id.change_tv);
        average_tv = mStickyHeadContainer.findViewById(R.id.average_tv);
        mStickyHeadContainer.setDataCallback(new StickyHeadContainer.DataCallback() {
            @Override
            public void onDataChange(int pos) {
                if(listItems == null) {
                    return;
                }

                // Copies the row at pos into the pinned header; a pos outside the current rows, as
                // can happen while the list is cleared, is ignored.
                if(pos < listItems.size()) {
                    if( listItems.size() == 0) {
                        return;
                    }

                    WeightAllListItem data =  listItems.get(pos);
                    date_tv.setText(data.getDateText());
                    change_tv.setText(data.getChangeWeight());
                    change_tv.setTextColor(data.getChangeColor());

                    if(data.getAverageWeight() != null) {
                        average_tv.setText(data.getAverageWeight());
                    }
                }
            }
        });

        // Rows of view type 101 (month headers) are the ones pinned by the sticky decoration.
        mRecyclerView.addItemDecoration(new StickyHeadDecoration(mStickyHeadContainer,101));

        mRecyclerView.setAdapter(mAdapter);

        // trendMode is 3 only when a target is set, the start weight is positive and below the
        // target; every other case, including a missing start weight, gives 1.
        Float startWeight = UserAccountManager.getInstance().getInitialWeight();
        float targetWeight = AppPreferences.getTargetWeight();
        if (targetWeight != 0 && startWeight != null && startWeight > 0 && startWeight - targetWeight < 0) {
            trendMode = 3;
        }else{
            trendMode = 1;
        }

        // The first load must follow trendMode, because the row colours and zero signs are decided
        // while building.
        loadWeightList(selectedTagName);


        // Tag counts are loaded on an io thread with no observer; the dialog reads them only if
        // the load has finished when it opens.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                loadTagCounts();
                e.onNext(true);
                // 查询标签标签
            }
        })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Applies a dialog choice: updates the filter icon, dismisses screeningDialog after 200 ms if
     * it is set, clears the rows and reloads with the current tag.
     */
    public void onSelectTag(ChartScreeningDialog.ChartScreeningItem chartScreeningItem) {
        // The plain icon marks the default lightest mode; any other choice shows the
        // selected-state icon.
        if (chartScreeningItem.getLineType() == 1003) {
            screeningIv.setImageResource(R.drawable.ic_all_weight_screening_n);
        } else {
            screeningIv.setImageResource(R.drawable.ic_all_weight_screening_s);
        }
        Observable.timer(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    if (screeningDialog != null) {
                        screeningDialog.dismiss();
                    }
                }
            });
        // Rows are cleared and the adapter notified before the reload, which replaces listItems
        // when it finishes.
        weightChartList.clear();
        listItems.clear();

        // The empty view's content is removed so the "no data" text does not show while the reload
        // runs.
        if (mAdapter.getEmptyView() != null){
            ViewGroup viewGroup =(ViewGroup) mAdapter.getEmptyView();
            viewGroup.removeAllViews();
        }

        mAdapter.notifyDataSetChanged();
        loadWeightList(selectedTagName);
    }

    /**
     * Any ItemTypeEvent, delivered on the main thread, clears the rows and rebuilds them with the
     * current tag filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignDataCompleteEvent(EventModels.ItemTypeEvent event) {
        weightChartList.clear();

        listItems.clear();
        mAdapter.notifyDataSetChanged();
        loadWeightList(selectedTagName);
    }

    /**
     * Display names for the mode codes: average, earliest, lightest (the default), heaviest, and
     * latest for any other code, including 1001.
     */
    private String getFilterName(int type){
        switch (type){
            case 1005:
                return "平均体重";
            case 1002:
                return "最早体重";
            case 1003:
                return "最轻体重（默认）";
            case 1004:
                return "最重体重";
            default:
                return "最晚体重";

        }
    }

}
