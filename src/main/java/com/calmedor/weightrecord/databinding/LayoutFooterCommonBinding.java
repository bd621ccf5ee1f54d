/*
 * Binds the views of the layout_footer_common layout. Both inflate overloads build the view tree
 * from that resource and hand its root to bind. bind looks up the single tv_reply child and wraps
 * it together with the root. Callers then reach the reply text through tvReply and the whole
 * footer through getRoot, with no further lookups.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;

public final class LayoutFooterCommonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView tvReply;

    private LayoutFooterCommonBinding(@NonNull LinearLayout root, @NonNull TextView tvReply) {
        this.root = root;
        this.tvReply = tvReply;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutFooterCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFooterCommonBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Passes parent so the root picks up layout params suited to it, but with attach false, so
        // attaching happens only below and only on request; with attachToParent true the parent
        // must not be null.
        View root = inflater.inflate(R.layout.layout_footer_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFooterCommonBinding bind(@NonNull View rootView) {
        // On a missing child view, falls through to report its resource name.
        int id;
        missingId:
        {
            id = R.id.tv_reply;
            TextView tvReply = ViewBindings.findChildViewById(rootView, id);
            if (tvReply == null) {
                break missingId;
            }

            // Assumes the layout's root element is a LinearLayout; any other root type fails this
            // cast with a ClassCastException.
            return new LayoutFooterCommonBinding((LinearLayout) rootView, tvReply);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
