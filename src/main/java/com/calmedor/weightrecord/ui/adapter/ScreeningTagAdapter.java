/*
 * Displays filter tags plus a reset-style entry and highlights the selected ones in the current
 * skin color. convert styles each row from its type and selected flag, then attaches a click
 * handler. The handler updates selectedItem, flips the tapped item's flag, redraws the list and
 * finally notifies the listener. A selection made earlier can be passed in through the constructor
 * or setLastSelectItem, so that it is deselected when a different tag is tapped.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.skin.SkinManager;

import java.util.List;

public class ScreeningTagAdapter extends BaseQuickAdapter<ScreeningTagAdapter.ScreeningTagItem, ScreeningTagAdapter.MViewHolder> {

    private float itemSpacing;
    private ScreeningTagItem selectedItem;

    /**
     * A null selectItem leaves selectedItem null, so the first tap deselects nothing.
     */
    public ScreeningTagAdapter(int layoutResId, List<ScreeningTagItem> data, ScreeningTagItem selectItem) {
        super(layoutResId, data);
        if (selectItem != null) {
            this.selectedItem = selectItem;
        }
    }

    @Override
    protected void convert(@NonNull MViewHolder helper, final ScreeningTagItem item) {
        Context mContext = MainApplication.mContext;
        boolean selected = item.selected;
        // Read on every bind, so rows pick up the current skin on the next redraw.
        int skinColor = SkinManager.getInstance(mContext).getCurrentSkin().getSkinColor();
        if (item.getType() == ScreeningTagItem.TYPE_TAG) {
            helper.tagNameTv.setTextColor(selected ? skinColor : 0xFF8D97A6);
            // A selected tag gets its background tinted in the skin color at alpha 255. An
            // unselected one gets a transparent filter color at alpha 77.
            helper.itemScreeningTagLl.setBackgroundResource(R.drawable.tag_screening_item_bg);
            if (helper.itemScreeningTagLl.getBackground() != null) {
                helper.itemScreeningTagLl.getBackground().setColorFilter(selected ? skinColor : 0x00, PorterDuff.Mode.SRC_ATOP);
                helper.itemScreeningTagLl.getBackground().setAlpha(selected ? 255 : 77);
            }
        } else {
            // Non-tag rows use the reset background with no tint; only their text color follows
            // the selected flag.
            helper.tagNameTv.setTextColor(selected ? skinColor : 0xFF8D97A6);
            helper.itemScreeningTagLl.setBackgroundResource(R.drawable.tag_screening_item_reset_bg);
        }

        helper.tagNameTv.setText(item.getTagName());
        helper.itemScreeningTagLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                        // The previous item is deselected only when both items have a tag id and
                        // their names differ. Tapping a tag with the same name leaves that flag to
                        // the toggle below.
                        if (selectedItem != null && selectedItem.getTagId() != null && item.getTagId() != null && !selectedItem.getTagName().equals(item.getTagName())) {
                            selectedItem.setSelected(false);
                        }

                        // Runs before the toggle. An unselected item that is about to turn on
                        // becomes selectedItem, while an item being turned off stays stored.
                        if (!item.selected) {
                            selectedItem = item;
                        }
                // TYPE_ADD items never change their own selected flag; other types toggle.
                if (item.getType() != ScreeningTagItem.TYPE_ADD) {
                    item.setSelected(!item.selected);
                }
                // A full redraw restyles both the old and the new selection.
                notifyDataSetChanged();

                if (onTagSelectListener != null) {
                    // The listener receives the item after its flag has been updated.
                    onTagSelectListener.onTagSelected(item);
                }
            }
        });
    }

    /**
     * Replaces the remembered selection without changing any item's flag and without redrawing.
     */
    public void setLastSelectItem(ScreeningTagItem lastSelectItem) {
        this.selectedItem = lastSelectItem;
    }

    public static class MViewHolder extends BaseViewHolder {

        @BindView(R.id.tag_name_tv)
        TextView tagNameTv;

        @BindView(R.id.item_screening_tag_ll)
        LinearLayout itemScreeningTagLl;

        public MViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    private OnScreeningTagSelectListener onTagSelectListener;

    public void setOnTagSelectListener(OnScreeningTagSelectListener listener) {
        onTagSelectListener = listener;
    }

    public interface OnScreeningTagSelectListener {
        void onTagSelected(ScreeningTagItem item);
    }

    /**
     * A null tagId makes the click handler skip deselecting the previous item.
     */
    public static class ScreeningTagItem {
        public Integer tagId;
        public String tagName;
        public int type;
        public boolean selected;

        public Integer getTagId() {
            return tagId;
        }

        public void setTagId(Integer tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public static final int TYPE_ADD = 2;

        public static final int TYPE_TAG = 1;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

}
