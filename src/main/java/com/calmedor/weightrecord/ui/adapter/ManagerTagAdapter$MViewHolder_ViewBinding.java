/*
 * Looks up the six child views of a tag-management row inside the given root view and stores them
 * on the holder's fields, then clears those fields again in unbind. The constructor has to run
 * before the holder's views are used. Unbind works only once.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;

public class ManagerTagAdapter$MViewHolder_ViewBinding implements Unbinder {
    private ManagerTagAdapter.MViewHolder target;

    @UiThread
    public ManagerTagAdapter$MViewHolder_ViewBinding(ManagerTagAdapter.MViewHolder target, View source) {
        // Kept so unbind can later null the holder's fields; a null value here marks the binding
        // as already cleared.
        this.target = target;

        target.tagImgIv = Utils.findRequiredViewAsType(source, R.id.tag_img_iv, "field 'tagImgIv'", AppCompatImageView.class);
        target.tagNameTv = Utils.findRequiredViewAsType(source, R.id.tag_name_tv, "field 'tagNameTv'", TextView.class);
        target.tagDeleteTv = Utils.findRequiredViewAsType(source, R.id.tag_delete_tv, "field 'tagDeleteTv'", TextView.class);
        target.itemTagLl = Utils.findRequiredViewAsType(source, R.id.item_tag_ll, "field 'itemTagLl'", RelativeLayout.class);
        target.sortIv = Utils.findRequiredViewAsType(source, R.id.sort_iv, "field 'sortIv'", AppCompatImageView.class);
        target.rightArrowIv = Utils.findRequiredViewAsType(source, R.id.right_arrow_iv, "field 'rightArrowIv'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ManagerTagAdapter.MViewHolder target = this.target;
        // A second unbind call throws here instead of doing nothing, because the first call set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tagImgIv = null;
        target.tagNameTv = null;
        target.tagDeleteTv = null;
        target.itemTagLl = null;
        target.sortIv = null;
        target.rightArrowIv = null;
    }
}
