/*
 * Shows a dialog where the user picks a unit and a quantity for a diet item, then passes the
 * amount and unit to a listener. create() inflates the layout and loads the saved units for the
 * item through FoodUnitUtil. It fills the UnitPicker with one entry per unit and fills the
 * RulerWheel with the quantity scale for the chosen unit, and showNumberText keeps the number and
 * unit labels in step with both. A RecyclerView of selectable units edits that list; each toggle
 * is saved to DietSharePreference and rebuilds the picker. When no units are saved, the dialog
 * opens on a unit-selection step, and its button must be pressed before the quantity controls
 * appear.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.SearchDietResponse;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.DietSharePreference;
import com.calmedor.weightrecord.ui.adapter.UnitGroupAdapter;
import com.calmedor.weightrecord.ui.view.rulerwheel.RulerWheel;
import com.calmedor.weightrecord.ui.view.wheelpicker.UnitPicker;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.util.FoodUnitUtil;
import com.calmedor.weightrecord.util.StringUtils;
import com.fenvatia.library.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the constructors live here; all setup and behaviour sit in Builder, which passes
 * R.style.dialog as the theme.
 */
public class DietUnitDialog extends Dialog {

    /**
     * The amount passed on is the ruler value already multiplied by the unit's quantifier when
     * that quantifier is above 1.
     */
    public interface OnUnitCompleteListener {
        void onUnitComplete(Float aFloat, SearchDietResponse.Unit unit);
    }

    public DietUnitDialog(Context context) {
        super(context);
    }

    public DietUnitDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The fields hold the views and unit lists that the picker, ruler and adapter callbacks share.
     * A second create() call rebinds every view field to the newer dialog's views.
     */
    public static class Builder {
        /**
         * Picker values run from 1 to mUnits.size(), so the selected unit is always
         * mUnits.get(value - 1).
         */
        UnitPicker npUnit;
        private Context context;
        private SearchDietResponse.UnitItem unitItem;
        private String title;
        private int cardType;
        private OnUnitCompleteListener onUnitCompleteListener;
        TextView unit_tv, number_tv;
        /**
         * Loaded in create() and replaced by saveUnits on every adapter click, so it always
         * reflects the latest selection.
         */
        List<SearchDietResponse.Unit> mUnits;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, String message) {
            this.context = context;
        }


        /**
         * Must be set before create(): its name is the key for loading and saving units, and its
         * unit list is overwritten on each save.
         */
        public Builder builderUnitItem(SearchDietResponse.UnitItem unitItem) {
            this.unitItem = unitItem;
            return this;
        }


        public Builder builderTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Chooses the unit catalogue and saved list in FoodUnitUtil. The value 2001 also selects
         * the integer 0–1000 ruler and the integer minimum-value toast.
         */
        public Builder builderCardType(int cardType) {
            this.cardType = cardType;
            return this;
        }

        public Builder builderUnitCompleteListener(OnUnitCompleteListener onUnitCompleteListener) {
            this.onUnitCompleteListener = onUnitCompleteListener;
            return this;
        }

        RulerWheel mRulerWheel;
        /**
         * The entries currently on the ruler. The ruler's value is an index into this list, so
         * every reader parses mRulerData.get(mRulerWheel.getValue()).
         */
        List<String> mRulerData;

