/*
 * Binds the views of the layout_common_onboard_tip layout to final fields, so callers can reach
 * them through one object. The inflate overloads inflate the layout, optionally attach it to a
 * parent, and hand the root to bind. bind looks up nine child ids in a fixed order and throws on
 * the first one that is absent. Otherwise it wraps the root and all nine views in a new instance.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LayoutCommonOnboardTipBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the passed view to RelativeLayout, so another root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flOnboardMsEnd;

  @NonNull
  public final FrameLayout flOnboardMsStart;

  @NonNull
  public final FrameLayout flOnboardSubtitle;

  @NonNull
  public final ImageView ivOnboardMsEnd;

  @NonNull
  public final ImageView ivOnboardMsStart;

  @NonNull
  public final ImageView ivOnboardStar;

  @NonNull
  public final TextView tvOnboardDesc;

  @NonNull
  public final TextView tvOnboardSubtitle;

  /**
   * A plain TextView reference, so any TextView subclass found under tv_onboard_title satisfies
   * the lookup.
   */
  @NonNull
  public final TextView tvOnboardTitle;

  /**
   * Private so that only bind, after its null checks, can create instances.
   */
  private LayoutCommonOnboardTipBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flOnboardMsEnd, @NonNull FrameLayout flOnboardMsStart,
      @NonNull FrameLayout flOnboardSubtitle, @NonNull ImageView ivOnboardMsEnd,
      @NonNull ImageView ivOnboardMsStart, @NonNull ImageView ivOnboardStar,
      @NonNull TextView tvOnboardDesc, @NonNull TextView tvOnboardSubtitle,
      @NonNull TextView tvOnboardTitle) {
    this.rootView = rootView;
    this.flOnboardMsEnd = flOnboardMsEnd;
    this.flOnboardMsStart = flOnboardMsStart;
    this.flOnboardSubtitle = flOnboardSubtitle;
    this.ivOnboardMsEnd = ivOnboardMsEnd;
    this.ivOnboardMsStart = ivOnboardMsStart;
    this.ivOnboardStar = ivOnboardStar;
    this.tvOnboardDesc = tvOnboardDesc;
    this.tvOnboardSubtitle = tvOnboardSubtitle;
    this.tvOnboardTitle = tvOnboardTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonOnboardTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller is responsible for placing
    // getRoot() into a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonOnboardTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent for LayoutParams.
    // Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_common_onboard_tip, parent, false);
    if (attachToParent) {
      // Dereferences parent, so a true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonOnboardTipBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed, which is the id the exception after the
    // block names.
    missingId: {
      // Order matters only for error reporting. If both iv_onboard_star and tv_onboard_desc were
      // absent, id would be R.id.iv_onboard_star when the block exits, since that lookup comes
      // first.
      id = R.id.fl_onboard_ms_end;
      FrameLayout flOnboardMsEnd = ViewBindings.findChildViewById(rootView, id);
      if (flOnboardMsEnd == null) {
        break missingId;
      }

      id = R.id.fl_onboard_ms_start;
      FrameLayout flOnboardMsStart = ViewBindings.findChildViewById(rootView, id);
      if (flOnboardMsStart == null) {
        break missingId;
      }

      id = R.id.fl_onboard_subtitle;
      FrameLayout flOnboardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (flOnboardSubtitle == null) {
        break missingId;
      }

      id = R.id.iv_onboard_ms_end;
      ImageView ivOnboardMsEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivOnboardMsEnd == null) {
        break missingId;
      }

      id = R.id.iv_onboard_ms_start;
      ImageView ivOnboardMsStart = ViewBindings.findChildViewById(rootView, id);
      if (ivOnboardMsStart == null) {
        break missingId;
      }

      id = R.id.iv_onboard_star;
      ImageView ivOnboardStar = ViewBindings.findChildViewById(rootView, id);
      if (ivOnboardStar == null) {
        break missingId;
      }

      id = R.id.tv_onboard_desc;
      TextView tvOnboardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardDesc == null) {
        break missingId;
      }

      id = R.id.tv_onboard_subtitle;
      TextView tvOnboardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_onboard_title;
      TextView tvOnboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new LayoutCommonOnboardTipBinding((RelativeLayout) rootView, flOnboardMsEnd,
          flOnboardMsStart, flOnboardSubtitle, ivOnboardMsEnd, ivOnboardMsStart, ivOnboardStar,
          tvOnboardDesc, tvOnboardSubtitle, tvOnboardTitle);
    }
    // Converts the id to its package:type/entry resource name so the exception text identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
