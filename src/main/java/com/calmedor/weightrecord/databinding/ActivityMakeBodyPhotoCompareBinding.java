/*
 * Connects one inflated comparison screen layout to typed fields, so callers can reach each child
 * view without looking it up themselves. The two inflate overloads build the view tree and pass
 * its root to bind. bind finds every required child by ID under that root, wraps the included
 * title area in a DietTitleBinding, and hands all results to the private constructor. If any child
 * is absent, binding stops at the first missing one and throws a NullPointerException that names
 * its ID, so no partly filled instance is ever returned. Instances are immutable: each field is
 * final and set once in the constructor.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.kyleduo.switchbutton.SwitchButton;
import com.calmedor.weightrecord.R;

/**
 * Holds references only and keeps no other state, so a new instance is needed each time a fresh
 * view tree is inflated. The fields are only valid for the tree they were found in.
 */
public final class ActivityMakeBodyPhotoCompareBinding implements ViewBinding {
  /**
   * The root of the bound tree, kept private and exposed through getRoot; bind casts the incoming
   * root to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The CardView found under the ID cardview; like every public field below it, it is non-null
   * whenever an instance exists, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final CardView cardview;

  /**
   * The image view found under iv_compare_head.
   */
  @NonNull
  public final ImageView ivCompareHead;

  /**
   * Declared as a TextView despite its prefix, so callers set text on it, not an image; the field
   * type follows the lookup in bind, not the name.
   */
  @NonNull
  public final TextView ivCompareNickname;

  /**
   * One of three image views, one for each photo type, found under iv_compare_type_one,
   * iv_compare_type_two and iv_compare_type_three.
   */
  @NonNull
  public final ImageView ivCompareTypeOne;

  @NonNull
  public final ImageView ivCompareTypeThree;

  @NonNull
  public final ImageView ivCompareTypeTwo;

  /**
   * Containers for the three photo types; type one and type three are LinearLayouts while type two
   * is a ConstraintLayout, so code that treats them alike must use only methods the shared View
   * base offers.
   */
  @NonNull
  public final LinearLayout llPhotoTypeOne;

  @NonNull
  public final LinearLayout llPhotoTypeThree;

  @NonNull
  public final ConstraintLayout llPhotoTypeTwo;

  /**
   * Six PhotoView widgets from the photoview library, a left and right pair for each of the three
   * types, each found under its own pv_photo_type ID.
   */
  @NonNull
  public final PhotoView pvPhotoTypeOneLeft;

  @NonNull
  public final PhotoView pvPhotoTypeOneRight;

  @NonNull
  public final PhotoView pvPhotoTypeThreeLeft;

  @NonNull
  public final PhotoView pvPhotoTypeThreeRight;

  @NonNull
  public final PhotoView pvPhotoTypeTwoLeft;

  @NonNull
  public final PhotoView pvPhotoTypeTwoRight;

  /**
   * Unlike the other fields this is a nested binding object, not a View; its children are reached
   * through its own fields, and it was built by DietTitleBinding.bind from the view found under
   * rl_title.
   */
  @NonNull
  public final DietTitleBinding rlTitle;

  /**
   * Four SwitchButton widgets from the switchbutton library, found under sb_compare_bmi,
   * sb_compare_days, sb_compare_head and sb_compare_weight.
   */
  @NonNull
  public final SwitchButton sbCompareBmi;

  @NonNull
  public final SwitchButton sbCompareDays;

  @NonNull
  public final SwitchButton sbCompareHead;

  @NonNull
  public final SwitchButton sbCompareWeight;

  /**
   * Text views whose IDs carry only numbers; bind still requires each of them, so removing one
   * from the layout makes binding fail with its name.
   */
  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView7;

  /**
   * Text views found under tv_compare_days and tv_compare_save.
   */
  @NonNull
  public final TextView tvCompareDays;

  @NonNull
  public final TextView tvCompareSave;

  /**
   * For each photo type there are before and after views for BMI and for time, eight lookups per
   * pair of sides across three types, twelve in all.
   */
  @NonNull
  public final TextView tvPhotoTypeOneAfterBmi;

  @NonNull
  public final TextView tvPhotoTypeOneAfterTime;

  @NonNull
  public final TextView tvPhotoTypeOneBeforeBmi;

  @NonNull
  public final TextView tvPhotoTypeOneBeforeTime;

  @NonNull
  public final TextView tvPhotoTypeThreeAfterBmi;

  @NonNull
  public final TextView tvPhotoTypeThreeAfterTime;

