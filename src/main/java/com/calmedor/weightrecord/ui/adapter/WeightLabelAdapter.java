/*
 * Lists weight tags plus a trailing "不加标签" (no tag) entry and tracks one selected position, where
 * -1 means nothing is selected. Each row binding gets this adapter as its select listener, so taps
 * come back through onTagSelected. That method updates the selection, forwards it to the outer
 * listener and redraws all rows.
 */
package com.calmedor.weightrecord.ui.adapter;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.binding.WeightLabelBinding;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.ui.callback.WeightTagSelectListener;
import com.calmedor.weightrecord.ui.skin.SkinManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 标签适配器
 */
public class WeightLabelAdapter extends BindingListAdapter<WeightLabelBinding> implements WeightTagSelectListener {
    /**
     * After updateTags, the last entry is always the added no-tag item, which is why several
     * methods treat size - 1 specially.
     */
    ArrayList<WeightTag> tags = new ArrayList<>();
    private WeightTagSelectListener listener;
    private WeightTag selectedTag;
    private int selectedPosition = -1;
    private int skinColor;

    public WeightLabelAdapter(){
        skinColor = SkinManager.getInstance(MainApplication.mContext).getCurrentSkin().getSkinColor();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_weight_label;
    }

    @Override
    public void bindItem(WeightLabelBinding viewDataBinding, int position) {
        viewDataBinding.setLabelSelectListener(this);
        // Every row receives the shared selected position alongside its own position.
        viewDataBinding.setCountIndex(selectedPosition);
        viewDataBinding.setColorIndex(position);
        viewDataBinding.setWeightTag(tags.get(position));
        // True for real tags and false only for the trailing no-tag entry.
        viewDataBinding.setSelected(position < tags.size() - 1);
        viewDataBinding.setSizeIndex(skinColor);
    }

    public void setListener(WeightTagSelectListener onWeightLabelSelectedListener) {
        listener = onWeightLabelSelectedListener;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    int findTagIndex(WeightTag tag) {
        if (tag == null || tag.getTagName() == null || tag.getTagName().equals("")) return -1;
        // Stops before the last index, so the no-tag entry is never matched. A null or empty name
        // returns -1 before the loop.
        for (int i = 0; i < tags.size() - 1; i++) {
            if (tag.getTagName().equals(tags.get(i).getTagName())) return i;
        }
        return -1;
    }


    @Override
    public void onTagSelected(WeightTag tag, int position) {
        // With 3 tags plus the no-tag entry: tapping 1 selects 1, tapping 1 again clears to -1,
        // and tapping 3 (no tag) also clears.
        if (selectedPosition == position) {
            selectedPosition = -1;
        } else {
            selectedPosition = position == tags.size() - 1 ? -1 : position;
        }

        if (listener != null) {
            WeightTag transferredTag = null;
            // The outer listener gets null whenever the result is no selection, but it always gets
            // the tapped position.
            if (selectedPosition >= 0) transferredTag = tag;
            listener.onTagSelected(transferredTag, position);
        }

        notifyDataSetChanged();
    }

    public void selectTag(WeightTag tag) {
        // Sets the selection by tag name without redrawing.
        this.selectedTag = tag;
        selectedPosition = findTagIndex(tag);
    }

    public void updateTags(List<WeightTag> weightTags) {
        tags.clear();
        tags.addAll(weightTags);

        // Appended after the real tags, so it always takes the last position.
        WeightTag tag = new WeightTag();
        tag.setTagName("不加标签");
        tags.add(tag);
    }
}
