/*
 * Declares the binding type for the view_social_search layout. It holds five views (an edit text,
 * a delete button, a search icon, a box layout and a hint text) plus a SocialSearchViewModel slot
 * that the concrete subclass fills through setViewModel. The static inflate and bind methods
 * inflate or attach that layout with the default or a given component and return the subclass
 * instance.
 */
package com.calmedor.weightrecord.databinding;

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
    public final ImageButton delButton;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final RelativeLayout boxLayout;
    @NonNull
    public final TextView hintText;
    @Bindable
    protected SocialSearchViewModel mViewModel;

    /**
     * The constructor parameters ibDel, ivSearch, relativeLayoutBoxBg and tvHint are stored in the
     * public fields delButton, searchIcon, boxLayout and hintText; the subclass must pass the
     * views in this order.
     */
    protected ViewSocialSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText, ImageButton ibDel, ImageView ivSearch, RelativeLayout relativeLayoutBoxBg, TextView tvHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.delButton = ibDel;
        this.searchIcon = ivSearch;
        this.boxLayout = relativeLayoutBoxBg;
        this.hintText = tvHint;
    }

    public static ViewSocialSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSocialSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here or in the no-parent variant with
        // R.layout.view_social_search; the overloads without a component use
        // DataBindingUtil.getDefaultComponent.
        return ViewDataBinding.<ViewSocialSearchBinding>inflateInternal(inflater, R.layout.view_social_search, root, attachToRoot, component);
    }

    public static ViewSocialSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSocialSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated view stays unattached.
        return ViewDataBinding.<ViewSocialSearchBinding>inflateInternal(inflater, R.layout.view_social_search, null, false, component);
    }

    public static ViewSocialSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewSocialSearchBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewSocialSearchBinding)bind(component, view, R.layout.view_social_search);
    }

    /**
     * Implementations store the model and request a rebind, so the visibilities and click handlers
     * follow the new model.
     */
    public abstract void setViewModel(@Nullable SocialSearchViewModel viewModel);

    @Nullable
    public SocialSearchViewModel getViewModel() {
        // Returns null until setViewModel has been called with a model.
        return mViewModel;
    }
}
