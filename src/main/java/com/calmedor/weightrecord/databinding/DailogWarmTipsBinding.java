/*
 * Binds the layout dailog_warm_tips to seven typed children under a RoundLinearLayout root: a
 * dismiss image, an AppCompatImageView, a LinearLayout, a TextView and three FontWeightTextViews.
 * inflate creates the tree and always ends in bind, so both entry paths run the same ID checks.
 * bind either returns a fully populated binding or throws, naming the first child it could not
 * find. The references are final and set once by the private constructor.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class DailogWarmTipsBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a RoundLinearLayout.
   */
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final AppCompatImageView privateIv;

  @NonNull
  public final LinearLayout privateLl;

  @NonNull
  public final TextView privateTv;

  @NonNull
  public final FontWeightTextView tvConfirm;

  @NonNull
  public final FontWeightTextView tvContent;

  @NonNull
  public final FontWeightTextView tvTitle;

  private DailogWarmTipsBinding(@NonNull RoundLinearLayout rootView, @NonNull ImageView ivDismiss,
      @NonNull AppCompatImageView privateIv, @NonNull LinearLayout privateLl,
      @NonNull TextView privateTv, @NonNull FontWeightTextView tvConfirm,
      @NonNull FontWeightTextView tvContent, @NonNull FontWeightTextView tvTitle) {
    this.rootView = rootView;
    this.ivDismiss = ivDismiss;
    this.privateIv = privateIv;
    this.privateLl = privateLl;
    this.privateTv = privateTv;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Covariant override, so callers get RoundLinearLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static DailogWarmTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailogWarmTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root. The manual addView then
    // attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dailog_warm_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RoundLinearLayout holding all seven IDs below it; a wrong root type fails
   * at the cast with ClassCastException.
   */
  @NonNull
  public static DailogWarmTipsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and its ID is reported.
    int id;
    // Lookups run in the order written, and only the first missing ID is reported. If iv_dismiss
    // and private_ll are both absent, the message names iv_dismiss.
    missingId: {
      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.private_iv;
      AppCompatImageView privateIv = ViewBindings.findChildViewById(rootView, id);
      if (privateIv == null) {
        break missingId;
      }

      id = R.id.private_ll;
      LinearLayout privateLl = ViewBindings.findChildViewById(rootView, id);
      if (privateLl == null) {
        break missingId;
      }

      id = R.id.private_tv;
      TextView privateTv = ViewBindings.findChildViewById(rootView, id);
      if (privateTv == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      FontWeightTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FontWeightTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontWeightTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all seven lookups returned non-null views.
      return new DailogWarmTipsBinding((RoundLinearLayout) rootView, ivDismiss, privateIv,
          privateLl, privateTv, tvConfirm, tvContent, tvTitle);
    }
    // The numeric ID is turned into its resource name so the message is readable. The lookup
    // failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
