/*
 * Fills the two view fields of the fast-food tag holder from its item view, and clears them again
 * on unbind. The constructor must run before unbind. Unbind works only once: a second call finds
 * the holder reference already null and throws.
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

public class AddSignFastFoodAdapter$MViewHolder_ViewBinding implements Unbinder {
  private AddSignFastFoodAdapter.MViewHolder holder;

  @UiThread
  public AddSignFastFoodAdapter$MViewHolder_ViewBinding(AddSignFastFoodAdapter.MViewHolder target,
      View source) {
    this.holder = target;

    target.tagNameTv = Utils.findRequiredViewAsType(source, R.id.tag_name_tv, "field 'tagNameTv'", TextView.class);
    target.tagItemLl = Utils.findRequiredViewAsType(source, R.id.item_tag_ll, "field 'tagItemLl'", RoundLinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AddSignFastFoodAdapter.MViewHolder target = holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference before clearing the fields makes any later unbind call fail at
    // the check above.
    holder = null;

    target.tagNameTv = null;
    target.tagItemLl = null;
  }
}
