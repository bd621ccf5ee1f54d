/*
 * Holds typed references to the views of the item_phase_target_medal_01 layout: a FrameLayout root
 * with a tip frame and image, four AppStarMedalView stars, a StrokeTextView score and four detail
 * TextViews. Both inflate overloads end in bind, which looks up each child by id under the given
 * root. It either returns a binding with every field filled or throws, so no instance ever holds a
 * null view. getRoot returns the same root object that bind was given.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.widget.AppStarMedalView;
import com.calmedor.weightrecord.ui.widget.text.StrokeTextView;

/**
 * Immutable once built: every field is final and is set once by the private constructor, which
 * only bind calls.
 */
public final class ItemPhaseTargetMedal01Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout scoreTipLayout;

  @NonNull
  public final ImageView scoreTipImage;

  @NonNull
  public final AppStarMedalView starScore01;

  @NonNull
  public final AppStarMedalView starScore02;

  @NonNull
  public final AppStarMedalView starScore03;

  @NonNull
  public final AppStarMedalView starScore04;

  @NonNull
  public final StrokeTextView medalScoreText;

  @NonNull
  public final TextView scoreDetail01Text;

  @NonNull
  public final TextView scoreDetail02Text;

  @NonNull
  public final TextView scoreDetail03Text;

  @NonNull
  public final TextView scoreDetail04Text;

  /**
   * Private so that instances can only come from bind after every lookup has succeeded; it just
   * stores the references.
   */
  private ItemPhaseTargetMedal01Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout scoreTipLayout, @NonNull ImageView scoreTipImage,
      @NonNull AppStarMedalView starScore01, @NonNull AppStarMedalView starScore02,
      @NonNull AppStarMedalView starScore03, @NonNull AppStarMedalView starScore04,
      @NonNull StrokeTextView medalScoreText, @NonNull TextView scoreDetail01Text,
      @NonNull TextView scoreDetail02Text, @NonNull TextView scoreDetail03Text,
      @NonNull TextView scoreDetail04Text) {
    this.rootView = rootView;
    this.scoreTipLayout = scoreTipLayout;
    this.scoreTipImage = scoreTipImage;
    this.starScore01 = starScore01;
    this.starScore02 = starScore02;
    this.starScore03 = starScore03;
    this.starScore04 = starScore04;
    this.medalScoreText = medalScoreText;
    this.scoreDetail01Text = scoreDetail01Text;
    this.scoreDetail02Text = scoreDetail02Text;
    this.scoreDetail03Text = scoreDetail03Text;
    this.scoreDetail04Text = scoreDetail04Text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhaseTargetMedal01Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is left detached and its
    // XML layout_ attributes get no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhaseTargetMedal01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build LayoutParams for the root, while attachToRoot
    // fixed at false makes it return the new root rather than the parent; bind needs that root.
    View root = inflater.inflate(R.layout.item_phase_target_medal_01, parent, false);
    // Attachment is done by hand after inflation; when attachToParent is true the parent must be
    // non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhaseTargetMedal01Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by id.
    int id;
    // A break leaves this labeled block with id holding the id that failed. For example, if
    // tv_medal_score is absent, the first six lookups succeed, id stays at R.id.tv_medal_score,
    // and the four detail texts are never searched.
    missingId: {
      id = R.id.fl_score_tip;
      FrameLayout scoreTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreTipLayout == null) {
        break missingId;
      }

      id = R.id.iv_score_tip;
      ImageView scoreTipImage = ViewBindings.findChildViewById(rootView, id);
      if (scoreTipImage == null) {
        break missingId;
      }

      id = R.id.star_score_01;
      AppStarMedalView starScore01 = ViewBindings.findChildViewById(rootView, id);
      if (starScore01 == null) {
        break missingId;
      }

      id = R.id.star_score_02;
      AppStarMedalView starScore02 = ViewBindings.findChildViewById(rootView, id);
      if (starScore02 == null) {
        break missingId;
      }

      id = R.id.star_score_03;
      AppStarMedalView starScore03 = ViewBindings.findChildViewById(rootView, id);
      if (starScore03 == null) {
        break missingId;
      }

      id = R.id.star_score_04;
      AppStarMedalView starScore04 = ViewBindings.findChildViewById(rootView, id);
      if (starScore04 == null) {
        break missingId;
      }

      id = R.id.tv_medal_score;
      StrokeTextView medalScoreText = ViewBindings.findChildViewById(rootView, id);
      if (medalScoreText == null) {
        break missingId;
      }

      id = R.id.tv_score_detail_01;
      TextView scoreDetail01Text = ViewBindings.findChildViewById(rootView, id);
      if (scoreDetail01Text == null) {
        break missingId;
      }

      id = R.id.tv_score_detail_02;
      TextView scoreDetail02Text = ViewBindings.findChildViewById(rootView, id);
      if (scoreDetail02Text == null) {
        break missingId;
      }

      id = R.id.tv_score_detail_03;
      TextView scoreDetail03Text = ViewBindings.findChildViewById(rootView, id);
      if (scoreDetail03Text == null) {
        break missingId;
      }

      id = R.id.tv_score_detail_04;
      TextView scoreDetail04Text = ViewBindings.findChildViewById(rootView, id);
      if (scoreDetail04Text == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here, after all children have been found.
      return new ItemPhaseTargetMedal01Binding((FrameLayout) rootView, scoreTipLayout, scoreTipImage,
          starScore01, starScore02, starScore03, starScore04, medalScoreText, scoreDetail01Text,
          scoreDetail02Text, scoreDetail03Text, scoreDetail04Text);
    }
    // getResourceName turns the failed numeric id into its package:type/name form for the message;
    // it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
