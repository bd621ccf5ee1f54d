/*
 * Binds SceneTagListActivity to its views: it looks up the recycler view and three click targets
 * in a root view, stores the recycler view in the activity's field and sends clicks on all three
 * to the activity's onViewClicked. The click views are kept so unbind can detach their listeners
 * and drop the references.
 */
package com.calmedor.weightrecord.ui.tag;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;

public class SceneTagListActivity_ViewBinding implements Unbinder {
  private SceneTagListActivity target;

  private View closeView;

  private View managerView;

  private View addTagView;

  @UiThread
  public SceneTagListActivity_ViewBinding(SceneTagListActivity target) {
    // Without a given root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneTagListActivity_ViewBinding(final SceneTagListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the root; the quoted text names the field or
    // method in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
    closeView = view;
    // The debouncing listener ignores a repeated click that follows too quickly on the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager_tv, "method 'onViewClicked'");
    managerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_tag, "method 'onViewClicked'");
    addTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneTagListActivity target = this.target;
    // A second call throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    closeView.setOnClickListener(null);
    closeView = null;
    managerView.setOnClickListener(null);
    managerView = null;
    addTagView.setOnClickListener(null);
    addTagView = null;
  }
}
