/*
 * Keeps direct references to the views of the layout_common_onboard_new layout, so callers can
 * reach them without repeating id lookups. Callers either use an inflate overload, which ends in
 * bind, or pass an already inflated root straight to bind. bind resolves eleven child ids in a
 * fixed order. It then either builds an instance holding all of them or throws on the first id it
 * cannot find, so each public field is assigned once and is non-null from then on.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutCommonOnboardNewBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the passed view to RelativeLayout, so a
   * root of any other type fails with a ClassCastException before an instance exists.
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
  public final FrameLayout flOnboardTitle;

  @NonNull
  public final ImageView ivOnboardMsEnd;

  @NonNull
  public final ImageView ivOnboardMsStart;

  @NonNull
  public final ImageView ivOnboardStar;

  @NonNull
  public final LinearLayout llOnboardStar;

  @NonNull
  public final TextView tvOnboardDesc;

  /**
   * Declared as the app's FontWeightTextView. The view found under tv_onboard_subtitle must
   * therefore be that class or a subclass, or assigning the lookup result in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final FontWeightTextView tvOnboardSubtitle;

  @NonNull
  public final FontWeightTextView tvOnboardTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor itself only stores the references.
   */
  private LayoutCommonOnboardNewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flOnboardMsEnd, @NonNull FrameLayout flOnboardMsStart,
      @NonNull FrameLayout flOnboardSubtitle, @NonNull FrameLayout flOnboardTitle,
      @NonNull ImageView ivOnboardMsEnd, @NonNull ImageView ivOnboardMsStart,
      @NonNull ImageView ivOnboardStar, @NonNull LinearLayout llOnboardStar,
      @NonNull TextView tvOnboardDesc, @NonNull FontWeightTextView tvOnboardSubtitle,
      @NonNull FontWeightTextView tvOnboardTitle) {
    this.rootView = rootView;
    this.flOnboardMsEnd = flOnboardMsEnd;
    this.flOnboardMsStart = flOnboardMsStart;
    this.flOnboardSubtitle = flOnboardSubtitle;
    this.flOnboardTitle = flOnboardTitle;
    this.ivOnboardMsEnd = ivOnboardMsEnd;
    this.ivOnboardMsStart = ivOnboardMsStart;
    this.ivOnboardStar = ivOnboardStar;
    this.llOnboardStar = llOnboardStar;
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
  public static LayoutCommonOnboardNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes get no container to build
    // LayoutParams from and the view stays detached. The caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonOnboardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to parent
    // while keeping the view detached. Attaching then happens in the next step, and only when
    // requested.
    View root = inflater.inflate(R.layout.layout_common_onboard_new, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, because parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonOnboardNewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the id just tried. The
    // code after the block therefore reports the first missing view, not the last one checked.
    missingId: {
      // Lookups run in this fixed order. For example, if fl_onboard_ms_end is found but
      // fl_onboard_ms_start is not, the break happens with id set to R.id.fl_onboard_ms_start, and
      // the nine later ids are never searched.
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

      id = R.id.fl_onboard_title;
      FrameLayout flOnboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (flOnboardTitle == null) {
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

      id = R.id.ll_onboard_star;
      LinearLayout llOnboardStar = ViewBindings.findChildViewById(rootView, id);
      if (llOnboardStar == null) {
        break missingId;
      }

      id = R.id.tv_onboard_desc;
      TextView tvOnboardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardDesc == null) {
        break missingId;
      }

      id = R.id.tv_onboard_subtitle;
      FontWeightTextView tvOnboardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_onboard_title;
      FontWeightTextView tvOnboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views. The cast requires the
      // passed root to be a RelativeLayout.
      return new LayoutCommonOnboardNewBinding((RelativeLayout) rootView, flOnboardMsEnd,
          flOnboardMsStart, flOnboardSubtitle, flOnboardTitle, ivOnboardMsEnd, ivOnboardMsStart,
          ivOnboardStar, llOnboardStar, tvOnboardDesc, tvOnboardSubtitle, tvOnboardTitle);
    }
    // getResourceName turns the numeric id into its full name. This gives a message such as
    // "Missing required view with ID: <package>:id/fl_onboard_ms_start" instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null means no caller ever holds a binding with unset
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
