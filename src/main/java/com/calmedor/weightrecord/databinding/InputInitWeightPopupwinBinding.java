/*
 * Binds the input_init_weight_popupwin layout, a ConstraintLayout holding a keypad of digit, dot
 * and delete keys, a number and unit display, a tag area, a save button and several plain views.
 * Both inflate overloads hand the inflated tree to bind. bind first casts the root, then looks up
 * 26 children by id in a fixed order; the first one that is missing stops the lookups and is
 * reported by its resource name. Otherwise all 27 public fields are filled and the binding is
 * returned, with getRoot and container giving the same root object.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class InputInitWeightPopupwinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view itself, not a child: bind fills it by casting rootView, and it holds the
   * same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout inputLayout;

  /**
   * Unlike the digit and dot keys, which are TextViews, the delete key is bound as a FrameLayout,
   * so the layout must use that class (or a subclass) for key_del.
   */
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

  @NonNull
  public final RoundLinearLayout leftTagLayout;

  @NonNull
  public final TextView leftTagNameText;

  /**
   * lineView, topView and keysView are typed as plain View, so any view class under their ids is
   * accepted; only a missing id fails.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView numText;

  @NonNull
  public final RelativeLayout numViewLayout;

  /**
   * Bound from the sl_save id, and must be a MainShadowLayout or the cast in bind fails.
   */
  @NonNull
  public final MainShadowLayout saveShadowLayout;

  @NonNull
  public final View topView;

  @NonNull
  public final AppCompatTextView saveText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final View keysView;

  @NonNull
  public final ImageView yesImage;

  @NonNull
  public final LinearLayout yesLayout;

  /**
   * All parameters are positional, and many share the TextView type, so swapping two arguments in
   * the call in bind would still compile but would bind the wrong views to the fields.
   */
  private InputInitWeightPopupwinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout inputLayout,
      @NonNull FrameLayout keyDel, @NonNull TextView keyDot, @NonNull TextView keyEight,
      @NonNull TextView keyFive, @NonNull TextView keyFour, @NonNull TextView keyNine,
      @NonNull TextView keyOne, @NonNull TextView keySeven, @NonNull TextView keySix,
      @NonNull TextView keyThird, @NonNull AppCompatTextView keyTitle, @NonNull TextView keyTwo,
      @NonNull TextView keyZero, @NonNull RoundLinearLayout leftTagLayout,
      @NonNull TextView leftTagNameText, @NonNull View lineView, @NonNull TextView numText,
      @NonNull RelativeLayout numViewLayout, @NonNull MainShadowLayout saveShadowLayout,
      @NonNull View topView, @NonNull AppCompatTextView saveText, @NonNull TextView unitText,
      @NonNull View keysView, @NonNull ImageView yesImage, @NonNull LinearLayout yesLayout) {
    this.rootView = rootView;
    this.container = container;
    this.inputLayout = inputLayout;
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
    this.leftTagLayout = leftTagLayout;
    this.leftTagNameText = leftTagNameText;
    this.lineView = lineView;
    this.numText = numText;
    this.numViewLayout = numViewLayout;
    this.saveShadowLayout = saveShadowLayout;
    this.topView = topView;
    this.saveText = saveText;
    this.unitText = unitText;
    this.keysView = keysView;
    this.yesImage = yesImage;
    this.yesLayout = yesLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputInitWeightPopupwinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputInitWeightPopupwinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params; the view is added by
    // hand below, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.input_init_weight_popupwin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputInitWeightPopupwinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any child lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once, and no child ids are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // id is set before each lookup so that, after a break, the code below names exactly the view
      // that was missing. The lookups follow the order of the id names, so if key_dot and key_two
      // were both absent, only key_dot would be reported.
      id = R.id.inputLl;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.key_del;
      // findChildViewById searches rootView's descendants, and its result is cast to the type on
      // the left, so a view of another class under key_del throws ClassCastException instead of
      // being reported as missing.
      FrameLayout keyDel = ViewBindings.findChildViewById(rootView, id);
      if (keyDel == null) {
        break missingId;
      }

      id = R.id.key_dot;
      TextView keyDot = ViewBindings.findChildViewById(rootView, id);
      if (keyDot == null) {
        break missingId;
      }

      id = R.id.key_eight;
      TextView keyEight = ViewBindings.findChildViewById(rootView, id);
      if (keyEight == null) {
        break missingId;
      }

      id = R.id.key_five;
      TextView keyFive = ViewBindings.findChildViewById(rootView, id);
      if (keyFive == null) {
        break missingId;
      }

      id = R.id.key_four;
      TextView keyFour = ViewBindings.findChildViewById(rootView, id);
      if (keyFour == null) {
        break missingId;
      }

      id = R.id.key_nine;
      TextView keyNine = ViewBindings.findChildViewById(rootView, id);
      if (keyNine == null) {
        break missingId;
      }

      id = R.id.key_one;
      TextView keyOne = ViewBindings.findChildViewById(rootView, id);
      if (keyOne == null) {
        break missingId;
      }

      id = R.id.key_seven;
      TextView keySeven = ViewBindings.findChildViewById(rootView, id);
      if (keySeven == null) {
        break missingId;
      }

      id = R.id.key_six;
      TextView keySix = ViewBindings.findChildViewById(rootView, id);
      if (keySix == null) {
        break missingId;
      }

      id = R.id.key_third;
      TextView keyThird = ViewBindings.findChildViewById(rootView, id);
      if (keyThird == null) {
        break missingId;
      }

      id = R.id.key_title;
      // key_title must be an AppCompatTextView, unlike the other key views, which only need to be
      // TextViews.
      AppCompatTextView keyTitle = ViewBindings.findChildViewById(rootView, id);
      if (keyTitle == null) {
        break missingId;
      }

      id = R.id.key_two;
      TextView keyTwo = ViewBindings.findChildViewById(rootView, id);
      if (keyTwo == null) {
        break missingId;
      }

      id = R.id.key_zero;
      TextView keyZero = ViewBindings.findChildViewById(rootView, id);
      if (keyZero == null) {
        break missingId;
      }

      id = R.id.left_tag_ll;
      RoundLinearLayout leftTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftTagLayout == null) {
        break missingId;
      }

      id = R.id.left_tag_name_tv;
      TextView leftTagNameText = ViewBindings.findChildViewById(rootView, id);
      if (leftTagNameText == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.num_view_layout;
      RelativeLayout numViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (numViewLayout == null) {
        break missingId;
      }

      id = R.id.sl_save;
      MainShadowLayout saveShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveShadowLayout == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.v_keys;
      View keysView = ViewBindings.findChildViewById(rootView, id);
      if (keysView == null) {
        break missingId;
      }

      id = R.id.yes_iv;
      ImageView yesImage = ViewBindings.findChildViewById(rootView, id);
      if (yesImage == null) {
        break missingId;
      }

      id = R.id.yes_rl;
      LinearLayout yesLayout = ViewBindings.findChildViewById(rootView, id);
      if (yesLayout == null) {
        break missingId;
      }

      // The root has already been cast at the start of the block, so this cast cannot fail here,
      // and container and the root argument are the same object.
      return new InputInitWeightPopupwinBinding((ConstraintLayout) rootView, container,
          inputLayout, keyDel, keyDot, keyEight, keyFive, keyFour, keyNine, keyOne, keySeven,
          keySix, keyThird, keyTitle, keyTwo, keyZero, leftTagLayout, leftTagNameText, lineView,
          numText, numViewLayout, saveShadowLayout, topView, saveText, unitText, keysView, yesImage,
          yesLayout);
    }
    // getResourceName returns the full package:type/name form. For example, a missing key_dot is
    // reported as com.calmedor.weightrecord:id/key_dot.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches this exception, so it reaches whoever called bind or either
    // inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
