/*
 * Shows a food's units as an expandable two-level list. Each group row is a selectable unit that
 * may expand into one row of checkable sub-units drawn by HCheckGroupLayout. Every tap updates
 * selectedUnits (seeded from the constructor's units), keeps the group's check mark in line with
 * its sub-units, redraws the affected rows and reports the change to the optional listener. Unless
 * reverseAll is set, both row kinds refuse to drop the last selection and show a toast asking for
 * at least one unit. Both rows rely on the sub row sitting directly below its group.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.SearchDietResponse;
import com.calmedor.weightrecord.ui.view.HCheckGroupLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 适配食物共用组单位的adapter
 */
public class UnitGroupAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * The running selection, shared by both row kinds and exposed by getSelectedUnits. It may hold
     * several entries belonging to one group.
     */
    private List<SearchDietResponse.Unit> selectedUnits = new ArrayList<>();
    public static final int TYPE_UNIT_GROUP = 1001; //单位类型
    public static final int TYPE_UNIT_SUB = 1002; //单位分组类型

    /**
     * When true, the at-least-one-unit checks are skipped, so the selection may become empty.
     */
    private boolean reverseAll;//是否反选
    private OnUnitGroupClickListener clickListener;
    /**
     * The same list reference passed to the superclass. The sub row reads its parent group from it
     * by position.
     */
    private List<MultiItemEntity> items;

    public UnitGroupAdapter(Context context, List<MultiItemEntity> data, int cardType, List<SearchDietResponse.Unit> unitsResponse) {
        super(data);

        /** 添加布局 */
        addItemType(TYPE_UNIT_GROUP, R.layout.item_unit_group);
        addItemType(TYPE_UNIT_SUB, R.layout.item_unit_sub);

        items = data;
        // A null initial list leaves the selection empty.
        if (unitsResponse != null)
            selectedUnits.addAll(unitsResponse);
    }

    public interface OnUnitGroupClickListener {
        /**
         * isSelect is the unit's state after the tap.
         */
        void onUnitClick(SearchDietResponse.Unit unit, boolean isSelect);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_UNIT_GROUP: {
                // 单个的单位
                final UnitCheckItem unitItem = (UnitCheckItem) item;
                holder.setText(R.id.name_tv, unitItem.getName());

                //单位拼接的文字显示，规则是选择多个的情况下，默认勾选第一个，此时不显示后面的内容，其他情况都显示后面内容
                holder.setText(R.id.sub_text_tv, "");
                // Only the first sub item is read. Its selected units are joined with 、 inside
                // full-width brackets.
                if (unitItem.hasSubItem()) {
                    UnitCheckSubItem subItem = unitItem.getSubItem(0);
                    List<CheckItem> units = subItem.getUnits();
                    int itemSize = units == null ? 0 : units.size();
                    StringBuilder sb = new StringBuilder();
                    sb.append("（");
                    int selectCount = 0;
                    boolean selectFirst = false;
                    for (int i = 0; i < itemSize; i++) {
                        if (units.get(i).isSelect()) {
                            sb.append(units.get(i).getUnit().getName()).append("、");
                            selectCount++;
                            if (i == 0) {
                                selectFirst = true;
                            }
                        }
                    }
                    // The text is shown unless nothing is selected or only the first unit is. For
                    // example, with units g, kg and lb, selecting g and kg gives （g、kg）, kg alone
                    // gives （kg）, and g alone gives nothing.
                    if ((selectFirst && selectCount > 1) || (!selectFirst && selectCount > 0)) {
                        String subText = sb.toString();
                        // Drops the trailing separator before closing the bracket.
                        subText = subText.substring(0, subText.length() - 1) + "）";
                        holder.setText(R.id.sub_text_tv, subText);
                    } else {
                        holder.setText(R.id.sub_text_tv, "");
                    }
                }
                if (unitItem.isSelect()) {
                    holder.setImageResource(R.id.check_iv, R.drawable.diet_unit_dialog_select);
                } else {
                    holder.setImageResource(R.id.check_iv, R.drawable.diet_unit_dialog_normal);
                }
                final AppCompatImageView arrowIv = holder.getView(R.id.arrow_iv);
                // The rotation is set on every bind because a recycled holder keeps the previous
                // row's arrow angle.
                if (unitItem.isExpanded()) {
                    arrowIv.setRotation(180);
                } else {
                    arrowIv.setRotation(0);
                }
                arrowIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        // The adapter position is read at click time because the row may have
                        // moved after an expand or collapse.
                        int pos = holder.getAdapterPosition();
                        ObjectAnimator animator;
                        if (unitItem.isExpanded()) {
                            // Collapsing turns the arrow from 180 to 360 degrees, which looks the
                            // same as 0, so the arrow keeps turning in one direction.
                            animator = ObjectAnimator.ofFloat(arrowIv, "rotation", 180f, 360f);
                            collapse(pos);
                        } else {
                            animator = ObjectAnimator.ofFloat(arrowIv, "rotation", 0f, 180f);
                            expand(pos);
                        }
                        animator.setDuration(200);
                        animator.start();
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        int pos = holder.getAdapterPosition();
                        // Only deselecting is guarded. The loop walks the selection backwards and
                        // counts runs of consecutive entries sharing a key, where the key is the
                        // group name, or the unit name if there is none.
                        if (!reverseAll && unitItem.isSelect()) {
                            String name = null;
                            int count = 0;
                            for (int i = selectedUnits.size() - 1; i >= 0; i--) {
                                if ((selectedUnits.get(i).getGroupName() == null && !selectedUnits.get(i).getName().equals(name))
                                        || (selectedUnits.get(i).getGroupName() != null && !selectedUnits.get(i).getGroupName().equals(name))) {
                                    count++;
                                    if (selectedUnits.get(i).getGroupName() != null) {
                                        name = selectedUnits.get(i).getGroupName();
                                    } else {
                                        name = selectedUnits.get(i).getName();
                                    }
                                }
                            }
                            // A single run means all selected entries share one key. For example,
                            // keys A, A, B give two runs and the tap goes ahead, while A, A give
                            // one run and the tap is refused.
                            if (selectedUnits.size() <= 1 || count <= 1) {
                                Toast.makeText(mContext, "请至少选择一种单位", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // The flip happens only after the guard, so a refused tap changes nothing.
                        unitItem.setSelect(!unitItem.isSelect());

                        if (unitItem.isSelect()) {
                            SearchDietResponse.Unit unit = unitItem.getUnit();
                            selectedUnits.add(unit);
                        } else {
                            // Removes the unit itself, plus every entry whose group name or unit
                            // name equals this unit's name. This also clears sub-units that were
                            // selected under the group.
                            for (int i = selectedUnits.size() - 1; i >= 0; i--) {
                                if (unitItem.getUnit().equalsUnit(selectedUnits.get(i))) {
                                    selectedUnits.remove(i);
                                } else if (unitItem.getUnit().getName().equals(selectedUnits.get(i).getGroupName()) || unitItem.getUnit().getName().equals(selectedUnits.get(i).getName())) {
                                    selectedUnits.remove(i);
                                }
                            }
                        }

                        // The listener hears the group's own unit together with its new state.
                        if (clickListener != null) {
                            clickListener.onUnitClick(unitItem.getUnit(), unitItem.isSelect());
                        }

                        // 单位分组的全选和反选
                        if (unitItem.hasSubItem()) {
                            UnitCheckSubItem subItem = unitItem.getSubItem(0);
                            if (subItem.getUnits() != null && subItem.getUnits().size() > 0) {
                                // Selecting a group ticks only its first sub-unit, and deselecting
                                // clears every sub-unit flag. Only the flags change here, not
                                // selectedUnits.
                                if (unitItem.isSelect()) {
                                    subItem.getUnits().get(0).setSelect(unitItem.isSelect());
                                } else {
                                    int subItemSize = subItem.getUnits().size();
                                    for (int i = 0; i < subItemSize; i++) {
                                        subItem.getUnits().get(i).setSelect(false);
                                    }
                                }
                                // The sub row sits at pos + 1, so it is redrawn only when the
                                // group is expanded.
                                if (unitItem.isExpanded())
                                    notifyItemChanged(pos + 1);
                            }
                        }
                        notifyItemChanged(pos);
                    }
                });
                // The arrow is shown only when there is a sub item to expand.
                if (unitItem.hasSubItem()) {
                    holder.setVisible(R.id.arrow_iv, true);
                } else {
                    holder.setVisible(R.id.arrow_iv, false);
                }
            }
            break;
            case TYPE_UNIT_SUB:
                final HCheckGroupLayout view = holder.getView(R.id.check_group_layout);
                final UnitCheckSubItem subItem = (UnitCheckSubItem) item;

                // onItemCheck returns false only when it refuses the change, and true after
                // applying it.
                view.setData(subItem.getUnits());
                view.setOnItemClick(new HCheckGroupLayout.OnItemClickListener() {
                    @Override
                    public boolean onItemCheck(CheckItem content, boolean isSelect) {
                        // Unlike the group row, this check looks only at the size of
                        // selectedUnits, so deselecting is refused while one entry or none
                        // remains.
                        if (!reverseAll && !isSelect && selectedUnits.size() <= 1) {
                            Toast.makeText(mContext, "请至少选择一种单位", Toast.LENGTH_SHORT).show();
                            return false;
                        }

                        if (isSelect) {
                            SearchDietResponse.Unit unit = content.getUnit();
                            selectedUnits.add(unit);
                        } else {
                            for (int i = selectedUnits.size() - 1; i >= 0; i--) {
                                if (content.getUnit().equalsUnit(selectedUnits.get(i))) {
                                    selectedUnits.remove(i);
                                }
                            }
                        }
                        int pos = holder.getAdapterPosition();
                        // A row above is needed, so NO_POSITION (-1) and position 0 are skipped.
                        if (pos > 0) {
                            boolean allUnfold = false;
                            // The group is taken from the row directly above this sub row.
                            UnitCheckItem unitItem = (UnitCheckItem) items.get(holder.getAdapterPosition() - 1);
                            List<CheckItem> units = subItem.getUnits();
                            int count = units.size();
                            // The group is ticked if any sub-unit is ticked and unticked when none
                            // are.
                            for (int i = 0; i < count; i++) {
                                if (units.get(i).isSelect()) {
                                    allUnfold = true;
                                    break;
                                }
                            }
                            if (allUnfold != unitItem.isSelect())
                                unitItem.setSelect(allUnfold);
                            // The group row is redrawn even when its state did not change.
                            notifyItemChanged(pos - 1);
                        }

                        if (clickListener != null) {
                            clickListener.onUnitClick(content.getUnit(), isSelect);
                        }

                        return true;
                    }
                });
                break;
        }
    }

    public List<SearchDietResponse.Unit> getSelectedUnits() {
        // Returns the adapter's live list, not a copy.
        return selectedUnits;
    }

    public void setReverseAll(boolean reverseAll) {
        this.reverseAll = reverseAll;
    }

    public void setClickListener(OnUnitGroupClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A unit paired with its checked state, one per entry handed to HCheckGroupLayout.
     */
    public static class CheckItem implements Serializable {
        private boolean select;
        private SearchDietResponse.Unit unit;

        public SearchDietResponse.Unit getUnit() {
            return unit;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setUnit(SearchDietResponse.Unit unit) {
            this.unit = unit;
        }
    }

    /**
     * The child row of a group, holding that group's checkable units. Its item type routes it to
     * the sub-row layout.
     */
    public static class UnitCheckSubItem implements Serializable, MultiItemEntity {
        private List<CheckItem> units;
        private String groupName;


        public String getGroupName() {
            return groupName;
        }

        public List<CheckItem> getUnits() {
            return units;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setUnits(List<CheckItem> units) {
            this.units = units;
        }

        @Override
        public int getItemType() {
            return TYPE_UNIT_SUB;
        }
    }

    /**
     * A group row whose expandable child is a UnitCheckSubItem. name is the row label, and unit is
     * what gets added to or removed from the selection.
     */
    public static class UnitCheckItem extends AbstractExpandableItem<UnitCheckSubItem> implements Serializable, MultiItemEntity {
        String name;
        String subText;
        boolean isSelect;
        SearchDietResponse.Unit unit;
        private List<SearchDietResponse.Unit> selectUnits;

        @Override
        public int getItemType() {
            return TYPE_UNIT_GROUP;
        }

        public String getName() {
            return name;
        }

        public List<SearchDietResponse.Unit> getSelectUnits() {
            return selectUnits;
        }

        public String getSubText() {
            return subText;
        }

        public SearchDietResponse.Unit getUnit() {
            return unit;
        }

        /**
         * Level 0 marks this as a top-level row for the adapter's expand and collapse.
         */
        @Override
        public int getLevel() {
            return 0;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setSelectUnits(List<SearchDietResponse.Unit> selectUnits) {
            this.selectUnits = selectUnits;
        }

        public void setSubText(String subText) {
            this.subText = subText;
        }

        public void setUnit(SearchDietResponse.Unit unit) {
            this.unit = unit;
        }
    }
}
