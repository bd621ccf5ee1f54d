/*
 * Finds the name label and the clickable container of a screening-tag row inside the row view,
 * assigns them to the holder, and nulls both again in unbind.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;

public class ScreeningTagAdapter$MViewHolder_ViewBinding implements Unbinder {
    private ScreeningTagAdapter.MViewHolder target;

    @UiThread
    public ScreeningTagAdapter$MViewHolder_ViewBinding(ScreeningTagAdapter.MViewHolder target, View source) {
        // Held only until unbind; a null value afterwards makes a second unbind throw.
        this.target = target;

        target.tagNameTv = Utils.findRequiredViewAsType(source, R.id.tag_name_tv, "field 'tagNameTv'", TextView.class);
        target.itemScreeningTagLl = Utils.findRequiredViewAsType(source, R.id.item_screening_tag_ll, "field 'itemScreeningTagLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScreeningTagAdapter.MViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tagNameTv = null;
        target.itemScreeningTagLl = null;
    }
}
