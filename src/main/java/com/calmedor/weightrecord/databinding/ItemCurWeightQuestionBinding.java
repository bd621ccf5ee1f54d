/*
 * Binds the item_cur_weight_question layout, a LinearLayout root whose twenty-five required
 * children include eleven TextView keys, a FrameLayout key_del, three RoundLinearLayout views and
 * a NoPaddingTextView. Both inflate methods build the view tree and pass it to bind, which
 * resolves every child by id in a fixed order and either returns a binding holding them all or
 * throws naming the first one it could not find. Callers then read the views from final fields
 * instead of repeating findViewById.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.NoPaddingTextView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class ItemCurWeightQuestionBinding implements ViewBinding {
  /**
   * The layout root; private so callers reach it through getRoot, which returns it as a
   * LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final TextView keyTwo;

  @NonNull
  public final TextView keyZero;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View midLine;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final RelativeLayout numViewLayout;

  @NonNull
  public final RoundLinearLayout rlBan;

  @NonNull
  public final RoundLinearLayout rlJin;

  @NonNull
  public final RoundLinearLayout rlKg;

  /**
   * Typed as TextView, unlike the three rl views above it that are RoundLinearLayout; code
   * treating it as a layout container would not compile.
   */
  @NonNull
  public final TextView rlNext;

  @NonNull
  public final TextView tvBan;

  @NonNull
  public final TextView tvJin;

  @NonNull
  public final TextView tvKg;

  @NonNull
  public final TextView tvTitle;

  /**
   * A project view type; findChildViewById returns it through a generic cast checked at the
   * assignment, so a layout that uses another class for unit_tv fails with ClassCastException in
   * bind.
   */
  @NonNull
  public final NoPaddingTextView unitTv;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each final field is
   * non-null for the binding's whole lifetime.
   */
  private ItemCurWeightQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout inputLl, @NonNull FrameLayout keyDel, @NonNull TextView keyDot,
      @NonNull TextView keyEight, @NonNull TextView keyFive, @NonNull TextView keyFour,
      @NonNull TextView keyNine, @NonNull TextView keyOne, @NonNull TextView keySeven,
      @NonNull TextView keySix, @NonNull TextView keyThird, @NonNull TextView keyTwo,
      @NonNull TextView keyZero, @NonNull View midLine, @NonNull TextView numTv,
      @NonNull RelativeLayout numViewLayout, @NonNull RoundLinearLayout rlBan,
      @NonNull RoundLinearLayout rlJin, @NonNull RoundLinearLayout rlKg, @NonNull TextView rlNext,
      @NonNull TextView tvBan, @NonNull TextView tvJin, @NonNull TextView tvKg,
      @NonNull TextView tvTitle, @NonNull NoPaddingTextView unitTv) {
    this.rootView = rootView;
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
    this.keyTwo = keyTwo;
    this.keyZero = keyZero;
    this.midLine = midLine;
    this.numTv = numTv;
    this.numViewLayout = numViewLayout;
    this.rlBan = rlBan;
    this.rlJin = rlJin;
    this.rlKg = rlKg;
    this.rlNext = rlNext;
    this.tvBan = tvBan;
    this.tvJin = tvJin;
    this.tvKg = tvKg;
    this.tvTitle = tvTitle;
    this.unitTv = unitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurWeightQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurWeightQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the root is added to parent explicitly below, so the
    // inflater returns the layout root rather than parent and bind gets the right view.
    View root = inflater.inflate(R.layout.item_cur_weight_question, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurWeightQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out with id still holding that lookup's resource id,
    // skipping the constructor and falling through to the exception.
    missingId: {
      // Lookups run in this order, so when several views are absent the message reports the
      // earliest; e.g. if key_five and rl_kg are both missing, the check on key_five breaks first
      // and rl_kg is never examined.
      id = R.id.inputLl;
      LinearLayout inputLl = ViewBindings.findChildViewById(rootView, id);
      if (inputLl == null) {
        break missingId;
      }

      // key_del is looked up as a FrameLayout, the only key view here that is not a TextView.
      id = R.id.key_del;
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

      id = R.id.rl_ban;
      RoundLinearLayout rlBan = ViewBindings.findChildViewById(rootView, id);
      if (rlBan == null) {
        break missingId;
      }

      id = R.id.rl_jin;
      RoundLinearLayout rlJin = ViewBindings.findChildViewById(rootView, id);
      if (rlJin == null) {
        break missingId;
      }

      id = R.id.rl_kg;
      RoundLinearLayout rlKg = ViewBindings.findChildViewById(rootView, id);
      if (rlKg == null) {
        break missingId;
      }

      id = R.id.rl_next;
      TextView rlNext = ViewBindings.findChildViewById(rootView, id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.tv_ban;
      TextView tvBan = ViewBindings.findChildViewById(rootView, id);
      if (tvBan == null) {
        break missingId;
      }

      id = R.id.tv_jin;
      TextView tvJin = ViewBindings.findChildViewById(rootView, id);
      if (tvJin == null) {
        break missingId;
      }

      id = R.id.tv_kg;
      TextView tvKg = ViewBindings.findChildViewById(rootView, id);
      if (tvKg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      NoPaddingTextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      // Reached only with all twenty-five views found; the root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ItemCurWeightQuestionBinding((LinearLayout) rootView, inputLl, keyDel, keyDot,
          keyEight, keyFive, keyFour, keyNine, keyOne, keySeven, keySix, keyThird, keyTwo, keyZero,
          midLine, numTv, numViewLayout, rlBan, rlJin, rlKg, rlNext, tvBan, tvJin, tvKg, tvTitle,
          unitTv);
    }
    // getResourceName turns the saved id into its full name, such as package:id/tv_title for a
    // missing tv_title, so the message points at the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
