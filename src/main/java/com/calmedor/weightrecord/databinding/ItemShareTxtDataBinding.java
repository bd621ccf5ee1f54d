/*
 * Binds the item_share_txt_data layout: its LinearLayout root, exposed again as containerLayout,
 * and seventeen children found by id. Among them are a MainShadowLayout, four RoundLinearLayout
 * rows, three image views and five text views. Either inflate overload ends in bind, which checks
 * the children in declaration order and throws a NullPointerException naming the first absent one.
 * Only when all are present does the private constructor store them, each in a public final field
 * the caller reads directly.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class ItemShareTxtDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view as rootView; bind passes the single cast root for both.
   */
  @NonNull
  public final LinearLayout containerLayout;

  /**
   * Declared with the MainShadowLayout type, so the view under the cardview id must be that class.
   * Otherwise the assignment in bind throws ClassCastException rather than the missing-view
   * NullPointerException.
   */
  @NonNull
  public final MainShadowLayout cardview;

  @NonNull
  public final ImageView ivShareImg;

  @NonNull
  public final ImageView ivShareText;

  @NonNull
  public final ImageView ivTemplateOperation;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llShareImg;

  @NonNull
  public final LinearLayout llShareText;

  @NonNull
  public final LinearLayout llTxtType;

  /**
   * The four RoundLinearLayout fields are separate lookups, and bind fails if any single one is
   * absent even when the other three are present.
   */
  @NonNull
  public final RoundLinearLayout rlCustomType;

  @NonNull
  public final RoundLinearLayout rlEditTxt;

  @NonNull
  public final RoundLinearLayout rlNormalType;

  @NonNull
  public final RoundLinearLayout rlSimpleType;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvEditTxt;

  @NonNull
  public final TextView tvNormal;

  /**
   * The only AppCompatTextView here; the other text fields accept any TextView.
   */
  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final TextView tvSimple;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemShareTxtDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull MainShadowLayout cardview,
      @NonNull ImageView ivShareImg, @NonNull ImageView ivShareText,
      @NonNull ImageView ivTemplateOperation, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llShareImg, @NonNull LinearLayout llShareText,
      @NonNull LinearLayout llTxtType, @NonNull RoundLinearLayout rlCustomType,
      @NonNull RoundLinearLayout rlEditTxt, @NonNull RoundLinearLayout rlNormalType,
      @NonNull RoundLinearLayout rlSimpleType, @NonNull TextView tvCustom,
      @NonNull TextView tvEditTxt, @NonNull TextView tvNormal, @NonNull AppCompatTextView tvShare,
      @NonNull TextView tvSimple) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.cardview = cardview;
    this.ivShareImg = ivShareImg;
    this.ivShareText = ivShareText;
    this.ivTemplateOperation = ivTemplateOperation;
    this.llEmpty = llEmpty;
    this.llShareImg = llShareImg;
    this.llShareText = llShareText;
    this.llTxtType = llTxtType;
    this.rlCustomType = rlCustomType;
    this.rlEditTxt = rlEditTxt;
    this.rlNormalType = rlNormalType;
    this.rlSimpleType = rlSimpleType;
    this.tvCustom = tvCustom;
    this.tvEditTxt = tvEditTxt;
    this.tvNormal = tvNormal;
    this.tvShare = tvShare;
    this.tvSimple = tvSimple;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareTxtDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing supplies layout params for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareTxtDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so inflate returns the item root itself for bind.
    // A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_share_txt_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareTxtDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Cast before any lookup, so a non-LinearLayout root fails with ClassCastException before a
      // missing child could be named.
      LinearLayout containerLayout = (LinearLayout) rootView;

      // Checks follow field order, and only the earliest absent id is reported, not every absent
      // one. With both ll_empty and tv_share missing, only ll_empty is named.
      id = R.id.cardview;
      MainShadowLayout cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.iv_share_img;
      ImageView ivShareImg = ViewBindings.findChildViewById(rootView, id);
      if (ivShareImg == null) {
        break missingId;
      }

      id = R.id.iv_share_text;
      ImageView ivShareText = ViewBindings.findChildViewById(rootView, id);
      if (ivShareText == null) {
        break missingId;
      }

      id = R.id.iv_template_operation;
      ImageView ivTemplateOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplateOperation == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_share_img;
      LinearLayout llShareImg = ViewBindings.findChildViewById(rootView, id);
      if (llShareImg == null) {
        break missingId;
      }

      id = R.id.ll_share_text;
      LinearLayout llShareText = ViewBindings.findChildViewById(rootView, id);
      if (llShareText == null) {
        break missingId;
      }

      id = R.id.ll_txt_type;
      LinearLayout llTxtType = ViewBindings.findChildViewById(rootView, id);
      if (llTxtType == null) {
        break missingId;
      }

      id = R.id.rl_custom_type;
      RoundLinearLayout rlCustomType = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomType == null) {
        break missingId;
      }

      id = R.id.rl_edit_txt;
      RoundLinearLayout rlEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (rlEditTxt == null) {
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

      id = R.id.tv_custom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_edit_txt;
      TextView tvEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTxt == null) {
        break missingId;
      }

      id = R.id.tv_normal;
      TextView tvNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvNormal == null) {
        break missingId;
      }

      id = R.id.tv_share;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_simple;
      TextView tvSimple = ViewBindings.findChildViewById(rootView, id);
      if (tvSimple == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups return views. Casting the root again here cannot
      // fail, since the same cast of the same object already succeeded above.
      return new ItemShareTxtDataBinding((LinearLayout) rootView, containerLayout, cardview,
          ivShareImg, ivShareText, ivTemplateOperation, llEmpty, llShareImg, llShareText,
          llTxtType, rlCustomType, rlEditTxt, rlNormalType, rlSimpleType, tvCustom, tvEditTxt,
          tvNormal, tvShare, tvSimple);
    }
    // Converts the integer left in id into its package:id/entry name, one ending in id/ll_empty
    // for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
