/*
 * Binds a BmiDialogFragment to its inflated layout: it fills sixteen view fields by id and routes
 * nine clickable views to the fragment's onViewClicked. A view that is both a field and a click
 * target is looked up once, cast into its field and also kept in a private reference for
 * unbinding. unbind reverses this by nulling the fragment's fields and detaching every listener,
 * and after the first call the binding cannot be used again.
 */
package com.calmedor.weightrecord.ui.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;

public class BmiDialogFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the fragment's fields can be cleared; null afterwards marks the binding
   * as already cleared.
   */
  private BmiDialogFragment target;

  /**
   * One reference per click target, kept only so unbind can remove each listener.
   */
  private View weightUnitView;

  private View sexView;

  private View weightView;

  private View yearView;

  private View heightView;

  private View privateIvView;

  private View privateTvView;

  private View nextView;

  /**
   * skip_tv is bound for clicks only; the fragment has no field for it.
   */
  private View skipView;

  @UiThread
  public BmiDialogFragment_ViewBinding(final BmiDialogFragment target, View source) {
    this.target = target;

    View view;
    // Plain lookups throw when an id is missing or the view has another type, so the layout must
    // contain every id listed here.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitleTv'", TextView.class);
    target.unitValueTv = Utils.findRequiredViewAsType(source, R.id.unit_value_tv, "field 'unitValueTv'", TextView.class);
    // findRequiredView followed by castView handles a view that is both a field and a click
    // target; the shared variable view is reused for each of them.
    view = Utils.findRequiredView(source, R.id.weight_unit_ll, "field 'weightUnitLl' and method 'onViewClicked'");
    target.weightUnitLl = Utils.castView(view, R.id.weight_unit_ll, "field 'weightUnitLl'", LinearLayout.class);
    weightUnitView = view;
    // Every listener forwards to the same onViewClicked, which branches on the clicked view's id;
    // the debouncing wrapper drops repeat clicks that arrive before its queued re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sexValueTv = Utils.findRequiredViewAsType(source, R.id.sex_value_tv, "field 'sexValueTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex_ll, "field 'sexLl' and method 'onViewClicked'");
    target.sexLl = Utils.castView(view, R.id.sex_ll, "field 'sexLl'", LinearLayout.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weightValueTv = Utils.findRequiredViewAsType(source, R.id.weight_value_tv, "field 'weightValueTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weight_ll, "field 'weightLl' and method 'onViewClicked'");
    target.weightLl = Utils.castView(view, R.id.weight_ll, "field 'weightLl'", LinearLayout.class);
    weightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yearValueTv = Utils.findRequiredViewAsType(source, R.id.year_value_tv, "field 'yearValueTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.year_ll, "field 'yearLl' and method 'onViewClicked'");
    target.yearLl = Utils.castView(view, R.id.year_ll, "field 'yearLl'", LinearLayout.class);
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.heightValueTv = Utils.findRequiredViewAsType(source, R.id.height_value_tv, "field 'heightValueTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.height_ll, "field 'heightLl' and method 'onViewClicked'");
    target.heightLl = Utils.castView(view, R.id.height_ll, "field 'heightLl'", LinearLayout.class);
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // contentLl is a field only and gets no listener.
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.private_iv, "field 'privateIv' and method 'onViewClicked'");
    target.privateIv = Utils.castView(view, R.id.private_iv, "field 'privateIv'", AppCompatImageView.class);
    privateIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_tv, "field 'privateTv' and method 'onViewClicked'");
    target.privateTv = Utils.castView(view, R.id.private_tv, "field 'privateTv'", TextView.class);
    privateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", AppCompatButton.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // skip_tv needs only a click target, so it is not cast to a type.
    view = Utils.findRequiredView(source, R.id.skip_tv, "method 'onViewClicked'");
    skipView = view;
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
    BmiDialogFragment target = this.target;
    // A second unbind throws here, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a destroyed layout; the next
    // bind in onCreateView fills them again.
    target.titleTv = null;
    target.subtitleTv = null;
    target.unitValueTv = null;
    target.weightUnitLl = null;
    target.sexValueTv = null;
    target.sexLl = null;
    target.weightValueTv = null;
    target.weightLl = null;
    target.yearValueTv = null;
    target.yearLl = null;
    target.heightValueTv = null;
    target.heightLl = null;
    target.contentLl = null;
    target.privateIv = null;
    target.privateTv = null;
    target.nextBtn = null;

    // The anonymous listeners capture target, so removing them drops the views' references to the
    // fragment.
    weightUnitView.setOnClickListener(null);
    weightUnitView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    weightView.setOnClickListener(null);
    weightView = null;
    yearView.setOnClickListener(null);
    yearView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    privateIvView.setOnClickListener(null);
    privateIvView = null;
    privateTvView.setOnClickListener(null);
    privateTvView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
