/*
 * Binds the activity_select_skin_theme layout, whose root is a ConstraintLayout, to typed fields
 * for sixteen child views: two check boxes, paired background and theme images, a RecyclerView, a
 * TabLayout inside a RoundFrameLayout, and further layout, text and image views. inflate builds
 * the layout and passes its root to bind; bind can also take a root inflated elsewhere. bind looks
 * up every child id in a fixed order and constructs the binding only when all sixteen exist; the
 * first absent one ends the lookup with an exception.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;
import com.calmedor.weightrecord.ui.view.RoundImageView;

public final class ActivitySelectSkinThemeBinding implements ViewBinding {
  /**
   * The root given to bind, cast there to ConstraintLayout; it is a different object from
   * titleLayout, which is found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox homeCheckBox;

  @NonNull
  public final CheckBox personalCheckBox;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final FrameLayout sureLayout;

  @NonNull
  public final AppCompatImageView leftIcon;

  /**
   * Bound from R.id.iv_home_bg; the layout must declare a RoundImageView there, or the typed
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView homeBgImage;

  @NonNull
  public final ImageView homeThemeImage;

  /**
   * Same rule as homeBgImage, for R.id.iv_personal_bg.
   */
  @NonNull
  public final RoundImageView personalBgImage;

  @NonNull
  public final ImageView personalThemeImage;

  @NonNull
  public final LinearLayout bgLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from R.id.rf_tab and typed RoundFrameLayout, so the layout must use that class there.
   */
  @NonNull
  public final RoundFrameLayout tabContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView sureText;

  /**
   * Bound from R.id.view_bg and typed ImageView, while dividerView from R.id.view_divider accepts
   * any View.
   */
  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final View dividerView;

  /**
   * Private; bind is the only caller and passes each view only after checking it for null, so no
   * field is null.
   */
  private ActivitySelectSkinThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox homeCheckBox, @NonNull CheckBox personalCheckBox,
      @NonNull ConstraintLayout titleLayout, @NonNull FrameLayout sureLayout,
      @NonNull AppCompatImageView leftIcon, @NonNull RoundImageView homeBgImage,
      @NonNull ImageView homeThemeImage, @NonNull RoundImageView personalBgImage,
      @NonNull ImageView personalThemeImage, @NonNull LinearLayout bgLayout,
      @NonNull RecyclerView recyclerView, @NonNull RoundFrameLayout tabContainer,
      @NonNull TabLayout tabLayout, @NonNull TextView sureText, @NonNull ImageView bgImage,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.homeCheckBox = homeCheckBox;
    this.personalCheckBox = personalCheckBox;
    this.titleLayout = titleLayout;
    this.sureLayout = sureLayout;
    this.leftIcon = leftIcon;
    this.homeBgImage = homeBgImage;
    this.homeThemeImage = homeThemeImage;
    this.personalBgImage = personalBgImage;
    this.personalThemeImage = personalThemeImage;
    this.bgLayout = bgLayout;
    this.recyclerView = recyclerView;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.sureText = sureText;
    this.bgImage = bgImage;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSkinThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root stays unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSkinThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested, since inflate would otherwise return parent
    // instead of the new root; parent, if given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_select_skin_theme, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSkinThemeBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return, with id holding the
    // identifier that was just tried.
    missingId: {
      id = R.id.cb_home;
      // findChildViewById searches the root's descendants, not the root itself, returning null
      // when no view has the id; a view of the wrong type makes the assignment throw
      // ClassCastException.
      CheckBox homeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (homeCheckBox == null) {
        break missingId;
      }

      id = R.id.cb_personal;
      CheckBox personalCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (personalCheckBox == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.fl_sure;
      FrameLayout sureLayout = ViewBindings.findChildViewById(rootView, id);
      if (sureLayout == null) {
        break missingId;
      }

      id = R.id.id_left_iv;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.iv_home_bg;
      RoundImageView homeBgImage = ViewBindings.findChildViewById(rootView, id);
      if (homeBgImage == null) {
        break missingId;
      }

      id = R.id.iv_home_theme;
      ImageView homeThemeImage = ViewBindings.findChildViewById(rootView, id);
      if (homeThemeImage == null) {
        break missingId;
      }

      id = R.id.iv_personal_bg;
      RoundImageView personalBgImage = ViewBindings.findChildViewById(rootView, id);
      if (personalBgImage == null) {
        break missingId;
      }

      id = R.id.iv_personal_theme;
      ImageView personalThemeImage = ViewBindings.findChildViewById(rootView, id);
      if (personalThemeImage == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rf_tab;
      RoundFrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast throws ClassCastException when
      // the root is not a ConstraintLayout.
      return new ActivitySelectSkinThemeBinding((ConstraintLayout) rootView, homeCheckBox,
          personalCheckBox, titleLayout, sureLayout, leftIcon, homeBgImage, homeThemeImage,
          personalBgImage, personalThemeImage, bgLayout, recyclerView, tabContainer, tabLayout,
          sureText, bgImage, dividerView);
    }
    // Example: if the first fifteen lookups succeed and view_divider is absent, id still equals
    // R.id.view_divider, so the message ends with package:id/view_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
