/*
 * Binds the item_sign_card_body_girth layout, whose root is a MainShadowLayout, to nineteen typed
 * fields. These are date, name and description texts, an edit icon, two content containers, the
 * root itself, and six LinearLayout and TextView pairs named bush, calf, hipline, thigh, upper and
 * waist. Both inflate methods inflate the layout and funnel into bind, which can also wrap a root
 * inflated elsewhere. bind makes eighteen child lookups in a fixed order and takes the root by
 * cast, and it throws on the first missing ID, so a returned binding always has every field set.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemSignCardBodyGirthBinding implements ViewBinding {
  @NonNull
  private final MainShadowLayout rootView;

  @NonNull
  public final LinearLayout bushLl;

  @NonNull
  public final TextView bushTv;

  @NonNull
  public final LinearLayout calfLl;

  @NonNull
  public final TextView calfTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final LinearLayout grayRoundLl;

  @NonNull
  public final LinearLayout hiplineLl;

  @NonNull
  public final TextView hiplineTv;

  @NonNull
  public final RoundLinearLayout itemContentLl;

  @NonNull
  public final AppCompatImageView itemEditIv;

  @NonNull
  public final TextView nameTv;

  /**
   * shadowLayout is not a child view: it is the same MainShadowLayout object that rootView holds
   * and getRoot returns.
   */
  @NonNull
  public final MainShadowLayout shadowLayout;

  @NonNull
  public final LinearLayout thighLl;

  @NonNull
  public final TextView thighTv;

  @NonNull
  public final LinearLayout upperLl;

  @NonNull
  public final TextView upperTv;

  @NonNull
  public final LinearLayout waistLl;

  @NonNull
  public final TextView waistTv;

  /**
   * The parameters follow bind's lookup order. Many of them share the types LinearLayout and
   * TextView, so swapping two of the same type would still compile and leave fields pointing at
   * the wrong views.
   */
  private ItemSignCardBodyGirthBinding(@NonNull MainShadowLayout rootView,
      @NonNull LinearLayout bushLl, @NonNull TextView bushTv, @NonNull LinearLayout calfLl,
      @NonNull TextView calfTv, @NonNull TextView dateTv, @NonNull TextView descTv,
      @NonNull LinearLayout grayRoundLl, @NonNull LinearLayout hiplineLl,
      @NonNull TextView hiplineTv, @NonNull RoundLinearLayout itemContentLl,
      @NonNull AppCompatImageView itemEditIv, @NonNull TextView nameTv,
      @NonNull MainShadowLayout shadowLayout, @NonNull LinearLayout thighLl,
      @NonNull TextView thighTv, @NonNull LinearLayout upperLl, @NonNull TextView upperTv,
      @NonNull LinearLayout waistLl, @NonNull TextView waistTv) {
    this.rootView = rootView;
    this.bushLl = bushLl;
    this.bushTv = bushTv;
    this.calfLl = calfLl;
    this.calfTv = calfTv;
    this.dateTv = dateTv;
    this.descTv = descTv;
    this.grayRoundLl = grayRoundLl;
    this.hiplineLl = hiplineLl;
    this.hiplineTv = hiplineTv;
    this.itemContentLl = itemContentLl;
    this.itemEditIv = itemEditIv;
    this.nameTv = nameTv;
    this.shadowLayout = shadowLayout;
    this.thighLl = thighLl;
    this.thighTv = thighTv;
    this.upperLl = upperLl;
    this.upperTv = upperTv;
    this.waistLl = waistLl;
    this.waistTv = waistTv;
  }

  @Override
  @NonNull
  public MainShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignCardBodyGirthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignCardBodyGirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false gives the root layout params from it.
    // Attaching is left to addView below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_sign_card_body_girth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignCardBodyGirthBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found.
    int id;
    // The message after a break reads the id assigned before each lookup, so only the first
    // missing view is reported. If bush_ll and waist_tv are both absent, the exception names
    // bush_ll and the remaining IDs are never searched.
    missingId: {
      id = R.id.bush_ll;
      LinearLayout bushLl = ViewBindings.findChildViewById(rootView, id);
      if (bushLl == null) {
        break missingId;
      }

      id = R.id.bush_tv;
      TextView bushTv = ViewBindings.findChildViewById(rootView, id);
      if (bushTv == null) {
        break missingId;
      }

      id = R.id.calf_ll;
      LinearLayout calfLl = ViewBindings.findChildViewById(rootView, id);
      if (calfLl == null) {
        break missingId;
      }

      id = R.id.calf_tv;
      TextView calfTv = ViewBindings.findChildViewById(rootView, id);
      if (calfTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.gray_round_ll;
      LinearLayout grayRoundLl = ViewBindings.findChildViewById(rootView, id);
      if (grayRoundLl == null) {
        break missingId;
      }

      id = R.id.hipline_ll;
      LinearLayout hiplineLl = ViewBindings.findChildViewById(rootView, id);
      if (hiplineLl == null) {
        break missingId;
      }

      id = R.id.hipline_tv;
      TextView hiplineTv = ViewBindings.findChildViewById(rootView, id);
      if (hiplineTv == null) {
        break missingId;
      }

      id = R.id.item_content_ll;
      RoundLinearLayout itemContentLl = ViewBindings.findChildViewById(rootView, id);
      if (itemContentLl == null) {
        break missingId;
      }

      id = R.id.item_edit_iv;
      AppCompatImageView itemEditIv = ViewBindings.findChildViewById(rootView, id);
      if (itemEditIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only the root's
      // descendants and would never return the root. This cast does not change id, so a root of
      // another type fails here with ClassCastException before the remaining IDs are checked.
      MainShadowLayout shadowLayout = (MainShadowLayout) rootView;

      id = R.id.thigh_ll;
      LinearLayout thighLl = ViewBindings.findChildViewById(rootView, id);
      if (thighLl == null) {
        break missingId;
      }

      id = R.id.thigh_tv;
      TextView thighTv = ViewBindings.findChildViewById(rootView, id);
      if (thighTv == null) {
        break missingId;
      }

      id = R.id.upper_ll;
      LinearLayout upperLl = ViewBindings.findChildViewById(rootView, id);
      if (upperLl == null) {
        break missingId;
      }

      id = R.id.upper_tv;
      TextView upperTv = ViewBindings.findChildViewById(rootView, id);
      if (upperTv == null) {
        break missingId;
      }

      id = R.id.waist_ll;
      LinearLayout waistLl = ViewBindings.findChildViewById(rootView, id);
      if (waistLl == null) {
        break missingId;
      }

      id = R.id.waist_tv;
      TextView waistTv = ViewBindings.findChildViewById(rootView, id);
      if (waistTv == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as shadowLayout, so both fields hold
      // the same object.
      return new ItemSignCardBodyGirthBinding((MainShadowLayout) rootView, bushLl, bushTv, calfLl,
          calfTv, dateTv, descTv, grayRoundLl, hiplineLl, hiplineTv, itemContentLl, itemEditIv,
          nameTv, shadowLayout, thighLl, thighTv, upperLl, upperTv, waistLl, waistTv);
    }
    // getResourceName converts the integer ID of the first missing view to its package:id/name
    // form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
