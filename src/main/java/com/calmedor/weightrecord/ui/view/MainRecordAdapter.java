/*
 * Feeds a RecyclerView of chart pages, one per entry of a SparseArray of RectBean whose keys are
 * times in seconds, and shows one empty page while there is no data. setData or refresh clears the
 * per-page animation record, picks the chart mode from the initial and target weights, then
 * rebinds. Each bind sizes the page from the screen width and hands its bean to a RecycleItemView.
 * Callers drive the animations: setSelectedIndex and setSelectedState decide which first bind
 * animates, while highlightItem and startChartAnimation reach the laid-out page view directly and
 * retry once after 200 ms.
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

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.RectBean;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.skin.HomePreviewView;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.util.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class MainRecordAdapter extends  RecyclerView.Adapter<MainRecordAdapter.MainItemViewHolder> {
    private int skinColor = 0;
    /**
     * Positions map to keys through keyAt, so pages follow the ascending key order SparseArray
     * keeps.
     */
    private SparseArray<RectBean> data;
    private int selectedIndex = 0;
    private Context context;
    private Boolean showValue = true;
    private Boolean showLabel = true;
    private Boolean animateFlag = true;
    private Date date;
    /**
     * Set while a delayed retry of startChartAnimation is queued, so further calls add no second
     * retry.
     */
    private boolean pending = false;
    private int highlightIndex = -1;
    /**
     * Position that highlightItem last animated; setData resets it to the last page, so a
     * highlight of that page is ignored.
     */
    private int scrollPosition;
    private float maxValue = 0;

    private

    View lastView;
    private int viewType = 0;
    private int chartMode = 0;
    /**
     * Maximum each page's chart reported after its last bind, keyed by position and fed back into
     * the bean on rebind so the page keeps its scale.
     */
    private SparseArray<Float> maxValues = new SparseArray<>();

    /**
     * Records which positions have been bound since the last setData or refresh; only a position
     * with no entry can get the entry animation.
     */
    private HashMap<Integer, Boolean> highlightMap = new HashMap<>();
    private boolean showEmoji = true;

    public MainRecordAdapter(Context context, int viewType) {
        this.context = context;
        this.viewType = viewType;
        this.skinColor = SkinManager.getInstance(context).getCurrentSkin().getSkinColor();
        data = new SparseArray<>();
    }


    public void resetColor() {
        this.skinColor = skinColor;
    }

    public void refresh(int val) {
        highlightMap.clear();

        Float initialWeight = UserAccountManager.getInstance().getInitialWeight();

        float target = AppPreferences.getTargetWeight();

        // Mode 3 only when a positive initial weight is known and the target lies above it, e.g.
        // initial 60 and target 65; target 55, or a missing or zero initial weight, gives mode 1.
        if (initialWeight != null && initialWeight > 0 && target > initialWeight) {
                chartMode = 3;
        } else {
            chartMode = 1;
        }

        notifyDataSetChanged();

    }

    public SparseArray<RectBean> getData() {
        return data;
    }

    /**
     * Turns a page key from seconds into milliseconds, with index -1 meaning the last page; key
     * 604800 gives 604800000. With no data, or a zero key, it falls back to
     * ViewUtil.getWeekNumByDate(new Date()) scaled the same way, so keyAt is never called on an
     * empty array.
     */
    public long getTimestamp(int index) {
        if (index == -1) {
            index = data.size() - 1;
        }
        long result = 0;
        if (data.size() == 0) {
            result = ViewUtil.getWeekNumByDate(new Date());
        } else {
            result = data.keyAt(index);
        }
        result = result * 1000L;
        if (result == 0) {
            result = ViewUtil.getWeekNumByDate(new Date()) * 1000L;
        }
        return result;
    }
    public int getWeekDiff(Date date) {
        int tgWeekNum = ViewUtil.getWeekNumByDate(date);
        long ts = getTimestamp(0);
        int diff = DateUtil.getDayDiff(new Date(ts), new Date(tgWeekNum * 1000L));
        // Integer division truncates, so 20 days apart gives 2 and 6 days gives 0; abs makes the
        // order of the two dates irrelevant.
        return Math.abs(diff / 7);
    }

    public Date getDateAt(int pos, int index) {
        long ts = getTimestamp(index);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ts);
        // pos counts from 1: pos 1 is the page's own day and pos 3 is two days later.
        c.add(Calendar.DATE, pos - 1);
        return c.getTime();
    }

    @Override
    public int getItemCount() {
        // An empty set still yields one page, so the list shows an empty chart instead of nothing.
        if (data.size() == 0) {
            return 1;
        } else {
            return data.size();
        }
    }

    public RectBean.MainRectItemData findDetail(int day, int index) {
        // An index at or past the size yields null rather than an exception.
        if (data == null || data.size() == 0 || data.size() <= index) return null;
        int key = data.keyAt(index);
        RectBean bean = data.get(key);
        SparseArray<RectBean.MainRectItemData> details = bean.getDetail();
        if (details == null || details.size() == 0) return null;
        for (int i = 0, len = details.size(); i < len; i++) {
            RectBean.MainRectItemData one = details.valueAt(i);
            if (one == null) continue;
            // Returns the first detail whose time falls on the given weekday index; later ones on
            // the same day are never looked at.
            int day1 = ViewUtil.getWeekdayIndex(one.getTime());
            if (day1 == day) return one;
        }
        return null;
    }

    public String getDateString(int index) {
        // Out-of-range indexes, including any index while the placeholder page is shown, yield an
        // empty string.
        if (index >= data.size() || index < 0) {
            return "";
        }
        int key = data.keyAt(index);
        return DateUtil.formatDateRange(key);
    }

    @Override
    public void onBindViewHolder(final MainItemViewHolder holder, final int index) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        String name = "onBindView:" + index;
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        if (viewType == 202) {

            width -=  HomePreviewView.basePadding * 2;
        }
        // Page width is the screen width less 64 dp, and less twice HomePreviewView.basePadding
        // for view type 202; 1080 px at density 3 gives 1080 − 192 = 888 px.
        width -= DensityUtils.dp2px(context, 64f);


        // Height keeps a fixed ratio to width: 888 px wide gives (int) 577.86 = 577 px.
        int height = (int) (width  * 0.6507463f);


        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
        holder.recordView.setShowEmoji(showEmoji);
        holder.recordView.setLayoutParams(params);
        // The one page shown while there is no data has no key: keyAt past the size throws from Android 10 on.
        if (data != null && index < data.size()) {
            int key = data.keyAt(index);
            RectBean bean = data.get(key);
            // A null bean leaves the holder sized but with no new chart data, and returns before
            // date is cleared.
            if (bean == null) {
                return;
            }
            boolean flag;
            // Animates only the first bind of the selected page since highlightMap was cleared,
            // and only while paging is settled; later rebinds of that page store false and stay
            // still.
            if (animateFlag && highlightMap.get(index) == null && index == selectedIndex) {
                flag = true;
            } else {
                flag = false;
            }
            highlightMap.put(index, flag);
            // Reapplying the stored maximum before setData keeps the chart's scale when the page
            // is rebound; the view's own maximum is saved afterwards for the next bind.
            Float maxFloat = maxValues.get(index);
            if (maxFloat != null) {
                bean.setMaxValue(maxFloat);
            }
            // Clears whatever the recycled holder showed for its previous page.
            holder.recordView.resetView();
            if (highlightIndex == index) {
                holder.recordView.setData(bean, showValue, Boolean.FALSE, false, date, index, chartMode, flag);
            } else {
                holder.recordView.setData(bean, showValue, Boolean.FALSE, false, date, index, chartMode, flag);
            }
            Float val2 = holder.recordView.getMaxValue();
            maxValues.put(index, val2);
        }
        // The date from setData reaches only the first page bound after it; every later bind gets
        // null.
        date = null;
    }


    @Override
    public MainItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's own size attributes are not applied;
        // onBindViewHolder sets explicit LayoutParams instead.
        lastView = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_main_item, null);
        return new MainItemViewHolder(lastView);
    }

    public void highlightItem(final LinearLayoutManager layoutManager, final int position) {
        if (layoutManager == null) return;

        // A position that was already animated is skipped.
        if (scrollPosition == position) return;

        View viewItem = layoutManager.findViewByPosition(position);
        if (viewItem == null) {
            // item not laid out yet, retry after a short delay
            UiManager.getInstance().postDelayed2(new Runnable() {
                @Override
                public void run() {
                    if (layoutManager == null) return;

                    View viewItem = layoutManager.findViewByPosition(position);
                    if (viewItem == null) return;
                    RecycleItemView rivItem = viewItem.findViewById(R.id.bottom);
                    if (rivItem == null) return;
                    rivItem.playExitAnimation(true);
                    // scrollPosition changes only once an exit animation actually played, so a
                    // failed attempt can be retried by calling again.
                    scrollPosition = position;
                }
            }, 200);
            return;
        }
        RecycleItemView rivItem = viewItem.findViewById(R.id.bottom);

        if (rivItem == null) return;
        rivItem.playExitAnimation(true);
        scrollPosition = position;

    }

    public void setData(SparseArray<RectBean> myDataset, Date date) {
        this.data = myDataset;
        this.date = date;
        // A new data set re-enables the entry animation and forgets which pages have animated.
        this.animateFlag = true;
        highlightMap.clear();

        Float initialWeight = UserAccountManager.getInstance().getInitialWeight();

        float target = AppPreferences.getTargetWeight();

        if (initialWeight != null && initialWeight > 0 && target > initialWeight) {
            chartMode = 3;
        } else {
            chartMode = 1;
        }

        notifyDataSetChanged();
        // Runs after notifyDataSetChanged so getItemCount sees the new data; an empty set gives 0.
        this.scrollPosition = getItemCount() - 1;
    }


    /**
     * While the pages scroll no page is selected, so a bind then plays no entry animation; once a
     * page settles, its next first bind animates again.
     */
    public void setSelectedState(boolean selected) {
        this.animateFlag = selected;
    }

    /**
     * Plays the entry animation of the page on screen. If that page is not laid out yet, it tries
     * once more after 200 ms.
     */
    public void startChartAnimation(final LinearLayoutManager layoutManager) {
        if (layoutManager == null) return;
        // Prefers the page fully on screen; mid-scroll, when none is, it falls back to the first
        // partly visible one.
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = layoutManager.findFirstVisibleItemPosition();
        }
        final int shown = position;
        View viewItem = layoutManager.findViewByPosition(shown);
        if (viewItem == null) {
            if (pending) return;
            pending = true;
            UiManager.getInstance().postDelayed2(new Runnable() {
                @Override
                public void run() {
                    // Cleared before the lookup, so a retry that again finds nothing still lets
                    // the next call schedule another.
                    pending = false;
                    View item = layoutManager.findViewByPosition(shown);
                    RecycleItemView rivItem = item == null ? null : (RecycleItemView) item.findViewById(R.id.bottom);
                    if (rivItem != null) {
                        rivItem.playEnterAnimation(0);
                    }
                }
            }, 200);
            return;
        }
        RecycleItemView rivItem = viewItem.findViewById(R.id.bottom);
        if (rivItem != null) {
            rivItem.playEnterAnimation(0);
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setShowLabel(Boolean showLabel) {
        this.showLabel = showLabel;
    }

    public void setShowEmoji(boolean showEmoji) {
        // Rebinds every page only when the value actually changes.
        if (this.showEmoji == showEmoji)return;
        this.showEmoji = showEmoji;
        this.notifyDataSetChanged();
    }

    public void setShowValue(Boolean showValue) {
        this.showValue = showValue;
    }


    public static class MainItemViewHolder extends RecyclerView.ViewHolder {

        public RecycleItemView recordView;

        public MainItemViewHolder(View v) {
            super(v);
            recordView = v.findViewById(R.id.bottom);
        }
    }

}
