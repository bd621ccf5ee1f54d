/*
 * Binds the fragment_dialog_emoji_adopt_ab layout, keeping its ConstraintLayout top view and 32
 * required children in final fields. inflate creates the layout and hands it to bind, which can
 * also be called directly on a view that is already inflated. bind looks the children up in
 * alphabetical order of id name and throws at the first miss, so the private constructor only runs
 * with every view found. Most groups come in numbered sets 01 to 03, but the anim images stop at
 * 02.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.AppGradientButtonView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;

public final class FragmentDialogEmojiAdoptAbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from id anim_View, the only id here with an upper-case letter. Resource ids are matched
   * exactly, so the layout must spell it the same way.
   */
  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final AppGradientButtonView btnNext;

  /**
   * fl_emoji_show and ll_emoji_show are two distinct ids, both bound as FrameLayout and both
   * required, so the prefixes alone do not tell the two fields apart by type.
   */
  @NonNull
  public final FrameLayout flEmojiShow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivEmoji01;

  @NonNull
  public final ImageView ivEmoji02;

  @NonNull
  public final ImageView ivEmoji03;

  /**
   * Only two anim images are bound, 01 and 02, while the emoji, select, confirm, rll_emoji and
   * text sets each run from 01 to 03.
   */
  @NonNull
  public final ImageView ivEmojiAnim01;

  @NonNull
  public final ImageView ivEmojiAnim02;

  @NonNull
  public final ImageView ivEmojiBubble;

  @NonNull
  public final ImageView ivEmojiSelect01;

  @NonNull
  public final ImageView ivEmojiSelect02;

  @NonNull
  public final ImageView ivEmojiSelect03;

  @NonNull
  public final ImageView ivEmojiTop;

  /**
   * Typed FrameLayout despite the ll prefix. bind assigns the ll_emoji_select lookup to this type,
   * so a LinearLayout under that id fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout llEmojiSelect;

  @NonNull
  public final FrameLayout llEmojiShow;

  /**
   * The rllConfirm fields are RoundLinearLayout while the rllEmoji fields are MainShadowLayout. The
   * shared prefix says nothing about the type.
   */
  @NonNull
  public final RoundLinearLayout rllConfirm01;

  @NonNull
  public final RoundLinearLayout rllConfirm02;

  @NonNull
  public final RoundLinearLayout rllConfirm03;

  @NonNull
  public final MainShadowLayout rllEmoji01;

  @NonNull
  public final MainShadowLayout rllEmoji02;

  @NonNull
  public final MainShadowLayout rllEmoji03;

  /**
   * The tvEmoji set is plain TextView while the tvEmojiDesc set is FontWeightTextView, so only
   * TextView methods are reachable through these three without a cast.
   */
  @NonNull
  public final TextView tvEmoji01;

  @NonNull
  public final TextView tvEmoji02;

  @NonNull
  public final TextView tvEmoji03;

  @NonNull
  public final FontWeightTextView tvEmojiDesc01;

  @NonNull
  public final FontWeightTextView tvEmojiDesc02;

  @NonNull
  public final FontWeightTextView tvEmojiDesc03;

  /**
   * Plain TextView, unlike tvEmojiReset and tvEmojiSubtitle beside it, which are
   * FontWeightTextView.
   */
  @NonNull
  public final TextView tvEmojiName;

  @NonNull
  public final FontWeightTextView tvEmojiReset;

  @NonNull
  public final FontWeightTextView tvEmojiSubtitle;

  /**
   * Private and called only from bind once all 32 lookups have succeeded, which backs the NonNull
   * on every field. Many neighbouring parameters share a type, such as the twelve ImageViews, so
   * swapping two arguments here would still compile and bind the wrong view.
   */
  private FragmentDialogEmojiAdoptAbBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animView, @NonNull AppGradientButtonView btnNext,
      @NonNull FrameLayout flEmojiShow, @NonNull ImageView ivClose, @NonNull ImageView ivEmoji,
      @NonNull ImageView ivEmoji01, @NonNull ImageView ivEmoji02, @NonNull ImageView ivEmoji03,
      @NonNull ImageView ivEmojiAnim01, @NonNull ImageView ivEmojiAnim02,
      @NonNull ImageView ivEmojiBubble, @NonNull ImageView ivEmojiSelect01,
      @NonNull ImageView ivEmojiSelect02, @NonNull ImageView ivEmojiSelect03,
      @NonNull ImageView ivEmojiTop, @NonNull FrameLayout llEmojiSelect,
      @NonNull FrameLayout llEmojiShow, @NonNull RoundLinearLayout rllConfirm01,
      @NonNull RoundLinearLayout rllConfirm02, @NonNull RoundLinearLayout rllConfirm03,
      @NonNull MainShadowLayout rllEmoji01, @NonNull MainShadowLayout rllEmoji02,
      @NonNull MainShadowLayout rllEmoji03, @NonNull TextView tvEmoji01, @NonNull TextView tvEmoji02,
      @NonNull TextView tvEmoji03, @NonNull FontWeightTextView tvEmojiDesc01,
      @NonNull FontWeightTextView tvEmojiDesc02, @NonNull FontWeightTextView tvEmojiDesc03,
      @NonNull TextView tvEmojiName, @NonNull FontWeightTextView tvEmojiReset,
      @NonNull FontWeightTextView tvEmojiSubtitle) {
    this.rootView = rootView;
    this.animView = animView;
    this.btnNext = btnNext;
    this.flEmojiShow = flEmojiShow;
    this.ivClose = ivClose;
    this.ivEmoji = ivEmoji;
    this.ivEmoji01 = ivEmoji01;
    this.ivEmoji02 = ivEmoji02;
    this.ivEmoji03 = ivEmoji03;
    this.ivEmojiAnim01 = ivEmojiAnim01;
    this.ivEmojiAnim02 = ivEmojiAnim02;
    this.ivEmojiBubble = ivEmojiBubble;
    this.ivEmojiSelect01 = ivEmojiSelect01;
    this.ivEmojiSelect02 = ivEmojiSelect02;
    this.ivEmojiSelect03 = ivEmojiSelect03;
    this.ivEmojiTop = ivEmojiTop;
    this.llEmojiSelect = llEmojiSelect;
    this.llEmojiShow = llEmojiShow;
    this.rllConfirm01 = rllConfirm01;
    this.rllConfirm02 = rllConfirm02;
    this.rllConfirm03 = rllConfirm03;
    this.rllEmoji01 = rllEmoji01;
    this.rllEmoji02 = rllEmoji02;
    this.rllEmoji03 = rllEmoji03;
    this.tvEmoji01 = tvEmoji01;
    this.tvEmoji02 = tvEmoji02;
    this.tvEmoji03 = tvEmoji03;
    this.tvEmojiDesc01 = tvEmojiDesc01;
    this.tvEmojiDesc02 = tvEmojiDesc02;
    this.tvEmojiDesc03 = tvEmojiDesc03;
    this.tvEmojiName = tvEmojiName;
    this.tvEmojiReset = tvEmojiReset;
    this.tvEmojiSubtitle = tvEmojiSubtitle;
  }

  /**
   * Narrows the return type to ConstraintLayout, so callers get layout-specific methods without
   * casting. It is the same view that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogEmojiAdoptAbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater with attachToRoot false, so it only supplies layout params.
   * The view joins parent here when attachToParent is true, which requires a non-null parent or
   * addView throws. The one-argument form passes null and false and so never attaches.
   */
  @NonNull
  public static FragmentDialogEmojiAdoptAbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_emoji_adopt_ab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogEmojiAdoptAbBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run alphabetically and the block is left at the first null, so only one missing id
      // is ever reported. With both btn_next and iv_close absent, the message names btn_next, and
      // iv_close is reported only once btn_next is present.
      id = R.id.anim_View;
      // findChildViewById returns whatever type the variable declares. A view found under
      // anim_View that is not a LottieAnimationView therefore throws ClassCastException on this
      // assignment instead of breaking out with the id.
      LottieAnimationView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppGradientButtonView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.fl_emoji_show;
      FrameLayout flEmojiShow = ViewBindings.findChildViewById(rootView, id);
      if (flEmojiShow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.iv_emoji_01;
      ImageView ivEmoji01 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji01 == null) {
        break missingId;
      }

      id = R.id.iv_emoji_02;
      ImageView ivEmoji02 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji02 == null) {
        break missingId;
      }

      id = R.id.iv_emoji_03;
      ImageView ivEmoji03 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji03 == null) {
        break missingId;
      }

      id = R.id.iv_emoji_anim_01;
      ImageView ivEmojiAnim01 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiAnim01 == null) {
        break missingId;
      }

      id = R.id.iv_emoji_anim_02;
      ImageView ivEmojiAnim02 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiAnim02 == null) {
        break missingId;
      }

      id = R.id.iv_emoji_bubble;
      ImageView ivEmojiBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiBubble == null) {
        break missingId;
      }

      id = R.id.iv_emoji_select_01;
      ImageView ivEmojiSelect01 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiSelect01 == null) {
        break missingId;
      }

      id = R.id.iv_emoji_select_02;
      ImageView ivEmojiSelect02 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiSelect02 == null) {
        break missingId;
      }

      id = R.id.iv_emoji_select_03;
      ImageView ivEmojiSelect03 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiSelect03 == null) {
        break missingId;
      }

      id = R.id.iv_emoji_top;
      ImageView ivEmojiTop = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiTop == null) {
        break missingId;
      }

      id = R.id.ll_emoji_select;
      FrameLayout llEmojiSelect = ViewBindings.findChildViewById(rootView, id);
      if (llEmojiSelect == null) {
        break missingId;
      }

      id = R.id.ll_emoji_show;
      FrameLayout llEmojiShow = ViewBindings.findChildViewById(rootView, id);
      if (llEmojiShow == null) {
        break missingId;
      }

      id = R.id.rll_confirm_01;
      RoundLinearLayout rllConfirm01 = ViewBindings.findChildViewById(rootView, id);
      if (rllConfirm01 == null) {
        break missingId;
      }

      id = R.id.rll_confirm_02;
      RoundLinearLayout rllConfirm02 = ViewBindings.findChildViewById(rootView, id);
      if (rllConfirm02 == null) {
        break missingId;
      }

      id = R.id.rll_confirm_03;
      RoundLinearLayout rllConfirm03 = ViewBindings.findChildViewById(rootView, id);
      if (rllConfirm03 == null) {
        break missingId;
      }

      id = R.id.rll_emoji_01;
      MainShadowLayout rllEmoji01 = ViewBindings.findChildViewById(rootView, id);
      if (rllEmoji01 == null) {
        break missingId;
      }

      id = R.id.rll_emoji_02;
      MainShadowLayout rllEmoji02 = ViewBindings.findChildViewById(rootView, id);
      if (rllEmoji02 == null) {
        break missingId;
      }

      id = R.id.rll_emoji_03;
      MainShadowLayout rllEmoji03 = ViewBindings.findChildViewById(rootView, id);
      if (rllEmoji03 == null) {
        break missingId;
      }

      id = R.id.tv_emoji_01;
      TextView tvEmoji01 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji01 == null) {
        break missingId;
      }

      id = R.id.tv_emoji_02;
      TextView tvEmoji02 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji02 == null) {
        break missingId;
      }

      id = R.id.tv_emoji_03;
      TextView tvEmoji03 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji03 == null) {
        break missingId;
      }

      // A plain TextView under tv_emoji_desc_01 would be found but would fail the cast to
      // FontWeightTextView on this assignment, before the null check is reached.
      id = R.id.tv_emoji_desc_01;
      FontWeightTextView tvEmojiDesc01 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiDesc01 == null) {
        break missingId;
      }

      id = R.id.tv_emoji_desc_02;
      FontWeightTextView tvEmojiDesc02 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiDesc02 == null) {
        break missingId;
      }

      id = R.id.tv_emoji_desc_03;
      FontWeightTextView tvEmojiDesc03 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiDesc03 == null) {
        break missingId;
      }

      id = R.id.tv_emoji_name;
      TextView tvEmojiName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiName == null) {
        break missingId;
      }

      id = R.id.tv_emoji_reset;
      FontWeightTextView tvEmojiReset = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiReset == null) {
        break missingId;
      }

      id = R.id.tv_emoji_subtitle;
      FontWeightTextView tvEmojiSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiSubtitle == null) {
        break missingId;
      }

      // The top view is cast to ConstraintLayout only here, after all 32 children are found. A top
      // view of another class therefore surfaces as ClassCastException, and only when no child id
      // is missing.
      return new FragmentDialogEmojiAdoptAbBinding((ConstraintLayout) rootView, animView, btnNext,
          flEmojiShow, ivClose, ivEmoji, ivEmoji01, ivEmoji02, ivEmoji03, ivEmojiAnim01,
          ivEmojiAnim02, ivEmojiBubble, ivEmojiSelect01, ivEmojiSelect02, ivEmojiSelect03,
          ivEmojiTop, llEmojiSelect, llEmojiShow, rllConfirm01, rllConfirm02, rllConfirm03,
          rllEmoji01, rllEmoji02, rllEmoji03, tvEmoji01, tvEmoji02, tvEmoji03, tvEmojiDesc01,
          tvEmojiDesc02, tvEmojiDesc03, tvEmojiName, tvEmojiReset, tvEmojiSubtitle);
    }
    // id keeps the value of the lookup that returned null, and getResourceName expands it to
    // package:id/entry form. A missing tv_emoji_subtitle gives a NullPointerException whose
    // message ends in id/tv_emoji_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
