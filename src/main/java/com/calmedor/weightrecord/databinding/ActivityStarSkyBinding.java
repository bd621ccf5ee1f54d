/*
 * Binds eleven id-bearing views of activity_star_sky to typed fields under a ConstraintLayout
 * root. Each inflate overload ends in bind. bind looks up cl_title, id_left, id_title_tv,
 * iv_cloud, iv_earth, iv_share, rl_send_barrage, rv_barrage, shiningStar, tv_en and tv_person_num
 * in that order. It throws a NullPointerException naming the first one missing; otherwise it hands
 * all eleven to the private constructor, giving a holder that only ever has every field set.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.AutoPollRecyclerView;
import com.calmedor.weightrecord.ui.view.NoPaddingTextView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.ShiningStar;

public final class ActivityStarSkyBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout because bind casts the passed view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView leftImage;

  /**
   * Declared with the app's AutoPollRecyclerView class, so a plain RecyclerView at rv_barrage
   * would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final AutoPollRecyclerView barrageRecyclerView;

  @NonNull
  public final AppCompatImageView cloudImage;

  @NonNull
  public final TextView enText;

  @NonNull
  public final AppCompatImageView earthImage;

  @NonNull
  public final RoundLinearLayout sendBarrageLayout;

  /**
   * Filled from the shiningStar id, which unlike the others is camelCase.
   */
  @NonNull
  public final ShiningStar shiningStar;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView personNumText;

  @NonNull
  public final ImageView shareImage;

  /**
   * Filled from id_title_tv and typed as NoPaddingTextView; the layout must declare that class at
   * that id.
   */
  @NonNull
  public final NoPaddingTextView titleText;

  private ActivityStarSkyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView leftImage, @NonNull AutoPollRecyclerView barrageRecyclerView,
      @NonNull AppCompatImageView cloudImage, @NonNull TextView enText,
      @NonNull AppCompatImageView earthImage, @NonNull RoundLinearLayout sendBarrageLayout,
      @NonNull ShiningStar shiningStar, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView personNumText, @NonNull ImageView shareImage,
      @NonNull NoPaddingTextView titleText) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.barrageRecyclerView = barrageRecyclerView;
    this.cloudImage = cloudImage;
    this.enText = enText;
    this.earthImage = earthImage;
    this.sendBarrageLayout = sendBarrageLayout;
    this.shiningStar = shiningStar;
    this.titleLayout = titleLayout;
    this.personNumText = personNumText;
    this.shareImage = shareImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStarSkyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStarSkyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching follows and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_star_sky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStarSkyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each null result breaks here with id holding the failing id. If iv_earth and tv_en are both
    // missing, iv_earth is reported, because it is checked first.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.id_left;
      AppCompatImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.id_title_tv;
      NoPaddingTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iv_cloud;
      AppCompatImageView cloudImage = ViewBindings.findChildViewById(rootView, id);
      if (cloudImage == null) {
        break missingId;
      }

      id = R.id.iv_earth;
      AppCompatImageView earthImage = ViewBindings.findChildViewById(rootView, id);
      if (earthImage == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.rl_send_barrage;
      RoundLinearLayout sendBarrageLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendBarrageLayout == null) {
        break missingId;
      }

      id = R.id.rv_barrage;
      // Like every lookup here, this searches only beneath rootView, never rootView itself.
      AutoPollRecyclerView barrageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (barrageRecyclerView == null) {
        break missingId;
      }

      id = R.id.shiningStar;
      ShiningStar shiningStar = ViewBindings.findChildViewById(rootView, id);
      if (shiningStar == null) {
        break missingId;
      }

      id = R.id.tv_en;
      TextView enText = ViewBindings.findChildViewById(rootView, id);
      if (enText == null) {
        break missingId;
      }

      id = R.id.tv_person_num;
      TextView personNumText = ViewBindings.findChildViewById(rootView, id);
      if (personNumText == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast to ConstraintLayout is the last
      // check that can fail.
      return new ActivityStarSkyBinding((ConstraintLayout) rootView, leftImage, barrageRecyclerView,
          cloudImage, enText, earthImage, sendBarrageLayout, shiningStar, titleLayout,
          personNumText, shareImage, titleText);
    }
    // The full package:id/entry name makes the message identify the missing id, for example one
    // ending in id/tv_person_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
