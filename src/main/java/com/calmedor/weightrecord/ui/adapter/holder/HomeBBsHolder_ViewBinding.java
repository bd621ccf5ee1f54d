/*
 * Fills HomeBBsHolder's four view fields from the source view by id and clears them again on
 * unbind.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.overscroll.view.OverScrollHorizontalRecyclerView;

public class HomeBBsHolder_ViewBinding implements Unbinder {
  private HomeBBsHolder target;

  @UiThread
  public HomeBBsHolder_ViewBinding(HomeBBsHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type. The
    // message names the field that failed.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_bbs, "field 'mRecyclerView'", OverScrollHorizontalRecyclerView.class);
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tvFooter'", TextView.class);
    target.icFooter = Utils.findRequiredViewAsType(source, R.id.icon_footer, "field 'icFooter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBBsHolder target = this.target;
    // unbind can run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.llFooter = null;
    target.tvFooter = null;
    target.icFooter = null;
  }
}
