/*
 * Wraps the view tree of R.layout.fragment_vip_privilege_detail, whose root is a RelativeLayout,
 * and exposes ten descendants as typed final fields. These are an image view, three LinearLayouts,
 * three RoundLinearLayouts and three text views. inflate builds the layout and passes the root to
 * bind. bind looks each view up in field order and throws on the first ID that is absent, so a
 * returned binding has every field non-null. The field types fix which classes the layout may use
 * for these IDs, because each lookup is cast to its field's type.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public final class FragmentVipPrivilegeDetailBinding implements ViewBinding {
    /**
     * Holds the root view exactly as bind received it; it is returned unchanged by getRoot.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final AppCompatImageView ivVip;
    @NonNull
    public final LinearLayout llVipBottom;
    @NonNull
    public final LinearLayout llVipContent;
    @NonNull
    public final RoundLinearLayout rllVipInto;
    @NonNull
    public final RoundLinearLayout rllVipOpen;
    /**
     * This field is typed LinearLayout, so bind accepts any LinearLayout under
     * rll_vip_privilege_detail, and callers see only LinearLayout methods on it.
     */
    @NonNull
    public final LinearLayout rllVipPrivilegeDetail;
    /**
     * This field is typed RoundLinearLayout, so the view under tll_vip_tips must be that class or
     * a subclass for bind to succeed.
     */
    @NonNull
    public final RoundLinearLayout tllVipTips;
    @NonNull
    public final TextView tvVipDesc;
    @NonNull
    public final TextView tvVipInto;
    @NonNull
    public final TextView tvVipOpen;

    /**
     * Private, so every instance is built by bind after all ten lookups have returned non-null
     * views.
     */
    private FragmentVipPrivilegeDetailBinding(@NonNull RelativeLayout rootView,
                                              @NonNull AppCompatImageView ivVip, @NonNull LinearLayout llVipBottom,
                                              @NonNull LinearLayout llVipContent,
                                              @NonNull RoundLinearLayout rllVipInto,
                                              @NonNull RoundLinearLayout rllVipOpen,
                                              @NonNull LinearLayout rllVipPrivilegeDetail,
                                              @NonNull RoundLinearLayout tllVipTips, @NonNull TextView tvVipDesc,
                                              @NonNull TextView tvVipInto, @NonNull TextView tvVipOpen) {
        this.rootLayout = rootView;
        this.ivVip = ivVip;
        this.llVipBottom = llVipBottom;
        this.llVipContent = llVipContent;
        this.rllVipInto = rllVipInto;
        this.rllVipOpen = rllVipOpen;
        this.rllVipPrivilegeDetail = rllVipPrivilegeDetail;
        this.tllVipTips = tllVipTips;
        this.tvVipDesc = tvVipDesc;
        this.tvVipInto = tvVipInto;
        this.tvVipOpen = tvVipOpen;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentVipPrivilegeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the caller must add the root to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVipPrivilegeDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached so that the return value is the layout root. The optional
        // attachment follows only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_vip_privilege_detail, parent, false);
        // With attachToParent true, parent must be non-null; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVipPrivilegeDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before searching, so the label break reports exactly the first
        // missing view. For example, if the first four lookups succeed and rll_vip_open returns
        // null, the exception names rll_vip_open, and rll_vip_privilege_detail and the later
        // lookups never run.
        missingId: {
            id = R.id.iv_vip;
            AppCompatImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.ll_vip_bottom;
            LinearLayout llVipBottom = ViewBindings.findChildViewById(rootView, id);
            if (llVipBottom == null) {
                break missingId;
            }

            id = R.id.ll_vip_content;
            LinearLayout llVipContent = ViewBindings.findChildViewById(rootView, id);
            if (llVipContent == null) {
                break missingId;
            }

            id = R.id.rll_vip_into;
            RoundLinearLayout rllVipInto = ViewBindings.findChildViewById(rootView, id);
            if (rllVipInto == null) {
                break missingId;
            }

            id = R.id.rll_vip_open;
            RoundLinearLayout rllVipOpen = ViewBindings.findChildViewById(rootView, id);
            if (rllVipOpen == null) {
                break missingId;
            }

            id = R.id.rll_vip_privilege_detail;
            LinearLayout rllVipPrivilegeDetail = ViewBindings.findChildViewById(rootView, id);
            if (rllVipPrivilegeDetail == null) {
                break missingId;
            }

            id = R.id.tll_vip_tips;
            RoundLinearLayout tllVipTips = ViewBindings.findChildViewById(rootView, id);
            if (tllVipTips == null) {
                break missingId;
            }

            id = R.id.tv_vip_desc;
            TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvVipDesc == null) {
                break missingId;
            }

            id = R.id.tv_vip_into;
            TextView tvVipInto = ViewBindings.findChildViewById(rootView, id);
            if (tvVipInto == null) {
                break missingId;
            }

            id = R.id.tv_vip_open;
            TextView tvVipOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvVipOpen == null) {
                break missingId;
            }

            // This cast fails with ClassCastException if the layout's root element is not a
            // RelativeLayout.
            return new FragmentVipPrivilegeDetailBinding((RelativeLayout) rootView, ivVip, llVipBottom, llVipContent,
                    rllVipInto, rllVipOpen, rllVipPrivilegeDetail, tllVipTips, tvVipDesc, tvVipInto, tvVipOpen);
        }
        // Turns the int ID left in id into its resource name, so the NullPointerException message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
