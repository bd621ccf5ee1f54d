/*
 * Supplies the cells of one month's calendar grid: each cell is either a blank padding slot or a
 * day of the month, and a day cell gets a weight string, a trend type and colour, and a has-data
 * flag. The constructor works out the grid shape for the month pageIndex months before the current
 * one and loads per-day items from SignCardManager. getView turns a position into a day number and
 * then into a local-midnight seconds timestamp through the shared calendar. bindDayView looks up
 * that day's item and derives the cell state from it, the filter fields and the optional listener.
 * Clicking a cell posts a CalendarClickEvent on EventBus, stores the timestamp and refreshes,
 * which reloads the items.
 */
package com.calmedor.weightrecord.ui.sign.calender;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSON;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.adapter.SignCardDateAdapter;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.util.SignCardFormatter;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.List;

public class CalenderMonthAdapter extends BaseAdapter implements View.OnClickListener {
    private final int pageIndex;
    private int lineHeight;
    private final int monthCount;
    /**
     * Fixed to the shown month with its time fields zeroed in the constructor; toTimestamp changes
     * only its day field, so every day maps to that day's local midnight.
     */
    private Calendar calendar;
    private int daysInMonth;
    /**
     * Number of empty cells before day 1 in a Monday-first week; getView uses it to map positions
     * to days.
     */
    private int leadingBlanks;
    //用来填充之前月的数字
    private int prevMonthStartDay;
    private int trailingBlanks;
    private int selectedDate;

    /**
     * Per-day items looked up by the seconds timestamp from toTimestamp; the lookup in bindDayView
     * relies on keys being in ascending order to find earlier days. Reloaded on every
     * notifyDataSetChanged.
     */
    private SparseArray<SignCardDateAdapter.SignCardDateItem> signItems;

    private int startTimestamp;


    private boolean clickable = true;
    private int formType;

    private int filterCardType;

    private String filterFoodName;


    /**
     * computeLayout builds its own Calendar, so calling it before the shared calendar is moved
     * back has no effect on it.
     */
    public CalenderMonthAdapter(int monthCount,int pageIndex, int selectedDate,int formType) {
        calendar = Calendar.getInstance();
        this.pageIndex = pageIndex;
        this.monthCount = monthCount;
        this.formType = formType;
        computeLayout(pageIndex);
        calendar.add(Calendar.MONTH, -pageIndex);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        this.selectedDate = selectedDate;
        signItems = SignCardManager.getInstance(MainApplication.mContext).getDateItems();

        startTimestamp = SignCardManager.getInstance(MainApplication.mContext).getWeekNum();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTimestamp  * 1000L);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        startTimestamp = (int) (calendar.getTimeInMillis() / 1000L);

        //根据初始体重和目标体重选择颜色模式
        Float initialWeight = UserAccountManager.getInstance().getInitialWeight();
        float target = AppPreferences.getTargetWeight();

