/*
 * Gives typed access to the views of the item_user_estimate_question layout, whose root is a
 * RelativeLayout. Callers either inflate the layout through one of the two inflate overloads or
 * pass an already inflated root to bind, and both paths end in bind. bind looks up twenty-six
 * required children by id and builds the instance through the private constructor. Because that
 * constructor is the only way to create an instance, and bind throws on any child it cannot find,
 * every public field of a returned instance refers to a found view. The binding keeps no other
 * state and does no work after it is built.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.WeightLossTrendView;

/**
 * The fields are final and assigned once in the constructor, so a binding stays tied to the views
 * of a single inflation. A layout inflated again needs a new binding.
 */
public final class ItemUserEstimateQuestionBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to RelativeLayout, so the layout's
   * top-level element must stay a RelativeLayout or bind throws a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aiHeadImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView changeImage;

  @NonNull
  public final ImageView vipNextImage;

  @NonNull
  public final ImageView weightGuidanceImage;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Bound from R.id.rl_next and assigned as a TextView, so the element that carries that id in the
   * layout must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView nextText;

  @NonNull
  public final RelativeLayout openVipLayout;

  @NonNull
  public final RoundLinearLayout pointAnimLayout;

  @NonNull
  public final RelativeLayout vipNextLayout;

  @NonNull
  public final SeekBar weightSeekBar;

  /**
   * shadowLayout and weightEstimateShadowLayout have the same MainShadowLayout type and come from
   * different ids, sl_view and sl_weight_estimate. Swapping those ids in the layout would swap the
   * two fields without any error.
   */
  @NonNull
  public final MainShadowLayout shadowLayout;

  @NonNull
  public final MainShadowLayout weightEstimateShadowLayout;

  /**
   * Bound from R.id.srl_view as a SmartRefreshLayout from the com.scwang library rather than an
   * androidx view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView openVipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView vipNextText;

  @NonNull
  public final TextView weightEstimateText;

  @NonNull
  public final TextView weightEstimateTitle;

  @NonNull
  public final TextView weightGuidanceText;

  @NonNull
  public final TextView weightInitText;

  @NonNull
  public final TextView weightInitUnitText;

  @NonNull
  public final TextView weightTargetText;

  @NonNull
  public final TextView weightTargetUnitText;

  @NonNull
  public final TextView weightWeekText;

  @NonNull
  public final WeightLossTrendView weightLossTrendView;

  /**
   * The constructor is private, so instances come only from bind, which passes each argument only
   * after confirming it is non-null. The constructor does no checks of its own and only stores the
   * references.
   */
  private ItemUserEstimateQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView aiHeadImage, @NonNull ImageView arrowImage, @NonNull ImageView changeImage,
      @NonNull ImageView vipNextImage, @NonNull ImageView weightGuidanceImage,
      @NonNull LinearLayout contentLayout, @NonNull TextView nextText,
      @NonNull RelativeLayout openVipLayout, @NonNull RoundLinearLayout pointAnimLayout,
      @NonNull RelativeLayout vipNextLayout, @NonNull SeekBar weightSeekBar,
      @NonNull MainShadowLayout shadowLayout, @NonNull MainShadowLayout weightEstimateShadowLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView openVipText,
      @NonNull TextView titleText, @NonNull TextView vipNextText,
      @NonNull TextView weightEstimateText, @NonNull TextView weightEstimateTitle,
      @NonNull TextView weightGuidanceText, @NonNull TextView weightInitText,
      @NonNull TextView weightInitUnitText, @NonNull TextView weightTargetText,
      @NonNull TextView weightTargetUnitText, @NonNull TextView weightWeekText,
      @NonNull WeightLossTrendView weightLossTrendView) {
    this.rootView = rootView;
    this.aiHeadImage = aiHeadImage;
    this.arrowImage = arrowImage;
    this.changeImage = changeImage;
    this.vipNextImage = vipNextImage;
    this.weightGuidanceImage = weightGuidanceImage;
    this.contentLayout = contentLayout;
    this.nextText = nextText;
    this.openVipLayout = openVipLayout;
    this.pointAnimLayout = pointAnimLayout;
    this.vipNextLayout = vipNextLayout;
    this.weightSeekBar = weightSeekBar;
    this.shadowLayout = shadowLayout;
    this.weightEstimateShadowLayout = weightEstimateShadowLayout;
    this.refreshLayout = refreshLayout;
    this.openVipText = openVipText;
    this.titleText = titleText;
    this.vipNextText = vipNextText;
    this.weightEstimateText = weightEstimateText;
    this.weightEstimateTitle = weightEstimateTitle;
    this.weightGuidanceText = weightGuidanceText;
    this.weightInitText = weightInitText;
    this.weightInitUnitText = weightInitUnitText;
    this.weightTargetText = weightTargetText;
    this.weightTargetUnitText = weightTargetUnitText;
    this.weightWeekText = weightWeekText;
    this.weightLossTrendView = weightLossTrendView;
  }

  /**
   * Returns the root with its narrowed RelativeLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no LayoutParams from its layout_
   * attributes until the caller adds it to a parent.
   */
  @NonNull
  public static ItemUserEstimateQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because it is
   * dereferenced to add the root.
   */
  @NonNull
  public static ItemUserEstimateQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // its layout_ attributes. Attaching is left to the next step, so inflate returns the inflated
    // root rather than parent, and bind always receives that root.
    View root = inflater.inflate(R.layout.item_user_estimate_question, parent, false);
    // Attaching happens before bind runs, so if a child is missing, bind throws after the root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root inflated from this layout, including one inflated elsewhere, but the root
   * itself must be a RelativeLayout because of the final cast.
   */
  @NonNull
  public static ItemUserEstimateQuestionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Any failed lookup leaves this labeled block with break. That skips the constructor call and
    // falls through to the error path, with id still holding the id that failed.
    missingId: {
      // id is set before each lookup, not in the error path, so after a break it names the view
      // that was not found. For example, if iv_ai_head is present but iv_arrow is not, id equals
      // R.id.iv_arrow when control reaches getResourceName.
      id = R.id.iv_ai_head;
      ImageView aiHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (aiHeadImage == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView changeImage = ViewBindings.findChildViewById(rootView, id);
      if (changeImage == null) {
        break missingId;
      }

      id = R.id.iv_vip_next;
      ImageView vipNextImage = ViewBindings.findChildViewById(rootView, id);
      if (vipNextImage == null) {
        break missingId;
      }

      id = R.id.iv_weight_guidance;
      ImageView weightGuidanceImage = ViewBindings.findChildViewById(rootView, id);
      if (weightGuidanceImage == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rl_next;
      TextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.rll_open_vip;
      RelativeLayout openVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (openVipLayout == null) {
        break missingId;
      }

      id = R.id.rll_point_anim;
      RoundLinearLayout pointAnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointAnimLayout == null) {
        break missingId;
      }

      id = R.id.rll_vip_next;
      RelativeLayout vipNextLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipNextLayout == null) {
        break missingId;
      }

      id = R.id.sb_weight;
      SeekBar weightSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (weightSeekBar == null) {
        break missingId;
      }

      id = R.id.sl_view;
      MainShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.sl_weight_estimate;
      MainShadowLayout weightEstimateShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightEstimateShadowLayout == null) {
        break missingId;
      }

      id = R.id.srl_view;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextView openVipText = ViewBindings.findChildViewById(rootView, id);
      if (openVipText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_vip_next;
      TextView vipNextText = ViewBindings.findChildViewById(rootView, id);
      if (vipNextText == null) {
        break missingId;
      }

      id = R.id.tv_weight_estimate_text;
      TextView weightEstimateText = ViewBindings.findChildViewById(rootView, id);
      if (weightEstimateText == null) {
        break missingId;
      }

      id = R.id.tv_weight_estimate_title;
      TextView weightEstimateTitle = ViewBindings.findChildViewById(rootView, id);
      if (weightEstimateTitle == null) {
        break missingId;
      }

      id = R.id.tv_weight_guidance;
      TextView weightGuidanceText = ViewBindings.findChildViewById(rootView, id);
      if (weightGuidanceText == null) {
        break missingId;
      }

      id = R.id.tv_weight_init;
      TextView weightInitText = ViewBindings.findChildViewById(rootView, id);
      if (weightInitText == null) {
        break missingId;
      }

      id = R.id.tv_weight_init_unit;
      TextView weightInitUnitText = ViewBindings.findChildViewById(rootView, id);
      if (weightInitUnitText == null) {
        break missingId;
      }

      id = R.id.tv_weight_tar;
      TextView weightTargetText = ViewBindings.findChildViewById(rootView, id);
      if (weightTargetText == null) {
        break missingId;
      }

      id = R.id.tv_weight_tar_unit;
      TextView weightTargetUnitText = ViewBindings.findChildViewById(rootView, id);
      if (weightTargetUnitText == null) {
        break missingId;
      }

      id = R.id.tv_weight_week;
      TextView weightWeekText = ViewBindings.findChildViewById(rootView, id);
      if (weightWeekText == null) {
        break missingId;
      }

      id = R.id.wlp_view;
      WeightLossTrendView weightLossTrendView = ViewBindings.findChildViewById(rootView, id);
      if (weightLossTrendView == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null. The root cast is the last
      // check here; if the top-level element changes type, it throws a ClassCastException rather
      // than the NullPointerException below.
      return new ItemUserEstimateQuestionBinding((RelativeLayout) rootView, aiHeadImage, arrowImage,
          changeImage, vipNextImage, weightGuidanceImage, contentLayout, nextText, openVipLayout,
          pointAnimLayout, vipNextLayout, weightSeekBar, shadowLayout, weightEstimateShadowLayout,
          refreshLayout, openVipText, titleText, vipNextText, weightEstimateText,
          weightEstimateTitle, weightGuidanceText, weightInitText, weightInitUnitText,
          weightTargetText, weightTargetUnitText, weightWeekText, weightLossTrendView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, such as one ending in
    // id/iv_arrow, so the message shows the layout id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure reaches callers as an unchecked NullPointerException from bind and from both
    // inflate overloads. It therefore shows up at bind time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
