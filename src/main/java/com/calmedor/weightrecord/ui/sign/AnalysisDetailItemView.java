package com.calmedor.weightrecord.ui.sign;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the analysis page's diet, exercise or label list: the item's name and the number of
 * days after which the weight went down and up. With trend 3 (a gain target) the down count is
 * the warm colour, otherwise the up count is, as on the page's summary.
 */
public class AnalysisDetailItemView extends LinearLayout {

    private static final int WARM_COLOR = 0xfff61d1d;
    private static final int COOL_COLOR = 0xff15d400;

    private final TextView nameView;
    private final TextView downView;
    private final TextView upView;

    public AnalysisDetailItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        nameView = newText(Color.parseColor("#333333"));
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        downView = newText(COOL_COLOR);
        addView(downView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        upView = newText(WARM_COLOR);
        LayoutParams upParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        upParams.leftMargin = padding;
        addView(upView, upParams);
    }

    private TextView newText(int color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(color);
        return textView;
    }

    public void setData(SignDetailItem item, int trend) {
        nameView.setText(item.getName());
        downView.setText("↓" + item.getWeightDownDay() + "天");
        upView.setText("↑" + item.getWeightUpDay() + "天");
        downView.setTextColor(trend == 3 ? WARM_COLOR : COOL_COLOR);
        upView.setTextColor(trend == 3 ? COOL_COLOR : WARM_COLOR);
    }
}
