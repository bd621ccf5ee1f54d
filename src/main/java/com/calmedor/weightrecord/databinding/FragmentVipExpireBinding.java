/*
 * Wraps the view tree of R.layout.fragment_vip_expire, whose root is a LinearLayout, and exposes
 * eight of its descendants as typed final fields. These include a FrameLayout, a close image, a
 * MainShadowLayout and several text views. inflate builds the layout and passes the root to bind.
 * bind checks each view in field order and throws on the first one that is absent. As a result, a
 * returned binding never holds a null field, and callers can use any field straight after inflate
 * or bind returns.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;

public final class FragmentVipExpireBinding implements ViewBinding {
    /**
     * Holds the root that bind was given; this same object is returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout flVipExpire01;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final MainShadowLayout rllVipOpen;
    @NonNull
    public final TextView tvVipBtn;
    @NonNull
    public final TextView tvVipContent;
    @NonNull
    public final TextView tvVipSubtitle;
    @NonNull
    public final TextView tvVipTitle;
    @NonNull
    public final TextView tvVipType;

    /**
     * Only bind calls this, after checking every argument for null, so the non-null annotations
     * hold for every instance.
     */
    private FragmentVipExpireBinding(@NonNull LinearLayout rootView,
                                     @NonNull FrameLayout flVipExpire01, @NonNull ImageView ivClose,
                                     @NonNull MainShadowLayout rllVipOpen, @NonNull TextView tvVipBtn,
                                     @NonNull TextView tvVipContent, @NonNull TextView tvVipSubtitle,
                                     @NonNull TextView tvVipTitle, @NonNull TextView tvVipType) {
        this.rootLayout = rootView;
        this.flVipExpire01 = flVipExpire01;
        this.ivClose = ivClose;
        this.rllVipOpen = rllVipOpen;
        this.tvVipBtn = tvVipBtn;
        this.tvVipContent = tvVipContent;
        this.tvVipSubtitle = tvVipSubtitle;
        this.tvVipTitle = tvVipTitle;
        this.tvVipType = tvVipType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentVipExpireBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, which is the only safe
        // combination when no container is available.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVipExpireBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and then optionally attaches. The parent still supplies layout params
        // even when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_vip_expire, parent, false);
        // A true attachToParent with a null parent causes a NullPointerException in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVipExpireBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each search means the label break always carries the ID that failed.
        // For example, if fl_vip_expire_01 and iv_close resolve but rll_vip_open does not, the
        // message reports rll_vip_open and the remaining five lookups are skipped.
        missingId: {
            id = R.id.fl_vip_expire_01;
            FrameLayout flVipExpire01 = ViewBindings.findChildViewById(rootView, id);
            if (flVipExpire01 == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // rll_vip_open is typed MainShadowLayout here but RoundLinearLayout in
            // FragmentVipPrivilegeDetailBinding. Each binding casts to its own type, so each
            // layout's view must match that binding's type.
            id = R.id.rll_vip_open;
            MainShadowLayout rllVipOpen = ViewBindings.findChildViewById(rootView, id);
            if (rllVipOpen == null) {
                break missingId;
            }

            id = R.id.tv_vip_btn;
            // Each TextView lookup also fails with ClassCastException if the view under that ID is
            // not a TextView.
            TextView tvVipBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvVipBtn == null) {
                break missingId;
            }

            id = R.id.tv_vip_content;
            TextView tvVipContent = ViewBindings.findChildViewById(rootView, id);
            if (tvVipContent == null) {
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

            // The root must be a LinearLayout for this cast to pass; otherwise construction fails
            // with ClassCastException after every lookup has succeeded.
            return new FragmentVipExpireBinding((LinearLayout) rootView, flVipExpire01, ivClose, rllVipOpen, tvVipBtn,
                    tvVipContent, tvVipSubtitle, tvVipTitle, tvVipType);
        }
        // Builds the exception message from the resource entry name of the ID that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
