/*
 * Binds the views of the post-content screen layout to typed, non-null fields so callers reach
 * each widget without their own id lookups. The inflate overloads build the view tree from
 * R.layout.activity_post_content, optionally attach it to a parent, and pass the root to bind.
 * bind looks up every required child by id in a fixed order and feeds them all to the private
 * constructor. The root must be a RelativeLayout and is held twice, as rootView for getRoot and as
 * slMainContent. If a required child is absent, bind throws NullPointerException naming the first
 * missing id, so a layout edit that drops or renames an id fails here rather than at a later use.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.view.editview.TxtModelEditorView;
import com.calmedor.weightrecord.ui.view.nine.NineGridView;

/**
 * Holds one reference per required view; instances come only from bind, which has confirmed each
 * view exists before construction, so no field is ever null after creation.
 */
public final class ActivityPostContentBinding implements ViewBinding {
  /**
   * The inflated layout root; getRoot exposes it, and it is the same object as slMainContent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbCommunity;

  @NonNull
  public final ConstraintLayout clPostType;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatTextView editTxtModel;

  /**
   * Typed as the project's own editor view, so bind's lookup casts the view with this id to that
   * class and fails with ClassCastException if the layout declares another type.
   */
  @NonNull
  public final TxtModelEditorView edtContent;

  @NonNull
  public final RelativeLayout emojiLayout;

  @NonNull
  public final ImageView ivAim;

  @NonNull
  public final ImageView ivCloseTip;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivTopic;

  @NonNull
  public final ImageView ivTxt;

  @NonNull
  public final ImageView ivTxtBottom;

  /**
   * Held as a ScrollView because that is the type bind requests for this id; any other type in the
   * layout fails the cast at lookup.
   */
  @NonNull
  public final ScrollView llEmpty;

  @NonNull
  public final LinearLayout llPostItem;

  @NonNull
  public final LinearLayout llPostSelector;

  @NonNull
  public final LinearLayout llRelativeCommunity;

  @NonNull
  public final LinearLayout llTxt;

  @NonNull
  public final LinearLayout llTxtType;

  @NonNull
  public final AppCompatTextView loadTxt;

  @NonNull
  public final NineGridView nineGridLayout;

  @NonNull
  public final RoundFrameLayout rfSet;

  @NonNull
  public final RoundLinearLayout rlCustomType;

  @NonNull
  public final RoundLinearLayout rlFinishPost;

  @NonNull
  public final RoundLinearLayout rlNormalType;

  @NonNull
  public final RoundLinearLayout rlSimpleType;

  @NonNull
  public final RoundLinearLayout rlUserInfo;

  /**
   * Refers to the root view itself, not a descendant; bind assigns it by casting rootView instead
   * of searching by id.
   */
  @NonNull
  public final RelativeLayout slMainContent;

  @NonNull
  public final MainShadowLayout slSave;

  @NonNull
  public final TextView tvAccess;

  @NonNull
  public final TextView tvApplyTxt;

  @NonNull
  public final TextView tvContentNum;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvEmptyTip;

  @NonNull
  public final TextView tvNormal;

  @NonNull
  public final TextView tvRelative;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSignRelative;

  @NonNull
  public final TextView tvSimple;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopic;

