/*
 * Header row for the habit section. bind passes the holder's convert view to bindViews, which
 * looks up the header views, hides the weight value, sets fixed texts, and makes the right-hand
 * area open the habit calendar with -1. setSkinColor only tints the right-hand text and arrow
 * after bindViews has found them; before that, it only stores the colour.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.habit.HabitCalendarActivity;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.base.UiManager;

public class HabitTitleHolder extends HomeBaseViewHolder {


    TextView titleDateTime;
    ImageView rightArrow;
    /**
     * Read from the current skin when the holder is built; this works because field initializers
     * run after super(itemView) has set itemView.
     */
    private int skinColor = SkinManager.getInstance(itemView.getContext()).getCurrentSkin().getSkinColor();
    private TextView rightTextView;


    public HabitTitleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(SignCardItem item, SettingBean settingBean) {
        View v = getConvertView();
        bindViews(v);
    }

    public void setSkinColor(int skinColor) {
        this.skinColor = skinColor;
        // Before the first bindViews, the views are still null, so only the stored colour changes.
        if(rightTextView == null) {
            return;
        }
        rightTextView.setTextColor(skinColor);
        rightArrow.setColorFilter(this.skinColor);
    }

    public void bindViews(View convertView) {
        titleDateTime = (TextView) convertView.findViewById(R.id.title_date_time);
        TextView weightValueTv = (TextView) convertView.findViewById(R.id.weight_value_tv);
        rightTextView = (TextView) convertView.findViewById(R.id.right_tv);
        rightArrow = (ImageView) convertView.findViewById(R.id.right_arrow);
        weightValueTv.setVisibility(View.GONE);
        setDefaultTexts();
        convertView.findViewById(R.id.right_layout).setOnClickListener(v-> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                HabitCalendarActivity.toActivity(UiManager.getInstance().getTopActivity(),-1);
        });
    }

    public void setDefaultTexts() {
        // These labels are literal strings, not string resources, so they do not change with the
        // app's language.
        titleDateTime.setText("健康习惯");
        rightTextView.setText("更多");
    }
}
