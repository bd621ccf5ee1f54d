/*
 * Wraps the views of the activity_userinfo layout: a name field, a head image, rows for nickname,
 * sex, height, weight type and year, a guide panel and a title bar. Both inflate overloads build
 * the tree from that layout and pass it to bind. bind resolves twenty-six child views by id in a
 * fixed order and keeps them with the root in final fields. A failed lookup ends bind with a
 * NullPointerException carrying the first missing id's resource name, so a binding never holds a
 * null view.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.ImageDraweeView;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;

public final class ActivityUserinfoBinding implements ViewBinding {
  /**
   * Root of the tree, reachable only through getRoot; bind casts the root to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Found under edit_et_name; it is the first lookup in bind, so its absence is reported ahead of
   * every other missing id.
   */
  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final AppCompatImageView heightArrow;

  /**
   * Found under height_ll; most rows in this layout have a layout, text and arrow trio, such as
   * height_ll, height_tv and height_arrow_iv.
   */
  @NonNull
  public final RelativeLayout heightLayout;

  @NonNull
  public final FontWeightTextView heightText;

  /**
   * Found under img_head; the view declared there must be an ImageDraweeView, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageDraweeView headImage;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final AppCompatImageView nameArrow;

  /**
   * Found under nick_name_ll; the name row has no text field of its own here, only nameEdit,
   * nameArrow and nameIconText.
   */
  @NonNull
  public final RelativeLayout nickNameLayout;

  /**
   * Found under rcl_guide; guideText, guideDescText and intoGuideText come from tv_guide,
   * tv_guide_des and tv_into_guide.
   */
  @NonNull
  public final RoundConstraintLayout guideLayout;

  @NonNull
  public final AppCompatImageView rightArrow;

  @NonNull
  public final AppCompatImageView sexArrow;

  @NonNull
  public final RelativeLayout sexLayout;

  @NonNull
  public final FontWeightTextView sexText;

  @NonNull
  public final TextView tipsText;

  /**
   * Found under title_view and typed as TitleView, so the layout must declare that class at this
   * id.
   */
  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final TextView guideDescText;

  @NonNull
  public final TextView intoGuideText;

  @NonNull
  public final FontWeightTextView nameIconText;

  /**
   * Found under tv_nickname_toast; like every other field it is looked up once in bind and never
   * reassigned.
   */
  @NonNull
  public final TextView nicknameToastText;

  @NonNull
  public final AppCompatImageView weightTypeArrow;

  @NonNull
  public final RelativeLayout weightTypeLayout;

  @NonNull
  public final FontWeightTextView weightTypeText;

  @NonNull
  public final AppCompatImageView yearArrow;

  @NonNull
  public final RelativeLayout yearLayout;

  /**
   * Found under year_tv, the last lookup, so it is reported missing only when all twenty-five
   * earlier ids resolved.
   */
  @NonNull
  public final FontWeightTextView yearText;

  private ActivityUserinfoBinding(@NonNull LinearLayout rootView, @NonNull EditText nameEdit,
      @NonNull AppCompatImageView heightArrow, @NonNull RelativeLayout heightLayout,
      @NonNull FontWeightTextView heightText, @NonNull ImageDraweeView headImage,
      @NonNull RelativeLayout headLayout, @NonNull AppCompatImageView nameArrow,
      @NonNull RelativeLayout nickNameLayout, @NonNull RoundConstraintLayout guideLayout,
      @NonNull AppCompatImageView rightArrow, @NonNull AppCompatImageView sexArrow,
      @NonNull RelativeLayout sexLayout, @NonNull FontWeightTextView sexText,
      @NonNull TextView tipsText, @NonNull TitleView titleView, @NonNull TextView guideText,
      @NonNull TextView guideDescText, @NonNull TextView intoGuideText,
      @NonNull FontWeightTextView nameIconText, @NonNull TextView nicknameToastText,
      @NonNull AppCompatImageView weightTypeArrow, @NonNull RelativeLayout weightTypeLayout,
      @NonNull FontWeightTextView weightTypeText, @NonNull AppCompatImageView yearArrow,
      @NonNull RelativeLayout yearLayout, @NonNull FontWeightTextView yearText) {
    // Stores references only; no lookup or check happens here, since bind has already resolved
    // every view.
    this.rootLayout = rootView;
    this.nameEdit = nameEdit;
    this.heightArrow = heightArrow;
    this.heightLayout = heightLayout;
    this.heightText = heightText;
    this.headImage = headImage;
    this.headLayout = headLayout;
    this.nameArrow = nameArrow;
    this.nickNameLayout = nickNameLayout;
    this.guideLayout = guideLayout;
    this.rightArrow = rightArrow;
    this.sexArrow = sexArrow;
    this.sexLayout = sexLayout;
    this.sexText = sexText;
    this.tipsText = tipsText;
    this.titleView = titleView;
    this.guideText = guideText;
    this.guideDescText = guideDescText;
    this.intoGuideText = intoGuideText;
    this.nameIconText = nameIconText;
    this.nicknameToastText = nicknameToastText;
    this.weightTypeArrow = weightTypeArrow;
    this.weightTypeLayout = weightTypeLayout;
    this.weightTypeText = weightTypeText;
    this.yearArrow = yearArrow;
    this.yearLayout = yearLayout;
    this.yearText = yearText;
  }

  /**
   * Returns the LinearLayout root that bind cast and stored, the same instance on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true; the parent, if any,
    // only shapes layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    // A true flag requires a non-null parent, since parent.addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a missing id throws while the root stays added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is updated before each lookup so that breaking out leaves it pointing at the view that
    // was null; with both img_head and year_tv missing, for example, only img_head is reported
    // because it is looked up first.
    missingId: {
      id = R.id.edit_et_name;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.height_arrow_iv;
      AppCompatImageView heightArrow = ViewBindings.findChildViewById(rootView, id);
      if (heightArrow == null) {
        break missingId;
      }

      id = R.id.height_ll;
      RelativeLayout heightLayout = ViewBindings.findChildViewById(rootView, id);
      if (heightLayout == null) {
        break missingId;
      }

      id = R.id.height_tv;
      FontWeightTextView heightText = ViewBindings.findChildViewById(rootView, id);
      if (heightText == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageDraweeView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.img_head_ll;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.name_arrow_iv;
      AppCompatImageView nameArrow = ViewBindings.findChildViewById(rootView, id);
      if (nameArrow == null) {
        break missingId;
      }

      id = R.id.nick_name_ll;
      RelativeLayout nickNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nickNameLayout == null) {
        break missingId;
      }

      id = R.id.rcl_guide;
      RoundConstraintLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.right_arrow_iv;
      AppCompatImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.sex_arrow_iv;
      AppCompatImageView sexArrow = ViewBindings.findChildViewById(rootView, id);
      if (sexArrow == null) {
        break missingId;
      }

      id = R.id.sex_ll;
      RelativeLayout sexLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexLayout == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      FontWeightTextView sexText = ViewBindings.findChildViewById(rootView, id);
      if (sexText == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.tv_guide_des;
      TextView guideDescText = ViewBindings.findChildViewById(rootView, id);
      if (guideDescText == null) {
        break missingId;
      }

      id = R.id.tv_into_guide;
      TextView intoGuideText = ViewBindings.findChildViewById(rootView, id);
      if (intoGuideText == null) {
        break missingId;
      }

      id = R.id.tv_name_icon;
      FontWeightTextView nameIconText = ViewBindings.findChildViewById(rootView, id);
      if (nameIconText == null) {
        break missingId;
      }

      id = R.id.tv_nickname_toast;
      TextView nicknameToastText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameToastText == null) {
        break missingId;
      }

      id = R.id.weight_type_arrow_iv;
      AppCompatImageView weightTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (weightTypeArrow == null) {
        break missingId;
      }

      id = R.id.weight_type_ll;
      RelativeLayout weightTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightTypeLayout == null) {
        break missingId;
      }

      id = R.id.weight_type_tv;
      FontWeightTextView weightTypeText = ViewBindings.findChildViewById(rootView, id);
      if (weightTypeText == null) {
        break missingId;
      }

      id = R.id.year_arrow_iv;
      AppCompatImageView yearArrow = ViewBindings.findChildViewById(rootView, id);
      if (yearArrow == null) {
        break missingId;
      }

      id = R.id.year_ll;
      RelativeLayout yearLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearLayout == null) {
        break missingId;
      }

      id = R.id.year_tv;
      FontWeightTextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeed; the cast to LinearLayout throws
      // ClassCastException if the root is another kind of view.
      return new ActivityUserinfoBinding((LinearLayout) rootView, nameEdit, heightArrow,
          heightLayout, heightText, headImage, headLayout, nameArrow, nickNameLayout, guideLayout,
          rightArrow, sexArrow, sexLayout, sexText, tipsText, titleView, guideText, guideDescText,
          intoGuideText, nameIconText, nicknameToastText, weightTypeArrow, weightTypeLayout,
          weightTypeText, yearArrow, yearLayout, yearText);
    }
    // Resolves the id that caused the break into its resource name of the form package:id/entry
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
