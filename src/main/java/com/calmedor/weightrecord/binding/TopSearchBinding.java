/*
 * Abstract binding for the view_top_search layout. It exposes the search text field, delete
 * button, search icon, background container and hint label, plus a bindable slot for a
 * TopSearchViewModel. Callers obtain it through the inflate or bind factories, which use the
 * default binding component unless one is passed to the deprecated overloads. The concrete
 * subclass implements setViewModel, which is where visibility and click handling get wired to the
 * model.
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
import com.calmedor.weightrecord.viewmodel.TopSearchViewModel;

public abstract class TopSearchBinding extends ViewDataBinding {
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
   * Assigned only by the subclass's setViewModel; null until a model is set.
   */
  @Bindable
  protected TopSearchViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass will watch through
   * registration slots.
   */
  protected TopSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Implementations store the model and request a rebind, so views update on the next binding pass
   * rather than at once.
   */
  public abstract void setViewModel(@Nullable TopSearchViewModel viewModel);

  @Nullable
  public TopSearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TopSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated view is added to root before being
    // returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_top_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TopSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout root's layout parameters are not resolved against any
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_top_search, null, false, component);
  }

  public static TopSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from view_top_search.
    return (TopSearchBinding)ViewDataBinding.bind(component, view, R.layout.view_top_search);
  }
}
