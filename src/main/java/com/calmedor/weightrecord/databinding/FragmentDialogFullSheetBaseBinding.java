/*
 * Binds the fragment_dialog_full_sheet_base layout to typed fields: the RoundLinearLayout root, a
 * bottom AppButtonView, a FrameLayout container, a title row and two text views. inflate creates
 * the tree and hands it to bind. bind looks up five children by ID and takes rootLayout from the
 * root itself. Any missing child ends in a NullPointerException that names its ID.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;

public final class FragmentDialogFullSheetBaseBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * The same object as rootView; bind fills it by casting the root, not by a child lookup, so it
   * and getRoot always return one view.
   */
  @NonNull
  public final RoundLinearLayout rootLayout;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind once every lookup has produced a view.
   */
  private FragmentDialogFullSheetBaseBinding(@NonNull RoundLinearLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull FrameLayout flContainer,
      @NonNull LinearLayout llTitle, @NonNull RoundLinearLayout rootLayout,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.flContainer = flContainer;
    this.llTitle = llTitle;
    this.rootLayout = rootLayout;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from the XML; whoever attaches it must provide
   * them.
   */
  @NonNull
  public static FragmentDialogFullSheetBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build the root's layout params, and the attach argument to inflate
   * stays false so the inflated root is returned. attachToParent set to true with a null parent
   * throws a NullPointerException at addView.
   */
  @NonNull
  public static FragmentDialogFullSheetBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_full_sheet_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its ID in id, so a break reports the view that failed. For example,
   * if ll_title is absent, id is R.id.ll_title, and the rootLayout cast and both text lookups are
   * skipped.
   */
  @NonNull
  public static FragmentDialogFullSheetBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // Taken from rootView by a cast, so no null check is needed. A root that is not a
      // RoundLinearLayout throws ClassCastException here.
      RoundLinearLayout rootLayout = (RoundLinearLayout) rootView;

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentDialogFullSheetBaseBinding((RoundLinearLayout) rootView, bottomView,
          flContainer, llTitle, rootLayout, tvSubTitle, tvTitle);
    }
    // Only a break reaches this point, and id is still the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
