/*
 * Shows the user's habits in a ViewPager whose pages the adapter maps to date times, with previous
 * and next arrows, a date title and a calendar picker for jumping to a date. selectedTime, in
 * seconds, is the shared state. It is set from the clock at startup, replaced by the page's date
 * in onPageSelected, and set from calendar events whose form type is 1006. It is then read to
 * position the pager, label the title and seed the calendar. The activity registers with EventBus
 * in onCreate and unregisters in onDestroy, so calendar picks reach onCalenderClick only while it
 * is alive.
 */
package com.calmedor.weightrecord.ui.habit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.bean.UserHabitBean;
import com.calmedor.weightrecord.component.TouchTriggerGuard;
import com.calmedor.weightrecord.ui.adapter.HabitPagerAdapter;
import com.calmedor.weightrecord.ui.sign.DayDetailFragment;
import com.calmedor.weightrecord.ui.sign.calender.CalenderFragment;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.util.DateUtil;
import com.fenvatia.library.util.DateUtils2;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HabitListActivity extends BaseMVPActivity
    implements HabitContract.HabitListView, DayDetailFragment.OnLoadDataListener {

  /**
   * Both arrows are made invisible at the matching end of the pager by updateDateNavigation.
   */
  @BindView(R.id.enter_day_previous)
  LinearLayout enter_day_previous;

  @BindView(R.id.enter_day_next)
  LinearLayout enter_day_next;

  @BindView(R.id.title_date_time)
  AppCompatTextView dateTv;

  @BindView(R.id.tv_manager)
  TextView tvManager;

  @BindView(R.id.view_pager)
  ViewPager viewPager;

  private HabitPagerAdapter pagerAdapter;

  private long todayTime;
  /** 选择的当前日期 */
  private long selectedTime;

  private SparseArray<Integer> positionMap = new SparseArray<>();

  /**
   * Starts the activity with a plain intent that carries no extras.
   */
  public static void to(Context mContext, int openType) {
    mContext.startActivity(new Intent(mContext, HabitListActivity.class));
  }

  @Override
  public IBasePresenter createPresenter() {
    return new HabitListPresenter(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_habit_list;
  }

  @Override
  protected void initImmersionBar() {
    // An int of -1 is the ARGB value with every bit set, an opaque white navigation bar, which is
    // paired with dark navigation icons and a dark status-bar font.
    ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColorInt(-1).navigationBarDarkIcon(true).init();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // EventBus throws if the same subscriber registers twice, hence the check.
    if(!EventBus.getDefault().isRegistered(this)){
      EventBus.getDefault().register(this);
    }
    initImmersionBar();
    initView();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if(EventBus.getDefault().isRegistered(this)){
      EventBus.getDefault().unregister(this);
    }
  }

  private void initView() {
    int skinColor = SkinManager.getInstance(MainApplication.mContext).getCurrentSkin().getSkinColor();
    tvManager.setTextColor(skinColor);
    todayTime = DateUtils2.getTodayMidnightUnix();
    // The value is whole seconds since the epoch, the unit the adapter and calendar events use:
    // 5,999 ms becomes 5 s.
    selectedTime = Calendar.getInstance().getTimeInMillis() / 1000;
    // refreshData must run after selectedTime is set, because it seeds the adapter and picks the
    // first page from it.
    refreshData();
  }

  @Override public void showUserHabitByType(List<UserHabitBean> habitBeans, int habitType) {

  }

  @Override public void showUserHabitByDateNum(List<UserHabitBean> habitBeans) {

  }

  /**
   * 更新日期导航栏
   */
  private void updateDateNavigation() {
    // Returns early when the pager or adapter is missing, because an event may arrive before
    // refreshData has run or after the bound views were cleared.
    if (viewPager == null || pagerAdapter == null) {
      return;
    }
    // The next arrow is hidden on the last page: with 3 pages and current item 2, 2 + 1 >= 3, so
    // it goes invisible.
    if (viewPager.getCurrentItem() + 1 >= pagerAdapter.getCount()) {
      enter_day_next.setVisibility(View.INVISIBLE);
    } else {
      enter_day_next.setVisibility(View.VISIBLE);
    }
    if (viewPager.getCurrentItem() == 0) {
      enter_day_previous.setVisibility(View.INVISIBLE);
    } else {
      enter_day_previous.setVisibility(View.VISIBLE);
    }
    // The seconds value is narrowed to int for the date formatter.
    dateTv.setText(DateUtil.formatDateLabel((int) selectedTime));
  }

  @Subscribe()
  public void onCalenderClick(EventModels.CalendarClickEvent eventMessage) {
    if (viewPager == null || pagerAdapter == null) return;
    // Calendar events from other screens are ignored; 1006 is the form type that
    // showCalenderFragment passes in.
    if (eventMessage.getFormType() != 1006) {
      return;
    }
    selectedTime = eventMessage.getDateNum();
    // This jumps without animation. If the position changes, onPageSelected replaces selectedTime
    // with that page's own date and refreshes the title; ViewPager fires that callback only when
    // the item actually changes.
    viewPager.setCurrentItem(pagerAdapter.getPositionByTime(selectedTime), false);
  }

  private void refreshData() {
    UserHabitManager.getInstance().refresh(null);
    pagerAdapter = new HabitPagerAdapter(getSupportFragmentManager());
    // The selected date is handed to the adapter before it is attached to the pager.
    pagerAdapter.setSelectedDateTime(selectedTime);
    viewPager.setAdapter(pagerAdapter);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int i) {
        // The page, not the last event, becomes the source of selectedTime, so the title always
        // matches the visible page.
        selectedTime = pagerAdapter.getDateTimeAt(i);
        updateDateNavigation();
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
    // The arrows and title are updated once here, because if the target page below is already the
    // current item, onPageSelected does not fire.
    updateDateNavigation();
    viewPager.setCurrentItem(pagerAdapter.getPositionByTime(selectedTime), false);
  }

  @Override
  public void onLoadComplete(int id, int size) {
  }

  @Override
  public void onDataChange(int id) {
  }

  /**
   * The back button's ID comes from the easyphotos library's R class, so the layout must contain a
   * view with that ID.
   */
  @OnClick({
      R.id.enter_day_previous,
      R.id.enter_day_next,
      com.huantansheng.easyphotos.R.id.id_left_layout,
      R.id.title_btn_layout,
      R.id.type_ll
  })
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.enter_day_previous:
        // ViewPager clamps the index to its page range, so pressing previous on page 0 stays on
        // page 0; a real move reaches onPageSelected.
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
        break;
      case R.id.enter_day_next:
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        break;
      case com.huantansheng.easyphotos.R.id.id_left_layout:
        finish();
        break;
      case R.id.title_btn_layout:
        // When the guard refuses another trigger for this ID within its 500 window, the tap is
        // dropped before the calendar opens.
        if (!TouchTriggerGuard.allowTriggerWithin(R.id.title_btn_layout, 500)) {
          return;
        }

        showCalenderFragment();

        break;
      case R.id.type_ll:
        if (!TouchTriggerGuard.allowTriggerWithin(R.id.type_ll, 500)) {
          return;
        }
        HabitManagerActivity.to(this,false);
        break;
    }
  }

  public void showCalenderFragment() {
    Bundle bundle = new Bundle();
    // The calendar receives selectedTime as an int and form type 1006; its pick comes back through
    // EventBus to onCalenderClick, because both listener callbacks here are empty.
    bundle.putInt("currentDateNum", (int) selectedTime);
    bundle.putInt("formType", 1006);
    CalenderFragment calenderFragment = new CalenderFragment();
    calenderFragment.setArguments(bundle);
    calenderFragment.setOnCalenderChangeListener(new CalenderFragment.OnCalenderChangeListener() {
      @Override
      public void onDateChanged(int year, boolean isRecentMonth) {

      }

      @Override
      public void onDismissed(String logStr, boolean isRefresh) {

      }
    });
    calenderFragment.show(getSupportFragmentManager(), "calenderFragment1");
  }
}