  @NonNull
  public final TextView tvPhotoTypeThreeBeforeBmi;

  @NonNull
  public final TextView tvPhotoTypeThreeBeforeTime;

  @NonNull
  public final TextView tvPhotoTypeTwoAfterBmi;

  @NonNull
  public final TextView tvPhotoTypeTwoAfterTime;

  @NonNull
  public final TextView tvPhotoTypeTwoBeforeBmi;

  @NonNull
  public final TextView tvPhotoTypeTwoBeforeTime;

  /**
   * Before and after weight text views for each of the three photo types, six fields in all.
   */
  @NonNull
  public final TextView tvTypeOneAfterWeight;

  @NonNull
  public final TextView tvTypeOneBeforeWeight;

  @NonNull
  public final TextView tvTypeThreeAfterWeight;

  @NonNull
  public final TextView tvTypeThreeBeforeWeight;

  @NonNull
  public final TextView tvTypeTwoAfterWeight;

  @NonNull
  public final TextView tvTypeTwoBeforeWeight;

  /**
   * Private, so bind is the only way to obtain an instance; the argument order here must match the
   * single call in bind exactly, since many parameters share a type and a swap would still
   * compile.
   */
  private ActivityMakeBodyPhotoCompareBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardview, @NonNull ImageView ivCompareHead,
      @NonNull TextView ivCompareNickname, @NonNull ImageView ivCompareTypeOne,
      @NonNull ImageView ivCompareTypeThree, @NonNull ImageView ivCompareTypeTwo,
      @NonNull LinearLayout llPhotoTypeOne, @NonNull LinearLayout llPhotoTypeThree,
      @NonNull ConstraintLayout llPhotoTypeTwo, @NonNull PhotoView pvPhotoTypeOneLeft,
      @NonNull PhotoView pvPhotoTypeOneRight, @NonNull PhotoView pvPhotoTypeThreeLeft,
      @NonNull PhotoView pvPhotoTypeThreeRight, @NonNull PhotoView pvPhotoTypeTwoLeft,
      @NonNull PhotoView pvPhotoTypeTwoRight, @NonNull DietTitleBinding rlTitle,
      @NonNull SwitchButton sbCompareBmi, @NonNull SwitchButton sbCompareDays,
      @NonNull SwitchButton sbCompareHead, @NonNull SwitchButton sbCompareWeight,
      @NonNull TextView textView16, @NonNull TextView textView26, @NonNull TextView textView29,
      @NonNull TextView textView34, @NonNull TextView textView45, @NonNull TextView textView7,
      @NonNull TextView tvCompareDays, @NonNull TextView tvCompareSave,
      @NonNull TextView tvPhotoTypeOneAfterBmi, @NonNull TextView tvPhotoTypeOneAfterTime,
      @NonNull TextView tvPhotoTypeOneBeforeBmi, @NonNull TextView tvPhotoTypeOneBeforeTime,
      @NonNull TextView tvPhotoTypeThreeAfterBmi, @NonNull TextView tvPhotoTypeThreeAfterTime,
      @NonNull TextView tvPhotoTypeThreeBeforeBmi, @NonNull TextView tvPhotoTypeThreeBeforeTime,
      @NonNull TextView tvPhotoTypeTwoAfterBmi, @NonNull TextView tvPhotoTypeTwoAfterTime,
      @NonNull TextView tvPhotoTypeTwoBeforeBmi, @NonNull TextView tvPhotoTypeTwoBeforeTime,
      @NonNull TextView tvTypeOneAfterWeight, @NonNull TextView tvTypeOneBeforeWeight,
      @NonNull TextView tvTypeThreeAfterWeight, @NonNull TextView tvTypeThreeBeforeWeight,
      @NonNull TextView tvTypeTwoAfterWeight, @NonNull TextView tvTypeTwoBeforeWeight) {
    // Plain assignments with no checks; non-null values are ensured by bind's lookups before this
    // runs.
    this.rootView = rootView;
    this.cardview = cardview;
    this.ivCompareHead = ivCompareHead;
    this.ivCompareNickname = ivCompareNickname;
    this.ivCompareTypeOne = ivCompareTypeOne;
    this.ivCompareTypeThree = ivCompareTypeThree;
    this.ivCompareTypeTwo = ivCompareTypeTwo;
    this.llPhotoTypeOne = llPhotoTypeOne;
    this.llPhotoTypeThree = llPhotoTypeThree;
    this.llPhotoTypeTwo = llPhotoTypeTwo;
    this.pvPhotoTypeOneLeft = pvPhotoTypeOneLeft;
    this.pvPhotoTypeOneRight = pvPhotoTypeOneRight;
    this.pvPhotoTypeThreeLeft = pvPhotoTypeThreeLeft;
    this.pvPhotoTypeThreeRight = pvPhotoTypeThreeRight;
    this.pvPhotoTypeTwoLeft = pvPhotoTypeTwoLeft;
    this.pvPhotoTypeTwoRight = pvPhotoTypeTwoRight;
    this.rlTitle = rlTitle;
    this.sbCompareBmi = sbCompareBmi;
    this.sbCompareDays = sbCompareDays;
    this.sbCompareHead = sbCompareHead;
    this.sbCompareWeight = sbCompareWeight;
    this.textView16 = textView16;
    this.textView26 = textView26;
    this.textView29 = textView29;
    this.textView34 = textView34;
    this.textView45 = textView45;
    this.textView7 = textView7;
    this.tvCompareDays = tvCompareDays;
    this.tvCompareSave = tvCompareSave;
    this.tvPhotoTypeOneAfterBmi = tvPhotoTypeOneAfterBmi;
    this.tvPhotoTypeOneAfterTime = tvPhotoTypeOneAfterTime;
    this.tvPhotoTypeOneBeforeBmi = tvPhotoTypeOneBeforeBmi;
    this.tvPhotoTypeOneBeforeTime = tvPhotoTypeOneBeforeTime;
    this.tvPhotoTypeThreeAfterBmi = tvPhotoTypeThreeAfterBmi;
    this.tvPhotoTypeThreeAfterTime = tvPhotoTypeThreeAfterTime;
    this.tvPhotoTypeThreeBeforeBmi = tvPhotoTypeThreeBeforeBmi;
    this.tvPhotoTypeThreeBeforeTime = tvPhotoTypeThreeBeforeTime;
    this.tvPhotoTypeTwoAfterBmi = tvPhotoTypeTwoAfterBmi;
    this.tvPhotoTypeTwoAfterTime = tvPhotoTypeTwoAfterTime;
    this.tvPhotoTypeTwoBeforeBmi = tvPhotoTypeTwoBeforeBmi;
    this.tvPhotoTypeTwoBeforeTime = tvPhotoTypeTwoBeforeTime;
    this.tvTypeOneAfterWeight = tvTypeOneAfterWeight;
    this.tvTypeOneBeforeWeight = tvTypeOneBeforeWeight;
    this.tvTypeThreeAfterWeight = tvTypeThreeAfterWeight;
    this.tvTypeThreeBeforeWeight = tvTypeThreeBeforeWeight;
    this.tvTypeTwoAfterWeight = tvTypeTwoAfterWeight;
    this.tvTypeTwoBeforeWeight = tvTypeTwoBeforeWeight;
  }

  /**
   * Returns the same LinearLayout that was passed to bind, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * window or container itself.
   */
  @NonNull
  public static ActivityMakeBodyPhotoCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly to add the new
   * root.
   */
  @NonNull
  public static ActivityMakeBodyPhotoCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false so the inflater returns the layout's own root rather
    // than the parent; passing parent still lets layout parameters be read against it, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_make_body_photo_compare, parent, false);
    // Attaching happens before bind, so a lookup failure in bind leaves the new root already added
    // to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root, not parent, so lookups search only the inflated tree.
    return bind(root);
  }

  /**
   * Can also be called on a view tree inflated elsewhere; the root must be a LinearLayout and must
   * contain every required ID, or this throws.
   */
  @NonNull
  public static ActivityMakeBodyPhotoCompareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID kept for the error message.
    int id;
    // Labelled block: a successful pass reaches the return at its end, and only a break falls
    // through to the throw after it.
    missingId: {
      // Trace: if cardview is found but iv_compare_head is not, id is left holding the
      // iv_compare_head ID when the break runs, so the message names that view rather than
      // cardview.
      id = R.id.cardview;
      // findChildViewById searches the views under rootView by ID and returns null when nothing
      // matches, which is what each check below tests.
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.iv_compare_head;
      ImageView ivCompareHead = ViewBindings.findChildViewById(rootView, id);
      if (ivCompareHead == null) {
        break missingId;
      }

      id = R.id.iv_compare_nickname;
      TextView ivCompareNickname = ViewBindings.findChildViewById(rootView, id);
      if (ivCompareNickname == null) {
        break missingId;
      }

      id = R.id.iv_compare_type_one;
      ImageView ivCompareTypeOne = ViewBindings.findChildViewById(rootView, id);
      if (ivCompareTypeOne == null) {
        break missingId;
      }

      id = R.id.iv_compare_type_three;
      ImageView ivCompareTypeThree = ViewBindings.findChildViewById(rootView, id);
      if (ivCompareTypeThree == null) {
        break missingId;
      }

      id = R.id.iv_compare_type_two;
      ImageView ivCompareTypeTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivCompareTypeTwo == null) {
        break missingId;
      }

      id = R.id.ll_photo_type_one;
      LinearLayout llPhotoTypeOne = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoTypeOne == null) {
        break missingId;
      }

      id = R.id.ll_photo_type_three;
      LinearLayout llPhotoTypeThree = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoTypeThree == null) {
        break missingId;
      }

      id = R.id.ll_photo_type_two;
      // Looked up as ConstraintLayout even though the other two photo-type containers are
      // LinearLayouts; the layout's actual view type must match this, or the assignment fails at
      // runtime.
      ConstraintLayout llPhotoTypeTwo = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoTypeTwo == null) {
        break missingId;
      }

      id = R.id.pv_photo_type_one_left;
      PhotoView pvPhotoTypeOneLeft = ViewBindings.findChildViewById(rootView, id);
      if (pvPhotoTypeOneLeft == null) {
        break missingId;
      }

      id = R.id.pv_photo_type_one_right;
      PhotoView pvPhotoTypeOneRight = ViewBindings.findChildViewById(rootView, id);
      if (pvPhotoTypeOneRight == null) {
        break missingId;
      }

      id = R.id.pv_photo_type_three_left;
      PhotoView pvPhotoTypeThreeLeft = ViewBindings.findChildViewById(rootView, id);
      if (pvPhotoTypeThreeLeft == null) {
        break missingId;
      }

      id = R.id.pv_photo_type_three_right;
      PhotoView pvPhotoTypeThreeRight = ViewBindings.findChildViewById(rootView, id);
      if (pvPhotoTypeThreeRight == null) {
        break missingId;
      }

      id = R.id.pv_photo_type_two_left;
      PhotoView pvPhotoTypeTwoLeft = ViewBindings.findChildViewById(rootView, id);
      if (pvPhotoTypeTwoLeft == null) {
        break missingId;
      }

      id = R.id.pv_photo_type_two_right;
      PhotoView pvPhotoTypeTwoRight = ViewBindings.findChildViewById(rootView, id);
      if (pvPhotoTypeTwoRight == null) {
        break missingId;
      }

      id = R.id.rl_title;
      // Found as a plain View because its content is bound separately in the next step.
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an error raised inside DietTitleBinding.bind
      // surfaces before any later missing view would be reported.
      DietTitleBinding binding_rlTitle = DietTitleBinding.bind(rlTitle);

      id = R.id.sb_compare_bmi;
      SwitchButton sbCompareBmi = ViewBindings.findChildViewById(rootView, id);
      if (sbCompareBmi == null) {
        break missingId;
      }

      id = R.id.sb_compare_days;
      SwitchButton sbCompareDays = ViewBindings.findChildViewById(rootView, id);
      if (sbCompareDays == null) {
        break missingId;
      }

      id = R.id.sb_compare_head;
      SwitchButton sbCompareHead = ViewBindings.findChildViewById(rootView, id);
      if (sbCompareHead == null) {
        break missingId;
      }

      id = R.id.sb_compare_weight;
      SwitchButton sbCompareWeight = ViewBindings.findChildViewById(rootView, id);
      if (sbCompareWeight == null) {
        break missingId;
      }

      // The numbered text views are required like all others; the order of lookups only decides
      // which missing ID is reported first when several are absent.
      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tv_compare_days;
      TextView tvCompareDays = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareDays == null) {
        break missingId;
      }

      id = R.id.tv_compare_save;
      TextView tvCompareSave = ViewBindings.findChildViewById(rootView, id);
      if (tvCompareSave == null) {
        break missingId;
      }

      // From here on, lookups walk the per-type before and after views in a fixed order: type one,
      // then three, then two.
      id = R.id.tv_photo_type_one_after_bmi;
      TextView tvPhotoTypeOneAfterBmi = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTypeOneAfterBmi == null) {
        break missingId;
      }

      id = R.id.tv_photo_type_one_after_time;
      TextView tvPhotoTypeOneAfterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTypeOneAfterTime == null) {
        break missingId;
      }

      id = R.id.tv_photo_type_one_before_bmi;
      TextView tvPhotoTypeOneBeforeBmi = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTypeOneBeforeBmi == null) {
        break missingId;
      }

      id = R.id.tv_photo_type_one_before_time;
      TextView tvPhotoTypeOneBeforeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTypeOneBeforeTime == null) {
        break missingId;
      }

      id = R.id.tv_photo_type_three_after_bmi;
      TextView tvPhotoTypeThreeAfterBmi = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTypeThreeAfterBmi == null) {
        break missingId;
      }

      id = R.id.tv_photo_type_three_after_time;
      TextView tvPhotoTypeThreeAfterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTypeThreeAfterTime == null) {
        break missingId;
      }

      id = R.id.tv_photo_type_three_before_bmi;
      TextView tvPhotoTypeThreeBeforeBmi = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTypeThreeBeforeBmi == null) {
        break missingId;
      }

      id = R.id.tv_photo_type_three_before_time;
      TextView tvPhotoTypeThreeBeforeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTypeThreeBeforeTime == null) {
        break missingId;
      }

      id = R.id.tv_photo_type_two_after_bmi;
      TextView tvPhotoTypeTwoAfterBmi = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTypeTwoAfterBmi == null) {
        break missingId;
      }

      id = R.id.tv_photo_type_two_after_time;
      TextView tvPhotoTypeTwoAfterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTypeTwoAfterTime == null) {
        break missingId;
      }

      id = R.id.tv_photo_type_two_before_bmi;
      TextView tvPhotoTypeTwoBeforeBmi = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTypeTwoBeforeBmi == null) {
        break missingId;
      }

      id = R.id.tv_photo_type_two_before_time;
      TextView tvPhotoTypeTwoBeforeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTypeTwoBeforeTime == null) {
        break missingId;
      }

      id = R.id.tv_type_one_after_weight;
      TextView tvTypeOneAfterWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeOneAfterWeight == null) {
        break missingId;
      }

      id = R.id.tv_type_one_before_weight;
      TextView tvTypeOneBeforeWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeOneBeforeWeight == null) {
        break missingId;
      }

      id = R.id.tv_type_three_after_weight;
      TextView tvTypeThreeAfterWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeThreeAfterWeight == null) {
        break missingId;
      }

      id = R.id.tv_type_three_before_weight;
      TextView tvTypeThreeBeforeWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeThreeBeforeWeight == null) {
        break missingId;
      }

      id = R.id.tv_type_two_after_weight;
      TextView tvTypeTwoAfterWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTwoAfterWeight == null) {
        break missingId;
      }

      // The last lookup; passing it means every required view was found.
      id = R.id.tv_type_two_before_weight;
      TextView tvTypeTwoBeforeWeight = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTwoBeforeWeight == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is of another
      // type, which is why bind is documented as needing a LinearLayout root.
      return new ActivityMakeBodyPhotoCompareBinding((LinearLayout) rootView, cardview,
          ivCompareHead, ivCompareNickname, ivCompareTypeOne, ivCompareTypeThree, ivCompareTypeTwo,
          llPhotoTypeOne, llPhotoTypeThree, llPhotoTypeTwo, pvPhotoTypeOneLeft, pvPhotoTypeOneRight,
          pvPhotoTypeThreeLeft, pvPhotoTypeThreeRight, pvPhotoTypeTwoLeft, pvPhotoTypeTwoRight,
          binding_rlTitle, sbCompareBmi, sbCompareDays, sbCompareHead, sbCompareWeight,
          textView16, textView26, textView29, textView34, textView45, textView7, tvCompareDays,
          tvCompareSave, tvPhotoTypeOneAfterBmi, tvPhotoTypeOneAfterTime, tvPhotoTypeOneBeforeBmi,
          tvPhotoTypeOneBeforeTime, tvPhotoTypeThreeAfterBmi, tvPhotoTypeThreeAfterTime,
          tvPhotoTypeThreeBeforeBmi, tvPhotoTypeThreeBeforeTime, tvPhotoTypeTwoAfterBmi,
          tvPhotoTypeTwoAfterTime, tvPhotoTypeTwoBeforeBmi, tvPhotoTypeTwoBeforeTime,
          tvTypeOneAfterWeight, tvTypeOneBeforeWeight, tvTypeThreeAfterWeight,
          tvTypeThreeBeforeWeight, tvTypeTwoAfterWeight, tvTypeTwoBeforeWeight);
    }
    // Reached only through a break, when id holds the first ID that was not found; getResourceName
    // turns it into a name of the form package:type/entry, such as one ending in
    // id/tv_compare_save.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a binding with null fields, keeping
    // the non-null promise on every public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
