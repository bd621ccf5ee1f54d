/*
 * Feeds a RecyclerView with one chart page per key of rectBeans, a SparseArray whose keys are
 * multiplied by 1000 to get milliseconds, so they hold week start times in seconds. Each bind
 * sizes the page's RecycleItemView from the screen width and hands it the week's RectBean along
 * with trend, tip, emoji, body-status and highlight flags. Per-position state lives in two maps:
 * maxValues fixes each page's maximum once it is computed, and bindFlags lets the highlight fire
 * only on the first bind. setData and refreshModes reset the bind history, recompute
 * bodyStatusType from the target and latest weights and rebind everything. The helper methods turn
 * page positions and weekday numbers into dates, offsets and per-day records.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.SettingDao;
import com.calmedor.weightrecord.db.RectBean;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.skin.HomePreviewView;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.util.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class MainItemAdapter extends RecyclerView.Adapter<MainItemAdapter.MainItemViewHolder> {

    private int skinColor = 0;
    private int highlightPosition = 0;
    private SparseArray<RectBean> rectBeans;
    private Boolean showTrend = true;
    private Boolean showTip = true;
    private Boolean firstBind = true;
    private Date dataDate;
    private boolean animating = false;
    /**
     * Only a bound position equal to this passes the animating flag to setData; every other
     * position gets false.
     */
    private int focusPosition = -1;
    private Context context;
    private View itemView;
    private int lastPosition;
    private float maxValue = 0;
    private int pageType = 0;
    // 身体状况的显示类型：超过目标体重为 3，否则为 1
    private int bodyStatusType = 0;
    /**
     * Holds the maximum reported by each page after its first bind, fed back into the RectBean on
     * later binds so a page keeps its scale when recycled and rebound.
     */
    private SparseArray<Float> maxValues = new SparseArray<>();
    /**
     * A missing entry means the position has not been bound since the last setData or
     * refreshModes; an entry is stored whether or not it was highlighted.
     */
    private HashMap<Integer, Boolean> bindFlags = new HashMap<>();
    private boolean showEmoji = true;

    @Override
    public MainItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_item, null);
        MainItemViewHolder vh = new MainItemViewHolder(v);
        itemView = v;

        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(MainItemViewHolder holder, final int position) {
        String date = "onBindView:" + position;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) (context.getSystemService(Context.WINDOW_SERVICE));
        wm.getDefaultDisplay().getMetrics(dm);
        // Example: a 1080 px wide screen at density 3 gives 1080 − 96 (32 dp) = 984 px wide and
        // about 576 px high (984 × 0.5857143). Page type 202 first subtracts basePadding from both
        // sides.
        int itemWidth = dm.widthPixels;

        if (pageType == 202) {
            itemWidth -= HomePreviewView.basePadding * 2;
        }

        itemWidth -= ViewUtil.dpToPx(32.0f);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(itemWidth, (int) (itemWidth * 0.5857143f));
        holder.bottomView.setShowEmoji(showEmoji);

        holder.bottomView.setLayoutParams(params);
        // When data is empty, getItemCount still reports one item; that placeholder is sized here
        // but given no data.
        if (rectBeans != null && position < rectBeans.size()) {
            int time = rectBeans.keyAt(position);
            RectBean rectBean = rectBeans.get(time);
            if (rectBean == null) {
                return;
            }

            // 首次进入页面时高亮的位置
            boolean firstHighlight = firstBind && bindFlags.get(position) == null && position == highlightPosition;
            bindFlags.put(position, firstHighlight);
            // 这边增加最大值记忆，位置内最大值只计算一次
            Float savedValue = maxValues.get(position);
            // Applied before setData so the page reuses the maximum computed on its first bind
            // instead of deriving a new one.
            if (savedValue != null) {
                rectBean.setMaxValue(savedValue);
            }
            // Holders are recycled, so the previous page's drawing state is cleared before new
            // data is set.
            holder.bottomView.resetView();
            if (focusPosition == position) {
                holder.bottomView.setData(rectBean, showTrend, showTip, animating, dataDate, position, bodyStatusType, firstHighlight);
            } else {
                holder.bottomView.setData(rectBean, showTrend, showTip, false, dataDate, position, bodyStatusType, firstHighlight);
            }

            // 存取最大值
            Float value = holder.bottomView.getMaxValue();
            maxValues.put(position, value);
        }

        // The date from setData reaches only the first page bound after it; later binds receive
        // null.
        dataDate = null;
    }

    public void resetSkinColor() {
        skinColor = skinColor;
    }

    public void setShowEmoji(boolean mShowEmoji) {
        // Skipping an unchanged value avoids a full rebind of every page.
        if (showEmoji == mShowEmoji) {
            return;
        }
        showEmoji = mShowEmoji;
        notifyDataSetChanged();
    }

    public void refreshModes(int viewType) {
        bindFlags.clear();
        Float targetWeight = UserAccountManager.getInstance().getTargetWeight();
        float latestWeight = SettingDao.getLatestWeight();
        // Example: target 60 and latest 62 gives 3; a null or zero target, or a latest weight at
        // or below the target, gives 1.
        bodyStatusType = targetWeight != null && targetWeight > 0.0f && latestWeight > targetWeight ? 3 : 1;
        notifyDataSetChanged();
    }

    public SparseArray<RectBean> getRectBeans() {
        return rectBeans;
    }

    /**
     * 根据传入位置获取该页的起始时间（毫秒）
     *
     * @param position 容器坐标，-1 表示最后一页
     * @return 起始时间戳，无数据时为当前日期对应的时间
     */
    public long getTimeMillisAt(int position) {
        // Position −1 means the last page. When the array is empty, the computed index is never
        // used because the empty branch takes over.
        int pos = position;
        if (pos == -1) {
            pos = rectBeans.size() - 1;
        }
        long startTime = 0;
        if (rectBeans.size() == 0) {
            int weekNumByDate = ViewUtil.getWeekNumByDate(new Date());
            startTime = weekNumByDate * 1000L;
        } else {
            int weekNumByDate = rectBeans.keyAt(pos);
            startTime = weekNumByDate * 1000L;
        }
        // A zero key also falls back to the current date's week start.
        if (startTime == 0) {
            startTime = ViewUtil.getWeekNumByDate(new Date()) * 1000L;
        }
        return startTime;
    }

    /**
     * 根据传入日期，和起始週号判断是第几页
     *
     * @param date 日期
     * @return 页码（从 0 开始）
     */
    public int getWeekOffset(Date date) {
        // Counts the days from the first page's start to the start of the given date's week and
        // divides by 7; 14 days apart gives page 2. abs drops the direction.
        int newWeekNumByDate = ViewUtil.getWeekNumByDate(date);
        long startTime = getTimeMillisAt(0);
        int dayDiff = DateUtil.getDayDiff(new Date(startTime), new Date(newWeekNumByDate * 1000L));

        return Math.abs(dayDiff / 7);
    }

    /**
     * 获取每个点指向的日期
     */
    public Date getDateAt(int page, int position) {
        // Page 1 returns the week start itself and page 7 returns the start plus 6 days; Calendar
        // rolls over month and year ends.
        long timeMillis = getTimeMillisAt(position);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.add(Calendar.DATE, page - 1);
        return calendar.getTime();
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Never returns zero, so an empty dataset still shows one placeholder page.
        return rectBeans.size() == 0 ? 1 : rectBeans.size();
    }

    /**
     * 查找该页中某一天的数据
     *
     * @param page     星期中的第几天
     * @param position 容器坐标
     */
    public RectBean.MainRectItemData findDetailByDay(int page, int position) {
        // Scans the week's detail records in ascending key order and returns the first whose
        // weekday equals page; it returns null when the position is out of range, the detail is
        // empty or no day matches.
        if (rectBeans == null || rectBeans.size() == 0 || rectBeans.size() <= position) {
            return null;
        }

        int week = rectBeans.keyAt(position);

        RectBean rectBean = rectBeans.get(week);
        SparseArray<RectBean.MainRectItemData> detail = rectBean.getDetail();

        if (detail == null || detail.size() == 0) {
            return null;
        }
        int size = detail.size();
        for (int i = 0; i < size; i++) {
            RectBean.MainRectItemData mainRectItemData = detail.valueAt(i);
            if (mainRectItemData == null) {
                continue;
            }
            if (ViewUtil.getDayOfWeek(mainRectItemData.getTime()) == page) {
                return mainRectItemData;
            }
        }

        return null;
    }

    public String getDateText(int position) {
        // Out-of-range positions, including the empty placeholder page, get an empty label.
        if (position >= rectBeans.size() || position < 0) {
            return "";
        }
        return DateUtil.formatDateRange(rectBeans.keyAt(position));
    }

    // Provide a reference to the views for each data item
    public static class MainItemViewHolder extends RecyclerView.ViewHolder {
        public RecycleItemView bottomView;

        public MainItemViewHolder(View v) {
            super(v);
            bottomView = v.findViewById(R.id.bottom);
        }
    }

    public MainItemAdapter(Context context, int type) {
        this.context = context;
        pageType = type;

        skinColor = SkinManager.getInstance(context).getCurrentSkin().getSkinColor();
        rectBeans = new SparseArray<>();
    }

    /**
     * Skips the position already recorded. If its view is not laid out yet, it retries once after
     * 200 ms. lastPosition changes only when the exit animation actually plays, so a failed retry
     * lets a later call try again.
     */
    public void highlightItem(LinearLayoutManager layoutManager, int position) {
        if (layoutManager == null) {
            return;
        }
        if (lastPosition == position) {
            return;
        }
        View view = layoutManager.findViewByPosition(position);
        if (view == null) {
            // 视图尚未布局，稍后再试
            UiManager.getInstance().postDelayed2(new Runnable() {
                @Override
                public void run() {
                    LinearLayoutManager manager = layoutManager;
                    if (manager == null) {
                        return;
                    }
                    View view = manager.findViewByPosition(position);
                    if (view == null) {
                        return;
                    }

                    RecycleItemView bottomView = view.findViewById(R.id.bottom);
                    if (bottomView == null) {
                        return;
                    }
                    bottomView.playExitAnimation(true);
                    lastPosition = position;
                }
            }, 200L);
        } else {
            RecycleItemView bottomView = view.findViewById(R.id.bottom);
            if (bottomView == null) {
                return;
            }
            bottomView.playExitAnimation(true);
            lastPosition = position;
        }
    }

    public void setData(SparseArray<RectBean> myDataset, Date date) {
        // The caller's array is stored as given, so later changes to it show up here on the next
        // bind.
        rectBeans = myDataset;
        dataDate = date;
        firstBind = true;
        bindFlags.clear();
        // 设置身体状况的显示类型
        Float targetWeight = UserAccountManager.getInstance().getTargetWeight();
        float latestWeight = SettingDao.getLatestWeight();
        bodyStatusType = targetWeight != null && targetWeight > 0.0f && latestWeight > targetWeight ? 3 : 1;
        notifyDataSetChanged();
        // 默认高亮最后一页
        lastPosition = getItemCount() - 1;
    }

    public void setShowTrend(Boolean showTrend) {
        // Does not notify, so the new value applies from the next bind.
        this.showTrend = showTrend;
    }


    public void setHighlightPosition(int position) {
        highlightPosition = position;
    }

    public void setShowTip(Boolean showTip) {
        this.showTip = showTip;
    }

}
