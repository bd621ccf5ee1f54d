/*
 * Declares six final view handles, including a FlowLayout and a RecyclerView, plus inflate/bind
 * entry points for the exercise search fragment layout. The handles are set once by the
 * constructor from views a subclass has already located. mViewModel holds a
 * SearchExerciseFragmentViewModel that the subclass stores through setViewModel. Every inflate and
 * bind overload routes to ViewDataBinding with R.layout.fragment_search_exercise, using
 * DataBindingUtil's default component when none is passed.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SearchExerciseFragmentViewModel;
import com.calmedor.weightrecord.ui.view.FlowLayout;

public abstract class FragmentSearchExerciseBinding extends ViewDataBinding {
    @NonNull
    public final FlowLayout flSuggest;
    @NonNull
    public final ImageView ivCustomAdd;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final RecyclerView rvSearchExercise;
    @NonNull
    public final TextView tvRecentlySearchLabel;
    @NonNull
    public final TextView tvSuggestLabel;
    /**
     * Bindable allows a change of the model to be announced to observers of this binding; the
     * subclass's setViewModel assigns it.
     */
    @Bindable
    protected SearchExerciseFragmentViewModel mViewModel;

    protected FragmentSearchExerciseBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FlowLayout flSuggest, ImageView ivCustomAdd,
            RelativeLayout rlRoot, RecyclerView rvSearchExercise, TextView tvRecentlySearchLabel,
            TextView tvSuggestLabel) {
        // _localFieldCount sizes the base class's table of observed fields, and the six handles
        // are fixed from this point on.
        super(_bindingComponent, _root, _localFieldCount);
        this.flSuggest = flSuggest;
        this.ivCustomAdd = ivCustomAdd;
        this.rlRoot = rlRoot;
        this.rvSearchExercise = rvSearchExercise;
        this.tvRecentlySearchLabel = tvRecentlySearchLabel;
        this.tvSuggestLabel = tvSuggestLabel;
    }

    @Nullable
    public SearchExerciseFragmentViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable SearchExerciseFragmentViewModel ViewModel);

    @NonNull
    public static FragmentSearchExerciseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component; attachToRoot decides whether the inflated root is added
        // to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchExerciseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and no container layout params apply.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSearchExerciseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object _bindingComponent) {
        // inflateInternal ties the inflation to this layout id, and the type parameter must match
        // the binding class produced for it.
        return ViewDataBinding.<FragmentSearchExerciseBinding>inflateInternal(inflater, R.layout.fragment_search_exercise, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    @Deprecated
    public static FragmentSearchExerciseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object _bindingComponent) {
        // Equivalent to the four-argument form with a null parent and attachToRoot false; the
        // component is accepted as a plain Object.
        return ViewDataBinding.<FragmentSearchExerciseBinding>inflateInternal(inflater, R.layout.fragment_search_exercise, null, false, _bindingComponent);
    }

    public static FragmentSearchExerciseBinding bind(@NonNull View view) {
        // Expects a view already inflated from this layout, because the cast in the overload below
        // assumes a binding of this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSearchExerciseBinding bind(@NonNull View view,
            @Nullable Object _bindingComponent) {
        return (FragmentSearchExerciseBinding)bind(_bindingComponent, view, R.layout.fragment_search_exercise);
    }
}
