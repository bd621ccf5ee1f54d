/*
 * Binds the fragment_dialog_recipe_intro layout, holding fourteen child views in typed final
 * fields and the root as a RoundRelativeLayout. inflate creates the view tree and passes its root
 * to bind. bind looks up the children by id one after another and builds the binding only when
 * every one is present. The first absent id stops the sequence and is reported through a
 * NullPointerException, so any existing binding has all fourteen references filled.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;

public final class FragmentDialogRecipeIntroBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RoundRelativeLayout, so a different root
   * class ends in ClassCastException.
   */
  @NonNull
  private final RoundRelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRecipeFixed;

  @NonNull
  public final LinearLayout llRecipeFixed;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Two distinct RecyclerViews are bound: this one under rv_author, and rvView under rv_view. The
   * binding configures neither.
   */
  @NonNull
  public final RecyclerView rvAuthor;

  @NonNull
  public final RecyclerView rvView;

  /**
   * rv_view_line is looked up as a plain View, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View rvViewLine;

  @NonNull
  public final TextView tvRecipeAuthor;

  /**
   * tv_recipe_fixed_01 and tv_recipe_fixed_02 map to tvRecipeFixed01 and tvRecipeFixed02, with the
   * underscore before the digits dropped.
   */
  @NonNull
  public final TextView tvRecipeFixed01;

  @NonNull
  public final TextView tvRecipeFixed02;

  @NonNull
  public final TextView tvRecipeIntro;

  @NonNull
  public final TextView tvRecipeName;

  @NonNull
  public final TextView tvRecipeTag;

  @NonNull
  public final TextView tvTitle;

  private FragmentDialogRecipeIntroBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivRecipeFixed,
      @NonNull LinearLayout llRecipeFixed, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvAuthor, @NonNull RecyclerView rvView, @NonNull View rvViewLine,
      @NonNull TextView tvRecipeAuthor, @NonNull TextView tvRecipeFixed01,
      @NonNull TextView tvRecipeFixed02, @NonNull TextView tvRecipeIntro,
      @NonNull TextView tvRecipeName, @NonNull TextView tvRecipeTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRecipeFixed = ivRecipeFixed;
    this.llRecipeFixed = llRecipeFixed;
    this.rlTitle = rlTitle;
    this.rvAuthor = rvAuthor;
    this.rvView = rvView;
    this.rvViewLine = rvViewLine;
    this.tvRecipeAuthor = tvRecipeAuthor;
    this.tvRecipeFixed01 = tvRecipeFixed01;
    this.tvRecipeFixed02 = tvRecipeFixed02;
    this.tvRecipeIntro = tvRecipeIntro;
    this.tvRecipeName = tvRecipeName;
    this.tvRecipeTag = tvRecipeTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogRecipeIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params for the root and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogRecipeIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent is used only for layout params, and addView attaches
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_recipe_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogRecipeIntroBinding bind(@NonNull View rootView) {
    // id is written before each lookup, so after a break it identifies the first view that was not
    // found.
    int id;
    // Lookups run in this order from iv_close to tv_title; breaking out skips the rest and the
    // constructor, and control reaches the exception.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_recipe_fixed;
      ImageView ivRecipeFixed = ViewBindings.findChildViewById(rootView, id);
      if (ivRecipeFixed == null) {
        break missingId;
      }

      id = R.id.ll_recipe_fixed;
      LinearLayout llRecipeFixed = ViewBindings.findChildViewById(rootView, id);
      if (llRecipeFixed == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_author;
      RecyclerView rvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (rvAuthor == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.rv_view_line;
      View rvViewLine = ViewBindings.findChildViewById(rootView, id);
      if (rvViewLine == null) {
        break missingId;
      }

      id = R.id.tv_recipe_author;
      TextView tvRecipeAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeAuthor == null) {
        break missingId;
      }

      id = R.id.tv_recipe_fixed_01;
      TextView tvRecipeFixed01 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeFixed01 == null) {
        break missingId;
      }

      id = R.id.tv_recipe_fixed_02;
      TextView tvRecipeFixed02 = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeFixed02 == null) {
        break missingId;
      }

      id = R.id.tv_recipe_intro;
      TextView tvRecipeIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeIntro == null) {
        break missingId;
      }

      id = R.id.tv_recipe_name;
      TextView tvRecipeName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeName == null) {
        break missingId;
      }

      id = R.id.tv_recipe_tag;
      TextView tvRecipeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every child is non-null by this point; only the cast of rootView can still fail.
      return new FragmentDialogRecipeIntroBinding((RoundRelativeLayout) rootView, ivClose,
          ivRecipeFixed, llRecipeFixed, rlTitle, rvAuthor, rvView, rvViewLine, tvRecipeAuthor,
          tvRecipeFixed01, tvRecipeFixed02, tvRecipeIntro, tvRecipeName, tvRecipeTag, tvTitle);
    }
    // Example: if rv_author is missing, iv_close, iv_recipe_fixed, ll_recipe_fixed and rl_title
    // are found first, the sequence stops at rv_author, and the message ends with id/rv_author.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
