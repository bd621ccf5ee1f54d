/*
 * Shows a draggable list of weight tags plus an add row, switching each tag row between a delete
 * button and a sort handle according to the dragging flag. convert picks the row style from the
 * item's type2 value, and getItemViewType returns that same value, so add rows and tag rows are
 * recycled separately. Clicking the add row opens a new input dialog wired to the listener from
 * setOnTagSelectListener, and the delete button passes the row's WeightTag to that listener.
 * setDragging redraws every row, so the flag and the visible controls stay in step.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.ui.dialog.InputNewTagDialog;
import com.calmedor.weightrecord.ui.skin.SkinManager;

import java.util.List;

public class ManagerTagAdapter extends BaseItemDraggableAdapter<ManagerTagAdapter.ManagerTagItem, ManagerTagAdapter.MViewHolder> {

    /**
     * Replaced on each add-row click, so dismissInputDialog acts on the instance shown last, or on
     * the one built in the constructor if none was shown.
     */
    private InputNewTagDialog inputNewTagDialog;

    private boolean dragging;

    /**
     * Read once in the constructor, so a skin change made later shows only in a newly built
     * adapter.
     */
    private int skinColor;

    /**
     * Same list reference the base adapter binds, so getItemViewType sees the same positions as
     * convert.
     */
    private List<ManagerTagItem> tags;

    public ManagerTagAdapter(int layoutResId, List<ManagerTagItem> data) {
        super(layoutResId, data);
        tags = data;
        this.inputNewTagDialog = new InputNewTagDialog();
        this.skinColor = SkinManager.getInstance(MainApplication.mContext).getCurrentSkin().getSkinColor();
    }

    @Override
    protected void convert(@NonNull MViewHolder helper, final ManagerTagItem item) {
        Context mContext = MainApplication.mContext;
        // Add row: a skin-tinted plus icon and the right arrow are shown, while the sort handle
        // and delete button are hidden.
        if (item.getType2() == ManagerTagItem.TYPE_ADD) {
            helper.tagImgIv.setImageResource(R.drawable.main_input_history_add);
            helper.tagImgIv.setColorFilter(skinColor);
            helper.tagNameTv.setText(item.getTagName2());
            helper.rightArrowIv.setVisibility(View.VISIBLE);
            helper.sortIv.setVisibility(View.GONE);
            helper.tagDeleteTv.setVisibility(View.GONE);
            // While dragging, the add row is hidden entirely, so only the sortable tags remain
            // visible.
            if (dragging) {
                helper.itemTagLl.setVisibility(View.GONE);
            } else {
                helper.itemTagLl.setVisibility(View.VISIBLE);
            }
            helper.itemTagLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracker.onClick(view);
                    // Each click builds a fresh dialog and hands it the adapter's current listener
                    // before showing it.
                    inputNewTagDialog = new InputNewTagDialog();
                    inputNewTagDialog.setOnTagSelectListener(onTagSelectListener);
                    // Casts the row's context to FragmentActivity, so the list has to be hosted in
                    // one.
                    inputNewTagDialog.show(((FragmentActivity)view.getContext()).getSupportFragmentManager(),"inputNewTagDialog");
                }
            });
        } else {
            // Picks the icon from the WeightTag type. Types 1 and 3 have their own images, and
            // types 2 and 4 share one. Any other type keeps the recycled view's previous image.
            if (item.getWeightTag().getType() == 1) {
                helper.tagImgIv.setImageResource(R.drawable.ic_add_label_tag);
            } else if (item.getWeightTag().getType() == 2) {
                helper.tagImgIv.setImageResource(R.drawable.ic_add_label_custom);
            } else if (item.getWeightTag().getType() == 3) {
                helper.tagImgIv.setImageResource(R.drawable.ic_add_label_plan);
            } else if (item.getWeightTag().getType() == 4) {
                helper.tagImgIv.setImageResource(R.drawable.ic_add_label_custom);
            }
            // Restores full opacity on the recycled icon view.
            helper.tagImgIv.setAlpha(1f);
            helper.rightArrowIv.setVisibility(View.GONE);
            helper.sortIv.setVisibility(View.GONE);
            helper.tagDeleteTv.setVisibility(View.VISIBLE);
            helper.tagNameTv.setText(item.getWeightTag().getTagName());
            helper.itemTagLl.setVisibility(View.VISIBLE);
            // In drag mode the sort handle replaces the delete button; otherwise the reverse.
            if (dragging) {
                helper.sortIv.setVisibility(View.VISIBLE);
                helper.tagDeleteTv.setVisibility(View.GONE);
            } else {
                helper.tagDeleteTv.setVisibility(View.VISIBLE);
                helper.sortIv.setVisibility(View.GONE);
            }

            helper.tagDeleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    if (onTagSelectListener != null){
                        // Only reports the tag; taking it out of the list is left to the listener.
                        onTagSelectListener.onDeleteTag(item.getWeightTag());
                    }
                }
            });
            // Removes a click handler left by an add row that used this recycled view before, so
            // tag rows never open the input dialog.
            helper.itemTagLl.setOnClickListener(null);
        }
    }

    public static class MViewHolder extends BaseViewHolder {

        @BindView(R.id.tag_img_iv)
        AppCompatImageView tagImgIv;

        @BindView(R.id.tag_name_tv)
        TextView tagNameTv;

        @BindView(R.id.tag_delete_tv)
        TextView tagDeleteTv;

        @BindView(R.id.item_tag_ll)
        RelativeLayout itemTagLl;

        @BindView(R.id.sort_iv)
        AppCompatImageView sortIv;

        @BindView(R.id.right_arrow_iv)
        AppCompatImageView rightArrowIv;

        public MViewHolder(View view) {
            super(view);
            // Binds the annotated fields here, so they are set before convert reads them.
            ButterKnife.bind(this, view);
        }

    }

    public void dismissInputDialog() {
        if (inputNewTagDialog != null) {
            inputNewTagDialog.dismiss();
        }
    }

    /**
     * Data for one row. type is TYPE_TAG or TYPE_ADD. Add rows show tagName, and tag rows show
     * weightTag.
     */
    public static class ManagerTagItem{
        public static final int TYPE_TAG = 1;

        public static final int TYPE_ADD = 2;

        public int type;

        public String tagName;

        public WeightTag weightTag;

        public ManagerTagItem(){
        }

        public WeightTag getWeightTag() {
            return weightTag;
        }

        public void setWeightTag(WeightTag weightTag) {
            this.weightTag = weightTag;
        }

        public int getType2(){
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTagName2() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }

    public boolean isDragging() {
        return dragging;
    }

    public void setDragging(boolean draging) {
        this.dragging = draging;
        // Redraws every row so each one switches between delete and sort controls.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the tag list fall back to the base adapter's view type.
        if (tags != null && position >= 0 && position < tags.size()) {
            return tags.get(position).getType2();
        }

        return super.getItemViewType(position);
    }

    private OnTagSelectListener onTagSelectListener;

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        onTagSelectListener = listener;
    }

    /**
     * Implemented by the owning screen. onAddTag is the callback handed to the input dialog, and
     * onDeleteTag receives the tapped row's tag.
     */
    public interface OnTagSelectListener {

        void onAddTag(String tagName);

        void onDeleteTag(WeightTag tag);
    }
}
