/*
 * Binds the fragment_dialog_recipe_add layout, giving typed final access to twelve of its child
 * views and to the root as a RoundRelativeLayout. The two inflate overloads inflate the layout and
 * hand the root to bind. bind resolves each child by id in a fixed sequence and constructs the
 * binding only after all are found. Otherwise it throws a NullPointerException naming the first id
 * it could not find. Fields are final and set once in the private constructor, so a binding never
 * rebinds.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;

public final class FragmentDialogRecipeAddBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to RoundRelativeLayout, so a root of another
   * class fails with ClassCastException once all children have been found.
   */
  @NonNull
  private final RoundRelativeLayout rootView;

  /**
   * Each field here carries its layout id in camel case, for example llRecipeDays for
   * ll_recipe_days, which helps when tracing a view back to the layout.
   */
  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llRecipeDays;

  @NonNull
  public final LinearLayout llRecipeName;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Found by id sl_bottom as a MainShadowLayout, separately from bottomView, which comes from
   * bottom_view.
   */
  @NonNull
  public final MainShadowLayout slBottom;

  @NonNull
  public final TextView tvRecipeDays;

  @NonNull
  public final TextView tvRecipeName;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private FragmentDialogRecipeAddBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llRecipeDays, @NonNull LinearLayout llRecipeName,
      @NonNull LinearLayout llStartTime, @NonNull RelativeLayout rlTitle,
      @NonNull MainShadowLayout slBottom, @NonNull TextView tvRecipeDays,
      @NonNull TextView tvRecipeName, @NonNull TextView tvStartTime, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ivClose = ivClose;
    this.llRecipeDays = llRecipeDays;
    this.llRecipeName = llRecipeName;
    this.llStartTime = llStartTime;
    this.rlTitle = rlTitle;
    this.slBottom = slBottom;
    this.tvRecipeDays = tvRecipeDays;
    this.tvRecipeName = tvRecipeName;
    this.tvStartTime = tvStartTime;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogRecipeAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params are generated for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogRecipeAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching is left to addView,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_recipe_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogRecipeAddBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it names the view that was not found.
    int id;
    // The lookups run from bottom_view to tv_title in this order; a break at any step skips every
    // later lookup and the constructor.
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_recipe_days;
      LinearLayout llRecipeDays = ViewBindings.findChildViewById(rootView, id);
      if (llRecipeDays == null) {
        break missingId;
      }

      id = R.id.ll_recipe_name;
      LinearLayout llRecipeName = ViewBindings.findChildViewById(rootView, id);
      if (llRecipeName == null) {
        break missingId;
      }

      id = R.id.ll_start_time;
      LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.sl_bottom;
      MainShadowLayout slBottom = ViewBindings.findChildViewById(rootView, id);
      if (slBottom == null) {
        break missingId;
      }

      id = R.id.tv_recipe_days;
      TextView tvRecipeDays = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeDays == null) {
        break missingId;
      }

      id = R.id.tv_recipe_name;
      TextView tvRecipeName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeName == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All twelve children are non-null here; the root cast is the last possible failure.
      return new FragmentDialogRecipeAddBinding((RoundRelativeLayout) rootView, bottomView, ivClose,
          llRecipeDays, llRecipeName, llStartTime, rlTitle, slBottom, tvRecipeDays, tvRecipeName,
          tvStartTime, tvTips, tvTitle);
    }
    // Example: if tv_tips is missing but all earlier views exist, tv_title is never looked up, and
    // the message ends with id/tv_tips after the app's package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