        // A target above the starting weight selects mode 3, otherwise mode 1; compareWeightColors
        // uses the mode to colour the day-to-day change.
        if (initialWeight != null && initialWeight > 0 && (target > initialWeight)) {
            weightMode = 3;
        }else {
            weightMode = 1;
        }
        // The guide runs at most once, since the preference is written as soon as it is shown, and
        // only when there are items to point at.
        if(formType == 1004 && !SpUtils.getBoolean("KEY_GUIDE_FOOD_DETAIL_CAL")) {
            if(signItems != null && signItems.size() > 0) {
                showGuide = true;
                SpUtils.putBoolean("KEY_GUIDE_FOOD_DETAIL_CAL", true);
                // Cells created within these 500 ms get the guide animation in getView; cells made
                // later do not.
                UiManager.getInstance().postDelayed2(new Runnable() {
                    @Override
                    public void run() {
                        showGuide = false;
                    }
                },500);
            }

        }

    }

    /**
     * Calendar.DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Example: a 31-day month whose first
     * day is a Wednesday (4) gets 4-2=2 leading blanks (Mon, Tue); its last day is a Friday (6),
     * giving 8-6=2 trailing blanks; 2+31+2=35 cells, five full weeks.
     */
    private void computeLayout(int pageIndex) {
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.add(Calendar.MONTH, -pageIndex);
        daysInMonth = currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        currentCalendar.set(Calendar.DAY_OF_MONTH, 1);
        leadingBlanks = currentCalendar.get(Calendar.DAY_OF_WEEK);

        if (leadingBlanks == 1) {
            leadingBlanks = 6; // first day is a Sunday
        } else {
            leadingBlanks -= 2; // grid weeks start on Monday
        }

        currentCalendar.set(Calendar.DAY_OF_MONTH, daysInMonth);
        trailingBlanks = currentCalendar.get(Calendar.DAY_OF_WEEK);

        if (trailingBlanks == 1) {
            trailingBlanks = 0; // last day is a Sunday
        } else {
            trailingBlanks = 8 - trailingBlanks;
        }

        // Moving back one month from the last day lands in the previous month. Example: previous
        // month of 30 days and 2 leading blanks gives 30-2+1=29, so days 29 and 30 would fill the
        // blanks.
        currentCalendar.add(Calendar.MONTH, -1);
        prevMonthStartDay = currentCalendar.getActualMaximum(Calendar.DATE) - leadingBlanks + 1;
    }

    /**
     * Callers pass a day of the shown month (1 to daysInMonth); the shared calendar is mutated, so
     * the result depends only on this argument.
     */
    private int toTimestamp(int position) {
        calendar.set(Calendar.DAY_OF_MONTH, position);
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    // 日历格子的个数
    @Override
    public int getCount() {
        // Leading and trailing blanks pad to whole Monday-to-Sunday weeks, so the total is always
        // a multiple of 7.
        return daysInMonth + leadingBlanks + trailingBlanks;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 绑定某一天
     */
    private void bindDayView(TwoEllipseViewV2 tee, int tag) {
        // With no items loaded the cell is left exactly as it was bound before.
        if (signItems == null) {
            return;
        }
        SignCardDateAdapter.SignCardDateItem item = signItems.get(tag);
        //无数据
        if(item == null){
            // A day without an item can still be flagged by the listener; the trend type is 0 here
            // rather than -1.
            boolean hasImage = false;
            if(onSetItemDataListener != null){
                //检查当天是否有数据
                hasImage = onSetItemDataListener.hasData(tag,formType,false);
            }
            tee.setData(hasImage, null, tag,0,-1);
            return;
        }

        String weightString = null;
        boolean hasImage = false;
        int triType = -1;
        int  color = -1;
        //称重
        if(item.getWeightChart() != null){
            WeightChart weightChart = item.getWeightChart();
            if (weightChart != null) {
                weightString = ViewUtil.formatWeightForDisplay(weightChart.getWeight()) + "";
            }
            SignCardDateAdapter.SignCardDateItem refItem = null;

            //向前找到最近一次称重
            for (int i = signItems.indexOfKey(tag); i > 0 ; i--) {
                refItem = signItems.valueAt(i - 1);
                if(refItem != null && refItem.getWeightChart() != null){
                    break;
                }
            }

            if (refItem != null && refItem.getWeightChart() != null) {
                int[] ints = ViewUtils.compareWeightColors(weightMode, refItem.getWeightChart().getWeight(), weightChart.getWeight());
                triType = ints[0];
                color = ints[1];
            }
            if((formType == 1001
                    || formType == 1002)
                    && weightChart != null
                    && StringUtils.isNotNullOrEmpty(weightChart.getImages())) {
                hasImage = true;
            }

            // Under filter 3001 or 3002, without a name any weighing that has a label counts; with
            // a name, only a weighing carrying that label counts.
            if (!hasImage && (filterCardType == 3002||filterCardType == 3001)) {
                List<WeightChart> weightCharts = item.weightCharts;

                if (weightCharts != null) {
                    int size = weightCharts.size();
                    for (int i = 0; i < size; i++) {
                        if (StringUtils.isNullOrEmpty(filterFoodName)) {
                            if (item.weightCharts.get(i).getLabelCount() > 0) {
                                hasImage = true;
                                break;
                            }
                        } else if (item.weightCharts.get(i).existLabel(filterFoodName)) {
                            hasImage = true;
                            break;
                        }
                    }
                }
            }
        }


        if(item.getSignCards() != null){
            // Filter 4001 ignores sign cards entirely; with filter 0 or below, the first non-null
            // card flags the day.
            if(filterCardType != 4001) {
                List<SignCard> signCards = item.getSignCards();

                int size = signCards.size();
                for (int i = 0; i < size; i++) {
                    SignCard signCard = signCards.get(i);
                    if(signCard != null) {
                        if (filterCardType > 0) {
                            // Under 3004, exercise cards are skipped and the first other card
                            // flags the day.
                            if (filterCardType == 3004) {
                                if(SignCardFormatter.instance.isExerciseType(signCard.getCardType())) {
                                    continue;
                                }
                            } else if (filterCardType == 3002 || filterCardType == 3001) {
                                //按标签筛选
                                if (StringUtils.isNullOrEmpty(filterFoodName)) {
                                    if (signCard.getLabelCount() <= 0) {
                                        continue;
                                    }
                                } else if (!signCard.existLabel(filterFoodName)) {
                                    continue;
                                }
                                hasImage = true;
                                break;
                            } else if (StringUtils.isNotNullOrEmpty(filterFoodName)) {
                                //按名称筛选运动或食物
                                String exercises = signCard.getExercises();
                                String foods = signCard.getFoods();
                                if(SignCardFormatter.instance.isExerciseType(signCard.getCardType()) && !StringUtils.isEmptyJsonArray(exercises)) {
                                    List<SignCard.UserSignCardExercise> exerciseList = JSON.parseArray(exercises, SignCard.UserSignCardExercise.class);
                                    for (SignCard.UserSignCardExercise e: exerciseList) {
                                        if(e.getExerciseName().equals(filterFoodName)) {
                                            hasImage = true;
                                            break;
                                        }
                                    }
                                    continue;
                                } else if(!StringUtils.isEmptyJsonArray(foods)){
                                    List<SignCard.UserSignCardFood> foodList = JSON.parseArray(foods, SignCard.UserSignCardFood.class);
                                    for (SignCard.UserSignCardFood e: foodList) {
                                        if(e.getFoodName().equals(filterFoodName)) {
                                            hasImage = true;
                                            break;
                                        }
                                    }
                                    continue;
                                }
                                continue;
                            } else {
                                    if(formType == 1004){
                                        //2001 只匹配运动卡片，其它类型只匹配非运动卡片
                                        if((SignCardFormatter.instance.isExerciseType(signCard.getCardType()) || filterCardType == 2001)
                                                && (!SignCardFormatter.instance.isExerciseType(signCard.getCardType()) || filterCardType != 2001)){
                                            continue;
                                        }
                                        hasImage = true;
                                        break;
                                    }else {
                                        // For form types other than 1004, a card counts only when
                                        // its type equals the filter value.
                                        if(signCard.getCardType() != filterCardType) {
                                            continue;
                                        }
                                    }
                            }
                        }
                        hasImage = true;
                        break;
                    }
                }
            }
        }


        if(item.getBodyGirth() != null) {
            if (formType == 1001
                    || formType == 1002) {
                hasImage = true;
            }
        }
        // The listener has the last word; it receives the adapter's own verdict and its return
        // value replaces it.
        if(onSetItemDataListener != null){
            //检查当天是否有数据
            hasImage = onSetItemDataListener.hasData(tag,formType,hasImage);
        }

        tee.setData(hasImage, weightString, tag,triType,color);
    }

    int weightMode;

    boolean showGuide = false;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        long time = System.currentTimeMillis();
        TwoEllipseViewV2 tee;

        if (convertView == null) {
            // Height comes from lineHeight, so setLineHeight must be called before cells are
            // created; recycled cells keep their height.
            tee = new TwoEllipseViewV2(MainApplication.mContext);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
            layoutParams.height = lineHeight;
            tee.setLayoutParams(layoutParams);

            if(showGuide) {
                tee.setShowGuideAnim(true);
            }

        } else {
            tee = ((TwoEllipseViewV2) convertView);
        }
        tee.setmClickable(clickable);
        // Example: with 2 leading blanks, position 2 is day 1 and position 32 is day 31 of a
        // 31-day month.
        int dayNum = position - leadingBlanks + 1;
        if (position >= leadingBlanks && position < daysInMonth + leadingBlanks) {
            int tag = toTimestamp(dayNum);
            bindDayView(tee, tag);
            tee.setText("" + (position - leadingBlanks + 1));
            //只有今天及之前的日期可以点击
            if (clickable && tag <= (System.currentTimeMillis() / 1000)) {
                tee.setOnClickListener(this);
            } else {
                tee.setOnClickListener(null);
            }
        } else {
            // Blank cells are cleared so a recycled view keeps no day number, tag or listener.
            if (position < leadingBlanks) {
                tee.setText(null);
                tee.setTag(0);
                tee.setOnClickListener(null);
            } else {
                tee.setText(null);
                tee.setTag(0);
                tee.setOnClickListener(null);
            }
        }
        return tee;
    }

    @Override

    public void onClick(View v) {
        com.bytedance.applog.tracker.Tracker.onClick(v);
        if(v == null){return;}
        if(v instanceof TwoEllipseViewV2){
            TwoEllipseViewV2 twoEllipseView = (TwoEllipseViewV2) v;
            // Only day cells get this listener, so their text is a day number from 1 upwards.
            int s = Integer.valueOf(twoEllipseView.getText());
            if(s <= 0){
                return;
            }
            int i = toTimestamp(s);
            EventModels.CalendarClickEvent event = new EventModels.CalendarClickEvent(twoEllipseView, i,formType);
            // Sets the timestamp and selection before the refresh so items reloaded by
            // notifyDataSetChanged are drawn with the new state.
            event.setVisible(false);
            EventBus.getDefault().post(event);

            selectedDate = i;
            notifyDataSetChanged();
        }

    }


    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setFilterCardType(int filterCardType) {
        this.filterCardType = filterCardType;
    }

    public void setFilterFoodName(String filterFoodName) {
        this.filterFoodName = filterFoodName;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public interface OnSetItemDataListener {

        /**
         * Returns whether the day at timestamp has data for formType; selfCheck is what the
         * adapter worked out itself (false for days without an item).
         */
        boolean hasData(int timestamp,int formType, boolean selfCheck);
    }


    private OnSetItemDataListener onSetItemDataListener;

    public void setOnSetItemDataListener(OnSetItemDataListener onSetItemDataListener) {
        this.onSetItemDataListener = onSetItemDataListener;
    }

    public void setSelectedDate(int selectedDate) {
        this.selectedDate = selectedDate;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged( ) {
        // The items are reloaded before the base notification so that redrawn cells see current
        // data.
        signItems = SignCardManager.getInstance(MainApplication.mContext).getDateItems();
        super.notifyDataSetChanged();
    }
}