  /**
   * Private so the only path to an instance is through bind, which supplies each argument only
   * after its null check has passed.
   */
  private ActivityPostContentBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbCommunity, @NonNull ConstraintLayout clPostType,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatTextView editTxtModel,
      @NonNull TxtModelEditorView edtContent, @NonNull RelativeLayout emojiLayout,
      @NonNull ImageView ivAim, @NonNull ImageView ivCloseTip, @NonNull ImageView ivEmoji,
      @NonNull ImageView ivLeft, @NonNull ImageView ivPic, @NonNull ImageView ivTopic,
      @NonNull ImageView ivTxt, @NonNull ImageView ivTxtBottom, @NonNull ScrollView llEmpty,
      @NonNull LinearLayout llPostItem, @NonNull LinearLayout llPostSelector,
      @NonNull LinearLayout llRelativeCommunity, @NonNull LinearLayout llTxt,
      @NonNull LinearLayout llTxtType, @NonNull AppCompatTextView loadTxt,
      @NonNull NineGridView nineGridLayout, @NonNull RoundFrameLayout rfSet,
      @NonNull RoundLinearLayout rlCustomType, @NonNull RoundLinearLayout rlFinishPost,
      @NonNull RoundLinearLayout rlNormalType, @NonNull RoundLinearLayout rlSimpleType,
      @NonNull RoundLinearLayout rlUserInfo, @NonNull RelativeLayout slMainContent,
      @NonNull MainShadowLayout slSave, @NonNull TextView tvAccess, @NonNull TextView tvApplyTxt,
      @NonNull TextView tvContentNum, @NonNull TextView tvCustom, @NonNull TextView tvEmptyTip,
      @NonNull TextView tvNormal, @NonNull TextView tvRelative, @NonNull TextView tvRight,
      @NonNull TextView tvSignRelative, @NonNull TextView tvSimple, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull TextView tvTopic) {
    // Plain field copies with no checks; the non-null guarantee rests entirely on bind's checks
    // before this call.
    this.rootView = rootView;
    this.cbCommunity = cbCommunity;
    this.clPostType = clPostType;
    this.clTitle = clTitle;
    this.editTxtModel = editTxtModel;
    this.edtContent = edtContent;
    this.emojiLayout = emojiLayout;
    this.ivAim = ivAim;
    this.ivCloseTip = ivCloseTip;
    this.ivEmoji = ivEmoji;
    this.ivLeft = ivLeft;
    this.ivPic = ivPic;
    this.ivTopic = ivTopic;
    this.ivTxt = ivTxt;
    this.ivTxtBottom = ivTxtBottom;
    this.llEmpty = llEmpty;
    this.llPostItem = llPostItem;
    this.llPostSelector = llPostSelector;
    this.llRelativeCommunity = llRelativeCommunity;
    this.llTxt = llTxt;
    this.llTxtType = llTxtType;
    this.loadTxt = loadTxt;
    this.nineGridLayout = nineGridLayout;
    this.rfSet = rfSet;
    this.rlCustomType = rlCustomType;
    this.rlFinishPost = rlFinishPost;
    this.rlNormalType = rlNormalType;
    this.rlSimpleType = rlSimpleType;
    this.rlUserInfo = rlUserInfo;
    this.slMainContent = slMainContent;
    this.slSave = slSave;
    this.tvAccess = tvAccess;
    this.tvApplyTxt = tvApplyTxt;
    this.tvContentNum = tvContentNum;
    this.tvCustom = tvCustom;
    this.tvEmptyTip = tvEmptyTip;
    this.tvNormal = tvNormal;
    this.tvRelative = tvRelative;
    this.tvRight = tvRight;
    this.tvSignRelative = tvSignRelative;
    this.tvSimple = tvSimple;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here even when the caller wants attachment. Supplying
    // parent still lets the inflater build LayoutParams that fit that parent, and attachment
    // happens explicitly below.
    View root = inflater.inflate(R.layout.activity_post_content, parent, false);
    // When attachToParent is true, parent must be non-null; addView on a null parent throws before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing view throws with the tree already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPostContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is reassigned just before each lookup, so at any break it holds the id that failed. The
    // successful path returns from inside the block and never reaches the throw after it.
    missingId: {
      // Views are checked in this fixed order and the first failure stops the search. For example,
      // if both cb_community and tv_topic were missing, the exception would name only
      // cb_community.
      id = R.id.cb_community;
      // findChildViewById searches the descendants of rootView; its generic return is cast on
      // assignment, so a view with this id but a different class raises ClassCastException rather
      // than a null.
      CheckBox cbCommunity = ViewBindings.findChildViewById(rootView, id);
      if (cbCommunity == null) {
        break missingId;
      }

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

      id = R.id.edit_txt_model;
      AppCompatTextView editTxtModel = ViewBindings.findChildViewById(rootView, id);
      if (editTxtModel == null) {
        break missingId;
      }

      id = R.id.edt_content;
      TxtModelEditorView edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.emoji_layout;
      RelativeLayout emojiLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojiLayout == null) {
        break missingId;
      }

      id = R.id.iv_aim;
      ImageView ivAim = ViewBindings.findChildViewById(rootView, id);
      if (ivAim == null) {
        break missingId;
      }

      id = R.id.iv_close_tip;
      ImageView ivCloseTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTip == null) {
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

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_topic;
      ImageView ivTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopic == null) {
        break missingId;
      }

      id = R.id.iv_txt;
      ImageView ivTxt = ViewBindings.findChildViewById(rootView, id);
      if (ivTxt == null) {
        break missingId;
      }

      id = R.id.iv_txt_bottom;
      ImageView ivTxtBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivTxtBottom == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      ScrollView llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_post_item;
      LinearLayout llPostItem = ViewBindings.findChildViewById(rootView, id);
      if (llPostItem == null) {
        break missingId;
      }

      id = R.id.ll_post_selector;
      LinearLayout llPostSelector = ViewBindings.findChildViewById(rootView, id);
      if (llPostSelector == null) {
        break missingId;
      }

      id = R.id.ll_relative_community;
      LinearLayout llRelativeCommunity = ViewBindings.findChildViewById(rootView, id);
      if (llRelativeCommunity == null) {
        break missingId;
      }

      id = R.id.ll_txt;
      LinearLayout llTxt = ViewBindings.findChildViewById(rootView, id);
      if (llTxt == null) {
        break missingId;
      }

      id = R.id.ll_txt_type;
      LinearLayout llTxtType = ViewBindings.findChildViewById(rootView, id);
      if (llTxtType == null) {
        break missingId;
      }

      id = R.id.load_txt;
      AppCompatTextView loadTxt = ViewBindings.findChildViewById(rootView, id);
      if (loadTxt == null) {
        break missingId;
      }

      id = R.id.nine_grid_layout;
      // Resolved like the other views; the result must be the project's NineGridView class or the
      // assignment fails its cast.
      NineGridView nineGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (nineGridLayout == null) {
        break missingId;
      }

      id = R.id.rf_set;
      // This lookup and the four after it expect the project's rounded layout classes, so a layout
      // that swaps in a plain FrameLayout or LinearLayout breaks here.
      RoundFrameLayout rfSet = ViewBindings.findChildViewById(rootView, id);
      if (rfSet == null) {
        break missingId;
      }

      id = R.id.rl_custom_type;
      RoundLinearLayout rlCustomType = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomType == null) {
        break missingId;
      }

      id = R.id.rl_finish_post;
      RoundLinearLayout rlFinishPost = ViewBindings.findChildViewById(rootView, id);
      if (rlFinishPost == null) {
        break missingId;
      }

      id = R.id.rl_normal_type;
      RoundLinearLayout rlNormalType = ViewBindings.findChildViewById(rootView, id);
      if (rlNormalType == null) {
        break missingId;
      }

      id = R.id.rl_simple_type;
      RoundLinearLayout rlSimpleType = ViewBindings.findChildViewById(rootView, id);
      if (rlSimpleType == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RoundLinearLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      // Assigned from the root rather than looked up, because findChildViewById only searches
      // below rootView and would not match the root's own id. No null check is needed since
      // rootView is declared non-null.
      RelativeLayout slMainContent = (RelativeLayout) rootView;

      id = R.id.sl_save;
      // Expects the project's MainShadowLayout; an ordinary layout with the sl_save id would fail
      // the cast.
      MainShadowLayout slSave = ViewBindings.findChildViewById(rootView, id);
      if (slSave == null) {
        break missingId;
      }

      id = R.id.tv_access;
      TextView tvAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvAccess == null) {
        break missingId;
      }

      id = R.id.tv_apply_txt;
      TextView tvApplyTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTxt == null) {
        break missingId;
      }

      id = R.id.tv_content_num;
      TextView tvContentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvContentNum == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      TextView tvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      id = R.id.tv_normal;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.tv_relative;
      TextView tvRelative = ViewBindings.findChildViewById(rootView, id);
      if (tvRelative == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_sign_relative;
      TextView tvSignRelative = ViewBindings.findChildViewById(rootView, id);
      if (tvSignRelative == null) {
        break missingId;
      }

      id = R.id.tv_simple;
      TextView tvSimple = ViewBindings.findChildViewById(rootView, id);
      if (tvSimple == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic;
      // Last required lookup; once it passes, every local handed to the constructor below is
      // non-null.
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Most are views of the same
      // type, so a swapped pair would compile without error and bind the wrong widget to a field.
      return new ActivityPostContentBinding((RelativeLayout) rootView, cbCommunity, clPostType,
          clTitle, editTxtModel, edtContent, emojiLayout, ivAim, ivCloseTip, ivEmoji, ivLeft, ivPic,
          ivTopic, ivTxt, ivTxtBottom, llEmpty, llPostItem, llPostSelector, llRelativeCommunity,
          llTxt, llTxtType, loadTxt, nineGridLayout, rfSet, rlCustomType, rlFinishPost,
          rlNormalType, rlSimpleType, rlUserInfo, slMainContent, slSave, tvAccess, tvApplyTxt,
          tvContentNum, tvCustom, tvEmptyTip, tvNormal, tvRelative, tvRight, tvSignRelative,
          tvSimple, tvTip, tvTitle, tvTopic);
    }
    // Reached only by a break, so id is the resource id of the first view not found;
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, so a crash log shows which
    // view id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
