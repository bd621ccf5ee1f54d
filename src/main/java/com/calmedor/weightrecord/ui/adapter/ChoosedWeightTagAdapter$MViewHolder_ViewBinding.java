/*
 * Fills the four view fields of the chosen weight-tag holder from its item view and clears them on
 * unbind. Each lookup throws if its id is missing or the view has another type, and the field
 * named in the string appears in that error. Unbind works only once: a second call finds the
 * holder null and throws.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public class ChoosedWeightTagAdapter$MViewHolder_ViewBinding implements Unbinder {
  private ChoosedWeightTagAdapter.MViewHolder holder;

  @UiThread
  public ChoosedWeightTagAdapter$MViewHolder_ViewBinding(ChoosedWeightTagAdapter.MViewHolder target,
      View source) {
    this.holder = target;

    target.tagNameTv = Utils.findRequiredViewAsType(source, R.id.textView_tag, "field 'tagNameTv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView_tag, "field 'imageView'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout_item, "field 'linearLayout'", RoundLinearLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ChoosedWeightTagAdapter.MViewHolder target = holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the holder before the fields makes the null check above the single guard against a
    // repeated unbind.
    holder = null;

    target.tagNameTv = null;
    target.imageView = null;
    target.linearLayout = null;
    target.ivClose = null;
  }
}
