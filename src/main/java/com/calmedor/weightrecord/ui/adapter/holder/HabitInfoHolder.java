/*
 * Shows a list of the user's habits for one day and turns taps on its rows into saved habit and
 * menstruation records. The presenter created in the constructor loads the user's habit settings
 * and hands them back through showUserHabitSet. showHabits then matches those settings against the
 * stored habit list and today's records from UserHabitManager to build the adapter data.
 * Sign-button taps go through clickHabit, which starts, counts up or, after a second confirmation,
 * cancels a record. Switch taps go through recordMenstruation, which starts, extends or moves a
 * period around the selected day. Changes are saved through the presenter and mirrored in
 * UserHabitManager. clickHabit and recordMenstruation do not refresh the row themselves;
 * onItemChildClick, onMenstruationConfirm and clickHabit's own last line call notifyItemChanged
 * afterwards.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker;
import com.calmedor.weightrecord.common.bean.HabitBean;
import com.calmedor.weightrecord.common.bean.HabitDateNav;
import com.calmedor.weightrecord.common.bean.UserHabitBean;
import com.calmedor.weightrecord.common.bean.UserHabitItem;
import com.calmedor.weightrecord.common.bean.UserHabitSettingBean;
import com.calmedor.weightrecord.component.TouchTriggerGuard;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.ui.adapter.HabitListAdapter;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.dialog.MenstruationDialogFragment;
import com.calmedor.weightrecord.ui.dialog.YesNoDialog;
import com.calmedor.weightrecord.ui.habit.HabitCalendarActivity;
import com.calmedor.weightrecord.ui.habit.HabitContract;
import com.calmedor.weightrecord.ui.habit.HabitListPresenter;
import com.calmedor.weightrecord.ui.habit.UserHabitManager;
import com.calmedor.weightrecord.ui.sign.DayDetailFragment;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.SpUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

/**
 * Serves as the row's view holder, as the listener for whole-row and child-view clicks from its
 * own HabitListAdapter, and as the view the presenter reports loaded settings to.
 */
public class HabitInfoHolder extends HomeBaseViewHolder implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,HabitContract.HabitSettingView {
    private static final String TAG ="HabitInfoHolder";

    @BindView(R.id.rv_habit)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    private HabitListAdapter adapter;

    /**
     * The adapter is given this list at construction; showHabits later passes the adapter a new
     * list through setNewData, so rows are built there and not by filling this one.
     */
    List<UserHabitItem> habitItems = new ArrayList<>();

    private DayDetailFragment.OnLoadDataListener detailListener;
    HabitContract.Presenter presenter;
    /**
     * Set to true only by the positive button of showCancelConfirm, and set back to false after a
     * confirmed cancel. While it is false, tapping a finished habit opens the confirmation dialog
     * instead of cancelling it.
     */
    private boolean secondSure = false;
    /**
     * The day's date number, worked out once in the constructor. Every record made here uses this
     * day, and afterthought compares it with the current date.
     */
    int todayNum;



