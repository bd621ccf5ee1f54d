/*
 * Binds the views of the layout_footer_message layout: a LinearLayout root holding one tv_reply
 * TextView, the same shape as the common footer. Both inflate overloads funnel into bind, so every
 * binding returned has passed the lookup of that child.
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

public final class LayoutFooterMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView tvReply;

    private LayoutFooterMessageBinding(@NonNull LinearLayout root, @NonNull TextView tvReply) {
        this.root = root;
        this.tvReply = tvReply;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutFooterMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is left
        // unattached; the caller adds getRoot() wherever it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFooterMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_footer_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFooterMessageBinding bind(@NonNull View rootView) {
        // On a missing child view, falls through to report its resource name.
        int id;
        missingId:
        {
            id = R.id.tv_reply;
            // Searches rootView's children for tv_reply; a null result means the inflated layout
            // lacks that id, and the code after the block then throws an exception naming it.
            TextView tvReply = ViewBindings.findChildViewById(rootView, id);
            if (tvReply == null) {
                break missingId;
            }

            return new LayoutFooterMessageBinding((LinearLayout) rootView, tvReply);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
