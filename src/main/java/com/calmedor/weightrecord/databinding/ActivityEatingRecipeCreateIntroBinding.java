/*
 * Binds the activity_eating_recipe_create_intro layout, with a ConstraintLayout root, to eighteen
 * typed child-view fields. The inflate overloads build the tree from the layout resource and pass
 * it to bind, and bind also accepts a tree inflated elsewhere. bind looks each id up in a fixed
 * order, starting at bottom_view. It constructs the binding only when all of them are found, and
 * otherwise throws a NullPointerException naming the first id that was missing. Some field names
 * differ from their ids and types, and the constructor maps the id-named parameters onto them.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.FadingEdgeRecyclerView;
import com.calmedor.weightrecord.ui.view.RoundImageView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.AppActionItemView;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityEatingRecipeCreateIntroBinding implements ViewBinding {
  /**
   * Reached through getRoot only. The child views are public so callers read them straight from
   * the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds bottom_view. Its type is AppButtonView, whatever the field name suggests, because bind
   * assigns the lookup to that type.
   */
  @NonNull
  public final AppButtonView tvBottomView;

  @NonNull
  public final CardView cvRecipeInfo;

  @NonNull
  public final CardView cvRecipeTag;

  /**
   * Holds et_recipe_intro, and nameEditText below holds et_recipe_name. Both are EditText fields,
   * so swapping their constructor arguments would compile and still bind the wrong inputs.
   */
  @NonNull
  public final EditText introEditText;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final ImageView ivRecipeAvatar;

  @NonNull
  public final ImageView ivRecipeAvatarAdd;

  /**
   * llRecipeColor, llRecipeDiet and llRecipeWidget must be AppActionItemView in the layout, while
   * llRecipeIntro and llRecipeName are RoundLinearLayout. A type mismatch in the layout raises
   * ClassCastException during bind.
   */
  @NonNull
  public final AppActionItemView llRecipeColor;

  @NonNull
  public final AppActionItemView llRecipeDiet;

  @NonNull
  public final RoundLinearLayout llRecipeIntro;

  @NonNull
  public final RoundLinearLayout llRecipeName;

  @NonNull
  public final AppActionItemView llRecipeWidget;

  /**
   * Holds riv_recipe_color, and tagRecyclerView below holds rv_recipe_tag as a
   * FadingEdgeRecyclerView.
   */
  @NonNull
  public final RoundImageView colorImageView;

  @NonNull
  public final FadingEdgeRecyclerView tagRecyclerView;

  @NonNull
  public final MainShadowLayout slBottom;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final FontWeightTextView tvFinish;

  @NonNull
  public final TextView tvRecipeTagAdd;

  /**
   * Parameter names follow the layout ids, while several fields are renamed. The assignments below
   * are the only place where that mapping is written down.
   */
  private ActivityEatingRecipeCreateIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull CardView cvRecipeInfo,
      @NonNull CardView cvRecipeTag, @NonNull EditText etRecipeIntro,
      @NonNull EditText etRecipeName, @NonNull ImageView ivRecipeAvatar,
      @NonNull ImageView ivRecipeAvatarAdd, @NonNull AppActionItemView llRecipeColor,
      @NonNull AppActionItemView llRecipeDiet, @NonNull RoundLinearLayout llRecipeIntro,
      @NonNull RoundLinearLayout llRecipeName, @NonNull AppActionItemView llRecipeWidget,
      @NonNull RoundImageView rivRecipeColor, @NonNull FadingEdgeRecyclerView rvRecipeTag,
      @NonNull MainShadowLayout slBottom, @NonNull TitleView titleView,
      @NonNull FontWeightTextView tvFinish, @NonNull TextView tvRecipeTagAdd) {
    this.rootView = rootView;
    this.tvBottomView = bottomView;
    this.cvRecipeInfo = cvRecipeInfo;
    this.cvRecipeTag = cvRecipeTag;
    this.introEditText = etRecipeIntro;
    this.nameEditText = etRecipeName;
    this.ivRecipeAvatar = ivRecipeAvatar;
    this.ivRecipeAvatarAdd = ivRecipeAvatarAdd;
    this.llRecipeColor = llRecipeColor;
    this.llRecipeDiet = llRecipeDiet;
    this.llRecipeIntro = llRecipeIntro;
    this.llRecipeName = llRecipeName;
    this.llRecipeWidget = llRecipeWidget;
    this.colorImageView = rivRecipeColor;
    this.tagRecyclerView = rvRecipeTag;
    this.slBottom = slBottom;
    this.titleView = titleView;
    this.tvFinish = tvFinish;
    this.tvRecipeTagAdd = tvRecipeTagAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEatingRecipeCreateIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container LayoutParams are applied and the root comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEatingRecipeCreateIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's ConstraintLayout, as the cast in
    // bind requires, instead of returning parent.
    View root = inflater.inflate(R.layout.activity_eating_recipe_create_intro, parent, false);
    // When attachToParent is true, parent must not be null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEatingRecipeCreateIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because bottom_view is checked first, a tree without it reports bottom_view even if later
    // ids such as tv_finish are also missing. Each lookup sets id first, so a break always leaves
    // the failing id behind.
    missingId: {
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cv_recipe_info;
      CardView cvRecipeInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvRecipeInfo == null) {
        break missingId;
      }

      id = R.id.cv_recipe_tag;
      CardView cvRecipeTag = ViewBindings.findChildViewById(rootView, id);
      if (cvRecipeTag == null) {
        break missingId;
      }

      id = R.id.et_recipe_intro;
      EditText etRecipeIntro = ViewBindings.findChildViewById(rootView, id);
      if (etRecipeIntro == null) {
        break missingId;
      }

      id = R.id.et_recipe_name;
      EditText etRecipeName = ViewBindings.findChildViewById(rootView, id);
      if (etRecipeName == null) {
        break missingId;
      }

      id = R.id.iv_recipe_avatar;
      ImageView ivRecipeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRecipeAvatar == null) {
        break missingId;
      }

      id = R.id.iv_recipe_avatar_add;
      ImageView ivRecipeAvatarAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivRecipeAvatarAdd == null) {
        break missingId;
      }

      id = R.id.ll_recipe_color;
      AppActionItemView llRecipeColor = ViewBindings.findChildViewById(rootView, id);
      if (llRecipeColor == null) {
        break missingId;
      }

      id = R.id.ll_recipe_diet;
      AppActionItemView llRecipeDiet = ViewBindings.findChildViewById(rootView, id);
      if (llRecipeDiet == null) {
        break missingId;
      }

      id = R.id.ll_recipe_intro;
      RoundLinearLayout llRecipeIntro = ViewBindings.findChildViewById(rootView, id);
      if (llRecipeIntro == null) {
        break missingId;
      }

      id = R.id.ll_recipe_name;
      RoundLinearLayout llRecipeName = ViewBindings.findChildViewById(rootView, id);
      if (llRecipeName == null) {
        break missingId;
      }

      id = R.id.ll_recipe_widget;
      AppActionItemView llRecipeWidget = ViewBindings.findChildViewById(rootView, id);
      if (llRecipeWidget == null) {
        break missingId;
      }

      id = R.id.riv_recipe_color;
      RoundImageView rivRecipeColor = ViewBindings.findChildViewById(rootView, id);
      if (rivRecipeColor == null) {
        break missingId;
      }

      id = R.id.rv_recipe_tag;
      FadingEdgeRecyclerView rvRecipeTag = ViewBindings.findChildViewById(rootView, id);
      if (rvRecipeTag == null) {
        break missingId;
      }

      id = R.id.sl_bottom;
      MainShadowLayout slBottom = ViewBindings.findChildViewById(rootView, id);
      if (slBottom == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      FontWeightTextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_recipe_tag_add;
      TextView tvRecipeTagAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeTagAdd == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The root must be a ConstraintLayout, or
      // the cast throws ClassCastException before any binding exists.
      return new ActivityEatingRecipeCreateIntroBinding((ConstraintLayout) rootView, bottomView,
          cvRecipeInfo, cvRecipeTag, etRecipeIntro, etRecipeName, ivRecipeAvatar, ivRecipeAvatarAdd,
          llRecipeColor, llRecipeDiet, llRecipeIntro, llRecipeName, llRecipeWidget, rivRecipeColor,
          rvRecipeTag, slBottom, titleView, tvFinish, tvRecipeTagAdd);
    }
    // Maps the failed id to its resource name, so the exception names the missing layout entry
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
