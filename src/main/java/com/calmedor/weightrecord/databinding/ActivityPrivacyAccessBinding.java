/*
 * Turns the activity_privacy_access layout into typed references to its views: the title bar, four
 * option rows (private, private circle, private fans, public) with their icons, labels, default
 * markers and tips, and the cancel and right-hand texts. Callers either inflate the layout through
 * one of the two inflate overloads or pass an already inflated root to bind. Both routes end in
 * bind, which looks up every required child by id. If a child is absent, bind throws at the first
 * one; otherwise it hands all the views to the private constructor. The resulting object only
 * holds final references and never searches the view tree again.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

/**
 * Every public field is non-null whenever an instance exists, because the only constructor is
 * private and is called solely from bind after all 29 lookups have succeeded.
 */
public final class ActivityPrivacyAccessBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract hands back the concrete
   * LinearLayout type rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ImageView privateIcon;

  @NonNull
  public final ImageView privateCircleIcon;

  @NonNull
  public final ImageView privateFansIcon;

  @NonNull
  public final ImageView publicIcon;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final ConstraintLayout privateLayout;

  @NonNull
  public final ConstraintLayout privateCircleLayout;

  @NonNull
  public final ConstraintLayout privateFansLayout;

  @NonNull
  public final ConstraintLayout publicLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView circleDefaultText;

  @NonNull
  public final TextView fansDefaultText;

  @NonNull
  public final TextView privacyStatusText;

  @NonNull
  public final TextView privacyTipText;

  @NonNull
  public final AppCompatTextView privacyTxtText;

  @NonNull
  public final TextView privateText;

  @NonNull
  public final TextView privateCircleText;

  @NonNull
  public final TextView privateDefaultText;

  @NonNull
  public final TextView privateFansText;

  @NonNull
  public final TextView privateTipText;

  @NonNull
  public final TextView privateTipCircleText;

  @NonNull
  public final TextView privateTipFansText;

  @NonNull
  public final TextView publicText;

  @NonNull
  public final TextView publicDefaultText;

  @NonNull
  public final TextView publicTipText;

  @NonNull
  public final TextView rightText;

  /**
   * Stores the views without checking them. Their nullness is guaranteed by bind, its only caller,
   * so this constructor has to stay private for the field annotations to hold.
   */
  private ActivityPrivacyAccessBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout titleLayout, @NonNull AppCompatImageView leftIcon,
      @NonNull AppCompatTextView titleText, @NonNull ImageView privateIcon,
      @NonNull ImageView privateCircleIcon, @NonNull ImageView privateFansIcon,
      @NonNull ImageView publicIcon, @NonNull LinearLayout privacyLayout,
      @NonNull ConstraintLayout privateLayout, @NonNull ConstraintLayout privateCircleLayout,
      @NonNull ConstraintLayout privateFansLayout, @NonNull ConstraintLayout publicLayout,
      @NonNull TextView cancelText, @NonNull TextView circleDefaultText,
      @NonNull TextView fansDefaultText, @NonNull TextView privacyStatusText,
      @NonNull TextView privacyTipText, @NonNull AppCompatTextView privacyTxtText,
      @NonNull TextView privateText, @NonNull TextView privateCircleText,
      @NonNull TextView privateDefaultText, @NonNull TextView privateFansText,
      @NonNull TextView privateTipText, @NonNull TextView privateTipCircleText,
      @NonNull TextView privateTipFansText, @NonNull TextView publicText,
      @NonNull TextView publicDefaultText, @NonNull TextView publicTipText,
      @NonNull TextView rightText) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.leftIcon = leftIcon;
    this.titleText = titleText;
    this.privateIcon = privateIcon;
    this.privateCircleIcon = privateCircleIcon;
    this.privateFansIcon = privateFansIcon;
    this.publicIcon = publicIcon;
    this.privacyLayout = privacyLayout;
    this.privateLayout = privateLayout;
    this.privateCircleLayout = privateCircleLayout;
    this.privateFansLayout = privateFansLayout;
    this.publicLayout = publicLayout;
    this.cancelText = cancelText;
    this.circleDefaultText = circleDefaultText;
    this.fansDefaultText = fansDefaultText;
    this.privacyStatusText = privacyStatusText;
    this.privacyTipText = privacyTipText;
    this.privacyTxtText = privacyTxtText;
    this.privateText = privateText;
    this.privateCircleText = privateCircleText;
    this.privateDefaultText = privateDefaultText;
    this.privateFansText = privateFansText;
    this.privateTipText = privateTipText;
    this.privateTipCircleText = privateTipCircleText;
    this.privateTipFansText = privateTipFansText;
    this.publicText = publicText;
    this.publicDefaultText = publicDefaultText;
    this.publicTipText = publicTipText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received, already cast to LinearLayout there.
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent and the caller has to place getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for the
    // parent's type. It still returns the inflated root rather than the parent, and bind needs the
    // root.
    View root = inflater.inflate(R.layout.activity_privacy_access, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException. Because the attach runs before bind, a
    // bind failure leaves the root already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, but rootView must be a LinearLayout. Its cast runs
   * only after every lookup passes, so a wrong root type surfaces as a ClassCastException, not as
   * a missing-view error.
   */
  @NonNull
  public static ActivityPrivacyAccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets every failed lookup skip the return with a single break, so one throw
    // after the block covers all 29 checks. Because id is reassigned just before each lookup, it
    // names the view that was not found.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the exception names
      // only the earliest. For example, if both id_left_iv and tv_right are absent, the message
      // reports id_left_iv.
      id = R.id.cl_title;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches. The result is cast to the declared type, so
      // a view with this id but an unrelated class throws a ClassCastException here.
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.id_left_iv;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.id_title_tv;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iv_private;
      ImageView privateIcon = ViewBindings.findChildViewById(rootView, id);
      if (privateIcon == null) {
        break missingId;
      }

      id = R.id.iv_private_circle;
      ImageView privateCircleIcon = ViewBindings.findChildViewById(rootView, id);
      if (privateCircleIcon == null) {
        break missingId;
      }

      id = R.id.iv_private_fans;
      ImageView privateFansIcon = ViewBindings.findChildViewById(rootView, id);
      if (privateFansIcon == null) {
        break missingId;
      }

      id = R.id.iv_public;
      ImageView publicIcon = ViewBindings.findChildViewById(rootView, id);
      if (publicIcon == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.rl_private;
      ConstraintLayout privateLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateLayout == null) {
        break missingId;
      }

      id = R.id.rl_private_circle;
      ConstraintLayout privateCircleLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateCircleLayout == null) {
        break missingId;
      }

      id = R.id.rl_private_fans;
      ConstraintLayout privateFansLayout = ViewBindings.findChildViewById(rootView, id);
      if (privateFansLayout == null) {
        break missingId;
      }

      id = R.id.rl_public;
      ConstraintLayout publicLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_circle_default;
      TextView circleDefaultText = ViewBindings.findChildViewById(rootView, id);
      if (circleDefaultText == null) {
        break missingId;
      }

      id = R.id.tv_fans_default;
      TextView fansDefaultText = ViewBindings.findChildViewById(rootView, id);
      if (fansDefaultText == null) {
        break missingId;
      }

      id = R.id.tv_privacy_status;
      TextView privacyStatusText = ViewBindings.findChildViewById(rootView, id);
      if (privacyStatusText == null) {
        break missingId;
      }

      id = R.id.tv_privacy_tip;
      TextView privacyTipText = ViewBindings.findChildViewById(rootView, id);
      if (privacyTipText == null) {
        break missingId;
      }

      id = R.id.tv_privacy_txt;
      // This id is typed as AppCompatTextView while most texts here are plain TextView, so the
      // view in the layout must be that class or a subclass for the assignment's cast to succeed.
      AppCompatTextView privacyTxtText = ViewBindings.findChildViewById(rootView, id);
      if (privacyTxtText == null) {
        break missingId;
      }

      id = R.id.tv_private;
      TextView privateText = ViewBindings.findChildViewById(rootView, id);
      if (privateText == null) {
        break missingId;
      }

      id = R.id.tv_private_circle;
      TextView privateCircleText = ViewBindings.findChildViewById(rootView, id);
      if (privateCircleText == null) {
        break missingId;
      }

      id = R.id.tv_private_default;
      TextView privateDefaultText = ViewBindings.findChildViewById(rootView, id);
      if (privateDefaultText == null) {
        break missingId;
      }

      id = R.id.tv_private_fans;
      TextView privateFansText = ViewBindings.findChildViewById(rootView, id);
      if (privateFansText == null) {
        break missingId;
      }

      id = R.id.tv_private_tip;
      TextView privateTipText = ViewBindings.findChildViewById(rootView, id);
      if (privateTipText == null) {
        break missingId;
      }

      id = R.id.tv_private_tip_circle;
      TextView privateTipCircleText = ViewBindings.findChildViewById(rootView, id);
      if (privateTipCircleText == null) {
        break missingId;
      }

      id = R.id.tv_private_tip_fans;
      TextView privateTipFansText = ViewBindings.findChildViewById(rootView, id);
      if (privateTipFansText == null) {
        break missingId;
      }

      id = R.id.tv_public;
      TextView publicText = ViewBindings.findChildViewById(rootView, id);
      if (publicText == null) {
        break missingId;
      }

      id = R.id.tv_public_default;
      TextView publicDefaultText = ViewBindings.findChildViewById(rootView, id);
      if (publicDefaultText == null) {
        break missingId;
      }

      id = R.id.tv_public_tip;
      TextView publicTipText = ViewBindings.findChildViewById(rootView, id);
      if (publicTipText == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // Reached only when all 29 views were found; the constructor receives them in the same order
      // as its parameter list.
      return new ActivityPrivacyAccessBinding((LinearLayout) rootView, titleLayout, leftIcon,
          titleText, privateIcon, privateCircleIcon, privateFansIcon, publicIcon, privacyLayout,
          privateLayout, privateCircleLayout, privateFansLayout, publicLayout, cancelText,
          circleDefaultText, fansDefaultText, privacyStatusText, privacyTipText, privacyTxtText,
          privateText, privateCircleText, privateDefaultText, privateFansText, privateTipText,
          privateTipCircleText, privateTipFansText, publicText, publicDefaultText, publicTipText,
          rightText);
    }
    // Reached only through a break, so id still holds the missing view's id. getResourceName turns
    // it into a readable name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here with the resource name makes a layout that lacks a required id fail at bind
    // time, not later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
