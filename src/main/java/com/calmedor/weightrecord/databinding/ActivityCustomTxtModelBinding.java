/*
 * Binds the views of the activity_custom_txt_model layout, a RelativeLayout root holding
 * containers, image buttons, a custom editor view, rounded rows and three RecyclerViews, to typed
 * final fields. Callers go through one of the inflate overloads, which inflate the layout and pass
 * the root on to bind, or they call bind directly on an existing root. bind resolves twenty
 * children by id in a fixed order and stops at the first absent one with a NullPointerException
 * naming it. The private constructor only stores what bind found, so a returned binding has every
 * field non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.editview.TxtModelEditorView;

public final class ActivityCustomTxtModelBinding implements ViewBinding {
  /**
   * Root of the layout; bind stores the same object again in rootRelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clPostType;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clTxtModel;

  /**
   * Holds the project's TxtModelEditorView; bind's lookup is typed by this declaration, so the
   * view at edt_content must be of that class.
   */
  @NonNull
  public final TxtModelEditorView edtContent;

  @NonNull
  public final RelativeLayout emojiLayout;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivTopic;

  @NonNull
  public final ImageView ivTxtModel;

  @NonNull
  public final LinearLayout llPostItem;

  /**
   * All five RoundLinearLayout fields are found by id like the other children; bind does not check
   * their contents.
   */
  @NonNull
  public final RoundLinearLayout rlExerciseCensus;

  @NonNull
  public final RoundLinearLayout rlFinishPost;

  @NonNull
  public final RoundLinearLayout rlFoodCensus;

  @NonNull
  public final RoundLinearLayout rlMore;

  @NonNull
  public final RoundLinearLayout rlNormalCensus;

  /**
   * Set from the root itself, not from a lookup, so it matches getRoot().
   */
  @NonNull
  public final RelativeLayout rootRelativeLayout;

  @NonNull
  public final RecyclerView rvExerciseCensus;

  @NonNull
  public final RecyclerView rvFoodCensus;

  @NonNull
  public final RecyclerView rvNormalCensus;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the arguments unchanged; bind is the only caller and passes values it has already
   * checked for null.
   */
  private ActivityCustomTxtModelBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clPostType, @NonNull ConstraintLayout clTitle,
      @NonNull ConstraintLayout clTxtModel, @NonNull TxtModelEditorView edtContent,
      @NonNull RelativeLayout emojiLayout, @NonNull ImageView ivEmoji, @NonNull ImageView ivLeft,
      @NonNull ImageView ivTopic, @NonNull ImageView ivTxtModel, @NonNull LinearLayout llPostItem,
      @NonNull RoundLinearLayout rlExerciseCensus, @NonNull RoundLinearLayout rlFinishPost,
      @NonNull RoundLinearLayout rlFoodCensus, @NonNull RoundLinearLayout rlMore,
      @NonNull RoundLinearLayout rlNormalCensus, @NonNull RelativeLayout rootRelativeLayout,
      @NonNull RecyclerView rvExerciseCensus, @NonNull RecyclerView rvFoodCensus,
      @NonNull RecyclerView rvNormalCensus, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clPostType = clPostType;
    this.clTitle = clTitle;
    this.clTxtModel = clTxtModel;
    this.edtContent = edtContent;
    this.emojiLayout = emojiLayout;
    this.ivEmoji = ivEmoji;
    this.ivLeft = ivLeft;
    this.ivTopic = ivTopic;
    this.ivTxtModel = ivTxtModel;
    this.llPostItem = llPostItem;
    this.rlExerciseCensus = rlExerciseCensus;
    this.rlFinishPost = rlFinishPost;
    this.rlFoodCensus = rlFoodCensus;
    this.rlMore = rlMore;
    this.rlNormalCensus = rlNormalCensus;
    this.rootRelativeLayout = rootRelativeLayout;
    this.rvExerciseCensus = rvExerciseCensus;
    this.rvFoodCensus = rvFoodCensus;
    this.rvNormalCensus = rvNormalCensus;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomTxtModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attachment; the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomTxtModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view itself below, so a parent, when given, supplies
    // layout params without the root being attached twice.
    View root = inflater.inflate(R.layout.activity_custom_txt_model, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomTxtModelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The label lets each failed lookup break out to the shared error path below, carrying the
    // failing id in id.
    missingId: {
      // Lookup order matters only for the message: if both cl_post_type and cl_title are absent,
      // only cl_post_type is reported.
      id = R.id.cl_post_type;
      ConstraintLayout clPostType = ViewBindings.findChildViewById(rootView, id);
      if (clPostType == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cl_txt_model;
      ConstraintLayout clTxtModel = ViewBindings.findChildViewById(rootView, id);
      if (clTxtModel == null) {
        break missingId;
      }

      id = R.id.edt_content;
      // findChildViewById is generic and its result is cast to the declared type, so a view of
      // another class with this id throws ClassCastException rather than the missing-view error.
      TxtModelEditorView edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.emoji_layout;
      RelativeLayout emojiLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojiLayout == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_topic;
      ImageView ivTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopic == null) {
        break missingId;
      }

      id = R.id.iv_txt_model;
      ImageView ivTxtModel = ViewBindings.findChildViewById(rootView, id);
      if (ivTxtModel == null) {
        break missingId;
      }

      id = R.id.ll_post_item;
      LinearLayout llPostItem = ViewBindings.findChildViewById(rootView, id);
      if (llPostItem == null) {
        break missingId;
      }

      id = R.id.rl_exercise_census;
      RoundLinearLayout rlExerciseCensus = ViewBindings.findChildViewById(rootView, id);
      if (rlExerciseCensus == null) {
        break missingId;
      }

      id = R.id.rl_finish_post;
      RoundLinearLayout rlFinishPost = ViewBindings.findChildViewById(rootView, id);
      if (rlFinishPost == null) {
        break missingId;
      }

      id = R.id.rl_food_census;
      RoundLinearLayout rlFoodCensus = ViewBindings.findChildViewById(rootView, id);
      if (rlFoodCensus == null) {
        break missingId;
      }

      id = R.id.rl_more;
      RoundLinearLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.rl_normal_census;
      RoundLinearLayout rlNormalCensus = ViewBindings.findChildViewById(rootView, id);
      if (rlNormalCensus == null) {
        break missingId;
      }

      // The root is cast, not looked up, so id keeps the previous value; a root that is not a
      // RelativeLayout raises ClassCastException here.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      id = R.id.rv_exercise_census;
      RecyclerView rvExerciseCensus = ViewBindings.findChildViewById(rootView, id);
      if (rvExerciseCensus == null) {
        break missingId;
      }

      id = R.id.rv_food_census;
      RecyclerView rvFoodCensus = ViewBindings.findChildViewById(rootView, id);
      if (rvFoodCensus == null) {
        break missingId;
      }

      id = R.id.rv_normal_census;
      RecyclerView rvNormalCensus = ViewBindings.findChildViewById(rootView, id);
      if (rvNormalCensus == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed, so no argument passed to the constructor is
      // null.
      return new ActivityCustomTxtModelBinding((RelativeLayout) rootView, clPostType, clTitle,
          clTxtModel, edtContent, emojiLayout, ivEmoji, ivLeft, ivTopic, ivTxtModel, llPostItem,
          rlExerciseCensus, rlFinishPost, rlFoodCensus, rlMore, rlNormalCensus, rootRelativeLayout,
          rvExerciseCensus, rvFoodCensus, rvNormalCensus, tvRight, tvTitle);
    }
    // Resolves id to a full resource name, for example package:id/rv_food_census, for the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly while binding instead of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
