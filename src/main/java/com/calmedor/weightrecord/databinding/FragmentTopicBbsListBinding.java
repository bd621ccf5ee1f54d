/*
 * Wraps the view tree of R.layout.fragment_topic_bbs_list, whose root is a LinearLayout, and
 * exposes its RecyclerView and SmartRefreshLayout as final fields. inflate builds the layout and
 * hands the root to bind, which looks up both views by ID. bind throws if either view is absent,
 * so any binding it returns has both fields set.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmedor.weightrecord.R;

public final class FragmentTopicBbsListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView rvTopicBbs;
    @NonNull
    public final SmartRefreshLayout slRefresh;

    private FragmentTopicBbsListBinding(@NonNull LinearLayout rootView,
                                        @NonNull RecyclerView rvTopicBbs, @NonNull SmartRefreshLayout slRefresh) {
        this.rootLayout = rootView;
        this.rvTopicBbs = rvTopicBbs;
        this.slRefresh = slRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentTopicBbsListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopicBbsListBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only to create layout params. Attachment happens in the next
        // step and only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_topic_bbs_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopicBbsListBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup. If rv_topic_bbs is found but sl_refresh is not, id is
        // R.id.sl_refresh at the break, and the exception names that view.
        missingId: {
            id = R.id.rv_topic_bbs;
            RecyclerView rvTopicBbs = ViewBindings.findChildViewById(rootView, id);
            if (rvTopicBbs == null) {
                break missingId;
            }

            id = R.id.sl_refresh;
            SmartRefreshLayout slRefresh = ViewBindings.findChildViewById(rootView, id);
            if (slRefresh == null) {
                break missingId;
            }

            // Requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new FragmentTopicBbsListBinding((LinearLayout) rootView, rvTopicBbs, slRefresh);
        }
        // Converts the int ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
