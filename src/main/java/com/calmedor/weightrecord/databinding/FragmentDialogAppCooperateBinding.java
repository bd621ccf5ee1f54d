/*
 * Binds the fragment_dialog_app_cooperate layout, a RoundLinearLayout holding a bottom button
 * view, an icon, two AppActionItemView rows and two FontWeightTextView labels. Both inflate
 * overloads end in bind, which resolves six children in a fixed order. It throws a
 * NullPointerException naming the first missing ID, so only a layout with every child yields a
 * binding. All view fields are public and final, assigned once in the private constructor.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppActionItemView;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class FragmentDialogAppCooperateBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppActionItemView llAppEmail;

  @NonNull
  public final AppActionItemView llAppWx;

  @NonNull
  public final FontWeightTextView tvName;

  @NonNull
  public final FontWeightTextView tvSubtitle;

  private FragmentDialogAppCooperateBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull ImageView ivIcon,
      @NonNull AppActionItemView llAppEmail, @NonNull AppActionItemView llAppWx,
      @NonNull FontWeightTextView tvName, @NonNull FontWeightTextView tvSubtitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ivIcon = ivIcon;
    this.llAppEmail = llAppEmail;
    this.llAppWx = llAppWx;
    this.tvName = tvName;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogAppCooperateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogAppCooperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent, when given, only shapes the root's layout params before
    // the optional manual add.
    View root = inflater.inflate(R.layout.fragment_dialog_app_cooperate, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogAppCooperateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id tracks the current lookup; the two AppActionItemView rows are checked before tv_name and
    // tv_subtitle, so a missing row is reported ahead of a missing label.
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_app_email;
      // Typed as AppActionItemView, so the layout entry with this ID must be that class or a
      // subclass, or the assignment throws ClassCastException.
      AppActionItemView llAppEmail = ViewBindings.findChildViewById(rootView, id);
      if (llAppEmail == null) {
        break missingId;
      }

      id = R.id.ll_app_wx;
      AppActionItemView llAppWx = ViewBindings.findChildViewById(rootView, id);
      if (llAppWx == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontWeightTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      FontWeightTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The root cast is deferred until all six children are found, so a wrong root type never
      // masks a missing view.
      return new FragmentDialogAppCooperateBinding((RoundLinearLayout) rootView, bottomView, ivIcon,
          llAppEmail, llAppWx, tvName, tvSubtitle);
    }
    // getResourceName gives package:type/entry, for example ending in :id/ll_app_wx when that row
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
