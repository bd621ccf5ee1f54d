/*
 * Holds typed references to the views of the input_weight_popupwin layout: a numeric keypad, a
 * number display with its unit, tag and title texts, and save and close controls. Callers either
 * inflate the layout through inflate, which passes the new root to bind, or hand an already
 * inflated root straight to bind. bind looks up each required child by ID in a fixed order and
 * builds the holder only if every lookup succeeds; otherwise it throws, naming the first ID it
 * could not find. All view fields are final and set once in the private constructor, so a holder
 * always points into a single view tree.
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

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

/**
 * Immutable holder for one inflated popup; through ViewBinding it exposes the top view via
 * getRoot.
 */
public final class InputWeightPopupwinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child lookup: bind fills this with the root view itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  /**
   * Typed as ConstraintLayout rather than an image view, so the layout must declare this ID on a
   * ConstraintLayout, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout imgClose;

  @NonNull
  public final LinearLayout inputLl;

  @NonNull
  public final FrameLayout keyDel;

  @NonNull
  public final TextView keyDot;

  @NonNull
  public final TextView keyEight;

  @NonNull
  public final TextView keyFive;

  @NonNull
  public final TextView keyFour;

  @NonNull
  public final TextView keyNine;

  @NonNull
  public final TextView keyOne;

  @NonNull
  public final TextView keySeven;

  @NonNull
  public final TextView keySix;

  @NonNull
  public final TextView keyThird;

  @NonNull
  public final AppCompatTextView keyTitle;

  @NonNull
  public final TextView keyTwo;

  @NonNull
  public final TextView keyZero;

  /**
   * A project view type; bind's lookup only succeeds if the layout declares this ID on that exact
   * class or a subclass.
   */
  @NonNull
  public final RoundLinearLayout leftTagLl;

  @NonNull
  public final TextView leftTagNameTv;

  @NonNull
  public final View lineView;

  @NonNull
  public final LinearLayout moreRl;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final FrameLayout numViewLayout;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView unitTv;

  @NonNull
  public final View vKeys;

  @NonNull
  public final ImageView yesIv;

  @NonNull
  public final LinearLayout yesRl;

  private InputWeightPopupwinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentRoot, @NonNull ConstraintLayout imgClose,
      @NonNull LinearLayout inputLl, @NonNull FrameLayout keyDel, @NonNull TextView keyDot,
      @NonNull TextView keyEight, @NonNull TextView keyFive, @NonNull TextView keyFour,
      @NonNull TextView keyNine, @NonNull TextView keyOne, @NonNull TextView keySeven,
      @NonNull TextView keySix, @NonNull TextView keyThird, @NonNull AppCompatTextView keyTitle,
      @NonNull TextView keyTwo, @NonNull TextView keyZero, @NonNull RoundLinearLayout leftTagLl,
      @NonNull TextView leftTagNameTv, @NonNull View lineView, @NonNull LinearLayout moreRl,
      @NonNull TextView numTv, @NonNull FrameLayout numViewLayout,
      @NonNull AppCompatTextView subTitle, @NonNull View topView, @NonNull TextView tvSave,
      @NonNull TextView unitTv, @NonNull View vKeys, @NonNull ImageView yesIv,
      @NonNull LinearLayout yesRl) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.imgClose = imgClose;
    this.inputLl = inputLl;
    this.keyDel = keyDel;
    this.keyDot = keyDot;
    this.keyEight = keyEight;
    this.keyFive = keyFive;
    this.keyFour = keyFour;
    this.keyNine = keyNine;
    this.keyOne = keyOne;
    this.keySeven = keySeven;
    this.keySix = keySix;
    this.keyThird = keyThird;
    this.keyTitle = keyTitle;
    this.keyTwo = keyTwo;
    this.keyZero = keyZero;
    this.leftTagLl = leftTagLl;
    this.leftTagNameTv = leftTagNameTv;
    this.lineView = lineView;
    this.moreRl = moreRl;
    this.numTv = numTv;
    this.numViewLayout = numViewLayout;
    this.subTitle = subTitle;
    this.topView = topView;
    this.tvSave = tvSave;
    this.unitTv = unitTv;
    this.vKeys = vKeys;
    this.yesIv = yesIv;
    this.yesRl = yesRl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object as contentRoot, typed as ConstraintLayout to match the cast in bind.
    return rootView;
  }

  @NonNull
  public static InputWeightPopupwinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to generate layout params from, so the root's
    // layout attributes are not applied; a caller that adds the view later must supply its own
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputWeightPopupwinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the layout root rather than the
    // parent; the parent, when given, is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.input_weight_popupwin, parent, false);
    // attachToParent true with a null parent reaches addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, binding always starts from the layout root, never from
    // parent.
    return bind(root);
  }

  @NonNull
  public static InputWeightPopupwinBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, on failure, it holds the ID that was missing.
    int id;
    // Any break leaves this labelled block and falls through to the throw below; only a full pass
    // reaches the return inside.
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails here with
      // ClassCastException instead of the missing-ID error.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.img_close;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when no view has the ID; the generic result is cast to the declared type on
      // assignment.
      ConstraintLayout imgClose = ViewBindings.findChildViewById(rootView, R.id.img_close);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.inputLl;
      LinearLayout inputLl = ViewBindings.findChildViewById(rootView, R.id.inputLl);
      if (inputLl == null) {
        break missingId;
      }

      id = R.id.key_del;
      FrameLayout keyDel = ViewBindings.findChildViewById(rootView, R.id.key_del);
      if (keyDel == null) {
        break missingId;
      }

      id = R.id.key_dot;
      TextView keyDot = ViewBindings.findChildViewById(rootView, R.id.key_dot);
      if (keyDot == null) {
        break missingId;
      }

      id = R.id.key_eight;
      TextView keyEight = ViewBindings.findChildViewById(rootView, R.id.key_eight);
      if (keyEight == null) {
        break missingId;
      }

      id = R.id.key_five;
      TextView keyFive = ViewBindings.findChildViewById(rootView, R.id.key_five);
      if (keyFive == null) {
        break missingId;
      }

      id = R.id.key_four;
      TextView keyFour = ViewBindings.findChildViewById(rootView, R.id.key_four);
      if (keyFour == null) {
        break missingId;
      }

      id = R.id.key_nine;
      TextView keyNine = ViewBindings.findChildViewById(rootView, R.id.key_nine);
      if (keyNine == null) {
        break missingId;
      }

      id = R.id.key_one;
      TextView keyOne = ViewBindings.findChildViewById(rootView, R.id.key_one);
      if (keyOne == null) {
        break missingId;
      }

      id = R.id.key_seven;
      TextView keySeven = ViewBindings.findChildViewById(rootView, R.id.key_seven);
      if (keySeven == null) {
        break missingId;
      }

      id = R.id.key_six;
      TextView keySix = ViewBindings.findChildViewById(rootView, R.id.key_six);
      if (keySix == null) {
        break missingId;
      }

      id = R.id.key_third;
      TextView keyThird = ViewBindings.findChildViewById(rootView, R.id.key_third);
      if (keyThird == null) {
        break missingId;
      }

      id = R.id.key_title;
      // Must be an AppCompatTextView or subclass in the layout; a plain TextView with this ID
      // would fail the cast.
      AppCompatTextView keyTitle = ViewBindings.findChildViewById(rootView, R.id.key_title);
      if (keyTitle == null) {
        break missingId;
      }

      id = R.id.key_two;
      TextView keyTwo = ViewBindings.findChildViewById(rootView, R.id.key_two);
      if (keyTwo == null) {
        break missingId;
      }

      id = R.id.key_zero;
      TextView keyZero = ViewBindings.findChildViewById(rootView, R.id.key_zero);
      if (keyZero == null) {
        break missingId;
      }

      id = R.id.left_tag_ll;
      RoundLinearLayout leftTagLl = ViewBindings.findChildViewById(rootView, R.id.left_tag_ll);
      if (leftTagLl == null) {
        break missingId;
      }

      id = R.id.left_tag_name_tv;
      TextView leftTagNameTv = ViewBindings.findChildViewById(rootView, R.id.left_tag_name_tv);
      if (leftTagNameTv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, R.id.line_view);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.more_rl;
      LinearLayout moreRl = ViewBindings.findChildViewById(rootView, R.id.more_rl);
      if (moreRl == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, R.id.num_tv);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.num_view_layout;
      FrameLayout numViewLayout = ViewBindings.findChildViewById(rootView, R.id.num_view_layout);
      if (numViewLayout == null) {
        break missingId;
      }

      id = R.id.sub_title;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, R.id.sub_title);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, R.id.topView);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, R.id.tv_save);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      TextView unitTv = ViewBindings.findChildViewById(rootView, R.id.unit_tv);
      if (unitTv == null) {
        break missingId;
      }

      id = R.id.v_keys;
      // Typed as plain View, so any view class with this ID is accepted.
      View vKeys = ViewBindings.findChildViewById(rootView, R.id.v_keys);
      if (vKeys == null) {
        break missingId;
      }

      id = R.id.yes_iv;
      ImageView yesIv = ViewBindings.findChildViewById(rootView, R.id.yes_iv);
      if (yesIv == null) {
        break missingId;
      }

      id = R.id.yes_rl;
      LinearLayout yesRl = ViewBindings.findChildViewById(rootView, R.id.yes_rl);
      if (yesRl == null) {
        break missingId;
      }

      // Casts rootView again; the result is the same object already held in contentRoot, so both
      // fields refer to one view.
      return new InputWeightPopupwinBinding((ConstraintLayout) rootView, contentRoot, imgClose,
          inputLl, keyDel, keyDot, keyEight, keyFive, keyFour, keyNine, keyOne, keySeven, keySix,
          keyThird, keyTitle, keyTwo, keyZero, leftTagLl, leftTagNameTv, lineView, moreRl, numTv,
          numViewLayout, subTitle, topView, tvSave, unitTv, vKeys, yesIv, yesRl);
    }
    // getResourceName turns the numeric ID into package:type/entry form; for example, if key_dot
    // were absent the message would end with com.calmedor.weightrecord:id/key_dot.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so the failure reaches the caller of bind or inflate unless it is caught there.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
