/*
 * Binds the layout_eating_recipe_intro views into a caller-supplied parent and exposes 21 of its
 * descendants as typed fields. These include layout containers, two EatingRecipeAuthorView
 * instances, a RecyclerView, a MainShadowLayout and a set of text views. inflate adds the layout's
 * children straight into parent and then binds against parent, so the binding's root is the parent
 * itself. bind walks the IDs in a fixed order and stops at the first one not found, throwing with
 * that ID's resource name. Only when all 21 are present is the binding built.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.eating.widget.EatingRecipeAuthorView;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class LayoutEatingRecipeIntroBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clTopExpand;

  @NonNull
  public final EatingRecipeAuthorView eraAuthorView;

  /**
   * A second author view, found under era_author_view1 separately from era_author_view; both must
   * exist.
   */
  @NonNull
  public final EatingRecipeAuthorView eraAuthorView1;

  @NonNull
  public final LinearLayout llRecipePlan;

  @NonNull
  public final LinearLayout llRecipeRecycle;

  @NonNull
  public final LinearLayout llRecipeTips;

  @NonNull
  public final LinearLayout llRecipeWeight;

  @NonNull
  public final FrameLayout llTopFold;

  /**
   * Typed as plain View, so callers must cast it for anything beyond View methods.
   */
  @NonNull
  public final View rllRecipeTip;

  @NonNull
  public final RecyclerView rvRecipeTip;

  @NonNull
  public final MainShadowLayout slRecipeTips;

  @NonNull
  public final TextView tvRecipeExpand;

  @NonNull
  public final TextView tvRecipeFold;

  @NonNull
  public final TextView tvRecipeIntro;

  @NonNull
  public final FontWeightTextView tvRecipePlan;

  @NonNull
  public final FontWeightTextView tvRecipeRecycle;

  @NonNull
  public final TextView tvRecipeTag;

  /**
   * The three tips TextViews are separate fields, bound to tv_recipe_tips_00, _01 and _02
   * respectively.
   */
  @NonNull
  public final TextView tvRecipeTips00;

  @NonNull
  public final TextView tvRecipeTips01;

  @NonNull
  public final TextView tvRecipeTips02;

  @NonNull
  public final FontWeightTextView tvRecipeWeight;

  /**
   * Parameters are positional and many share a type, such as the seven TextView ones. The call in
   * bind must list arguments in exactly this order, because swapping two TextViews would compile
   * and silently bind the wrong views.
   */
  private LayoutEatingRecipeIntroBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clTopExpand, @NonNull EatingRecipeAuthorView eraAuthorView,
      @NonNull EatingRecipeAuthorView eraAuthorView1, @NonNull LinearLayout llRecipePlan,
      @NonNull LinearLayout llRecipeRecycle, @NonNull LinearLayout llRecipeTips,
      @NonNull LinearLayout llRecipeWeight, @NonNull FrameLayout llTopFold,
      @NonNull View rllRecipeTip, @NonNull RecyclerView rvRecipeTip,
      @NonNull MainShadowLayout slRecipeTips, @NonNull TextView tvRecipeExpand,
      @NonNull TextView tvRecipeFold, @NonNull TextView tvRecipeIntro,
      @NonNull FontWeightTextView tvRecipePlan, @NonNull FontWeightTextView tvRecipeRecycle,
      @NonNull TextView tvRecipeTag, @NonNull TextView tvRecipeTips00,
      @NonNull TextView tvRecipeTips01, @NonNull TextView tvRecipeTips02,
      @NonNull FontWeightTextView tvRecipeWeight) {
    this.rootView = rootView;
    this.clTopExpand = clTopExpand;
    this.eraAuthorView = eraAuthorView;
    this.eraAuthorView1 = eraAuthorView1;
    this.llRecipePlan = llRecipePlan;
    this.llRecipeRecycle = llRecipeRecycle;
    this.llRecipeTips = llRecipeTips;
    this.llRecipeWeight = llRecipeWeight;
    this.llTopFold = llTopFold;
    this.rllRecipeTip = rllRecipeTip;
    this.rvRecipeTip = rvRecipeTip;
    this.slRecipeTips = slRecipeTips;
    this.tvRecipeExpand = tvRecipeExpand;
    this.tvRecipeFold = tvRecipeFold;
    this.tvRecipeIntro = tvRecipeIntro;
    this.tvRecipePlan = tvRecipePlan;
    this.tvRecipeRecycle = tvRecipeRecycle;
    this.tvRecipeTag = tvRecipeTag;
    this.tvRecipeTips00 = tvRecipeTips00;
    this.tvRecipeTips01 = tvRecipeTips01;
    this.tvRecipeTips02 = tvRecipeTips02;
    this.tvRecipeWeight = tvRecipeWeight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEatingRecipeIntroBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front so a null parent fails with a NullPointerException naming parent before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches the inflated views to parent, so afterwards parent contains
    // every ID that bind looks for. Each call adds another set of views.
    inflater.inflate(R.layout.layout_eating_recipe_intro, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutEatingRecipeIntroBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID below.
    int id;
    // Lookups run in field order, so when several views are missing only the first in this
    // sequence is reported. For example, lacking both ll_top_fold and tv_recipe_tag, the error
    // names ll_top_fold.
    missingId: {
      id = R.id.cl_top_expand;
      // Each result is assigned to its declared type. A view with the right ID but another class
      // throws ClassCastException here instead of the missing-view error.
      ConstraintLayout clTopExpand = ViewBindings.findChildViewById(rootView, id);
      if (clTopExpand == null) {
        break missingId;
      }

      id = R.id.era_author_view;
      EatingRecipeAuthorView eraAuthorView = ViewBindings.findChildViewById(rootView, id);
      if (eraAuthorView == null) {
        break missingId;
      }

      id = R.id.era_author_view1;
      EatingRecipeAuthorView eraAuthorView1 = ViewBindings.findChildViewById(rootView, id);
      if (eraAuthorView1 == null) {
        break missingId;
      }

      id = R.id.ll_recipe_plan;
      LinearLayout llRecipePlan = ViewBindings.findChildViewById(rootView, id);
      if (llRecipePlan == null) {
        break missingId;
      }

      id = R.id.ll_recipe_recycle;
      LinearLayout llRecipeRecycle = ViewBindings.findChildViewById(rootView, id);
      if (llRecipeRecycle == null) {
        break missingId;
      }

      id = R.id.ll_recipe_tips;
      LinearLayout llRecipeTips = ViewBindings.findChildViewById(rootView, id);
      if (llRecipeTips == null) {
        break missingId;
      }

      id = R.id.ll_recipe_weight;
      LinearLayout llRecipeWeight = ViewBindings.findChildViewById(rootView, id);
      if (llRecipeWeight == null) {
        break missingId;
      }

      id = R.id.ll_top_fold;
      FrameLayout llTopFold = ViewBindings.findChildViewById(rootView, id);
      if (llTopFold == null) {
        break missingId;
      }

      id = R.id.rll_recipe_tip;
      // Declared as View, so any widget type with this ID is accepted without a narrowing cast.
      View rllRecipeTip = ViewBindings.findChildViewById(rootView, id);
      if (rllRecipeTip == null) {
        break missingId;
      }

      id = R.id.rv_recipe_tip;
      RecyclerView rvRecipeTip = ViewBindings.findChildViewById(rootView, id);
      if (rvRecipeTip == null) {
        break missingId;
      }

      id = R.id.sl_recipe_tips;
      MainShadowLayout slRecipeTips = ViewBindings.findChildViewById(rootView, id);
      if (slRecipeTips == null) {
        break missingId;
      }

      id = R.id.tv_recipe_expand;
      TextView tvRecipeExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeExpand == null) {
        break missingId;
      }

      id = R.id.tv_recipe_fold;
      TextView tvRecipeFold = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeFold == null) {
        break missingId;
      }

      id = R.id.tv_recipe_intro;
      TextView tvRecipeIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeIntro == null) {
        break missingId;
      }

      id = R.id.tv_recipe_plan;
      FontWeightTextView tvRecipePlan = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipePlan == null) {
        break missingId;
      }

      id = R.id.tv_recipe_recycle;
      FontWeightTextView tvRecipeRecycle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeRecycle == null) {
        break missingId;
      }

      id = R.id.tv_recipe_tag;
      TextView tvRecipeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeTag == null) {
        break missingId;
      }

      id = R.id.tv_recipe_tips_00;
      TextView tvRecipeTips00 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeTips00 == null) {
        break missingId;
      }

      id = R.id.tv_recipe_tips_01;
      TextView tvRecipeTips01 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeTips01 == null) {
        break missingId;
      }

      id = R.id.tv_recipe_tips_02;
      TextView tvRecipeTips02 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeTips02 == null) {
        break missingId;
      }

      // This is the last required lookup. Adding a view to this binding means adding a field, a
      // constructor parameter, a lookup block here and an argument in the constructor call.
      id = R.id.tv_recipe_weight;
      FontWeightTextView tvRecipeWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeWeight == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeed, so every field of the new binding is non-null.
      // rootView is passed uncast because the root is typed as View.
      return new LayoutEatingRecipeIntroBinding(rootView, clTopExpand, eraAuthorView, eraAuthorView1,
          llRecipePlan, llRecipeRecycle, llRecipeTips, llRecipeWeight, llTopFold, rllRecipeTip,
          rvRecipeTip, slRecipeTips, tvRecipeExpand, tvRecipeFold, tvRecipeIntro, tvRecipePlan,
          tvRecipeRecycle, tvRecipeTag, tvRecipeTips00, tvRecipeTips01, tvRecipeTips02,
          tvRecipeWeight);
    }
    // The break leaves id at the failed lookup's ID. getResourceName turns it into the
    // package-qualified name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
