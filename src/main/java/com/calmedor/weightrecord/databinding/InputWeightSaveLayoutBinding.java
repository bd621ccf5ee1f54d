/*
 * Gives typed, final references to the views of the input_weight_save_layout resource, whose root
 * is a ConstraintLayout. Both inflate overloads build the view tree from that resource and pass
 * its root to bind. bind looks up 38 child views by id in a fixed order and calls the private
 * constructor only after every lookup has returned a view. The first lookup that returns null
 * stops binding, and the id it was searching for is turned into its resource name and thrown
 * inside a NullPointerException. An instance keeps no state beyond the references it was built
 * with.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.FadingEdgeRecyclerView;
import com.calmedor.weightrecord.ui.view.NoPaddingTextView;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.AppButtonView;

/**
 * Every field is final and set only through the private constructor, which bind alone calls, so a
 * binding never exists with a view left unset.
 */
public final class InputWeightSaveLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind passes this same object to rootLayout as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is non-null by construction, since bind hands each one to the
   * constructor only after its null check has passed.
   */
  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final ImageButton imageViewArrow;

  @NonNull
  public final LinearLayout inputLl;

  @NonNull
  public final AppCompatImageView ivDaySelect;

  @NonNull
  public final ImageView ivUnit;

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
  public final View lineView;

  @NonNull
  public final LinearLayout llPost;

  @NonNull
  public final View midLine;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final RelativeLayout numViewLayout;

  @NonNull
  public final RelativeLayout oneAddLabels;

  /**
   * Not found by id: it is the inflated root itself, so it is the same object getRoot returns, not
   * a nested child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Declared as FadingEdgeRecyclerView, so the view inflated under this id must be of that class
   * for bind's assignment to succeed.
   */
  @NonNull
  public final FadingEdgeRecyclerView recyclerViewChoose;

  @NonNull
  public final FadingEdgeRecyclerView recyclerViewQuickAdd;

  @NonNull
  public final RelativeLayout relativeLayoutAddLabelsAlpha;

  @NonNull
  public final RelativeLayout relativeLayoutLine1;

  @NonNull
  public final RelativeLayout relativeLayoutLine2;

  @NonNull
  public final RoundConstraintLayout rlKey;

  @NonNull
  public final RoundLinearLayout rlTime;

  @NonNull
  public final MainShadowLayout slSave;

  @NonNull
  public final TextView textViewQuickAdd;

  @NonNull
  public final View topView;

  @NonNull
  public final NoPaddingTextView unitTv;

  @NonNull
  public final View vKeys;

  @NonNull
  public final View viewUnit;

  @NonNull
  public final LinearLayout yesRl;

  /**
   * Arguments are positional and many share a type, such as the many TextView or RelativeLayout
   * parameters, so reordering them here or in bind's call would still compile but store the wrong
   * view in a field.
   */
  private InputWeightSaveLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppButtonView bottomView, @NonNull ImageButton imageViewArrow,
      @NonNull LinearLayout inputLl, @NonNull AppCompatImageView ivDaySelect,
      @NonNull ImageView ivUnit, @NonNull FrameLayout keyDel, @NonNull TextView keyDot,
      @NonNull TextView keyEight, @NonNull TextView keyFive, @NonNull TextView keyFour,
      @NonNull TextView keyNine, @NonNull TextView keyOne, @NonNull TextView keySeven,
      @NonNull TextView keySix, @NonNull TextView keyThird, @NonNull AppCompatTextView keyTitle,
      @NonNull TextView keyTwo, @NonNull TextView keyZero, @NonNull View lineView,
      @NonNull LinearLayout llPost, @NonNull View midLine, @NonNull TextView numTv,
      @NonNull RelativeLayout numViewLayout, @NonNull RelativeLayout oneAddLabels,
      @NonNull ConstraintLayout rootLayout, @NonNull FadingEdgeRecyclerView recyclerViewChoose,
      @NonNull FadingEdgeRecyclerView recyclerViewQuickAdd,
      @NonNull RelativeLayout relativeLayoutAddLabelsAlpha,
      @NonNull RelativeLayout relativeLayoutLine1, @NonNull RelativeLayout relativeLayoutLine2,
      @NonNull RoundConstraintLayout rlKey, @NonNull RoundLinearLayout rlTime,
      @NonNull MainShadowLayout slSave, @NonNull TextView textViewQuickAdd, @NonNull View topView,
      @NonNull NoPaddingTextView unitTv, @NonNull View vKeys, @NonNull View viewUnit,
      @NonNull LinearLayout yesRl) {
    // Plain assignments in parameter order; the constructor checks nothing itself and relies on
    // bind having rejected every null argument.
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.imageViewArrow = imageViewArrow;
    this.inputLl = inputLl;
    this.ivDaySelect = ivDaySelect;
    this.ivUnit = ivUnit;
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
    this.lineView = lineView;
    this.llPost = llPost;
    this.midLine = midLine;
    this.numTv = numTv;
    this.numViewLayout = numViewLayout;
    this.oneAddLabels = oneAddLabels;
    this.rootLayout = rootLayout;
    this.recyclerViewChoose = recyclerViewChoose;
    this.recyclerViewQuickAdd = recyclerViewQuickAdd;
    this.relativeLayoutAddLabelsAlpha = relativeLayoutAddLabelsAlpha;
    this.relativeLayoutLine1 = relativeLayoutLine1;
    this.relativeLayoutLine2 = relativeLayoutLine2;
    this.rlKey = rlKey;
    this.rlTime = rlTime;
    this.slSave = slSave;
    this.textViewQuickAdd = textViewQuickAdd;
    this.topView = topView;
    this.unitTv = unitTv;
    this.vKeys = vKeys;
    this.viewUnit = viewUnit;
    this.yesRl = yesRl;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the layout type
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root without any lookup, so repeated calls are cheap and always yield the
    // same object.
    return rootView;
  }

  /**
   * With no parent, the inflater creates no layout params for the root, so its layout_ size
   * attributes are not applied until the caller adds it to a container with params of its own.
   */
  @NonNull
  public static InputWeightSaveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, which is the only combination the other
    // overload accepts without a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, because the parent is then
   * dereferenced for addView and a null one throws a NullPointerException.
   */
  @NonNull
  public static InputWeightSaveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's own root rather
    // than the parent; a given parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.input_weight_save_layout, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, so the same root is passed to bind whether or not
      // it was added to the parent.
      parent.addView(root);
    }
    // bind runs on the freshly inflated tree, so a layout file lacking any required id fails here
    // rather than later when a field is read.
    return bind(root);
  }

  @NonNull
  public static InputWeightSaveLayoutBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of another type fails with a ClassCastException before any
    // child is searched.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    // id always holds the id of the most recent lookup, so when a break leaves this block it names
    // exactly the view that came back null.
    missingId: {
      id = R.id.bottom_view;
      // findChildViewById searches the root's descendants, not the root itself; its generic result
      // is cast to the declared variable type, so a view of the wrong class raises a
      // ClassCastException instead of reaching the null check.
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.imageView_arrow;
      ImageButton imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.inputLl;
      LinearLayout inputLl = ViewBindings.findChildViewById(rootView, id);
      if (inputLl == null) {
        break missingId;
      }

      id = R.id.iv_day_select;
      AppCompatImageView ivDaySelect = ViewBindings.findChildViewById(rootView, id);
      if (ivDaySelect == null) {
        break missingId;
      }

      id = R.id.iv_unit;
      ImageView ivUnit = ViewBindings.findChildViewById(rootView, id);
      if (ivUnit == null) {
        break missingId;
      }

      id = R.id.key_del;
      FrameLayout keyDel = ViewBindings.findChildViewById(rootView, id);
      if (keyDel == null) {
        break missingId;
      }

      // Lookups run in this order, so if both key_dot and sl_save were absent, this check would
      // break first and key_dot would be the id reported; sl_save would never be searched.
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

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ll_post;
      LinearLayout llPost = ViewBindings.findChildViewById(rootView, id);
      if (llPost == null) {
        break missingId;
      }

      id = R.id.mid_line;
      View midLine = ViewBindings.findChildViewById(rootView, id);
      if (midLine == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.num_view_layout;
      RelativeLayout numViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (numViewLayout == null) {
        break missingId;
      }

      id = R.id.one_add_labels;
      RelativeLayout oneAddLabels = ViewBindings.findChildViewById(rootView, id);
      if (oneAddLabels == null) {
        break missingId;
      }

      id = R.id.recyclerView_choose;
      FadingEdgeRecyclerView recyclerViewChoose = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChoose == null) {
        break missingId;
      }

      id = R.id.recyclerView_quick_add;
      FadingEdgeRecyclerView recyclerViewQuickAdd = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewQuickAdd == null) {
        break missingId;
      }

      id = R.id.relativeLayout_add_labels_alpha;
      RelativeLayout relativeLayoutAddLabelsAlpha = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutAddLabelsAlpha == null) {
        break missingId;
      }

      id = R.id.relativeLayout_line_1;
      RelativeLayout relativeLayoutLine1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutLine1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout_line_2;
      RelativeLayout relativeLayoutLine2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutLine2 == null) {
        break missingId;
      }

      id = R.id.rl_key;
      RoundConstraintLayout rlKey = ViewBindings.findChildViewById(rootView, id);
      if (rlKey == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RoundLinearLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.sl_save;
      MainShadowLayout slSave = ViewBindings.findChildViewById(rootView, id);
      if (slSave == null) {
        break missingId;
      }

      id = R.id.textView_quick_add;
      TextView textViewQuickAdd = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuickAdd == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      NoPaddingTextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      id = R.id.v_keys;
      View vKeys = ViewBindings.findChildViewById(rootView, id);
      if (vKeys == null) {
        break missingId;
      }

      id = R.id.view_unit;
      View viewUnit = ViewBindings.findChildViewById(rootView, id);
      if (viewUnit == null) {
        break missingId;
      }

      id = R.id.yes_rl;
      LinearLayout yesRl = ViewBindings.findChildViewById(rootView, id);
      if (yesRl == null) {
        break missingId;
      }

      // Reached only after all 38 checks have passed; rootLayout is passed twice, once as the
      // private root and once as the public rootLayout field.
      return new InputWeightSaveLayoutBinding(rootLayout, bottomView, imageViewArrow,
          inputLl, ivDaySelect, ivUnit, keyDel, keyDot, keyEight, keyFive, keyFour, keyNine, keyOne,
          keySeven, keySix, keyThird, keyTitle, keyTwo, keyZero, lineView, llPost, midLine, numTv,
          numViewLayout, oneAddLabels, rootLayout, recyclerViewChoose, recyclerViewQuickAdd,
          relativeLayoutAddLabelsAlpha, relativeLayoutLine1, relativeLayoutLine2, rlKey, rlTime,
          slSave, textViewQuickAdd, topView, unitTv, vKeys, viewUnit, yesRl);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // itself throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is cached on failure, since bind is static and stateless, so a later call on a tree
    // that has the view can succeed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
