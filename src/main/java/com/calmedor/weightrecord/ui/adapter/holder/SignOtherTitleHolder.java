/*
 * Shows a date title for a sign card item: bind keeps the item, finds the title view, hides the
 * weight value text and writes the formatted record time.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.util.DateUtil;

public class SignOtherTitleHolder extends HomeBaseViewHolder {

    TextView titleView;
    private SignCardItem item;

    public SignOtherTitleHolder(View convertView) {
        super(convertView);
    }

    @Override
    public void bind(SignCardItem data, SettingBean saveBean) {
        this.item = data;
        View convertView = getConvertView();
        bindViews(convertView);
    }

    public void bindViews(View convertView) {
        titleView = convertView.findViewById(R.id.title_date_time);
        TextView dailyAverageView = convertView.findViewById(R.id.weight_value_tv);
        dailyAverageView.setVisibility(View.GONE);
        updateTitle();
    }

    public void updateTitle() {
        // If updateTitle runs before bind, either field may still be null, and then nothing is
        // written.
        if (item != null && titleView != null) {
            titleView.setText(DateUtil.formatDateLabel((int)item.getRecordTime()));
        }
    }
}
