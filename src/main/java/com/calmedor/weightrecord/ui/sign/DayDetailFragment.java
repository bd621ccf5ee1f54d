/*
 * Shows one day's check-in records in one of three modes held in curType: a card list (1), a
 * plain-text share summary (3), or, for any other value, a list grouped by category. onCreateView
 * finds the views, then initData reads the position, dateTime and curType arguments and calls
 * refreshData, which toggles visibility and calls loadData. loadData fetches the day's items from
 * SignCardManager, builds an adapter or the share text, shows or hides the empty layout and
 * reports the item count to the listener. The fragment is registered with EventBus from onCreate
 * to onDestroy, so an ItemTypeEvent reloads the day and fires onDataChange; setTabIndex and
 * setEditable also reload.
 */
package com.calmedor.weightrecord.ui.sign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.component.EnumDateFormatter;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.adapter.DayDetailAdapter;
import com.calmedor.weightrecord.ui.adapter.SignCardAdapter;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.sign.calender.AbstractBaseFragment;
import com.calmedor.weightrecord.ui.sign.daydetail.DayDetailCallback;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.SignCardFormatter;
import com.calmedor.weightrecord.util.StringUtils;
import com.fenvatia.library.util.NumberUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DayDetailFragment extends AbstractBaseFragment implements DayDetailCallback {

    /**
     * Holds whichever adapter the last loadData built; it is set to null in text mode (curType 3).
     */
    private BaseMultiItemQuickAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Day timestamp from the arguments, treated as seconds: buildShareText multiplies it by 1000,
     * and it is cast to int for getDayItems and getTabIndex.
     */
    private long dateTime;
    private int curType;
    private LinearLayout textLayout;
    private NestedScrollView textScrollView;
    private AppCompatTextView shareText;
    private LinearLayout emptyLayout;
    /**
     * -1 means no load has run yet. After a load it holds the raw number of items for the day, or
     * 0 when the manager returned null.
     */
    private int loadedCount = -1;
    private OnLoadDataListener listener;
    /**
     * Index from the arguments, passed back in every listener callback so the host can tell which
     * page finished loading or changed.
     */
    private int position;
    /**
     * Changed by setEditable; when true, emoji decorations are added throughout the share text.
     */
    private boolean showEmoji = true;

    private SignCardAdapter signCardAdapter;
    private DayDetailAdapter dayDetailAdapter;

    /**
     * Callbacks to the host. onLoadComplete receives the item count after each load, and
     * onDataChange fires after an event-driven reload.
     */
    public interface OnLoadDataListener {
        void onLoadComplete(int position, int num);

        void onDataChange(int position);
    }

    /**
     * Builds the content for the current mode from the day's items, then updates the empty view
     * and reports the raw item count. It needs the views from onCreateView, which refreshData
     * guards.
     */
    private void loadData() {
        List<SignCardItem> signCardItems = SignCardManager.getInstance(getActivity()).getDayItems((int) dateTime, true);
        List<DayDetailItem> data = new ArrayList<>();
        // A null list reports 0 and returns early, so the previous adapter and the empty layout's
        // visibility stay as they were.
        if (signCardItems == null) {
            if (listener != null)
                listener.onLoadComplete(position, 0);
            loadedCount = 0;
            return;
        }
        int size = signCardItems.size();

        if (curType == 1) {
            adapter = new SignCardAdapter(signCardItems, getActivity(), recyclerView, 1002);
        } else if (curType == 3) {
            // Nulling the adapter keeps the RecyclerView's previous adapter in place, because
            // setAdapter below is skipped; only the text view is refreshed.
            adapter = null;
            shareText.setText(buildShareText(signCardItems, showEmoji));
        } else {
            // item types: 1000 weight, 3002 body girth, 1001-1007 food, 2001 exercise
            DayDetailItem signGroupWeight = new DayDetailItem();
            signGroupWeight.setItemType(1000);

            DayDetailItem signGroupGirth = new DayDetailItem();
            signGroupGirth.setItemType(3002);

            DayDetailItem signGroupFood = new DayDetailItem();
            signGroupFood.setItemType(1004);

            DayDetailItem signGroupExercise = new DayDetailItem();
            signGroupExercise.setItemType(2001);
            for (int i = 0; i < size; i++) {
                SignCardItem item = signCardItems.get(i);
                int type = item.getItemType();
                if (type == 1000) {
                    signGroupWeight.getWeightCharts().add(item.getWeightChart());
                } else if (type == 3002) {
                    BodyGirth bodyGirth = item.getBodyGirth();
                    // Copies the item's status onto its BodyGirth object before grouping, so the
                    // adapter can read it from the girth itself.
                    bodyGirth.setBodyGirthStatus(item.getBodyGirthStatus());
                    signGroupGirth.getBodyGirths().add(bodyGirth);
                } else if (type == 2001) {
                    signGroupExercise.getSignCards().add(item.getSignCard());
                } else if (type == 1004
                        || type == 1001
                        || type == 1002
                        || type == 1003
                        || type == 1005
                        || type == 1006
                        || type == 1007

                ) {
                    signGroupFood.getSignCards().add(item.getSignCard());
                }
            }
            // Only non-empty groups are added, and always in the order weight, food, exercise,
            // girth, whatever order the items came in.
            if (signGroupWeight.getWeightCharts().size() > 0)
                data.add(signGroupWeight);
            if (signGroupFood.getSignCards().size() > 0)
                data.add(signGroupFood);
            if (signGroupExercise.getSignCards().size() > 0)
                data.add(signGroupExercise);
            if (signGroupGirth.getBodyGirths().size() > 0)
                data.add(signGroupGirth);
            adapter = new DayDetailAdapter(data, getActivity());
        }

        if (adapter != null)
            recyclerView.setAdapter(adapter);
        // This counts items, not group rows: three food cards make one row but a count of 3. A
        // count of 0 shows the empty layout.
        loadedCount = size;
        if (loadedCount > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        if (listener != null)
            listener.onLoadComplete(position, loadedCount);
    }

    /**
     * Joins the card's exercises (type 2001) or foods into one line separated by "、". A 2001 card
     * with an empty exercise array falls into the food branch, and an empty food array returns
     * null.
     */
    private String buildItemSummary(SignCard signCard) {
        // Unit placement comes from the user settings, which are read again on each call.
        SettingBean settings = UserAccountManager.getInstance().getSettings();
        StringBuilder str = new StringBuilder();
        String exercises = signCard.getExercises();
        String foods = signCard.getFoods();

        if (signCard.getCardType() == 2001 && !StringUtils.isEmptyJsonArray(exercises)) {
            List<SignCard.UserSignCardExercise> exerciseList = JSON.parseArray(exercises, SignCard.UserSignCardExercise.class);
            int exercisesSize = exerciseList.size();

            for (int j = 0; j < exercisesSize; j++) {
                SignCard.UserSignCardExercise exercise = exerciseList.get(j);
                String name = exercise.getExerciseName();
                // Quantity is shown only when the count is nonzero and a unit is present. With
                // unit location 1, count 2.0, unit "碗" and name X, the text is "2.0碗X"; otherwise
                // it is "X 2.0碗". The float is concatenated, so it prints with its decimal.
                if (Float.compare(0.0f, exercise.getCount()) != 0 && StringUtils.isNotNullOrEmpty(exercise.getUnit())) {
                    if (settings.getUnitLocation() == 1) {
                        str.append(exercise.getCount() + exercise.getUnit());
                        str.append(name);
                    } else {
                        str.append(name + " ");
                        str.append(exercise.getCount() + exercise.getUnit());
                    }
                } else {
                    str.append(name);
                }
                // The separator goes between entries only, never after the last one.
                if (j != exercisesSize - 1)
                    str.append("、");
            }
        } else {
            if (StringUtils.isEmptyJsonArray(foods)) return null;
            List<SignCard.UserSignCardFood> foodList = JSON.parseArray(foods, SignCard.UserSignCardFood.class);
            int foodSize = foodList.size();
            for (int j = 0; j < foodSize; j++) {
                SignCard.UserSignCardFood food = foodList.get(j);
                String name = food.getFoodName();
                if (Float.compare(0.0f, food.getCount()) != 0 && StringUtils.isNotNullOrEmpty(food.getUnit())) {
                    if (settings.getUnitLocation() == 1) {
                        str.append(food.getCount() + food.getUnit());
                        str.append(name);
                    } else {
                        str.append(name + " ");
                        str.append(food.getCount() + food.getUnit());
                    }
                } else {
                    str.append(name);
                }
                if (j != foodSize - 1)
                    str.append("、");
            }
        }
        return str.toString();
    }

    /**
     * Overlays each positive, non-null measurement from item onto the accumulator and keeps
     * earlier values for fields item lacks. If the first record has waist 70 and the second has
     * bust 88, the result has both. A null accumulator is created; a null item returns the
     * accumulator unchanged.
     */
    private BodyGirth mergeBodyGirth(BodyGirth item, BodyGirth bodyGirth) {
        if (bodyGirth == null) bodyGirth = new BodyGirth();
        if (item == null) return bodyGirth;
        if (item.getBust() != null && item.getBust() > 0) {
            bodyGirth.setBust(item.getBust());
        }
        if (item.getWaist() != null && item.getWaist() > 0) {
            bodyGirth.setWaist(item.getWaist());
        }
        if (item.getHipline() != null && item.getHipline() > 0) {
            bodyGirth.setHipline(item.getHipline());
        }
        if (item.getThighGirth() != null && item.getThighGirth() > 0) {
            bodyGirth.setThighGirth(item.getThighGirth());
        }
        if (item.getCalfGirth() != null && item.getCalfGirth() > 0) {
            bodyGirth.setCalfGirth(item.getCalfGirth());
        }
        if (item.getUpperGirth() != null && item.getUpperGirth() > 0) {
            bodyGirth.setUpperGirth(item.getUpperGirth());
        }
        return bodyGirth;
    }

    /**
     * getArguments must be non-null here. The layout manager is attached before refreshData so the
     * first adapter can lay out.
     */
    private void initData() {
        position = getArguments().getInt("position", 0);
        dateTime = getArguments().getLong("dateTime", 0);
        curType = getArguments().getInt("curType", 0);
        loadedCount = -1;
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        refreshData();
    }

    @Override
    public void setListener(OnLoadDataListener mOnLoadDataListener) {
        this.listener = mOnLoadDataListener;
    }

    /**
     * The flag only affects the share text, but the whole day is reloaded so that text is rebuilt.
     */
    @Override
    public void setEditable(boolean editable) {
        showEmoji = editable;
        refreshData();
    }

    /**
     * Returns the current share text, or null before the views exist. In list modes it returns
     * whatever text was last set.
     */
    @Override
    public String getTitle() {
        if (shareText == null)
            return null;
        return shareText.getText().toString();
    }

    /**
     * Switches the display mode and reloads at once.
     */
    @Override
    public void setTabIndex(int tabIndex) {
        curType = tabIndex;
        refreshData();
    }

    /**
     * Returns the day timestamp truncated to int, not curType.
     */
    @Override
    public int getTabIndex() {
        return (int) dateTime;
    }

    /**
     * Builds a header, the initial and target weights, then weight, girth, food and exercise
     * sections. Each section is collected in its own builder during a single pass and appended in
     * that fixed order. An empty list returns "".
     */
    public String buildShareText(List<SignCardItem> signCardItems, boolean showEmoji) {
        if (signCardItems.size() == 0)
            return "";
        StringBuilder allStr = new StringBuilder();
        if (showEmoji)
            allStr.append("📆");
        Calendar calendar = Calendar.getInstance();
        // dateTime is in seconds, so it is scaled to milliseconds for Calendar.
        calendar.setTimeInMillis(dateTime * 1000L);
        Date time = calendar.getTime();
        allStr.append(DateUtil.formatWith(time, EnumDateFormatter.DATE_YEAR_MONTH_DAY_DOT));
        allStr.append(" | ");
        allStr.append("我的打卡记录");
        if (showEmoji)
            allStr.append("✅");

        if (showEmoji) {
            allStr.append("\n");
            allStr.append("📌📌📌");
        }
        Float initialWeight = UserAccountManager.getInstance().getInitialWeight();
        // Each weight line appears only when its value is positive. Both use the unit from the
        // target type preference.
        if (initialWeight != null && initialWeight > 0) {
            allStr.append("\n");
            allStr.append("初始体重：" + ViewUtil.formatWeightForDisplay(initialWeight) + EnumWeightUnit.get(AppPreferences.getTargetType()).getName());
        }

        if (AppPreferences.getTargetWeight() > 0) {
            allStr.append("\n");
            allStr.append("目标体重：" + ViewUtil.formatWeightForDisplay(AppPreferences.getTargetWeight()) + EnumWeightUnit.get(AppPreferences.getTargetType()).getName());
        }
        StringBuilder foodStr = new StringBuilder();
        StringBuilder sportStr = new StringBuilder();
        StringBuilder weightStr = new StringBuilder();
        StringBuilder girthStr = new StringBuilder();
        BodyGirth bodyGirth = new BodyGirth();
        int size = signCardItems.size();
        for (int i = 0; i < size; i++) {
            SignCardItem item = signCardItems.get(i);
            int type = item.getItemType();
            if (type == 1000) {
                WeightChart weightChart = item.getWeightChart();
                String name = EnumWeightUnit.get(AppPreferences.getTargetType()).getName();
                if (weightChart != null) {
                    // The first weight entry writes the divider and the heading; later entries
                    // only add a newline. The exercise and food sections follow the same pattern.
                    if (weightStr.length() > 0) {
                        weightStr.append("\n");
                    } else {
                        weightStr.append("\n");
                        weightStr.append("——————");
                        weightStr.append("\n");
                        if (showEmoji)
                            weightStr.append("🙉");
                        weightStr.append("今日称重");
                        weightStr.append("\n");
                    }
                    // The label is the tag name if one is set. Otherwise it is the record time
                    // plus "称重" when the chart's time and update time fall on the same day, or
                    // "补记" when they do not.
                    if (StringUtils.isNotNullOrEmpty(weightChart.getTagName())) {
                        weightStr.append(weightChart.getTagName());
                    } else {
                        if (DateUtil.isSameDay(item.getWeightChart().getTime(), item.getWeightChart().getUpdateTime())) {
                            weightStr.append(DateUtil.formatHourMinuteWithContext(getActivity(), (int) item.getRecordTime()) + "称重");
                        } else {
                            weightStr.append("补记");
                        }
                    }
                    weightStr.append("：")
                            .append(ViewUtil.formatWeightForDisplay(weightChart.getWeight())).append(name);
                    // this value marks that there is no earlier weight to compare with
                    if (item.getDayWeightChange() != -2.1474836E09F) {
                        StringBuilder weightChange = new StringBuilder();
                        weightChange.append("（");
                        // Zero change reads "与…相同", and nonzero change reads "比…" followed by an
                        // arrow. A change of -0.5 has its minus sign removed from the formatted
                        // value and shows "↓" with that value and the unit.
                        if (item.getDayWeightChange() == 0.0f) {
                            weightChange.append("与");
                        } else {
                            weightChange.append("比");
                        }

                        if (item.getDayWeightChangeDate() != null) {
                            weightChange.append(DateUtil.formatRelativeDaysAgo(item.getDayWeightChangeDate(), (int) item.getDateTime()));
                        }
                        // The tag name is added to the comparison only when the item reports a
                        // same tag and the chart has a non-empty tag.
                        if (item.hasSamTag() && item.getWeightChart() != null && StringUtils.isNotNullOrEmpty(item.getWeightChart().getTagName()))
                            weightChange.append(item.getWeightChart().getTagName());
                        if (item.getDayWeightChange() == 0.0f) {
                            weightChange.append("相同");
                        } else if (item.getDayWeightChange() > 0.0f) {
                            weightChange.append(" ↑" + ViewUtil.formatWeightForDisplay(item.getDayWeightChange()) + name);
                        } else {
                            weightChange.append(" ↓" + ViewUtil.formatWeightForDisplay(item.getDayWeightChange()).replace("-", "") + name);
                        }
                        weightStr.append(weightChange.append("）"));
                    }
                }
            } else if (type == 3002) {
                // Every girth item is merged into one accumulated BodyGirth and girthStr is
                // rebuilt from scratch, so only the last rendering remains. That rendering holds
                // every field seen so far: two records giving waist then bust produce one section
                // listing bust and waist.
                bodyGirth = mergeBodyGirth(item.getBodyGirth(), bodyGirth);
                if (girthStr.length() > 0) {
                    girthStr = new StringBuilder();
                }
                girthStr.append("\n");
                girthStr.append("——————");
                girthStr.append("\n");
                if (showEmoji)
                    girthStr.append("📏");
                girthStr.append("今日体围");

                if (bodyGirth.getBust() != null && bodyGirth.getBust() > 0) {
                    girthStr.append("\n");
                    girthStr.append("胸围：");
                    girthStr.append(NumberUtils.roundFloat(bodyGirth.getBust(), 1) + "cm");
                }
                if (bodyGirth.getWaist() != null && bodyGirth.getWaist() > 0) {
                    girthStr.append("\n");
                    girthStr.append("腰围：");
                    girthStr.append(NumberUtils.roundFloat(bodyGirth.getWaist(), 1) + "cm");
                }
                if (bodyGirth.getHipline() != null && bodyGirth.getHipline() > 0) {
                    girthStr.append("\n");
                    girthStr.append("臀围：");
                    girthStr.append(NumberUtils.roundFloat(bodyGirth.getHipline(), 1) + "cm");
                }
                if (bodyGirth.getUpperGirth() != null && bodyGirth.getUpperGirth() > 0) {
                    girthStr.append("\n");
                    girthStr.append("上臂围：");
                    girthStr.append(NumberUtils.roundFloat(bodyGirth.getUpperGirth(), 1) + "cm");
                }
                if (bodyGirth.getThighGirth() != null && bodyGirth.getThighGirth() > 0) {
                    girthStr.append("\n");
                    girthStr.append("大腿围：");
                    girthStr.append(NumberUtils.roundFloat(bodyGirth.getThighGirth(), 1) + "cm");
                }
                if (bodyGirth.getCalfGirth() != null && bodyGirth.getCalfGirth() > 0) {
                    girthStr.append("\n");
                    girthStr.append("小腿围：");
                    girthStr.append(NumberUtils.roundFloat(bodyGirth.getCalfGirth(), 1) + "cm");
                }
            } else if (type == 2001) {
                SignCard signCard = item.getSignCard();
                if (sportStr.length() > 0) {
                    sportStr.append("\n");
                } else {
                    sportStr.append("\n");
                    sportStr.append("——————");
                    sportStr.append("\n");
                    if (showEmoji)
                        sportStr.append("🤸");
                    sportStr.append("今日运动");
                    sportStr.append("\n");
                }
                // Each entry starts with the record type name. A non-empty summary follows after
                // "：", and exercise entries end with "✓" while food entries do not.
                sportStr.append(SignCardFormatter.instance.getRecordTypeName(signCard.getCardType()));
                String summary = buildItemSummary(signCard);
                if (StringUtils.isNotNullOrEmpty(summary)) {
                    sportStr.append("：");
                    sportStr.append(summary);
                    sportStr.append("✓");
                }
            } else if (type == 1004
                    || type == 1001
                    || type == 1002
                    || type == 1003
                    || type == 1007
                    || type == 1005
                    || type == 1006) {
                SignCard signCard = item.getSignCard();
                if (foodStr.length() > 0) {
                    foodStr.append("\n");
                } else {
                    foodStr.append("\n");
                    foodStr.append("——————");
                    foodStr.append("\n");
                    if (showEmoji)
                        foodStr.append("🥗");
                    foodStr.append("今日饮食");
                    foodStr.append("\n");
                }
                foodStr.append(SignCardFormatter.instance.getRecordTypeName(signCard.getCardType()));
                String summary = buildItemSummary(signCard);
                if (StringUtils.isNotNullOrEmpty(summary)) {
                    foodStr.append("：");
                    foodStr.append(summary);
                }
            }
        }
        // Sections are appended in the order weight, girth, food, exercise; empty ones are
        // skipped.
        if (weightStr.length() > 0) {
            allStr.append(weightStr);
        }
        if (girthStr.length() > 0) {
            allStr.append(girthStr);
        }
        if (foodStr.length() > 0) {
            allStr.append(foodStr);
        }
        if (sportStr.length() > 0) {
            allStr.append(sportStr);
        }

        return allStr.toString();
    }

    @Subscribe
    public void onRefreshEvent(EventModels.ItemTypeEvent event) {
        // Events can arrive while detached; without a host Activity, getDayItems has no context,
        // so the event is ignored.
        if (getActivity() == null) return;
        refreshData();
        // onDataChange fires after the reload, which has already sent its own onLoadComplete.
        if (listener != null)
            listener.onDataChange(position);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so events can arrive before the view exists or after
        // it is torn down; refreshData returns early while recyclerView is null.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every view must be found before initData, because the first load writes to recyclerView,
        // shareText and emptyLayout.
        rootView = inflater.inflate(R.layout.fragment_day_detail, null);
        recyclerView = rootView.findViewById(R.id.rv);
        textLayout = rootView.findViewById(R.id.text_ll);
        textScrollView = rootView.findViewById(R.id.text_sv);
        shareText = rootView.findViewById(R.id.share_et);
        emptyLayout = rootView.findViewById(R.id.empty_layout);
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns early until the views exist. For curType 1 and 2 it shows the list and for 3 the
     * text; any other value leaves visibility unchanged but still loads the grouped adapter.
     */
    public void refreshData() {
        if (recyclerView == null) return;
        if (curType == 1) {
            recyclerView.setVisibility(View.VISIBLE);
            textScrollView.setVisibility(View.GONE);
        } else if (curType == 2) {
            recyclerView.setVisibility(View.VISIBLE);
            textScrollView.setVisibility(View.GONE);
        } else if (curType == 3) {
            recyclerView.setVisibility(View.GONE);
            textScrollView.setVisibility(View.VISIBLE);
        }
        loadData();
    }

}
