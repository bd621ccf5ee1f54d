/*
 * Provides a RecyclerView adapter that lays out calendar weeks, one row of seven day cells per
 * item, from a SparseArray keyed by each week's start time in epoch seconds. setItems supplies the
 * weeks. onBindViewHolder reads the item at each position, fills the seven cells with consecutive
 * dates, and marks each cell for sign cards, a weight chart and whether it is the selected day.
 * Tapping a cell goes through selectDate, which moves the day to local midnight, stores it in the
 * shared selectedDate and rebinds every row; the tap then posts a HistoryDateEvent on EventBus.
 * Helper methods turn a position or a Date into week start times, week offsets, single-day dates
 * and range labels.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.ui.view.SignCardDateView;
import com.calmedor.weightrecord.util.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Positions follow the SparseArray's key order, which is ascending, so position 0 is the earliest
 * week and the last position is the latest.
 */
public class SignCardDateAdapter extends RecyclerView.Adapter<SignCardDateAdapter.SignCardDateViewHolder> {

    public static class SignCardDateViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout dateItemLayout;

        public SignCardDateView dayView1, dayView2, dayView3, dayView4, dayView5, dayView6, dayView7;

        /**
         * Looks up the row container and the seven cells once per inflated row; dayView1 through
         * dayView7 are the first through seventh day, matching the day offsets 0 to 6 used when
         * binding and on click.
         */
        public SignCardDateViewHolder(View v) {
            super(v);

            dateItemLayout = v.findViewById(R.id.date_item_rl);
            dayView1 = v.findViewById(R.id.day1);
            dayView2 = v.findViewById(R.id.day2);
            dayView3 = v.findViewById(R.id.day3);
            dayView4 = v.findViewById(R.id.day4);
            dayView5 = v.findViewById(R.id.day5);
            dayView6 = v.findViewById(R.id.day6);
            dayView7 = v.findViewById(R.id.day7);
        }
    }

    /**
     * Holds one week's data. Labels and start times come from the SparseArray key, while the cells
     * are built from dateTime, so the two should hold the same value for a week.
     */
    public static class SignCardDateItem implements Serializable {
        private int dateTime; // second of time 从 1970年到现在的秒数
        private int selectItem = -1;

        public List<WeightChart> weightCharts;

        private WeightChart weightChart;
        /**
         * weightCharts is created on the first add, so it stays null for an item that never had
         * one added; it is separate from the single weightChart field, which is the one
         * hasWeightChart reads.
         */
        public void addWeightChart(WeightChart weightChart) {
            if(weightCharts == null) {
                weightCharts = new ArrayList<>();
            }

            weightCharts.add(weightChart);
        }


        private BodyGirth bodyGirth;
        private List<SignCard> signCards;

        public WeightChart getWeightChart() {
            return weightChart;
        }

        public void setWeightChart(WeightChart weightChart) {
            this.weightChart = weightChart;
        }

        public BodyGirth getBodyGirth() {
            return bodyGirth;
        }

        public void setBodyGirth(BodyGirth bodyGirth) {
            this.bodyGirth = bodyGirth;
        }

        public List<SignCard> getSignCards() {
            return signCards;
        }

        public void setSignCards(List<SignCard> signCards) {
            this.signCards = signCards;
        }

        public int getDateTime() {
            return dateTime;
        }

        public void setDateTime(int dateTime) {
            this.dateTime = dateTime;
        }

        public int getSelectItem() {
            return selectItem;
        }

        public void setSelectItem(int selectItem) {
            this.selectItem = selectItem;
        }
    }

    private View itemView;

    private ObjectAnimator showAlphaAnimator, showScaleXAnimator, showScaleYAnimator,
                        hideAlphaAnimator, hideScaleXAnimator, hideScaleYAnimator;

    /**
     * Epoch seconds of the selected day's local midnight; it starts at today, and selectDate
     * treats a value of 0 or less as having no earlier selection to record.
     */
    private int selectedDate = 0;

    private Boolean showEnabled = true;

    private SparseArray<Boolean> selectedMap = new SparseArray<>();

    private SparseArray<SignCardDateItem> items;

    private Context context;

    public SignCardDateAdapter(Context context) {
        this.context = context;
        items = new SparseArray<>();

        // Only hour, minute and second are cleared; the millisecond field is dropped by the
        // integer division by 1000, so 00:00:00.750 today still becomes today's midnight second.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        selectedDate = (int) (calendar.getTimeInMillis() / 1000);
    }

    private boolean hasWeightChart(SignCardDateItem bean, int dateTime) {
        // The answer comes from the item's single weightChart field, not from dateTime or the
        // weightCharts list, so all seven cells of one week get the same flag.
        return bean.getWeightChart() != null;
    }

    private boolean hasSignCards(SignCardDateItem bean, int dateTime) {
        // Needs a non-null, non-empty list; like hasWeightChart it looks at the whole week's item,
        // not the given day.
        return bean.getSignCards() != null && bean.getSignCards().size() > 0;
    }

    private void playDayAnimation(final SignCardDateView dayView, boolean show) {
        if(show) {
            dayView.grayBgView.setVisibility(View.GONE);

            showAlphaAnimator = ObjectAnimator.ofFloat(dayView.dateBgView, "alpha", 0f, 1f);
            showScaleXAnimator = ObjectAnimator.ofFloat(dayView.dateBgView, "scaleX", 0f, 1f);
            showScaleYAnimator = ObjectAnimator.ofFloat(dayView.dateBgView, "scaleY", 0f, 1f);

            showAlphaAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    if(dayView != null && dayView.dateBgView != null) {
                        dayView.dateBgView.setAlpha(1.0f);
                        dayView.grayBgView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationCancel(animation);
                    if(dayView != null && dayView.dateBgView != null) {
                        dayView.dateBgView.setAlpha(1.0f);
                        dayView.grayBgView.setVisibility(View.VISIBLE);
                    }
                }
            });

            showAlphaAnimator.setDuration(150);
            showScaleXAnimator.setDuration(150);
            showScaleYAnimator.setDuration(150);

            showAlphaAnimator.start();
            showScaleXAnimator.start();
            showScaleYAnimator.start();
        } else {
            dayView.grayBgView.setVisibility(View.VISIBLE);

            hideAlphaAnimator = ObjectAnimator.ofFloat(dayView.dateBgView, "alpha", 1f, 0f);
            hideScaleXAnimator = ObjectAnimator.ofFloat(dayView.dateBgView, "scaleX", 1f, 0f);
            hideScaleYAnimator = ObjectAnimator.ofFloat(dayView.dateBgView, "scaleY", 1f, 0f);

            hideAlphaAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    if(dayView != null && dayView.dateBgView != null) {
                        dayView.dateBgView.setAlpha(0f);
                        dayView.grayBgView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if(dayView != null && dayView.dateBgView != null) {
                        dayView.dateBgView.setAlpha(0f);
                        dayView.grayBgView.setVisibility(View.VISIBLE);
                    }
                }
            });

            hideAlphaAnimator.setDuration(150);
            hideScaleXAnimator.setDuration(150);
            hideScaleYAnimator.setDuration(150);

            hideAlphaAnimator.start();
            hideScaleXAnimator.start();
            hideScaleYAnimator.start();
        }
    }


    /**
     * 获取该位置的开始日期（毫秒），position 为 -1 时取最后一项
     */
    public long getDateTimeAt(int position) {
        // With no items, today's week start from ViewUtil.getWeekNumByDate is used, read as
        // seconds; a stored key of 0 falls back to the same value. The long multiply turns seconds
        // into milliseconds without int overflow, e.g. key 1700000000 returns 1700000000000.
        int index = position;
        if(position == -1){
            index = items.size() - 1;
        }
        long intvs;
        if (items.size() == 0) {
            intvs = ViewUtil.getWeekNumByDate(new Date());
        } else {
            intvs = items.keyAt(index);
        }
        long time = intvs * 1000L;
        if (time == 0L) {
            time = ViewUtil.getWeekNumByDate(new Date()) * 1000L;
        }
        return time;
    }

    public int getWeekOffset(Date date) {
        // Measures from the first week. The day gap between that week's start and the given date's
        // week start is divided by 7 with truncation and made positive, so a week starting 14 days
        // after the first gives 2, and one 14 days before also gives 2.
        int weekDateTime = ViewUtil.getWeekNumByDate(date);

        long startTime = getDateTimeAt(0);
        return Math.abs(DateUtil.getDayDiff(new Date(startTime), new Date(weekDateTime * 1000L))/7);
    }

    public Date getDateAt(int dayOfWeek, int block) {
        // dayOfWeek counts from 1: 1 returns the week start itself and 7 the sixth day after it;
        // block -1 means the last week. Calendar.add keeps the start's wall-clock time across
        // daylight-saving changes.
        long time = getDateTimeAt(block);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.DATE, dayOfWeek-1);
        return calendar.getTime();
    }

    /**
     * 获取当前viewhold date
     * @param position
     */
    public String getDateLabel(int position) {
        // Positions past the data, including the single blank row shown when items is empty, get
        // an empty label.
        if(position >= items.size()) {
            return "";
        }

        int startTime = items.keyAt(position);
        return DateUtil.formatDateRange(startTime);
    }

    @Override
    public int getItemCount() {
        // items is assigned only in the constructor and in setItems, which ignores null, so this
        // branch does not run; an empty array still reports one row so a blank week page stays on
        // screen.
        if (items == null) {
            return 0;
        }
        return items.size() == 0 ? 1 : items.size();
    }

    @Override
    public void onBindViewHolder(SignCardDateAdapter.SignCardDateViewHolder holder, final int position) {

        if(items != null) {
            // 数据为空时仍显示一项空白页
            if(position >= items.size()) {
                // The blank row is left as inflated: no dates are bound and no listeners are set
                // for it.
                return;
            }
            // The key is read by index and then looked up again; the null check covers a key
            // stored with a null value.
            int posKey = items.keyAt(position);
            final SignCardDateItem item = items.get(posKey);
            if(item == null) {
                return;
            }

            // 处理view Click 事件
            holder.dayView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracker.onClick(view);


                    // Each cell rebuilds its day from the week's dateTime plus its offset, 0 here
                    // and up to 6 for dayView7. selectDate then drops the time of day and rebinds
                    // all rows, and the event is posted only after that, so it carries the new
                    // selectedDate.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(item.getDateTime() * 1000L);
                    selectDate(calendar.getTimeInMillis() / 1000);

                    EventBus.getDefault().post(new EventModels.HistoryDateEvent(selectedDate));
                }
            });
            holder.dayView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracker.onClick(view);


                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(item.getDateTime() * 1000L);
                    // One day past the week start, e.g. a week starting at midnight on the 3rd
                    // selects midnight on the 4th.
                    calendar.add(Calendar.DATE, 1);
                    selectDate(calendar.getTimeInMillis() / 1000);

                    EventBus.getDefault().post(new EventModels.HistoryDateEvent(selectedDate));
                }
            });
            holder.dayView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracker.onClick(view);


                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(item.getDateTime() * 1000L);
                    calendar.add(Calendar.DATE, 2);
                    selectDate(calendar.getTimeInMillis() / 1000);

                    EventBus.getDefault().post(new EventModels.HistoryDateEvent(selectedDate));
                }
            });
            holder.dayView4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracker.onClick(view);


                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(item.getDateTime() * 1000L);
                    calendar.add(Calendar.DATE, 3);
                    selectDate(calendar.getTimeInMillis() / 1000);

                    EventBus.getDefault().post(new EventModels.HistoryDateEvent(selectedDate));
                }
            });

            holder.dayView5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracker.onClick(view);


                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(item.getDateTime() * 1000L);
                    calendar.add(Calendar.DATE, 4);
                    selectDate(calendar.getTimeInMillis() / 1000);

                    EventBus.getDefault().post(new EventModels.HistoryDateEvent(selectedDate));
                }
            });
            holder.dayView6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracker.onClick(view);


                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(item.getDateTime() * 1000L);
                    calendar.add(Calendar.DATE, 5);
                    selectDate(calendar.getTimeInMillis() / 1000);

                    EventBus.getDefault().post(new EventModels.HistoryDateEvent(selectedDate));
                }
            });
            holder.dayView7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracker.onClick(view);


                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(item.getDateTime() * 1000L);
                    calendar.add(Calendar.DATE, 6);
                    selectDate(calendar.getTimeInMillis() / 1000);

                    EventBus.getDefault().post(new EventModels.HistoryDateEvent(selectedDate));
                }
            });


            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(item.getDateTime() * 1000L);

            // Builds the seven consecutive day starts in epoch seconds. Calendar.add, rather than
            // adding 86400 seconds, keeps each day at the same wall-clock time when the week
            // crosses a daylight-saving change.
            int[] datetimes = new int[7];
            for (int i = 0; i < datetimes.length; i++) {
                datetimes[i] = (int) (calendar.getTimeInMillis() / 1000);
                calendar.add(Calendar.DATE, 1);
            }

            SignCardDateView[] dayViews = new SignCardDateView[7];
            dayViews[0] = holder.dayView1;
            dayViews[1] = holder.dayView2;
            dayViews[2] = holder.dayView3;
            dayViews[3] = holder.dayView4;
            dayViews[4] = holder.dayView5;
            dayViews[5] = holder.dayView6;
            dayViews[6] = holder.dayView7;


            // A cell shows as selected only on exact equality. Because selectedDate is always a
            // local midnight, this needs the week's dateTime to be a local midnight too, or no
            // cell in the row is marked.
            for(int i=0; i<dayViews.length; i++) {
                dayViews[i].bindDay(datetimes[i], hasSignCards(item, datetimes[i]),
                        hasWeightChart(item, datetimes[i]), selectedDate == datetimes[i]);
            }
        }
    }

    @Override
    public SignCardDateAdapter.SignCardDateViewHolder onCreateViewHolder(ViewGroup parent, int posit) {
        // The most recently inflated row is kept in itemView and replaced on each call; the
        // returned holder keeps its own reference.
        itemView= LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sign_card_date, parent, false);
        return new SignCardDateViewHolder(itemView);
    }


    public void selectDate(long date) {
        // Moves any time within a day to that day's local midnight, so 15:30 and 08:00 on the same
        // date give the same selectedDate; milliseconds are dropped by the division.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date * 1000L);
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);

        int dateInt = (int) (calendar.getTimeInMillis() / 1000);

        // When the day changes, the old date is stored as false and the new one as true in
        // selectedMap; a previous value of 0 or less is not stored.
        if(dateInt != selectedDate) {
            if (selectedDate > 0) {
                selectedMap.put(selectedDate, false);
            }
            selectedMap.put(dateInt, true);
        }

        selectedDate = dateInt;

        // Every row is rebound, not just the affected weeks, because the old and new selection can
        // sit in any two rows.
        this.notifyDataSetChanged();
    }

    public void setItems(SparseArray<SignCardDateItem> items) {
        if(items == null) {
            return;
        }
        // The array is kept by reference, so later changes by the caller appear on the next bind;
        // a null argument leaves the current weeks in place.
        this.items = items;

        notifyDataSetChanged();
    }

    public void setShowEnabled(Boolean showEnabled) {
        this.showEnabled = showEnabled;
    }
}
