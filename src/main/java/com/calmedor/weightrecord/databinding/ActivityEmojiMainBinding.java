/*
 * Connects the activity_emoji_main layout to typed references, so screen code reaches each of its
 * views through a field instead of repeated lookups. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind finds 38 child views by ID under that root and passes
 * them, with the root, to the private constructor. Every reference is final and set once, so an
 * instance holds no state that can change later. Binding either yields all views non-null or
 * throws, so callers never receive a partly filled binding.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundConstraintLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.widget.AppActionItemView;
import com.calmedor.weightrecord.ui.widget.AppButtonView;
import com.calmedor.weightrecord.ui.widget.AppButtonVipView;
import com.calmedor.weightrecord.ui.widget.AppSwitchButton;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

/**
 * 表情首页
 */
public final class ActivityEmojiMainBinding implements ViewBinding {
  /**
   * Kept separately from the public fields and exposed only through getRoot; bind casts the
   * incoming root view to this type.
   */
  @NonNull
  private final RoundConstraintLayout root;

  @NonNull
  public final Banner bannerView;

  @NonNull
  public final AppButtonView bottomView;

  @NonNull
  public final AppButtonVipView bottomVip;

  @NonNull
  public final AppSwitchButton cbEmojiClosed;

  @NonNull
  public final CardView cvEmojiAdopt;

  @NonNull
  public final CardView cvEmojiAppwidget;

  @NonNull
  public final RoundLinearLayout cvEmojiDesc;

  @NonNull
  public final CardView cvEmojiInfo;

  @NonNull
  public final CardView cvEmojiSetting;

  @NonNull
  public final FrameLayout flEmoji;

  @NonNull
  public final FrameLayout flEmojiAppwidget;

  @NonNull
  public final FrameLayout flIndicator;

  @NonNull
  public final ImageView ivEmojiAdopt;

  @NonNull
  public final ImageView ivEmojiDaily01;

  @NonNull
  public final ImageView ivEmojiDaily02;

  @NonNull
  public final ImageView ivEmojiDaily03;

  @NonNull
  public final ImageView ivEmojiDaily04;

  @NonNull
  public final ImageView ivEmojiMainBottom1;

  @NonNull
  public final ImageView ivEmojiMainBottom2;

  @NonNull
  public final ImageView ivEmojiMore;

  @NonNull
  public final ImageView ivEmojiName;

  @NonNull
  public final AppActionItemView llEmojiAppwidget;

  @NonNull
  public final LinearLayout llEmojiClosed;

  @NonNull
  public final AppActionItemView llEmojiDynamic;

  @NonNull
  public final AppActionItemView llEmojiFeature;

  @NonNull
  public final AppActionItemView llEmojiMbti;

  @NonNull
  public final LinearLayout llEmojiPreview;

  @NonNull
  public final AppActionItemView llEmojiRole;

  @NonNull
  public final RectangleIndicator riIndicator;

  @NonNull
  public final RoundLinearLayout rllEmojiAppwidget;

  @NonNull
  public final RoundLinearLayout rllWidgetAdd;

  @NonNull
  public final RecyclerView rvEmoji;

  @NonNull
  public final MainShadowLayout slBottom;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final FontWeightTextView tvEmojiIntro;

  @NonNull
  public final FontWeightTextView tvEmojiTips;

  @NonNull
  public final FontWeightTextView tvWidgetAdd;

