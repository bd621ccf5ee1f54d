/*
 * Wraps the view tree of R.layout.fragment_vip_give, whose root is a RelativeLayout, and exposes
 * eight descendants as typed final fields. These include two image views, a LinearLayout, a
 * MainShadowLayout and four text views. inflate builds the layout and passes the root to bind.
 * bind resolves each view by ID in field order and throws a NullPointerException naming the first
 * one not found. Every returned binding therefore has all fields set.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class FragmentVipGiveBinding implements ViewBinding {
    /**
     * Holds the root view, which is private and is read through getRoot.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivVipAnim;
    @NonNull
    public final LinearLayout llVipGive01;
    @NonNull
    public final MainShadowLayout rllVipReceive;
    @NonNull
    public final TextView tvVipBtn;
    @NonNull
    public final TextView tvVipSubtitle;
    @NonNull
    public final TextView tvVipTitle;
    @NonNull
    public final TextView tvVipType;

    /**
     * The constructor is private; bind is the only path to an instance, and it supplies only
     * checked, non-null views.
     */
    private FragmentVipGiveBinding(@NonNull RelativeLayout rootView,
                                   @NonNull ImageView ivClose, @NonNull ImageView ivVipAnim,
                                   @NonNull LinearLayout llVipGive01, @NonNull MainShadowLayout rllVipReceive,
                                   @NonNull TextView tvVipBtn, @NonNull TextView tvVipSubtitle,
                                   @NonNull TextView tvVipTitle, @NonNull TextView tvVipType) {
        this.rootLayout = rootView;
        this.ivClose = ivClose;
        this.ivVipAnim = ivVipAnim;
        this.llVipGive01 = llVipGive01;
        this.rllVipReceive = rllVipReceive;
        this.tvVipBtn = tvVipBtn;
        this.tvVipSubtitle = tvVipSubtitle;
        this.tvVipTitle = tvVipTitle;
        this.tvVipType = tvVipType;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentVipGiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root unattached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVipGiveBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets matching layout params, but attachToRoot is false,
        // so the returned view is the layout root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_vip_give, parent, false);
        // Needs a non-null parent when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVipGiveBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID currently being searched for. If the search for iv_vip_anim
        // returns null, the break leaves id at R.id.iv_vip_anim and the exception names it.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_vip_anim;
            ImageView ivVipAnim = ViewBindings.findChildViewById(rootView, id);
            if (ivVipAnim == null) {
                break missingId;
            }

            id = R.id.ll_vip_give_01;
            LinearLayout llVipGive01 = ViewBindings.findChildViewById(rootView, id);
            if (llVipGive01 == null) {
                break missingId;
            }

            id = R.id.rll_vip_receive;
            // The assignment casts to MainShadowLayout, so the view with this ID in this layout
            // must be that class or a subclass, or a ClassCastException is thrown here.
            MainShadowLayout rllVipReceive = ViewBindings.findChildViewById(rootView, id);
            if (rllVipReceive == null) {
                break missingId;
            }

            id = R.id.tv_vip_btn;
            TextView tvVipBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvVipBtn == null) {
                break missingId;
            }

            id = R.id.tv_vip_subtitle;
            TextView tvVipSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVipSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_vip_title;
            TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVipTitle == null) {
                break missingId;
            }

            id = R.id.tv_vip_type;
            TextView tvVipType = ViewBindings.findChildViewById(rootView, id);
            if (tvVipType == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException even
            // though every child was found.
            return new FragmentVipGiveBinding((RelativeLayout) rootView, ivClose, ivVipAnim, llVipGive01,
                    rllVipReceive, tvVipBtn, tvVipSubtitle, tvVipTitle, tvVipType);
        }
        // Resolves the failing ID to its resource name for a readable error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
