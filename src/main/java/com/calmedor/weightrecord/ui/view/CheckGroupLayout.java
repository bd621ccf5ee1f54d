/*
 * Builds a vertical list of checkable rows from CheckItem data and tracks which units are ticked.
 * setData copies the caller's selected units into an internal list and creates one row per item.
 * Each row tap flips the item's selected flag, swaps the tick icon, adds or removes a
 * SearchDietResponse.Unit in that list, and then tells the OnCheckItemClickListener. getSelectUnit
 * returns the internal list itself, so the caller sees later taps in it. init must run before
 * setData, and every constructor calls it.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.SearchDietResponse;

import java.util.ArrayList;
import java.util.List;

public class CheckGroupLayout extends LinearLayout {

    /**
     * Last list given to setData; the rows hold references to these items and flip their flags.
     */
    private List<CheckItem> checkItems;

    private OnCheckItemClickListener onItemClick;
    /**
     * Internal list created once in init and never replaced, so a reference obtained from
     * getSelectUnit stays live.
     */
    private List<SearchDietResponse.Unit> selectedUnits;

    public CheckGroupLayout(Context context) {
        super(context);
        init();
    }

    public CheckGroupLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CheckGroupLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void addCheckItem(CheckItem item) {
        View view = createItemView(item);
        addView(view);
    }

    /**
     * Each row is 44dp tall, with the label on the left at a 15dp margin, the tick icon on the
     * right at a 25dp margin, and a divider along the bottom. The row is returned, not added;
     * addCheckItem adds it.
     */
    public View createItemView(final CheckItem checkItem) {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 44)));
        final TextView textView = new TextView(getContext());

        final ImageView imageView = new ImageView(getContext());
        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        textViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textViewParams.leftMargin = DensityUtils.dp2px(getContext(), 15);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 25);
        textView.setGravity(Gravity.CENTER);

        // A quantifier above 1 goes straight in front of the name with no space, so quantifier 2
        // and name "cup" show "2cup". A quantifier of 0 or 1 shows only the name.
        if (checkItem.getQuantifier() > 1) {
            textView.setText(checkItem.getQuantifier() + checkItem.getName());
        } else {
            textView.setText(checkItem.getName());
        }


        // The icon reflects only the item's own flag; the selected-units list is not consulted
        // here.
        if (checkItem.isSelected()) {
            imageView.setImageResource(R.drawable.diet_unit_dialog_select);
        } else {
            imageView.setImageResource(R.drawable.diet_unit_dialog_normal);
        }
        relativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // The flag is flipped first, so the branches below and the listener see the new
                // state.
                checkItem.setSelected(!checkItem.isSelected());
                if (!checkItem.isSelected()) {
                    imageView.setImageResource(R.drawable.diet_unit_dialog_normal);
                    // Removes only the first unit whose name matches; the quantifier is not
                    // compared.
                    for (int i = 0; i < selectedUnits.size(); i++) {
                        if (checkItem.getName().equals(selectedUnits.get(i).getName())) {
                            selectedUnits.remove(i);
                            break;
                        }
                    }
                } else {
                    imageView.setImageResource(R.drawable.diet_unit_dialog_select);

                    // Each tick appends a new Unit built from the item's name and quantifier.
                    SearchDietResponse.Unit unit = new SearchDietResponse.Unit();
                    unit.setName(checkItem.getName());
                    unit.setQuantifier(checkItem.getQuantifier());
                    selectedUnits.add(unit);
                }
                if (onItemClick != null) {
                    // Called after the list is updated, with the new selected state.
                    onItemClick.onCheckItemClick(checkItem, checkItem.isSelected());
                }
            }
        });

        relativeLayout.addView(textView, textViewParams);
        relativeLayout.addView(imageView, layoutParams);

        View line = new View(getContext());
        // A height of 1 is in pixels, not dp.
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        line.setBackgroundColor(0xFFDCDCDC);
        relativeLayout.addView(line, lineParams);
        relativeLayout.setBackgroundColor(0xFFF8F8F8);
        return relativeLayout;
    }

    public void init() {
        this.setOrientation(LinearLayout.VERTICAL);
        // Created once here so setData can clear and refill it.
        selectedUnits = new ArrayList<>();
    }

    public void setData(List<CheckItem> data, List<SearchDietResponse.Unit> selectedUnits) {
        this.checkItems = data;
        // Cleared and refilled rather than replaced, so a list previously returned by
        // getSelectUnit sees the new contents; a null argument leaves it empty.
        this.selectedUnits.clear();
        if (selectedUnits != null) {
            this.selectedUnits.addAll(selectedUnits);
        }
        this.removeAllViews();
        // Null data leaves no rows, but the selected units have already been copied.
        if (data == null) {
            return;
        }
        int total = data.size();
        for (int i = 0; i < total; i++) {
            CheckItem item = data.get(i);
            addCheckItem(item);
        }
    }

    public List<SearchDietResponse.Unit> getSelectUnit() {
        return selectedUnits;
    }

    public void setOnItemClick(OnCheckItemClickListener mOnItemClick) {
        this.onItemClick = mOnItemClick;
    }

    /**
     * Plain holder for one row: display name, quantifier prefix and checked flag.
     */
    public static class CheckItem {
        String name;
        boolean selected;
        int quantifier;

        public int getQuantifier() {
            return quantifier;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setQuantifier(int l) {
            this.quantifier = l;
        }

        public void setSelected(boolean select) {
            selected = select;
        }

        public void setName(String n) {
            this.name = n;
        }
    }

    public interface OnCheckItemClickListener {
        void onCheckItemClick(CheckItem item, boolean selected);
    }


}
