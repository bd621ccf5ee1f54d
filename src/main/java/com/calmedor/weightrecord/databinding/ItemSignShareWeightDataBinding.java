/*
 * Wraps the item_sign_share_weight_data layout. inflate creates the tree, and bind collects its
 * RecyclerView and four TextViews by id into final fields. The root must be a MainShadowLayout; it
 * is cast and stored both as rootView for getRoot and as shadowLayout. Binding stops at the first
 * missing child and throws with that id's resource name.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

/**
 * Binds the views of item_sign_share_weight_data. rootView and shadowLayout refer to the same
 * MainShadowLayout object, and no field is null once bind returns.
 */
public final class ItemSignShareWeightDataBinding implements ViewBinding {
  @NonNull
  private final MainShadowLayout rootView;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final MainShadowLayout shadowLayout;

  @NonNull
  public final TextView tvWeightChange;

  @NonNull
  public final TextView tvWeightLightest;

  @NonNull
  public final TextView tvWeightLightestTitle;

  @NonNull
  public final TextView tvWeightTitle;

  /**
   * Private; bind is the only caller and passes the same object for rootView and shadowLayout.
   */
  private ItemSignShareWeightDataBinding(@NonNull MainShadowLayout rootView,
      @NonNull RecyclerView rvView, @NonNull MainShadowLayout shadowLayout,
      @NonNull TextView tvWeightChange, @NonNull TextView tvWeightLightest,
      @NonNull TextView tvWeightLightestTitle, @NonNull TextView tvWeightTitle) {
    this.rootView = rootView;
    this.rvView = rvView;
    this.shadowLayout = shadowLayout;
    this.tvWeightChange = tvWeightChange;
    this.tvWeightLightest = tvWeightLightest;
    this.tvWeightLightestTitle = tvWeightLightestTitle;
    this.tvWeightTitle = tvWeightTitle;
  }

  @Override
  @NonNull
  public MainShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignShareWeightDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignShareWeightDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this layout's root is returned. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_sign_share_weight_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignShareWeightDataBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.rv_view;
      // The child search covers only the descendants of rootView, so rv_view must sit below the
      // root. If it is missing, id still holds R.id.rv_view and no other lookup runs.
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      // The root is cast instead of searched for, since the search skips the root. Once rv_view is
      // found, a root of another type throws ClassCastException here, before any TextView lookup.
      MainShadowLayout shadowLayout = (MainShadowLayout) rootView;

      id = R.id.tv_weight_change;
      TextView tvWeightChange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightChange == null) {
        break missingId;
      }

      id = R.id.tv_weight_lightest;
      TextView tvWeightLightest = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightLightest == null) {
        break missingId;
      }

      id = R.id.tv_weight_lightest_title;
      TextView tvWeightLightestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightLightestTitle == null) {
        break missingId;
      }

      id = R.id.tv_weight_title;
      TextView tvWeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; it is the same object as shadowLayout.
      return new ItemSignShareWeightDataBinding((MainShadowLayout) rootView, rvView, shadowLayout,
          tvWeightChange, tvWeightLightest, tvWeightLightestTitle, tvWeightTitle);
    }
    // Reached only by a break, so id is the first child id that no descendant carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
