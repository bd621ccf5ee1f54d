/*
 * Supplies the day cells of one month's calendar grid with weeks starting on Monday, where page 0
 * is the current month and each higher page goes one month further back. The constructor sizes the
 * grid through getCountByPage and takes per-day records from SignCardManager, looked up by
 * day-start epoch seconds. getView maps each position to a day and fills a TwoEllipseViewV2
 * through setItemData, which picks the weight text, the colours from comparing with the previous
 * weigh-in, and whether a check-in mark shows under the form type and filters. Taps on days that
 * are not in the future post a CalendarClickEvent on EventBus and redraw, and each redraw first
 * reloads the day records.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.SearchDietResponse;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.UserSettingSharePreference;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.login.UserInfoCache;
import com.calmedor.weightrecord.ui.base.UiInstance;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.ui.sign.calender.TwoEllipseViewV2;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.util.ViewUtils;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HabitGridAdapter extends BaseAdapter implements View.OnClickListener {

    private final int mTotalMonth;
    private final int mPage;


    /**
     * Grid layout counts filled by getCountByPage: days in the month, blank cells before day 1 and
     * blank cells after the last day.
     */
    private int curMonthCount;
    private int mFormType;
    private int nextMonthCount;
    private int firstPositionDay;
    private int upMonthDayNum;

    /**
     * Epoch seconds of the selected day, taken from the constructor, a tap or setWeekDayToMonth.
     */
    private int curSelectDateNum;


    /**
     * Only applied when a cell view is first created, so it must be set before the grid lays out
     * its first cells.
     */
    private int lineHeight;

    private boolean mClickable = true;


    /**
     * Day records keyed by day-start epoch seconds; SparseArray keeps keys ascending, which the
     * backward walk in setItemData relies on to reach earlier days.
     */
    private SparseArray<SignCardDateAdapter.SignCardDateItem> signCardDayArray;

    /**
     * Set to this page's month at 00:00:00; getDateNumByPosition changes its day field on every
     * call, so only the month and time of day stay fixed between calls.
     */
    private Calendar calendar;

    private int startDateTime;

    /**
     * Filters read only in setItemData, so a change shows on the next bind or
     * notifyDataSetChanged.
     */
    private String filterFoodName;
    private int filterCardType;

    /**
     * True for at most 500 ms after construction, and only the first time form 1004 opens with day
     * data, because the preference flag is saved at once.
     */
    boolean showGuideAnim = false;


    /**
     * 3 初始体重小于目标体重
     * 1 其他情况
     */
    int userTargetType = 1;

    public void setFilterFoodName(String filterFoodName) {
        this.filterFoodName = filterFoodName;
    }

    public void setFilterCardType(int filterCardType) {
        this.filterCardType = filterCardType;
    }

    public HabitGridAdapter(int totalMonth, int page, int selectDateNum, int formType) {
        calendar = Calendar.getInstance();
        mPage = page;
        mTotalMonth = totalMonth;
        mFormType = formType;
        getCountByPage(mPage);
        // Moves back mPage months from today, matching the month that getCountByPage measured.
        calendar.add(Calendar.MONTH, -mPage);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        curSelectDateNum = selectDateNum;


        signCardDayArray = SignCardManager.getInstance().getDateItems();
        startDateTime = SignCardManager.getInstance().getWeekNum();
        Calendar instance = Calendar.getInstance();
        // The week number from SignCardManager is treated as epoch seconds and moved to day 1 of
        // its month, still in seconds.
        instance.setTimeInMillis(startDateTime * 1000L);
        instance.set(Calendar.DATE, 1);
        startDateTime = (int) (instance.getTimeInMillis() / 1000L);

        Float initialWeight = UserInfoCache.getInstance().getInitialWeight();
        float userTarget = UserSettingSharePreference.getUserTarget();
        // Type 3 marks a user whose target is above a known positive initial weight; a null or
        // zero initial weight falls back to type 1. The value is passed to compareWeightColors.
        if (initialWeight != null && initialWeight > 0 && userTarget > initialWeight){
            userTargetType = 3;
        }else{
            userTargetType = 1;
        }
        if (mFormType == 1004 && !SpUtils.getBoolean("KEY_GUIDE_FOOD_DETAIL_CAL")){
            if (signCardDayArray != null && signCardDayArray.size() > 0){
                showGuideAnim = true;
                SpUtils.putBoolean("KEY_GUIDE_FOOD_DETAIL_CAL",true);
                UiInstance.getInstance().postRunnableDelayedToHandler(new Runnable() {
                    @Override
                    public void run() {
                        showGuideAnim = false;
                    }
                },500L);
            }
        }
    }

    @Override
    public int getCount() {
        // Always a whole number of weeks. Example: a 30-day month starting on a Wednesday gives 2
        // leading blanks, 30 days and 3 trailing blanks, which is 35 cells or 5 rows.
        return upMonthDayNum + curMonthCount + nextMonthCount;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public View getView(int i, View reuse, ViewGroup viewGroup) {
        long starttime = System.currentTimeMillis();
        TwoEllipseViewV2 itemView;
        if (reuse == null) {
            itemView = new TwoEllipseViewV2(MainApplication.mContext);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
            layoutParams.height = lineHeight;
            itemView.setLayoutParams(layoutParams);

            // Only views created while the flag is set get the guide animation; recycled views
            // keep whatever state they already had.
            if (showGuideAnim){
                itemView.setShowGuideAnim(true);
            }

        } else {
            itemView = (TwoEllipseViewV2) reuse;
        }

        // Pushed on every bind because recycled views may come from a time when clickability was
        // different.
        itemView.setmClickable(mClickable);





        if (i >= upMonthDayNum && i < upMonthDayNum + curMonthCount) {

            // Example: with 2 leading blanks, position 2 is day 1 and position 31 is day 30.
            int posDateTime = getDateNumByPosition(i - upMonthDayNum + 1);
            setItemData(itemView,posDateTime);
            itemView.setText("" + (i - upMonthDayNum + 1));


            if (mClickable){

                // Compares day-start seconds with the current time in seconds, so today stays
                // tappable and later days do not.
                if (posDateTime <= System.currentTimeMillis()/1000) {
                    itemView.setOnClickListener(this);
                } else {
                    itemView.setOnClickListener(null);
                }

            }else{
                itemView.setOnClickListener(null);
            }



        }else if (i < upMonthDayNum) {
            itemView.setText(null);
            // Tag 0 and no listener keep blank cells from being treated as days.
            itemView.setTag(0);
            itemView.setOnClickListener(null);

        } else {
            itemView.setText(null);
            itemView.setTag(0);
            itemView.setOnClickListener(null);
        }


        return itemView;
    }


    public void setClickable(boolean b) {
        mClickable = b;
    }

    public void setLineHeight(int height) {
        this.lineHeight = height;
    }

    /**
     * 设置数据
     *
     * @param itemView
     * @param dateNum
     */
    private void setItemData(TwoEllipseViewV2 itemView, int dateNum) {

        // With no data the view is left as it is, so a recycled cell keeps its previous contents.
        if (signCardDayArray == null) return;

        SignCardDateAdapter.SignCardDateItem dateItem = signCardDayArray.get(dateNum);
        if (dateItem == null) {
            // A day with no record is drawn with no mark, no weight and the colour pair 0 and -1.
            itemView.setData(false,null,dateNum,0,-1);
            return;
        }

        WeightChart weightChart = dateItem.getWeightChart();

        String weigh = null;
        boolean hasSignCard = false;
        int topNum = -1;
        int bottomNum = -1;
        if (dateItem.getWeightChart() != null){

            WeightChart curWeightChart = dateItem.getWeightChart();
            if (curWeightChart != null){
                weigh = "" + ViewUtil.showWeightByUnitFloat(curWeightChart.getWeight());
            }


            //获取前一条记录
            int index = signCardDayArray.indexOfKey(dateNum);
            SignCardDateAdapter.SignCardDateItem previousItem = null;
            // Walks toward smaller keys until an earlier day with a weight record is found. If
            // none has one, previousItem ends as the first entry without a weight, which is why
            // the check below repeats the weight test.
            while(index > 0){
                previousItem = signCardDayArray.valueAt(index - 1);
                if (previousItem != null && previousItem.getWeightChart() != null){
                    break;
                }
                index--;
            }
            if (previousItem != null && previousItem.getWeightChart() != null){
                int[] params = ViewUtils.compareWeightColors(userTargetType, curWeightChart.getWeight(), previousItem.getWeightChart().getWeight());
                topNum = params[0];
                bottomNum = params[1];
            }


            // In forms 1001 and 1002 a weigh-in with a contrast photo counts as a check-in by
            // itself. Otherwise, with the food filters 3001 and 3002, a weigh-in counts if any of
            // the day's weight records has any label (empty filter name) or the named label.
            if ((mFormType == 1001 || mFormType == 1002)
                    && curWeightChart != null
                    && StringUtils.isNotNullOrEmpty(curWeightChart.getContrastPhoto())){
                hasSignCard = true;
            }else if (filterCardType == 3002
            ||  filterCardType == 3001){

                if (dateItem.weightCharts != null){
                    int size = dateItem.weightCharts.size();
                    for (int k = 0; k < size;k++){
                        boolean exist;
                        if (StringUtils.isNullOrEmpty(filterFoodName)){
                            exist = dateItem.weightCharts.get(k).getLabelCount() > 0;
                        }else{
                            exist = dateItem.weightCharts.get(k).existLabel(filterFoodName);
                        }
                        if (exist){
                            hasSignCard = true;
                            break;
                        }
                    }
                }



            }



        }


        // The first card that passes the filters marks the day and stops the loop; null cards are
        // skipped.
        if (dateItem.getSignCards() != null) {

            List<SignCard> cards = dateItem.getSignCards();

            int size = cards.size();
            for (int i = 0; i < size; i++) {
                SignCard signCard = cards.get(i);
                if (signCard == null) continue;



                boolean isContains = false;

                // With no filter type (zero or below), any card marks the day.
                if (filterCardType > 0){
                    if (filterCardType == 3002
                    || filterCardType == 3001){
                        if (StringUtils.isNullOrEmpty(filterFoodName)){
                            isContains = signCard.getLabelCount() > 0;
                        }else{
                            isContains = signCard.existLabel(filterFoodName);
                        }
                        if (!isContains){
                            continue;
                        }
                    }else{
                        // A food name with another filter type searches answers to question types
                        // 1005 and 1006. Each option's value is the quantifier name when its param
                        // parses with a non-empty unit_text, else the option's own value. A match
                        // only ends the option loop, and the card is always skipped afterwards, so
                        // only a match sets the mark.
                        if (StringUtils.isNotNullOrEmpty(filterFoodName)){

                            if (StringUtils.isNotNullOrEmpty(signCard.getUserSignCardQuestions())){
                                List<SignCard.SignCardQuestion> tempList = JSON.parseArray(signCard.getUserSignCardQuestions(), SignCard.SignCardQuestion.class);

                                if (tempList != null && tempList.size() > 0){
                                    int len = tempList.size();
                                    for (int k = 0; k < len;k++){
                                        int questionType = tempList.get(k).getQuestionType();
                                        if (questionType == 1005 ||
                                                questionType == 1006){
                                            if (tempList.get(k).getUserSignCardOptions() != null){
                                                List<SignCard.SignCardOption> signCardOptions = tempList.get(k).getUserSignCardOptions();

                                                for (int j = 0; j < signCardOptions.size();j++){

                                                    String value;
                                                    if (StringUtils.isNotNullOrEmpty(signCardOptions.get(j).getParam())){
                                                        SearchDietResponse.Quantifier quantifier = JSON.parseObject(signCardOptions.get(j).getParam(), SearchDietResponse.Quantifier.class);
                                                        if (quantifier != null && StringUtils.isNotNullOrEmpty(quantifier.getUnit_text())){
                                                            value = quantifier.getName();
                                                        }else{
                                                            value = signCardOptions.get(j).getValue();
                                                        }
                                                    }else{
                                                        value = signCardOptions.get(j).getValue();
                                                    }

                                                    if (filterFoodName.equals(value)){
                                                        hasSignCard = true;
                                                        break;
                                                    }

                                                }



                                            }
                                        }
                                    }
                                }

                            }

                            continue;
                        }else{
                            // Without a food name, form 1004 accepts a card of a different type
                            // unless either the card or the filter is type 2001; other forms need
                            // the exact type.
                            if (mFormType == 1004){
                                if (signCard.getCardType() != filterCardType){
                                    if (signCard.getCardType() == 2001 || filterCardType == 2001){
                                        continue;
                                    }
                                }
                            }else if (signCard.getCardType() != filterCardType){
                                continue;
                            }
                        }




                    }
                }



                hasSignCard = true;
                break;

            }

        }


        //加入围度的打卡事件

        if (dateItem.getBodyGirth() != null){
            // A body girth record counts as a check-in only in forms 1001 and 1002.
            if (mFormType == 1001 || mFormType == 1002){
                hasSignCard = true;
            }
        }

        itemView.setData(hasSignCard,weigh,dateNum,topNum,bottomNum);



    }


    /**
     * 根据页数获取月份区间内的天数
     */
    private void getCountByPage(int page) {
        // Measures the month mPage months back from today, the same month the constructor moves
        // the shared calendar to.
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.MONTH, -page);
        curMonthCount = instance.getActualMaximum(Calendar.DAY_OF_MONTH);
        instance.set(Calendar.DAY_OF_MONTH, 1);
        upMonthDayNum = instance.get(Calendar.DAY_OF_WEEK);
        // Turns Calendar's Sunday-first DAY_OF_WEEK into Monday-first leading blanks: Sunday (1)
        // gives 6, Monday (2) gives 0, Wednesday (4) gives 2.
        if (upMonthDayNum == 1) upMonthDayNum = 6;
        else upMonthDayNum = upMonthDayNum - 2;
        instance.set(Calendar.DAY_OF_MONTH, curMonthCount);
        nextMonthCount = instance.get(Calendar.DAY_OF_WEEK);
        // Trailing blanks fill up to Sunday: a last day on Sunday (1) needs none, and Saturday (7)
        // needs 8 - 7 = 1.
        if (nextMonthCount == 1) nextMonthCount = 0;
        else nextMonthCount = 8 - nextMonthCount;
        instance.add(Calendar.MONTH, -1);
        firstPositionDay = instance.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Day number of the previous month that would fill grid position 0. Example: a 31-day
        // previous month and 2 leading blanks give day 30.
        firstPositionDay = firstPositionDay - upMonthDayNum + 1;

    }

    private int getDateNumByPosition(int pos) {

        // Divides by 1000, which drops the milliseconds left by Calendar.getInstance(), so every
        // call for the same day returns the same key.
        calendar.set(Calendar.DAY_OF_MONTH, pos);
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v != null && v instanceof TwoEllipseViewV2) {

            TwoEllipseViewV2 ellipseViewV2 = (TwoEllipseViewV2) v;
            String text = ellipseViewV2.getText();
            // Only day cells get this listener, and their text is the day number, so the parse
            // sees digits.
            int day = Integer.valueOf(text);
            if (day <= 0) return;

            int dateNum = getDateNumByPosition(day);
            EventModels.CalendarClickEvent onCalenderClick = new EventModels.CalendarClickEvent(ellipseViewV2,dateNum,mFormType);
            // The event carries the tapped view, the day's seconds and the form type, and is
            // posted with visibility set to false.
            onCalenderClick.setVisible(false);
            EventBus.getDefault().post(onCalenderClick);
            curSelectDateNum = dateNum;

            notifyDataSetChanged();
        }

    }

    public void setWeekDayToMonth(int sysnSelectTime) {
        curSelectDateNum = sysnSelectTime;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {

        // Reloads the records before the redraw so that taps and setWeekDayToMonth both show the
        // latest data from SignCardManager.
        signCardDayArray = SignCardManager.getInstance().getDateItems();
        super.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
