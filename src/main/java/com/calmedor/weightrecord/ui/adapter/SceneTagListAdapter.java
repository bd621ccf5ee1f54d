/*
 * Minimal list adapter that shows each WeightTag by writing its tag name into the tag_name_tv view
 * of the row layout given to the constructor. It registers no click listeners itself.
 */
package com.calmedor.weightrecord.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.WeightTag;

import org.jetbrains.annotations.NotNull;

public class SceneTagListAdapter extends BaseQuickAdapter<WeightTag, BaseViewHolder> {

    public SceneTagListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder helper, WeightTag item) {
        helper.setText(R.id.tag_name_tv,item.getTagName());
    }
}
