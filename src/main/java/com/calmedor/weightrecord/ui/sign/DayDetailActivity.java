/*
 * Shows one day's record per ViewPager page, built from the sign card date items around the
 * selected day, which is `dateTime` in seconds. Prev/next buttons, calendar picks and page swipes
 * all change the selected day. Calendar picks arrive as EventBus CalendarClickEvents with form
 * type 1002. The display type is stored under KEY_DAY_DETAIL_TYPE and chosen in a popup; it
 * decides both how pages render and whether sharing copies text or opens a share dialog. Page
 * fragments report their item counts through onLoadComplete, and those counts decide whether the
 * share bar slides in or out.
 */
package com.calmedor.weightrecord.ui.sign;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.analytics.AnalyticsTracker;
import com.calmedor.weightrecord.component.TouchTriggerGuard;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.adapter.DayPagerAdapter;
import com.calmedor.weightrecord.ui.adapter.SignCardDateAdapter;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.dialog.BasePopupWindow2;
import com.calmedor.weightrecord.ui.dialog.DayDetailTypePopup;
import com.calmedor.weightrecord.ui.dialog.InputGuidePopup;
import com.calmedor.weightrecord.ui.dialog.ShareDayInfoDialog;
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.me.SettingManager;
import com.calmedor.weightrecord.ui.sign.calender.CalenderFragment;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.SpUtils;
import com.fenvatia.library.util.DateUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pages call back through OnLoadDataListener with per-position item counts and data-change
 * notices; the activity rebuilds its adapter in response.
 */
public class DayDetailActivity extends BaseMVPActivity implements DayDetailFragment.OnLoadDataListener {

    /**
     * Display types stored under KEY_DAY_DETAIL_TYPE and passed to the pager adapter and the share
     * dialog; only TYPE_TEXT turns sharing into a clipboard copy and shows the text checkbox.
     */
    public static final int TYPE_FULL = 1;
    public static final int TYPE_SIMPLIFY = 2;
    public static final int TYPE_TEXT = 3;

    private TextView titleDateTv;
    private RelativeLayout titleRl;
    private ImageView dayNextIv;
    private ImageView dayPreviousIv;
    private LinearLayout enterDayNextLl;
    private LinearLayout enterDayPreviousLl;

    private ViewPager viewPager;
    RoundLinearLayout shareRoundRl;
    RelativeLayout shareLayout;
    CheckBox textCheckBox;
    private LinearLayout typeLl;
    private TextView typeTv;
    private ImageView typeIv;
    TextView shareTv;
    ImageView shareIv;
    private InputGuidePopup guidePopup;
    private DayPagerAdapter pagerAdapter;

    private long todayTime;
    /**
     * Selected day as Unix seconds at local midnight; it is set on launch, by calendar events and
     * by page selection, and refreshData uses it to place the placeholder page and pick the start
     * page.
     */
    private long dateTime;
    /**
     * Starts as TYPE_FULL and serves as the fallback whenever KEY_DAY_DETAIL_TYPE has not been
     * saved yet.
     */
    private int dayDetailType = 1;

    private List<DayPagerAdapter.PageData> dayItems;
    /**
     * Pager position to item count, filled by onLoadComplete; cleared in refreshData because
     * rebuilding the list can shift positions.
     */
    private SparseArray<Integer> itemDataCounts = new SparseArray<>();

    /**
     * Uses EventBus's default posting thread; ignores events that arrive before the pager exists
     * and events from calendars opened with a form type other than the 1002 that
     * showCalenderFragment passes.
     */
    @Subscribe
    public void onCalenderClick(EventModels.CalendarClickEvent event) {
        if (viewPager == null || pagerAdapter == null) {
            return;
        }
        if (event.getFormType() != 1002) {
            return;
        }
        //点击选择日期
        long dateTime = event.getDateNum();
        // Must be stored before refreshData, which reads the field to place the placeholder page
        // and choose the start page.
        this.dateTime = dateTime;
        refreshData();
        updateShareLayout(false);
    }

