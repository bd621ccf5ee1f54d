/*
 * Binds the activity_diet_set_plan_step2 layout. The inflate overloads create the layout under a
 * LinearLayout root and pass it to bind. bind looks up twenty-two children by id and wraps
 * rl_title in a nested DietTitleBinding. It then either builds the binding or throws, naming the
 * first missing id. Several field names differ from the ids they come from, and the constructor
 * matches them by argument position, so the link between field and id is set only by the order of
 * the constructor call at the end of bind.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class ActivityDietSetPlanStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from cl_diet_shengtong.
   */
  @NonNull
  public final ConstraintLayout dietShengtong;

  /**
   * Filled from fl_bottom and typed as MainShadowLayout, so the view with that id must be a
   * MainShadowLayout or bind fails with ClassCastException.
   */
  @NonNull
  public final MainShadowLayout bottom;

  @NonNull
  public final ImageView imageView15;

  /**
   * weightStIcon comes from iv_diet_weight_st, and vipIcon below from iv_vip_icon.
   */
  @NonNull
  public final ImageView weightStIcon;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Filled from rl_next; the nextText field further down comes from tv_diet_next.
   */
  @NonNull
  public final RoundLinearLayout nextButton;

  @NonNull
  public final DietTitleBinding title;

  /**
   * Taken from textView51 in this layout, not from any view inside the title binding.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Filled from textView53, which is read as a RoundLinearLayout; option1, option2 and option3
   * come from textView54, textView55 and textView56 in that order, each read as a LinearLayout.
   */
  @NonNull
  public final RoundLinearLayout optionBox;

  @NonNull
  public final LinearLayout option1;

  @NonNull
  public final LinearLayout option2;

  @NonNull
  public final LinearLayout option3;

  /**
   * step1Text through step5Text come from textView57 through textView61, step6Text from textView63
   * and step7Text from textView66.
   */
  @NonNull
  public final TextView step1Text;

  @NonNull
  public final TextView step2Text;

  @NonNull
  public final TextView step3Text;

  @NonNull
  public final TextView step4Text;

  @NonNull
  public final TextView step5Text;

  @NonNull
  public final TextView step6Text;

  @NonNull
  public final TextView step7Text;

  @NonNull
  public final TextView descText;

  @NonNull
  public final AppCompatTextView nextText;

  /**
   * Filled from tv_st_weight_num.
   */
  @NonNull
  public final TextView weightNumText;

  /**
   * Parameter order must match the argument order in bind. With many TextView slots in a row,
   * swapping two of them would compile and silently store the wrong view in each field.
   */
  private ActivityDietSetPlanStep2Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout dietShengtong, @NonNull MainShadowLayout bottom,
      @NonNull ImageView imageView15, @NonNull ImageView weightStIcon, @NonNull ImageView vipIcon,
      @NonNull RoundLinearLayout nextButton, @NonNull DietTitleBinding title,
      @NonNull TextView titleText, @NonNull RoundLinearLayout optionBox,
      @NonNull LinearLayout option1, @NonNull LinearLayout option2, @NonNull LinearLayout option3,
      @NonNull TextView step1Text, @NonNull TextView step2Text, @NonNull TextView step3Text,
      @NonNull TextView step4Text, @NonNull TextView step5Text, @NonNull TextView step6Text,
      @NonNull TextView step7Text, @NonNull TextView descText, @NonNull AppCompatTextView nextText,
      @NonNull TextView weightNumText) {
    this.rootView = rootView;
    this.dietShengtong = dietShengtong;
    this.bottom = bottom;
    this.imageView15 = imageView15;
    this.weightStIcon = weightStIcon;
    this.vipIcon = vipIcon;
    this.nextButton = nextButton;
    this.title = title;
    this.titleText = titleText;
    this.optionBox = optionBox;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.step1Text = step1Text;
    this.step2Text = step2Text;
    this.step3Text = step3Text;
    this.step4Text = step4Text;
    this.step5Text = step5Text;
    this.step6Text = step6Text;
    this.step7Text = step7Text;
    this.descText = descText;
    this.nextText = nextText;
    this.weightNumText = weightNumText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDietSetPlanStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDietSetPlanStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout parameters; attaching is done below, so bind
    // receives this layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_diet_set_plan_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attaching, so a missing child still throws even though the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout because of the cast in the final return. Children are looked
   * up beneath it in a fixed order, so the error names the earliest missing id in that order.
   */
  @NonNull
  public static ActivityDietSetPlanStep2Binding bind(@NonNull View rootView) {
    // The first child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cl_diet_shengtong;
      ConstraintLayout clDietShengtong = ViewBindings.findChildViewById(rootView, id);
      if (clDietShengtong == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      MainShadowLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.iv_diet_weight_st;
      ImageView ivDietWeightSt = ViewBindings.findChildViewById(rootView, id);
      if (ivDietWeightSt == null) {
        break missingId;
      }

      id = R.id.iv_vip_icon;
      ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIcon == null) {
        break missingId;
      }

      id = R.id.rl_next;
      RoundLinearLayout rlNext = ViewBindings.findChildViewById(rootView, id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.rl_title;
      View rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }
      // Created before textView51 and the later ids are checked; if any of those is missing, this
      // nested binding is discarded.
      DietTitleBinding binding_rlTitle = DietTitleBinding.bind(rlTitle);

      id = R.id.textView51;
      TextView textView51 = ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.textView53;
      // The id textView53 is read as a RoundLinearLayout. If the view with this id has another
      // type, the assignment throws ClassCastException instead of reaching the missing-view
      // message.
      RoundLinearLayout textView53 = ViewBindings.findChildViewById(rootView, id);
      if (textView53 == null) {
        break missingId;
      }

      id = R.id.textView54;
      LinearLayout textView54 = ViewBindings.findChildViewById(rootView, id);
      if (textView54 == null) {
        break missingId;
      }

      id = R.id.textView55;
      LinearLayout textView55 = ViewBindings.findChildViewById(rootView, id);
      if (textView55 == null) {
        break missingId;
      }

      id = R.id.textView56;
      LinearLayout textView56 = ViewBindings.findChildViewById(rootView, id);
      if (textView56 == null) {
        break missingId;
      }

      id = R.id.textView57;
      TextView textView57 = ViewBindings.findChildViewById(rootView, id);
      if (textView57 == null) {
        break missingId;
      }

      id = R.id.textView58;
      TextView textView58 = ViewBindings.findChildViewById(rootView, id);
      if (textView58 == null) {
        break missingId;
      }

      id = R.id.textView59;
      TextView textView59 = ViewBindings.findChildViewById(rootView, id);
      if (textView59 == null) {
        break missingId;
      }

      id = R.id.textView60;
      TextView textView60 = ViewBindings.findChildViewById(rootView, id);
      if (textView60 == null) {
        break missingId;
      }

      id = R.id.textView61;
      TextView textView61 = ViewBindings.findChildViewById(rootView, id);
      if (textView61 == null) {
        break missingId;
      }

      id = R.id.textView63;
      TextView textView63 = ViewBindings.findChildViewById(rootView, id);
      if (textView63 == null) {
        break missingId;
      }

      id = R.id.textView66;
      TextView textView66 = ViewBindings.findChildViewById(rootView, id);
      if (textView66 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_diet_next;
      AppCompatTextView tvDietNext = ViewBindings.findChildViewById(rootView, id);
      if (tvDietNext == null) {
        break missingId;
      }

      id = R.id.tv_st_weight_num;
      TextView tvStWeightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStWeightNum == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. The argument positions map textView51
      // through textView66 onto titleText through step7Text, as listed on the fields.
      return new ActivityDietSetPlanStep2Binding((LinearLayout) rootView, clDietShengtong, flBottom,
          imageView15, ivDietWeightSt, ivVipIcon, rlNext, binding_rlTitle, textView51, textView53,
          textView54, textView55, textView56, textView57, textView58, textView59, textView60,
          textView61, textView63, textView66, tvDesc, tvDietNext, tvStWeightNum);
    }
    // Runs only after a break; id then holds the first id in lookup order whose view was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
