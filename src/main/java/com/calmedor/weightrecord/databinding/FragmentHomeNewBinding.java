/*
 * Binds the fragment_home_new layout: a RelativeLayout root with ten required child views, among
 * them a SmartRefreshLayout, a CustomOverScrollVerticalRecyclerView, a MainShadowLayout and a
 * countdown row. inflate turns the layout resource into a view tree and delegates to bind. bind
 * resolves each child by ID in declaration order and builds the binding only when all ten are
 * found. Unlike the group-notice binding, the refresh layout here is an ordinary child found by
 * ID, while getRoot returns the outer RelativeLayout.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.view.overscroll.view.CustomOverScrollVerticalRecyclerView;

public final class FragmentHomeNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icCheckColor;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final ImageView ivVipClose;

  /**
   * Typed as the custom over-scroll subclass, so the view under list_rv must be that class or a
   * subclass of it, not a plain RecyclerView, or the lookup fails with ClassCastException.
   */
  @NonNull
  public final CustomOverScrollVerticalRecyclerView listRv;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlCountdown;

  /**
   * A child of the root found by ID in bind, so it is a different object from getRoot(); refresh
   * calls belong on this field, not on the root.
   */
  @NonNull
  public final SmartRefreshLayout srlLayout;

  @NonNull
  public final FrameLayout titleView;

  @NonNull
  public final MainShadowLayout topShadow;

  @NonNull
  public final TextView tvCountdown;

  /**
   * Argument order mirrors the field order. icCheckColor and ivVipClose are both ImageView, and
   * rlContent and rlCountdown are both RelativeLayout, so swapping either pair would still
   * compile.
   */
  private FragmentHomeNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icCheckColor, @NonNull AppCompatImageView ivBg,
      @NonNull ImageView ivVipClose, @NonNull CustomOverScrollVerticalRecyclerView listRv,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlCountdown,
      @NonNull SmartRefreshLayout srlLayout, @NonNull FrameLayout titleView,
      @NonNull MainShadowLayout topShadow, @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.icCheckColor = icCheckColor;
    this.ivBg = ivBg;
    this.ivVipClose = ivVipClose;
    this.listRv = listRv;
    this.rlContent = rlContent;
    this.rlCountdown = rlCountdown;
    this.srlLayout = srlLayout;
    this.titleView = titleView;
    this.topShadow = topShadow;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens through addView, so bind always gets
    // the layout root. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_home_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A view that is present but of another class than its field fails with ClassCastException at
    // the assignment, not with the missing-view message below.
    missingId: {
      id = R.id.ic_check_color;
      ImageView icCheckColor = ViewBindings.findChildViewById(rootView, id);
      if (icCheckColor == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_vip_close;
      ImageView ivVipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVipClose == null) {
        break missingId;
      }

      id = R.id.list_rv;
      CustomOverScrollVerticalRecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_countdown;
      RelativeLayout rlCountdown = ViewBindings.findChildViewById(rootView, id);
      if (rlCountdown == null) {
        break missingId;
      }

      id = R.id.srl_layout;
      SmartRefreshLayout srlLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      FrameLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.top_shadow;
      MainShadowLayout topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout last, after all ten lookups have succeeded.
      return new FragmentHomeNewBinding((RelativeLayout) rootView, icCheckColor, ivBg, ivVipClose,
          listRv, rlContent, rlCountdown, srlLayout, titleView, topShadow, tvCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
