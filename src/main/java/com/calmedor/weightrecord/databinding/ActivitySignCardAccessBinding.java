/*
 * Gives typed access to the views of the activity_sign_card_access layout so callers don't repeat
 * id lookups. Both inflate overloads inflate that layout and pass its top-level view to bind. bind
 * looks up nine required child views by id in a fixed order. It then builds the binding, or throws
 * an exception naming the first id it could not find. Once built, the binding's fields never
 * change, and callers reach the top-level view through getRoot.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ActivitySignCardAccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flAccess;

  @NonNull
  public final AppCompatTextView idTitleTv;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llPrivacySet;

  @NonNull
  public final RoundLinearLayout rlFinish;

  @NonNull
  public final SlidingTabLayout tbAccess;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final ViewPager vpAccess;

  /**
   * Private, so bind is the only way to build an instance, and bind only calls this after every
   * lookup has returned a non-null view.
   */
  private ActivitySignCardAccessBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clTitle, @NonNull FrameLayout flAccess,
      @NonNull AppCompatTextView idTitleTv, @NonNull ImageView ivCheck,
      @NonNull LinearLayout llPrivacySet, @NonNull RoundLinearLayout rlFinish,
      @NonNull SlidingTabLayout tbAccess, @NonNull TextView tvCancel,
      @NonNull ViewPager vpAccess) {
    this.root = root;
    this.clTitle = clTitle;
    this.flAccess = flAccess;
    this.idTitleTv = idTitleTv;
    this.ivCheck = ivCheck;
    this.llPrivacySet = llPrivacySet;
    this.rlFinish = rlFinish;
    this.tbAccess = tbAccess;
    this.tvCancel = tvCancel;
    this.vpAccess = vpAccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySignCardAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignCardAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can create layout params for the root, but
    // attachToRoot is false so the call returns the layout's own root rather than the parent;
    // attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_sign_card_access, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignCardAccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup can report which view is missing.
    int id;
    // Any failed lookup breaks out of this labelled block and falls through to the throw; reaching
    // the return means all nine views were found.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.fl_access;
      FrameLayout flAccess = ViewBindings.findChildViewById(rootView, id);
      if (flAccess == null) {
        break missingId;
      }

      id = R.id.id_title_tv;
      AppCompatTextView idTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (idTitleTv == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ll_privacy_set;
      LinearLayout llPrivacySet = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacySet == null) {
        break missingId;
      }

      id = R.id.rl_finish;
      RoundLinearLayout rlFinish = ViewBindings.findChildViewById(rootView, id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.tb_access;
      SlidingTabLayout tbAccess = ViewBindings.findChildViewById(rootView, id);
      if (tbAccess == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.vp_access;
      ViewPager vpAccess = ViewBindings.findChildViewById(rootView, id);
      if (vpAccess == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is handed a view whose top-level type isn't
      // ConstraintLayout, such as the root of another layout.
      return new ActivitySignCardAccessBinding((ConstraintLayout) rootView, clTitle, flAccess,
          idTitleTv, ivCheck, llPrivacySet, rlFinish, tbAccess, tvCancel, vpAccess);
    }
    // id still holds the last id tried, which is the one that failed; for example, if cl_title and
    // fl_access are found but id_title_tv is not, the message names id_title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
