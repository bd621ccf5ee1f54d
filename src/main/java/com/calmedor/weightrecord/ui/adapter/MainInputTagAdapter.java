/*
 * Shows tags as rows of an icon and a name, tints the selected ones with the current skin color,
 * and tracks one selected tag across clicks. The base adapter calls createBaseViewHolder to make
 * MViewHolder rows and convert to fill each row through bindTag. A row click changes the selected
 * flags on the TagItem objects themselves. It then rebinds every row through notifyDataSetChanged
 * and reports the clicked tag to the listener set by setTagSelectListener.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.dialog.InputWeightDialog.TagItem;
import com.calmedor.weightrecord.ui.skin.SkinManager;

import java.util.List;

/**
 * Adapter for weight tags. Items must be TagItem and holders must be MViewHolder, because
 * convert casts both without checking.
 */
public class MainInputTagAdapter extends BaseQuickAdapter {

    /**
     * The tag last clicked while unselected; it can still point at a tag whose flag a second click
     * turned off.
     */
    private TagItem selectedTag;
    private OnTagSelectListener tagSelectListener;

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        bindTag((MViewHolder) baseViewHolder, (TagItem) o);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Makes every holder an MViewHolder, which the unchecked cast in convert relies on.
        return new MViewHolder(view);
    }


    public interface OnTagSelectListener {
        void onTagSelected(TagItem tag);
    }

    /**
     * A null selectTag leaves selectedTag null, so the first click has no earlier tag to deselect.
     */
    public MainInputTagAdapter(int layoutResId, List<TagItem> data, TagItem selectTag) {
        super(layoutResId, data);
        if (selectTag != null){
            selectedTag = selectTag;
        }
    }

    public void setTagSelectListener(OnTagSelectListener tagSelectListener) {
        this.tagSelectListener = tagSelectListener;
    }

    /**
     * Only replaces the reference; no flag changes and no row is redrawn until the next bind.
     */
    public void setSelectedTag(TagItem selectedTag) {
        this.selectedTag = selectedTag;
    }

    protected void bindTag(@NonNull final MViewHolder holder, final TagItem tag) {
        // 选中时图片着皮肤色
        boolean selected = tag.selected;
        // The skin color is read on every bind, so a skin change shows as soon as rows are
        // rebound.
        int colorPrimary = SkinManager.getInstance(MainApplication.mContext).getSkin().getSkinColor();
        holder.tagImgIv.setColorFilter(selected ? colorPrimary : Color.TRANSPARENT);
        // Type 2 tags get an icon at 20% alpha and all others get full alpha; each branch sets
        // alpha because a recycled holder keeps the previous row's value.
        if (tag.getType() == 2){
            holder.tagImgIv.setImageResource(R.drawable.main_input_tag_ic);
            holder.tagNameTv.setTextColor(selected ? colorPrimary : 0xff22202a);
            holder.tagImgIv.setAlpha(0.2f);
        }else {
            holder.tagImgIv.setImageResource(R.drawable.main_input_tag_ic);
            holder.tagImgIv.setAlpha(1.0f);
        }
        holder.tagNameTv.setTextColor(selected ? colorPrimary : 0xff22202a);

        holder.tagNameTv.setText(tag.getTagName());
        // item 点击事件
        holder.tagItemLl.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Tags are compared by name: clicking B while A is selected clears A's flag, but
                // clicking A again leaves it set. selectedTag's name must be non-null here, since
                // equals is called on it.
                if(selectedTag != null && selectedTag.getTagId() != null && tag.getTagId() != null && !selectedTag.getTagName().equals(tag.getTagName())){
                    selectedTag.setSelected(false);
                }
                if (!tag.selected){// 只能加没有选择的
                    selectedTag = tag;
                }
                // Trace for a tag of another type: the first click sets selectedTag to it and
                // flips selected to true; a second click skips both branches above and flips it
                // back to false, while selectedTag still refers to it.
                if (tag.getType() != 2){// 类型为 2 的标签不切换选中状态
                    tag.setSelected(!tag.selected);
                }

                // Rebinding all rows repaints both the old and the new selection after the flags
                // change.
                notifyDataSetChanged();
                if (tagSelectListener != null){
                    tagSelectListener.onTagSelected(tag);
                }
            }
        });
    }

    public static class MViewHolder extends BaseViewHolder{

        @BindView(R.id.item_tag_ll)
        LinearLayout tagItemLl;

        @BindView(R.id.tag_img_iv)
        AppCompatImageView tagImgIv;

        @BindView(R.id.tag_name_tv)
        TextView tagNameTv;

        public MViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
