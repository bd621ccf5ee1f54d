/*
 * Holds typed references to the views of the activity_danmu_set layout, so callers reach them
 * without looking views up by id. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout, and the overloads without a component fill in
 * the default one from DataBindingUtil. The bind overloads wrap a view that was already inflated
 * from the same layout. The concrete subclass finds each view and passes it to the protected
 * constructor, which stores it once in a final field. The class declares no bindable variables.
 */
package com.calmedor.weightrecord.binding;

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
   * Subclasses call this after locating each view. The three leading arguments go straight to
   * ViewDataBinding, and each view argument is stored as given in its matching final field. Three
   * of the arguments are RadioButtons, so their order must match buttonTabOne, buttonTabThree,
   * buttonTabTwo or the fields get mixed up.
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
  public static ActivityDanmuSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. With attachToRoot true the inflated root is
    // added to root, as with LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDanmuSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDanmuSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityDanmuSetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_danmu_set, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDanmuSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated detached and its root layout
    // parameters are not resolved against any parent.
    return (ActivityDanmuSetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_danmu_set, null, false, component);
  }

  public static ActivityDanmuSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDanmuSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_danmu_set layout, since
    // ViewDataBinding.bind picks the binding for that layout id.
    return (ActivityDanmuSetBinding)ViewDataBinding.bind(component, view, R.layout.activity_danmu_set);
  }
}