  @NonNull
  public final View viewEmojiLine;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after every
   * lookup has succeeded. Several parameters share a type, such as the ImageView and
   * AppActionItemView groups. Swapping two positional arguments in the call at the end of bind
   * would still compile but would bind the wrong view to a field, so the argument order there must
   * follow this parameter list exactly.
   */
  private ActivityEmojiMainBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull Banner bannerView, @NonNull AppButtonView bottomView,
      @NonNull AppButtonVipView bottomVip, @NonNull AppSwitchButton cbEmojiClosed,
      @NonNull CardView cvEmojiAdopt, @NonNull CardView cvEmojiAppwidget,
      @NonNull RoundLinearLayout cvEmojiDesc, @NonNull CardView cvEmojiInfo,
      @NonNull CardView cvEmojiSetting, @NonNull FrameLayout flEmoji,
      @NonNull FrameLayout flEmojiAppwidget, @NonNull FrameLayout flIndicator,
      @NonNull ImageView ivEmojiAdopt, @NonNull ImageView ivEmojiDaily01,
      @NonNull ImageView ivEmojiDaily02, @NonNull ImageView ivEmojiDaily03,
      @NonNull ImageView ivEmojiDaily04, @NonNull ImageView ivEmojiMainBottom1,
      @NonNull ImageView ivEmojiMainBottom2, @NonNull ImageView ivEmojiMore,
      @NonNull ImageView ivEmojiName, @NonNull AppActionItemView llEmojiAppwidget,
      @NonNull LinearLayout llEmojiClosed, @NonNull AppActionItemView llEmojiDynamic,
      @NonNull AppActionItemView llEmojiFeature, @NonNull AppActionItemView llEmojiMbti,
      @NonNull LinearLayout llEmojiPreview, @NonNull AppActionItemView llEmojiRole,
      @NonNull RectangleIndicator riIndicator, @NonNull RoundLinearLayout rllEmojiAppwidget,
      @NonNull RoundLinearLayout rllWidgetAdd, @NonNull RecyclerView rvEmoji,
      @NonNull MainShadowLayout slBottom, @NonNull TitleView titleView,
      @NonNull FontWeightTextView tvEmojiIntro, @NonNull FontWeightTextView tvEmojiTips,
      @NonNull FontWeightTextView tvWidgetAdd, @NonNull View viewEmojiLine) {
    this.root = rootView;
    this.bannerView = bannerView;
    this.bottomView = bottomView;
    this.bottomVip = bottomVip;
    this.cbEmojiClosed = cbEmojiClosed;
    this.cvEmojiAdopt = cvEmojiAdopt;
    this.cvEmojiAppwidget = cvEmojiAppwidget;
    this.cvEmojiDesc = cvEmojiDesc;
    this.cvEmojiInfo = cvEmojiInfo;
    this.cvEmojiSetting = cvEmojiSetting;
    this.flEmoji = flEmoji;
    this.flEmojiAppwidget = flEmojiAppwidget;
    this.flIndicator = flIndicator;
    this.ivEmojiAdopt = ivEmojiAdopt;
    this.ivEmojiDaily01 = ivEmojiDaily01;
    this.ivEmojiDaily02 = ivEmojiDaily02;
    this.ivEmojiDaily03 = ivEmojiDaily03;
    this.ivEmojiDaily04 = ivEmojiDaily04;
    this.ivEmojiMainBottom1 = ivEmojiMainBottom1;
    this.ivEmojiMainBottom2 = ivEmojiMainBottom2;
    this.ivEmojiMore = ivEmojiMore;
    this.ivEmojiName = ivEmojiName;
    this.llEmojiAppwidget = llEmojiAppwidget;
    this.llEmojiClosed = llEmojiClosed;
    this.llEmojiDynamic = llEmojiDynamic;
    this.llEmojiFeature = llEmojiFeature;
    this.llEmojiMbti = llEmojiMbti;
    this.llEmojiPreview = llEmojiPreview;
    this.llEmojiRole = llEmojiRole;
    this.riIndicator = riIndicator;
    this.rllEmojiAppwidget = rllEmojiAppwidget;
    this.rllWidgetAdd = rllWidgetAdd;
    this.rvEmoji = rvEmoji;
    this.slBottom = slBottom;
    this.titleView = titleView;
    this.tvEmojiIntro = tvEmojiIntro;
    this.tvEmojiTips = tvEmojiTips;
    this.tvWidgetAdd = tvWidgetAdd;
    this.viewEmojiLine = viewEmojiLine;
  }

  /**
   * Narrows ViewBinding's View return type to RoundConstraintLayout, so callers can use the root's
   * own methods without a cast.
   */
  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return root;
  }

  /**
   * Delegates with no parent and no attaching. LayoutInflater then has no parent to build layout
   * params for the root, so the layout_* attributes on the root element are not applied until the
   * caller adds the view somewhere.
   */
  @NonNull
  public static ActivityEmojiMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params for the root; attachToParent only decides
   * whether the root is also added to it.
   */
  @NonNull
  public static ActivityEmojiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment always off, even when the caller asked for it. With attachment on,
    // LayoutInflater returns the parent instead of the layout's root, and bind would then search
    // from the wrong view and cast the parent to RoundConstraintLayout.
    View root = inflater.inflate(R.layout.activity_emoji_main, parent, false);
    // Attaching here by hand keeps the root as the value passed to bind. A parent is required when
    // attachToParent is true; with a null parent this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attaching, so if a required view is missing the exception is thrown while the
    // root is already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any view, not only one just inflated, and searches its descendants for each ID. The
   * root must be a RoundConstraintLayout, but that cast happens only after all lookups succeed. A
   * root of another type whose IDs are all present therefore fails with ClassCastException, not
   * the missing-view message.
   */
  @NonNull
  public static ActivityEmojiMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A labelled block is used instead of nested ifs. Any break jumps past the return to the code
    // after the block, with id still holding the ID that failed. Reaching the end of the block
    // means every lookup succeeded and the method returns, so the lines after the block run only
    // on failure.
    missingId: {
      // The lookup order decides which ID is reported when several are missing, because the first
      // failure breaks out and later lookups never run. For example, if banner_view is found but
      // bottom_view and bottom_vip are both absent, id is R.id.bottom_view at the break and only
      // that name appears in the message.
      id = R.id.banner_view;
      // findChildViewById returns a generic type that is assigned to the declared class here. A
      // view with this ID but of an incompatible class fails with ClassCastException at this point
      // instead of being reported as missing.
      Banner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      AppButtonView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.bottom_vip;
      AppButtonVipView bottomVip = ViewBindings.findChildViewById(rootView, id);
      if (bottomVip == null) {
        break missingId;
      }

      id = R.id.cb_emoji_closed;
      AppSwitchButton cbEmojiClosed = ViewBindings.findChildViewById(rootView, id);
      if (cbEmojiClosed == null) {
        break missingId;
      }

      id = R.id.cv_emoji_adopt;
      CardView cvEmojiAdopt = ViewBindings.findChildViewById(rootView, id);
      if (cvEmojiAdopt == null) {
        break missingId;
      }

      id = R.id.cv_emoji_appwidget;
      CardView cvEmojiAppwidget = ViewBindings.findChildViewById(rootView, id);
      if (cvEmojiAppwidget == null) {
        break missingId;
      }

      id = R.id.cv_emoji_desc;
      RoundLinearLayout cvEmojiDesc = ViewBindings.findChildViewById(rootView, id);
      if (cvEmojiDesc == null) {
        break missingId;
      }

      id = R.id.cv_emoji_info;
      CardView cvEmojiInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvEmojiInfo == null) {
        break missingId;
      }

      id = R.id.cv_emoji_setting;
      CardView cvEmojiSetting = ViewBindings.findChildViewById(rootView, id);
      if (cvEmojiSetting == null) {
        break missingId;
      }

      id = R.id.fl_emoji;
      FrameLayout flEmoji = ViewBindings.findChildViewById(rootView, id);
      if (flEmoji == null) {
        break missingId;
      }

      id = R.id.fl_emoji_appwidget;
      FrameLayout flEmojiAppwidget = ViewBindings.findChildViewById(rootView, id);
      if (flEmojiAppwidget == null) {
        break missingId;
      }

      id = R.id.fl_indicator;
      FrameLayout flIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flIndicator == null) {
        break missingId;
      }

      id = R.id.iv_emoji_adopt;
      ImageView ivEmojiAdopt = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiAdopt == null) {
        break missingId;
      }

      id = R.id.iv_emoji_daily_01;
      ImageView ivEmojiDaily01 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiDaily01 == null) {
        break missingId;
      }

      id = R.id.iv_emoji_daily_02;
      ImageView ivEmojiDaily02 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiDaily02 == null) {
        break missingId;
      }

      id = R.id.iv_emoji_daily_03;
      ImageView ivEmojiDaily03 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiDaily03 == null) {
        break missingId;
      }

      id = R.id.iv_emoji_daily_04;
      ImageView ivEmojiDaily04 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiDaily04 == null) {
        break missingId;
      }

      id = R.id.iv_emoji_main_bottom1;
      ImageView ivEmojiMainBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiMainBottom1 == null) {
        break missingId;
      }

      id = R.id.iv_emoji_main_bottom2;
      ImageView ivEmojiMainBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiMainBottom2 == null) {
        break missingId;
      }

      id = R.id.iv_emoji_more;
      ImageView ivEmojiMore = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiMore == null) {
        break missingId;
      }

      id = R.id.iv_emoji_name;
      ImageView ivEmojiName = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiName == null) {
        break missingId;
      }

      id = R.id.ll_emoji_appwidget;
      AppActionItemView llEmojiAppwidget = ViewBindings.findChildViewById(rootView, id);
      if (llEmojiAppwidget == null) {
        break missingId;
      }

      id = R.id.ll_emoji_closed;
      LinearLayout llEmojiClosed = ViewBindings.findChildViewById(rootView, id);
      if (llEmojiClosed == null) {
        break missingId;
      }

      id = R.id.ll_emoji_dynamic;
      AppActionItemView llEmojiDynamic = ViewBindings.findChildViewById(rootView, id);
      if (llEmojiDynamic == null) {
        break missingId;
      }

      id = R.id.ll_emoji_feature;
      AppActionItemView llEmojiFeature = ViewBindings.findChildViewById(rootView, id);
      if (llEmojiFeature == null) {
        break missingId;
      }

      id = R.id.ll_emoji_mbti;
      AppActionItemView llEmojiMbti = ViewBindings.findChildViewById(rootView, id);
      if (llEmojiMbti == null) {
        break missingId;
      }

      id = R.id.ll_emoji_preview;
      LinearLayout llEmojiPreview = ViewBindings.findChildViewById(rootView, id);
      if (llEmojiPreview == null) {
        break missingId;
      }

      id = R.id.ll_emoji_role;
      AppActionItemView llEmojiRole = ViewBindings.findChildViewById(rootView, id);
      if (llEmojiRole == null) {
        break missingId;
      }

      id = R.id.ri_indicator;
      RectangleIndicator riIndicator = ViewBindings.findChildViewById(rootView, id);
      if (riIndicator == null) {
        break missingId;
      }

      id = R.id.rll_emoji_appwidget;
      RoundLinearLayout rllEmojiAppwidget = ViewBindings.findChildViewById(rootView, id);
      if (rllEmojiAppwidget == null) {
        break missingId;
      }

      id = R.id.rll_widget_add;
      RoundLinearLayout rllWidgetAdd = ViewBindings.findChildViewById(rootView, id);
      if (rllWidgetAdd == null) {
        break missingId;
      }

      id = R.id.rv_emoji;
      RecyclerView rvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rvEmoji == null) {
        break missingId;
      }

      // The same check-and-break pattern applies to every lookup. Adding a new required view means
      // adding a block like this, a field, a constructor parameter and an argument, all in
      // matching positions.
      id = R.id.sl_bottom;
      MainShadowLayout slBottom = ViewBindings.findChildViewById(rootView, id);
      if (slBottom == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_emoji_intro;
      FontWeightTextView tvEmojiIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiIntro == null) {
        break missingId;
      }

      id = R.id.tv_emoji_tips;
      FontWeightTextView tvEmojiTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiTips == null) {
        break missingId;
      }

      id = R.id.tv_widget_add;
      FontWeightTextView tvWidgetAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetAdd == null) {
        break missingId;
      }

      // Declared as plain View, so any view class carrying this ID passes, and callers get only
      // View methods on viewEmojiLine.
      id = R.id.view_emoji_line;
      View viewEmojiLine = ViewBindings.findChildViewById(rootView, id);
      if (viewEmojiLine == null) {
        break missingId;
      }

      // Only reached after all 38 lookups returned non-null. The arguments must appear in the
      // constructor's parameter order, and the cast of rootView is the only type check on the
      // root.
      return new ActivityEmojiMainBinding((RoundConstraintLayout) rootView, bannerView, bottomView,
          bottomVip, cbEmojiClosed, cvEmojiAdopt, cvEmojiAppwidget, cvEmojiDesc, cvEmojiInfo,
          cvEmojiSetting, flEmoji, flEmojiAppwidget, flIndicator, ivEmojiAdopt, ivEmojiDaily01,
          ivEmojiDaily02, ivEmojiDaily03, ivEmojiDaily04, ivEmojiMainBottom1, ivEmojiMainBottom2,
          ivEmojiMore, ivEmojiName, llEmojiAppwidget, llEmojiClosed, llEmojiDynamic, llEmojiFeature,
          llEmojiMbti, llEmojiPreview, llEmojiRole, riIndicator, rllEmojiAppwidget, rllWidgetAdd,
          rvEmoji, slBottom, titleView, tvEmojiIntro, tvEmojiTips, tvWidgetAdd, viewEmojiLine);
    }
    // Turns the numeric ID left in id by the failing lookup into its resource name of the form
    // package:id/entry, so the message names the view rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown in place of returning a binding. With bottom_view missing, the message would read
    // "Missing required view with ID: " followed by a name ending in id/bottom_view. The exception
    // is unchecked and not caught here, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
