/*
 * Binds the medal phase-target screen layout to typed view references, so callers reach each
 * widget through a final field instead of repeated lookups. Either inflate overload builds the
 * view tree from the layout resource and hands it to bind. bind looks up fourteen child views by
 * ID in a fixed order and fails on the first one that is absent. A caller that already holds an
 * inflated tree can call bind directly. The object holds only these references, and getRoot
 * returns the same ConstraintLayout that bind received.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.target.PhaseTargetMedalView;

public final class ActivityMedalPhaseTargetBinding implements ViewBinding {
  /**
   * The layout's outermost view. It is kept private and exposed through getRoot, so callers read
   * it as the ViewBinding root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a lookup that succeeded in bind, so
   * none is null after construction.
   */
  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final AppButtonView btnShare;

  @NonNull
  public final AppButtonView btnWear;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final ImageView ivMedalTop;

  @NonNull
  public final ImageView ivMedalWear;

  @NonNull
  public final LinearLayout llBtnView;

  @NonNull
  public final LinearLayout llMedalGet;

  /**
   * An app-specific view type. The generic lookup in bind is cast to it at assignment, so a view
   * of another class under this ID throws ClassCastException there.
   */
  @NonNull
  public final PhaseTargetMedalView ptmTargetDetail;

  @NonNull
  public final TextView tvMedal;

  @NonNull
  public final TextView tvMedalDesc;

  @NonNull
  public final TextView tvMedalGet;

  /**
   * Private, so instances come only from bind, which passes a constructor argument only after its
   * lookup succeeded.
   */
  private ActivityMedalPhaseTargetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull AppButtonView btnShare,
      @NonNull AppButtonView btnWear, @NonNull ImageView ivAvatar, @NonNull ImageView ivFinish,
      @NonNull ImageView ivMedal, @NonNull ImageView ivMedalTop, @NonNull ImageView ivMedalWear,
      @NonNull LinearLayout llBtnView, @NonNull LinearLayout llMedalGet,
      @NonNull PhaseTargetMedalView ptmTargetDetail, @NonNull TextView tvMedal,
      @NonNull TextView tvMedalDesc, @NonNull TextView tvMedalGet) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.btnShare = btnShare;
    this.btnWear = btnWear;
    this.ivAvatar = ivAvatar;
    this.ivFinish = ivFinish;
    this.ivMedal = ivMedal;
    this.ivMedalTop = ivMedalTop;
    this.ivMedalWear = ivMedalWear;
    this.llBtnView = llBtnView;
    this.llMedalGet = llMedalGet;
    this.ptmTargetDetail = ptmTargetDetail;
    this.tvMedal = tvMedal;
    this.tvMedalDesc = tvMedalDesc;
    this.tvMedalGet = tvMedalGet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, already cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static ActivityMedalPhaseTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedalPhaseTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be generated from it. Attach is always
    // false, so the inflater returns the layout's own root rather than the parent, and bind
    // receives that root.
    View root = inflater.inflate(R.layout.activity_medal_phase_target, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true, parent must be non-null
    // or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the layout lacks any required ID.
    return bind(root);
  }

  @NonNull
  public static ActivityMedalPhaseTargetBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the code after the block can name whichever
    // lookup failed.
    int id;
    // Every failed lookup breaks out of this labeled block. The return inside runs only when all
    // fourteen are found.
    missingId: {
      // Lookups run in declaration order. If both btn_share and tv_medal were missing, only
      // btn_share would be reported, because the break stops at the first miss.
      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btn_share;
      AppButtonView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_wear;
      AppButtonView btnWear = ViewBindings.findChildViewById(rootView, id);
      if (btnWear == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.iv_medal_top;
      ImageView ivMedalTop = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalTop == null) {
        break missingId;
      }

      id = R.id.iv_medal_wear;
      ImageView ivMedalWear = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalWear == null) {
        break missingId;
      }

      id = R.id.ll_btn_view;
      LinearLayout llBtnView = ViewBindings.findChildViewById(rootView, id);
      if (llBtnView == null) {
        break missingId;
      }

      id = R.id.ll_medal_get;
      LinearLayout llMedalGet = ViewBindings.findChildViewById(rootView, id);
      if (llMedalGet == null) {
        break missingId;
      }

      id = R.id.ptm_target_detail;
      PhaseTargetMedalView ptmTargetDetail = ViewBindings.findChildViewById(rootView, id);
      if (ptmTargetDetail == null) {
        break missingId;
      }

      id = R.id.tv_medal;
      TextView tvMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvMedal == null) {
        break missingId;
      }

      id = R.id.tv_medal_desc;
      TextView tvMedalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalDesc == null) {
        break missingId;
      }

      id = R.id.tv_medal_get;
      TextView tvMedalGet = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalGet == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after every child was found.
      return new ActivityMedalPhaseTargetBinding((ConstraintLayout) rootView, bottomView, btnShare,
          btnWear, ivAvatar, ivFinish, ivMedal, ivMedalTop, ivMedalWear, llBtnView, llMedalGet,
          ptmTargetDetail, tvMedal, tvMedalDesc, tvMedalGet);
    }
    // Reached only through a break. getResourceName turns the int ID into its full
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, keeping bind's @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
