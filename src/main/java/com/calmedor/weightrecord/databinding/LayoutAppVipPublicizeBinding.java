/*
 * Binds the layout_app_vip_publicize layout: a LinearLayout root with a Banner, a
 * RectangleIndicator, a MainShadowLayout and three TextViews. inflate creates the tree and passes
 * it to bind, which resolves each child through ViewBindings.findChildViewById in declaration
 * order. It then either returns a binding whose public fields reference those views or throws for
 * the first one that is absent.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class LayoutAppVipPublicizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Looked up under R.id.banner_view, so the field name does not match the resource id name.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final RectangleIndicator riIndicator;

  @NonNull
  public final MainShadowLayout slOpenView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvTitle;

  private LayoutAppVipPublicizeBinding(@NonNull LinearLayout root, @NonNull Banner banner,
      @NonNull RectangleIndicator riIndicator, @NonNull MainShadowLayout slOpenView,
      @NonNull TextView tvDesc, @NonNull TextView tvOpenVip, @NonNull TextView tvTitle) {
    this.root = root;
    this.banner = banner;
    this.riIndicator = riIndicator;
    this.slOpenView = slOpenView;
    this.tvDesc = tvDesc;
    this.tvOpenVip = tvOpenVip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutAppVipPublicizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppVipPublicizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is done separately and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_app_vip_publicize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppVipPublicizeBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; each failed lookup leaves the labeled block with id
    // unchanged so the throw below can report it.
    int id;
    missingId: {
      id = R.id.banner_view;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ri_indicator;
      RectangleIndicator riIndicator = ViewBindings.findChildViewById(rootView, id);
      if (riIndicator == null) {
        break missingId;
      }

      id = R.id.sl_open_view;
      MainShadowLayout slOpenView = ViewBindings.findChildViewById(rootView, id);
      if (slOpenView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only if all six children exist; casting the root throws ClassCastException when it is
      // not a LinearLayout.
      return new LayoutAppVipPublicizeBinding((LinearLayout) rootView, banner, riIndicator,
          slOpenView, tvDesc, tvOpenVip, tvTitle);
    }
    // For example, if banner_view and ri_indicator exist but sl_open_view does not, id equals
    // R.id.sl_open_view and the NullPointerException message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
