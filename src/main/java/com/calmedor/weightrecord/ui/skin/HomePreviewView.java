/*
 * Renders an inert copy of the home screen so a skin can be previewed on it: the layout is
 * inflated once, the card list is rebuilt from SignCardManager, and weight charts are loaded off
 * the main thread and grouped into weekly buckets. Each day in those buckets gets an emoji that
 * compares its weight with the day before. refresh() runs these steps in order: cards first, then
 * the asynchronous chart load, then the synchronous update of the weight holder and the header.
 * applySkin() pushes skin colours into the same holders and adapter. A drop-shadow bitmap is
 * regenerated as the background whenever the size changes, and every touch is swallowed.
 */
package com.calmedor.weightrecord.ui.skin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.calmedor.weightrecord.common.SignedImageUrl;
import com.calmedor.weightrecord.common.transform.EdgeTransformation;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.RectBean;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDb;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.repository.TargetDaysCalculator;
import com.calmedor.weightrecord.ui.adapter.SignCardAdapter;
import com.calmedor.weightrecord.ui.adapter.holder.MainSkinWeightInfoHolder;
import com.calmedor.weightrecord.ui.adapter.holder.SignTitleHolder;
import com.calmedor.weightrecord.ui.main.MainTabLayout;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.ui.view.ImageDraweeView;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;


/**
 * Shows a home like preview for skins.
 */
public class HomePreviewView extends RelativeLayout {

    /**
     * Set by each constructor before initView runs, because initView inflates the layout with it.
     */
    private Context context;
    private View contentView;
    AppCompatImageView avatarView, mallIcon;
    ImageDraweeView settingButton;
    RecyclerView recyclerView;
    SignCardAdapter cardAdapter;
    private MainSkinWeightInfoHolder weightInfoHolder;
    private SignTitleHolder titleHolder;
    public GPUImageView gpuImageView;
    /**
     * Replaced on every rebuildCards call and scanned by findFirstContentIndex, so it must be
     * filled before that scan.
     */
    private List<SignCardItem> cardItems = new ArrayList<>();
    /**
     * These three items keep one instance each, given its type code in initView; rebuildCards
     * reinserts the same weightItem and signTitleItem objects on every rebuild.
     */
    SignCardItem topItem = new SignCardItem();
    SignCardItem weightItem = new SignCardItem();
    SignCardItem signTitleItem = new SignCardItem();

    /**
     * 12dp resolved once from the application context; used as the inset of the shadow rectangle
     * and as the shadow blur radius.
     */
    public static final int basePadding = DensityUtils.dp2px(MainApplication.mContext, 12);

    private Paint shadowPaint;
    private int shadowColor = 0x30000000;
    /**
     * The 6dp vertical shadow shift; initView subtracts it from the top padding and adds it to the
     * bottom, so the content sits above the downward shadow.
     */
    private int shadowOffset = DensityUtils.dp2px(getContext(), 6);
    MainTabLayout tabLayout;

