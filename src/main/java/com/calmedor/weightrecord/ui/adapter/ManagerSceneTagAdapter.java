/*
 * Draggable list adapter for managing weight tags, showing each tag's name with a swipe menu that
 * holds a delete button. Default tags get a different icon and cannot be swiped open. Clicks on
 * the delete button are reported through the library's item child click mechanism rather than
 * handled here. setDragging stores a flag and rebinds every row.
 */
package com.calmedor.weightrecord.ui.adapter;

import androidx.annotation.NonNull;

import cn.ljp.swipemenu.SwipeMenuLayout;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.WeightTag;
import com.fenvatia.library.util.ToastUtil;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ManagerSceneTagAdapter extends BaseItemDraggableAdapter<WeightTag, BaseViewHolder> {

    public interface OnDeleteTagListener {
        void onDeleteTag(WeightTag tag);
    }

    private boolean dragging;

    public ManagerSceneTagAdapter(int layoutResId, List<WeightTag> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder helper, WeightTag item) {

        boolean isDefault = item.isDefault();

        // The icon marks whether the tag can be deleted: a default tag shows ic_scene_delunable
        // and any other tag shows ic_scene_delable.
        helper.setImageResource(R.id.tag_img_iv, isDefault ? R.drawable.ic_scene_delunable : R.drawable.ic_scene_delable)
                .setText(R.id.tag_name_tv, item.getTagName());

        // Registers tag_delete_tv so that taps on it reach the adapter's item-child-click
        // listener.
        helper.addOnClickListener(R.id.tag_delete_tv);

        SwipeMenuLayout menuLayout = helper.getView(R.id.sml_view);

        // With swipe disabled, the delete button of a default tag can only be revealed by
        // openMenu(), and the icon listener below never calls it for such tags.
        menuLayout.setEnableSwipe(!isDefault);


        // For a default tag a tap only shows a toast. For other tags, openMenu() is called on the menu
        // unless isMenuOpen() returns true.
        helper.getView(R.id.tag_img_iv).setOnClickListener(v -> {
            if (menuLayout.isMenuOpen() || isDefault) {
                if(isDefault){
                    ToastUtil.showToast("系统标签不允许删除", MainApplication.mContext);
                }
            } else {
                menuLayout.openMenu();
            }
        });

    }

    public boolean isDragging() {
        return dragging;
    }

    /**
     * Every visible row is rebound after the flag changes.
     */
    public void setDragging(boolean dragging) {
        this.dragging = dragging;
        notifyDataSetChanged();
    }
}