    /**
     * Prev/next only move the pager one step with a smooth scroll, and onPageSelected then updates
     * dateTime; the other three actions are also gated by TouchTriggerGuard per view id with a 500
     * ms window, on top of ButterKnife's debouncing.
     */
    @OnClick({R.id.enter_day_next, R.id.enter_day_previous, R.id.title_btn_layout, R.id.share_round_rl, R.id.type_ll})
    public void onClick(View view) {
        if (viewPager == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.enter_day_next: // 下个记录
                // ViewPager clamps an out-of-range index, and updateNavButtons hides this button
                // on the last page.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                break;
            case R.id.enter_day_previous: // 上个记录
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                break;
            case R.id.title_btn_layout:
                if (!TouchTriggerGuard.allowTriggerWithin(R.id.title_btn_layout, 500)) return;
                // 日历   上面下拉显示日历
                showCalenderFragment();
                break;
            case R.id.type_ll:
                if (!TouchTriggerGuard.allowTriggerWithin(R.id.type_ll, 500)) return;
                showTypePopup();
                break;
            case R.id.share_round_rl:
                if (!TouchTriggerGuard.allowTriggerWithin(R.id.share_round_rl, 500)) return;
                onShareClick();
                break;
        }
    }

    /**
     * The popup receives the current type; when it is dismissed, the stored value is compared with
     * the in-memory one, and only on a difference is the screen retyped and the setting saved to
     * the user's profile.
     */
    private void showTypePopup() {
        if (UiManager.getInstance().getTopActivity() == null) {
            return;
        }
        BasePopupWindow2 popup = new DayDetailTypePopup(this, dayDetailType);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The current type is the default, so a missing key counts as no change.
                int type = SpUtils.getInt("KEY_DAY_DETAIL_TYPE", dayDetailType);
                if (pagerAdapter == null) {
                    return;
                }
                if (type != dayDetailType) {
                    // Must run first: it copies the stored value into dayDetailType, which
                    // updateShareButton and setAllFragmentsType then read.
                    loadDayDetailType();
                    updateShareButton();
                    pagerAdapter.setAllFragmentsType(dayDetailType);
                    saveSetting(type);
                }
            }
        });
        // Anchored under the type arrow with a 10 dp vertical gap.
        popup.showAsDropDown(typeIv, 0, DensityUtils.dp2px(this, 10.0F));
    }

    private void showGuide() {
        if (typeIv == null) {
            return;
        }
        // The guide shows until KEY_GUIDE_DAY_DETAIL_TYPE is set, which happens in
        // showCalenderFragment when the guide is dismissed there.
        if (!SpUtils.getBoolean("KEY_GUIDE_DAY_DETAIL_TYPE")) {
            guidePopup = new InputGuidePopup(MainApplication.mContext, 1018);
            guidePopup.setTouchOutsideDismiss(false);
            guidePopup.show(titleRl);
            guidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }


    /**
     * Copies the visible page's fragment title as plain text; a null title copies nothing and
     * shows no toast.
     */
    private void copyShareText() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        int position = viewPager.getCurrentItem();
        String shareText = pagerAdapter.getFragmentTitle(position);
        if (shareText != null) {
            ClipData clipData = ClipData.newPlainText("shareText", shareText);
            cm.setPrimaryClip(clipData);
            showToast("文字已复制，快去分享吧~");
        }
    }

    /**
     * Logs one analytics event per display type first, so the event is recorded even when a
     * logged-out user is stopped by the tip dialog.
     */
    private void onShareClick() {
        if (UiManager.getInstance().getTopActivity() == null) {
            return;
        }
        switch (dayDetailType) {
            case TYPE_FULL:
                AnalyticsTracker.INSTANCE.trackSimpleEvent("share_full");
                break;
            case TYPE_SIMPLIFY:
                AnalyticsTracker.INSTANCE.trackSimpleEvent("share_cut");
                break;
            case TYPE_TEXT:
                AnalyticsTracker.INSTANCE.trackSimpleEvent("share_text");
                break;
        }

        if (dayDetailType == TYPE_TEXT) {
            copyShareText();
        } else {
            // Image sharing needs a signed-in user; otherwise a WarmTipDialog of type 19 is shown
            // and nothing is shared.
            if (!UserAccountManager.getInstance().isLogin()) {
                WarmTipDialog warmTipDialog = new WarmTipDialog();

                Bundle bundle = new Bundle();
                bundle.putInt("type", 19);
                warmTipDialog.setArguments(bundle);
                warmTipDialog.show(getSupportFragmentManager(), "WarmTipDialog");

                return;
            }
            int position = viewPager.getCurrentItem();
            // The current page's fragment value goes both into the constructor and into
            // setDateTime.
            ShareDayInfoDialog dayInfoDialog = new ShareDayInfoDialog(UiManager.getInstance().getTopActivity(),
                    pagerAdapter.getFragmentValue(position), dayDetailType);
            dayInfoDialog.setDateTime(pagerAdapter.getFragmentValue(position));

            dayInfoDialog.show();
        }
    }

    /**
     * Text type shows the checkbox and pins the button to the bottom with an 8 dp margin; other
     * types hide it and center the button. Each branch removes the other branch's rule, so
     * repeated switches never leave both rules set.
     */
    private void updateShareButton() {
        if (dayDetailType == TYPE_TEXT) {
            textCheckBox.setVisibility(View.VISIBLE);
            shareTv.setText("复制文字");
            shareIv.setImageResource(R.drawable.ic_day_detail_text_share);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shareRoundRl.getLayoutParams();
            params.removeRule(RelativeLayout.CENTER_VERTICAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = DensityUtils.dp2px(getApplicationContext(), 8.0F);
            shareRoundRl.setLayoutParams(params);
        } else {
            textCheckBox.setVisibility(View.GONE);
            shareTv.setText("分享");
            shareIv.setImageResource(R.drawable.ic_main_item_share);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shareRoundRl.getLayoutParams();
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            shareRoundRl.setLayoutParams(params);
        }
    }

    private void initView() {
        titleDateTv = this.findViewById(R.id.title_date_time);
        titleRl = this.findViewById(R.id.title_rl);
        dayNextIv = this.findViewById(R.id.day_next_iv);
        dayPreviousIv = this.findViewById(R.id.day_previous_iv);
        enterDayNextLl = this.findViewById(R.id.enter_day_next);
        enterDayPreviousLl = this.findViewById(R.id.enter_day_previous);
        viewPager = this.findViewById(R.id.view_pager);
        shareRoundRl = this.findViewById(R.id.share_round_rl);
        shareLayout = this.findViewById(R.id.share_layout);
        textCheckBox = this.findViewById(R.id.text_cb);
        typeLl = this.findViewById(R.id.type_ll);
        typeTv = this.findViewById(R.id.type_tv);
        typeIv = this.findViewById(R.id.type_iv);
        shareTv = this.findViewById(R.id.share_tv);
        shareIv = this.findViewById(R.id.share_iv);
        // The skin colour tints the share button, the type label and its arrow; the nav arrows use
        // a fixed grey.
        int color = SkinManager.getInstance(MainApplication.mContext).getCurrentSkin().getSkinColor();
        shareRoundRl.setSolidWithEffect(color, true);
        dayPreviousIv.setColorFilter(0xffd2d2d2);
        dayNextIv.setColorFilter(0xffd2d2d2);
        typeIv.setColorFilter(color);
        typeTv.setTextColor(color);
        // Seconds passed by to(); a missing extra gives 0.
        dateTime = getIntent().getLongExtra("dateTime", 0);

        // 截取到当天零点
        Calendar calendar = Calendar.getInstance();
        // Seconds become milliseconds, and clearing hour, minute and second gives local midnight.
        // For example, midnight M plus 52520 s (14:35:20) becomes M. The millisecond field is
        // already zero because the input is whole seconds.
        calendar.setTimeInMillis(dateTime * 1000);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        dateTime = calendar.getTimeInMillis() / 1000;
        todayTime = DateUtils2.getTodayMidnightUnix();

        // The title's left button closes the screen through the overridden finish, which adds the
        // slide-down exit.
        findViewById(com.huantansheng.easyphotos.R.id.id_left_layout).setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                finish();
            }
        }));
        // The type must be loaded before refreshData, because the adapter is built with
        // dayDetailType.
        loadDayDetailType();
        refreshData();
        StateListDrawable states = new StateListDrawable();
        // The unchecked state uses the plain off icon; the checked icon is tinted with the skin
        // colour through SRC_ATOP.
        states.addState(new int[]{-android.R.attr.state_checked}, getResources().getDrawable(R.drawable.ic_day_detail_text_check_off));

        // 选中
        Drawable checkedDrawable = getResources().getDrawable(R.drawable.ic_day_detail_text_check_on);
        checkedDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        states.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
        textCheckBox.setButtonDrawable(states);
        textCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                com.bytedance.applog.tracker.Tracker.onCheckedChanged(buttonView, isChecked);
                // All fragments get the inverse of the checked state.
                pagerAdapter.setAllFragmentsFlag(!isChecked);
            }
        });
    }

    /**
     * Rebuilds the page list from the date items in SparseArray order, adding one empty
     * placeholder page for dateTime when it has no entry. The placeholder goes before the first
     * later date. For example, dates D1, D3 with D2 selected give D1, D2 placeholder, D3. A
     * selection after every date, or a null or empty list, adds the placeholder at the end.
     */
    private void refreshData() {
        SparseArray<SignCardDateAdapter.SignCardDateItem> dateItems = SignCardManager.getInstance(MainApplication.mContext).getDateItems();
        dayItems = new ArrayList<>();
        // Counts are keyed by position, and positions can shift once the list is rebuilt.
        itemDataCounts.clear();
        boolean isInside = false;
        boolean isPutNilDateTime = false;
        if (dateItems != null) {
            // rIndex walks SparseArray positions 0 to size-1; valueAt uses positions, not keys.
            for (int index = 1; index > 0 && index <= dateItems.size(); index++) {
                int rIndex = index - 1;
                SignCardDateAdapter.SignCardDateItem item = dateItems.valueAt(rIndex);
                // Null items produce no page.
                if (item == null) {
                    continue;
                }
                DayPagerAdapter.PageData data = new DayPagerAdapter.PageData();
                data.setDateTime(item.getDateTime());
                if (data.getDateTime() == dateTime) {
                    isInside = true;
                } else if (data.getDateTime() > dateTime) {
                    if (!isPutNilDateTime && !isInside) {
                        // 没找到的时候 空数据占位
                        DayPagerAdapter.PageData nilData = new DayPagerAdapter.PageData();
                        nilData.setDateTime((int) dateTime);
                        isPutNilDateTime = true;
                        dayItems.add(nilData);
                    }
                }
                dayItems.add(data);
            }
        }
        // No match and no later date were found, so the selected day goes last.
        if (!isInside && !isPutNilDateTime) {
            // 没找到的时候 空数据占位
            DayPagerAdapter.PageData data2 = new DayPagerAdapter.PageData();
            data2.setDateTime((int) dateTime);
            dayItems.add(data2);
        }
        // A new adapter replaces the old one on each refresh and receives this activity as its
        // load listener.
        pagerAdapter = new DayPagerAdapter(getSupportFragmentManager(), dayDetailType, dayItems, this);
        pagerAdapter.setSelectedDateTime(dateTime);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selection syncs dateTime first, because updateNavButtons formats the title from
                // it; the share bar then animates.
                dateTime = pagerAdapter.getDateTimeAt(position);
                updateNavButtons();
                updateShareLayout(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        updateNavButtons();
        // Jumps without animation; the placeholder guarantees that dateTime has a page.
        viewPager.setCurrentItem(pagerAdapter.findPositionByDateTime(dateTime), false);

        // 隐藏显示分享条
        UiManager.getInstance().postDelayed2(new Runnable() {
            @Override
            public void run() {
                updateShareLayout(false);
            }
        }, 300);
    }

    private void loadDayDetailType() {
        // The current value is the default; an unknown stored value sets the field but leaves the
        // label unchanged.
        dayDetailType = SpUtils.getInt("KEY_DAY_DETAIL_TYPE", dayDetailType);
        switch (dayDetailType) {
            case TYPE_FULL:
                typeTv.setText("完整版");
                break;
            case TYPE_SIMPLIFY:
                typeTv.setText("精简版");
                break;
            case TYPE_TEXT:
                typeTv.setText("文字版");
                break;
        }
    }

    /**
     * 打开新界面
     *
     * @param context
     * @param dateTime
     */
    public static void to(Activity context, long dateTime) {

        // The guard is keyed on R.id.text_detail_tv with a 500 ms window, so repeated launches
        // within that window are dropped. dateTime is expected in Unix seconds; CLEAR_TOP removes
        // activities above an existing instance of this screen in its task.
        if (!TouchTriggerGuard.allowTriggerWithin(R.id.text_detail_tv, 500)) return;
        Intent intent = new Intent(context, DayDetailActivity.class);
        intent.putExtra("dateTime", dateTime);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_day_detail;
    }

    @Override
    public IBasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignDeleteEvent(EventModels.SignCardPositionEvent event) {
        if (isFinishing()) {
            return;
        }
    }

    /*** 更新分享栏 */
    private void updateShareLayout(boolean isAnimator) {
        if (viewPager == null) {
            return;
        }
        // item 没数据隐藏分享栏
        int itemDataCount = getItemDataCount(viewPager.getCurrentItem());
        // The button is refreshed on every call, so a type change is reflected even when
        // visibility stays the same.
        updateShareButton();
        if (itemDataCount <= 0) {
            // Hiding happens only from VISIBLE; the animated path slides the bar down 82 dp over
            // 200 ms and sets it GONE when the animation ends.
            if (shareLayout.getVisibility() == View.VISIBLE) {
                if (!isAnimator) {
                    shareLayout.setVisibility(View.GONE);
                } else {
                    shareLayout.clearAnimation();
                    shareLayout.setTranslationY(0);
                    shareLayout.animate().translationY(DensityUtils.dp2px(getApplicationContext(), 82.0F)).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (shareLayout == null) {
                                return;
                            }
                            shareLayout.setVisibility(View.GONE);
                        }
                    }).setDuration(200).start();
                }
            }
        } else {
            // Showing happens only from GONE; the bar is made VISIBLE before animating, so the
            // slide up from an 82 dp offset can be seen.
            if (shareLayout.getVisibility() == View.GONE) {
                shareLayout.clearAnimation();
                shareLayout.setVisibility(View.VISIBLE);
                if (!isAnimator) {
                    shareLayout.setTranslationY(0);
                    shareLayout.setVisibility(View.VISIBLE);
                } else {
                    shareLayout.setTranslationY(DensityUtils.dp2px(getApplicationContext(), 82.0F));
                    shareLayout.animate().translationY(0).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    }).setDuration(200).start();
                }
            } else {
                // Already visible: the bar returns to its resting position.
                shareLayout.setTranslationY(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hiddenKeyBoard();
    }

    /**
     * Next is hidden on the last page and previous on the first. For example, with 3 pages at
     * position 2, 2+1>=3 hides next. INVISIBLE keeps the layout space so the title stays put.
     */
    private void updateNavButtons() {
        if (viewPager == null || pagerAdapter == null) {
            return;
        }
        if (viewPager.getCurrentItem() + 1 >= pagerAdapter.getCount()) {
            enterDayNextLl.setVisibility(View.INVISIBLE);
        } else {
            enterDayNextLl.setVisibility(View.VISIBLE);
        }
        if (viewPager.getCurrentItem() == 0) {
            enterDayPreviousLl.setVisibility(View.INVISIBLE);
        } else {
            enterDayPreviousLl.setVisibility(View.VISIBLE);
        }
        titleDateTv.setText(DateUtil.formatDateLabel((int) dateTime));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initView must build the pager before registering for events; onCalenderClick also checks
        // for null.
        super.onCreate(savedInstanceState);
        initImmersionBar();
        initView();
        EventBus.getDefault().register(this);
    }


    @Override
    public void onLoadComplete(int position, int itemCount) {
        // Fragments report how many items their day holds; updateShareLayout reads this through
        // getItemDataCount.
        itemDataCounts.put(position, itemCount);
        String log = "onLoadComplete " + itemCount + " p " + position;
    }

    // 获取条目数量的个数  空表示 -1  有数据 itemCount
    public int getItemDataCount(int viewPositon) {
        Integer value = itemDataCounts.get(viewPositon);
        if (value == null) {
            return -1;
        }
        return value;
    }

    @Override
    public void onDataChange(int viewPositon) {
        if (viewPager == null) {
            return;
        }
        if (viewPositon == viewPager.getCurrentItem()) {
            refreshData();
            updateShareLayout(false);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation for the revealed screen; this one slides down.
        overridePendingTransition(0, R.anim.activity_out_to_down);
    }

    /**
     * Loads the signed-in user's settings, sets the display type, and subscribes to the save with
     * callbacks that do nothing, so the screen shows no result.
     */
    public void saveSetting(int thread) {
        SettingBean settingBean = AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId());
        settingBean.setDayDetailType(thread);
        SettingManager.getInstance().saveSetting(settingBean).subscribe(new io.reactivex.observers.DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean value) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*** 显示日历 */
    public void showCalenderFragment() {
        // Opening the calendar while the type guide is showing dismisses the guide and marks it
        // seen.
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
            SpUtils.putBoolean("KEY_GUIDE_DAY_DETAIL_TYPE", true);
        }
        Bundle args1 = new Bundle();
        // The form type 1002 is the value onCalenderClick filters on; the current date is passed
        // as an int of seconds.
        args1.putInt("currentDateNum", (int) dateTime);
        args1.putInt("formType", 1002);
        CalenderFragment currentFragment = new CalenderFragment();
        currentFragment.setArguments(args1);
        // Both callbacks are empty; this screen reacts to date picks only in onCalenderClick.
        currentFragment.setOnCalenderChangeListener(new CalenderFragment.OnCalenderChangeListener() {
            @Override
            public void onDateChanged(int currentDate, boolean isUserSelected) {
            }

            @Override
            public void onDismissed(String dateTime, boolean isNeedChangeMonth) {
            }

        });
        currentFragment.show(getSupportFragmentManager(), "calenderFragment" + 1);

    }


}
