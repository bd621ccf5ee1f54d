/*
 * Shows the habits set up for one day as a list, lets the user tick or cancel each one and mark
 * menstruation days, and keeps other screens in step through EventBus. The day comes from the
 * "dateTime" argument, given in seconds. initView asks the presenter to reload settings, and its
 * showUserHabitSet callback feeds bindHabitItems, which joins the settings with the stored habit
 * order and that day's records before handing the rows to the adapter. Taps go to toggleHabitCount
 * or toggleMenstruation, which edit the row's UserHabitBean, save it through the presenter, update
 * UserHabitManager's cache and post events. Incoming DateNumEvent and ConfirmEvent trigger the
 * same reload.
 */
package com.calmedor.weightrecord.ui.habit;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPFragment;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.common.EventModels;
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
import com.calmedor.weightrecord.ui.dialog.YesNoDialog;
import com.calmedor.weightrecord.ui.sign.DayDetailFragment;
import com.calmedor.weightrecord.ui.sign.calender.RecordAnalysisActivity;
import com.calmedor.weightrecord.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HabitListFragment extends BaseMVPFragment implements HabitContract.HabitSettingView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_habit)
    RecyclerView mRecyclerView;
    /**
     * Backing list handed to the adapter in initView; bindHabitItems later gives the adapter a
     * fresh list through setNewData, so this field only holds the first, empty data.
     */
    List<UserHabitItem> habitItems = new ArrayList<>();
    private HabitListAdapter adapter;
    private int position;
    /**
     * Day number of the shown day, derived once in initView from dateTime; every read, write and
     * event in this class uses it, and it is compared as a plain int with today's number to reject
     * future days.
     */
    int dateNum;
    /**
     * Argument value in seconds, hence the multiplication by 1000 when building a Date; a missing
     * argument gives 0, the epoch's day.
     */
    long dateTime;
    private DayDetailFragment.OnLoadDataListener dayDetailCallback;
    HabitContract.Presenter habitPresenter;
    /**
     * Set only by the confirm button of showCancelConfirmDialog, just before it re-enters
     * toggleHabitCount; the cancel branch there resets it to false, so the next cancellation asks
     * again.
     */
    private boolean cancelConfirmed = false;
    @Override
    public IBasePresenter createPresenter() {
        // habitPresenter is assigned only here. initView calls habitPresenter, so it relies on this having
        // run first.
        if (habitPresenter == null)
            habitPresenter = new HabitListPresenter(this);
        return habitPresenter;
    }


    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_habit_list_layout;
    }

    @Override
    public void initView() {
        // The fragment must be created with arguments; a null getArguments() would throw here.
        position = getArguments().getInt("position", 0);
        dateTime = getArguments().getLong("dateTime", 0);
        dateNum =  DateUtil.dateToDateNum(new Date(dateTime * 1000));
        adapter = new HabitListAdapter(habitItems);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        // clearRecentRecord fetches fresh habit settings and answers through showUserHabitSet and
        // then bindHabitItems, which is the first load of the list.
        habitPresenter.clearRecentRecord();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHabitDateEvent(EventModels.DateNumEvent e) {
        if (e.getDateNum() != dateNum) {
            // 其他日期的打卡有变化时重新加载习惯设置
            habitPresenter.clearRecentRecord();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHabitRefreshEvent(EventModels.ConfirmEvent e) {
        habitPresenter.clearRecentRecord();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the isRegistered check lets
        // onCreate run again without failing; onDestroy mirrors it on unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Rows follow the order of AppPreferences.getHabitList, not of settings. For each stored
     * habit, every setting of the same type becomes a row and is removed from settings, so the
     * caller's list loses its matched entries, and settings with no stored habit get no row.
     * Example: stored types [1, 2] and settings of types [2, 1, 5] yield rows for 1 then 2 and
     * leave only the type-5 setting in the list.
     */
    private void bindHabitItems(List<UserHabitSettingBean> settings) {
        List<HabitBean> habitBeans = AppPreferences.getHabitList();
        List<UserHabitItem> habitItemBeans = new ArrayList<>();

        // Type-to-row index used only to attach the day's records below; if two settings share a
        // type, both become rows but only the later one is indexed.
        SparseArray<UserHabitItem> array = new SparseArray<>();
        for (HabitBean habitType : habitBeans) {
            Iterator<UserHabitSettingBean> iterator = settings.iterator();
            while (iterator.hasNext()) {
                UserHabitSettingBean set = iterator.next();
                if (set.getType() == habitType.getType()) {
                    UserHabitItem itemBean = new UserHabitItem();
                    itemBean.setType(habitType.getType());
                    itemBean.setName(habitType.getName());
                    itemBean.setDateNum(dateNum);
                    itemBean.setUserHabitSettingBean(set);
                    array.put(habitType.getType(), itemBean);
                    habitItemBeans.add(itemBean);
                    iterator.remove();
                }
            }
        }
        // Records of the shown day are attached to the row of the same type. Records whose type
        // has no row are skipped, and rows without a record keep a null UserHabitBean, which the
        // toggle methods read as not yet done.
        List<UserHabitBean> records = UserHabitManager.getInstance().getRecordsOn(DateUtil.dateToDateNum(new Date(dateTime * 1000)));
        if (records.size() != 0) {
            for (UserHabitBean record : records) {
                if (array.size() != 0 && array.get(record.getType()) != null) {
                    array.get(record.getType()).setUserHabitBean(record);
                }
            }
        }
        // setNewData replaces the adapter's whole list, so each reload rebuilds every row.
        adapter.setNewData(habitItemBeans);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // adapter here is the callback parameter, which shadows the field of the same name.
        UserHabitItem item = (UserHabitItem) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.tv_sign:
                // Taps on the sign button are dropped when the guard reports a repeat trigger for
                // this view id, so a quick double tap does not count twice.
                if (TouchTriggerGuard.isRepeatTrigger300(R.id.tv_sign)) return;
                toggleHabitCount(item, position);
                break;
            case R.id.switch_bt:
                // The events below are posted and the row is redrawn after toggleMenstruation
                // returns, whichever branch it took; UpdateEvent goes out only when the shown day
                // is today, DateNumEvent always.
                toggleMenstruation(item);
                if (dateNum == DateUtil.dateToDateNum(new Date()))
                    EventBus.getDefault().post(new EventModels.UpdateEvent());
                EventBus.getDefault().post(new EventModels.DateNumEvent(dateNum));
                adapter.notifyItemChanged(position);
                break;
            default:
                break;
        }
    }

    /**
     * Handles a tap on the sign button. A missing record creates one with count 1; an existing one
     * is advanced or, after confirmation, cancelled depending on its type. Type 1 counts up to its
     * target count, types 2 to 4 can only be cancelled, and any other type changes nothing. When a
     * dialog is shown the method returns without posting events, and the dialog's confirm button
     * calls it again with cancelConfirmed set.
     */
    private void toggleHabitCount(UserHabitItem itemBean, int position) {

        int datenum = dateNum;
        // Days after today are ignored; day numbers are compared as ordered ints.
        if (datenum > DateUtil.dateToDateNum(new Date())) return;
        UserHabitBean userHabitBean = itemBean.getUserHabitBean();
        int type = itemBean.getType();
        if (userHabitBean != null) {
            int count = userHabitBean.getCount();
            switch (userHabitBean.getType()) {
                case 1:
                    int pour = userHabitBean.getTargetCount();
                    // Example: target 8 and count 3 becomes count 4 with status 0, saved and
                    // re-added to the cache; at count 8 the next tap asks to cancel instead; a
                    // count above the target falls through both branches, and only the events and
                    // redraw below happen.
                    if (count < pour) {
                        userHabitBean.setStatus(0);
                        count++;
                        userHabitBean.setCount(count);
                        habitPresenter.saveUserHabit(userHabitBean);
                        UserHabitManager.getInstance().addRecord(type, userHabitBean);
                        itemBean.setUserHabitBean(userHabitBean);
                    } else if (count == pour) {
                        // 取消打卡需二次确认
                        if (cancelConfirmed) {
                            // Status 1 marks the record as cancelled; it is saved rather than
                            // deleted, while the cache entry is removed and the row's bean is
                            // cleared so the next tap starts a new record.
                            userHabitBean.setStatus(1);
                            habitPresenter.saveUserHabit(userHabitBean);
                            UserHabitManager.getInstance().removeRecord(type, datenum);
                            itemBean.setUserHabitBean(null);
                            cancelConfirmed = false;
                        } else {
                            showCancelConfirmDialog(itemBean, position);
                            return;
                        }
                    }
                    break;
                case 2:
                case 3:
                case 4:
                    // A stored count of 1 is the done state for these types; any other count
                    // leaves the record untouched.
                    if (count == 1) {
                        // 二次确认
                        if (cancelConfirmed) {
                            userHabitBean.setStatus(1);
                            habitPresenter.saveUserHabit(userHabitBean);
                            UserHabitManager.getInstance().removeRecord(type, datenum);
                            itemBean.setUserHabitBean(null);
                            cancelConfirmed = false;
                        } else {
                            showCancelConfirmDialog(itemBean, position);
                            return;
                        }
                    }
                    break;
            }

        } else {
            userHabitBean = new UserHabitBean();
            userHabitBean.setDatenum(datenum);
            userHabitBean.setType(type);
            userHabitBean.setCount(1);
            userHabitBean.setIsSync(1);
            // Afterthought is 0 for a record made on its own day and 1 for one filled in for an
            // earlier day.
            userHabitBean.setAfterthought(datenum == DateUtil.dateToDateNum(new Date()) ? 0 : 1);
            userHabitBean.setStatus(0);
            userHabitBean.setCreateTimestamp(System.currentTimeMillis());
            userHabitBean.setEventTime((int) (System.currentTimeMillis() / 1000));
            userHabitBean.setName(UserHabitManager.getInstance().getHabitName(userHabitBean.getType()));
            if (type == 1) {
                // Only type 1 gets a target, read from preferences with 8 as the default, so the
                // first tap on a fresh type-1 habit reaches 1 of 8.
                userHabitBean.setTargetCount(SpUtils.getInt("KEY_TARGET_DRINK_COUNT", 8));
            }
            habitPresenter.saveUserHabit(userHabitBean);
            UserHabitManager.getInstance().addRecord(type, userHabitBean);
            itemBean.setUserHabitBean(userHabitBean);
        }


        // ConfirmEvent is limited to today, while DateNumEvent carries the edited day so pages for
        // other days reload; notifyItemChanged redraws only the tapped row.
        if (dateNum == DateUtil.dateToDateNum(new Date())) {
            EventBus.getDefault().post(new EventModels.ConfirmEvent());
        }
        EventBus.getDefault().post(new EventModels.DateNumEvent(dateNum));
        adapter.notifyItemChanged(position);
    }

    /**
     * Toggles the menstruation mark for the shown day; these records use type 0 and span datenum
     * to overDatenum. An existing record on the row is cancelled with status 1 and dropped from
     * the cache. Otherwise the nearest previous and next periods decide: a day less than 4 days
     * after the previous period's end extends that period, a day less than 7 days before the next
     * period's start moves that start earlier, and any other case creates a new period. After
     * extending or moving, the row's bean is set to null because the change lives on the
     * neighbouring record.
     */
    private void toggleMenstruation(UserHabitItem itemBean) {
        final int datenum = dateNum;
        int todayNum = DateUtil.dateToDateNum(new Date());
        // Future days are ignored, as in toggleHabitCount.
        if (datenum > DateUtil.dateToDateNum(new Date())) return;
        UserHabitBean habitBean = itemBean.getUserHabitBean();
        itemBean.getType();
        if (habitBean != null) {
            habitBean.setStatus(1);
            habitPresenter.saveUserHabit(habitBean);
            UserHabitManager.getInstance().removeMenstruation(datenum);
            itemBean.setUserHabitBean(null);

        } else {
            HabitDateNav surroundBeans = UserHabitManager.getInstance().findSurroundingRecords(datenum);
            if (surroundBeans != null && (surroundBeans.getNext() != null || surroundBeans.getPrevious() != null)) {
                UserHabitBean pre = surroundBeans.getPrevious();
                UserHabitBean nex = surroundBeans.getNext();
                if (pre != null) {
                    // days counts from the previous period's last day to the tapped day; 0 means
                    // the tapped day already is that last day, so a notice is shown and nothing
                    // changes. Example: a previous period ending 2 days before the tapped day
                    // gives days 2, so its end moves to the tapped day.
                    int days = DateUtil.daysBetween(DateUtil.toDate(pre.getOverDatenum()), DateUtil.toDate(datenum));
                    if (days < 4) {
                        if (days == 0) {
                            //现在这一天正在代表经期
                            showOverdayTipDialog();
                            return;
                        }
                        pre.setOverDatenum(datenum);
                        pre.setStatus(0);
                        pre.setEventTime((int) (System.currentTimeMillis() / 1000));
                        // Each change is written to the cache first, then updateSmartCycle runs,
                        // then the record is saved through the presenter.
                        UserHabitManager.getInstance().addMenstruation(pre);
                        UserHabitManager.getInstance().updateSmartCycle();
                        habitPresenter.saveUserHabit(pre);
                        itemBean.setUserHabitBean(null);
                        logEndMenstruationSave();
                    } else if (nex != null) {
                        int start = nex.getDatenum();
                        // Example: a next period starting 5 days after the tapped day gives days2
                        // 5, below 7, so its start moves back to the tapped day; at 7 or more a
                        // separate period is created.
                        int days2 = DateUtil.daysBetween(DateUtil.toDate(datenum), DateUtil.toDate(start));
                        if (days2 < 7) {
                            nex.setDatenum(datenum);
                            nex.setEventTime((int) (System.currentTimeMillis() / 1000));
                            // nex already carries the new start, so it is added under the new day
                            // and the entry under the old start day is removed afterwards.
                            UserHabitManager.getInstance().addMenstruation(nex);
                            UserHabitManager.getInstance().removeMenstruation(start);
                            UserHabitManager.getInstance().updateSmartCycle();
                            habitPresenter.saveUserHabit(nex);
                            itemBean.setUserHabitBean(null);
                            logMenstruationSave();
                        } else {
                            // New period: type 0, count 1, starting on the tapped day and ending
                            // on calcOverDateNum(datenum).
                            habitBean = new UserHabitBean();
                            habitBean.setCount(1);
                            habitBean.setIsSync(1);
                            habitBean.setType(0);
                            habitBean.setDatenum(datenum);
                            habitBean.setAfterthought(datenum == todayNum ? 0 : 1);
                            habitBean.setStatus(0);
                            habitBean.setCreateTimestamp(System.currentTimeMillis());
                            habitBean.setEventTime((int) (System.currentTimeMillis() / 1000));
                            habitBean.setName(UserHabitManager.getInstance().getHabitName(habitBean.getType()));
                            habitBean.setOverDatenum(calcOverDateNum(datenum));
                            UserHabitManager.getInstance().addMenstruation(habitBean);
                            UserHabitManager.getInstance().updateSmartCycle();
                            habitPresenter.saveUserHabit(habitBean);
                            itemBean.setUserHabitBean(habitBean);
                            logMenstruationSave();
                        }
                    } else {
                        // Reached when the previous period ended 4 or more days ago and there is
                        // no next period.
                        habitBean = new UserHabitBean();
                        habitBean.setCount(1);
                        habitBean.setIsSync(1);
                        habitBean.setType(0);
                        habitBean.setDatenum(datenum);
                        habitBean.setAfterthought(datenum == todayNum ? 0 : 1);
                        habitBean.setStatus(0);
                        habitBean.setCreateTimestamp(System.currentTimeMillis());
                        habitBean.setEventTime((int) (System.currentTimeMillis() / 1000));
                        habitBean.setName(UserHabitManager.getInstance().getHabitName(habitBean.getType()));
                        habitBean.setOverDatenum(calcOverDateNum(datenum));
                        UserHabitManager.getInstance().addMenstruation(habitBean);
                        UserHabitManager.getInstance().updateSmartCycle();
                        habitPresenter.saveUserHabit(habitBean);
                        itemBean.setUserHabitBean(habitBean);
                        logMenstruationSave();
                    }
                } else if (nex != null) {
                    //pre为null nex不为null
                    int start = nex.getDatenum();
                    // Only a next period exists; the same 7-day rule as above applies.
                    int days2 = DateUtil.daysBetween(DateUtil.toDate(datenum), DateUtil.toDate(start));
                    if (days2 < 7) {
                        nex.setDatenum(datenum);
                        nex.setEventTime((int) (System.currentTimeMillis() / 1000));
                        UserHabitManager.getInstance().addMenstruation(nex);
                        UserHabitManager.getInstance().removeMenstruation(start);
                        UserHabitManager.getInstance().updateSmartCycle();
                        habitPresenter.saveUserHabit(nex);
                        itemBean.setUserHabitBean(null);
                        logMenstruationSave();
                    } else {
                        habitBean = new UserHabitBean();
                        habitBean.setCount(1);
                        habitBean.setIsSync(1);
                        habitBean.setType(0);
                        habitBean.setDatenum(datenum);
                        habitBean.setAfterthought(datenum == todayNum ? 0 : 1);
                        habitBean.setStatus(0);
                        habitBean.setCreateTimestamp(System.currentTimeMillis());
                        habitBean.setEventTime((int) (System.currentTimeMillis() / 1000));
                        habitBean.setName(UserHabitManager.getInstance().getHabitName(habitBean.getType()));
                        habitBean.setOverDatenum(calcOverDateNum(datenum));
                        UserHabitManager.getInstance().addMenstruation(habitBean);
                        UserHabitManager.getInstance().updateSmartCycle();
                        habitPresenter.saveUserHabit(habitBean);
                        itemBean.setUserHabitBean(habitBean);
                        logMenstruationSave();
                    }
                }
            } else {
                //上下都找不到，俩都为空
                habitBean = new UserHabitBean();
                // Also reached when findSurroundingRecords returns null.
                habitBean.setCount(1);
                habitBean.setIsSync(1);
                habitBean.setType(0);
                habitBean.setDatenum(datenum);
                habitBean.setAfterthought(datenum == todayNum ? 0 : 1);
                habitBean.setStatus(0);
                habitBean.setCreateTimestamp(System.currentTimeMillis());
                habitBean.setEventTime((int) (System.currentTimeMillis() / 1000));
                habitBean.setName(UserHabitManager.getInstance().getHabitName(habitBean.getType()));
                habitBean.setOverDatenum(calcOverDateNum(datenum));
                UserHabitManager.getInstance().addMenstruation(habitBean);
                UserHabitManager.getInstance().updateSmartCycle();
                habitPresenter.saveUserHabit(habitBean);
                itemBean.setUserHabitBean(habitBean);
                logMenstruationSave();
            }
        }
    }

    /**
     * Last day of a new period: the stored period length minus one, added to the start day.
     * Example: with a length of 5 and start day D the result is D plus 4, so the period covers
     * five days including D.
     */
    private int calcOverDateNum(int dateNum) {
        return DateUtil.addDaysToDateNum(dateNum, AppPreferences.getMenstruationDay() - 1);
    }

    /**
     * Logged when an existing period's end is extended; logMenstruationSave covers new periods and
     * moved starts.
     */
    private void logEndMenstruationSave() {
        AnalyticsTracker.INSTANCE.trackSimpleEvent("endmenstruation_save");
    }

    private void logMenstruationSave() {
        AnalyticsTracker.INSTANCE.trackSimpleEvent("menstruation_save");
    }

    private void showOverdayTipDialog() {
        // Information-only dialog with a single confirm button, shown on the current top activity.
        new YesNoDialog.Builder(UiManager.getInstance().getTopActivity(), getString(R.string.select_menstruation_overday_tip))
                .setNegativeVisible(false)
                .setTitleVisible(true)
                .setTitle(getString(R.string.warm_tips_dialog_text))
                .setPositiveButton(UiManager.getInstance().getTopActivity().getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * The confirm button sets cancelConfirmed and calls toggleHabitCount again with the same row
     * and position so it takes its cancel branch; the cancel button only dismisses, leaving the
     * flag false and the record unchanged.
     */
    private void showCancelConfirmDialog(UserHabitItem itemBean, int position) {
        new YesNoDialog.Builder(UiManager.getInstance().getTopActivity(), getString(R.string.second_sure_for_cancel))
                .setNegativeVisible(true)
                .setTitleVisible(true)
                .setTitle(getString(R.string.warm_tips_dialog_text))
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                        dialog.dismiss();
                        cancelConfirmed = true;
                        toggleHabitCount(itemBean, position);
                    }
                })
                .create().show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from the field adapter and opens RecordAnalysisActivity with the shown day
        // as seconds since the epoch, plus the row's type and name.
        UserHabitItem item = this.adapter.getData().get(position);
        RecordAnalysisActivity.start(UiManager.getInstance().getTopActivity(), (int) (DateUtil.toDate(dateNum).getTime() / 1000), 4001, item.getType(), item.getName());
    }

    @Override
    public void showUserHabitSet(List<UserHabitSettingBean> settingBeans) {
        bindHabitItems(settingBeans);
    }
}
