/*
 * Binds the views of a screen with unit, sex, year and height rows, privacy controls, skip, next
 * and back controls into UserFirstActivity's fields. Clicks on the clickable ones are routed to
 * the activity's single onViewClicked method. The constructor looks up each view by id and fails
 * at once if one is missing or has the wrong type. Views given listeners are also kept in this
 * object's fields. unbind reverses all of it, clearing the activity's fields and removing each
 * listener, and it may run only once per binding.
 */
package com.calmedor.weightrecord.ui.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.UserFirstBgView;

public class UserFirstActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null and uses that to detect a second unbind.
   */
  private UserFirstActivity activity;

  /**
   * This and the following view fields hold the clickable views, kept only so unbind can detach
   * their listeners.
   */
  private View weightUnitView;

  private View skipView;

  private View sexView;

  private View yearView;

  private View heightView;

  private View privateIconView;

  private View privateTextView;

  private View nextButtonView;

  private View leftLayoutView;

  @UiThread
  public UserFirstActivity_ViewBinding(UserFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFirstActivity_ViewBinding(final UserFirstActivity target, View source) {
    this.activity = target;

    // Reused holder for each clickable view through lookup, cast, storage and listener
    // registration.
    View view;
    target.rootRv = Utils.findRequiredViewAsType(source, R.id.rv_root, "field 'rootRv'", UserFirstBgView.class);
    // This id and the left layout's id come from another library's R class, so the layout must
    // hold views under that library's ids.
    target.btnBack = Utils.findRequiredViewAsType(source, com.huantansheng.easyphotos.R.id.id_left_iv, "field 'btnBack'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitleTv'", TextView.class);
    target.unitValueTv = Utils.findRequiredViewAsType(source, R.id.unit_value_tv, "field 'unitValueTv'", TextView.class);
    // The description names both the field and the method, so a failure message points at the
    // click binding as well.
    view = Utils.findRequiredView(source, R.id.weight_unit_ll, "field 'weightUnitLl' and method 'onViewClicked'");
    target.weightUnitLl = Utils.castView(view, R.id.weight_unit_ll, "field 'weightUnitLl'", RelativeLayout.class);
    weightUnitView = view;
    // The debouncing listener suppresses rapid repeat clicks. All nine listeners forward to one
    // onViewClicked, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sexValueTv = Utils.findRequiredViewAsType(source, R.id.sex_value_tv, "field 'sexValueTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.skip_tv, "field 'skipTv' and method 'onViewClicked'");
    target.skipTv = Utils.castView(view, R.id.skip_tv, "field 'skipTv'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_ll, "field 'sexLl' and method 'onViewClicked'");
    target.sexLl = Utils.castView(view, R.id.sex_ll, "field 'sexLl'", RelativeLayout.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yearValueTv = Utils.findRequiredViewAsType(source, R.id.year_value_tv, "field 'yearValueTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.year_ll, "field 'yearLl' and method 'onViewClicked'");
    target.yearLl = Utils.castView(view, R.id.year_ll, "field 'yearLl'", RelativeLayout.class);
    yearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.heightValueTv = Utils.findRequiredViewAsType(source, R.id.height_value_tv, "field 'heightValueTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.height_ll, "field 'heightLl' and method 'onViewClicked'");
    target.heightLl = Utils.castView(view, R.id.height_ll, "field 'heightLl'", RelativeLayout.class);
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
    // The privacy icon and the privacy text are both clickable and reach the same handler.
    view = Utils.findRequiredView(source, R.id.private_icon, "field 'privateIv' and method 'onViewClicked'");
    target.privateIv = Utils.castView(view, R.id.private_icon, "field 'privateIv'", AppCompatImageView.class);
    privateIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_tv, "field 'privateTv' and method 'onViewClicked'");
    target.privateTv = Utils.castView(view, R.id.private_tv, "field 'privateTv'", TextView.class);
    privateTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", AppCompatButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Completion icons and the privacy container are display-only: they are bound to fields but
    // get no listener and are not kept here.
    target.unitCompleteIv = Utils.findRequiredViewAsType(source, R.id.unit_complete_iv, "field 'unitCompleteIv'", AppCompatImageView.class);
    target.sexCompleteIv = Utils.findRequiredViewAsType(source, R.id.sex_complete_iv, "field 'sexCompleteIv'", AppCompatImageView.class);
    target.yearCompleteIv = Utils.findRequiredViewAsType(source, R.id.year_complete_iv, "field 'yearCompleteIv'", AppCompatImageView.class);
    target.heightCompleteIv = Utils.findRequiredViewAsType(source, R.id.height_complete_iv, "field 'heightCompleteIv'", AppCompatImageView.class);
    target.privateLl = Utils.findRequiredViewAsType(source, R.id.private_ll, "field 'privateLl'", LinearLayout.class);
    // The left layout forwards to onViewClicked, while the back image bound earlier has no
    // listener of its own.
    view = Utils.findRequiredView(source, com.huantansheng.easyphotos.R.id.id_left_layout, "field 'leftLayout' and method 'onViewClicked'");
    target.leftLayout = Utils.castView(view, com.huantansheng.easyphotos.R.id.id_left_layout, "field 'leftLayout'", FrameLayout.class);
    leftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Marked CallSuper so a subclass that overrides it must still run this clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserFirstActivity target = this.activity;
    // A second call finds activity null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a repeated call hits the guard above even if a later step
    // throws.
    this.activity = null;

    // After this the activity's view fields are null, so activity code must not use them once
    // unbind has run.
    target.rootRv = null;
    target.btnBack = null;
    target.titleTv = null;
    target.subtitleTv = null;
    target.unitValueTv = null;
    target.weightUnitLl = null;
    target.sexValueTv = null;
    target.skipTv = null;
    target.sexLl = null;
    target.yearValueTv = null;
    target.yearLl = null;
    target.heightValueTv = null;
    target.heightLl = null;
    target.contentLl = null;
    target.privateIv = null;
    target.privateTv = null;
    target.nextBtn = null;
    target.unitCompleteIv = null;
    target.sexCompleteIv = null;
    target.yearCompleteIv = null;
    target.heightCompleteIv = null;
    target.privateLl = null;
    target.leftLayout = null;

    // Each stored view has its listener removed before the reference is dropped, so a late click
    // no longer reaches the activity through this binding.
    weightUnitView.setOnClickListener(null);
    weightUnitView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    yearView.setOnClickListener(null);
    yearView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    privateIconView.setOnClickListener(null);
    privateIconView = null;
    privateTextView.setOnClickListener(null);
    privateTextView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
  }
}
