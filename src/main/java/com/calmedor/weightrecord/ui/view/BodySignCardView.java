/*
 * Inflates the body-girth card layout into itself and hides the views a pager card does not use.
 * setPagerData then fills three views from a SignCardItem: the time line (or 补记 for a back-filled
 * record), a detail line built by appendGirth, and a change label chosen by statusText from the
 * item's status code. The detail line is hidden when no measure is above zero. setPagerData can be
 * called again on the same view, and each call overwrites all three views.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.util.DateUtil;
import com.fenvatia.library.util.NumberUtils;

/**
 * @Describe 体围打卡: the record time, each measured girth and how the girths changed, as the day
 * list shows a body card.
 */
public class BodySignCardView extends LinearLayout {

    private Context context;
    private TextView detailText, recordTimeText, changeText;

    public BodySignCardView(Context context) {
        this(context, null);
    }

    public BodySignCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BodySignCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the layout to this view, so the ids below resolve
        // inside the inflated card.
        View view = LayoutInflater.from(context).inflate(R.layout.item_all_sign_body_card, this);
        detailText = view.findViewById(R.id.tv_body_detail);
        recordTimeText = view.findViewById(R.id.tv_record_time);
        changeText = view.findViewById(R.id.tv_body_change);
        // A pager card has no filter button and no label.
        view.findViewById(R.id.rl_record).setVisibility(GONE);
        view.findViewById(R.id.tv_record_day).setVisibility(GONE);
        view.findViewById(R.id.tv_body_label).setVisibility(GONE);
    }

    public void setPagerData(SignCardItem item) {
        BodyGirth bodyGirth = item.getBodyGirth();
        // The check goes through Integer.equals, so only a flag of exactly 1 shows 补记, and a null
        // flag falls through to the clock time.
        if (bodyGirth != null && Integer.valueOf(1).equals(bodyGirth.getIsAfterthought())) {
            recordTimeText.setText("补记");
        } else {
            // The record time is narrowed to int for the formatter.
            recordTimeText.setText(DateUtil.formatHourMinuteFromUnix((int) item.getRecordTime()));
        }
        StringBuilder builder = new StringBuilder();
        // A null BodyGirth leaves the builder empty, which hides the detail line below.
        if (bodyGirth != null) {
            // Entries always come in this fixed order. For example, with bust 90, waist 0 and hip
            // 95, only the bust and hip entries appear, joined by one separator.
            appendGirth(builder, "胸围 ", bodyGirth.getBust());
            appendGirth(builder, "腰围 ", bodyGirth.getWaist());
            appendGirth(builder, "臀围 ", bodyGirth.getHipline());
            appendGirth(builder, "上臂围 ", bodyGirth.getUpperGirth());
            appendGirth(builder, "大腿围 ", bodyGirth.getThighGirth());
            appendGirth(builder, "小腿围 ", bodyGirth.getCalfGirth());
        }
        // No measure above zero hides the detail line.
        if (builder.length() == 0) {
            detailText.setVisibility(GONE);
        } else {
            detailText.setVisibility(VISIBLE);
            detailText.setText(builder);
        }
        // Codes outside 1 to 5, including 0, get the plain 体围 label.
        changeText.setText(statusText(item.getBodyGirthStatus()));
    }

    /**
     * 1:增加 2:减少 3:变化 4:首次 5:没变化 其他:体围
     */
    private static String statusText(int status) {
        switch (status) {
            case 1:
                return "增加了";
            case 2:
                return "减少了";
            case 3:
                return "变化了";
            case 4:
                return "首次测量";
            case 5:
                return "没变化";
            default:
                return "体围";
        }
    }

    /**
     * A null or non-positive measure is left out; measures are joined with " 、 ".
     */
    private static void appendGirth(StringBuilder builder, String name, Float value) {
        if (value == null || value <= 0) {
            return;
        }
        // The separator goes only between entries, never before the first one.
        if (builder.length() > 0) {
            builder.append(" 、 ");
        }
        builder.append(name).append(NumberUtils.roundFloat(value, 1)).append("cm");
    }
}
