/*
 * Binds the fragment_dialog_share_text_model layout, whose root is a RoundFrameLayout, to ten
 * required child views. These are two linear containers, three round frames and a round linear
 * layout, and four text views. inflate passes the root to bind, which finds each child by id
 * before the private constructor fills the final fields. Instances cannot be created any other
 * way.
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
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class FragmentDialogShareTextModelBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout root;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * rflModelClassic, rflModelCustom and rflModelMini share one type, as do the four TextViews.
   * Their ids alone keep them apart, so an exchanged lookup would bind without complaint.
   */
  @NonNull
  public final RoundFrameLayout rflModelClassic;

  @NonNull
  public final RoundFrameLayout rflModelCustom;

  @NonNull
  public final RoundFrameLayout rflModelMini;

  /**
   * Found under rll_model_custom, an id separate from rflModelCustom's rfl_model_custom, and of a
   * different type.
   */
  @NonNull
  public final RoundLinearLayout rllModelCustom;

  @NonNull
  public final TextView tvModelClassic;

  @NonNull
  public final TextView tvModelCustom;

  @NonNull
  public final TextView tvModelMini;

  @NonNull
  public final TextView tvTitle;

  private FragmentDialogShareTextModelBinding(@NonNull RoundFrameLayout root,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llTitle,
      @NonNull RoundFrameLayout rflModelClassic, @NonNull RoundFrameLayout rflModelCustom,
      @NonNull RoundFrameLayout rflModelMini, @NonNull RoundLinearLayout rllModelCustom,
      @NonNull TextView tvModelClassic, @NonNull TextView tvModelCustom,
      @NonNull TextView tvModelMini, @NonNull TextView tvTitle) {
    this.root = root;
    this.llContent = llContent;
    this.llTitle = llTitle;
    this.rflModelClassic = rflModelClassic;
    this.rflModelCustom = rflModelCustom;
    this.rflModelMini = rflModelMini;
    this.rllModelCustom = rllModelCustom;
    this.tvModelClassic = tvModelClassic;
    this.tvModelCustom = tvModelCustom;
    this.tvModelMini = tvModelMini;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentDialogShareTextModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no LayoutParams until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogShareTextModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches, so bind always receives the RoundFrameLayout root. The
    // later addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_share_text_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogShareTextModelBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    // A break from any lookup skips the return below. id is left holding the failing view's id,
    // and the remaining lookups do not run.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rfl_model_classic;
      RoundFrameLayout rflModelClassic = ViewBindings.findChildViewById(rootView, id);
      if (rflModelClassic == null) {
        break missingId;
      }

      id = R.id.rfl_model_custom;
      RoundFrameLayout rflModelCustom = ViewBindings.findChildViewById(rootView, id);
      if (rflModelCustom == null) {
        break missingId;
      }

      id = R.id.rfl_model_mini;
      RoundFrameLayout rflModelMini = ViewBindings.findChildViewById(rootView, id);
      if (rflModelMini == null) {
        break missingId;
      }

      id = R.id.rll_model_custom;
      RoundLinearLayout rllModelCustom = ViewBindings.findChildViewById(rootView, id);
      if (rllModelCustom == null) {
        break missingId;
      }

      id = R.id.tv_model_classic;
      TextView tvModelClassic = ViewBindings.findChildViewById(rootView, id);
      if (tvModelClassic == null) {
        break missingId;
      }

      id = R.id.tv_model_custom;
      TextView tvModelCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvModelCustom == null) {
        break missingId;
      }

      id = R.id.tv_model_mini;
      TextView tvModelMini = ViewBindings.findChildViewById(rootView, id);
      if (tvModelMini == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All ten children are present by now. The root cast throws ClassCastException if the
      // layout's root is not a RoundFrameLayout.
      return new FragmentDialogShareTextModelBinding((RoundFrameLayout) rootView, llContent, llTitle,
          rflModelClassic, rflModelCustom, rflModelMini, rllModelCustom, tvModelClassic,
          tvModelCustom, tvModelMini, tvTitle);
    }
    // Resolves the failing id to its resource name; a missing tv_model_mini, for example, gives a
    // message ending in id/tv_model_mini.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