        /**
         * Labels each unit with its name, adding " xN" when the quantifier N is above 1; for
         * example, a unit "cup" with quantifier 3 shows "cup x3". It then selects the last unit
         * and configures the ruler for it. With a null or empty list, the picker, ruler and
         * listener are left as they were.
         */
        private void setUnitToNumberPicker(UnitPicker mNumberPicker) {
            final List<SearchDietResponse.Unit> mUnitList = mUnits;
            if (mUnitList != null && mUnitList.size() > 0) {
                int lens = mUnitList.size();
                String[] data = new String[lens];

                for (int i = 0; i < lens; i++) {
                    SearchDietResponse.Unit unit = mUnitList.get(i);
                    if (unit.getQuantifier() != null && unit.getQuantifier() > 1) {
                        data[i] = mUnitList.get(i).getName() + " x" + unit.getQuantifier();
                    } else {
                        data[i] = mUnitList.get(i).getName();
                    }

                }
                // Clearing the labels first means the new range is never checked against the
                // previous label array, which may be shorter.
                mNumberPicker.setDisplayedValues(null);
                mNumberPicker.setMinValue(1);
                mNumberPicker.setMaxValue(lens);

                mNumberPicker.setDisplayedValues(data);
                // Selecting the last unit matches the ruler setup just below, which also uses the
                // last list element.
                mNumberPicker.setValue(lens);

                if (mUnitList != null && mUnitList.size() > 0)
                    setRulerWheel(mRulerWheel, mUnitList.get(mUnitList.size() - 1));

                // The listener captures this call's list. Each rebuild installs a new listener
                // bound to the new list, so a stale index never reaches an older list.
                mNumberPicker.setOnValueChangedListener(new UnitPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(UnitPicker picker, int oldVal, int newVal) {
                        if (mUnitList == null) return;
                        if (newVal < 1 || newVal > mUnitList.size()) {
                            return;
                        }
                        setRulerWheel(mRulerWheel, mUnitList.get(newVal - 1));
                        showNumberText();
                    }
                });

            }
        }

        /**
         * Picks the scale from the unit. A name containing "公里" gives 1001 entries from 0 to 100
         * in 0.1 steps. Card type 2001 gives the integers 0–1000. A name containing "g" or "克", or
         * equal to "毫升", gives the integers 0–5000. Any other unit gives 201 entries from 0 to 100
         * in 0.5 steps, so index 3 holds 1.5. The branches are tested in that order, so "公里" wins
         * over the card type, and the card type wins over the gram test.
         */
        private void setRulerWheel(RulerWheel rulerWheel, SearchDietResponse.Unit unit) {
            if (unit == null) {
                return;
            }
            // These defaults (interval 2, mode 2) are kept only by the 0.5-step branch; every
            // other branch sets interval 10 or 100 and mode 5.
            int interval = 2;
            int mode = 2;
            // The kilometre and 2001 branches force new data so the ruler is reset even when the
            // entries match the current ones.
            boolean isNeedReset = false;
            List<String> data = new ArrayList<>();
            if (unit.getName().contains("公里")) {
                for (int i = 0; i <= 1000; i++) {
                    data.add(i, DataUtil.floatToString(0.1f * i, 1));
                }
                interval = 10;
                rulerWheel.setLineDivder(DensityUtils.dp2px(context, 8));
                mode = 5;
                isNeedReset = true;
            } else if (cardType == 2001) {
                for (int i = 0; i <= 1000; i++) {
                    data.add(i, String.valueOf(i));
                }
                interval = 10;
                rulerWheel.setLineDivder(DensityUtils.dp2px(context, 8));
                mode = 5;
                isNeedReset = true;
            } else if (unit.getName().contains("g") || unit.getName().contains("克") || unit.getName().equals("毫升")) {
                for (int i = 0; i <= 5000; i++) {
                    data.add(i, String.valueOf(i));
                }
                interval = 100;
                rulerWheel.setLineDivder(DensityUtils.dp2px(context, 8));
                mode = 5;
            } else {
                for (int i = 0; i <= 200; i++) {
                    data.add(i, DataUtil.floatToString(0.5f * i, 1));
                }
                // The 0.5-step scale spaces its lines at 44dp instead of 8dp, because it has far
                // fewer entries.
                rulerWheel.setLineDivder(DensityUtils.dp2px(context, 44));
            }

            // The ruler data is replaced only when there is none yet, when the mode changes, when
            // the branch forces a reset, or when the entries differ. Otherwise the list built above
            // is dropped and the ruler keeps its current entries and position.
            if (mRulerData == null || rulerWheel.getModType() != mode || isNeedReset || !data.equals(mRulerData)) {
                mRulerData = data;
                rulerWheel.setModType(mode);
                rulerWheel.setData(interval, mRulerData);
            }
            // Line sizes are applied on every call, including when the existing data is kept.
            rulerWheel.setLineSizes(DensityUtils.dp2px(context, 28), DensityUtils.dp2px(context, 17), DensityUtils.dp2px(context, 17));
        }

        /**
         * Shows the selected unit's name and the ruler entry. When the quantifier is above 1, the
         * entry is multiplied by it and trimmed by ViewUtil.trimTrailingPointZero; for example,
         * entry 1.5 with quantifier 2 gives 3. The method returns without touching the labels when
         * there is no ruler or unit list, or when the picker is out of range.
         */
        private void showNumberText() {
            if (mRulerWheel == null) return;
            if (mUnits == null) return;
            if (npUnit.getValue() < 1 || npUnit.getValue() > mUnits.size()) {
                return;
            }
            SearchDietResponse.Unit unit = mUnits.get(npUnit.getValue() - 1);
            unit_tv.setText("" + unit.getName());
            if (unit.getQuantifier() != null && unit.getQuantifier() > 1) {
                number_tv.setText(ViewUtil.trimTrailingPointZero(DataUtil.floatToString(Float.valueOf(mRulerData.get(mRulerWheel.getValue())) * Float.valueOf(unit.getQuantifier()), 1)));
            } else {
                number_tv.setText("" + mRulerData.get(mRulerWheel.getValue()));
            }
        }

        /**
         * The order matters: views are bound and listeners attached, then units are loaded, the
         * picker and labels are filled, and the adapter is built from mUnits. The empty-state
         * switch comes last because it needs unitGroupAdapter.
         */
        public DietUnitDialog create() {
            final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            DietUnitDialog dialog = new DietUnitDialog(context, R.style.dialog);
            View view = layoutInflater.inflate(R.layout.dialog_diet_unit, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RecyclerView recyclerView = view.findViewById(R.id.check_group_rv);
            LinearLayout contentLl = view.findViewById(R.id.content_ll);
            mRulerWheel = view.findViewById(R.id.unit_ruler);
            npUnit = view.findViewById(R.id.np_add_diet_dialog);
            ImageView arrow_iv = view.findViewById(R.id.arrow_iv);
            LinearLayout arrowLayout = view.findViewById(R.id.arrow_layout);
            TextView title_tv = view.findViewById(R.id.title_tv);
            number_tv = view.findViewById(R.id.number_tv);
            unit_tv = view.findViewById(R.id.unit_tv);
            TextView cancel_tv = view.findViewById(R.id.cancel_tv);
            TextView complete_tv = view.findViewById(R.id.complete_tv);
            cancel_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    dialog.dismiss();
                }
            });
            complete_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // In the selection step (quantity panel hidden), this button acts as "next".
                    // It shrinks the list to 225dp, shows the panel, clears the adapter's
                    // reverse-all state and relabels the button "完成".
                    if (contentLl.getVisibility() == View.GONE) {
                        // Alpha serves as the enabled flag: onUnitClick sets it to 0.5 when no
                        // unit is selected and to 1.0 otherwise.
                        if (complete_tv.getAlpha() < 1) return;
                        LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                        listParams.height = DensityUtils.dp2px(context, 225f);
                        recyclerView.setLayoutParams(listParams);
                        contentLl.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(contentLl, View.VISIBLE);
                        unitGroupAdapter.setReverseAll(false);
                        complete_tv.setText("完成");
                    } else {
                        // Commit path. The selected ruler entry is parsed to a float. A value of
                        // zero or less shows a minimum toast and keeps the dialog open. Otherwise
                        // the value is scaled and reported. A missing listener or missing ruler
                        // data skips the callback but still dismisses.
                        if (onUnitCompleteListener != null && mRulerData != null) {
                            Float number = Float.valueOf(mRulerData.get(mRulerWheel.getValue()));
                            List<SearchDietResponse.Unit> tempUnits = mUnits;

                            if (number <= 0) {
                                if (tempUnits != null && npUnit.getValue() >= 1 && npUnit.getValue() <= tempUnits.size()) {
                                    SearchDietResponse.Unit unit = tempUnits.get(npUnit.getValue() - 1);

                                    // The minimum text follows the scale type. Card type 2001, "克"
                                    // and "毫升" show the unit's quantifier, or 1 when it is null,
                                    // followed by the unit name; every other unit shows "0.5".
                                    if (cardType == 2001 || unit.getName().equals("克") || unit.getName().equals("毫升")) {
                                        if (unit.getQuantifier() != null) {
                                            Toast toast = Toast.makeText(MainApplication.mContext, "最小值为" + unit.getQuantifier() + unit.getName(), Toast.LENGTH_SHORT);
                                            toast.show();
                                            VdsAgent.showToast(toast);
                                        } else {
                                            Toast toast = Toast.makeText(MainApplication.mContext, "最小值为" + 1 + unit.getName(), Toast.LENGTH_SHORT);
                                            toast.show();
                                            VdsAgent.showToast(toast);
                                        }
                                    } else {
                                        Toast toast = Toast.makeText(MainApplication.mContext, "最小值为" + "0.5" + unit.getName(), Toast.LENGTH_SHORT);
                                        toast.show();
                                        VdsAgent.showToast(toast);
                                    }
                                }
                                // a value of zero keeps the dialog open
                                return;
                            } else {
                                if (tempUnits != null && npUnit.getValue() >= 1 && npUnit.getValue() <= tempUnits.size()) {
                                    SearchDietResponse.Unit unit = tempUnits.get(npUnit.getValue() - 1);
                                    if (unit.getQuantifier() != null && unit.getQuantifier() > 1) {
                                        // For example, a ruler value of 1.5 with quantifier 4
                                        // reports 6.0 to the listener.
                                        number = number * unit.getQuantifier();
                                    }
                                    // If the picker is out of range, no unit can be resolved; the
                                    // callback is skipped and the dialog still closes below.
                                    onUnitCompleteListener.onUnitComplete(number, unit);

                                }
                            }
                        }
                        dialog.dismiss();
                    }
                }
            });
            if (StringUtils.isNotNullOrEmpty(title)) {
                title_tv.setText(title);
            }

            // Index 0 holds 0 on every scale. onChanged skips it, and onScrollingFinished moves
            // the ruler to index 1 whenever it stops at 1 or below. Together with
            // setMinScrollPosition(1), this keeps scrolling from leaving the zero entry selected.
            mRulerWheel.setScrollingListener(new RulerWheel.ScrollingListener() {
                @Override
                public void onScrollingStarted(RulerWheel wheel) {

                }

                @Override
                public void onChanged(RulerWheel wheel, Object oldValue, Object newValue) {
                    if (mRulerWheel.getValue() <= 0) return;

                    showNumberText();
                }

                @Override
                public void onScrollingFinished(RulerWheel wheel) {
                    if (mRulerData == null) return;
                    if (mRulerWheel.getValue() <= 1) {
                        mRulerWheel.setDefault(1);
                        showNumberText();
                    }
                }
            });
            mRulerWheel.setMinScrollPosition(1);

            npUnit.setDividerColor(0xFFFFFF);
            // Loads the units saved for this item's name and card type; a null or empty result
            // triggers the selection step below.
            mUnits = getUserUnit(unitItem.getName());
            setUnitToNumberPicker(npUnit);
            showNumberText();
            // Returns null when FoodUnitUtil has no catalogue for the card type.
            List<MultiItemEntity> list = getUnitCheckItem(mUnits);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(unitGroupAdapter = new UnitGroupAdapter(context, list, cardType, mUnits));
            // Every toggle saves the full selection, then rebuilds the picker. The rebuild
            // reselects the last unit and may reset the ruler, and the labels are refreshed after
            // it.
            unitGroupAdapter.setClickListener(new UnitGroupAdapter.OnUnitGroupClickListener() {
                @Override
                public void onUnitClick(SearchDietResponse.Unit unit, boolean isSelect) {
                    if (unitGroupAdapter.getSelectedUnits().size() > 0) {
                        complete_tv.setAlpha(1.0f);
                    } else {
                        complete_tv.setAlpha(0.5f);
                    }
                    saveUnits(unitGroupAdapter.getSelectedUnits(), unitItem.getName());
                    setUnitToNumberPicker(npUnit);
                    showNumberText();
                }
            });
            // Toggles the unit list; the arrow points up while the list is shown.
            arrowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (recyclerView.getVisibility() == View.GONE) {
                        recyclerView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
                        arrow_iv.setImageResource(R.drawable.diet_unit_dialog_up);
                    } else {
                        arrow_iv.setImageResource(R.drawable.diet_unit_dialog_down);
                        recyclerView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(recyclerView, View.GONE);
                    }
                }
            });

            // With no saved units, the dialog opens on the selection step. The list is 425dp tall,
            // the quantity panel is hidden and the adapter is told to reverse all. The button is
            // dimmed and labelled "下一步" until a unit is chosen.
            if (mUnits == null || mUnits.size() == 0) {
                recyclerView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
                contentLl.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(contentLl, View.GONE);
                arrow_iv.setImageResource(R.drawable.diet_unit_dialog_up);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                params.height = DensityUtils.dp2px(context, 425f);
                recyclerView.setLayoutParams(params);
                unitGroupAdapter.setReverseAll(true);
                complete_tv.setAlpha(0.5f);
                complete_tv.setText("下一步");
            }

            dialog.setContentView(view);
            // Touches outside the dialog do not dismiss it.
            dialog.setCanceledOnTouchOutside(false);

            return dialog;
        }

        UnitGroupAdapter unitGroupAdapter;//适配器

        /**
         * Builds a two-level list from the card type's catalogue. Each catalogue unit with no
         * group name becomes a top entry. Its checkable children are itself plus every catalogue
         * unit whose group name equals its name. The top unit is matched to the saved units by
         * name, and its children are matched with equalsUnit. A sub-item is added only when the
         * group has a child besides the top unit itself. The top entry is selected when any member
         * is selected. For example, catalogue [A, B grouped under A, C] with saved [B] gives A a
         * sub-item [A unselected, B selected], marks A selected with units [B], and leaves C
         * unselected with no sub-item.
         */
        private List<MultiItemEntity> getUnitCheckItem(List<SearchDietResponse.Unit> units) {
            List<MultiItemEntity> res = new ArrayList<>();
            List<SearchDietResponse.Unit> mDietUnits = FoodUnitUtil.getInstance().getUnitList(cardType);
            if (mDietUnits == null) return null;
            int len = mDietUnits.size();
            // A null unit list counts as zero saved units, so every check item starts unselected.
            int selectsLen = units == null ? 0 : units.size();
            for (int i = 0; i < len; i++) {
                SearchDietResponse.Unit unit = mDietUnits.get(i);

                if (unit.getGroupName() == null) {
                    List<UnitGroupAdapter.CheckItem> checkItems = new ArrayList<>();
                    List<SearchDietResponse.Unit> select_units = new ArrayList<>();

                    //二级目录
                    UnitGroupAdapter.CheckItem checkItem = new UnitGroupAdapter.CheckItem();
                    boolean isselect = false;
                    for (int j = 0; j < selectsLen; j++) {
                        SearchDietResponse.Unit select = units.get(j);
                        if (select.getName().equals(unit.getName())) {
                            isselect = true;
                            select_units.add(unit);
                            break;
                        }
                    }
                    checkItem.setSelect(isselect);
                    checkItem.setUnit(unit);
                    checkItems.add(checkItem);
                    // The whole catalogue is scanned for each top unit, and any unit whose group
                    // name matches no top unit never appears.
                    for (int j = 0; j < len; j++) {
                        SearchDietResponse.Unit ss = mDietUnits.get(j);
                        if (ss != null && ss.getGroupName() != null && ss.getGroupName().equals(unit.getName())) {

                            UnitGroupAdapter.CheckItem cc = new UnitGroupAdapter.CheckItem();
                            boolean isselect1 = false;

                            for (int k = 0; k < selectsLen; k++) {
                                SearchDietResponse.Unit select1 = units.get(k);
                                if (select1.equalsUnit(ss)) {
                                    select_units.add(ss);
                                    isselect1 = true;
                                    break;
                                }
                            }
                            cc.setSelect(isselect1);
                            cc.setUnit(ss);
                            checkItems.add(cc);
                        }
                    }

                    //一级目录
                    UnitGroupAdapter.UnitCheckItem item = new UnitGroupAdapter.UnitCheckItem();
                    int slen = select_units.size();
                    if (checkItems.size() > 1) {
                        UnitGroupAdapter.UnitCheckSubItem subItem = new UnitGroupAdapter.UnitCheckSubItem();
                        subItem.setUnits(checkItems);
                        subItem.setGroupName(unit.getName());
                        item.addSubItem(subItem);
                    }

                    item.setName(unit.getName());
                    item.setUnit(unit);
                    item.setSelect(slen > 0);
                    item.setSelectUnits(select_units);
                    res.add(item);
                }
            }

            return res;
        }

        private List<SearchDietResponse.Unit> getUserUnit(String name) {
            return FoodUnitUtil.getInstance().getUserUnit(name, unitItem, cardType);
        }

        /**
         * Replaces both mUnits and the item's unit list, then stores the whole item as JSON under
         * its name and card type.
         */
        private void saveUnits(List<SearchDietResponse.Unit> units, String name) {
            mUnits = units;
            unitItem.setUnits(mUnits);
            DietSharePreference.saveUnitItem(name, JSON.toJSONString(unitItem), cardType);
        }
    }

}
