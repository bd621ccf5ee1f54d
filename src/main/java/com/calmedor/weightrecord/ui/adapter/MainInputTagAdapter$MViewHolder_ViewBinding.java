/*
 * Looks up the three views of a tag row by id and stores them in an MViewHolder's fields, then
 * clears those fields again on unbind. The binding keeps the holder until unbind, which can
 * succeed only once.
 */
package com.calmedor.weightrecord.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;

public class MainInputTagAdapter$MViewHolder_ViewBinding implements Unbinder {
  private MainInputTagAdapter.MViewHolder target;

  @UiThread
  public MainInputTagAdapter$MViewHolder_ViewBinding(MainInputTagAdapter.MViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type; the
    // quoted text names the field in that error.
    target.tagImgIv = Utils.findRequiredViewAsType(source, R.id.tag_img_iv, "field 'tagImgIv'", AppCompatImageView.class);
    target.tagNameTv = Utils.findRequiredViewAsType(source, R.id.tag_name_tv, "field 'tagNameTv'", TextView.class);
    target.tagItemLl = Utils.findRequiredViewAsType(source, R.id.item_tag_ll, "field 'tagItemLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainInputTagAdapter.MViewHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagImgIv = null;
    target.tagNameTv = null;
    target.tagItemLl = null;
  }
}
