/*
 * Binds the fast-widget configuration layout to typed public fields: a LinearLayout root, four
 * numbered sets of ImageView, LinearLayout, AppActionItemView and TextView fields with suffixes 01
 * to 04, plus a tips ImageView and a TitleView. Inflate builds the tree from the layout resource
 * and passes it to bind. Bind resolves all eighteen children by id and stops at the first one that
 * is absent. The fields are final and non-null, so calling code reads them directly without null
 * checks.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.AppActionItemView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityAppWidgetConfigFastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is named after its id in bind by turning snake_case into camelCase: iv_fast_01
   * becomes ivFast01, and iv_fast_tips becomes ivFastTips. The same rule holds for every field
   * below.
   */
  @NonNull
  public final ImageView ivFast01;

  @NonNull
  public final ImageView ivFast02;

  @NonNull
  public final ImageView ivFast03;

  @NonNull
  public final ImageView ivFast04;

  @NonNull
  public final ImageView ivFastTips;

  @NonNull
  public final LinearLayout llFast01;

  @NonNull
  public final LinearLayout llFast02;

  @NonNull
  public final LinearLayout llFast03;

  @NonNull
  public final LinearLayout llFast04;

  @NonNull
  public final AppActionItemView llWidgetFast01;

  @NonNull
  public final AppActionItemView llWidgetFast02;

  @NonNull
  public final AppActionItemView llWidgetFast03;

  @NonNull
  public final AppActionItemView llWidgetFast04;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvFast01;

  @NonNull
  public final TextView tvFast02;

  @NonNull
  public final TextView tvFast03;

  @NonNull
  public final TextView tvFast04;

  /**
   * The constructor is private, so only bind can create an instance. Its arguments are positional,
   * and the order here must match the call at the end of bind. Otherwise views of the same type,
   * such as the four ImageViews, would land in the wrong fields without any compile error.
   */
  private ActivityAppWidgetConfigFastBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFast01, @NonNull ImageView ivFast02, @NonNull ImageView ivFast03,
      @NonNull ImageView ivFast04, @NonNull ImageView ivFastTips, @NonNull LinearLayout llFast01,
      @NonNull LinearLayout llFast02, @NonNull LinearLayout llFast03, @NonNull LinearLayout llFast04,
      @NonNull AppActionItemView llWidgetFast01, @NonNull AppActionItemView llWidgetFast02,
      @NonNull AppActionItemView llWidgetFast03, @NonNull AppActionItemView llWidgetFast04,
      @NonNull TitleView titleView, @NonNull TextView tvFast01, @NonNull TextView tvFast02,
      @NonNull TextView tvFast03, @NonNull TextView tvFast04) {
    this.rootView = rootView;
    this.ivFast01 = ivFast01;
    this.ivFast02 = ivFast02;
    this.ivFast03 = ivFast03;
    this.ivFast04 = ivFast04;
    this.ivFastTips = ivFastTips;
    this.llFast01 = llFast01;
    this.llFast02 = llFast02;
    this.llFast03 = llFast03;
    this.llFast04 = llFast04;
    this.llWidgetFast01 = llWidgetFast01;
    this.llWidgetFast02 = llWidgetFast02;
    this.llWidgetFast03 = llWidgetFast03;
    this.llWidgetFast04 = llWidgetFast04;
    this.titleView = titleView;
    this.tvFast01 = tvFast01;
    this.tvFast02 = tvFast02;
    this.tvFast03 = tvFast03;
    this.tvFast04 = tvFast04;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppWidgetConfigFastBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is built without a parent and gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppWidgetConfigFastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false because an attaching inflate returns parent instead of the layout
    // root, and bind needs the layout root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_app_widget_config_fast, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent; a null one throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppWidgetConfigFastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out of this labelled block with id still holding the id being
    // searched. The code after the block then reports exactly that one view.
    missingId: {
      id = R.id.iv_fast_01;
      ImageView ivFast01 = ViewBindings.findChildViewById(rootView, id);
      if (ivFast01 == null) {
        break missingId;
      }

      id = R.id.iv_fast_02;
      ImageView ivFast02 = ViewBindings.findChildViewById(rootView, id);
      if (ivFast02 == null) {
        break missingId;
      }

      id = R.id.iv_fast_03;
      ImageView ivFast03 = ViewBindings.findChildViewById(rootView, id);
      if (ivFast03 == null) {
        break missingId;
      }

      id = R.id.iv_fast_04;
      ImageView ivFast04 = ViewBindings.findChildViewById(rootView, id);
      if (ivFast04 == null) {
        break missingId;
      }

      id = R.id.iv_fast_tips;
      ImageView ivFastTips = ViewBindings.findChildViewById(rootView, id);
      if (ivFastTips == null) {
        break missingId;
      }

      id = R.id.ll_fast_01;
      LinearLayout llFast01 = ViewBindings.findChildViewById(rootView, id);
      if (llFast01 == null) {
        break missingId;
      }

      id = R.id.ll_fast_02;
      LinearLayout llFast02 = ViewBindings.findChildViewById(rootView, id);
      if (llFast02 == null) {
        break missingId;
      }

      // Example: if only ll_fast_03 is absent, the first seven lookups succeed and this eighth one
      // breaks out with id = R.id.ll_fast_03. The exception text then ends with that resource name
      // in package:id/ll_fast_03 form.
      id = R.id.ll_fast_03;
      LinearLayout llFast03 = ViewBindings.findChildViewById(rootView, id);
      if (llFast03 == null) {
        break missingId;
      }

      id = R.id.ll_fast_04;
      LinearLayout llFast04 = ViewBindings.findChildViewById(rootView, id);
      if (llFast04 == null) {
        break missingId;
      }

      id = R.id.ll_widget_fast_01;
      AppActionItemView llWidgetFast01 = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetFast01 == null) {
        break missingId;
      }

      id = R.id.ll_widget_fast_02;
      AppActionItemView llWidgetFast02 = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetFast02 == null) {
        break missingId;
      }

      id = R.id.ll_widget_fast_03;
      AppActionItemView llWidgetFast03 = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetFast03 == null) {
        break missingId;
      }

      id = R.id.ll_widget_fast_04;
      AppActionItemView llWidgetFast04 = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetFast04 == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_fast_01;
      TextView tvFast01 = ViewBindings.findChildViewById(rootView, id);
      if (tvFast01 == null) {
        break missingId;
      }

      id = R.id.tv_fast_02;
      TextView tvFast02 = ViewBindings.findChildViewById(rootView, id);
      if (tvFast02 == null) {
        break missingId;
      }

      id = R.id.tv_fast_03;
      TextView tvFast03 = ViewBindings.findChildViewById(rootView, id);
      if (tvFast03 == null) {
        break missingId;
      }

      id = R.id.tv_fast_04;
      TextView tvFast04 = ViewBindings.findChildViewById(rootView, id);
      if (tvFast04 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The cast throws
      // ClassCastException if rootView is not a LinearLayout.
      return new ActivityAppWidgetConfigFastBinding((LinearLayout) rootView, ivFast01, ivFast02,
          ivFast03, ivFast04, ivFastTips, llFast01, llFast02, llFast03, llFast04, llWidgetFast01,
          llWidgetFast02, llWidgetFast03, llWidgetFast04, titleView, tvFast01, tvFast02, tvFast03,
          tvFast04);
    }
    // A missing view is thrown as NullPointerException rather than returned as null. So a layout
    // change that drops or renames one of these ids shows up as soon as bind runs, not at a later
    // field access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
