/*
 * Fills the unit row once it has been laid out. It points the arrow at the tapped tag and wires
 * the "more" icon. It then adds one hook chip followed by one text chip per quantifier, each
 * wrapped in its own FrameLayout. Each chip keeps this task, and its listeners read the index,
 * name and item from it.
 */
package com.calmedor.weightrecord.ui.view;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.SearchDietResponse;

import java.util.List;

class UnitPopulateTask implements Runnable {
    final SearchDietResponse.UnitItem item;
    final FoodHistoryFlowLayout flowLayout;
    final int index;
    final String name;
    final com.google.android.material.internal.FlowLayout unitLayout;

    UnitPopulateTask(FoodHistoryFlowLayout flowLayout, com.google.android.material.internal.FlowLayout unitLayout,SearchDietResponse.UnitItem item, int index, String name) {
        this.flowLayout = flowLayout;
        this.unitLayout = unitLayout;
        this.item = item;
        this.index = index;
        this.name = name;
    }

    @Override
    public void run() {
        if (unitLayout == null || item == null) return;
        unitLayout.removeAllViews();
        List<SearchDietResponse.Quantifier> quantifiers = item.getQuantifiers();
        // Centres the arrow under the tapped tag, shifted left by 4dp. For example, left 100,
        // width 80 and 4dp = 8px at density 2 give x 132. The arrow stays at x 0 if that child is
        // missing.
        AppCompatImageView arrowiv = flowLayout.unitTagView.findViewById(R.id.search_food_unit_arrow_iv);
        View checkView = flowLayout.getChildAt(index);
        float arrowX = 0f;
        if (checkView != null)
            arrowX = checkView.getLeft() + (checkView.getMeasuredWidth() / 2f) - DensityUtils.dp2px(flowLayout.getContext(), 4f);
        arrowiv.setVisibility(View.VISIBLE);
        arrowiv.setX(arrowX);
        int unitSize = 0;
        // A null quantifier list gives a size of zero, so only the hook chip is added.
        if (quantifiers != null)
            unitSize = quantifiers.size();

        // One LayoutParams instance is shared by every chip: wrap-content width, 28dp height and
        // 9dp top and 10dp left margins. Changing it changes every chip.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, DensityUtils.dp2px(flowLayout.getContext(), 28));
        layoutParams.topMargin = DensityUtils.dp2px(flowLayout.getContext(), 9f);
        layoutParams.leftMargin = DensityUtils.dp2px(flowLayout.getContext(), 10f);
        flowLayout.unitTagView.findViewById(R.id.more_iv).setOnClickListener(new MoreClickListener(this));
        int maxWidth = unitLayout.getMeasuredWidth();
        // Starting at -1 puts the hook chip first; indices 0 and up map to quantifiers in list
        // order.
        for (int i = -1; i < unitSize; i++) {
            FrameLayout itemLayout = new FrameLayout(flowLayout.getContext());
            if (i == -1) {
                RoundImageView ivSelector = new RoundImageView(flowLayout.getContext());
                ivSelector.setRadius(DensityUtils.dp2px(flowLayout.getContext(), 4));
                ivSelector.setBackgroundColor(Color.WHITE);
                ivSelector.setPadding(DensityUtils.dp2px(flowLayout.getContext(), 15f), 0, DensityUtils.dp2px(flowLayout.getContext(), 15f), 0);
                ivSelector.setImageResource(R.drawable.sign_food_unit_hook);
                ivSelector.setOnClickListener(new HookClickListener(this));
                itemLayout.addView(ivSelector, layoutParams);

            } else {
                SearchDietResponse.Quantifier quantifier = quantifiers.get(i);
                TextView tv = new TextView(flowLayout.getContext());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv.setBackgroundResource(R.drawable.search_unit_normal);
                // The text colour comes from a colour state list, so the chip text can change
                // colour with its state.
                tv.setTextColor(MainApplication.mContext.getResources().getColorStateList(R.color.search_unit_textcolor));
                tv.setMaxLines(1);
                tv.setText(quantifier.getUnit_text());
                tv.setGravity(Gravity.CENTER);
                tv.setOnClickListener(new QuantifierClickListener(this, quantifier));
                itemLayout.addView(tv, layoutParams);

            }
            unitLayout.addView(itemLayout);
        }
    }
}
