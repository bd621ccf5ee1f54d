/*
 * Builds a touch-proof copy of the home weight screen with a square weight circle, a sideways
 * strip of weekly records and a themed, blurred background. reload() feeds it in three steps.
 * loadWeightData fills the circle from the database. loadWeightCharts queries all charts on an
 * RxJava io thread and, back on the main thread, turns them into per-week RectBean slots with day
 * emojis and a selected week. applyTheme picks the background. Every background path that
 * completes ends in setBlurView, which passes the blurred bitmap to the weight view and to one
 * listener and sets the flag that makes applyTheme return at once from then on.
 */
package com.calmedor.weightrecord.ui.skin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.ImageVerify;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.RectBean;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDb;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.SettingDao;
import com.calmedor.weightrecord.repository.TargetDaysCalculator;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.view.AutoPositionAdjustmentView;
import com.calmedor.weightrecord.ui.view.MainRecordAdapter;
import com.calmedor.weightrecord.ui.view.blur.BlurHelper;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.StringUtils;
import com.fenvatia.library.util.ResultCallback;

import org.jetbrains.annotations.NotNull;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomeWeightShareView extends RelativeLayout {
    WeightView weightView;

    LinearLayout chartLayout;

    ConstraintLayout weightCircleLayout;

    ImageView bgImageView;

    /**
     * Read only once, when initViews builds the week adapter, so a value set afterwards does not
     * reach the adapter.
     */
    public int chartType;

    AutoPositionAdjustmentView weekRecyclerView;

    View chartDivider;

    TextView bottomTimeText;

    private Context context;

    private MainRecordAdapter weekAdapter;

    private LinearLayoutManager layoutManager;

    private WeightChart lastWeightChart;

    private WeightChart currentWeightChart;

    private List<WeightChart> weightChartList;

    private View rootView;
    public boolean isShareMode = false;
    public float scale;

    /**
     * Index of the highlighted week in the adapter; it is kept across reloads and clamped when the
     * week list gets shorter.
     */
    private int selectedPosition;

    public HomeWeightShareView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public HomeWeightShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public HomeWeightShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * The target comes from the user's settings when there are any, and the current value comes
     * from today's chart. With two or more recent charts, the comparison is index 1 when today has
     * a chart and index 0 when it does not; with fewer, the latest chart is kept. Example: today
     * recorded and a list of [today, yesterday] compares against yesterday.
     */
    private void loadWeightData() {
        final SettingBean bean = UserAccountManager.getInstance().getSettings();
        weekAdapter.setShowEmoji(true);
        if (bean != null) {
            weightView.updateTargetInfo(bean);
        }
        currentWeightChart = WeightDb.getInstance(getContext()).getTodayChart();
        List<WeightChart> list = WeightDb.getInstance(getContext()).getRecentCharts();
        lastWeightChart = WeightDb.getInstance(getContext()).getLatestChart();
        if (list != null && list.size() > 1) {
            if (currentWeightChart != null) {
                lastWeightChart = list.get(1);
            } else {
                lastWeightChart = (list.get(0));
            }
        }
        setWeightChart(currentWeightChart, lastWeightChart, true);
    }

    /**
     * Makes the weight view a square and the chart box the same width, both 40dp narrower than the
     * screen, with the chart 100dp shorter than it is wide. Example: a 1080px screen where 40dp is
     * 120px gives a 960x960 circle and a 960x780 chart. The casts require the parents in the
     * inflated layout to be a ConstraintLayout and a LinearLayout.
     */
    private void resizeLayouts() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) weightView.getLayoutParams();
        int screenWidth = ViewUtil.getScreenWidth();
        layoutParams.width = screenWidth - ViewUtil.dpToPx(40.0F);
        layoutParams.height = screenWidth - ViewUtil.dpToPx(40.0F);
        weightView.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams chartLayoutParams = (LinearLayout.LayoutParams) chartLayout.getLayoutParams();
        chartLayoutParams.width = screenWidth - ViewUtil.dpToPx(40.0F);
        chartLayoutParams.height = screenWidth - ViewUtil.dpToPx(100.0F);
        chartLayout.setLayoutParams(chartLayoutParams);
    }

    private void initViews() {
        // A ViewGroup skips onDraw by default; this turns drawing back on.
        setWillNotDraw(false);
        // Inflated without attaching and then added, so the inflated root keeps its own layout
        // params and becomes the child of this view.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_share_weight_info, this, false);
        addView(rootView);
        weightView = (WeightView) rootView.findViewById(R.id.home_weight_view);
        weightCircleLayout = (ConstraintLayout) rootView.findViewById(R.id.cl_weight_circle);
        weekRecyclerView = (AutoPositionAdjustmentView) rootView.findViewById(R.id.recv_week);
        bottomTimeText = (TextView) rootView.findViewById(R.id.main_bottom_time);
        chartDivider = rootView.findViewById(R.id.view_chart_divider);
        chartLayout = (LinearLayout) rootView.findViewById(R.id.ll_chart);

        bgImageView = (ImageView) rootView.findViewById(R.id.iv_bg);

        // Needs the view references above to be assigned first.
        resizeLayouts();

        weekAdapter = new MainRecordAdapter(getContext(), chartType);
        // A horizontal manager so the weeks run sideways; nested scrolling is off so the strip
        // takes no part in a parent's nested scroll.
        layoutManager = new AutoPositionAdjustmentView.ScrollSpeedLinearLayoutManger(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        weekRecyclerView.setLayoutManager(layoutManager);
        weekRecyclerView.setNestedScrollingEnabled(false);
        weekRecyclerView.bindAdapter(weekAdapter);

        weekAdapter.setShowEmoji(true);

    }

    /**
     * True until the first updateWeekList call, which is the only call that jumps to the newest
     * week and may run the one-off last-week scroll.
     */
    private boolean firstLoad = true;

    /**
     * Called on the main thread from loadWeightCharts; the list is the raw query result, and the
     * current time is passed as the new-data date.
     */
    private void refreshChart(List list) throws Exception {
        SparseArray data = buildWeekData(list);
        updateWeekList(data, new Date());
    }

    /**
     * The model is whatever the signing callback produced, and it goes straight to Glide. Both
     * outcomes post to bgImageView. When that view has no width or height yet, the blur is
     * skipped, so setBlurView is not called, no listener hears of it and applyTheme can run again
     * later. A failed load falls back to the default top background.
     */
    private void loadBackgroundImage(Object url) {
        Glide.with(this)
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull @NotNull Drawable resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Drawable> transition) {
                        bgImageView.post(new Runnable() {
                            @Override
                            public void run() {
                                bgImageView.setImageDrawable(resource);
                                if (bgImageView.getWidth() <= 0 || bgImageView.getHeight() <= 0) {
                                    return;
                                }
                                Bitmap blur = BlurHelper.getInstance().blur(bgImageView, 10);
                                setBlurView(blur);
                            }

                        });

                    }

                    @Override
                    public void onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        bgImageView.post(new Runnable() {
                            @Override
                            public void run() {
                                bgImageView.setImageDrawable(SkinThemeManager.Companion.getLazyInstance().getDrawable("PERSONAL_TOP_BG"));
                                if (bgImageView.getWidth() <= 0 || bgImageView.getHeight() <= 0) {
                                    return;
                                }
                                Bitmap blur = BlurHelper.getInstance().blur(bgImageView, 10);
                                setBlurView(blur);
                            }

                        });

                    }
                });
    }

    /**
     * Does nothing once a background has reached setBlurView. The branches are checked in order:
     * theme flag 0 or 1, then theme id 1, both of which show the default background with a null
     * blur. Next the custom skin id loads the user's own picture. Any other id is mapped to a
     * bundled resource, which is blurred through BlurHelper when the view has a size.
     */
    public void applyTheme() {
        if (blurred) return;

        final UserBaseModel user = UserAccountManager.getInstance().getCurrentUser();
        bgImageView.post(new Runnable() {
            @Override
            public void run() {
                if (user.getThemeFlags() == 1 || user.getThemeFlags() == 0) {
                    bgImageView.setImageDrawable(SkinThemeManager.Companion.getLazyInstance().getDrawable("PERSONAL_TOP_BG"));
                    setBlurView(null);
                } else if (user.getThemeId() == 1) {
                    bgImageView.setImageDrawable(SkinThemeManager.Companion.getLazyInstance().getDrawable("PERSONAL_TOP_BG"));
                    setBlurView(null);
                } else if (user.getThemeId() == SkinBean.CUSTOM_ID) {
                    setBackgroundFromUser(user);
                } else {
                    int resId = SkinThemeManager.Companion.getLazyInstance().getThemeResId(user.getThemeId());
                    bgImageView.setImageResource(resId);
                    if (bgImageView.getWidth() <= 0 || bgImageView.getHeight() <= 0) {
                        return;
                    }
                    Bitmap blur = BlurHelper.getInstance().blur(bgImageView, 10);
                    setBlurView(blur);
                }
            }
        });

    }

    /**
     * Runs inside the runnable posted by applyTheme. When the verify string is not an empty JSON
     * object, fastjson parses it into ImageVerify and its image is signed; if that gives no object
     * or no image, the background is left unchanged. Otherwise an empty plain background gets the
     * default picture with a null blur, and a set one is signed. A signing call that throws is
     * only logged and leaves the current background.
     */
    private void setBackgroundFromUser(UserBaseModel user) {
        if (!StringUtils.isEmptyJsonObject(user.getUserBackgroundVerify())) {
            ImageVerify imageVerify = JSON.parseObject(user.getUserBackgroundVerify(), ImageVerify.class);
            if (imageVerify == null || imageVerify.getImage() == null) {
                return;
            }

            try {
                OssManager.getInstance().signAsync(imageVerify.getImage(), new ResultCallback<Object>() {
                    @Override
                    public void done(Object o) {
                        loadBackgroundImage(o);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (StringUtils.isNullOrEmpty(user.getUserBackground())) {
            bgImageView.setImageDrawable(SkinThemeManager.Companion.getLazyInstance().getDrawable("PERSONAL_TOP_BG"));
            setBlurView(null);
        } else {
            try {
                OssManager.getInstance().signAsync(user.getUserBackground(), new ResultCallback<Object>() {
                    @Override
                    public void done(Object o) {
                        loadBackgroundImage(o);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 通过加工得到所有的周的数据
     */
    private SparseArray<RectBean> buildWeekData(List<WeightChart> sourceCharts) {
        // A null list yields no weeks at all, not even empty slots.
        if (sourceCharts == null) {
            return new SparseArray<RectBean>();
        }
        SparseArray<RectBean> result = new SparseArray<RectBean>();
        //可见第一周数据开始日期（14天前对应周的周一）
        int firstWeekDateUnix = DateUtil.minusDaysUnix(14, DateUtil.getDayStartUnix(System.currentTimeMillis()));
        Date firstWeekDate = new Date(firstWeekDateUnix * 1000L);
        int weekday = ViewUtil.getWeekNumByDate(firstWeekDate);
        //判断是否有数据
        if (sourceCharts.size() > 0) {
            WeightChart weightChart = sourceCharts.get(0);
            long time = weightChart.getTime().getTime();
            if (DateUtil.getDayStartUnix(time) < firstWeekDateUnix) {
                weekday = ViewUtil.getWeekNumByDate(weightChart.getTime());
            }
        }
        int lastWeekDayNum = ViewUtil.getWeekNumByDate(new Date());
        // Creates an empty slot for each week, stepping seven days, so weeks without records still
        // show. With no older record, this runs from the week of 14 days ago to the current one,
        // for example three slots.
        if (weekday <= lastWeekDayNum) {
            for (int i = weekday; i <= lastWeekDayNum; i = DateUtil.plusDaysUnix(7, i)) {
                RectBean rectBean = new RectBean();
                rectBean.setDateUnix(i);
                result.put(i, rectBean);
            }
        }

        //遍历数据
        Calendar calendar = Calendar.getInstance();
        // Each record's week key is that week's Monday at 00:00:00, with milliseconds dropped by
        // the division. The key must equal the one made for the slots, or the record lands in a
        // new week entry.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        int listSize = sourceCharts.size();
        for (int index = 0; index < listSize; index++) {
            WeightChart sourceChartItem = sourceCharts.get(index);
            calendar.setTime(sourceChartItem.getTime());
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            int mondayUnix = (int) (calendar.getTimeInMillis() / 1000);

            RectBean rectBean = result.get(mondayUnix);
            if (rectBean == null) {
                rectBean = new RectBean();
            }
            SparseArray<RectBean.MainRectItemData> dataSparseArray = rectBean.getDetail();
            if (dataSparseArray == null) {
                dataSparseArray = new SparseArray<RectBean.MainRectItemData>();
            }
            // Days are keyed by getDateNum within the week. The first record of a day sets the
            // current weight, every record including the first goes through addWeight, and the
            // last record's time wins.
            int dateNum = sourceChartItem.getDateNum();
            RectBean.MainRectItemData itemData = dataSparseArray.get(dateNum);
            if (itemData == null) {
                itemData = new RectBean.MainRectItemData();
                itemData.setCurrentWeight(sourceChartItem.getWeight());
                itemData.setDateNum(sourceChartItem.getDateNum());
            }
            itemData.setTime(sourceChartItem.getTime());
            itemData.addWeight(sourceChartItem);
            dataSparseArray.put(dateNum, itemData);
            rectBean.setDetail(dataSparseArray);
            // SparseArray keeps its keys sorted, so the weeks end up in ascending time order,
            // which assignEmojis walks backwards.
            result.put(mondayUnix, rectBean);

        }
        assignEmojis(result);
        return result;
    }

    //根据不同的目标赋予不同的表情
    private int calcEmojiType(float min, float targetMin, int targetType) {
        if (min == 0 || targetMin == 0) {
            return 0;
        }
        if (targetType == 1) {
            if (targetMin > min) {
                return 1;
            } else if (targetMin < min) {
                return 2;
            }
        } else if (targetType == 3) {
            if (targetMin < min) {
                return 1;
            } else if (targetMin > min) {
                return 2;
            }
        }
        return 0;
    }


    /**
     * The query runs on the io scheduler and its result is handled on the main thread, because
     * refreshChart updates views.
     */
    public void loadWeightCharts() {
        new TargetDaysCalculator().queryAllCharts().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> refreshChart(o));
    }

    /**
     * The circle data and the theme are applied at once; the week strip fills in later, when the
     * query returns.
     */
    public void reload() {
        loadWeightData();
        loadWeightCharts();
        applyTheme();

    }


    /**
     * Gives each recorded day an emoji that compares its lowest weight with that of the recorded
     * day before it, across week boundaries and skipping empty weeks. The type is 1 unless an
     * initial weight is known, is positive and is below the target weight; then it is 3.
     */
    public void assignEmojis(SparseArray<RectBean> allList) {
        if (allList == null) {
            return;
        }
        int totalSize = allList.size();

        int targetType = 1;
        Float weight0 = UserAccountManager.getInstance().getInitialWeight();
        float targetWeight2 = AppPreferences.getTargetWeight();
        if (weight0 != null && weight0 > 0 && targetWeight2 > weight0) {
            targetType = 3;
        }
        RectBean.MainRectItemData lastItemData = null;
        RectBean.MainRectItemData atuallyLastItemData = null;

        // Walks weeks and days from newest to oldest. lastItemData is the later day already seen,
        // the current item is the day before it, and the later day receives the result. Example:
        // type 1 with Mon at 60.0 and Tue at 59.5 gives Tue emoji 2.
        for (int weekIndex = totalSize - 1; weekIndex >= 0; weekIndex--) {
            RectBean rectBean = allList.valueAt(weekIndex);
            if (rectBean == null) {
                continue;
            }
            SparseArray<RectBean.MainRectItemData> dayDetails = rectBean.getDetail();
            if (dayDetails == null || dayDetails.size() <= 0) {
                continue;
            }
            for (int i = dayDetails.size() - 1; i >= 0; i--) {
                RectBean.MainRectItemData itemData = dayDetails.valueAt(i);
                atuallyLastItemData = dayDetails.get(itemData.getDateNum());
                if (atuallyLastItemData != null) {
                    if (lastItemData != null) {
                        lastItemData.setTargetType(targetType);
                        lastItemData.setEmoji(calcEmojiType(atuallyLastItemData.getMinWeight(), lastItemData.getMinWeight(), targetType));
                    }
                    lastItemData = atuallyLastItemData;
                }

            }
        }
        // After the loop this holds the oldest recorded day, which has no earlier day and so gets
        // 0.
        if (atuallyLastItemData != null) {
            atuallyLastItemData.setEmoji(calcEmojiType(0, 0, targetType));
        }
    }

    public void setWeightChart(WeightChart weightChart, WeightChart lastWeightChart, boolean needChangeAnim) {
        weightView.updateWeight(weightChart, lastWeightChart, needChangeAnim);
    }

    /**
     * 本周暂无记录而上周有记录时返回true，并记下本次时间，避免同一周内重复返回true
     */
    private boolean checkAndMarkLastWeek(SparseArray<RectBean> allList) {
        // thisMondayUnix must equal the week keys made by buildWeekData for the lookups to hit.
        // The method returns true only when this week's slot exists with no days and last week's
        // slot has some.
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        int thisMondayUnix = (int) (DateUtil.getDayStartMillis(calendar.getTimeInMillis()) / 1000L);
        RectBean thisWeek = allList.get(thisMondayUnix);
        if (thisWeek != null && (thisWeek.getDetail() == null || thisWeek.getDetail().size() == 0)) {
            calendar.add(Calendar.DAY_OF_MONTH, -7);
            int lastMondayUnix = (int) (DateUtil.getDayStartMillis(calendar.getTimeInMillis()) / 1000L);
            RectBean lastWeek = allList.get(lastMondayUnix);
            if (lastWeek != null && lastWeek.getDetail() != null && lastWeek.getDetail().size() > 0) {
                // The stored time is the moment true was last returned. Anything from this Monday
                // on means it already fired this week, so it fires at most once per week.
                if (SettingDao.getLastWeekJumpTime() >= thisMondayUnix) {
                    return false;
                }
                SettingDao.setLastWeekJumpTime((int) (System.currentTimeMillis() / 1000L));
                return true;
            }
        }
        return false;
    }

    /**
     * Set as soon as any background reaches setBlurView, even a null one; after that applyTheme
     * returns at once.
     */
    private boolean blurred;

    /**
     * Claims every touch that reaches this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public void reset() {

    }

    /**
     * Returning true without calling super means touches never reach the children, so the embedded
     * week list cannot be scrolled by hand.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        return true;
    }

    /**
     * On the first call only, selects the newest week, or the one before it when
     * checkAndMarkLastWeek returns true. In that case it smooth-scrolls one step to the newest
     * week 1200 ms later, while selectedPosition and the adapter highlight stay on the earlier
     * week. Example: three weeks with the flag set selects index 1 and scrolls to 2. Later calls
     * keep the selection and clamp it to the last index.
     */
    public void updateWeekList(SparseArray<RectBean> allList, Date newDataDate) {
        if (weekRecyclerView == null) {
            return;
        }
        if (firstLoad) {
            firstLoad = false;
            weekAdapter.setData(allList, newDataDate);
            weekRecyclerView.computeLayoutMetrics();
            boolean needSmooth = checkAndMarkLastWeek(allList);
            selectedPosition = allList.size() - (needSmooth ? 2 : 1);
            weekAdapter.setSelectedIndex(selectedPosition);
            weekRecyclerView.scrollToPosition(selectedPosition);
            if (needSmooth) {
                UiManager.getInstance().postDelayed2(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the runnable runs 1200 ms later.
                        if (weekRecyclerView != null) {
                            weekRecyclerView.smoothScrollToPosition(selectedPosition + 1);
                        }
                    }
                }, 1200L);
            }
        } else {
            weekAdapter.setData(allList, newDataDate);
            if (selectedPosition >= allList.size()) {
                selectedPosition = allList.size() - 1;
            }
            weekRecyclerView.scrollToPosition(selectedPosition);
            weekAdapter.setSelectedIndex(selectedPosition);
        }

        // The footer shows the date of the selected week, not of the week smooth-scrolled to.
        bottomTimeText.setText(weekAdapter.getDateString(selectedPosition));
    }

    /**
     * Marks the view blurred even for a null bitmap, then calls the listener in order:
     * onTopImageReady, then onBgBitmapReady.
     */
    public void setBlurView(Bitmap bitmap) {
        if (weightView != null) {
            blurred = true;
            weightView.setBlurView(bitmap);
        }
        if (customTopImageListener != null) {
            customTopImageListener.onTopImageReady();
            customTopImageListener.onBgBitmapReady(bitmap);
        }
    }

    /**
     * Told when the top background is in place and its blurred bitmap is ready (null without a
     * picture), so a share page can put the bitmap behind its card.
     */
    public interface OnCustomTopImageListener {
        void onTopImageReady();

        void onBgBitmapReady(Bitmap bitmap);
    }

    /**
     * A single listener; each setter replaces the one set before.
     */
    private OnCustomTopImageListener customTopImageListener;

    public void setOnCustomTopImageListener(OnCustomTopImageListener listener) {
        this.customTopImageListener = listener;
    }

    /** The blurred bitmap alone, when there is one. */
    public void setOnCustomTopImageListener(final kotlin.jvm.functions.Function1<? super Bitmap, kotlin.Unit> listener) {
        // Replaces any listener set through the other overload, since both fill the same field.
        setOnCustomTopImageListener(new OnCustomTopImageListener() {
            @Override
            public void onTopImageReady() {
            }

            @Override
            public void onBgBitmapReady(Bitmap bitmap) {
                if (bitmap != null) {
                    listener.invoke(bitmap);
                }
            }
        });
    }

    /**
     * The weight view's bottom part shows only when the chart is shown too, and is left as it is
     * when the circle is hidden. The divider shows only when the chart is shown alone, and keeps
     * its state when the chart is hidden.
     */
    public void setContentVisible(boolean showWeightCircle, boolean showChart) {
        weightCircleLayout.setVisibility(showWeightCircle ? View.VISIBLE : View.GONE);
        chartLayout.setVisibility(showChart ? VISIBLE : View.GONE);
        if (showWeightCircle) {
            if (showChart) {
                weightView.setBottomVisible(true);
            } else {
                weightView.setBottomVisible(false);
            }
        }

        if (showChart) {
            chartDivider.setVisibility(showWeightCircle ? View.GONE : VISIBLE);
        }
    }

}
