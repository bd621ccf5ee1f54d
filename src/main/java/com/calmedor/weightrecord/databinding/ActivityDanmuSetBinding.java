/*
 * Gives typed, final access to the views of activity_danmu_set and provides static factories that
 * inflate that layout or wrap an existing view. Those views include three radio buttons in a radio
 * group, a switch, a tab strip and a view pager. The factories pass R.layout.activity_danmu_set to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The concrete subclass they return fills
 * the fields through the protected constructor. Nothing here links the tab layout to the pager or
 * reads the radio group; callers do that through these references.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.calmedor.weightrecord.R;

public abstract class ActivityDanmuSetBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton buttonTabOne;

  @NonNull
  public final RadioButton buttonTabThree;

  @NonNull
  public final RadioButton buttonTabTwo;

  @NonNull
  public final RadioGroup danmuSpeedRg;

  @NonNull
  public final ImageView idLeftIv;

  @NonNull
  public final AppCompatTextView idTitleTv;

  @NonNull
  public final LinearLayout llBussinessCard;

  @NonNull
  public final RelativeLayout relativeLayoutTitle;

  @NonNull
  public final SwitchButton sbUseListener;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The radio buttons come in the order One, Three, Two, not the order their names suggest. A
   * subclass must follow this order, because all three share the RadioButton type and a swap would
   * compile but wire the wrong buttons.
   */
  protected ActivityDanmuSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton buttonTabOne, RadioButton buttonTabThree, RadioButton buttonTabTwo,
      RadioGroup danmuSpeedRg, ImageView idLeftIv, AppCompatTextView idTitleTv,
      LinearLayout llBussinessCard, RelativeLayout relativeLayoutTitle, SwitchButton sbUseListener,
      TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonTabOne = buttonTabOne;
    this.buttonTabThree = buttonTabThree;
    this.buttonTabTwo = buttonTabTwo;
    this.danmuSpeedRg = danmuSpeedRg;
    this.idLeftIv = idLeftIv;
    this.idTitleTv = idTitleTv;
    this.llBussinessCard = llBussinessCard;
    this.relativeLayoutTitle = relativeLayoutTitle;
    this.sbUseListener = sbUseListener;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityDanmuSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDanmuSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is not null, the inflated tree is added to root as a
    // child.
    return ViewDataBinding.<ActivityDanmuSetBinding>inflateInternal(inflater, R.layout.activity_danmu_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDanmuSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDanmuSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller places the returned root itself.
    return ViewDataBinding.<ActivityDanmuSetBinding>inflateInternal(inflater, R.layout.activity_danmu_set, null, false, component);
  }

  public static ActivityDanmuSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDanmuSetBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view whose layout is activity_danmu_set, since the cast expects this
    // type.
    return (ActivityDanmuSetBinding)bind(component, view, R.layout.activity_danmu_set);
  }
}
