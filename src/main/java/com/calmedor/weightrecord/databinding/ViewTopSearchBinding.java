/*
 * Declares the binding type for the view_top_search layout, with the same five views as the social
 * search bar and a TopSearchViewModel slot. The concrete subclass fills that slot through
 * setViewModel. The static inflate and bind methods inflate or attach the layout with the default
 * or a given component and return that subclass.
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
import com.calmedor.weightrecord.viewmodel.TopSearchViewModel;

public abstract class ViewTopSearchBinding extends ViewDataBinding {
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
    protected TopSearchViewModel mViewModel;

    /**
     * The views arrive as ibDel, ivSearch, relativeLayoutBoxBg and tvHint and are stored in
     * delButton, searchIcon, boxLayout and hintText, so callers must keep this parameter order.
     */
    protected ViewTopSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText, ImageButton ibDel, ImageView ivSearch, RelativeLayout relativeLayoutBoxBg, TextView tvHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.delButton = ibDel;
        this.searchIcon = ivSearch;
        this.boxLayout = relativeLayoutBoxBg;
        this.hintText = tvHint;
    }

    public static ViewTopSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewTopSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads end here or in the no-parent variant, always with
        // R.layout.view_top_search; the overloads without a component pass
        // DataBindingUtil.getDefaultComponent.
        return ViewDataBinding.<ViewTopSearchBinding>inflateInternal(inflater, R.layout.view_top_search, root, attachToRoot, component);
    }

    public static ViewTopSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewTopSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the inflated view unattached.
        return ViewDataBinding.<ViewTopSearchBinding>inflateInternal(inflater, R.layout.view_top_search, null, false, component);
    }

    public static ViewTopSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewTopSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view given must come from the view_top_search
        // layout.
        return (ViewTopSearchBinding)bind(component, view, R.layout.view_top_search);
    }

    /**
     * Implementations are expected to store the model in mViewModel so that getViewModel returns
     * it.
     */
    public abstract void setViewModel(@Nullable TopSearchViewModel viewModel);

    @Nullable
    public TopSearchViewModel getViewModel() {
        return mViewModel;
    }
}
