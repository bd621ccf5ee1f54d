/*
 * Binds the fragment_sign_record layout, whose ConstraintLayout root holds eleven views. Together
 * they match exactly the exercise binding's seven views and the recommend binding's six, with
 * fragment_container and ns_view shared, and with the same types. The inflate overloads create the
 * tree and call bind. bind resolves every ID and constructs the binding only when none is missing.
 * Otherwise it throws a NullPointerException that names the first absent ID. The fields are final,
 * so a binding stays tied to the single tree it was built from.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;
import com.calmedor.weightrecord.ui.view.sliding.CustomNestedScrollView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentSignRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cnsView and nsView are both CustomNestedScrollView, distinguished only by their IDs. Their
   * constructor positions matter because a swap would compile.
   */
  @NonNull
  public final CustomNestedScrollView cnsView;

  @NonNull
  public final EditText etSearch;

  /**
   * fragmentContainer and rflIndicator are both FrameLayout; as with the scroll views, only
   * argument order keeps them apart.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageButton ibDel;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final CustomNestedScrollView nsView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final FrameLayout rflIndicator;

  @NonNull
  public final RoundRelativeLayout rlSearch;

  @NonNull
  public final TextView tvCustom;

  /**
   * Argument order follows the sorted ID order used in bind. Keep both in step when a view is
   * added or removed.
   */
  private FragmentSignRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomNestedScrollView cnsView, @NonNull EditText etSearch,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageButton ibDel,
      @NonNull ImageView ivSearch, @NonNull MagicIndicator magicIndicator,
      @NonNull CustomNestedScrollView nsView, @NonNull ProgressBar pbLoading,
      @NonNull FrameLayout rflIndicator, @NonNull RoundRelativeLayout rlSearch,
      @NonNull TextView tvCustom) {
    this.rootView = rootView;
    this.cnsView = cnsView;
    this.etSearch = etSearch;
    this.fragmentContainer = fragmentContainer;
    this.ibDel = ibDel;
    this.ivSearch = ivSearch;
    this.magicIndicator = magicIndicator;
    this.nsView = nsView;
    this.pbLoading = pbLoading;
    this.rflIndicator = rflIndicator;
    this.rlSearch = rlSearch;
    this.tvCustom = tvCustom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false because true would make inflate return parent, and bind would
    // then search and cast that parent. A given parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_sign_record, parent, false);
    // parent is dereferenced here, so callers passing true must provide one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignRecordBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    // id is updated before every lookup, so the break path reports exactly the view that was not
    // found. Checks run from cns_view to tv_custom, and only the first missing one is named.
    missingId: {
      id = R.id.cns_view;
      CustomNestedScrollView cnsView = ViewBindings.findChildViewById(rootView, id);
      if (cnsView == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ib_del;
      ImageButton ibDel = ViewBindings.findChildViewById(rootView, id);
      if (ibDel == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.ns_view;
      CustomNestedScrollView nsView = ViewBindings.findChildViewById(rootView, id);
      if (nsView == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rfl_indicator;
      FrameLayout rflIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rflIndicator == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RoundRelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout, otherwise ClassCastException.
      return new FragmentSignRecordBinding((ConstraintLayout) rootView, cnsView, etSearch,
          fragmentContainer, ibDel, ivSearch, magicIndicator, nsView, pbLoading, rflIndicator,
          rlSearch, tvCustom);
    }
    // getResourceName yields package:id/name, so a missing rl_search produces a message ending in
    // :id/rl_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
