/*
 * Fills a Monday-first month grid of day cells, one month per page, and marks which days have
 * records and how each day's weight compares with the last earlier weigh-in. The constructor sizes
 * the grid with getCountByPage and moves the shared calendar back mPage months. getView then turns
 * each in-month position into a midnight timestamp in seconds and passes it to setItemData, which
 * looks the day up in the SignCardManager date array. That array is fetched again on every
 * notifyDataSetChanged. A tap on a past or current day posts a CalendarClickEvent on EventBus,
 * stores the day as selected and redraws the grid.
 */
package com.calmedor.weightrecord.ui.sign.calender;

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
import com.calmedor.weightrecord.ui.adapter.SignCardDateAdapter;
import com.calmedor.weightrecord.ui.base.UiInstance;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.util.ViewUtils;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReportGridAdapter extends BaseAdapter implements View.OnClickListener {
    private int mFormType;
    private final int mPage;
    private final int mTotalMonth;

    /**
     * Day cells of the shown month, e.g. 31, placed after upMonthDayNum leading blanks.
     */
    private int curMonthCount;
    private int upMonthDayNum;
    private int nextMonthCount;

    /**
     * Day number of the previous month that falls in the first leading cell, set by
     * getCountByPage.
     */
    private int firstPositionDay;

    private int curSelectDateNum;

    private int lineHeight;
    /**
     * Seconds of the first day of the month that holds the manager's getWeekNum value.
     */
    private int startDateTime;

    private boolean mClickable = true;
    private int filterCardType;
    private String filterFoodName;
    /**
     * Records keyed by a day's timestamp in seconds; a lookup only hits when the key equals the
     * midnight value built by getDateNumByPosition.
     */
    private SparseArray<SignCardDateAdapter.SignCardDateItem> signCardDayArray;

    /**
     * 用户目标类型：增重或减重
     */
    int userTargetType;

    private OnSetItemDataListener mOnSetItemDataListener;

    /**
     * Held at the page's month with the time of day cleared; getDateNumByPosition changes only its
     * day of month, so every cell shares this month and time.
     */
    private Calendar calendar = Calendar.getInstance();

    boolean showGuideAnim = false;

    public ReportGridAdapter(int totalMonth, int page, int curSelectDateNum, int formType) {
        mPage = page;
        mTotalMonth = totalMonth;
        mFormType = formType;
        getCountByPage(mPage);
        // Sizing uses a separate Calendar, so the shift here must match the one in getCountByPage
        // for the cells and the dates to line up.
        calendar.add(Calendar.MONTH, -mPage);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND,0);
        this.curSelectDateNum = curSelectDateNum;
        signCardDayArray = SignCardManager.getInstance().getDateItems();
        startDateTime = SignCardManager.getInstance().getWeekNum();
        // This local shadows the field, so the page calendar is left untouched.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(((long) startDateTime) * 1000);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        startDateTime = (int) (calendar.getTimeInMillis() / 1000);
        Float startWeight = UserInfoCache.getInstance().getInitialWeight();
        float userTarget = UserSettingSharePreference.getUserTarget();
        // Gives 3 when the target is above a known, positive initial weight, otherwise 1; the
        // value is passed to compareWeightColors.
        if(startWeight != null && startWeight > 0 && userTarget > startWeight)
            userTargetType = 3;
        else
            userTargetType = 1;

        // The guide runs only once: the preference flag is set right away, and showGuideAnim stays
        // true for 500 ms, so only cells created in that window animate.
        if(mFormType == 1004 && !SpUtils.getBoolean("KEY_GUIDE_FOOD_DETAIL_CAL")) {
            if(signCardDayArray != null && signCardDayArray.size() > 0){
                showGuideAnim = true;
                SpUtils.putBoolean("KEY_GUIDE_FOOD_DETAIL_CAL",true);
                UiInstance.getInstance().postRunnableDelayedToHandler(new Runnable() {
                    @Override
                    public void run() {
                        showGuideAnim = false;
                    }
                },500);
            }
        }

    }


    public void setFilterFoodName(String filterFoodName) {
        this.filterFoodName = filterFoodName;
    }

    public void setFilterCardType(int filterCardType) {
        this.filterCardType = filterCardType;
    }

    public void setOnSetItemDataListener(OnSetItemDataListener mOnSetItemDataListener) {
        this.mOnSetItemDataListener = mOnSetItemDataListener;
    }

    @Override
    public int getCount() {
        return upMonthDayNum + curMonthCount + nextMonthCount;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        System.currentTimeMillis();
        TwoEllipseViewV2 ellipseView;
        if (view == null) {
            ellipseView = new TwoEllipseViewV2(MainApplication.mContext);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.height = lineHeight;
            ellipseView.setLayoutParams(params);
            // The flag is only applied to newly created cells, not to recycled ones.
            if(showGuideAnim){
                ellipseView.setShowGuideAnim(true);
            }
        } else {
            ellipseView = (TwoEllipseViewV2) view;
        }
        ellipseView.setmClickable(mClickable);
        // For a month that starts on Wednesday, positions 0 and 1 are blanks and position 2 shows
        // day 1.
        if (position >= upMonthDayNum && position < upMonthDayNum + curMonthCount) {
            int dayPosition = position - upMonthDayNum + 1;
            int dateNum = getDateNumByPosition(dayPosition);
            setItemData(ellipseView, dateNum);
            ellipseView.setText(position - upMonthDayNum + 1 + "");
            //只可用今天以前（包括今天）的日志
            if (mClickable) {
                // Both sides are in seconds, so days after the current moment get no click
                // listener.
                if (dateNum <= System.currentTimeMillis() / 1000) {
                    ellipseView.setOnClickListener(ReportGridAdapter.this);
                } else {
                    ellipseView.setOnClickListener(null);
                }
            } else {
                ellipseView.setOnClickListener(null);
            }
        } else if (position < upMonthDayNum) {
            ellipseView.setText(null);
            ellipseView.setTag(0);
            ellipseView.setOnClickListener(null);
        } else {
            ellipseView.setText(null);
            ellipseView.setTag(0);
            ellipseView.setOnClickListener(null);
        }

        return ellipseView;
    }

    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    /**
     * 写入这天的数据
     *
     * @param ellipseView 日历组件
     * @param dateNum     当天的时间戳（秒）
     */
    private void setItemData(TwoEllipseViewV2 ellipseView, int dateNum) {
        // With no date array nothing is set, and a recycled cell keeps what it showed before.
        if (signCardDayArray == null)
            return;

        SignCardDateAdapter.SignCardDateItem item = signCardDayArray.get(dateNum);
        // A day with no record still asks the listener, which starts from false and decides
        // whether the dot shows.
        if (item == null) {
            boolean hasData = false;
            if (mOnSetItemDataListener != null) {
                hasData = mOnSetItemDataListener.hasData(dateNum, mFormType, hasData);
            }
            ellipseView.setData(hasData, null, dateNum, 0, -1);
            return;
        }

        boolean hasLabel = false;
        WeightChart weightChart = item.getWeightChart();

        int resouseId = -1;
        int color = -1;
        String value = null;
        if (weightChart != null) {
            WeightChart bindData = item.getWeightChart();
            if (bindData != null) {
                value = ViewUtil.showWeightByUnitFloat(bindData.getWeight()) + "";
            }
            SignCardDateAdapter.SignCardDateItem beforeItem = null;
            // The loop reads the entry just before each index, so it walks back to the nearest
            // earlier day with a weight; at index 0 there is no earlier day.
            int currentIndex = signCardDayArray.indexOfKey(dateNum);
            for (int i = currentIndex; i > 0; i--) {
                beforeItem = signCardDayArray.valueAt(i - 1);
                if (beforeItem != null && beforeItem.getWeightChart() != null) {
                    break;
                }
            }
            // The loop can end on an entry with no weight chart, so this check is made again;
            // without an earlier weight, both the icon and the color stay -1.
            if (beforeItem != null && beforeItem.getWeightChart() != null) {
                int[] array = ViewUtils.compareWeightColors(userTargetType, bindData.getWeight(), beforeItem.getWeightChart().getWeight());
                resouseId = array[0];
                color = array[1];
            }
            // For form types 1001 and 1002, a contrast photo alone marks the day.
            if (mFormType == 1001 || mFormType == 1002) {
                if (bindData != null && StringUtils.isNotNullOrEmpty(bindData.getContrastPhoto())) {
                    hasLabel = true;
                }
            }
            if (!hasLabel) {
                // For filter types 3001 and 3002, any labelled weight chart marks the day when no
                // name is set; otherwise a chart must carry a label with that exact name.
                if (filterCardType == 3002 || filterCardType == 3001) {
                    List<WeightChart> weightChartList = item.weightCharts;
                    if (weightChartList != null) {
                        int size = weightChartList.size();
                        for (int i = 0; i < size; i++) {
                            if (StringUtils.isNullOrEmpty(filterFoodName)) {
                                if (weightChartList.get(i).getLabelCount() > 0) {
                                    hasLabel = true;
                                    break;
                                }
                            } else if (weightChartList.get(i).existLabel(filterFoodName)) {
                                hasLabel = true;
                                break;
                            }
                        }
                    }
                }
            }

        }

        List<SignCard> cardList = item.getSignCards();
        // Filter 4001 skips sign cards entirely. With no filter (zero or less), the first non-null
        // card marks the day.
        if (cardList != null && filterCardType != 4001) {
            //筛选饮食记录或者打卡
            int size = cardList.size();

            for (int i = 0; i < size; i++) {
                SignCard card = cardList.get(i);
                if (card == null)
                    continue;
                if (filterCardType > 0) {
                    if (filterCardType == 3002 || filterCardType == 3001) {
                        if (StringUtils.isNullOrEmpty(filterFoodName)) {
                            if (card.getLabelCount() > 0) {
                                hasLabel = true;
                                break;
                            }
                        } else if (card.existLabel(filterFoodName)) {
                            hasLabel = true;
                            break;
                        }
                        continue;
                    } else {
                        // With a name filter, only options of question types 1005 and 1006 are
                        // compared. A match breaks just the option loop, and scanning then goes on
                        // to the next card.
                        if (StringUtils.isNotNullOrEmpty(filterFoodName)) {
                            if (StringUtils.isNotNullOrEmpty(card.getUserSignCardQuestions())) {
                                List<SignCard.SignCardQuestion> questions = JSON.parseArray(card.getUserSignCardQuestions(), SignCard.SignCardQuestion.class);
                                if (questions != null && questions.size() > 0) {
                                    int questionSize = questions.size();
                                    for (int j = 0; j < questionSize; j++) {
                                        int questionType = questions.get(j).getQuestionType();
                                        if ((questionType == 1005 || questionType == 1006) && questions.get(j).getUserSignCardOptions() != null) {
                                            List<SignCard.SignCardOption> options = questions.get(j).getUserSignCardOptions();
                                            for (int k = 0; k < options.size(); k++) {
                                                String content;
                                                // When the option's param parses to a quantifier
                                                // with unit text, its name is compared; otherwise
                                                // the option's plain value is compared.
                                                if (StringUtils.isNotNullOrEmpty(options.get(k).getParam())) {
                                                    //参数带有单位时取参数中的名称
                                                    SearchDietResponse.Quantifier property = JSON.parseObject(options.get(k).getParam(), SearchDietResponse.Quantifier.class);
                                                    if (property != null && StringUtils.isNotNullOrEmpty(property.getUnit_text())) {
                                                        content = property.getName();
                                                    } else {
                                                        content = options.get(k).getValue();
                                                    }
                                                } else {
                                                    content = options.get(k).getValue();
                                                }

                                                if (filterFoodName.equals(content)) {
                                                    hasLabel = true;
                                                    break;
                                                }

                                            }
                                        }
                                    }
                                }


                            }
                            continue;
                        }

                        // In form 1004, cards of a different type still count unless either type
                        // is 2001. Other forms need the card type to equal the filter exactly.
                        if (mFormType == 1004) {
                            //饮食详情中，类型不同且涉及饮食卡片时跳过
                            if (card.getCardType() != filterCardType
                                    && (card.getCardType() == 2001 || filterCardType == 2001)) {
                                continue;
                            }
                        } else if (card.getCardType() != filterCardType) {
                            continue;
                        }
                    }
                }
                hasLabel = true;
                break;
            }


        }

        // Body girth data marks the day only in forms 1001 and 1002.
        if (item.getBodyGirth() != null) {
            if (mFormType == 1001 || mFormType == 1002) {
                hasLabel = true;
            }
        }
        // The listener gets the computed result as its default and returns the final value, so it
        // can both add and remove marks.
        if (mOnSetItemDataListener != null) {
            hasLabel = mOnSetItemDataListener.hasData(dateNum, mFormType, hasLabel);
        }
        ellipseView.setData(hasLabel, value, dateNum, resouseId, color);

    }


    /**
     * 根据当前月，获取月格子的数目 头尾需要填充
     */
    private void getCountByPage(int page) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -page);
        //当月的格子数
        curMonthCount = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        //本月第一天是礼拜几
        c.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. In a Monday-first row, Sunday needs
        // six blanks and any other day needs value minus two, e.g. Wednesday (4) needs 2.
        int weekDay = c.get(Calendar.DAY_OF_WEEK);
        if (weekDay == 1) {
            //本月第一天是礼拜天
            upMonthDayNum = 6;
        } else {
            upMonthDayNum = weekDay - 2;
        }
        //本月最后一天是礼拜几
        c.set(Calendar.DAY_OF_MONTH, curMonthCount);
        // Trailing blanks fill the row up to Sunday: a Friday (6) end gives 2 and a Sunday end
        // gives 0.
        int lastWeekDay = c.get(Calendar.DAY_OF_WEEK);
        if (lastWeekDay == 1) {
            nextMonthCount = 0;
        } else {
            nextMonthCount = 8 - lastWeekDay;
        }


        // For example, if the previous month has 30 days and there are 2 leading blanks,
        // firstPositionDay is 29.
        c.add(Calendar.MONTH, -1);
        int upMonthCount = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        firstPositionDay = upMonthCount - upMonthDayNum + 1;


    }

    private int getDateNumByPosition(int position) {
        // Returns the page month's day at the calendar's cleared time, in whole seconds since the
        // epoch.
        calendar.set(Calendar.DAY_OF_MONTH, position);
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (!(v instanceof TwoEllipseViewV2) || v == null) {
            return;
        }
        TwoEllipseViewV2 ellipse = (TwoEllipseViewV2) v;
        // The day is read back from the cell's text, since cells keep no position; only numbered
        // cells have this listener.
        int day = Integer.valueOf(ellipse.getText());
        if (day <= 0)
            return;
        int dateNum = getDateNumByPosition(day);
        // The event carries the day's seconds and the form type, and setVisible(false) is applied
        // before it is posted.
        EventModels.CalendarClickEvent event = new EventModels.CalendarClickEvent(ellipse, dateNum, mFormType);
        event.setVisible(false);
        EventBus.getDefault().post(event);
        curSelectDateNum = dateNum;
        notifyDataSetChanged();

    }

    /**
     * Stores the given value as the selected date number and redraws the grid.
     */
    public void setWeekDayToMonth(int weekDay) {
        curSelectDateNum = weekDay;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        // Fetching again first means each redraw reflects the manager's current records.
        signCardDayArray = SignCardManager.getInstance().getDateItems();
        super.notifyDataSetChanged();
    }

    /**
     * Lets the host override whether a day shows as having data.
     */
    public interface OnSetItemDataListener {
        boolean hasData(int dateNum, int formType, boolean defaultValue);
    }
}