    public HomePreviewView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public HomePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public HomePreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    /**
     * Draws one rectangle inset by basePadding on the left and right and raised by shadowOffset,
     * with the shadow layer pushed dy down. For example, with w=300, h=500, basePadding=36 and
     * shadowOffset=18 the rectangle is (36, 18, 264, 446).
     */
    private Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float shadowRadius,
                                      float dx, float dy, int shadowColor, int fillColor) {

        // A new bitmap the full size of the view is allocated on every call.
        Bitmap output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        RectF shadowRect = new RectF(
                basePadding,
                basePadding - shadowOffset,
                shadowWidth - basePadding,
                shadowHeight - basePadding - shadowOffset);

        // This reuses the shared shadowPaint, so its colour and shadow layer stay at whatever this
        // call last set.
        shadowPaint.setColor(fillColor);

        // isInEditMode is true only in the IDE layout editor, where the shadow layer is skipped
        // here.
        if (!isInEditMode()) {
            shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        }

        canvas.drawRect(shadowRect, shadowPaint);

        return output;
    }

    private void initView() {
        setWillNotDraw(false);
        // Example at 3x density: basePadding=36 and shadowOffset=18 give padding (36, 18, 36, 54).
        setPadding(basePadding, basePadding - shadowOffset, basePadding, basePadding + shadowOffset);

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setShadowLayer(basePadding, 0, shadowOffset, shadowColor);
        shadowPaint.setColor(0x00000000);

        // Inflated without attaching so that addView adds it explicitly as the single child of
        // this layout.
        contentView = LayoutInflater.from(context).inflate(R.layout.home_preview_layout, this, false);
        addView(contentView);
        avatarView = contentView.findViewById(R.id.avatar_iv);
        mallIcon = contentView.findViewById(R.id.mall_iv);
        settingButton = contentView.findViewById(R.id.title_setting_btn);

        recyclerView = contentView.findViewById(R.id.list_rv);
        // The adapter starts with an empty list; rebuildCards later supplies its data.
        cardAdapter = new SignCardAdapter(new ArrayList<>(), getContext(), recyclerView, 1004);
        LinearLayoutManager mLl = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLl);
        recyclerView.setAdapter(cardAdapter);

        tabLayout = contentView.findViewById(R.id.main_tab_layout);

        // The holders come straight from createViewHolder rather than from list binding, so these
        // instances are the ones that refresh and applySkin update directly.
        weightInfoHolder = (MainSkinWeightInfoHolder) cardAdapter.createViewHolder(recyclerView, 202);
        titleHolder = (SignTitleHolder) cardAdapter.createViewHolder(recyclerView, 103);
        // The theme background image and the GPUImageView inside the weight card are hidden in the
        // preview.
        weightInfoHolder.mThemeBgImg.setVisibility(INVISIBLE);
        gpuImageView = weightInfoHolder.itemView.findViewById(R.id.gpuimageview);
        gpuImageView.setVisibility(INVISIBLE);
        topItem.setItemType(101);
        weightItem.setItemType(202);
        signTitleItem.setItemType(103);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change builds a fresh background bitmap at the new dimensions.
        updateBackground(w, h);
    }

    public void updateBackground(int w, int h) {
        // Bitmap.createBitmap rejects zero or negative sizes, so the first layout pass at 0×0 is
        // skipped.
        if (w > 0 && h > 0) {
            Bitmap bg = createShadowBitmap(w, h, basePadding, 0, shadowOffset, shadowColor, 0x00000000);
            BitmapDrawable drawable = new BitmapDrawable(bg);
            // setBackground exists only from API 16 (JELLY_BEAN); older releases need the
            // deprecated setter.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                setBackgroundDrawable(drawable);
            } else {
                setBackground(drawable);
            }
        }
    }

    /**
     * Intercept user clicks.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true without calling super means no child ever receives a touch, so the
        // preview cannot be clicked or scrolled.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes any event that reaches this view directly as well.
        return true;
    }

    /**
     * 重新组装预览卡片列表
     */
    public void rebuildCards() {
        if (recyclerView == null) {
            return;
        }

        if (getContext() == null){
            return;
        }
        // The latest day's items are copied into a new list, so the inserts below never alter the
        // manager's own list.
        List<SignCardItem> tempList = SignCardManager.getInstance(getContext()).getLatestDayItems(false);
        cardItems = new ArrayList<>();
        if (cardItems != null && tempList != null) {
            cardItems.addAll(tempList);
        }
        // While the manager is refreshing, the method returns after copying, and the adapter keeps
        // showing its previous cards.
        if (SignCardManager.getInstance(getContext()).isRefreshing()) {
            return;
        }
        // The loop walks backwards so that removing an item never shifts an index that has not
        // been visited yet; only items of type 101 or 102 survive.
        for (int index = cardAdapter.getItemCount() - 1; index >= 0; index--) {
            if (cardAdapter.getItem(index).getItemType() != 101 &&
                    cardAdapter.getItem(index).getItemType() != 102) {
                cardAdapter.remove(index);
            }
        }


        if (cardItems == null) {
            cardItems = new ArrayList<>();
        }
        // Example: items of types [101, 205, …] give firstCardIndex=1.
        int firstCardIndex = findFirstContentIndex(0);
        int recordTime = 0;
        // When a content card exists, its record time goes to the title holder and the title item
        // is put at the head. Example: [A] becomes [title, A], then [104, title, A] if the user
        // height is unset, and finally [weight, 104, title, A].
        if (cardItems.size() > firstCardIndex) {
            recordTime = (int) cardItems.get(firstCardIndex).getRecordTime();
            titleHolder.setRecordTime(recordTime);
            cardItems.add(0, signTitleItem);
        }
        if (UserAccountManager.getInstance().getUserHeight() <= 0) {
            SignCardItem item = new SignCardItem();
            item.setItemType(104);
            cardItems.add(0, item);
        }
        cardItems.add(0, weightItem);
        // A positive index means non-content items came before the first content card, so a
        // type-110 item carrying the same record time is appended; recordTime stays 0 if no card
        // was found.
        if (firstCardIndex > 0) {
            SignCardItem item = new SignCardItem();
            item.setItemType(110);
            item.setRecordTime(recordTime);
            cardItems.add(item);
        }
        // At most five cards are shown, handed over as a subList view of cardItems.
        if (cardItems.size() > 5) {
            cardAdapter.setNewData(cardItems.subList(0, 5));
        } else {
            cardAdapter.setNewData(cardItems);
        }


        if (cardItems.size() > 5) {
            cardAdapter.setNewData(cardItems.subList(0, 5));
        } else {
            cardAdapter.setNewData(cardItems);
        }
        // Forces a full rebind of the visible cards.
        cardAdapter.notifyDataSetChanged();
    }


    /**
     * 查找第一个卡片内容索引
     */
    public int findFirstContentIndex(int start) {
        // Start is clamped into [0, size-1]. The method returns the first index whose type is
        // outside the excluded set, size-1 if none qualifies, and 0 for an empty list. Example:
        // types [101, 104, 205] with start 0 return 2.
        if (start < 0) {
            start = 0;
        }
        if (cardItems.size() == 0) {
            return 0;
        }
        if (start >= cardItems.size()) {
            start = cardItems.size() - 1;
        }
        for (int i = start; i < cardItems.size(); i++) {
            SignCardItem item = cardItems.get(i);
            if (item.getItemType() != 102 &&
                    item.getItemType() != 101 &&
                    item.getItemType() != 104 &&
                    item.getItemType() != 108 &&
                    item.getItemType() != 106 &&
                    item.getItemType() != 107 &&
                    item.getItemType() != 103) {
                return i;
            }
        }
        return cardItems.size() - 1;
    }

    /**
     * 重新加载需要显示的卡片
     */
    public void refresh() {
        // rebuildCards runs first, and loadWeightData only starts a background query whose result
        // arrives later on the main thread. Today's and the latest chart are therefore applied
        // before the weekly data.
        rebuildCards();
        this.loadWeightData();
        WeightChart weightChart = WeightDb.getInstance(getContext()).getTodayChart();
        WeightChart lastChart = WeightDb.getInstance(getContext()).getLatestChart();
        if (this.weightInfoHolder != null) {
            weightInfoHolder.setWeightData(weightChart, lastChart, false);
            weightInfoHolder.updateTargetProgress();
            // The initial weight is passed as text; a null or non-positive value passes null.
            Float initWeight = UserAccountManager.getInstance().getInitialWeight();
            if (initWeight != null && initWeight > 0) {
                weightInfoHolder.updateLastContrast(initWeight + "");
            } else {
                weightInfoHolder.updateLastContrast(null);
            }
        }
        setIsOrNotShowHead(UserAccountManager.getInstance().isLogin());
    }

    public void loadWeightData() {
        TargetDaysCalculator targetDaysCalculator = new TargetDaysCalculator();
        // The query runs on the io scheduler and its result is delivered on the main thread,
        // because the holder changes views; onError does nothing, so a failure leaves the holder's
        // weekly data untouched.
        targetDaysCalculator.queryAllCharts()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<List<WeightChart>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<WeightChart> weightCharts) {
                SparseArray<RectBean> weekBeans = buildWeekBeans(weightCharts);
                if (weightInfoHolder != null) {
                    weightInfoHolder.initWeekData(weekBeans);
                    weightInfoHolder.setWeightCharts(weightCharts);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 根据图表数据构建 周起始时间戳 - 每天数据 的键值对
     */
    private SparseArray<RectBean> buildWeekBeans(List<WeightChart> weightCharts) {
        // Buckets are keyed by the unix second at which each week starts, and each bucket holds
        // its days keyed by dateNum.
        if (weightCharts == null) {
            return new SparseArray<>();
        }
        SparseArray<RectBean> tempWeekBeanArray = new SparseArray<>();
        // The range starts with the week 14 days before today's start. It reaches further back
        // only when the first chart in the list is older than that, since no other chart is
        // checked.
        int startStamp = DateUtil.minusDaysUnix(14, DateUtil.getDayStartUnix(System.currentTimeMillis()));
        int weekAsStartUint = ViewUtil.getWeekNumByDate(new Date(startStamp * 1000L));
        if (weightCharts.size() > 0) {
            WeightChart firstData = weightCharts.get(0);
            if (DateUtil.getDayStartUnix(firstData.getTime().getTime()) < startStamp) {
                weekAsStartUint = ViewUtil.getWeekNumByDate(firstData.getTime());
            }
        }
        int endUnit = ViewUtil.getWeekNumByDate(new Date());

        // An empty bucket is created for every week from the start week through the current one,
        // stepping 7 days in unix seconds.
        for (int i = weekAsStartUint; i <= endUnit; i = DateUtil.plusDaysUnix(7, i)) {
            RectBean weightRect = new RectBean();
            weightRect.setDateUnix(i);
            tempWeekBeanArray.put(i, weightRect);
        }

        // Monday is set as the first day, so setting DAY_OF_WEEK to MONDAY snaps back to the start
        // of that week. The integer division by 1000 drops the milliseconds that were not cleared,
        // so the key matches the prefilled bucket.
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        int weightChartSize = weightCharts.size();
        for (int i = 0; i < weightChartSize; i++) {
            WeightChart weightChart = weightCharts.get(i);
            calendar.setTime(weightChart.getTime());
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            int currentWeekStartTime = (int) (calendar.getTimeInMillis() / 1000L);
            RectBean tempWeightRect = tempWeekBeanArray.get(currentWeekStartTime);
            // A week outside the prefilled range still gets its own bucket here.
            if (tempWeightRect == null) {
                tempWeightRect = new RectBean();
            }

            SparseArray<RectBean.MainRectItemData> weightRectItemDataArray = tempWeightRect.getDetail();
            if (weightRectItemDataArray == null) {
                weightRectItemDataArray = new SparseArray<>();
            }
            int dateNum = weightChart.getDateNum();
            // Charts that share a dateNum merge into one day item. currentWeight comes from the
            // first such chart, and every chart is added through addWeight.
            RectBean.MainRectItemData rectItemData = weightRectItemDataArray.get(dateNum);
            if (rectItemData == null) {
                rectItemData = new RectBean.MainRectItemData();
                rectItemData.setCurrentWeight(weightChart.getWeight());
                rectItemData.setDateNum(weightChart.getDateNum());
            }
            rectItemData.setTime(weightChart.getTime());
            rectItemData.addWeight(weightChart);

            weightRectItemDataArray.put(dateNum, rectItemData);
            tempWeightRect.setDetail(weightRectItemDataArray);
            tempWeekBeanArray.put(currentWeekStartTime, tempWeightRect);
        }
        // 计算每天的 emoji 信息
        assignEmojis(tempWeekBeanArray);
        return tempWeekBeanArray;
    }


    /**
     * 计算每天的体重变化
     */
    public void assignEmojis(SparseArray<RectBean> tempWeekBeanArray) {
        // SparseArray keeps its keys in ascending order, so walking indices backwards visits
        // weeks, and the days within each week, from newest to oldest.
        if (tempWeekBeanArray == null) {
            return;
        }
        int size = tempWeekBeanArray.size();
        Float initWeight = UserAccountManager.getInstance().getInitialWeight();
        float targetWeight = AppPreferences.getTargetWeight();
        int targetType = 1;
        // Type 3 is used when the target is above a positive initial weight; otherwise the type is
        // 1.
        if (initWeight != null && initWeight > 0 && targetWeight > initWeight) {
            targetType = 3;
        }
        // 从最后一组开始反向计算
        RectBean.MainRectItemData preData = null;
        RectBean.MainRectItemData currentData = null;
        for (int i = size - 1; i >= 0; i--) {
            RectBean weightRect = tempWeekBeanArray.valueAt(i);
            if (weightRect == null) {
                //this item is blank
                continue;
            }
            SparseArray<RectBean.MainRectItemData> detailArray = weightRect.getDetail();
            if (detailArray != null && detailArray.size() > 0) {
                int detailArraySize = detailArray.size();
                for (int j = detailArraySize - 1; j >= 0; j--) {
                    // This looks up the entry by its own dateNum, so it yields the same day item
                    // as valueAt(j).
                    currentData = detailArray.get(detailArray.valueAt(j).getDateNum());
                    if (currentData == null) {
                        continue;
                    } else {
                        //找到非空的data
                        //刚开始preData == null，所以在第一次找到非空的data时，不满足条件
                        if (preData != null) {
                            // preData is the later day and currentData the earlier one, so each
                            // day's emoji compares it with the day before. Example: earlier 60.0,
                            // later 59.5 with type 1 gives 2.
                            preData.setTargetType(targetType);
                            if (targetType == 1) {
                                int weightCompareResult = compareWeight(currentData.getMinWeight(), preData.getMinWeight(), targetType);
                                preData.setEmoji(weightCompareResult);
                            } else {
                                int weightCompareResult = compareWeight(currentData.getMinWeight(), preData.getMinWeight(), targetType);
                                preData.setEmoji(weightCompareResult);
                            }
                        }
                        //保存当前数据，供下一次比较使用
                        preData = currentData;
                    }
                }
            }
        }
        // After the loop, currentData holds the oldest visited day; compareWeight(0, 0) gives 0,
        // so that day shows no change.
        if (currentData != null) {
            currentData.setEmoji(compareWeight(0, 0, targetType));
        }
    }

    /**
     * Returns 0 when either weight is 0, when the weights are equal, or for any type other than 1
     * or 3. For type 1, a later weight above the earlier gives 1 and one below gives 2; type 3
     * swaps the two.
     */
    private int compareWeight(float beforeChart, float currentChart, int userTargetType) {
        int res = 0;
        if (beforeChart == 0 || currentChart == 0) {
            return res;
        }
        if (userTargetType == 1) {
            if (currentChart > beforeChart) {
                res = 1;
            } else if (currentChart < beforeChart) {
                res = 2;
            }
        } else if (userTargetType == 3) {
            //增重目标
            if (currentChart < beforeChart) {
                res = 1;
            } else if (currentChart > beforeChart) {
                res = 2;
            }
        }
        return res;
    }


    public void applySkin(SkinBean skinBean) {
        // 体重信息卡
        if (weightInfoHolder != null) {
            // The weight card, the title bar icons, the title holder and the adapter's cards all
            // take the skin colour; the adapter is given source value 2.
            weightInfoHolder.onSkinChanged(skinBean);
        }
        mallIcon.setColorFilter(skinBean.getSkinColor());
        settingButton.setColorFilter(skinBean.getSkinColor());

        if (titleHolder != null) {
            titleHolder.setSkinColor(skinBean.getSkinColor());
        }

        cardAdapter.setSkinFrom(skinBean, 2);
        tabLayout.applySkinTheme();
    }

    /**
     * 是否显示头像
     *
     * @param isLogin boolean
     */
    private void setIsOrNotShowHead(boolean isLogin) {
        // Logged in with a social avatar: the avatar is loaded through Glide with a 2dp
        // EdgeTransformation and the settings button is hidden. Otherwise, or when logged out, the
        // settings button shows the default profile icon instead.
        if (isLogin) {
            UserBaseModel model = UserAccountManager.getInstance().getCurrentUser();
            settingButton.setVisibility(View.GONE);
            avatarView.setVisibility(View.VISIBLE);
            if (StringUtils.isNotNullOrEmpty(model.getSocialAvatar())) {
                RequestBuilder requestBuilder = (RequestBuilder) com.bumptech.glide.Glide.with(getContext()).load(new SignedImageUrl(model.getSocialAvatar()))
                        .transform(new EdgeTransformation(DensityUtils.dp2px(getContext(), 2)));
                requestBuilder.into(avatarView);
                settingButton.setVisibility(View.GONE);
            } else {
                settingButton.setVisibility(View.VISIBLE);
                avatarView.setVisibility(View.GONE);
                settingButton.setImageResource(R.drawable.ic_main_left_me);
            }
        } else {
            settingButton.setVisibility(View.VISIBLE);
            avatarView.setVisibility(View.GONE);
            settingButton.setImageResource(R.drawable.ic_main_left_me);
        }
    }

    /**
     * 刷新卡片
     */
    public void refreshCards() {
        // Delegates to the adapter's weight-info refresh, and does nothing before the adapter
        // exists.
        if (cardAdapter != null) {
            cardAdapter.refreshWeightInfo();
        }
    }
}
