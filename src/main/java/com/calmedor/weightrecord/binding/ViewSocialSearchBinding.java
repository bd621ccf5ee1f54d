/*
 * Exposes the views of the view_social_search layout together with a bindable
 * SocialSearchViewModel. The views are an EditText, an ImageButton, an ImageView, a background
 * RelativeLayout and a TextView. The static inflate and bind overloads resolve to ViewDataBinding
 * for that layout and return an instance of the concrete subclass. That subclass implements
 * setViewModel and updates the views from the model.
 */
package com.calmedor.weightrecord.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.viewmodel.SocialSearchViewModel;

public abstract class ViewSocialSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageButton ibDel;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout relativeLayoutBoxBg;

  @NonNull
  public final TextView tvHint;

  /**
   * Set only through the subclass's setViewModel, read back through getViewModel, and may be null.
   */
  @Bindable
  protected SocialSearchViewModel mViewModel;

  /**
   * Each view is stored once in a final field. The local field count tells ViewDataBinding how
   * many observable fields the subclass may register; the concrete class passes 3.
   */
  protected ViewSocialSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, ImageButton ibDel, ImageView ivSearch, RelativeLayout relativeLayoutBoxBg,
      TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.ibDel = ibDel;
    this.ivSearch = ivSearch;
    this.relativeLayoutBoxBg = relativeLayoutBoxBg;
    this.tvHint = tvHint;
  }

  /**
   * The implementation stores the model and requests a rebind rather than touching the views
   * directly.
   */
  public abstract void setViewModel(@Nullable SocialSearchViewModel viewModel);

  @Nullable
  public SocialSearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewSocialSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSocialSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSocialSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ViewSocialSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_social_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewSocialSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, leaving the caller to add the root view.
    return (ViewSocialSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_social_search, null, false, component);
  }

  public static ViewSocialSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSocialSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding for the view_social_search layout id, so view must be
    // that layout's root.
    return (ViewSocialSearchBinding)ViewDataBinding.bind(component, view, R.layout.view_social_search);
  }
}
