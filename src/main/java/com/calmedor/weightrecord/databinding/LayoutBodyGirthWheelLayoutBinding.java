/*
 * Binds four child views of the layout_body_girth_wheel_layout layout onto final fields: two
 * images, a text view and a BodyGirthWheel. inflate adds the layout's content into a parent
 * supplied by the caller and then binds against that parent, so the parent becomes the binding's
 * root. bind throws a NullPointerException naming the first id it cannot find.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.rulerwheel.BodyGirthWheel;

public final class LayoutBodyGirthWheelLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView layer;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final BodyGirthWheel targetRuler;

  private LayoutBodyGirthWheelLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView layer,
      @NonNull AppCompatTextView name, @NonNull BodyGirthWheel targetRuler) {
    this.rootView = rootView;
    this.icon = icon;
    this.layer = layer;
    this.name = name;
    this.targetRuler = targetRuler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached variant. The caller must always supply the parent that the content is
   * inflated into.
   */
  @NonNull
  public static LayoutBodyGirthWheelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check makes the @NonNull contract hold at run time, because without a parent there is
    // nothing to inflate into or bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. bind then searches
    // parent's children, so getRoot returns parent itself rather than a view the layout created.
    inflater.inflate(R.layout.layout_body_girth_wheel_layout, parent);
    return bind(parent);
  }

  /**
   * rootView may be any View and is never cast. findChildViewById returns null for a view that is
   * not a ViewGroup, so such a root fails at the first lookup, naming icon_iv.
   */
  @NonNull
  public static LayoutBodyGirthWheelLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Field names drop the id suffixes: icon_iv fills icon, layer_iv fills layer and name_tv
      // fills name.
      id = R.id.icon_iv;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layer_iv;
      AppCompatImageView layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.target_ruler;
      BodyGirthWheel targetRuler = ViewBindings.findChildViewById(rootView, id);
      if (targetRuler == null) {
        break missingId;
      }

      return new LayoutBodyGirthWheelLayoutBinding(rootView, icon, layer, name, targetRuler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
