/*
 * Fills each row for a SignDetailItem: the name with its day count, the number of days the weight
 * went down and up, the arrow tints, and special corner and divider styling on the last row. The
 * tint pairing depends on targetType, which is set from outside through setTargetType; rows bound
 * before that call use the default branch.
 */
package com.calmedor.weightrecord.ui.sign.calender;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.sign.SignDetailItem;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;

import java.util.List;

public class AnalysisListAdapter extends BaseQuickAdapter<SignDetailItem, AnalysisListAdapter.MBaseViewHolder> {
    private int targetType;

    public AnalysisListAdapter(int layoutResId, @Nullable List<SignDetailItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull AnalysisListAdapter.MBaseViewHolder helper, SignDetailItem item) {

        // A null item leaves the row as it was previously bound.
        if (item == null) {
            return;
        }
        helper.setText(R.id.name_tv, item.getName() + "(" + item.getDays() + "天)");
        ImageView ivDown = helper.getView(R.id.weight_down_arrow_iv);
        ImageView ivUp = helper.getView(R.id.weight_up_arrow_iv);
        // targetType 3 swaps the two tint colors between the down and up arrows. Any other value,
        // including the default 0, uses the opposite pairing.
        if (targetType == 3) {
            ivDown.setColorFilter(0xfff65b4f);
            ivUp.setColorFilter(0xff29cb7c);
        } else {
            ivUp.setColorFilter(0xfff65b4f);
            ivDown.setColorFilter(0xff29cb7c);
        }
        helper.setText(R.id.weight_down_tv, item.getWeightDownDay() + "天");
        helper.setText(R.id.weight_up_tv, item.getWeightUpDay() + "天");
        RoundRelativeLayout root = helper.getView(R.id.item_root);

        // Comparing the adapter position with the item count gives only the final row 10dp radii
        // in the last two corner arguments and the alternate divider setting.
        int layoutPosition = helper.getBindingAdapterPosition();
        if (layoutPosition == getItemCount() - 1) {
            root.setCornerRadii(0, 0, ViewUtil.dpToPx(10.0F), ViewUtil.dpToPx(10.0F));
            helper.setGone(R.id.view_divider, false);
        } else {
            root.setCornerRadii(0, 0, 0, 0);
            helper.setGone(R.id.view_divider, true);
        }
    }

    public void setTargetType(int userTargetType) {
        this.targetType = userTargetType;
    }

    /**
     * Holder subclass named as the adapter's view holder type parameter.
     */
    public class MBaseViewHolder extends BaseViewHolder {
        public MBaseViewHolder(View itemView) {
            super(itemView);
        }
    }


}
