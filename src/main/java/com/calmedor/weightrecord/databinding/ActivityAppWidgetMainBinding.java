/*
 * Binds the views of activity_app_widget_main to final fields of a single object, among them six
 * AppWidgetCardAddView cards, three Banner views and three RectangleIndicator views. inflate
 * inflates the layout and hands its root to bind. bind looks up each ID in a fixed order, then
 * either constructs the binding or throws an exception naming the first missing ID. The root must
 * be a LinearLayout, because bind casts it after the lookups.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.appwidget.view.AppWidgetCardAddView;
import com.calmedor.weightrecord.ui.widget.font.FontWeightTextView;
import com.calmedor.weightrecord.ui.widget.title.TitleView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class ActivityAppWidgetMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the next five card fields hold the views under R.id.app_widget_daily,
   * app_widget_fast, app_widget_fasting, app_widget_sign, app_widget_target and app_widget_week,
   * in that order; the field names drop the app_widget_ prefix.
   */
  @NonNull
  public final AppWidgetCardAddView dailyCard;

  @NonNull
  public final AppWidgetCardAddView fastCard;

  @NonNull
  public final AppWidgetCardAddView fastingCard;

  @NonNull
  public final AppWidgetCardAddView signCard;

  @NonNull
  public final AppWidgetCardAddView targetCard;

  @NonNull
  public final AppWidgetCardAddView weekCard;

  @NonNull
  public final Banner bannerFasting;

  @NonNull
  public final Banner bannerTarget;

  @NonNull
  public final Banner bannerWeek;

  @NonNull
  public final ImageView ivDailyEmoji01;

  @NonNull
  public final ImageView ivDailyEmoji02;

  /**
   * The three indicator fields hold the views under R.id.ri_indicator_fasting, ri_indicator_target
   * and ri_indicator_week; this binding only stores them and connects no indicator to a banner.
   */
  @NonNull
  public final RectangleIndicator fastingIndicator;

  @NonNull
  public final RectangleIndicator targetIndicator;

  @NonNull
  public final RectangleIndicator weekIndicator;

  @NonNull
  public final TitleView titleView;

  /**
   * Holds the FontWeightTextView found under R.id.tv_widget_guide.
   */
  @NonNull
  public final FontWeightTextView guideText;

  /**
   * Private, so instances come only from bind. Each parameter is stored into one field, and the
   * card, indicator and guide parameters are named after their IDs rather than their fields.
   */
  private ActivityAppWidgetMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppWidgetCardAddView appWidgetDaily, @NonNull AppWidgetCardAddView appWidgetFast,
      @NonNull AppWidgetCardAddView appWidgetFasting, @NonNull AppWidgetCardAddView appWidgetSign,
      @NonNull AppWidgetCardAddView appWidgetTarget, @NonNull AppWidgetCardAddView appWidgetWeek,
      @NonNull Banner bannerFasting, @NonNull Banner bannerTarget, @NonNull Banner bannerWeek,
      @NonNull ImageView ivDailyEmoji01, @NonNull ImageView ivDailyEmoji02,
      @NonNull RectangleIndicator riIndicatorFasting,
      @NonNull RectangleIndicator riIndicatorTarget,
      @NonNull RectangleIndicator riIndicatorWeek, @NonNull TitleView titleView,
      @NonNull FontWeightTextView tvWidgetGuide) {
    this.rootView = rootView;
    this.dailyCard = appWidgetDaily;
    this.fastCard = appWidgetFast;
    this.fastingCard = appWidgetFasting;
    this.signCard = appWidgetSign;
    this.targetCard = appWidgetTarget;
    this.weekCard = appWidgetWeek;
    this.bannerFasting = bannerFasting;
    this.bannerTarget = bannerTarget;
    this.bannerWeek = bannerWeek;
    this.ivDailyEmoji01 = ivDailyEmoji01;
    this.ivDailyEmoji02 = ivDailyEmoji02;
    this.fastingIndicator = riIndicatorFasting;
    this.targetIndicator = riIndicatorTarget;
    this.weekIndicator = riIndicatorWeek;
    this.titleView = titleView;
    this.guideText = tvWidgetGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppWidgetMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent is touched and the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because it receives addView.
   */
  @NonNull
  public static ActivityAppWidgetMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view as the layout root; with true, the inflater would return
    // parent, and the cast in bind would apply to parent instead.
    View root = inflater.inflate(R.layout.activity_app_widget_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent ID, or ClassCastException if every view
   * exists but rootView is not a LinearLayout.
   */
  @NonNull
  public static ActivityAppWidgetMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is then reported.
    int id;
    missingId: {
      // id is set before each lookup, so it still holds the failing ID after a break. For example,
      // if banner_week were absent, no lookup after it would run and the message would end in
      // id/banner_week.
      id = R.id.app_widget_daily;
      AppWidgetCardAddView appWidgetDaily = ViewBindings.findChildViewById(rootView, id);
      if (appWidgetDaily == null) {
        break missingId;
      }

      id = R.id.app_widget_fast;
      AppWidgetCardAddView appWidgetFast = ViewBindings.findChildViewById(rootView, id);
      if (appWidgetFast == null) {
        break missingId;
      }

      id = R.id.app_widget_fasting;
      AppWidgetCardAddView appWidgetFasting = ViewBindings.findChildViewById(rootView, id);
      if (appWidgetFasting == null) {
        break missingId;
      }

      id = R.id.app_widget_sign;
      AppWidgetCardAddView appWidgetSign = ViewBindings.findChildViewById(rootView, id);
      if (appWidgetSign == null) {
        break missingId;
      }

      id = R.id.app_widget_target;
      AppWidgetCardAddView appWidgetTarget = ViewBindings.findChildViewById(rootView, id);
      if (appWidgetTarget == null) {
        break missingId;
      }

      id = R.id.app_widget_week;
      AppWidgetCardAddView appWidgetWeek = ViewBindings.findChildViewById(rootView, id);
      if (appWidgetWeek == null) {
        break missingId;
      }

      id = R.id.banner_fasting;
      Banner bannerFasting = ViewBindings.findChildViewById(rootView, id);
      if (bannerFasting == null) {
        break missingId;
      }

      id = R.id.banner_target;
      Banner bannerTarget = ViewBindings.findChildViewById(rootView, id);
      if (bannerTarget == null) {
        break missingId;
      }

      id = R.id.banner_week;
      Banner bannerWeek = ViewBindings.findChildViewById(rootView, id);
      if (bannerWeek == null) {
        break missingId;
      }

      id = R.id.iv_daily_emoji_01;
      ImageView ivDailyEmoji01 = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyEmoji01 == null) {
        break missingId;
      }

      id = R.id.iv_daily_emoji_02;
      ImageView ivDailyEmoji02 = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyEmoji02 == null) {
        break missingId;
      }

      id = R.id.ri_indicator_fasting;
      RectangleIndicator riIndicatorFasting = ViewBindings.findChildViewById(rootView, id);
      if (riIndicatorFasting == null) {
        break missingId;
      }

      id = R.id.ri_indicator_target;
      RectangleIndicator riIndicatorTarget = ViewBindings.findChildViewById(rootView, id);
      if (riIndicatorTarget == null) {
        break missingId;
      }

      id = R.id.ri_indicator_week;
      RectangleIndicator riIndicatorWeek = ViewBindings.findChildViewById(rootView, id);
      if (riIndicatorWeek == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_widget_guide;
      FontWeightTextView tvWidgetGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetGuide == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, so no field of the result is null.
      return new ActivityAppWidgetMainBinding((LinearLayout) rootView, appWidgetDaily, appWidgetFast,
          appWidgetFasting, appWidgetSign, appWidgetTarget, appWidgetWeek, bannerFasting,
          bannerTarget, bannerWeek, ivDailyEmoji01, ivDailyEmoji02, riIndicatorFasting,
          riIndicatorTarget, riIndicatorWeek, titleView, tvWidgetGuide);
    }
    // getResourceName turns the numeric ID into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