    public HabitInfoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        todayNum = DateUtil.dateToDateNum(new Date());
        adapter = new HabitListAdapter(habitItems);
        adapter.setOnItemClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // The right-hand area opens the habit calendar with -1 in place of a habit type; the
        // Tracker call reports the click for analytics.
        itemView.findViewById(R.id.right_layout).setOnClickListener(v-> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                HabitCalendarActivity.toActivity(UiManager.getInstance().getTopActivity(),-1);
        });
        // The presenter keeps this holder as its view, so the result of loadHabits comes back in
        // showUserHabitSet.
        if(presenter == null) {
            presenter = new HabitListPresenter(this);
        }
    }

    /**
     * Builds one item for each setting whose type matches a stored habit, in the stored habit
     * list's order. For example, stored habits of types 1 then 2 and settings of types 2 then 1
     * give rows for 1 then 2. Each matched setting is removed from the caller's list, so it cannot
     * match a second stored habit of the same type.
     */
    private void showHabits(List<UserHabitSettingBean> userHabitSettings) {
        List<HabitBean> habits = AppPreferences.getHabitList();
        List<UserHabitItem> data = new ArrayList<>();
        SparseArray<UserHabitItem> array = new SparseArray<>();
        for(HabitBean habit:habits) {
            Iterator<UserHabitSettingBean> its = userHabitSettings.iterator();
            while (its.hasNext()) {
                UserHabitSettingBean setting = its.next();
                if(setting.getType() == habit.getType()) {
                    UserHabitItem itemBean = new UserHabitItem();
                    itemBean.setType(habit.getType());
                    itemBean.setName(habit.getName());
                    itemBean.setDateNum(todayNum);
                    itemBean.setUserHabitSettingBean(setting);
                    // Keys each item by type so today's records can be attached in the next loop.
                    // If two settings share a type, the later item replaces the earlier one here
                    // and is the only one that gets the record.
                    array.put(habit.getType(),itemBean);
                    data.add(itemBean);
                    its.remove();
                }
            }
        }

        // Records whose type has no row are ignored.
        List<UserHabitBean> records = UserHabitManager.getInstance().getRecordsOn(todayNum);
        if(records.size() != 0) {
            for(UserHabitBean record:records) {
             if(array.size() != 0) {
                 if(array.get(record.getType()) != null) {
                     array.get(record.getType()).setUserHabitBean(record);
                 }
             }
            }
        }

        // The title row is hidden when no habit was matched.
        if(data.size() ==0){
            rlTitle.setVisibility(View.GONE);
        }else {
            rlTitle.setVisibility(View.VISIBLE);
        }
        adapter.setNewData(data);
    }

    /**
     * Does nothing when todayNum is later than the current date. Type 1 counts up toward its
     * target: with a target of 8, a count of 3 becomes 4 and is saved with status 0. Once the
     * count reaches 8, the next tap asks whether to cancel, and a count above the target does
     * nothing. Types 2 to 4 are done once the count is 1, and the next tap asks whether to cancel.
     * Any other type with a record does nothing.
     */
    private void clickHabit(UserHabitItem itemBean,int pos) {
        if(todayNum > DateUtil.dateToDateNum(new Date())) {
            return;
        }

        UserHabitBean bean = itemBean.getUserHabitBean();
        int type = itemBean.getType();
        if(bean != null) {
            int count = bean.getCount();
            switch (bean.getType()) {
                case 1:
                    int targetCount = bean.getTargetCount();
                    if(count == targetCount) {
                        if(!secondSure) {
                            showCancelConfirm(itemBean,pos);
                            return;
                        }
                        // The confirmed cancel saves the record with status 1, removes it from
                        // UserHabitManager and clears it from the row. Resetting secondSure makes
                        // the next cancel ask again.
                        bean.setStatus(1);
                        presenter.saveHabit(bean);
                        UserHabitManager.getInstance().removeRecord(type,todayNum);
                        itemBean.setUserHabitBean(null);
                        secondSure = false;
                    }else if(count < targetCount) {
                        bean.setStatus(0);
                        bean.setCount(count+1);
                        presenter.saveHabit(bean);
                        UserHabitManager.getInstance().addRecord(type,bean);
                        itemBean.setUserHabitBean(bean);
                    }
                    break;
                case 2:
                case 3:
                case 4:
                    if(count == 1) {
                        if(!secondSure) {
                            showCancelConfirm(itemBean,pos);
                            return;
                        }
                        bean.setStatus(1);
                        presenter.saveHabit(bean);
                        UserHabitManager.getInstance().removeRecord(type,todayNum);
                        itemBean.setUserHabitBean(null);
                        secondSure = false;
                    }
                    break;
                default:break;
            }

        }else {
            // First tap for this type on this day: a record with count 1 and status 0.
            // Afterthought is 0 when todayNum is the current date and 1 otherwise. Type 1 also
            // gets its target from preferences, which is 8 when unset.
            bean = new UserHabitBean();
            bean.setDatenum(todayNum);
            bean.setType(type);
            bean.setCount(1);
            bean.setIsSync(1);
            int after = todayNum == DateUtil.dateToDateNum(new Date()) ? 0 :1;
            bean.setAfterthought(after);
            bean.setStatus(0);
            bean.setCreateTimestamp(System.currentTimeMillis());
            // Event time is in Unix seconds, cut down to an int.
            bean.setEventTime((int) (System.currentTimeMillis() / 1000));
            bean.setName(UserHabitManager.getInstance().getHabitName(bean.getType()));
            if(type == 1) {
                bean.setTargetCount(SpUtils.getInt("KEY_TARGET_DRINK_COUNT",8));
            }

            presenter.saveHabit(bean);
            UserHabitManager.getInstance().addRecord(type,bean);
            itemBean.setUserHabitBean(bean);
        }
        // Payload 1 reaches the adapter's bind through RecyclerView's payload list, so the adapter
        // can redraw only part of the row.
        adapter.notifyItemChanged(pos,1);
    }


    /**
     * Toggles a period start on todayNum and returns without change if that day is in the future.
     * An existing record for the row is cancelled: it is saved with status 1 and removed.
     * Otherwise, what happens depends on the neighbouring periods that findSurroundingRecords
     * returns for the day.
     */
    private void recordMenstruation(UserHabitItem itemBean) {
        int select = todayNum;
        int today = DateUtil.dateToDateNum(new Date());
        if(select > DateUtil.dateToDateNum(new Date())) {
            return;
        }

        UserHabitBean bean = itemBean.getUserHabitBean();
        int type = itemBean.getType();
        if(bean != null) {
            bean.setStatus(1);
            presenter.saveHabit(bean);
            UserHabitManager.getInstance().removeMenstruation(select);
            itemBean.setUserHabitBean(null);
            return;
        }else {
            HabitDateNav dateNav = UserHabitManager.getInstance().findSurroundingRecords(select);
            // With no neighbouring period on either side, a new period starts on the selected day
            // and ends at calcOverDateNum.
            if(dateNav==null||(dateNav.getNext() == null && dateNav.getPrevious() == null)) {
                UserHabitBean habit = new UserHabitBean();
                habit.setCount(1);
                habit.setIsSync(1);
                habit.setType(0);
                habit.setDatenum(select);
                int after = select == today ? 0 :1;
                habit.setAfterthought(after);
                habit.setStatus(0);
                habit.setCreateTimestamp(System.currentTimeMillis());
                habit.setEventTime((int) (System.currentTimeMillis() / 1000));
                habit.setName(UserHabitManager.getInstance().getHabitName(habit.getType()));
                habit.setOverDatenum(calcOverDateNum(select));
                UserHabitManager.getInstance().addMenstruation(habit);
                UserHabitManager.getInstance().updateSmartCycle();
                presenter.saveHabit(habit);
                itemBean.setUserHabitBean(habit);
                trackMenstruation();
                return;
            }

            UserHabitBean pre = dateNav.getPrevious();
            UserHabitBean next = dateNav.getNext();
            if(pre != null) {
                Date preOver = DateUtil.toDate(pre.getOverDatenum());
                Date selectDate = DateUtil.toDate(select);
                // A daysBetween result below 4 extends the earlier period to the selected day; a
                // result of exactly 0 only shows a tip. For example, an earlier period ending on
                // the 10th and a tap on the 12th gives 2, so that period now ends on the 12th.
                int diffDay = DateUtil.daysBetween(preOver,selectDate);
                // Stays 0 when there is no later period, but it is only read after the next !=
                // null check below.
                int nextDateNum = next == null? 0:next.getDatenum();
                if(diffDay<4) {
                    if(diffDay == 0) {
                        showOverdayTip();
                        return;
                    }
                    pre.setOverDatenum(select);
                    // Status 0 brings the earlier period back into use in case it was cancelled.
                    // The row gets no record for the tapped day, since the day now belongs to the
                    // earlier period.
                    pre.setStatus(0);
                    pre.setEventTime((int) (System.currentTimeMillis() / 1000));
                    UserHabitManager.getInstance().addMenstruation(pre);
                    UserHabitManager.getInstance().updateSmartCycle();
                    presenter.saveHabit(pre);
                    itemBean.setUserHabitBean(null);
                    trackEndMenstruation();
                }else if(next != null
                        && DateUtil.daysBetween(DateUtil.toDate(select),DateUtil.toDate(nextDateNum)) < 7){
                    next.setDatenum(select);
                    next.setEventTime((int) (System.currentTimeMillis() / 1000));
                    // The record is added again under its new start day before the entry at its
                    // old start day is removed.
                    UserHabitManager.getInstance().addMenstruation(next);
                    UserHabitManager.getInstance().removeMenstruation(nextDateNum);
                    UserHabitManager.getInstance().updateSmartCycle();
                    presenter.saveHabit(next);
                    itemBean.setUserHabitBean(null);
                    trackMenstruation();
                }else {
                    // The gap to both neighbours is too large, so a new period starts on the
                    // selected day.
                    UserHabitBean habit = new UserHabitBean();
                    habit.setCount(1);
                    habit.setIsSync(1);
                    habit.setType(0);
                    habit.setDatenum(select);
                    int after = select == today ? 0 :1;
                    habit.setAfterthought(after);
                    habit.setStatus(0);
                    habit.setCreateTimestamp(System.currentTimeMillis());
                    habit.setEventTime((int) (System.currentTimeMillis() / 1000));
                    habit.setName(UserHabitManager.getInstance().getHabitName(habit.getType()));
                    habit.setOverDatenum(calcOverDateNum(select));
                    UserHabitManager.getInstance().addMenstruation(habit);
                    UserHabitManager.getInstance().updateSmartCycle();
                    presenter.saveHabit(habit);
                    itemBean.setUserHabitBean(habit);
                    trackMenstruation();
                }
            }else {
                // This branch only runs when a later period exists, because the case with neither
                // neighbour returned earlier; so next is not null here.
                int nextDateNum = next == null? 0:next.getDatenum();
                if(DateUtil.daysBetween(DateUtil.toDate(select),DateUtil.toDate(nextDateNum)) < 7){
                    next.setDatenum(select);
                    next.setEventTime((int) (System.currentTimeMillis() / 1000));
                    UserHabitManager.getInstance().addMenstruation(next);
                    UserHabitManager.getInstance().removeMenstruation(nextDateNum);
                    UserHabitManager.getInstance().updateSmartCycle();
                    presenter.saveHabit(next);
                    itemBean.setUserHabitBean(null);
                    trackMenstruation();
                }else {
                    UserHabitBean habit = new UserHabitBean();
                    habit.setCount(1);
                    habit.setIsSync(1);
                    habit.setType(0);
                    habit.setDatenum(select);
                    int after = select == today ? 0 :1;
                    habit.setAfterthought(after);
                    habit.setStatus(0);
                    habit.setCreateTimestamp(System.currentTimeMillis());
                    habit.setEventTime((int) (System.currentTimeMillis() / 1000));
                    habit.setName(UserHabitManager.getInstance().getHabitName(habit.getType()));
                    habit.setOverDatenum(calcOverDateNum(select));
                    UserHabitManager.getInstance().addMenstruation(habit);
                    UserHabitManager.getInstance().updateSmartCycle();
                    presenter.saveHabit(habit);
                    itemBean.setUserHabitBean(habit);
                    trackMenstruation();
                }
            }
        }
    }

    /**
     * Gives the period's last day, counting the start as day one. With a configured length of 5
     * days, the end is the start plus 4 days.
     */
    private int calcOverDateNum(int selectDateNum) {
        int countDays = AppPreferences.getMenstruationDay();
        return DateUtil.addDaysToDateNum(selectDateNum,countDays - 1);
    }

    /**
     * Result of the period setup dialog. A confirmed choice records the period on the row; in
     * every case the row is redrawn. It returns null to meet the Kotlin Unit return type.
     */
    private Unit onMenstruationConfirm(int pos, Boolean isSure) {
        if(isSure) {
            recordMenstruation(adapter.getItem(pos));
        }
        adapter.notifyItemChanged(pos);
        return null;
    }

    private void trackEndMenstruation() {
        AnalyticsTracker.INSTANCE.trackSimpleEvent("endmenstruation_save");
    }

    private void trackMenstruation() {
        AnalyticsTracker.INSTANCE.trackSimpleEvent("menstruation_save");
    }


    /**
     * Shown when the cycle or period length has not been set yet. The callback gets this holder
     * and the row position, so the dialog's result can be tied back to that row.
     */
    private void showMenstruationDialog(int pos) {
        MenstruationDialogFragment dialogFragment = new MenstruationDialogFragment();

        // Needs the top activity to be an AppCompatActivity, because getHostActivity casts to it.
        FragmentTransaction ft = getHostActivity().getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        dialogFragment.setResultCallback(new HabitToggleCallback(this,pos));
        dialogFragment.show(ft, "MenstruationDialogFragment");
    }

    /**
     * A warning with a single button, shown when the tapped day is exactly the end day of the
     * earlier period.
     */
    private void showOverdayTip() {
        YesNoDialog dialog = new YesNoDialog.Builder(UiManager.getInstance().getTopActivity(),
                getAppResources().getString(R.string.select_menstruation_overday_tip))
                .setNegativeVisible(false)
                .setTitleVisible(true)
                .setTitle(getAppResources().getString(R.string.warm_tips_dialog_text))
                .setPositiveButton(UiManager.getInstance().getTopActivity().getString(R.string.sure),(d,which)->{
                    com.bytedance.applog.tracker.Tracker.onClick(d, which);
                    d.dismiss();
                }).create();
        dialog.show();
    }

    /**
     * The positive button sets secondSure and runs clickHabit again with the same item and
     * position, and that second run performs the cancel. The negative button only closes the
     * dialog.
     */
    private void showCancelConfirm(UserHabitItem itemBean,int pos) {
        YesNoDialog dialog = new YesNoDialog.Builder(UiManager.getInstance().getTopActivity(),
                getAppResources().getString(R.string.second_sure_for_cancel))
                .setNegativeVisible(true)
                .setTitleVisible(true)
                .setTitle(getAppResources().getString(R.string.warm_tips_dialog_text))
                .setNegativeButton(getAppResources().getString(R.string.cancel), (d,which)->{
                    com.bytedance.applog.tracker.Tracker.onClick(d, which);
                    d.dismiss();
                })
        .setPositiveButton(getAppResources().getString(R.string.sure),(d,which)->{
            com.bytedance.applog.tracker.Tracker.onClick(d, which);
            d.dismiss();
            secondSure = true;
            clickHabit(itemBean,pos);
        }).create();
        dialog.show();
    }

    /**
     * Reloads the theme colours and rebinds every row with payload 2, without loading the data
     * again.
     */
    public void refresh() {
        if(adapter != null) {
            adapter.loadThemeColors();
            adapter.notifyItemRangeChanged(0,adapter.getData().size(),2);
        }
    }

    public void reload() {
        loadHabits();
    }


    /**
     * Throws ClassCastException if the top activity is not an AppCompatActivity.
     */
    public AppCompatActivity getHostActivity() {
        return (AppCompatActivity) UiManager.getInstance().getTopActivity();
    }

    public Context getAppContext() {
        return MainApplication.mContext;
    }

    /**
     * The switch first checks that both the cycle and period length are stored; if either is -1,
     * it opens the setup dialog instead of recording. For the sign button, taps that
     * TouchTriggerGuard reports as repeats are dropped before clickHabit runs.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        UserHabitItem itemBean = (UserHabitItem) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.switch_bt:
                if(AppPreferences.getStoredMenstruationCycle() == -1 || AppPreferences.getStoredMenstruationDay() == -1) {
                    showMenstruationDialog(position);
                    return;
                }
                recordMenstruation(itemBean);
                adapter.notifyItemChanged(position);
                break;
            case R.id.tv_sign:
                if(TouchTriggerGuard.isRepeatTrigger300(R.id.tv_sign)) {
                    return;
                }
                clickHabit(itemBean,position);
                break;
            default:break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
         UserHabitItem itemBean = this.adapter.getData().get(position);
         HabitCalendarActivity.toActivity(UiManager.getInstance().getTopActivity(),this.adapter.getItem(position).getType());
    }

    public Resources getAppResources() {
        return MainApplication.mContext.getResources();
    }


    public void loadHabits() {
        presenter.loadHabits();
    }

    @Override
    public void showUserHabitSet(List<UserHabitSettingBean> list) {
        showHabits(list);
    }

    /**
     * Public entry point for the setup dialog's result; it passes the position and choice to
     * onMenstruationConfirm.
     */
    public Unit onMenstruationSure(int pos, Boolean aBoolean) {
        onMenstruationConfirm(pos,aBoolean);
        return null;
    }
}
