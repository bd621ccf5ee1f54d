/*
 * Lists food unit choices from search results. The first row shows only an icon, and each later
 * row shows its quantifier's unit text.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.SearchDietResponse;

import java.util.List;

public class AddSignUnitAdapter extends BaseQuickAdapter<SearchDietResponse.Quantifier, BaseViewHolder>{

    public AddSignUnitAdapter(int layoutResId, @Nullable List<SearchDietResponse.Quantifier> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchDietResponse.Quantifier item) {
        ImageView imageView = helper.getView(R.id.unit_icon_tv);
        // Position 0 ignores its item's text and empties the label, so a recycled view keeps no
        // old text. For example, three quantifiers show an icon, then the unit texts of items 1
        // and 2.
        if (helper.getAdapterPosition() == 0) {
            imageView.setVisibility(View.VISIBLE);
            helper.setText(R.id.unit_name_tv,"");
        }else {
            imageView.setVisibility(View.GONE);
            helper.setText(R.id.unit_name_tv,item.getUnit_text());
        }
    }


}
