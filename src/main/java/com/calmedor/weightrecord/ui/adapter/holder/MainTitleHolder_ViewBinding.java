/*
 * Binds MainTitleHolder's home title view from source by id and type, and throws if it is missing
 * or is not a HomeTitleView. unbind clears that field and may run only once.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.HomeTitleView;

public class MainTitleHolder_ViewBinding implements Unbinder {
  private MainTitleHolder holder;

  @UiThread
  public MainTitleHolder_ViewBinding(MainTitleHolder holder, View source) {
    this.holder = holder;

    holder.mHomeTitleView = Utils.findRequiredViewAsType(source, R.id.home_title_layout, "field 'mHomeTitleView'", HomeTitleView.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    MainTitleHolder holder = this.holder;
    // A second unbind finds the holder already null and throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.mHomeTitleView = null;
  }
}
