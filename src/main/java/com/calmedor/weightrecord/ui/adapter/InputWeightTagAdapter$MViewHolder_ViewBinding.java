/*
 * Finds the two views of an InputWeightTagAdapter.MViewHolder by id under source and stores them
 * in its fields; unbind clears them again. findRequiredViewAsType fails if either view is missing
 * or has another type.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public class InputWeightTagAdapter$MViewHolder_ViewBinding implements Unbinder {
  private InputWeightTagAdapter.MViewHolder target;

  @UiThread
  public InputWeightTagAdapter$MViewHolder_ViewBinding(InputWeightTagAdapter.MViewHolder target,
      View source) {
    this.target = target;

    target.tagNameTv = Utils.findRequiredViewAsType(source, R.id.tag_name_tv, "field 'tagNameTv'", TextView.class);
    target.tagItemLl = Utils.findRequiredViewAsType(source, R.id.item_tag_ll, "field 'tagItemLl'", RoundLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputWeightTagAdapter.MViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind reaches the throw above.
    this.target = null;

    target.tagNameTv = null;
    target.tagItemLl = null;
  }
}
