/*
 * Lays out a horizontal row of toggleable unit options, each an icon plus a label, pushed to the
 * right by a weighted spacer. setData rebuilds all children from the given CheckItem list. On a
 * tap, each item view flips its CheckItem's selected flag, asks the optional listener whether to
 * accept the change, and updates the icon only when accepted. Selection state lives in the
 * CheckItem objects themselves, so the caller's list reflects the taps.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.adapter.UnitGroupAdapter;
import com.calmedor.weightrecord.util.ResourceUtil;

import java.util.List;

public class HCheckGroupLayout extends LinearLayout {
    private List<UnitGroupAdapter.CheckItem> items;

    public HCheckGroupLayout(Context context) {
        super(context);
        initOrientation();
    }

    public HCheckGroupLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initOrientation();
    }

    public HCheckGroupLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOrientation();
    }

    private OnItemClickListener itemListener;

    public void initOrientation() {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setData(List<UnitGroupAdapter.CheckItem> items) {
        this.items = items;
        // Old children are removed first, so a null list leaves the row empty and repeated calls
        // never duplicate items.
        removeAllViews();
        if (items == null) {
            return;
        }
        final int itemCount = items.size();
        // The zero-width spacer with weight 1 takes all leftover width and pushes the fixed-width
        // items to the right end.
        View space = new View(getContext());
        LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1f;
        space.setLayoutParams(params);
        addView(space);
        for (int i = 0; i < itemCount; i++) {
            final UnitGroupAdapter.CheckItem item = items.get(i);
            addCheckItem(item);
        }
    }

    private void addCheckItem(final UnitGroupAdapter.CheckItem checkItem) {
        View checkView = createItemView(checkItem);
        addView(checkView);

    }

    public View createItemView(final UnitGroupAdapter.CheckItem checkItem) {
        LinearLayout itemView = new LinearLayout(getContext());
        itemView.setOrientation(LinearLayout.HORIZONTAL);
        itemView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Fixed 65 dp width and -1 (MATCH_PARENT) height; with right gravity the icon and label
        // hug the item's right edge.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DensityUtils.dp2px(getContext(), 65), -1);
        itemView.setLayoutParams(layoutParams);
        final TextView text = new TextView(getContext());
        final ImageView icon = new ImageView(getContext());

        final LayoutParams textView_LP = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        textView_LP.leftMargin = DensityUtils.dp2px(getContext(), 4);

        LayoutParams icon_LP = new LayoutParams(DensityUtils.dp2px(getContext(), 12), DensityUtils.dp2px(getContext(), 12));
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setTextColor(ResourceUtil.getColor(R.color.gray));


        // Quantifier may be null, and only values above 1 add a suffix: a unit named cup with
        // quantifier 3 shows cup x3.
        if (checkItem.getUnit().getQuantifier() != null && checkItem.getUnit().getQuantifier() > 1) {
            text.setText(checkItem.getUnit().getName() + " x" + checkItem.getUnit().getQuantifier());
        } else {
            text.setText(checkItem.getUnit().getName());
        }
        if (checkItem.isSelect()) {
            icon.setImageResource(R.drawable.diet_unit_dialog_select);
        } else {
            icon.setImageResource(R.drawable.diet_unit_dialog_normal);
        }
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // The flag is flipped before the listener is asked, so onItemCheck receives the
                // proposed new state; with no listener the change is always kept.
                checkItem.setSelect(!checkItem.isSelect());
                if (itemListener != null) {
                    // 监听器拒绝时恢复原选中状态
                    if (!itemListener.onItemCheck(checkItem, checkItem.isSelect())) {
                        checkItem.setSelect(!checkItem.isSelect());
                        return;
                    }
                }
                if (checkItem.isSelect()) {
                    icon.setImageResource(R.drawable.diet_unit_dialog_select);
                } else {
                    icon.setImageResource(R.drawable.diet_unit_dialog_normal);
                }
            }
        });
        // The icon is added before the text, so it sits on the left with the label 4 dp after it.
        itemView.addView(icon, icon_LP);
        itemView.addView(text, textView_LP);
        return itemView;
    }

    public interface OnItemClickListener {
        /**
         * Return false to reject the toggle; status is the state the item would take.
         */
        boolean onItemCheck(UnitGroupAdapter.CheckItem item, boolean status);
    }

    public void setOnItemClick(OnItemClickListener mOnItemClick) {
        this.itemListener = mOnItemClick;
    }
}
